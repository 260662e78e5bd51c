package br.com.ixvatia.lexw.importacaosini.model.importacao.ejb;

import br.com.ixvatia.bsad.exception.IntegrationException;
import br.com.ixvatia.lexw.importacaosini.model.vo.AjusteIntegracaoVO;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote interface; the lifecycle methods of SessionBean are not part of this type.
 */
public interface AjusteIntegracao extends EJBObject {

	/**
	 * Realiza o ajuste de integracao
	 * 
	 * @return AjusteIntegracaoVO VO que contem o dossie e texto de rejeicao
	 *         alteradado.
	 * @throws RemoteException
	 * @throws IntegrationException
	 */
	public abstract AjusteIntegracaoVO processarAjusteIntegracao(AjusteIntegracaoVO ajuste) throws RemoteException, IntegrationException;
}
