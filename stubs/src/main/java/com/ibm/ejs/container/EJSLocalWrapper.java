/*
 * Stand-in for WebSphere's com.ibm.ejs.container.EJSLocalWrapper (WebSphere can't be had):
 * base of the generated local wrappers and local homes, with the EJBLocalObject methods they don't generate.
 */
package com.ibm.ejs.container;

import javax.ejb.EJBException;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;
import javax.ejb.RemoveException;

public abstract class EJSLocalWrapper extends EJSWrapperBase implements EJBLocalObject {

    public EJBLocalHome getEJBLocalHome() {
        throw new EJBException("Sem home nesta visao");
    }

    public Object getPrimaryKey() {
        throw new EJBException("Bean de sessao sem chave");
    }

    public void remove() throws RemoveException {
    }

    public boolean isIdentical(EJBLocalObject outro) {
        return outro == this;
    }
}
