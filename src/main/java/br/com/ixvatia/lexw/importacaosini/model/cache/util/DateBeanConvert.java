/*
 * Converts a String to java.sql.Date through DateKit.convertPtBr2TimeInMillis, and returns null
 * for null or empty text.
 */
package br.com.ixvatia.lexw.importacaosini.model.cache.util;

import java.sql.Date;

import org.apache.commons.beanutils.Converter;

public class DateBeanConvert implements Converter {

	public Object convert(Class type, Object value) {
		Date data = null;
		String texto = (String) value;
		if (value != null && texto.length() > 0) {
			data = new Date(DateKit.convertPtBr2TimeInMillis((String) value));
		}
		return data;
	}

}
