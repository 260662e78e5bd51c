/*
 * Shows another ArrayAdaptee in a different order: position i reads and writes the source at
 * index[i]. The size is taken from the source, so the index array is read at every position below
 * that size.
 */
package br.com.ixvatia.lexw.importacaosini.model.cache.collections;

/**
 * Implementação de ArrayAdaptee que enderaça um outro ArrayAdaptee.
 * 
 */
class ReorderedArrayAdaptee implements ArrayAdaptee {

	private ArrayAdaptee src;
	private int[] index;
	
	ReorderedArrayAdaptee(final ArrayAdaptee srcNovo, final int[] indexNovo) {
		super();
		
		this.src = srcNovo;
		this.index = indexNovo;
	}
	
	/**
	 * @see br.com.ixvatia.lexw.importacaosini.model.cache.collections.ArrayAdaptee#doSize()
	 */
	public final int doSize() {
		return this.src.doSize();
	}
	
	/**
	 * @see br.com.ixvatia.lexw.importacaosini.model.cache.collections.ArrayAdaptee#doGet(int)
	 */
	public final Object doGet(final int rawIndex) {
		// With index {2, 0, 1}, doGet(0) returns src.doGet(2).
		return this.src.doGet(this.index[rawIndex]);
	}
	
	/**
	 * @see br.com.ixvatia.lexw.importacaosini.model.cache.collections.ArrayAdaptee#doSet(int,
	 *      java.lang.Object)
	 */
	public final Object doSet(final int rawIndex, final Object obj) {
		return this.src.doSet(this.index[rawIndex], obj);
	}
	
}
