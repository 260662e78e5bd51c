/*
 * Local home whose create() hands same-JVM callers a CacheLocal instance.
 */
package br.com.ixvatia.lexw.importacaosini.model.cache.generico.ejb;

public interface CacheLocalHome extends javax.ejb.EJBLocalHome {
	public CacheLocal create() throws javax.ejb.CreateException;
}
