/*
 * Stand-in for the BsLexWeb application's remote interface ServicosSessionFacade (that application's
 * API can't be had): BsLexWeb's e-mail, user and department services. Its working replacement is
 * ..ejb.impl.ServicosSessionFacadeBean.
 */
package br.com.ixvatia.lexw.bslexweb.model.servicossessionfacade.ejb.interfaces;

import java.rmi.RemoteException;
import java.util.List;

import javax.ejb.EJBObject;

import br.com.ixvatia.bsad.exception.IntegrationException;
import br.com.ixvatia.lexw.bslexweb.model.vo.DepartamentoVO;
import br.com.ixvatia.lexw.bslexweb.model.vo.EmailVO;
import br.com.ixvatia.lexw.bslexweb.model.vo.UsuarioVO;

public interface ServicosSessionFacade extends EJBObject {

    /** The sender address of the system's e-mails. */
    String consultaEmailSistema() throws RemoteException, IntegrationException;

    void enviarEmail(EmailVO email) throws RemoteException, IntegrationException;

    /** The user of the given person code, or null when there is none. */
    UsuarioVO consultarUsuarioDoAdvogado(Long codigoAdvogado) throws RemoteException, IntegrationException;

    /** The users of the technical area of the given line of business. */
    List<UsuarioVO> consultarUsuarioRamos(Integer codigoRamo) throws RemoteException, IntegrationException;

    /** The department of the given code, or null when there is none. */
    DepartamentoVO consultaDepartamentoParaModuloDossie(String codigoDepartamento) throws RemoteException, IntegrationException;
}
