package br.com.ixvatia.lexw.importacaosini.model.cache.collections.commons;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections.Transformer;

/**
 * Get will create the value for a missing or expired key through a transformer and put it
 * with a new expiration time
 *
 */
public abstract class TransformedPassiveTimeOutMap extends PassiveTimeOutMap {
	private Transformer transformer = null;
    
	public TransformedPassiveTimeOutMap(Map map, Transformer transformer) {
		this(map, transformer, new HashMap());
	}
    
    public TransformedPassiveTimeOutMap(Map map, Transformer transformer, Map timeMap) {
        super(map, timeMap);
        this.transformer  = transformer;
    }

    /**
     * <p> get the value for a given key
     * if the value doesn't exist or has expired
     * it will be created by the transformer and stored</p>
     *
     * @param key inmutable hashcode
     *
     * @return the result - if found in the internal map or, if missing or expired, from the transformer.
     */
    @Override
    public final Object get(Object key){
        // Null covers a missing key, an expired key (removed by super.get) and a stored null
        // value. Each case calls the transformer again.
        Object result = super.get(key);
        
        if(result == null) {
            result = transformer.transform(key);
            // this.put stamps a fresh expiry. A null result is not stored, so that key is
            // transformed again on every get.
            if (result != null) {
                this.put(key, result);
            }
        }
        return result;
    }

    
} // end class
