package br.com.ixvatia.lexw.importacaosini.model.dao.interfaces;

import br.com.ixvatia.bsad.exception.IntegrationException;

/**
 * Interface que representa os DAO's para operacoes de persistencia no DB2 na
 * base do legado.
 */
public interface DB2DAO {

	/**
	 * Retorna a implementacao do DAO de Dossie que efetua operacoes no banco
	 * DB2.
	 * 
	 * @return O objeto com as operacoes de acesso a dados do Dossie no DB2.
	 * @throws IntegrationException
	 */
	DossieDAO getDossieDAO() throws IntegrationException;

	/**
	 * Retorna a implementacao do DAO de Importacao que efetua operacoes no
	 * banco DB2.
	 * 
	 * @return O objeto com as operacoes de acesso a dados da Importacao no DB2.
	 * @throws IntegrationException
	 */
	ImportacaoDAO getImportacaoDAO() throws IntegrationException;

	/**
	 * Retorna a implementacao do DAO de Log de Importacao que efetua operacoes
	 * no banco DB2.
	 * 
	 * @return O objeto com as operacoes de acesso a dados do Log de Importacao
	 *         no DB2.
	 * @throws IntegrationException
	 */
	LogImportacaoDAO getLogImportacaoDAO() throws IntegrationException;

	/**
	 * Retorna a implementacao do DAO de Workflow que efetua operacoes no banco
	 * DB2.
	 * 
	 * @return O objeto com as operacoes de acesso a dados do Workflow no DB2.
	 * @throws IntegrationException
	 */
	WorkflowDAO getWorkflowDAO() throws IntegrationException;

}
