/*
 * Loops over all slots of an ArrayAdaptee from position 0, letting AbstractLoopingIterator restart
 * it. next() reads without a bounds check, so hasNext() must be called first, because that call is
 * what rewinds index at the end of each pass.
 */
package br.com.ixvatia.lexw.importacaosini.model.cache.collections;

class ArrayAdapteeLoopingIterator extends AbstractLoopingIterator {

	private ArrayAdaptee array;
	private int index;

	/**
	 * @param arrayNovo
	 * @param loops
	 */
	ArrayAdapteeLoopingIterator(final ArrayAdaptee arrayNovo, final int loops) {
		super(loops);
		this.array = arrayNovo;
	}

	public final boolean eol() {
		if (index >= array.doSize()) {
            return true;
        }
		return false;
	}

	protected final boolean doHasNext() {
		if (index < array.doSize()) {
            return true;
        }
		return false;
	}

	protected final void doRestart() {
		this.index = 0;
	}
	
	public final Object next() {
		return array.doGet( index++ );
	}

	public final void remove() {
		throw new IllegalStateException();
	}
}
