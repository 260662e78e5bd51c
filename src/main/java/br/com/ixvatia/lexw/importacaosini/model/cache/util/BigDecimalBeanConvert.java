/*
 * Apache BeanUtils converter that turns non-empty text into a BigDecimal through
 * ConversaoUtil.converterValor, returning null for null or empty input.
 */
package br.com.ixvatia.lexw.importacaosini.model.cache.util;

import br.com.ixvatia.lexw.importacaosini.model.util.ConversaoUtil;

import java.math.BigDecimal;

import org.apache.commons.beanutils.Converter;

/**
 * Conversor de valor BigDecimal.
 */
public class BigDecimalBeanConvert implements Converter {

	@SuppressWarnings("rawtypes")
	public Object convert(Class tipo, Object entrada) {

		BigDecimal valor = null;
		// The cast requires a String input; any other type throws ClassCastException.
		String texto = (String) entrada;

		if (entrada != null && texto.length() > 0) {
			valor = ConversaoUtil
					.converterValor((String) entrada);

		}
		return valor;
	}
}
