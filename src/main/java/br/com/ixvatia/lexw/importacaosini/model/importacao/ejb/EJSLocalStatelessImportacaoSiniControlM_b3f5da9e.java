/*
 * Local business wrapper that forwards recebeChamadoRemoto and its single String argument to an
 * ImportacaoSiniControlMBean instance obtained from the container under method index 0. It takes
 * the support object, calls preInvoke, invokes the bean, and then calls postInvoke and releases
 * the support object in nested finally blocks.
 */
package br.com.ixvatia.lexw.importacaosini.model.importacao.ejb;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;

import java.rmi.RemoteException;

public class EJSLocalStatelessImportacaoSiniControlM_b3f5da9e extends EJSLocalWrapper implements ImportacaoSiniControlMLocal
{
     /**
      * This method declares no checked exception, so nothing is marked as checked. Every failure,
      * including a RemoteException from the container calls, is recorded as unchecked and not
      * rethrown here.
      */
     public void recebeChamadoRemoto(String parametro) 
    {
        EJSDeployedSupport __s = container.getEJSDeployedSupport(this);
        Object[] __jaccParms = null;
        try
        {

            if (container.doesJaccNeedsEJBArguments(this))
            {
              __jaccParms = new Object[1]; __jaccParms[0] = parametro;
            }

            ImportacaoSiniControlMBean __EjbRef = (ImportacaoSiniControlMBean) container.preInvoke(this, 0, __s, __jaccParms);

             __EjbRef.recebeChamadoRemoto(parametro); 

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
                // Index 0 matches the preInvoke call, and this runs after both success and
                // failure.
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
    }
}
