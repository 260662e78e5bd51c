package br.com.ixvatia.lexw.importacaosini.model.cache.string;

import br.com.ixvatia.lexw.importacaosini.model.cache.collections.CollectionKit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * Fornece métodos para juntar strings e separá-las de acordo com um padrão determinado.
 */
public class StringJoinerKit {

    private StringJoinerKit() {
    }

    public static String toString(Object src) {
        if (src == null) {
            return "";
        } else if (CollectionKit.canIterate(src)) {
            return '{' + join(src) + '}';
        } else {
            return src.toString();
        }
    }

    /**
     * Junta os objetos passados como parâmetro em uma string, utilizando ',' como separador.
     *
     * @param src valores
     */
    public static final String join(Object src) {
        return join(src, ",");
    }

    /**
     * Junta os objetos passados como parâmetro em uma string, utilizando ' ' (espaço) como separador.
     *
     * @param src valores
     */
    public static final String joinSpace(Object src) {
        return join(src, " ");
    }

    /**
     * Junta os objetos passados como parâmetro em uma string, utilizando o separador passado como segundo parâmetro.
     *
     * @param src valores
     * @param sep separador
     */
    public static final String join(Object src, String sep) {
        StringBuffer sb = new StringBuffer();
        return join(src, sep, sb).toString();
    }

    /**
     * Junta os objetos passados como parâmetro em uma string, utilizando o terceiro parâmetro (sep) como separador e
     * colocará o segundo parâmetro (quoteStr) em torno dos valores.
     *
     * @param src      valores
     * @param quoteStr caracter ou string que será colocado em torno do valor daquele parâmetro
     * @param sep      separador
     */
    public static final String join(Object src, String quoteStr, String sep) {
        return join(src, quoteStr, quoteStr, sep);
    }

    /**
     * Junta os objetos passados como parâmetro em uma string, colocando o segundo parâmetro (pre) antes do
     * valor e o terceiro parâmetro (post) depois do valor e utilizando o quarto parâmetro (sep) como separador.
     *
     * @param src  valores
     * @param pre  caractere que será colocado antes do valor do parâmetro
     * @param post caractere que será colocado após o valor do parâmetro
     * @param sep  separador
     */
    public static final String join(Object src, String pre, String post, String sep) {
        StringBuffer sb = new StringBuffer();
        return join(src, pre, post, sep, sb).toString();
    }

    /**
     * Junta os valores de um determinado atributo dos objetos passados como parâmetro, separados pelo separador passado
     * como segundo parâmetro (sep), em uma string.
     *
     * @param src  valores
     * @param sep  separador
     * @param name atributo que será retornado como texto
     */
    public static final String joinListByProperty(Collection src, String sep, String name) {
        Collection ids = new ArrayList();

        try {

            for (Iterator it = src.iterator(); it.hasNext(); ) {
                Object b = it.next();
                ids.add(PropertyUtils.getProperty(b, name));
            }

            return join(ids, sep);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static final String joinListByProperty(Collection src, String quoteStr, String sep, String name) {
        Collection ids = new ArrayList();

        try {

            for (Iterator it = src.iterator(); it.hasNext(); ) {
                Object b = it.next();
                ids.add(PropertyUtils.getProperty(b, name));
            }

            return join(ids, quoteStr, sep);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Coloca os objetos passados como primeiro parâmetro separados pelo separador definido como terceiro parâmetro (sep)
     * em uma string a ser colocada no último argumento (dest).  Os objetos serão convertidos em string através da função
     * toString() dos mesmos.
     *
     * @param src      valores
     * @param quoteStr caracter ou string que será colocado em torno do valor daquele parâmetro
     * @param sep      separador
     * @param dest     lugar onde o resultado será colocado
     */
    public static final StringBuffer join(Object src, String quoteStr, String sep, StringBuffer dest) {
        return join(src, quoteStr, quoteStr, sep, dest);
    }

    /**
     * Coloca os objetos passados como primeiro parâmetro separados pelo separador definido como quarto parâmetro (sep)
     * em uma string a ser colocada no último argumento (dest).  Cada valor será precedido pelo segundo parâmetro (pre)
     * e seguido do terceiro parâmetro (post).
     *
     * @param src  valores
     * @param pre  caractere que será colocado antes do valor do parâmetro
     * @param post caractere que será colocado após o valor do parâmetro
     * @param sep  separador
     * @param dest lugar onde o resultado será colocado
     */
    public static final StringBuffer join(Object src, String pre, String post, String sep, StringBuffer dest) {

        if (pre != null) {
            dest.append(pre);
            if (sep == null) {
                sep = new StringBuilder(String.valueOf(pre)).toString();
            } else {
                sep = new StringBuilder(String.valueOf(sep)).append(pre).toString();
            }
        }

        if (post != null) {
            if (sep == null) {
                sep = new StringBuilder().append(post).toString();
            } else {
                sep = new StringBuilder(String.valueOf(post)).append(sep).toString();
            }
        }

        join(src, sep, dest);
        if (post == null) {
            return dest;
        } else {
            return dest.append(post);
        }
    }

    /**
     * Coloca os objetos passados como primeiro parâmetro, separados pelo separador explicitado no segundo parâmetro (sep)
     * em uma string.
     *
     * @param src  valores
     * @param sep  separador
     * @param dest string para qual todos os elementos de src serão colocados
     */
    public static final StringBuffer join(Object src, String sep, StringBuffer dest) {

        if (src == null) {
            return dest;
        } else if (src instanceof Object[]) {
            Object[] srcArray = (Object[]) src;
            int len = srcArray.length;

            if (len == 0) {
                return dest;
            }
            for (int i = 0; i < len; i++) {
                dest.append(toString(srcArray[i]));
                if (sep != null) {
                    dest.append(sep);
                }
            }
        } else {
            Iterator srcIterator = CollectionKit.asIterator(src);

            if (!srcIterator.hasNext()) {
                return dest;
            }
            do {
                dest.append(toString(srcIterator.next()));
                if (sep != null) {
                    dest.append(sep);
                }
            } while (srcIterator.hasNext());
        }

        // remove o separador deixado após o último elemento
        if (sep != null) {
            dest.setLength(dest.length() - sep.length());
        }
        return dest;
    }
}
