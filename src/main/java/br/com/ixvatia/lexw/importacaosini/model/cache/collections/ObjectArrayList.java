package br.com.ixvatia.lexw.importacaosini.model.cache.collections;

import br.com.ixvatia.lexw.importacaosini.model.util.LangKit;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * List implementation on top of a copy of an Object[].
 * 
 */
public class ObjectArrayList extends AbstractListAdapter {

	/**
	 * Private copy of the constructor's array; iterators created here write into this copy.
	 */
	private Object[] src;
	
	/**
	 * List com o array inteiro
	 * 
	 * @param srcNovo
	 *            Array associado com a lista
	 */
	ObjectArrayList(final Object[] srcNovo) {
		this(srcNovo, 0);
	}
	
	/**
	 * List com um array a partir de um índice.
	 * 
	 * @param srcNovo
	 *            Array associado com a lista
	 * @param startIndex
	 *            Índice inicial para o List (começando em 0)
	 */
	ObjectArrayList(final Object[] srcNovo, final int startIndex) {
		this(srcNovo, startIndex, 0);
	}
	
	/**
	 * List entre 'startIndex' e 'endIndex'
	 * 
	 * @param srcNovo
	 *            Array associado com a lista
	 * @param startIndex
	 *            <tt>int</tt> 0-based, >= 0, inclusivo
	 * @param endIndex
	 *            <tt>int</tt> 0-based, >= -1, exclusivo; -1 para nenhum fim
	 */
	ObjectArrayList(final Object[] srcNovo, final int startIndex, final int endIndex) {
		super(startIndex, endIndex);
		
		// The caller's array is cloned, so later changes on either side do not affect the other.
		if (srcNovo != null) {
			this.src = srcNovo.clone();
		}
		
		super.adjustEndIndex();
	}
	
	/**
	 * @see br.com.ixvatia.lexw.importacaosini.model.cache.collections.AbstractListAdapter#doGet(int)
	 */
	protected final Object doGet(final int rawIndex) {
		return this.src[rawIndex];
	}
	
	/**
	 * @see br.com.ixvatia.lexw.importacaosini.model.cache.collections.AbstractListAdapter#doSize()
	 */
	protected final int doSize() {
		return this.src.length;
	}
	
	/**
	 * @see br.com.ixvatia.lexw.importacaosini.model.cache.collections.AbstractListAdapter#doSet(int,
	 *      java.lang.Object)
	 */
	protected final Object doSet(final int rawIndex, final Object obj) {
		// Returns the replaced element, as List.set requires.
		final Object result = this.src[rawIndex];
		this.src[rawIndex] = obj;
		return result;
	}
	
	/**
	 * @see java.util.List#iterator()
	 */
	public final Iterator iterator() {
		return new ObjectArrayIterator(this.src, getRawStartIndex(), getRawEndIndex());
	}
	
	/**
	 * @see java.util.Collection#toArray()
	 */
	public final Object[] toArray() {
		// Copies size() elements from the raw start; e.g. start 2 and size 5 copy src[2..6].
		final Object[] result = new Object[size()];
		System.arraycopy(this.src, getRawStartIndex(), result, 0, result.length);
		return result;
	}
	
	/**
	 * @see java.util.Collection#toArray(java.lang.Object[])
	 */
	public final Object[] toArray(final Object[] dest) {
		final int delta;
		if (dest == null) {
			delta = -1;
		} else {
			delta = dest.length - size();
		}
		// A null array is answered with a new array.
		if (dest == null) {
			return toArray();
		}
		if (delta < 0) {
			final Object[] result = (Object[]) Array.newInstance(dest.getClass().getComponentType(), size());
			System.arraycopy(this.src, getRawStartIndex(), result, 0, result.length);
			return result;
		}
		System.arraycopy(this.src, getRawStartIndex(), dest, 0, Math.min(dest.length, size()));
		// When dest is longer, the slots after the copied elements are cleared; e.g. length 8 and
		// size 5 null dest[5..7].
		if (delta != 0) {
			Arrays.fill(dest, dest.length - delta, dest.length, null);
		}
		return dest;
	}
	
	/**
	 * @see java.util.List#indexOf(java.lang.Object)
	 */
	public final int indexOf(final Object o) {
		final int len = getRawEndIndex();
		for (int i = getRawStartIndex(); i < len; i++) {
			if (LangKit.equals(o, this.src[i])) {
				return i - getRawStartIndex();
			}
		}
		return -1;
	}
	
	/**
	 * @see java.util.List#lastIndexOf(java.lang.Object)
	 */
	public final int lastIndexOf(final Object o) {
		for (int i = getRawEndIndex() - 1; i >= getRawStartIndex(); i--) {
			if (LangKit.equals(o, this.src[i])) {
				return i - getRawStartIndex();
			}
		}
		return -1;
	}
	
	/**
	 * @see java.util.List#listIterator(int)
	 */
	public final ListIterator listIterator(final int fromIndex) {
		// fromIndex is relative to this list; the iterator spans the whole list and is advanced to
		// fromIndex, e.g. raw start 2 and fromIndex 3 next return src[5].
		final ListIterator it = new ObjectArrayIterator(this.src, getRawStartIndex(), getRawEndIndex());
		for (int i = 0; i < fromIndex; i++) {
			it.next();
		}
		return it;
	}
	
	/**
	 * @see java.util.List#subList(int, int)
	 */
	public final List subList(final int fromIndex, final int toIndex) {
		// The end is capped at this list's raw end; e.g. start 2, raw end 7 and toIndex 10 give 7.
		// The new list clones src, so it is a copy, not a view.
		int end = getRawStartIndex() + toIndex;
		if (end > getRawEndIndex()) {
			end = getRawEndIndex();
		}
		return new ObjectArrayList(this.src, getRawStartIndex() + fromIndex, end);
	}
	
}
