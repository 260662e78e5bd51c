/*
 * Factory chosen by getDAOFactory(SQL). It can supply only the import DAO. Asking for any of the
 * other five DAOs fails at once with the unchecked UnsupportedOperationException rather than
 * IntegrationException, so callers cannot use it for dossier, log, workflow, e-mail or adjustment
 * access.
 */
package br.com.ixvatia.lexw.importacaosini.model.dao;

import br.com.ixvatia.bsad.exception.IntegrationException;
import br.com.ixvatia.lexw.importacaosini.model.dao.impl.ImportacaoDAOSQL;
import br.com.ixvatia.lexw.importacaosini.model.dao.interfaces.AjusteIntegracaoDAO;
import br.com.ixvatia.lexw.importacaosini.model.dao.interfaces.DossieDAO;
import br.com.ixvatia.lexw.importacaosini.model.dao.interfaces.EmailDAO;
import br.com.ixvatia.lexw.importacaosini.model.dao.interfaces.ImportacaoDAO;
import br.com.ixvatia.lexw.importacaosini.model.dao.interfaces.LogImportacaoDAO;
import br.com.ixvatia.lexw.importacaosini.model.dao.interfaces.SQLDAO;
import br.com.ixvatia.lexw.importacaosini.model.dao.interfaces.WorkflowDAO;

/**
 * Fábrica de DAOs para SQL-Server
 */
public class SQLDAOFactory extends AbstractDAOFactory implements SQLDAO {

    /**
     * Public constant holding a JDBC data source name in the java:comp/env JNDI namespace.
     */
    public static final String SQL_DATASOURCE = "java:comp/env/jdbc/dsApplicationSQLRef";

    @Override
    public DossieDAO getDossieDAO() throws IntegrationException {
        throw new UnsupportedOperationException();
    }

    @Override
    public ImportacaoDAO getImportacaoDAO() throws IntegrationException {
        // The only supported getter. It returns a new ImportacaoDAOSQL on each call.
        return new ImportacaoDAOSQL();
    }

    @Override
    public LogImportacaoDAO getLogImportacaoDAO() throws IntegrationException {
        throw new UnsupportedOperationException();
    }

    @Override
    public WorkflowDAO getWorkflowDAO() throws IntegrationException {
        throw new UnsupportedOperationException();
    }

    @Override
    public EmailDAO getEmailDAO() throws IntegrationException {
        throw new UnsupportedOperationException();
    }

    @Override
    public AjusteIntegracaoDAO getAjusteIntegracaoDAO() throws IntegrationException {
        throw new UnsupportedOperationException();
    }

}
