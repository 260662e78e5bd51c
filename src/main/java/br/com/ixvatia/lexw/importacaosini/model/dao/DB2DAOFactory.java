/*
 * Concrete factory that returns the DB2 implementation of every DAO interface declared by
 * AbstractDAOFactory. It keeps no state of its own, and each getter constructs a new DAO on every
 * call. Any IntegrationException thrown by a DAO constructor passes straight to the caller.
 * getDAOFactory returns this factory by default, and also for any selector other than SQL.
 */
package br.com.ixvatia.lexw.importacaosini.model.dao;

import br.com.ixvatia.bsad.exception.IntegrationException;
import br.com.ixvatia.lexw.importacaosini.model.dao.impl.AjusteIntegracaoDB2DAO;
import br.com.ixvatia.lexw.importacaosini.model.dao.impl.DossieDAODB2;
import br.com.ixvatia.lexw.importacaosini.model.dao.impl.EmailDAODB2;
import br.com.ixvatia.lexw.importacaosini.model.dao.impl.ImportacaoDAODB2;
import br.com.ixvatia.lexw.importacaosini.model.dao.impl.LogImportacaoDAODB2;
import br.com.ixvatia.lexw.importacaosini.model.dao.impl.WorkflowDAODB2;
import br.com.ixvatia.lexw.importacaosini.model.dao.interfaces.AjusteIntegracaoDAO;
import br.com.ixvatia.lexw.importacaosini.model.dao.interfaces.DB2DAO;
import br.com.ixvatia.lexw.importacaosini.model.dao.interfaces.DossieDAO;
import br.com.ixvatia.lexw.importacaosini.model.dao.interfaces.EmailDAO;
import br.com.ixvatia.lexw.importacaosini.model.dao.interfaces.ImportacaoDAO;
import br.com.ixvatia.lexw.importacaosini.model.dao.interfaces.LogImportacaoDAO;
import br.com.ixvatia.lexw.importacaosini.model.dao.interfaces.WorkflowDAO;

public class DB2DAOFactory extends AbstractDAOFactory implements DB2DAO {

    @Override
    public DossieDAO getDossieDAO() throws IntegrationException {
        // Each call returns a separate instance, so a caller that needs the same DAO across
        // several steps must keep the reference itself.
        return new DossieDAODB2();
    }

    @Override
    public ImportacaoDAO getImportacaoDAO() throws IntegrationException {
        return new ImportacaoDAODB2();
    }

    @Override
    public LogImportacaoDAO getLogImportacaoDAO() throws IntegrationException {
        return new LogImportacaoDAODB2();
    }

    @Override
    public WorkflowDAO getWorkflowDAO() throws IntegrationException {
        return new WorkflowDAODB2();
    }

    @Override
    public EmailDAO getEmailDAO() throws IntegrationException {
        return new EmailDAODB2();
    }

    @Override
    public AjusteIntegracaoDAO getAjusteIntegracaoDAO() throws IntegrationException {
        return new AjusteIntegracaoDB2DAO();
    }
    
}
