package br.com.ixvatia.lexw.importacaosini.model.importacao.ejb;

import br.com.ixvatia.bsad.exception.IntegrationException;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Controlador de comandos sobre Importação de Arquivo.
 */
public interface ImportacaoSiniControlM
  extends EJBObject {

  /**
   * Nome JNDI do Redirect para ImportacaoSiniControlM.
   */
  public final static String NOME_JNDI = "java:comp/env/ejb/ImportacaoSiniControlMRemoteRef";

  /**
   * Método acionado pelo Control-M.
   *
   * @param classe
   * @throws RemoteException
   */
  public void recebeChamadoRemoto(String classe) throws RemoteException;
  
  /**
   * Executa limpeza dos Caches do sistema.
   * 
   * @throws RemoteException
   */
  public void executarLimparCache()
    throws RemoteException;

  
  /**
   * Método de Controle de Execução de Transferencia do Arquivo SINI.
   *
   * @throws RemoteException
   * @throws IntegrationException
   */
  public void executarVerificacaoTransferenciaSini()
    throws RemoteException, IntegrationException;

  /**
   * Método de Controle de Execução de Transferência do Arquivo SISE.
   *
   * @throws RemoteException
   * @throws IntegrationException
   */
  public void executarVerificacaoTransferenciaSise()
    throws RemoteException, IntegrationException;


}
