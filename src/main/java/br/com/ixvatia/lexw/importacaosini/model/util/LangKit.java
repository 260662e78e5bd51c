package br.com.ixvatia.lexw.importacaosini.model.util;

import java.lang.reflect.Array;
import java.net.URL;
import java.security.CodeSource;

/**
 * Utilitários de argumentos equivalemtes aos de {@link java.lang.Object}, como
 * {@link Object#hashCode()} e {@link Object#equals(Object)}, <br>
 * <p>
 * Lida com arrays perneceendo virtulamente estático.
 * </p>
 * <p>
 * Também existe um método para conversões genéricas de {@link Boolean}
 * como:{@link #toBoolean(Object)} e {@link #fromBoolean(boolean, String, String)}.
 * </p>
 * 
 */
public final class LangKit {

    /**
     * Construtor privado para permanecer virtualmente estático.
     */
    private LangKit() {
        super();
    }

    /**
     * Retorna ohashcode de um armumento.
     * <p>Caso seja um {@link Array} será retornado um XOR de todos os resultados de invocações {@link #hashCode(Object)}
     * para cada um dos membros
     * </p>
     * 
     * @param obj
     * @return {@link Object}
     */
    public static int hashCode(final Object obj) {
        if (obj == null) {
            return 0;
        }
        // An empty array hashes to 0, like any other empty array.
        if (obj.getClass().isArray()) {
            final int len = Array.getLength(obj);
            int result = 0;
            // XOR ignores order, so {1, 2} and {2, 1} both hash to 3. Nested arrays are hashed
            // element by element.
            for (int i = len - 1; i >= 0; i--) {
                // XOR de todos hashCodes
                result ^= hashCode(Array.get(obj, i));
            }
            return result;
        } else {
            return obj.hashCode();
        }
    }

    /**
     * Compara intens.
     * 
     * @param a
     * @param b
     * @return booelan {@link Object}
     */
    public static boolean equals(final Object a, final Object b) {
        // Both null are equal; null on only one side gives false.
        if (a == null && b == null) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        // Only two arrays are compared element by element, recursing into nested arrays. An array
        // against a non-array falls to equals.
        if (a.getClass().isArray() && b.getClass().isArray()) {
            final int len = Array.getLength(a);
            if (Array.getLength(b) != len) {
                return false;
            }
            for (int i = len - 1; i >= 0; i--) {
                if (!equals(Array.get(a, i), Array.get(b, i))) {
                    return false;
                }
            }
            return true;
        } else {
            // Nao sao ambos de arrays entao comparar por equals
            return a.equals(b);
        }
    }

    /**
     * Converte um objeto em {@link Boolean}.<br>
     * 
     * 
     * String realmente é {@link Boolean}. Str n: nao<br>
     * Str f: falso<br>
     * Str 0: false<br>
     * Str no: no. Nao<br>
     * <br>
     * Para Str nao reconhecida como falsa será true<br>
     * Para <code>null</code> ou vazio sempre {@link Boolean#FALSE}<br>
     * 
     * @param obj {@link Object}
     * @return {@link Boolean}
     */
    public static boolean toBoolean(final Object obj) {        
        String stBol = null;
        if (obj != null) {
            // Input is trimmed and lower-cased first, so " SIM " counts as true.
            stBol = obj.toString().trim().toLowerCase();
        }
        if ((obj == null) || (stBol.length() == 0)) {
            // Null or blank input is false.
            return Boolean.FALSE.booleanValue();
        } else if ("y".equals(stBol) || // "en ingles"
                "o".equals(stBol) || // "fr"
                "s".equals(stBol) || // espanhol e portugues
                "j".equals(stBol) || // "ja, dans les langues scando..."
                "t".equals(stBol) || // "vero, vrai, verdadeiro, wahr"
                "v".equals(stBol) || // verdadeiro
                "yes".equals(stBol) || "oui".equals(stBol) || "sim".equals(stBol) || "ja".equals(stBol) || "true".equals(stBol) || "vrai".equals(stBol) ||
                "verdadeiro".equals(stBol)) {
            return Boolean.TRUE.booleanValue();
        } else if ("n".equals(stBol) || // ingles
                "f".equals(stBol) || // frances, "faux, false"
                "0".equals(stBol) || // zero
                "no".equals(stBol) || // ingles
                "non".equals(stBol) || // "fr"
                "não".equals(stBol) || // "porugues"
                "nao".equals(stBol) || // "spagnolo"
                "nein".equals(stBol) || // "tedesco"
                "null".equals(stBol) || "false".equals(stBol) || "falso".equals(stBol) || "falsch".equals(stBol)) {
            // The texts "null" and "0" are false. Any text not listed here, such as "1" or "x",
            // falls through to true.
            return Boolean.FALSE.booleanValue();
        }
        // Para tudo mais ate entao nao definido sera verdadeiro
        return Boolean.TRUE.booleanValue();
    }

    /**
     * Retorna ifTrue ou ifFalse condicioanadas por value.
     * 
     * @param value
     * @param ifTrue
     * @param ifFalse
     * @return String
     */
    public static String fromBoolean(final boolean value, final String ifTrue, final String ifFalse) {
        return value ? ifTrue : ifFalse;
    }

    /**
     * Localização de definição de uma classe.
     * 
     * @param clazz
     *            Classe cuja localização de definição se procura.
     * @return Retorna um {@link URL} da classe
     */
    public static URL classLocation(final Class clazz) {
        final CodeSource codeSource = clazz.getProtectionDomain().getCodeSource();
        URL urlRet = null;
        // A class may have no CodeSource, for example one from the bootstrap loader. The result is
        // then null.
        if (codeSource != null) {
            urlRet = codeSource.getLocation();
        }
        return urlRet;
    }
}
