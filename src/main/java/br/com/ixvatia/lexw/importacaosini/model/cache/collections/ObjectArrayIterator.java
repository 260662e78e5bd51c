package br.com.ixvatia.lexw.importacaosini.model.cache.collections;

/**
 * Implementação de ListIterator para arrays de Objects.
 * 
 */
class ObjectArrayIterator extends AbstractListIteratorAdapter {

	/**
	 * The array is not copied, so doSet writes into the caller's array.
	 */
	private Object[] src;
	
	/**
	 * ListIterator com o array de objetos inteiro
	 * 
	 * @param srcNovo
	 *            Array de objetos
	 */
	ObjectArrayIterator(final Object[] srcNovo) {
		this(srcNovo, 0, 0);
	}
	
	/**
	 * ListIterator a partir de um 'startIndex'
	 * 
	 * @param srcNovo
	 *            Array de objetos
	 * @param startIndex
	 *            <tt>int</tt> 0-based, >= 0, inclusivo
	 */
	ObjectArrayIterator(final Object[] srcNovo, final int startIndex) {
		this(srcNovo, startIndex, 0);
	}
	
	/**
	 * ListIterator entre 'startIndex' e 'endIndex'
	 * 
	 * @param srcNovo
	 *            Array de objetos
	 * @param startIndex
	 *            <tt>int</tt> 0-based, >= 0, inclusivo
	 * @param endIndex
	 *            <tt>int</tt> 0-based, >= -1, exclusivo; -1 para nenhum fim
	 */
	ObjectArrayIterator(final Object[] srcNovo, final int startIndex, final int endIndex) {
		super(startIndex, endIndex);
		
		// src must be assigned before adjustEndIndex(), because super(...) runs before any field
		// here is set and doSize() reads src.length.
		this.src = srcNovo;
		super.adjustEndIndex();
	}
	
	/**
	 * @see br.com.ixvatia.lexw.importacaosini.model.cache.collections.AbstractListIteratorAdapter#doSize()
	 */
	protected final int doSize() {
		return this.src.length;
	}
	
	/**
	 * @see br.com.ixvatia.lexw.importacaosini.model.cache.collections.AbstractListIteratorAdapter#doGet(int)
	 */
	protected final Object doGet(final int rawIndex) {
		// rawIndex is an index into the whole array, not one relative to the start index.
		return this.src[rawIndex];
	}
	
	/**
	 * @see br.com.ixvatia.lexw.importacaosini.model.cache.collections.AbstractListIteratorAdapter#doSet(int,
	 *      java.lang.Object)
	 */
	protected final void doSet(final int rawIndex, final Object obj) {
		this.src[rawIndex] = obj;
	}
	
}
