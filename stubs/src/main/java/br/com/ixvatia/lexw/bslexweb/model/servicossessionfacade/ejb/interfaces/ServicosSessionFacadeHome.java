/*
 * Stand-in for the BsLexWeb application's remote home ServicosSessionFacadeHome (that application's
 * API can't be had), looked up under java:comp/env/ejb/ServicosSessionFacadeRef.
 */
package br.com.ixvatia.lexw.bslexweb.model.servicossessionfacade.ejb.interfaces;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface ServicosSessionFacadeHome extends EJBHome {

    ServicosSessionFacade create() throws CreateException, RemoteException;
}
