package br.com.ixvatia.lexw.importacaosini.model.importacao.ejb;

import javax.ejb.EJBLocalObject;

/**
 * Local view exposing only the dispatch method, so RemoteException is not declared.
 */
public interface ImportacaoSiniControlMLocal extends EJBLocalObject {
	
	/**
	 * Recebe a solicitação de execução de uma atividade.
	 * 
	 * @param parametro
	 *             O evento a ser executado.
	 */
	public void recebeChamadoRemoto(String parametro);
}
