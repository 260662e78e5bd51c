package br.com.ixvatia.lexw.importacaosini.model.importacao.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Remote home of the control bean; create can fail with RemoteException as well as
 * CreateException.
 */
public interface ImportacaoSiniControlMHome extends EJBHome {
	/**
	 * Método create.
	 * 
	 * @return br.com.ixvatia.lexw.importacaosini.model.importacao.ejb.ImportacaoSiniControlM
	 * @throws java.rmi.RemoteException
	 *             A exceção de remota.
	 * @throws javax.ejb.CreateException
	 *             A exceção de criar.
	 */
	public br.com.ixvatia.lexw.importacaosini.model.importacao.ejb.ImportacaoSiniControlM 
	create()
		throws CreateException, RemoteException;
}
