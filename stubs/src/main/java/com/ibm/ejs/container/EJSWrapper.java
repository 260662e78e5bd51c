/*
 * Stand-in for WebSphere's com.ibm.ejs.container.EJSWrapper (WebSphere can't be had):
 * base of the generated remote wrappers, with the EJBObject methods they don't generate.
 */
package com.ibm.ejs.container;

import java.rmi.RemoteException;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;

public abstract class EJSWrapper extends EJSWrapperBase implements EJBObject {

    public EJBHome getEJBHome() throws RemoteException {
        throw new RemoteException("Sem home nesta visao");
    }

    public Object getPrimaryKey() throws RemoteException {
        throw new RemoteException("Bean de sessao sem chave");
    }

    public void remove() throws RemoteException, RemoveException {
    }

    public Handle getHandle() throws RemoteException {
        throw new RemoteException("Sem handle nesta visao");
    }

    public boolean isIdentical(EJBObject outro) throws RemoteException {
        return outro == this;
    }
}
