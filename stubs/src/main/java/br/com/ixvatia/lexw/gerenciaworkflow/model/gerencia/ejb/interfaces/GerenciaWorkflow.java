/*
 * Stand-in for the GerenciaWorkflow application's remote interface GerenciaWorkflow (that
 * application's API can't be had): the reserve workflow service this project feeds with the SINI
 * details. Its working replacement is ..ejb.impl.GerenciaWorkflowBean.
 */
package br.com.ixvatia.lexw.gerenciaworkflow.model.gerencia.ejb.interfaces;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.EJBObject;

import br.com.ixvatia.bsad.exception.IntegrationException;
import br.com.ixvatia.lexw.gerenciaworkflow.model.vo.WorkflowVO;

public interface GerenciaWorkflow extends EJBObject {

    /** Processes the workflows and returns them with the processing situation of each claim set. */
    Collection<WorkflowVO> gerenciarWorkflow(Collection<WorkflowVO> workflows) throws RemoteException, IntegrationException;

    /** Records the recipients of the e-mail of the workflow's turn. */
    void gravarDestinatariosGiroWorkflow(WorkflowVO workflow) throws RemoteException, IntegrationException;

    /** Turns the dossier's new-reserve workflow into a reserve workflow. */
    void transformarNovaReservaEmReserva(String numeroDossie) throws RemoteException, IntegrationException;
}
