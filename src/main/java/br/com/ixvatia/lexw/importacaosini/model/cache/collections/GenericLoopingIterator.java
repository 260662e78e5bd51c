package br.com.ixvatia.lexw.importacaosini.model.cache.collections;

import br.com.ixvatia.lexw.importacaosini.model.util.Restartable;

import java.util.Iterator;

/**
 * Implementation of AbstractLoopingIterator for Iterators implementing Restartable objects.
 *
 * @see AbstractLoopingIterator
 * @see Restartable
 */
class GenericLoopingIterator extends AbstractLoopingIterator {
	private Iterator iterator;

	/**
	 * Initiates iterator reference and saves parameter loops, used only to instantiate AbstractLoopingIterator.
	 */
	GenericLoopingIterator(final Iterator iteratorNovo, final int loops) {
		// super(loops) must come first, so the Restartable check runs only after the base class is
		// built.
		super(loops);
		this.iterator = iteratorNovo;
		if (!(iteratorNovo instanceof Restartable))
			throw new IllegalArgumentException("Parameter 'iterator' must implement interface 'Restartable'.");
	}

	/**
	 * True when the current pass is exhausted.
	 */
	public final boolean eol() {
		return !this.iterator.hasNext();
	}

	protected final boolean doHasNext() {
		return this.iterator.hasNext();
	}

	/**
	 * The cast cannot fail, because the constructor rejects iterators that are not Restartable.
	 */
	protected final void doRestart() {
		((Restartable) this.iterator).restart();
	}

	public final Object next() {
		return this.iterator.next();
	}

	public final void remove() {
		this.iterator.remove();
	}
}
