/*
 * Stand-in for the BsLexWeb application's remote interface ExtratoBancarioRemote (that application's
 * API can't be had): BsLexWeb's bank statement service. Its working replacement is
 * ..ejb.impl.ExtratoBancarioRemoteBean.
 */
package br.com.ixvatia.lexw.bslexweb.model.extratobancario.ejb.interfaces;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

import br.com.ixvatia.bsad.exception.IntegrationException;

public interface ExtratoBancarioRemote extends EJBObject {

    /** Notifies the guarantees e-mails. */
    void notificarEmailGarantias() throws RemoteException, IntegrationException;
}
