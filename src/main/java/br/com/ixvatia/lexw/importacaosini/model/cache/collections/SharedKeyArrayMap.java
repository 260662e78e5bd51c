/*
 * Map whose keys are kept in a shared keyMap that maps each key to an Integer slot, while this map
 * holds only the values in its own array. A null slot means the key is absent, so size,
 * containsKey, remove and the entry iterator all treat a null value as a missing entry. put
 * accepts only keys that keyMap already holds. keySet and values come from AbstractMap and are
 * built on entrySet.
 */
package br.com.ixvatia.lexw.importacaosini.model.cache.collections;

import java.io.IOException;
import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Map de valores apoiado por outro map, compartilhando-se as chaves.
 * 
 */

public class SharedKeyArrayMap extends AbstractMap {

	private final Map keyMap;
	private final Object[] valuesArray;
	/**
	 * Built on the first entrySet call and reused after that.
	 */
	private transient Set entrySetValues;
	
	public SharedKeyArrayMap(final Map keyMapNovo) {
		this(keyMapNovo, keyMapNovo.size());
	}
	
	public SharedKeyArrayMap(final Map keyMapNovo, final int size) {
		super();
		
		this.keyMap = keyMapNovo;
		// The array length is fixed here; a slot index from keyMap must be below it.
		this.valuesArray = new Object[size];
	}
	
	/**
	 * @see java.util.AbstractMap#size()
	 */
	public final int size() {
		// Counts the non-null slots on every call, so size and isEmpty cost time in proportion to
		// the array length.
		int result = 0;
		for (int i = this.valuesArray.length - 1; i >= 0; i--) {
			if (this.valuesArray[i] != null) {
				result++;
			}
		}
		return result;
	}
	
	/**
	 * @see java.util.AbstractMap#isEmpty()
	 */
	public final boolean isEmpty() {
		if (size() == 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * @see java.util.AbstractMap#containsKey(java.lang.Object)
	 */
	public final boolean containsKey(final Object key) {
		// Both parts are needed: a key known to keyMap whose slot holds null counts as absent.
		if (this.keyMap.containsKey(key) && (get(key) != null)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * @see java.util.AbstractMap#containsValue(java.lang.Object)
	 */
	public final boolean containsValue(final Object value) {
		for (int i = this.valuesArray.length - 1; i >= 0; i--) {
			// Compares with equals; empty slots never match.
			if ((this.valuesArray[i] != null) && this.valuesArray[i].equals(value)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns -1 for keys that keyMap lacks; every value in keyMap must be an Integer, or the cast
	 * throws ClassCastException.
	 */
	public int key2index(final Object key) {
		final Object intObj = this.keyMap.get(key);
		if (intObj == null) {
			return -1;
		}
		return ((Integer) intObj).intValue();
	}
	
	/**
	 * @see java.util.AbstractMap#get(java.lang.Object)
	 */
	public final Object get(final Object key) {
		return get(key2index(key));
	}
	
	public final Object get(final int index) {
		// A negative index, as key2index gives for an unknown key, reads as absent.
		if (index < 0) {
			return null;
		}
		return this.valuesArray[index];
	}

	/**
	 * @see java.util.AbstractMap#put(java.lang.Object, java.lang.Object)
	 */
	public final Object put(final Object key, final Object value) {
		final int index = key2index(key);
		if (index < 0) {
			throw new IllegalArgumentException("Key does not exist: " + key);
		}
		return put(index, value);
	}
	
	/**
	 * Writing null here empties the slot, which has the same effect as remove.
	 */
	public final Object put(final int index, final Object value) {
		final Object result = this.valuesArray[index];
		this.valuesArray[index] = value;
		return result;
	}

	/**
	 * @see java.util.AbstractMap#remove(java.lang.Object)
	 */
	public final Object remove(final Object key) {
		final int index = key2index(key);
		if (index < 0) {
			return null;
		}
		final Object result = this.valuesArray[index];
		// Returns null both for an unknown key and for an empty slot.
		if (result == null) {
			return null;
		}
		// marcando a entrada como nula
		this.valuesArray[index] = null;
		return result;
	}

	/**
	 * @see java.util.AbstractMap#clear()
	 */
	public final void clear() {
		// apenas marcando as entradas como nulas
		for (int i = this.valuesArray.length - 1; i >= 0; i--) {
			this.valuesArray[i] = null;
		}
	}
	
	/**
	 * @see java.util.AbstractMap#keySet()
	 */
	public final Set keySet() {
		return super.keySet();
	}
	
	/**
	 * @see java.util.AbstractMap#values()
	 */
	public final Collection values() {
		return super.values();
	}
	
	/**
	 * @see java.util.AbstractMap#entrySet()
	 */
	public final Set entrySet() {
		if (this.entrySetValues == null) {
			this.entrySetValues = new AbstractSet() {
				public Iterator iterator() {
					// Yields one entry for each key of keyMap whose slot is non-null, in keyMap's
					// key order; remove is not supported.
					return new AbstractIteratorAdapter(true) {
						private final Iterator keyIterator = SharedKeyArrayMap.this.keyMap.keySet().iterator();
						private Map.Entry nextEntry = null;
						
						protected Object doNext() throws IOException {
							return getNextEntry();
						}
						
						protected boolean doPrepareNext() {
							// Walks the keys of keyMap, skipping keys whose value is null; a
							// null key ends the iteration.
							Object candidateKey;
							int candidateIndex;
							do {
								if (!getKeyIterator().hasNext()) {
									return false;
								}
								candidateKey = getKeyIterator().next();
								// A null key ends the iteration even if keys after it have values.
								if (candidateKey == null) {
									return false;
								}
								candidateIndex = SharedKeyArrayMap.this.key2index(candidateKey);
							} while (SharedKeyArrayMap.this.get(candidateIndex) == null);
							final Object key = candidateKey;
							final int valueIndex = candidateIndex;
							// The entry reads and writes the slot by index, so getValue sees later
							// puts and setValue changes this map; setValue(null) empties the slot.
							setNextEntry(new Map.Entry() {
				    				public Object getKey() { return key; }
				    				public Object getValue() { return SharedKeyArrayMap.this.get(valueIndex);	}
				    				public Object setValue(final Object value) { 
				    					return SharedKeyArrayMap.this.put(valueIndex, value);
				    				}
							});
							return true;
						
						}
						
						protected void doRemove() throws IOException {
							throw new UnsupportedOperationException();
						}
						
						// Drops the pending entry.
						protected void doClose() {
							setNextEntry(null);
						}
						
						Iterator getKeyIterator() {
							return this.keyIterator;
						}
						
						void setNextEntry(final Map.Entry nextEntryNovo) {
							this.nextEntry = nextEntryNovo;
						}
						
						Map.Entry getNextEntry() {
							return this.nextEntry;
						}
						
					};
				}
				
				// Counts the non-null slots of the array rather than the entries the iterator
				// would yield.
				public int size() {
					return SharedKeyArrayMap.this.size();
				}
				
			};
		}
		
		return this.entrySetValues;
	}
	
}
