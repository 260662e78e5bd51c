/*
 * Resolves template keys from a Map by trying the exact key first and then its lower-case form.
 * The no-argument constructor supplies a HashMap that lower-cases every key on put, so a lookup of
 * "Nome" finds a value stored as "NOME".
 */
package br.com.ixvatia.lexw.importacaosini.model.cache.string.template;

import br.com.ixvatia.lexw.importacaosini.model.cache.string.StringJoinerKit;

import java.util.HashMap;
import java.util.Map;

public class MapTemplate extends Template {

    private Map params;

    public MapTemplate() {
        this(new HashMap()
	{

	    private static final long serialVersionUID = 1L;

	    @Override
	    public Object put(Object key, Object value) {
		return super.put(key.toString().toLowerCase(), value);
	    }
	});
    }

    MapTemplate(Map map) {
        if (map == null) {
            throw new IllegalArgumentException("Mapa \u00e9 nulo.");
        }
        params = map;
    }
    /**
     * @return the params
     */
    public Map getParams() {
        return params;
    }
    @Override
    public final Object put(String key, Object val) {
        return params.put(key, val);
    }

    @Override
    protected final Object internalGet(String key) {
        // containsKey is checked first so that an exact key mapped to null returns null instead of
        // retrying with the lower-case form.
        if (params.containsKey(key)) {
            return params.get(key);
        }
        return params.get(key.toLowerCase());
    }

    @Override
    public final String toString() {
        return StringJoinerKit.toString(params);
    }
}
