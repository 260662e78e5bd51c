package br.com.ixvatia.lexw.importacaosini.model.dao.interfaces;

import br.com.ixvatia.bsad.exception.IntegrationException;

/**
 * Interface que representa os DAO's para operações de persistência no SQL na
 * base do BSLexWeb.
 */
public interface SQLDAO {

	/**
	 * Retorna a implementação do DAO de importação que efetua operações no
	 * banco SQL.
	 * 
	 * @return O objeto com as operações de acesso a dados da importação no SQL.
	 * @throws IntegrationException
	 */
	ImportacaoDAO getImportacaoDAO() throws IntegrationException;

}
