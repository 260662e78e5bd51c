package br.com.ixvatia.lexw.importacaosini.model.cache.collections;

import java.lang.reflect.Array;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * Implements a (Java Collections style) List object, using any array-like object as desired as the source.
 * Changes to the array are reflected in List and vice-versa; basically, wherever list goes, array follows beneath.
 * Functionality allows portions of the array to be considered.
 * 
 * @see AbstractListAdapter
 */
class ListAdapter extends AbstractListAdapter {
	private ArrayAdaptee src;

	/**
	 * Init the object passing ArrayAdaptee <code>adaptee</code> as reference, and adjusting <code>initialIndex</code> and
	 * <code>endIndex</code>.
	 * @param adaptee	ArrayAdaptee to act as source for List this object acts as.
	 * @param initialIndex	index within <code>adaptee</code> to consider as start of array for List this object exercises.
	 * 						If <code>initialIndex</code> is greater than the actual number of elements in source or negative,
	 * 						results are undefined.
	 * @param endIndex	index within <code>adaptee</code> to consider as end (exclusive) of array for List this object exercises.
	 * 						If <code>endIndex</code> is greater than the actual number of elements in source, results are undefined.
	 * @see CollectionKit#asList(ArrayAdaptee, int, int)
	 */
	ListAdapter(final ArrayAdaptee adaptee, final int initialIndex, final int endIndex) {
		super(initialIndex, endIndex);
		this.src = adaptee;
		// Runs after src is set, because doSize() reads src and would throw NullPointerException
		// before the assignment.
		super.adjustEndIndex();
	}

	/**
	 * Gets source array for this List.
	 */
	protected final ArrayAdaptee getSource() {
		// Returns the whole adaptee, without this list's start and end window.
		return this.src;
	}

	/**
	 * @see AbstractListAdapter#doSize()
	 */
	protected final int doSize() {
		return this.src.doSize();
	}

	/**
	 * @see AbstractListAdapter#doGet(int)
	 */
	protected final Object doGet(final int rawIndex) {
		return this.src.doGet(rawIndex);
	}

	/**
	 * @see AbstractListAdapter#doSet(int, Object)
	 */
	protected final Object doSet(final int rawIndex, final Object obj) {
		return this.src.doSet(rawIndex, obj);
	}

	/**
	 * @see ListIteratorAdapter#ListIteratorAdapter(ArrayAdaptee, int, int)
	 * @see Iterator
	 */
	public final Iterator iterator() {
		// Iteration is bounded by this list's raw window, not by the whole adaptee.
		return new ListIteratorAdapter(this.src, getRawStartIndex(), getRawEndIndex());
	}

	/**
	 * @see List
	 */
	public final Object[] toArray(final Object[] a) {
		// Elements are copied into a when it fits, otherwise into a new array of a's component type.
		final Object[] all = toArray();
		final Object[] r = a.length >= all.length ? a
				: (Object[]) Array.newInstance(a.getClass().getComponentType(), all.length);
		System.arraycopy(all, 0, r, 0, all.length);
		if (r.length > all.length) {
			r[all.length] = null;
		}
		return r;
	}

	/**
	 * @see ListIteratorAdapter#ListIteratorAdapter(ArrayAdaptee, int, int)
	 */
	public final ListIterator listIterator(final int index) {
		// index is relative to this list and is converted to a raw adaptee index. The iterator spans
		// the whole window and is advanced to index.
		final int rawIndex = (index == size()) ? getRawEndIndex() : toRawIndex(index);
		final ListIterator it = new ListIteratorAdapter(this.src, getRawStartIndex(), getRawEndIndex());
		for (int i = getRawStartIndex(); i < rawIndex; i++) {
			it.next();
		}
		return it;
	}

	/**
	 * @see List
	 */
	public final List subList(final int fromIndex, final int toIndex) {
		// The sublist shares the same adaptee, so changes through either one reach the source.
		return new ListAdapter(this.src, toRawIndex(fromIndex), toRawIndex(toIndex));
	}
}
