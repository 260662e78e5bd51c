package br.com.ixvatia.lexw.importacaosini.model.importacao.ejb;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * Local home of the control bean; create returns the local view and declares only CreateException.
 */
public interface ImportacaoSiniControlMLocalHome extends EJBLocalHome {
	/**
	 * Método create.
	 * 
	 * @return br.com.ixvatia.lexw.importacaosini.model.importacao.ejb.ImportacaoSiniControlMLocal
	 * @throws javax.ejb.CreateException
	 *             A exceção de criar.
	 */
	public ImportacaoSiniControlMLocal
	create() throws CreateException;

}
