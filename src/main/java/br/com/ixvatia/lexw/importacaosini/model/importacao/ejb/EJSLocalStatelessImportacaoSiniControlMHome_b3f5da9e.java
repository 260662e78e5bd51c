/*
 * Local home wrapper for ImportacaoSiniControlM: create and remove each route one call through the
 * container to the home bean class EJSStatelessImportacaoSiniControlMHomeBean_b3f5da9e. Each call
 * borrows an EJSDeployedSupport and passes JACC arguments only when the container requires them.
 * It obtains the bean from preInvoke and invokes it, and finally calls postInvoke and hands the
 * support object back. Both container calls use method index 0 for create and index 1 for remove.
 */
package br.com.ixvatia.lexw.importacaosini.model.importacao.ejb;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.RemoveException;

public class EJSLocalStatelessImportacaoSiniControlMHome_b3f5da9e extends EJSLocalWrapper implements ImportacaoSiniControlMLocalHome
{
     public ImportacaoSiniControlMLocal create()
         throws CreateException
    {
        // The support object is taken before the try block so that both finally blocks can pass it
        // to postInvoke and return it.
        EJSDeployedSupport __s = container.getEJSDeployedSupport(this);
        Object[] __jaccParms = null;
        ImportacaoSiniControlMLocal __result = null;
        try
        {
             if (container.doesJaccNeedsEJBArguments(this))
               __jaccParms = new Object[0];

            EJSStatelessImportacaoSiniControlMHomeBean_b3f5da9e __EjbRef = (EJSStatelessImportacaoSiniControlMHomeBean_b3f5da9e) container.preInvoke(this, 0, __s, __jaccParms);

             // The local business interface comes from the home bean's create_Local; __result
             // keeps its initial null unless this assignment completes.
             __result = __EjbRef.create_Local();

        }
        catch (CreateException ex)
        {
            __s.setCheckedException(ex);
            throw ex;
        }
        catch (RemoteException ex)
        {
            __s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {                                 
            // Runtime failures from preInvoke or create_Local are caught here and recorded as
            // unchecked; no throw follows in this method.
            __s.setUncheckedLocalException(ex);              
        }
        finally
        {
            try
            {
                container.postInvoke(this, 0, __s );
            }
            catch(RemoteException ex)
            {
                __s.setUncheckedLocalException(ex);
            }
            finally
            {
                // this is always run so that the instance goes back to the
                // pool even if there's an exception.
                container.putEJSDeployedSupport(__s); 
            }
        }
        return __result;
    }
     public void remove(Object primaryKey) throws RemoveException, EJBException
    {
        EJSDeployedSupport __s = container.getEJSDeployedSupport(this);
        Object[] __jaccParms = null;
        try
        {

            if (container.doesJaccNeedsEJBArguments(this))
            {
              __jaccParms = new Object[1]; __jaccParms[0] = primaryKey;
            }

            EJSStatelessImportacaoSiniControlMHomeBean_b3f5da9e __EjbRef = (EJSStatelessImportacaoSiniControlMHomeBean_b3f5da9e) container.preInvoke(this, 1, __s, __jaccParms);

             // The primary key is passed to the home bean unchanged.
             __EjbRef.remove(primaryKey); 

        }
        catch (RemoveException ex)
        {
            // RemoveException is the declared checked exception, so it is recorded as checked and
            // rethrown.
            __s.setCheckedException(ex);
            throw ex;
        }
        catch (EJBException ex)
        {
            __s.setUncheckedLocalException(ex);
        }
        catch (RemoteException ex)
        {
            __s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {                                 
            __s.setUncheckedLocalException(ex);              
        }
        finally
        {
            try
            {
                // Index 1 pairs this call with the preInvoke for remove, and it runs even when
                // remove failed.
                container.postInvoke(this, 1, __s );
            }
            catch(RemoteException ex)
            {
                __s.setUncheckedLocalException(ex);
            }
            finally
            {
                // this is always run so that the instance goes back to the
                // pool even if there's an exception.
                container.putEJSDeployedSupport(__s); 
            }
        }
    }
}
