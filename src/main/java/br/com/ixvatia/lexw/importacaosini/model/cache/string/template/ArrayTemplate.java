package br.com.ixvatia.lexw.importacaosini.model.cache.string.template;

/**
 * Permite que valores em um array de objetos possam ser utilizados em templates onde valores dinâmicos são indicados entre
 * chaves, tal como ${i}, onde i é o i-ésimo elemento do array.
 *
 */
public class ArrayTemplate extends Template {

    private Object[] params;

    public ArrayTemplate(Object[] paramsNovo) {
        params = paramsNovo;
    }

    @Override
    protected final Object internalGet(String key) {
        if (key == null) {
            return null;
        }
        int i = Integer.parseInt(key);
        return params[i];
    }
}
