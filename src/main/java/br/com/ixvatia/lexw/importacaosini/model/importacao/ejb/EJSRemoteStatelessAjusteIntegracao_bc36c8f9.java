/*
 * Routes each remote call of the AjusteIntegracao interface into an AjusteIntegracaoBean through
 * the container inherited from EJSWrapper. Every method follows one sequence: borrow an
 * EJSDeployedSupport, pack the arguments only if JACC authorization needs them, call preInvoke
 * with that method's index to get the bean instance, delegate, record any exception on the support
 * object, then call postInvoke with the same index and hand the support object back. Each method
 * uses its own index, from 0 to 4, and that index must stay paired between preInvoke and
 * postInvoke.
 */
package br.com.ixvatia.lexw.importacaosini.model.importacao.ejb;

import br.com.ixvatia.bsad.exception.IntegrationException;
import br.com.ixvatia.lexw.importacaosini.model.vo.AjusteIntegracaoVO;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

import java.rmi.RemoteException;

import javax.ejb.EJBException;
import javax.ejb.SessionContext;

/**
 * Holds no state of its own. Per-call data lives in the EJSDeployedSupport borrowed inside each
 * method, and the container reference comes from EJSWrapper.
 */
public class EJSRemoteStatelessAjusteIntegracao_bc36c8f9
   extends EJSWrapper
   implements AjusteIntegracao {

    public EJSRemoteStatelessAjusteIntegracao_bc36c8f9()
       throws java.rmi.RemoteException {
        super();

    }

    public br.com.ixvatia.lexw.importacaosini.model.vo.AjusteIntegracaoVO processarAjusteIntegracao(br.com.ixvatia.lexw.importacaosini.model.vo.AjusteIntegracaoVO objeto)
       throws java.rmi.RemoteException,
       br.com.ixvatia.bsad.exception.IntegrationException {
        // Support object for this single invocation. It carries the exception status into
        // postInvoke and is handed back to the container in the innermost finally, whatever path
        // the call takes.
        final EJSDeployedSupport ivSupport = container
          .getEJSDeployedSupport(this);
        Object[] ivCallParameters = null;
        br.com.ixvatia.lexw.importacaosini.model.vo.AjusteIntegracaoVO ivReturn = null;
        try {
            // The argument array is built only when the container reports that JACC needs EJB
            // arguments, so preInvoke receives either [objeto] or null.
            if (container.doesJaccNeedsEJBArguments(this)) {
                ivCallParameters = new Object[1];
                ivCallParameters[0] = objeto;
            }

            // Index 0 identifies processarAjusteIntegracao to the container, and preInvoke returns
            // the bean instance that serves this call.
            final AjusteIntegracaoBean beanRef = (AjusteIntegracaoBean) container
              .preInvoke(this, 0, ivSupport, ivCallParameters);
            ivReturn = beanRef.processarAjusteIntegracao(objeto);
        } catch (java.rmi.RemoteException rex) {
            ivSupport.setUncheckedException(rex);
            return ivReturn;
        } catch (br.com.ixvatia.bsad.exception.IntegrationException rex) {
            // The business exception is recorded as checked on the support object before
            // postInvoke runs, and it is then rethrown to the caller unchanged.
            ivSupport.setCheckedException(rex);
            throw rex;
        } catch (Throwable th) {
            ivSupport.setUncheckedException(th);
            // Any other failure, including runtime exceptions and errors, is recorded as unchecked
            // and reaches the client wrapped in a RemoteException whose cause is the original
            // throwable.
            throw new java.rmi.RemoteException("bean method raised unchecked exception", th);
        } finally {
            // postInvoke must see the same index that preInvoke saw. The nested finally puts the
            // support object back even if postInvoke itself throws.
            try {
                container.postInvoke(this, 0, ivSupport);
            } finally {
                container.putEJSDeployedSupport(ivSupport);
            }
        }

        // Reached only when the bean call completed normally and the container cleanup has
        // finished.
        return ivReturn;

    }

    /**
     * Lifecycle call forwarded under index 1. Because there are no parameters, the JACC array is
     * empty rather than null when the container asks for arguments.
     */
    public void ejbActivate()
       throws javax.ejb.EJBException, java.rmi.RemoteException {
        final EJSDeployedSupport ivSupport = container
          .getEJSDeployedSupport(this);
        Object[] ivCallParameters = null;
        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                ivCallParameters = new Object[0];
            }

            final AjusteIntegracaoBean beanRef = (AjusteIntegracaoBean) container
              .preInvoke(this, 1, ivSupport, ivCallParameters);
            beanRef.ejbActivate();
        } catch (javax.ejb.EJBException rex) {
            ivSupport.setUncheckedException(rex);
            return;
        } catch (java.rmi.RemoteException rex) {
            ivSupport.setUncheckedException(rex);
            return;
        } catch (Throwable th) {
            ivSupport.setUncheckedException(th);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", th);
        } finally {
            try {
                container.postInvoke(this, 1, ivSupport);
            } finally {
                container.putEJSDeployedSupport(ivSupport);
            }
        }

    }

    /**
     * Same forwarding as ejbActivate, but under index 2 and delegating to the bean's ejbPassivate.
     */
    public void ejbPassivate()
       throws javax.ejb.EJBException, java.rmi.RemoteException {
        final EJSDeployedSupport ivSupport = container
          .getEJSDeployedSupport(this);
        Object[] ivCallParameters = null;
        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                ivCallParameters = new Object[0];
            }

            final AjusteIntegracaoBean beanRef = (AjusteIntegracaoBean) container
              .preInvoke(this, 2, ivSupport, ivCallParameters);
            beanRef.ejbPassivate();
        } catch (javax.ejb.EJBException rex) {
            ivSupport.setUncheckedException(rex);
            return;
        } catch (java.rmi.RemoteException rex) {
            ivSupport.setUncheckedException(rex);
            return;
        } catch (Throwable th) {
            ivSupport.setUncheckedException(th);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", th);
        } finally {
            try {
                container.postInvoke(this, 2, ivSupport);
            } finally {
                container.putEJSDeployedSupport(ivSupport);
            }
        }

    }

    /**
     * Index 3 forwards ejbRemove. An EJBException from the bean is recorded on the support object
     * as unchecked, like the other unchecked failures.
     */
    public void ejbRemove()
       throws javax.ejb.EJBException, java.rmi.RemoteException {
        final EJSDeployedSupport ivSupport = container
          .getEJSDeployedSupport(this);
        Object[] ivCallParameters = null;
        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                ivCallParameters = new Object[0];
            }

            final AjusteIntegracaoBean beanRef = (AjusteIntegracaoBean) container
              .preInvoke(this, 3, ivSupport, ivCallParameters);
            beanRef.ejbRemove();
        } catch (javax.ejb.EJBException rex) {
            ivSupport.setUncheckedException(rex);
            return;
        } catch (java.rmi.RemoteException rex) {
            ivSupport.setUncheckedException(rex);
            return;
        } catch (Throwable th) {
            ivSupport.setUncheckedException(th);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", th);
        } finally {
            try {
                container.postInvoke(this, 3, ivSupport);
            } finally {
                container.putEJSDeployedSupport(ivSupport);
            }
        }

    }

    /**
     * Index 4, the highest in this wrapper. The session context is the single JACC argument and is
     * passed to the bean as received.
     */
    public void setSessionContext(javax.ejb.SessionContext sessionContext)
       throws javax.ejb.EJBException, java.rmi.RemoteException {
        final EJSDeployedSupport ivSupport = container
          .getEJSDeployedSupport(this);
        Object[] ivCallParameters = null;
        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                ivCallParameters = new Object[1];
                ivCallParameters[0] = sessionContext;
            }

            final AjusteIntegracaoBean beanRef = (AjusteIntegracaoBean) container
              .preInvoke(this, 4, ivSupport, ivCallParameters);
            beanRef.setSessionContext(sessionContext);
        } catch (javax.ejb.EJBException rex) {
            ivSupport.setUncheckedException(rex);
            return;
        } catch (java.rmi.RemoteException rex) {
            ivSupport.setUncheckedException(rex);
            return;
        } catch (Throwable th) {
            ivSupport.setUncheckedException(th);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", th);
        } finally {
            try {
                container.postInvoke(this, 4, ivSupport);
            } finally {
                container.putEJSDeployedSupport(ivSupport);
            }
        }

    }

}
