/*
 * Maps a name to its index in the constructor's array by sorting (name, index) pairs once and
 * binary-searching them; a missing name gives -1.
 */
package br.com.ixvatia.lexw.importacaosini.model.cache.collections;

import java.util.Arrays;

class BinarySearchNamedPositions implements NamedPositions {

	private final KeyAndPosition[] kp;

	/**
	 * @param names
	 */
	BinarySearchNamedPositions(final Comparable[] names) {
		final KeyAndPosition[] orderedNames = new KeyAndPosition[names.length];
		for (int i = 0; i < orderedNames.length; i++) {
			orderedNames[i] = new KeyAndPosition(names[i], i);
		}
		Arrays.sort(orderedNames);
		kp = orderedNames;
	}

	/* (non-Javadoc)
	 * @see br.com.ixvatia.lexw.importacaosini.model.cache.collections.NamedPositions#getPosition(java.lang.Object)
	 */
	public int getPosition(final Object name) {
		// Arrays.binarySearch compares each KeyAndPosition against the bare name; when names
		// repeat, any one of their positions may be returned.
		int pos = java.util.Arrays.binarySearch(kp, name);
		int posRet = -1;
		if (pos >= 0) {
            posRet = kp[pos].getPosition();
        }
		return posRet;
	}
}
