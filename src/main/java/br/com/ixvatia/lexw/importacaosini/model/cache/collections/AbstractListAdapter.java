/*
 * Presents the raw slots from startIndex up to endIndex of a subclass's storage as a fixed-size
 * List, turning list positions into raw positions by adding startIndex. The subclass supplies
 * doSize, doGet and doSet, and must call adjustEndIndex() before the window has a usable size.
 * Reads and set() go through the window, while structural changes throw
 * UnsupportedOperationException. The exceptions are add and addAll of elements already present,
 * and remove of an absent element, which return false.
 */
package br.com.ixvatia.lexw.importacaosini.model.cache.collections;

import br.com.ixvatia.lexw.importacaosini.model.util.LangKit;

import java.util.AbstractList;
import java.util.Collection;
import java.util.Iterator;
import java.util.ListIterator;

public abstract class AbstractListAdapter extends AbstractList {
	
	private final int startIndex;
	/**
	 * Exclusive raw end; it is not final because adjustEndIndex() replaces the 0 placeholder with
	 * the real length.
	 */
	private int endIndex;
	private static final String NOT_IMPLEMENTED_YET = "Not implemented yet.";
	
	protected AbstractListAdapter() {
		this(0);
	}
	
    protected AbstractListAdapter(final int startIndexNovo) {
		this(startIndexNovo, 0);
	}
	
	protected AbstractListAdapter(final int startIndexNovo, final int endIndexNovo) {
		this.startIndex = startIndexNovo;
		this.endIndex = endIndexNovo;
	}
	
	/**
	 * Ajusta o indice final ao tamanho atual; zero significa "ate o fim".
	 */
	protected final void adjustEndIndex() {
		// Example: start 2, end 0 and doSize() 10 give end 10 and size() 8, while an explicit end
		// of 15 is clipped to 10. Once endIndex is non-zero, later calls can only shrink it and
		// never follow the storage as it grows.
		int len = doSize();
		if (endIndex == 0) {
			endIndex = len;
		} else {
			endIndex = Math.min(len, endIndex);
		}
	}
	
	protected abstract int doSize();
	
	protected abstract Object doGet(int rawIndex);
	
	protected abstract Object doSet(int rawIndex, Object element);

	public final int getRawStartIndex() {
		return startIndex;
	}

	public final int getRawEndIndex() {
		return endIndex;
	}

	protected final int toRawIndex(final int index) {
		final int result = startIndex + index;
		// Example with start 2 and end 10: index 0 maps to raw 2 and index 7 to raw 9, while index
		// 8 maps to raw 10 and is refused, as is any negative index.
		if (index < 0 || result >= endIndex) {
			throw new IndexOutOfBoundsException(
					"Check failed: [raw start index " + startIndex + "] <= [Index " + index + " (raw index " + result + ")] < [raw end index " + endIndex + "]");
		}
		return result;
	}

	protected final int fromRawIndex(final int rawIndex) {
		return rawIndex - startIndex;
	}

	/* (non-Javadoc)
	 * @see java.util.AbstractCollection#size()
	 */
	public final int size() {
		return endIndex - startIndex;
	}

	/* (non-Javadoc)
	 * @see java.util.AbstractCollection#isEmpty()
	 */
	public final boolean isEmpty() {
		if (endIndex == startIndex) {
            return true;
        }
		return false;
	}

	public final boolean contains(final Object o) {
		if (indexOf(o) != -1) {
            return true;
        }
		return false;
	}

	/* (non-Javadoc)
	 * @see java.util.AbstractCollection#toArray()
	 */
	public Object[] toArray() {
		int len = size();
		int rawIndex = startIndex;
		final Object[] result = new Object[len];
		for (int i=0; i<len; i++) {
			// Reads the window directly through doGet, skipping the per-call check of toRawIndex.
			result[i] = doGet(rawIndex++);
		}
		return result;
	}

	public final boolean add(final Object o) {
		// The list behaves as if it already holds every element it can accept: adding a present
		// element changes nothing and returns false, and anything else throws.
		if (contains(o)) {
            return false;
        }
		throw new UnsupportedOperationException("The element does not exist and cannot be added.");
	}

	public final boolean remove(final Object o) {
		if (!contains(o)) {
            return false;
        }
		throw new UnsupportedOperationException("The element exists and cannot be removed.");
	}
	
	public final boolean containsAll(final Collection c) {
		for (Iterator iter = c.iterator(); iter.hasNext(); ) {
			if (!contains(iter.next())) {
                return false;
            }
		}
		return true;
	}

	public final boolean addAll(final Collection c) {
		for (Iterator iter = c.iterator(); iter.hasNext(); ) {
			// Fails at the first element that is not present; when all are present, or the
			// collection is empty, nothing changes and false is returned.
			if (!contains(iter.next())) {
                throw new UnsupportedOperationException(
                        "The element does not exist and cannot be added.");
            }
		}
		return false;
	}

	public final boolean addAll(final int index, final Collection c) {
		throw new UnsupportedOperationException(NOT_IMPLEMENTED_YET);
	}

	public final boolean removeAll(final Collection c) {
		throw new UnsupportedOperationException(NOT_IMPLEMENTED_YET);
	}

	public final boolean retainAll(final Collection c) {
		throw new UnsupportedOperationException(NOT_IMPLEMENTED_YET);
	}

	public final void clear() {
		throw new UnsupportedOperationException(NOT_IMPLEMENTED_YET);
	}

	/* (non-Javadoc)
	 * @see java.util.AbstractList#get(int)
	 */
	public final Object get(final int index) {
		return doGet(toRawIndex(index));
	}

	/* (non-Javadoc)
	 * @see java.util.AbstractList#set(int, java.lang.Object)
	 */
	public final Object set(final int index, final Object element) {
		return doSet(toRawIndex(index), element);
	}

	public void add(final int index, final Object element) {
		throw new UnsupportedOperationException(NOT_IMPLEMENTED_YET);
	}

	public Object remove(final int index) {
		throw new UnsupportedOperationException(NOT_IMPLEMENTED_YET);
	}

	/* (non-Javadoc)
	 * @see java.util.AbstractList#indexOf(java.lang.Object)
	 */
	public int indexOf(final Object o) {
		final int end = endIndex;
		for (int rawIndex = startIndex; rawIndex < end; rawIndex++) {
			// Equality goes through LangKit.equals, and the raw hit is turned back into a list
			// position with fromRawIndex.
			if (LangKit.equals(o, doGet(rawIndex))) {
                return fromRawIndex(rawIndex);
            }
		}
		return -1;
	}

	public int lastIndexOf(final Object o) {
		// Scans the window backwards so the highest matching position wins.
		for (int rawIndex = endIndex-1; rawIndex >= startIndex; rawIndex--) {
			if (LangKit.equals(o, doGet(rawIndex))) {
                return fromRawIndex(rawIndex);
            }
		}
		return -1;
	}

	/* (non-Javadoc)
	 * @see java.util.AbstractList#listIterator()
	 */
	public final ListIterator listIterator() {
		return listIterator(0);
	}
}
