package br.com.ixvatia.lexw.importacaosini.model.cache.collections.commons;

import br.com.ixvatia.lexw.importacaosini.model.cache.collections.CollectionKit;
import br.com.ixvatia.lexw.importacaosini.model.cache.collections.SoftHashMap1Dot4;
import br.com.ixvatia.lexw.importacaosini.model.util.CMemoizer;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.collections.Transformer;
import org.apache.commons.collections.map.LazyMap;

/**
 * Static helpers for grouping, pagination and cache maps
 */
public final class CCollectionKit {
	
	/**
	 * Static helpers only; no instances.
	 */
	private CCollectionKit() {}

	/**
	 * Add a Row or a set of rows to a Map of groups indexed by the groupByColumnNumber 
	 * of each record column/property.
	 * Note: the transformer, if given, is applied to each row before it is added to its group
	 *
	 * @param listRows	iterator of Lists/Arrays 
	 * @param groupByColumnNumber	group by the column number (zero based) first = 0 
	 * @param listTransformer	transform delivered Lists/Arrays, may be null
	 * @param dest	the implementation of Map to be filled in
	 * @return the dest map
	 */
	public static Map groupListsBy(Iterator listRows,
			                       int groupByColumnNumber, 
				                   Transformer listTransformer, Map dest) {

		Object rowObj;
		List row;
		Object key;
		List group;
		Object lTransf;
		
		while(listRows.hasNext()){
			rowObj = listRows.next(); 
			// Each row must be a List or an Object array. Anything else fails the array cast with
			// ClassCastException.
			if(rowObj instanceof List) {
				row = (List)rowObj;
			} else {
				row = CollectionKit.asList((Object[])rowObj);				
			}			
			// groupByColumnNumber must be a valid index for every row, or get throws. A null cell
			// groups under a null key if dest accepts one.
			key = row.get(groupByColumnNumber);
			// A group list is made on the first row with that key, so no group is ever empty. Rows
			// keep their iteration order within the group.
			group = (List)dest.get(key);
			if(group == null) {
				group = new ArrayList();
				dest.put(key, group);
			}
			lTransf = row;
			if(listTransformer != null){
			    // The transformer always receives a List, even when the source row was an array.
			    lTransf = listTransformer.transform(row); 
			}
			group.add(lTransf);
		}
		
		return dest;
	}
	
	/**
	 * Add a Map or a set of maps to a Map of groups indexed by the groupByKeyName 
	 * of each Map.
	 *
	 * @param mapRows	iterator of Maps 
	 * @param groupByKeyName	group by the map key 
	 * @param mapTransformer	transform delivered Maps, may be null
	 * @param dest	the implementation of Map to be filled in
	 * @return the dest map
	 */
	public static Map groupMapsBy(Iterator mapRows,
			                       String groupByKeyName, 
				                   Transformer mapTransformer, Map dest) {

		Map row;
		Object key;
		List group;
		Object mpTransf;
		
		while(mapRows.hasNext()){
			row = (Map)mapRows.next();
			// Rows without the key yield null from get and are grouped under a null key.
			key = row.get(groupByKeyName);
			
			group = (List)dest.get(key);
			if(group == null) {
				group = new ArrayList();
				dest.put(key, group);
			}
			mpTransf = row;
			if(mapTransformer != null){
			    mpTransf = mapTransformer.transform(row); 
			}
			group.add(mpTransf);
		}
		
		return dest;
	}
	
	/**
	 * Add a bean or a set of beans to a Map of groups indexed by the groupByPropertyName 
	 * of each bean.
	 *
	 * @param beanRows	iterator of Beans 
	 * @param groupByPropertyName	group by the bean property 
	 * @param beanTransformer	transform delivered Beans, may be null
	 * @param dest	the implementation of Map to be filled in
	 * @return the dest map
	 */
	public static Map groupBeansBy(Iterator beanRows,
			                       String groupByPropertyName, 
				                   Transformer beanTransformer, Map dest) 
				                          throws IllegalAccessException, 
				                                 InvocationTargetException, 
				                                 NoSuchMethodException {

		Object row;
		Object key;
		List group;
		Object beanTransf;
		
		while(beanRows.hasNext()){
			row = beanRows.next();
			// Bean access exceptions from PropertyUtils propagate unchanged, and the rows already
			// grouped stay in dest.
			key = PropertyUtils.getProperty(row, groupByPropertyName);
			
			group = (List)dest.get(key);
			if(group == null) {
				group = new ArrayList();
				dest.put(key, group);
			}
			beanTransf = row;
			if(beanTransformer != null){
			    beanTransf = beanTransformer.transform(row); 
			}
			group.add(beanTransf);
		}
		
		return dest;
	}

	/**
	 * Dress a Page of records of a given fullSize as a PaginatedCollection
	 * 
	 * @param collection
	 * @param fullSize
	 * @param elementsPerPage
	 * @param currentPageNumber 
	 * @param sortOrder
	 * @param isAscending
	 * @return the page as a PaginatedCollectionDecorator
	 */
	public static PaginatedCollectionDecorator getPaginatedCollection(Collection collection,
							  										  int fullSize, 
							  										  int elementsPerPage, 
							  										  int currentPageNumber, 
							  										  String sortOrder, 
							  										  boolean isAscending){
	    // when the page goes past fullSize but the Collection still has exactly
		// 'elementsPerPage' items, trim the surplus items
		int skip = (elementsPerPage * currentPageNumber + elementsPerPage) - fullSize;
        // Pages are zero based, so a page ends at elementsPerPage * (currentPageNumber + 1). For
        // example, 10 per page, page 2 and fullSize 25 give 30 - 25 = 5, so 5 items are trimmed
        // from a full 10-item page. A skip of 0 or less, or one of a whole page or more, leaves
        // the collection as given.
        if(skip > 0 && skip < elementsPerPage
        		    && collection.size() == elementsPerPage) {
			collection = CollectionKit.trimStart(collection, skip);
		}
		
		return new PaginatedCollectionDecorator(collection,
			                                    fullSize,
			                                    elementsPerPage, 
			                                    currentPageNumber, 
			                                    sortOrder, 
			                                    isAscending);
	}

	/**
	 * <p>Provides a CMemoizer backed by a lazy map that creates, for each key,
	 * a synchronized soft <code>PassiveTimeOutMap</code> whose entries expire
	 * after <code>periodInMillis</code></p>
	 */
	public static CMemoizer softPassiveTimeOutMapCMemoizer(final long periodInMillis){
		// The lazy map creates one timeout map per key on first get. Both the outer map and each
		// inner map are synchronized, and all inner maps share the same period.
		final Map fetcherCache = Collections.synchronizedMap(MapUtils.lazyMap(new HashMap(),
				                                   			                  new Transformer(){
				                                						public Object transform(Object key) {
				                                							return Collections.synchronizedMap(softPassiveTimeOutMap(periodInMillis));
				                                						}
			                                                           }));
		return new CMemoizer(fetcherCache);
	}
	
	
	/**
	 * Provides an std soft reference map
	 * @param transformer 
	 */
	public static Map softMap(Transformer transformer) {
	    // A get on a missing key fills it through the transformer.
	    return LazyMap.decorate(new SoftHashMap1Dot4(), transformer);
	}
	
	/**
	 * Provides a soft reference <code>TransformedPassiveTimeOutMap</code>. <br/>
	 * @param periodInMillis
	 * @param transformer
	 * @return
	 */
	public static Map softPassiveTimeOutMap(Transformer transformer, final long periodInMillis) {
		return CCollectionKit.passiveTimeOutMap(new SoftHashMap1Dot4(), transformer, periodInMillis);
	}
	
	/**
	 * Provides a <code>TransformedPassiveTimeOutMap</code> backed by a HashMap. <br/>
	 * @param periodInMillis
	 * @param transformer
	 * @return
	 */
	public static Map passiveTimeOutMap(Transformer transformer, final long periodInMillis) {
		return CCollectionKit.passiveTimeOutMap(new HashMap(), transformer, periodInMillis);
	}
	
	/**
	 * Provides a <code>TransformedPassiveTimeOutMap</code> decorating the given map. <br/>
	 * @param periodInMillis
	 * @param transformer
	 * @return
	 */
	public static Map passiveTimeOutMap(Map map, Transformer transformer, final long periodInMillis) {
		return new TransformedPassiveTimeOutMap(map, transformer) {
			@Override
			protected Long expiryTime(Object key, Object value){
				// Expiry is stamped at each put as now + period, e.g. put at 1000 with period 500
				// expires after 1500. A period near Long.MAX_VALUE overflows to a negative time,
				// and the entry then reads as already expired.
				return new Long(now() + periodInMillis);
			}
		};
	}
	
	
	/**
	 * Provides a soft reference <code>PassiveTimeOutMap</code>. <br/>
	 * @param periodInMillis
	 * @return
	 */
	public static Map softPassiveTimeOutMap(final long periodInMillis) {
		return CCollectionKit.passiveTimeOutMap(new SoftHashMap1Dot4(), periodInMillis);
	}
	
	/**
	 * Provides a <code>PassiveTimeOutMap</code> decorating the given map. <br/>
	 * @param periodInMillis
	 * @return
	 */
	public static Map passiveTimeOutMap(Map map, final long periodInMillis) {
		return new PassiveTimeOutMap(map) {
			@Override
			protected Long expiryTime(Object key, Object value){
				// Same rule as above: each put stamps now + periodInMillis.
				return new Long(now() + periodInMillis);
			}
		};
	}

	/**
	 * Holder class: the shared executor is created only when SES is first read, which class
	 * initialization makes thread safe. Its thread comes from the default factory and so is
	 * non-daemon.
	 */
	private static final class LazyExecutorHolder {
		private static final ScheduledExecutorService SES = Executors.newSingleThreadScheduledExecutor();
	}

	/**
	 * An <code>ActiveTimeOutMap</code> whose missing values are computed by the transformer.
	 * <br/>
	 * A default single thread ScheduledExecutorService singleton is used 
	 * 
	 * @return ActiveTimeOutMap
	 */
	public static ActiveTimeOutMap activeTimeOutMap(Transformer transformer) {
		return CCollectionKit.activeTimeOutMap(LazyExecutorHolder.SES, 
				                               transformer);
	}
	
	
	/**
	 * An <code>ActiveTimeOutMap</code> whose missing values are computed by the transformer.
	 * <br/>
	 * A controller ScheduledExecutorService is provided as parameter 
	 * 
	 * @param executor the ScheduledExecutorService kept by the map
	 * @return ActiveTimeOutMap
	 */
	public static ActiveTimeOutMap activeTimeOutMap(ScheduledExecutorService executor, 
			                                        Transformer transformer) {
		return CCollectionKit.activeTimeOutMap(executor, transformer, null);
	}
	
	/**
	 * An <code>ActiveTimeOutMap</code> whose missing values are computed by the transformer.
	 * <br/>
	 * When map is null a new ConcurrentHashMap is used 
	 * 
	 * @param executor the ScheduledExecutorService kept by the map
	 * @param transformer computes missing values
	 * @param map the backing map, may be null
	 * @return ActiveTimeOutMap
	 */
	public static ActiveTimeOutMap activeTimeOutMap(ScheduledExecutorService executor,
													Transformer transformer, 
													ConcurrentMap map) {
		if(map == null) {
			// Capacity 16, load factor 0.75 and concurrency level 1, which sizes the map for a
			// single writer thread.
			map = new ConcurrentHashMap(16, 0.75f, 1);
		}
		
		ActiveTimeOutMap result = new ActiveTimeOutMap(executor, map) {
		
											@Override
											protected final Object getNewValue(Object key){
												// Called on every miss; the result is then cached by
												// ActiveTimeOutMap.get.
												return transformer.transform(key);
											}
									   };
		return result;
	}
}
