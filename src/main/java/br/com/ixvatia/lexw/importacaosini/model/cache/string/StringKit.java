package br.com.ixvatia.lexw.importacaosini.model.cache.string;

import org.apache.commons.lang.StringUtils;

/**
 * Funções de ajuda para strings.
 */
public final class StringKit {

    private StringKit() {
    }

    /**
     * @return "" para null, senão o próprio valor.
     */
    public static String ifNull(String valor) {
        return StringUtils.defaultString(valor);
    }

    /**
     * @return true para null, vazio ou só espaços.
     */
    public static boolean isBlank(String valor) {
        return StringUtils.isBlank(valor);
    }

    /**
     * Substitui cada '?' do template, na ordem, pelo parâmetro de mesma posição. Marcadores sem
     * parâmetro ficam como estão.
     *
     * @param tmpl template
     * @param params parâmetros (pode ser null)
     */
    public static String format(String tmpl, Object[] params) {
        if (tmpl == null || params == null) {
            return tmpl;
        }
        StringBuilder sb = new StringBuilder(tmpl.length() + 16 * params.length);
        int p = 0;
        for (int i = 0; i < tmpl.length(); i++) {
            char c = tmpl.charAt(i);
            if (c == '?' && p < params.length) {
                sb.append(params[p++]);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
