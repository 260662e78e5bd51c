package br.com.ixvatia.lexw.importacaosini.model.cache.collections;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Wraps an iterator with an optional limit on elements read and an optional number of elements
 * skipped first.
 */
class ConstrainedIterator implements Iterator {

	public static final String LIMIT_EXCEEDED = "Limit exceeded.";

	/** iterator to read from. */
	private Iterator it;

	/** limit on the number of elements to receive. */
	private int limit;

	/**
	 * Constructor.
	 *
	 * @param itNovo iterator to check.
	 */
	ConstrainedIterator(final Iterator itNovo) {
		this(itNovo, 0);
	}

	/**
	 * Constructor.
	 *
	 * @param itNovo iterator to read from.
	 * @param limitNovo number of elements to limit reading (and navigate).
	 */
	ConstrainedIterator(final Iterator itNovo, final int limitNovo) {
		this(itNovo, limitNovo, 0);
	}

	/**
	 * Constructor.
	 *
	 * @param itNovo iterator to read from.
	 * @param limitNovo number of elements to limit reading (and navigate).
	 * @param offsetNovo number of elements to move forward before starting to read.
	 */
	ConstrainedIterator(final Iterator itNovo, final int limitNovo, final long offsetNovo) {
		it = itNovo;
		if (limitNovo < 0)
			throw new IllegalArgumentException("'limit' must be non-negative.");
		limit = limitNovo;
		// The limit is stored plus one so that 0 can mean unlimited and 1 exhausted. Limit 2 is
		// stored as 3, and after two next() calls it is 1, so hasNext() returns false.
		if (limitNovo != 0)
			limit = limitNovo + 1;

		// Skipping consumes elements of the wrapped iterator right away.
		if (offsetNovo != 0)
			skip(offsetNovo);
	}

	/**
	 * Skips <code>offset</code> elements from current position.
	 *
	 * @param offset number of positions to move forward from current position,
	 * 		with offset > 0 (no error occurs for offset <=0). May be more than
	 * 		number of remaining elements in the underlying iterator.
	 * @return long how many positions have been jumped (0 if offset was not positive). It may be less than offset
	 * 		if number of remaining elements in the underlying iterator is less than offset.
	 */
	public final long skip(long offset) {
		if (offset < 1)
			return 0;

		final long origOffset = offset;
		while (offset-- != 0 && it.hasNext())
			it.next();
		// A full run leaves offset at -1, hence the extra -1. Offset 3 with three elements left
		// returns 3; with one left, offset ends at 1 and the result is 1.
		return origOffset - offset - 1;
	}

	/**
	 * Iterator.hasNext().
	 *
	 * @return	false if limit has already been reached. true if limit has not been reached and underlying iterator has more elements.
	 * @see java.util.Iterator#hasNext()
	 */
	public final boolean hasNext() {
		return ((limit != 0) && (limit <= 1)) ? false : it.hasNext();
	}

	/**
	 * Iterator.next().
	 *
	 * @return element returned by iterator.
	 * @see java.util.Iterator#next()
	 */
	public final Object next() {
		// Thrown on reaching the limit even if the wrapped iterator still has elements.
		if (limit == 1)
			throw new NoSuchElementException(LIMIT_EXCEEDED);

		final Object result = it.next();
		if (limit > 1)
			limit--;
		return result;
	}

	/**
	 * Iterator.remove().
	 *
	 * @see java.util.Iterator#remove()
	 */
	public final void remove() {
		// Removal goes to the wrapped iterator and does not change the remaining limit.
		it.remove();
	}
}
