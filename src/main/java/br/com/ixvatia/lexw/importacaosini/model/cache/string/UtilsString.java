package br.com.ixvatia.lexw.importacaosini.model.cache.string;

import br.com.ixvatia.lexw.importacaosini.model.cache.util.DateKit;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateFormatUtils;

/**
 * Classe utilitária para manipulação de Strings.
 * 
 */
public class UtilsString {

	private static final String[] REPLACES = new String[] {"a", "e", "i", "o", "u", "c",
    														"A", "E", "I", "O", "U", "C"};
    private static final Pattern[] PATTERNS = new Pattern[REPLACES.length];
	
	static {
		PATTERNS[0] = Pattern.compile("[âãáàä]");
		PATTERNS[1] = Pattern.compile("[éèêë]");
		PATTERNS[2] = Pattern.compile("[íìîï]");
		PATTERNS[3] = Pattern.compile("[óòôõö]");
		PATTERNS[4] = Pattern.compile("[úùûü]");
		PATTERNS[5] = Pattern.compile("[ç]");	
		PATTERNS[6] = Pattern.compile("[ÂÃÁÀÄ]");
		PATTERNS[7] = Pattern.compile("[ÉÈÊË]");
		PATTERNS[8] = Pattern.compile("[ÍÌÎÏ]");
		PATTERNS[9] = Pattern.compile("[ÓÒÔÕÖ]");
		PATTERNS[10] = Pattern.compile("[ÚÙÛÜ]");
		PATTERNS[11] = Pattern.compile("[Ç]");
	}
	
	private static final String FORMATO_DATA_DD_MM_YYYY = "dd/MM/yyyy";

	/**
	 * Construtor privado.
	 */
	private UtilsString() {
	}

	/**
	 * Converte o source para String, verificando o limite maximo do mesmo.
	 * 
	 * @param source - Object de origem (Ex: Long, BigInteger, Calendar, Date,
	 *               etc).
	 * @return Valor convertido.
	 */
	public static String convertToString(Object source, int limiteMaximo,
			String complemento) {
		String valor = StringUtils.rightPad(convertToString(source),
				limiteMaximo, complemento);
		if (valor.length() > limiteMaximo) {
			valor = valor.substring(0, limiteMaximo);
		}
		return valor;
	}

	/**
	 * Converte o source para String.
	 * 
	 * @param source - Object de origem (Ex: Long, BigInteger, Calendar, Date,
	 *               etc).
	 * @return Valor convertido.
	 */
	public static String convertToString(Object source) {
		String valor = "";
		if (source != null) {
			String strSrc = String.valueOf(source);
			if (!StringUtils.isBlank(strSrc)) {
				valor = strSrc;
			}
		}

		return valor;
	}

	/**
	 * Converte o source para char.
	 * 
	 * @param source - Object de origem (Ex: Long, BigInteger, Calendar, Date,
	 *               etc).
	 * @return Valor convertido.
	 */
	public static Character convertToChar(Object source) {
		String valor = "";
		Character retorno = null;
		if (source != null) {
			String strSrc = String.valueOf(source);
			if (!StringUtils.isBlank(strSrc)) {
				valor = strSrc;
			}
		}

		if (valor.length() > 0) {
			retorno = valor.charAt(0);
		} else {
			retorno = Character.valueOf(' ');
		}

		return retorno;
	}

	/**
	 * Converte o valor para String, verificando o limite maximo do mesmo e
	 * completando com espaços.
	 * 
	 * @param valor - Object de origem (Ex: Long, BigInteger, Calendar, Date,
	 *               etc).
	 * @return Valor convertido.
	 */
	public static String convertToString(Object valor, int limiteMaximo) {
		return convertToString(valor, limiteMaximo, " ");
	}

	/**
	 * Remove quebras de linha da String.
	 * 
	 * @param valor
	 * @return Valor convertido.
	 */
	public static String removerQuebraLinha(String valor) {
		if (valor == null) {
			return "";
		}

		return valor.replaceAll("\\n", "").replaceAll("\\r", "");
	}

	/**
	 * Remove barras, hifens, pontos e vírgulas de uma String.
	 * 
	 * @param valor
	 * @return Valor convertido.
	 */
	public static String removerSeparadores(String valor) {
		if (valor == null) {
			return "";
		}

		return valor.replaceAll("\\\\", "").replaceAll("/", "")
				.replaceAll("-", "").replaceAll("\\.", "").replaceAll(",", "");
	}

	/**
	 * Substitui hifens por barras na data e ajusta ao tamanho máximo,
	 * completando com espaços.
	 * 
	 * @param valor         - Data de origem
	 * @param limiteMaximo- Tamamho Máximo da String Final
	 * @return Valor convertido.
	 */
	public static String formatarData(Object valor, int limiteMaximo) {
		String source = convertToString(valor).replaceAll("-", "/");
		if (source.length() > 6) {
			source = DateFormatUtils.format(DateKit.parseISO8601(convertToString(valor)),
					FORMATO_DATA_DD_MM_YYYY);
		}
		return convertToString(source, limiteMaximo, " ");
	}

	/**
	 * Remove acentos.
	 * 
	 * @param valor
	 * @return Valor convertido.
	 */
	public static String removerAcentos(String valor) {
		String result = valor;
		for (int i = 0; i < PATTERNS.length; i++) {
			Matcher matcher = PATTERNS[i].matcher(result);
			result = matcher.replaceAll(REPLACES[i]);
		}
		return result;
	}

	/**
	 * Verifica se a String contém acentos.
	 * 
	 * @param string
	 * @return boolean.
	 */
	public static boolean contemAcento(String string) {
		for (int i = 0; i < PATTERNS.length; i++) {
			Matcher matcher = PATTERNS[i].matcher(string);
			if (matcher.find()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Transforma a primeira letra em maiúscula
	 */
	public static String transformarPrimeiraMaiuscula(String string) {
		String upper = string.substring(0, 1).toUpperCase();
		return new StringBuilder(String.valueOf(upper)).append(string.substring(1)).toString();
	}
}
