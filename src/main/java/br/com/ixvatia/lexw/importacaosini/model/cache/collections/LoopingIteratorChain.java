/*
 * Joins a list of iterators into one sequence, drawing elements from the current iterator until it
 * runs dry and then moving on to the next one in list order. The shared cursor currentIndex is
 * moved forward only by doHasNext and eol; next and remove just use the iterator it points at.
 * doRestart restarts every member and rewinds the cursor to the first iterator, while the loop
 * count is kept by the superclass.
 */
package br.com.ixvatia.lexw.importacaosini.model.cache.collections;

import br.com.ixvatia.lexw.importacaosini.model.util.Restartable;

import java.util.Iterator;
import java.util.List;

/**
 * LoopingIterator que acaba ao percorrer todos os Iterators de uma dada lista.
 * 
 */
class LoopingIteratorChain extends AbstractLoopingIterator {

	private List iteratorList;

	/**
	 * Position in iteratorList of the iterator being drawn from; it starts at 0 and becomes -1
	 * once every iterator has been passed.
	 */
	private int currentIndex;
	
	LoopingIteratorChain(final List iteratorListNovo, final int loopsNovo) {
		super(loopsNovo);
		this.iteratorList = iteratorListNovo;
	}
	
	/**
	 * Moves to the next iterator, or to -1 after the last one; with 3 iterators, index 2 becomes
	 * -1 rather than 3.
	 */
	private final int incSource() {
		this.currentIndex++;
		if (this.currentIndex >= this.iteratorList.size()) {
			this.currentIndex = -1;
		}
		return this.currentIndex;
	}
	
	public final boolean eol() {
		if (this.currentIndex == -1 || this.currentIndex >= this.iteratorList.size()) {
			return true;
		}
		// Skips exhausted iterators, leaving currentIndex on the first one with elements left or
		// on -1; the result is always the opposite of doHasNext.
		do {
			if (((Iterator) this.iteratorList.get(this.currentIndex)).hasNext()) {
				return false;
			}
		} while (incSource() != -1);
		return true;
	}
	
	/**
	 * @see br.com.ixvatia.lexw.importacaosini.model.cache.collections.AbstractLoopingIterator#doHasNext()
	 */
	protected final boolean doHasNext() {
		if (this.currentIndex == -1 || this.currentIndex >= this.iteratorList.size()) {
			return false;
		}
		do {
			if (((Iterator) this.iteratorList.get(this.currentIndex)).hasNext()) {
				return true;
			}
		} while (incSource() != -1);
		return false;
	}
	
	/**
	 * @see br.com.ixvatia.lexw.importacaosini.model.cache.collections.AbstractLoopingIterator#doRestart()
	 */
	protected final void doRestart() {
		// Each element must be Restartable, or the cast throws ClassCastException.
		for (int i = this.iteratorList.size() - 1; i >= 0; i--) {
			((Restartable) this.iteratorList.get(i)).restart();
		}
		this.currentIndex = 0;
	}
	
	/**
	 * @see br.com.ixvatia.lexw.importacaosini.model.cache.collections.AbstractLoopingIterator#next()
	 */
	public final Object next() {
		// Call hasNext first: it is what moves currentIndex past exhausted iterators onto one that
		// has an element.
		return ((Iterator) this.iteratorList.get(this.currentIndex)).next();
	}
	
	/**
	 * @see br.com.ixvatia.lexw.importacaosini.model.cache.collections.AbstractLoopingIterator#remove()
	 */
	public final void remove() {
		((Iterator) this.iteratorList.get(this.currentIndex)).remove();
	}
	
	/**
	 * @see java.lang.Object#toString()
	 */
	public final String toString() {
		return new StringBuffer(150)
		.append("LoopingIteratorChain [originalLoops: ")
		.append(getOriginalLoops())
		.append("; iteratorList: ")
		.append(this.iteratorList).append("]").toString();
	}
	
}
