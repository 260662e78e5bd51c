/*
 * Stand-in for the maker's framework class br.com.ixvatia.bsad.base.model.SessionFacadeBase
 * (the framework can't be had): base of the session and message-driven beans, with entry/exit logging
 * and the session bean life cycle.
 */
package br.com.ixvatia.bsad.base.model;

import javax.ejb.CreateException;
import javax.ejb.SessionContext;

import org.apache.log4j.Logger;

public abstract class SessionFacadeBase {

    private SessionContext sessionContext;

    protected void beginMethod(Logger logger, String method) {
        logger.debug("Inicio " + method);
    }

    protected void endMethod(Logger logger, String method) {
        logger.debug("Fim " + method);
    }

    public SessionContext getSessionContext() {
        return sessionContext;
    }

    public void setSessionContext(SessionContext sessionContext) {
        this.sessionContext = sessionContext;
    }

    public void ejbCreate() throws CreateException {
    }

    public void ejbActivate() {
    }

    public void ejbPassivate() {
    }

    public void ejbRemove() {
    }
}
