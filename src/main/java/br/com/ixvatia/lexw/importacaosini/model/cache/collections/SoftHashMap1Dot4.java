package br.com.ixvatia.lexw.importacaosini.model.cache.collections;

import org.apache.commons.collections.map.AbstractReferenceMap;
import org.apache.commons.collections.map.ReferenceMap;

/**
 * Map com chaves fortes e valores em soft reference: o coletor de lixo pode descartar os valores
 * quando falta memoria.
 */
public class SoftHashMap1Dot4 extends ReferenceMap {

    private static final long serialVersionUID = 1L;

    public SoftHashMap1Dot4() {
        super(AbstractReferenceMap.HARD, AbstractReferenceMap.SOFT);
    }
}
