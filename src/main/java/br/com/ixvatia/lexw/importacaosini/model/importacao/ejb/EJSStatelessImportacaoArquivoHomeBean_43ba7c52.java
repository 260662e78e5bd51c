package br.com.ixvatia.lexw.importacaosini.model.importacao.ejb;

import com.ibm.ejs.container.EJSHome;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.RemoveException;

/**
 * Home bean behind the local home wrapper: create_Local hands out the local business wrapper; a
 * stateless bean has no key, so remove(Object) always fails.
 */
public class EJSStatelessImportacaoArquivoHomeBean_43ba7c52 extends EJSHome
{
    public ImportacaoArquivoSessionFacadeLocal create_Local() throws CreateException, RemoteException
    {
        return criarWrapper(new EJSLocalStatelessImportacaoArquivo_43ba7c52());
    }

    public void remove(Object primaryKey) throws RemoteException, RemoveException
    {
        throw new RemoveException("Session bean sem chave primaria");
    }
}
