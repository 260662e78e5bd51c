/*
 * Adapts a subclass's prepare, fetch, remove and close hooks to Iterator, so hasNext() may be
 * called any number of times while doPrepareNext() runs only once per element. next() consumes the
 * prepared answer and then calls doNext(). next() and remove() log an IOException from their hook
 * and rethrow it as IllegalStateException. With closeWhenDone, the first false from
 * doPrepareNext() closes the iterator, and once closed, hasNext() answers false without touching
 * the hooks.
 */
package br.com.ixvatia.lexw.importacaosini.model.cache.collections;

import br.com.ixvatia.bsad.exception.IntegrationException;
import br.com.ixvatia.lexw.importacaosini.model.util.LoggerUtil;

import java.io.IOException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class AbstractIteratorAdapter implements Iterator {
	
	/**
	 * prepareCalled marks a cached preparedHasNext that next() has not yet consumed; closed guards
	 * doClose() and stops further preparation.
	 */
	private boolean closed, closeWhenDone, preparedHasNext, prepareCalled;

	/**
	 * @param closeWhenDone1 fecha o iterador automaticamente quando nao houver mais elementos
	 */
	public AbstractIteratorAdapter(boolean closeWhenDone1) {
		this.closeWhenDone = closeWhenDone1;
	}
	
	protected abstract boolean doPrepareNext();
	
	protected abstract Object doNext() throws IOException;
	
	protected abstract void doRemove() throws IOException;
	
	protected abstract void doClose();
	
	/**
	 * Prepara o proximo elemento uma unica vez; o resultado fica guardado ate ser consumido.
	 */
	private boolean hasNextInternal(final boolean consumeNext) {
		boolean result;
		// Reuse the cached answer; a consuming call clears the cache so the following hasNext()
		// prepares a fresh element.
		if (prepareCalled) {
			prepareCalled = !consumeNext;
			return preparedHasNext;
		}
		result = false;
		if (!closed) {
			result = doPrepareNext();
		}
		if (closeWhenDone && !result && !closed) {
			close();
		}
		prepareCalled = !consumeNext;
		preparedHasNext = result;
		return result;
	}

	/* (non-Javadoc)
	 * @see java.util.Iterator#hasNext()
	 */
	public final boolean hasNext() {
		boolean check = false;
		if (!closed) {
			check = hasNextInternal(false);
		}
		return check;
	}

	/* (non-Javadoc)
	 * @see java.util.Iterator#next()
	 */
	public final Object next() {
		if (!hasNextInternal(true)) {
			throw new NoSuchElementException();
		}
		try {
			return doNext();
		} catch (IOException e) {
			LoggerUtil.fatal("Erro ao next", e);
			throw new IllegalStateException(e);
		}
	}

	/* (non-Javadoc)
	 * @see java.util.Iterator#remove()
	 */
	public final void remove() {
		try {
			doRemove();
		} catch (IOException e) {
			LoggerUtil.fatal("Erro ao next", e);
			throw new IllegalStateException(e);
		}
	}
	
	public final void close() {
		if (closed) {
			return;
		}
		
		// Set before doClose() so that a re-entrant or later close() returns early and doClose()
		// runs at most once.
		closed = true;
		doClose();
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#finalize()
	 */
	protected final void finalize() throws IntegrationException {
		try {
			if (closeWhenDone && !closed) close();
			super.finalize();
		} catch (Throwable e) {
			LoggerUtil.fatal("Erro ao next", e);
			throw new IntegrationException(e.getMessage());
		}
	}
}
