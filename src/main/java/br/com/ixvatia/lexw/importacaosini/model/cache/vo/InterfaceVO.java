/*
 * Contract for cached objects: each supplies the string key identifying it.
 */
package br.com.ixvatia.lexw.importacaosini.model.cache.vo;

public interface InterfaceVO
{
	public String getKey();
}
