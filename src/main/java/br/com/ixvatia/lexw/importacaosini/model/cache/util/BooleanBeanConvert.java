/*
 * Apache BeanUtils converter from text to Boolean. Blank input gives null or FALSE depending on
 * the constructor flag, known yes/no words map to TRUE or FALSE, and anything else throws
 * ConversionException.
 */
package br.com.ixvatia.lexw.importacaosini.model.cache.util;

import org.apache.commons.beanutils.ConversionException;
import org.apache.commons.beanutils.Converter;
import org.apache.commons.lang.StringUtils;

/**
 * Conversor de valor Boolean.
 */
public class BooleanBeanConvert implements Converter {

	/**
	 * Defaults to false, so the no-argument constructor maps blank input to FALSE.
	 */
	private Boolean whenBlankUseNull = false;

	public BooleanBeanConvert() {
		super();
	}

	/**
	 * @param pWhenBlankUseNull
	 *            se valores vazios devem ser convertidos para null
	 */
	public BooleanBeanConvert(final Boolean pWhenBlankUseNull) {
		super();
		this.whenBlankUseNull = pWhenBlankUseNull;
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see org.apache.commons.beanutils.Converter#convert(java.lang.Class,
	 *      java.lang.Object)
	 */
	public Object convert(Class tipo, final Object value) {

		// Non-String values fail here with ClassCastException.
		final String stringValue = (String) value;

		// StringUtils.isEmpty treats null as empty, so null input takes one of these two branches
		// as well.
		if (whenBlankUseNull && StringUtils.isEmpty(stringValue)) {
			return null;
		}

		if (!whenBlankUseNull && StringUtils.isEmpty(stringValue)) {
			return Boolean.FALSE;
		}

		// Matching ignores case but not surrounding spaces, so " sim" is neither blank nor listed
		// and ends in the exception.
		if ("yes".equalsIgnoreCase(stringValue) || "y".equalsIgnoreCase(stringValue)
				|| "true".equalsIgnoreCase(stringValue) || "sim".equalsIgnoreCase(stringValue)
				|| "s".equalsIgnoreCase(stringValue) || "on".equalsIgnoreCase(stringValue)
				|| "1".equalsIgnoreCase(stringValue)) {

			return Boolean.TRUE;
		} else if ("no".equalsIgnoreCase(stringValue) || "n".equalsIgnoreCase(stringValue)
				|| "false".equalsIgnoreCase(stringValue) || "nao".equalsIgnoreCase(stringValue)
				|| "n\u00e3o".equalsIgnoreCase(stringValue) || "off".equalsIgnoreCase(stringValue)
				|| "0".equalsIgnoreCase(stringValue)) {

			return Boolean.FALSE;

		} else {
			throw new ConversionException(stringValue);
		}

	}

}
