/*
 * Bidirectional ListIterator over the raw positions from startIndex up to endIndex of a subclass's
 * storage, reading and writing through doGet and doSet. The cursor index holds a raw position, so
 * nextIndex() and previousIndex() report raw positions rather than offsets from startIndex. set()
 * writes to the slot last returned by next() or previous(), and add and remove always throw. An
 * end of 0 means the whole storage; it stays 0, leaving hasNext() false, until adjustEndIndex()
 * resolves it.
 */
package br.com.ixvatia.lexw.importacaosini.model.cache.collections;

import br.com.ixvatia.lexw.importacaosini.model.util.Restartable;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public abstract class AbstractListIteratorAdapter implements ListIterator, Restartable {
	
	private int startIndex, index, endIndex;
	/**
	 * lastWasBackwards tells lastIndex() which side of the cursor the last returned element sits
	 * on; moved records whether any element has been returned, which set() requires.
	 */
	private boolean lastWasBackwards, moved;

	protected AbstractListIteratorAdapter() {
		this(0);
	}

	/**
	 * @param startIndexNovo
	 */
	protected AbstractListIteratorAdapter(final int startIndexNovo) {
		this(startIndexNovo, 0);
	}
	
	/**
	 * @param startIndexNovo
	 * @param endIndexNovo
	 */
	protected AbstractListIteratorAdapter(final int startIndexNovo, final int endIndexNovo) {
		this.startIndex = startIndexNovo;
		this.endIndex = endIndexNovo;
		this.index = startIndexNovo;
	}
	
	protected abstract int doSize();
	
	protected abstract Object doGet(int index);

	protected abstract void doSet(int index, Object value);
	
	/**
	 * Ajusta o indice final ao tamanho atual; zero significa "ate o fim".
	 */
	protected final void adjustEndIndex() {
		final int len = doSize();
		if (endIndex == 0) {
			endIndex = len;
		} else {
			endIndex = Math.min(len, endIndex);
		}
	}

	public final void restart() {
		if (index != startIndex) {
			index = startIndex;
			lastWasBackwards = true;
		}
	}
	
	public final int lastIndex() {
		// Example: from index 3, next() returns slot 3 and leaves index at 4, so lastIndex() is 3;
		// previous() then returns slot 3 and leaves index at 3, and lastIndex() is again 3.
		int pIndex = index;
		if (!lastWasBackwards) {
            pIndex = index - 1;
        }
		return pIndex;
	}

	public final int nextIndex() {
		return index;
	}

	public final boolean hasNext() {
		if (index < endIndex) {
            return true;
        }
		return false;
	}

	public final Object next() {
		if (index >= endIndex) {
            throw new NoSuchElementException(index + " >= " + endIndex);
        }
		lastWasBackwards = false;
		moved = true;
		return doGet( index++ );
	}

	public final int previousIndex() {
		return index - 1;
	}

	public final boolean hasPrevious() {
		if (startIndex < index) {
            return true;
        }
		return false;
	}

	public final Object previous() {
		if (startIndex >= index) {
            throw new IndexOutOfBoundsException(startIndex + " >= " + index);
        }
		lastWasBackwards = true;
		moved = true;
		return doGet( --index );
	}

	public final void remove() {
		throw new UnsupportedOperationException("This iterator is backed by an Object array, which does not support removals.");
	}

	public final void set(final Object o) {
		if (!moved) {
            throw new IllegalStateException(("Neither 'next()' nor 'previous()' have been called."));
        }
		doSet(lastIndex(), o);
	}

	public final void add(final Object o) {
		throw new UnsupportedOperationException("This iterator is backed by an Object array, which does not support additions.");
	}
}
