/*
 * Stand-in for the BsLexWeb application's remote interface LogComunicacao (that application's API
 * can't be had): BsLexWeb's log of the communications with other systems. Its working replacement is
 * ..ejb.impl.LogComunicacaoBean.
 */
package br.com.ixvatia.lexw.bslexweb.model.logcomunicacao.ejb.interfaces;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

import br.com.ixvatia.bsad.exception.IntegrationException;
import br.com.ixvatia.lexw.bslexweb.model.vo.LogComunicacaoVO;

public interface LogComunicacao extends EJBObject {

    /** Records the entry and returns its id. */
    Long inserirLogComunicacao(LogComunicacaoVO logComunicacao) throws RemoteException, IntegrationException;

    /** Stores the XML of the communicated object with the entry of the given id. */
    void inserirArquivo(Long codigoLog, String xml) throws RemoteException, IntegrationException;
}
