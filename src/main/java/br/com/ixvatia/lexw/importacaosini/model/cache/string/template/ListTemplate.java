package br.com.ixvatia.lexw.importacaosini.model.cache.string.template;

import java.util.List;

/**
 * Permite que valores em uma lista de objetos possam ser utilizados em templates onde valores dinâmicos são indicados entre chaves, tal como ${i}, onde i é o i-ésimo elemento da lista
 *
 */
public class ListTemplate extends Template {

    private List params;

    public ListTemplate(List paramsNovo) {
        params = paramsNovo;
    }

  
    @Override
	protected final Object internalGet(String key) {
        if (key == null) {
            return null;
        }
        int i = Integer.parseInt(key);
        return params.get(i);
    }
}
