/*
 * Stand-in for the GerenciaWorkflow application's remote home GerenciaWorkflowHome (that
 * application's API can't be had), looked up under java:comp/env/ejb/GerenciaWorkflowRef.
 */
package br.com.ixvatia.lexw.gerenciaworkflow.model.gerencia.ejb.interfaces;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface GerenciaWorkflowHome extends EJBHome {

    GerenciaWorkflow create() throws CreateException, RemoteException;
}
