package br.com.ixvatia.lexw.importacaosini.model.cache.collections;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Versão desfiladeiro do FastStack.descendingIterator()
 * 
 */
final class PoppingFastStackIterator implements Iterator {

	private static final String LIMIT_EXCEEDED = "Limit exceeded.";
	
	/**
	 * Iterating pops, so the stack loses every element that is returned or skipped.
	 */
	private FastStack fastStack;
	private int limit;
	
	PoppingFastStackIterator(final FastStack fs) {
		// sem limites a princípio, apenas como um desfiladeiro
		this(fs, 0);
	}
	
	PoppingFastStackIterator(final FastStack fs, final int limitNovo) {
		this(fs, limitNovo, 0L);
	}
	
	PoppingFastStackIterator(final FastStack fs, final int limitNovo, final long offset) {
		super();
		
		this.fastStack = fs;

		if (limitNovo < 0) {
			throw new IllegalArgumentException("'limit' must be non-negative.");
		}

		this.limit = limitNovo;
		
		// Limit 0 means no limit. Any other n is stored as n + 1 so that 1 marks the limit
		// reached; e.g. limit 2 is stored as 3 and allows two next() calls.
		if (limitNovo != 0) {
			// previne estado de limite excedido na construção
			this.limit = limitNovo + 1;
		}
		
		// The offset is popped before iteration and does not count against the limit.
		if (offset != 0L) {
			skip(offset);
		}
	}

	/**
	 * Descarta até 'offset' elementos do topo da pilha.
	 * 
	 * @return Quantidade de elementos descartados
	 */
	public long skip(long offset) {
		if (offset < 1L) {
			return 0L;
		}
		
		final long origOffset = offset;
		while (offset-- != 0L && this.fastStack.hasStuff()) {
			this.fastStack.popSilently();
		}
		
		// The loop leaves offset one below what was left unpopped; e.g. offset 3 with one element
		// pops 1 and returns 3 - 1 - 1 = 1.
		return origOffset - offset - 1L;
	}
	
	public boolean hasNext() {
		if (((this.limit == 0) || (this.limit > 1)) && this.fastStack.hasStuff()) { 
			return true;
		} else {
			return false;
		}
	}
	
	public Object next() {
		if (this.limit == 1) {
			throw new NoSuchElementException(LIMIT_EXCEEDED);
		}
		
		final Object result = this.fastStack.pop();
		
		if (this.limit != 0) {
			this.limit--;
		}
		return result;
	}
	
	public void remove() {
		// next() already popped the element it returned, so there is nothing left to remove.
	}
	
}
