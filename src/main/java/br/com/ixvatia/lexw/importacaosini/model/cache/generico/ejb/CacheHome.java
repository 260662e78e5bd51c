/*
 * Remote home whose create() gives clients a Cache reference, or fails with CreateException or
 * RemoteException.
 */
package br.com.ixvatia.lexw.importacaosini.model.cache.generico.ejb;

public interface CacheHome extends javax.ejb.EJBHome {

	public Cache create() throws javax.ejb.CreateException,
			java.rmi.RemoteException;

}
