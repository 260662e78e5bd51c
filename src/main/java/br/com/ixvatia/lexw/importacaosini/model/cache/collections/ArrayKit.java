/*
 * Static helpers for arrays: building NamedPositions lookups, converting and de-duplicating int
 * data, concatenating, searching, summing, copying with resize, shifting elements in place and
 * reversing. Most methods return new arrays. insert() and remove() instead shift within the given
 * array, and the three-argument concat() forms fill the caller's dest.
 */
package br.com.ixvatia.lexw.importacaosini.model.cache.collections;

import java.lang.reflect.Array;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

public class ArrayKit {

	private ArrayKit() {
		super();
	}
	
	/**
	 * @param keys
	 * @return
	 */
	public static NamedPositions getBinarySearchNamedPositions(final Comparable[] keys) {
		return new BinarySearchNamedPositions(keys);
	}

	/**
	 * @param keys
	 * @return
	 */
	public static NamedPositions getHashedNamedPositions(final Comparable[] keys) {
		return new HashNamedPositions(keys);
	}

	/**
	 * Each element is cast to Number and truncated by intValue(); a non-Number element raises
	 * ClassCastException, and a null element raises NullPointerException.
	 */
	public static int[] asIntArray(final List numberList) {
		final int[] result = new int[numberList.size()];
		int i = 0;
		for (Iterator iter = numberList.iterator(); iter.hasNext(); ) {
			result[i++] = ((Number) iter.next()).intValue();
		}
		return result;
	}

	/**
	 * @param elements
	 * @return os elementos distintos, em ordem crescente
	 */
	public static int[] sortedSet(final int[] elements) {
		// TreeSet drops duplicates and sorts ascending, so {3, 1, 3} gives {1, 3}.
		final SortedSet sset = new TreeSet();
		for (int i=0; i<elements.length; i++) {
            sset.add(new Integer(elements[i]));
        }
		final int[] result = new int[sset.size()];
		int i = 0;
		for (Iterator iter = sset.iterator(); iter.hasNext(); ) {
			result[i++] = ((Integer) iter.next()).intValue();
		}
		return result;
	}

	public static final Object[] concat(final Object a, final Object b) {
		return concat(a, new Object[]{b});
	}

	public static final Object[] concat(final Object[] a, final Object b) {
		return concat(a, new Object[]{b});
	}

	public static final Object[] concat(final Object a, final Object[] b) {
		return concat(new Object[]{a}, b);
	}

	public static final Object[] concat(final Object[] a, final Object[] b) {
		return concat(a, b, new Object[a.length + b.length]);
	}

	public static final Object[] concat(final Object a, final Object[] b, final Object[] dest) {
		return concat(new Object[]{a}, b, dest);
	}

	/**
	 * dest must hold at least a.length + b.length slots; a is copied first, and b follows right
	 * after it.
	 */
	public static final Object[] concat(final Object[] a, final Object[] b, final Object[] dest) {
		int aLen = a.length;
		int bLen = b.length;
		System.arraycopy(a, 0, dest, 0, aLen);
		System.arraycopy(b, 0, dest, aLen, bLen);
		return dest;
	}

	/**
	 * Reflective form that also accepts primitive arrays; a, b and dest must be arrays whose
	 * component types System.arraycopy accepts together.
	 */
	public static final Object concat(final Object a, final Object b, final Object dest) {
		int aLen = Array.getLength(a);
		int bLen = Array.getLength(b);
		System.arraycopy(a, 0, dest, 0, aLen);
		System.arraycopy(b, 0, dest, aLen, bLen);
		return dest;
	}

	public static final int search(final int[] keys, final int key) {
		// Scans from the end, so the last match is returned: searching {5, 7, 5} for 5 gives 2.
		for (int i = keys.length - 1; i >= 0; i--) {
			if (key == keys[i]) {
                return i;
            }
		}
		return -1;
	}

	public static final int search(final Object[] keys, final Object key) {
		if (keys != null) {
			for (int i = keys.length - 1; i >= 0; i--) {
				// Identity comparison; searchEquals below uses equals() and matches null to null.
				if (key == keys[i]) {
                    return i;
                }
			}
			return -1;
		} else {
			return -1;
		}
	}

	public static final int searchEquals(final Object[] keys, final Object key) {
		if (keys != null) {
			for (int i = keys.length - 1; i >= 0; i--) {
				if ((key == null && keys[i] == null) || (key != null && key.equals(keys[i]))) {
                    return i;
                }
			}
			return -1;
		} else {
			return -1;
		}
	}

	public static long sum(final int[] src) {
		return sum(src, src.length);
	}

	public static long sum(final int[] src, final int len) {
		return sum(src, 0, len);
	}

	public static long sum(final int[] src, final int offset, int len) {
		// len becomes the exclusive end, so {1, 2, 3, 4} with offset 1 and len 2 sums 2 + 3 = 5.
		// The long accumulator keeps the total from overflowing int.
		len += offset;
		long result = 0;
		for (int i=offset; i<len; i++) {
			result += src[i];
		}
		return result;
	}

	public static final int[] clone(final int[] a) {
		return clone(a, a.length);
	}

	public static final int[] clone(final int[] a, final int currentSize) {
		return clone(a, currentSize, currentSize);
	}

	/**
	 * Copies the first currentSize items into a new array of length destLen, which must not be
	 * smaller. Extra slots stay zero: {1, 2, 3} with destLen 5 and currentSize 2 gives {1, 2, 0,
	 * 0, 0}.
	 */
	public static final int[] clone(final int[] a, final int destLen, final int currentSize) {
		final int[] nKeys = new int[destLen];
		System.arraycopy(a, 0, nKeys, 0, currentSize);
		return nKeys;
	}

	public static final byte[] clone(final byte[] a) {
		return clone(a, a.length);
	}

	public static final byte[] clone(final byte[] a, final int currentSize) {
		return clone(a, currentSize, currentSize);
	}

	public static final byte[] clone(final byte[] a, final int destLen, final int currentSize) {
		final byte[] nKeys = new byte[destLen];
		System.arraycopy(a, 0, nKeys, 0, currentSize);
		return nKeys;
	}

	public static final char[] clone(final char[] a) {
		return clone(a, a.length);
	}

	public static final char[] clone(final char[] a, final int currentSize) {
		return clone(a, currentSize, currentSize);
	}

	public static final char[] clone(final char[] a, final int destLen, final int currentSize) {
		final char[] nKeys = new char[destLen];
		System.arraycopy(a, 0, nKeys, 0, currentSize);
		return nKeys;
	}

	public static final String[] clone(final String[] a) {
		final String[] nArray = new String[a.length];
		System.arraycopy(a, 0, nArray, 0, a.length);
		return nArray;
	}

	public static final Object[] clone(final Object[] a) {
		return clone(a, a.length);
	}

	public static final Object[] clone(final Object[] a, final int currentSize) {
		return clone(a, currentSize, currentSize);
	}

	public static final Object[] clone(final Object[] a, final int destLen, final int currentSize) {
		final Object[] nArray = new Object[destLen];
		System.arraycopy(a, 0, nArray, 0, currentSize);
		return nArray;
	}

	public static final int[] makeRoom(final int[] a, final int len, final int currentSize) {
		final int[] nArray = new int[len];
		System.arraycopy(a, 0, nArray, 0, currentSize);
		return nArray;
	}

	public static final void insert(final Object a, final int index, final int count) {
		// Shifts items right by count inside a, losing the last count items, and the opened slots
		// keep their old values. For example, {a, b, c, d, e} with index 1 and count 2 copies 2
		// items and gives {a, b, c, b, c}.
		final int copyCount = Array.getLength(a) - index - count;
		System.arraycopy(a, index, a, index + count, copyCount);
	}

	public static final void remove(final Object a, final int index, final int count) {
		// Shifts items left by count, leaving the last count slots unchanged: {a, b, c, d, e} with
		// index 1 and count 2 gives {a, d, e, d, e}.
		final int copyCount = Array.getLength(a) - index - count;
		System.arraycopy(a, index + count, a, index, copyCount);
	}

	public static int[] reverse(final int[] src) {
		int len = src.length;
		final int[] result = new int[len];
		// len now walks down from the last slot while i walks up, so {1, 2, 3} becomes {3, 2, 1}.
		len--;
		for (int i = 0; i < src.length; i++) {
			result[len--] = src[i];
		}
		return result;
	}

	public static byte[] reverse(final byte[] src) {
		int len = src.length;
		final byte[] result = new byte[len];
		len--;
		for (int i = 0; i < src.length; i++) {
			result[len--] = src[i];
		}
		return result;
	}

	/**
	 * @param count
	 * @param obj
	 * @return
	 */
	public static Object shuffle(final int count, final Object obj) {
		Object a = new Object[]{"a", new Object[]{"b", new Object[]{"c", obj}}, new Integer(1)};
		a = new Object[]{"1", new Object[]{"2", new Object[]{a}}, new Integer(9)};
		// Each pass wraps the current a in a new two-element array whose second item is another
		// array holding the same a. Nesting therefore deepens by count levels, and the inner
		// references are shared rather than copied.
		for (int i = 0; i < count; i++) {
			a = new Object[]{a, new Object[]{a}};
		}
		return a;
	}
}
