package br.com.ixvatia.lexw.importacaosini.model.cache.collections.commons;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ScheduledExecutorService;

import org.apache.commons.collections.map.AbstractMapDecorator;

/**
 * A Map decorator that fills a missing value through <code>getNewValue(Object)</code>
 * when it is read by <code>get(Object)</code>.
 * <br/>
 * Null values are rejected by <code>put(Object, Object)</code>. A ScheduledExecutorService
 * is kept and can be obtained through <code>getExecutor()</code>.
 */
public abstract class ActiveTimeOutMap extends AbstractMapDecorator {

   /**
    * Marker value that getNewValue may return. It is matched with Object.equals, so only this same
    * instance counts.
    */
   public static final Object NULLIFY_VALUE = new Object();
   private final ScheduledExecutorService executor;
   
   
   public ActiveTimeOutMap(ScheduledExecutorService executor, ConcurrentMap map) {
	  this(executor, map, new HashMap());
   }
   
   public ActiveTimeOutMap(ScheduledExecutorService executor, ConcurrentMap map, Map timeMap) {
      super(map);
      this.executor = executor;
   }
   
   /**
    * Returns the ScheduledExecutorService held by this map.
    * @return the ScheduledExecutorService given at construction
    */
   public ScheduledExecutorService getExecutor() {
      return executor;
   }
   
   /**
    * Recomputes the value of every existing key through <code>getNewValue(Object)</code>
    * and stores whether the new value is {@link #NULLIFY_VALUE} (false) or not (true);
    * keys with a null new value are left untouched
    */
   private void updateValues() {
	   Iterator iterator = map.keySet().iterator();
	   	   	   	      
       for(;iterator.hasNext();) {
          final Object key = iterator.next();
          final Object newValue = getNewValue(key);
          if(newValue != null){
	          if(NULLIFY_VALUE.equals(newValue)){
	        	  map.put(key, false);
	          }else{
	        	  map.put(key, true);
	          }
          }
       }
   }
   
   /**
    * Computes the value for a key that has no value in the map.
    * 
    * @param key to lookup 
    * @return the new value for the key
    */
   protected abstract Object getNewValue(Object key);
   
   @Override
   public Object put(Object key, Object value) {
      // A null value is refused here because get treats null from the backing map as a missing
      // key.
      if(value == null) throw new IllegalArgumentException("Null values are not allowed");
      return map.put(key,value);
   }

   @Override
   public Object get(Object key) {
       Object result = super.get(key);
       
       // Null means no value yet. The computed value goes through super.put, which writes straight
       // to the backing map, so the null check in put does not apply to it.
       if(result == null) {
          // no value yet: compute a new one and store it
          result = getNewValue(key);
          if(result != null) {
             super.put(key, result);
          }
       }
       return result;
   }
   
} // end class
