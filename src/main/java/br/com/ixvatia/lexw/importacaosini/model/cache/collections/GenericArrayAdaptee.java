package br.com.ixvatia.lexw.importacaosini.model.cache.collections;

import java.lang.reflect.Array;

/**
 * Implementation of ArrayAdaptee for an array of objects of any kind.
 * Does not project objects, but in runtime we do check the real type.
 *
 * @see ArrayAdaptee
 */
class GenericArrayAdaptee implements ArrayAdaptee {
	/** array reference. */
	private Object src;

	/**
	 * Init with array reference <code>srcNovo</code>.
	 * @param srcNovo - array reference. Must not be null.
	 */
	GenericArrayAdaptee(final Object srcNovo) {
		// A null srcNovo throws NullPointerException here. Primitive arrays are accepted, and
		// their elements are boxed on read.
		if (!srcNovo.getClass().isArray())
			throw new IllegalArgumentException("Parameter 'src' must be an array of some sort.");
		src = srcNovo;
	}

	public final int doSize() {
		return Array.getLength(src);
	}

	public final Object doGet(final int rawIndex) {
		return Array.get(src, rawIndex);
	}

	public final Object doSet(final int rawIndex, final Object obj) {
		final Object result = Array.get(src, rawIndex);
		// Array.set unboxes for primitive arrays and throws IllegalArgumentException on a type
		// mismatch. The previous value is returned.
		Array.set(src, rawIndex, obj);
		return result;
	}
}
