package br.com.ixvatia.lexw.importacaosini.model.cache.collections;

/**
 * Implementação padronizada para ListIterators, favorecendo desempenho e
 * facilidade de manutenção.
 * 
 */
class ListIteratorAdapter extends AbstractListIteratorAdapter {

	/**
	 * Elements are read and written through this adaptee without a copy, so doSet changes the
	 * adaptee itself.
	 */
	private ArrayAdaptee adaptee;
	
	/**
	 * ListIterator com a lista inteira
	 * 
	 * @param adapteeNovo
	 *            "Collection" com elementos
	 */
	ListIteratorAdapter(final ArrayAdaptee adapteeNovo) {
		this(adapteeNovo, 0);
	}
	
	/**
	 * ListIterator a partir de um 'startIndex'
	 * 
	 * @param adapteeNovo
	 *            "Collection" com elementos
	 * @param startIndex
	 *            <tt>int</tt> 0-based, >= 0, inclusivo
	 */
	ListIteratorAdapter(final ArrayAdaptee adapteeNovo, final int startIndex) {
		this(adapteeNovo, startIndex, 0);
	}
	
	/**
	 * ListIterator entre 'startIndex' e 'endIndex'
	 * 
	 * @param adapteeNovo
	 *            "Collection" com elementos
	 * @param startIndex
	 *            <tt>int</tt> 0-based, >= 0, inclusivo
	 * @param endIndex
	 *            <tt>int</tt> 0-based, >= -1, exclusivo; -1 para nenhum fim
	 */
	ListIteratorAdapter(final ArrayAdaptee adapteeNovo, final int startIndex,
			final int endIndex) {
		super(startIndex, endIndex);
		// Fields can only be set after super(...) returns, so the end index is adjusted here, once
		// doSize() can reach the adaptee.
		this.adaptee = adapteeNovo;
		adjustEndIndex();
	}
	
	/**
	 * @see br.com.ixvatia.lexw.importacaosini.model.cache.collections.AbstractListIteratorAdapter#doSize()
	 */
	protected final int doSize() {
		// This is the adaptee's full size, not the size of the start/end window.
		return adaptee.doSize();
	}
	
	/**
	 * @see br.com.ixvatia.lexw.importacaosini.model.cache.collections.AbstractListIteratorAdapter#doGet(int)
	 */
	protected final Object doGet(final int rawIndex) {
		return this.adaptee.doGet(rawIndex);
	}
	
	/**
	 * @see br.com.ixvatia.lexw.importacaosini.model.cache.collections.AbstractListIteratorAdapter#doSet(int,
	 *      java.lang.Object)
	 */
	protected final void doSet(final int rawIndex, final Object obj) {
		this.adaptee.doSet(rawIndex, obj);
	}
	
}
