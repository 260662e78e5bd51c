/*
 * Local home wrapper that routes create and remove calls through the EJB container to the home
 * bean class EJSStatelessImportacaoArquivoHomeBean_43ba7c52. Both methods follow the same order of
 * calls. They borrow an EJSDeployedSupport, build a JACC argument array only if the container asks
 * for one, and call preInvoke with a fixed method index to get the bean. They then invoke the
 * bean, and in nested finally blocks call postInvoke with the same index and hand the support
 * object back. The support object carries the call's outcome, checked or unchecked, from the catch
 * blocks to postInvoke.
 */
package br.com.ixvatia.lexw.importacaosini.model.importacao.ejb;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.RemoveException;

public class EJSLocalStatelessImportacaoArquivoHome_43ba7c52 extends EJSLocalWrapper implements ImportacaoArquivoSessionFacadeLocalHome
{
     /**
      * Method index 0 identifies create to the container and is passed to both preInvoke and
      * postInvoke, so the two calls must agree; remove uses index 1. __result starts as null and
      * is set only when create_Local returns.
      */
     public ImportacaoArquivoSessionFacadeLocal create()
         throws CreateException
    {
        EJSDeployedSupport __s = container.getEJSDeployedSupport(this);
        Object[] __jaccParms = null;
        ImportacaoArquivoSessionFacadeLocal __result = null;
        try
        {
             // create takes no parameters, so the JACC array is empty; when the container does not
             // need arguments, preInvoke receives null instead.
             if (container.doesJaccNeedsEJBArguments(this))
               __jaccParms = new Object[0];

            EJSStatelessImportacaoArquivoHomeBean_43ba7c52 __EjbRef = (EJSStatelessImportacaoArquivoHomeBean_43ba7c52) container.preInvoke(this, 0, __s, __jaccParms);

             __result = __EjbRef.create_Local();

        }
        catch (CreateException ex)
        {
            // CreateException is the one checked exception create declares, so it is marked as a
            // checked outcome on the support object and rethrown unchanged.
            __s.setCheckedException(ex);
            throw ex;
        }
        catch (RemoteException ex)
        {
            // Java allows this catch only because something in the try block declares
            // RemoteException; for this local call it is recorded as unchecked instead of being
            // rethrown here.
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
                // Runs after both success and failure, with the same support object given to
                // preInvoke, so the container ends the call with whatever outcome was recorded.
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
              // The primary key, the only parameter, takes position 0 of the JACC array.
              __jaccParms = new Object[1]; __jaccParms[0] = primaryKey;
            }

            EJSStatelessImportacaoArquivoHomeBean_43ba7c52 __EjbRef = (EJSStatelessImportacaoArquivoHomeBean_43ba7c52) container.preInvoke(this, 1, __s, __jaccParms);

             __EjbRef.remove(primaryKey); 

        }
        catch (RemoveException ex)
        {
            __s.setCheckedException(ex);
            throw ex;
        }
        catch (EJBException ex)
        {
            // EJBException gets the same treatment as any other Throwable: it is recorded as
            // unchecked and not rethrown by this method.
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
