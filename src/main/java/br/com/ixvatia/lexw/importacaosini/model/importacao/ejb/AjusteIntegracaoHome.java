/*
 * EJB home for the adjustment bean; create() returns its remote AjusteIntegracao interface.
 */
package br.com.ixvatia.lexw.importacaosini.model.importacao.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface AjusteIntegracaoHome extends EJBHome {
	
	public AjusteIntegracao create() throws CreateException, RemoteException; 
	
}
