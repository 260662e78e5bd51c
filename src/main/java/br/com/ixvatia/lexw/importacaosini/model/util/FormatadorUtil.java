package br.com.ixvatia.lexw.importacaosini.model.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;

/**
 * Formata informações.
 * 
 */
public class FormatadorUtil {

	/** Formato moeda no padrão do Brasil. */
	private static final NumberFormat FORMATO_MOEDA = new DecimalFormat("#,##0.00",
	        new DecimalFormatSymbols(new Locale("pt", "BR")));

	/**
	 * Constructor vazio no privado para evitar instanciação.
	 */
	private FormatadorUtil() {
	    super();
	}

	/**
	 * Formata dados usando uma máscara.
	 * 
	 * @param valor
	 *            Valor a ser formatado.
	 * @param mascara
	 *            Máscara que será usada.
	 * @return Retorna o valor formatado.
	 */
	public static String formatar(final String valor, final String mascara) {
		int indCampo;
		// Extrai os dígitos
		final StringBuilder dado = new StringBuilder();
		for (int i = 0; i < valor.length(); i++) {
			final char c = valor.charAt(i);
			if (Character.isDigit(c)) {
				dado.append(c);
			}
		}
		// De trás pra frente, checa a mascara e acerta o dado
		int indMascara = mascara.length();

		// Walks the mask from the right, stepping over literals, until every digit has a '#'.
		// indMascara ends at the first mask position used. With more digits than '#', indCampo
		// stays above 0 and the leftmost digits are dropped.
		for (indCampo = dado.length(); (indCampo > 0) && (indMascara > 0);) {
			--indMascara;
			if (mascara.charAt(indMascara) == '#') {
				indCampo--;
			}
		}

		// Constrói o campo de acordo com a máscara
		final String dado2 = dado.toString();
		final StringBuilder saida = new StringBuilder();
		// Example: "12345678909" with "###.###.###-##" gives "123.456.789-09". "12345" gives
		// "123-45", because mask text left of the first used '#' is omitted.
		for (; indMascara < mascara.length(); ++indMascara) {
			if (mascara.charAt(indMascara) == '#') {
				saida.append(dado2.charAt(indCampo++));
			} else {
				saida.append(mascara.charAt(indMascara));
			}
		}

		return saida.toString();
	}

	/**
	 * Formata CPF.
	 * 
	 * @param cpf
	 *            CPF.
	 * @return Retorna o CPF formatado.
	 */
	public static String formatarCpf(final String cpf) {
		return formatar(StringUtils.leftPad(cpf, 11), "###.###.###-##");
	}

	/**
	 * Formata CNPJ.
	 * 
	 * @param cnpj
	 *            CNPJ.
	 * @return Retorna o CNPJ formatado.
	 */
	public static String formatarCnpj(final String cnpj) {
		return formatar(StringUtils.leftPad(cnpj, 14), "##.###.###/####-##");
	}

	/**
	 * Formata um valor em {@link BigDecimal} no padrão de moeda.
	 * 
	 * @param valor
	 *            Valor em {@link BigDecimal}.
	 * @return Valor formatado no padrão de moQeda.
	 */
	public static String formatarMoeda(final BigDecimal valor) {
		BigDecimal valorProc;
		if (valor == null) {
			valorProc = BigDecimal.ZERO;
		}
		else {
			// Rounds HALF_UP to 2 places first, so 1234.565 prints "1.234,57". Null prints "0,00".
			valorProc = BigDecimalUtil.arredondar(valor, 2);
		}
		// Dot separates thousands and comma separates decimals.
		return ((NumberFormat) FORMATO_MOEDA.clone()).format(valorProc);
	}

	/**
	 * Formata um valor em {@link String} no padrão de moeda.
	 * 
	 * @param valor
	 *            Valor em {@link String} no formato padrão com ou sem os dígitos
	 *            significativos.
	 * @return Valor formatado no padrão de moeda.
	 */
	public static String formatarMoeda(final String valor) {
		// Blank text converts to null and so prints "0,00".
		return formatarMoeda(ConversaoUtil.converterValor(valor));
	}
}
