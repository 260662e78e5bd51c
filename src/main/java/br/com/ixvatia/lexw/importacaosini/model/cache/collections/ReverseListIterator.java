/*
 * Wraps a ListIterator and swaps its directions: next and hasNext map to previous and hasPrevious,
 * and the two index methods are swapped the same way. add, set and remove pass straight through.
 * To walk a list backwards, wrap an iterator positioned at the list's end.
 */
package br.com.ixvatia.lexw.importacaosini.model.cache.collections;

import java.util.ListIterator;

/**
 * Implementação simples de ListIterator com operações REVERSAS, delegando a
 * outro ListIterator.
 * 
 */

public class ReverseListIterator implements ListIterator {

	private ListIterator iterator;
	
	public ReverseListIterator(final ListIterator iteratorNovo) {
		this.iterator = iteratorNovo;
	}
	
	public boolean hasNext() {
		return this.iterator.hasPrevious();
	}
	
	public Object next() {
		return this.iterator.previous();
	}
	
	public void remove() {
		this.iterator.remove();
	}
	
	public void add(final Object o) {
		this.iterator.add(o);
	}
	
	public void set(final Object o) {
		this.iterator.set(o);
	}
	
	public boolean hasPrevious() {
		return this.iterator.hasNext();
	}
	
	/**
	 * Indexes stay those of the wrapped list and count downwards; at the end of a 4-element list
	 * this returns 3.
	 */
	public int nextIndex() {
		return this.iterator.previousIndex();
	}
	
	public Object previous() {
		return this.iterator.next();
	}
	
	public int previousIndex() {
		return this.iterator.nextIndex();
	}
	
}
