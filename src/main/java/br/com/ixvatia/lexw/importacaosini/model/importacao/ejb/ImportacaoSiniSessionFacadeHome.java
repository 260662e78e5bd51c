package br.com.ixvatia.lexw.importacaosini.model.importacao.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home para ImportacaoSiniSessionFacade.
 * 
 */
public interface ImportacaoSiniSessionFacadeHome extends EJBHome {
	/*
	 * Criação/obtenção da sessão através do objeto home Remote deste controle.
	 */
	ImportacaoSiniSessionFacade create() throws CreateException, RemoteException;
}
