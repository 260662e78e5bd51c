package br.com.ixvatia.lexw.importacaosini.model.cache.collections;

import org.apache.commons.collections.map.CaseInsensitiveMap;

/**
 * Map cujas chaves String nao diferenciam maiusculas de minusculas (nomes de colunas).
 */
public class CaseInsensitiveHashMap extends CaseInsensitiveMap {

    private static final long serialVersionUID = 1L;

    public CaseInsensitiveHashMap() {
        super();
    }

    public CaseInsensitiveHashMap(int capacidadeInicial) {
        super(capacidadeInicial);
    }
}
