package br.com.ixvatia.lexw.importacaosini.model.cache.collections.commons;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.map.AbstractMapDecorator;

	/**
	 * A Map that supports expiration of keys by implementing 
	 * <code>expiryTime(Object, Object)</code><br/>
	 * <p>Expired keys are removed when read or when the map is evicted;
	 * <code>now()</code> can be overridden to change the time source</p>
	 * 
	 */
	public abstract class PassiveTimeOutMap extends AbstractMapDecorator {

	    /**
	     * Maps each key to its expiry Long. put, remove, clear and evict keep its keys in step
	     * with the decorated map.
	     */
	    private Map timeMap = null;
	    
	    public PassiveTimeOutMap(Map map) {
	    	this(map, new HashMap());
	    }
	    
	    /**
	     * @param map to accumulate the cache
	     * @param timeMap to accumulate expiration times
	     */
	    public PassiveTimeOutMap(Map map, Map timeMap) {
	        super(map);
	        this.timeMap = timeMap;
	    }

	    /**
	     * returns expiration time for any of the key-val pairs of the Map
	     * it represents a timeStamp in the future for when the pair is expected to expire
	     * @param key - the key of the pair stamped
	     * @param value - the value of the pair stamped
	     *
	     * @return the expiration time for chosen key-value pair
	     */
	    protected abstract Long expiryTime(Object key, Object value);
	    
	    /**
	     * Returns the current time
	     * 
	     * @return the current time by default as System.currentTimeMillis()
	     */
	    protected long now() {
	    	// get, containsKey and evict() all read this time, so an override changes expiry for
	    	// all of them.
	    	return System.currentTimeMillis();
	    }
	    
	    /**
	     * evict all the keys whose expiration time is before the current time
	     * @return the number of evicted keys
		 */	
	    public int evict(){
	    	return evict(now());
	    }
	    
	    /**
	     * evict all the keys whose expiration time is before <code>now</code>
	     * @return the number of evicted keys
		 */
	    public int evict(final long now){
	        int result = 0;
	           
	        for(Iterator iterator = timeMap.entrySet().iterator(); iterator.hasNext();) {
	            Map.Entry entry = (Map.Entry)iterator.next();
	            // expiryTime must not return null: a null stored here fails unboxing in evict, get
	            // and containsKey.
	            final Long keyMaxTime = (Long)entry.getValue();
	            // The test is strict, so an entry whose expiry equals now survives. get and
	            // containsKey agree, since they drop only when now is greater.
	            if(keyMaxTime < now){
		            /* notice no callback has been implemented here.. */
	            	Object key = entry.getKey();
		            // super.remove leaves timeMap alone; iterator.remove then drops the time entry
		            // without a ConcurrentModificationException.
		            super.remove(key);
		            iterator.remove();
		            result++;
	            }
	        }   
	        return result;
	    }

	    @Override
	    public Object put(Object key,
	                      Object value) {
	         // Expiry is recomputed on every put, so putting a key again extends its life.
	         timeMap.put(key, this.expiryTime(key, value));
	         return super.put(key, value);
	    }

	    @Override
	    public void putAll(Map mapToCopy) {
	        for(Iterator iterator = mapToCopy.entrySet().iterator(); iterator.hasNext();) {
	            Map.Entry entry = (Map.Entry)iterator.next();
	            put(entry.getKey(), entry.getValue());
	        }
	    }

	    @Override	    
	    public Object get(Object key) {
	        long now = now();
	        Long keyMaxTime = (Long) timeMap.get(key);
	        // A key with no stored time reads as missing even if the backing map holds it. A key
	        // with a live time but no backing value also returns null.
	        if(keyMaxTime == null) return null;
	        if(now > keyMaxTime) { 
	            remove(key);
	            return null;
	        } else
	            return super.get(key);
	    }
	    
	    @Override
	    public Object remove(Object key) {
    		timeMap.remove(key);
	    	return super.remove(key);
	    }
	    
	    @Override
	    public void clear() {
	    	timeMap.clear();
	    	super.clear();
	    }
	    
	    @Override
	    public boolean containsKey(Object key) {
	        long now = now();
	        Long keyMaxTime = (Long) timeMap.get(key);
	        if(keyMaxTime == null) return false;
	        if(now > keyMaxTime) {
	            remove(key);
	            return false;
	        } else
	            return super.containsKey(key);

	    } 
	    
	    @Override
	    public boolean containsValue(Object value) {
	    	// Bulk reads evict first, so expired entries are not seen. An entry that expires after
	    	// the view is returned stays visible through it.
	    	evict();
	    	return super.containsValue(value);
	    }
	    
	    @Override
		public boolean isEmpty() {
			evict();
	    	return super.isEmpty();
		}

	    @Override
		public Set entrySet() {
			evict();
	    	return super.entrySet();
		}

	    @Override
		public int hashCode() {
			evict();
			return super.hashCode();
		}

	    @Override
		public boolean equals(Object obj) {
			evict();
			return super.equals(obj);
		}

	    @Override
		public Set keySet() {
			evict();
			return super.keySet();
		}


		@Override
		public int size() {
			evict();
			return super.size();
		}

		@Override
		public Collection values() {
			evict();
			return super.values();
		}
	    
	} // end class
