/*
 * Walks an array from its end towards its start, over only its first limit elements. The field
 * limit is both the number of elements left and the index just past the next one returned. skip
 * lowers limit without reading the array, and remove does nothing.
 */
package br.com.ixvatia.lexw.importacaosini.model.cache.collections;

import java.util.Iterator;
import java.util.NoSuchElementException;

final class ReverseArrayIterator implements Iterator {

	private final Object[] array;
	private int limit;
	
	ReverseArrayIterator(final Object[] arrayNovo) {
		// sem limites
		this(arrayNovo, arrayNovo.length);
	}
	
	ReverseArrayIterator(final Object[] arrayNovo, final int limitNovo) {
		this(arrayNovo, limitNovo, 0L);
	}
	
	ReverseArrayIterator(final Object[] arrayNovo, final int limitNovo,
			final long offset) {
		super();
		
		this.array = arrayNovo;
		if (limitNovo < 0) {
			throw new IllegalArgumentException("'limit' must be non-negative.");
		}
		this.limit = limitNovo;
		
		if (offset != 0L) {
			skip(offset);
		}
	}
	
	/**
	 * Pula até 'offset' elementos a partir do fim do array.
	 * 
	 * @return Quantidade de elementos pulados
	 */
	public long skip(final long offset) {
		if (offset < 1L) {
			return 0L;
		}
		
		long origLimit = this.limit;
		// Clamps at zero: with limit 5 and offset 8, limit becomes 0 and 5 is returned.
		this.limit = (int) Math.max(0L, this.limit - offset);
		
		return origLimit - this.limit;
	}
	
	public boolean hasNext() {
		if (this.limit > 0) { 
			return true;
		} else {
			return false;
		}
	}
	
	public Object next() {
		if (this.limit <= 0) {
			throw new NoSuchElementException();
		}
		
		// Decrements first, so limit 3 returns array[2] and leaves limit at 2.
		return this.array[--this.limit];
	}
	
	public void remove() {}
	
}
