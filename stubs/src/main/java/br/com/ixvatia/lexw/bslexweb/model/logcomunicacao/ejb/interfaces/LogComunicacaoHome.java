/*
 * Stand-in for the BsLexWeb application's remote home LogComunicacaoHome (that application's API
 * can't be had), looked up under java:comp/env/ejb/LogComunicacaoLocalRef.
 */
package br.com.ixvatia.lexw.bslexweb.model.logcomunicacao.ejb.interfaces;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface LogComunicacaoHome extends EJBHome {

    LogComunicacao create() throws CreateException, RemoteException;
}
