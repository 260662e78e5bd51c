package br.com.ixvatia.lexw.importacaosini.model.cache.collections;

/**
 * Object to help in the sorting process. Related to Comparable <code>key</code>, keeping its position within the object's collection
 * (i.e., the order it was found in).
 * 
 */
class KeyAndPosition implements Comparable {
	/**
	 * Only key decides ordering. position records where the item was found, so sorted results can
	 * be mapped back to the original items.
	 */
	private final Comparable key;
	private final int position;

	/**
	 * Init.
	 */
	KeyAndPosition(final Comparable keyNovo, final int positionNovo) {
		key = keyNovo;
		position = positionNovo;
	}

	/**
	 * Returns the position of key within its sorted object.
	 */
	public int getPosition() {
		return position;
	}

	/**
	 * Compare keys.
	 * 
	 * @see Comparable#compareTo(Object)
	 */
	public int compareTo(final Object o) {
		// Comparing with anything but a KeyAndPosition throws ClassCastException, and a null key
		// throws NullPointerException.
		return this.key.compareTo(((KeyAndPosition) o).key);
	}
}
