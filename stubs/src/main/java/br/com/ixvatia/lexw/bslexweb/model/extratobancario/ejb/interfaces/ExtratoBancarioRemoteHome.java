/*
 * Stand-in for the BsLexWeb application's remote home ExtratoBancarioRemoteHome (that application's
 * API can't be had), looked up under java:comp/env/ejb/ExtratoBancarioRemoteRef.
 */
package br.com.ixvatia.lexw.bslexweb.model.extratobancario.ejb.interfaces;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface ExtratoBancarioRemoteHome extends EJBHome {

    ExtratoBancarioRemote create() throws CreateException, RemoteException;
}
