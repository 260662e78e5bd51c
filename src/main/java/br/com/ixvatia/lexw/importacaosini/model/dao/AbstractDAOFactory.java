/*
 * Abstract factory for the six DAO interfaces. Callers get a concrete factory from one of the
 * static getDAOFactory methods and then ask it for the DAO they need.
 */
package br.com.ixvatia.lexw.importacaosini.model.dao;

import br.com.ixvatia.bsad.exception.IntegrationException;
import br.com.ixvatia.lexw.importacaosini.model.dao.interfaces.AjusteIntegracaoDAO;
import br.com.ixvatia.lexw.importacaosini.model.dao.interfaces.DossieDAO;
import br.com.ixvatia.lexw.importacaosini.model.dao.interfaces.EmailDAO;
import br.com.ixvatia.lexw.importacaosini.model.dao.interfaces.ImportacaoDAO;
import br.com.ixvatia.lexw.importacaosini.model.dao.interfaces.LogImportacaoDAO;
import br.com.ixvatia.lexw.importacaosini.model.dao.interfaces.WorkflowDAO;

public abstract class AbstractDAOFactory {

    public static final Integer SQL = new Integer(2);

    public abstract DossieDAO getDossieDAO() throws IntegrationException;

    public abstract ImportacaoDAO getImportacaoDAO() throws IntegrationException;

    public abstract LogImportacaoDAO getLogImportacaoDAO() throws IntegrationException;

    public abstract WorkflowDAO getWorkflowDAO() throws IntegrationException;

    public abstract EmailDAO getEmailDAO() throws IntegrationException;

    public abstract AjusteIntegracaoDAO getAjusteIntegracaoDAO() throws IntegrationException;

    /**
     * With no argument, the DB2 factory is returned.
     */
    public static AbstractDAOFactory getDAOFactory() {
        return new DB2DAOFactory();
    }

    /**
     * The selector is compared by value with SQL, so only 2 selects SQLDAOFactory and every other
     * number gets DB2. A null selector throws NullPointerException. Each call builds a new
     * factory.
     */
    public static AbstractDAOFactory getDAOFactory(Integer whichFactory) {
        return whichFactory.equals(SQL) ? new SQLDAOFactory() : new DB2DAOFactory();
    }
    
}
