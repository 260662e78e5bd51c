package br.com.ixvatia.lexw.importacaosini.model.util;

import java.math.BigDecimal;

import org.apache.commons.lang.StringUtils;

/**
 * Classe utilitária com métodos de conversão de CPF, CNPJ, Valor.
 * 
 */
public class ConversaoUtil {

	/** String com os algarismos 0..9. */
	public static final String INTEIROS = "0123456789";

	/**
	 * Método privado padrão.
	 * 
	 */
	private ConversaoUtil() {
	    super();
	}

	/**
	 * Converte um CNPJ para {@link Long}.
	 * 
	 * @param cnpj
	 *            CNPJ em {@link String} no formato padrão ou não e com
	 *            diacríticos ou não.
	 * @return CNPJ formatado em {@link Long}.
	 */
	public static Long converterCNPJ(final String cnpj) {
		return obterInteiros(cnpj);
	}

	/**
	 * 
	 * Converte um CPF para {@link Long}.
	 * 
	 * @param cpf
	 *            CPF em {@link String} no formato padrão ou não e com
	 *            diacríticos ou não.
	 * @return CPF formatado em {@link Long}.
	 */
	public static Long converterCPF(final String cpf) {
		return obterInteiros(cpf);
	}

	/**
	 * Converte um valor em {@link String} para {@link BigDecimal}.
	 * 
	 * @param valor
	 *            Valor em {@link String} no formato padrão com ou sem os dígitos
	 *            significativos.
	 * @return Retorna o valor em {@link BigDecimal}.
	 */
	public static BigDecimal converterValor(final String valor) {
		// Blank or null text gives null, not zero.
		if (StringUtils.isBlank(valor)) {
			return null;
		}
		if (valor.contains(",")) {
			// A comma marks the Brazilian format: dots are thousand separators and are removed.
			// For example, "1.234,56" becomes 1234.56.
			return new BigDecimal(valor.replaceAll("[.]", "").replaceAll(",", "."));
		}
		// Without a comma, the dot is the decimal point, so "1.234" is 1.234. Non-numeric text
		// throws NumberFormatException.
		return new BigDecimal(valor);
	}

	/**
	 * Retorna somente os algarivmos de uma {@link String}.
	 * 
	 * @param valor
	 *            {@link String} com algarismos.
	 * @return {@link Long} com os algarismos encontrados na {@link String}.
	 */
	public static Long obterInteiros(final String valor) {
		// Null para não processar
		if (valor == null) {
			return null;
		}

		final StringBuilder sb = new StringBuilder();

		// Percorrer buscando algarismos.
		for (int i = 0; i < valor.length(); i++) {
			final char c = valor.charAt(i);
			// Only 0-9 are kept. For example, "123.456.789-09" gives 12345678909, and leading
			// zeros are lost in the Long.
			if (INTEIROS.indexOf(c) != -1) {
				sb.append(c);
			}
		}

		// Verificar se a string possui um algarismo ao menos para evitar exception
		if (sb.length() > 0) {
			// A value above Long.MAX_VALUE throws NumberFormatException.
			return Long.parseLong(sb.toString());
		}

		// Also null when the text has no digits at all.
		return null;
	}

}
