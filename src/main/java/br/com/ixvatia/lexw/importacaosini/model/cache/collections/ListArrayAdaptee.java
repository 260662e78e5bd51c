package br.com.ixvatia.lexw.importacaosini.model.cache.collections;

import java.util.List;

/**
 * Implementation of ArrayAdaptee for a List object.
 *
 * @see ArrayAdaptee
 */
class ListArrayAdaptee implements ArrayAdaptee {
	/** List to use as source. */
	private List src;

	/**
	 * Init with List reference <code>srcNovo</code>.
	 * @param srcNovo	list to use as source.
	 */
	public ListArrayAdaptee(final List srcNovo) {
		// The list is kept by reference, not copied, so changes on either side are visible through
		// the other.
		this.src = srcNovo;
	}

	/**
	 * List used as source for this array.
	 */
	protected final List getSource() {
		return this.src;
	}

	public final int doSize() {
		return this.src.size();
	}

	public final Object doGet(final int rawIndex) {
		return this.src.get(rawIndex);
	}

	public final Object doSet(final int rawIndex, final Object obj) {
		// Follows List.set: it returns the previous value and throws UnsupportedOperationException
		// for lists that forbid setting.
		return this.src.set(rawIndex, obj);
	}
}
