/*
 * Raw indexed storage that the array adapters read, write and size.
 */
package br.com.ixvatia.lexw.importacaosini.model.cache.collections;

public interface ArrayAdaptee {

	public int doSize();

	public Object doGet(int index);

	public Object doSet(int index, Object value);
}
