/*
 * Routes every remote call of the ImportacaoSiniSessionFacade interface into an
 * ImportacaoSiniSessionFacadeBean through the container inherited from EJSWrapper. Each of the ten
 * methods repeats one sequence: borrow an EJSDeployedSupport, pack the arguments only if JACC
 * needs them, call preInvoke with the method's own index (0 to 9) to get the bean instance,
 * delegate, record any exception on the support object, then call postInvoke with the same index
 * and hand the support object back. Methods that declare IntegrationException pass it through as a
 * checked exception, and any other unexpected failure reaches the client as a RemoteException.
 */
package br.com.ixvatia.lexw.importacaosini.model.importacao.ejb;

import br.com.ixvatia.bsad.exception.IntegrationException;
import br.com.ixvatia.lexw.bslexweb.model.vo.ImportacaoReservaPPVO;
import br.com.ixvatia.lexw.importacaosini.model.enums.PathFileServerEnum;
import br.com.ixvatia.lexw.importacaosini.model.vo.ArquivoSiniVO;
import br.com.ixvatia.lexw.importacaosini.model.vo.DetalheSiniVO;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

import java.io.File;
import java.rmi.RemoteException;
import java.util.List;

/**
 * Keeps no fields. The container comes from EJSWrapper, and each invocation's state lives in its
 * own borrowed support object, so calls share no data through this class.
 */
public class EJSRemoteStatelessImportacaoSini_cd050e0f
   extends EJSWrapper
   implements ImportacaoSiniSessionFacade {

    /**
     * Only delegates to the EJSWrapper constructor. The container reference that every method uses
     * is not set here.
     */
    public EJSRemoteStatelessImportacaoSini_cd050e0f()
       throws java.rmi.RemoteException {
        super();

    }

    /**
     * Index 0 forwards logarArquivo and returns the bean's Long without change.
     */
    @Override
    public Long logarArquivo(java.io.File arquivo, br.com.ixvatia.lexw.importacaosini.model.vo.ArquivoSiniVO arquivoSiniVO)
       throws br.com.ixvatia.bsad.exception.IntegrationException, java.rmi.RemoteException {
        final EJSDeployedSupport ivSupport = container
          .getEJSDeployedSupport(this);
        Object[] ivCallParameters = null;
        // Declared before the try block so that the return statement after the finally block can
        // read it. It stays null until a bean call completes.
        java.lang.Long ivReturn = null;
        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                // Slots follow parameter order. When JACC needs the arguments, the container sees
                // [arquivo, arquivoSiniVO]; otherwise it receives null.
                ivCallParameters = new Object[2];
                ivCallParameters[0] = arquivo;
                ivCallParameters[1] = arquivoSiniVO;
            }

            // preInvoke hands back the bean instance chosen for this call, cast to the bean class
            // so that its method can be called directly.
            final ImportacaoSiniSessionFacadeBean beanRef = (ImportacaoSiniSessionFacadeBean) container
              .preInvoke(this, 0, ivSupport, ivCallParameters);
            ivReturn = beanRef.logarArquivo(arquivo, arquivoSiniVO);
        } catch (br.com.ixvatia.bsad.exception.IntegrationException rex) {
            // IntegrationException is flagged as checked on the support object before postInvoke
            // runs, and it is then rethrown untouched.
            ivSupport.setCheckedException(rex);
            throw rex;
        } catch (java.rmi.RemoteException rex) {
            ivSupport.setUncheckedException(rex);
            return ivReturn;
        } catch (Throwable th) {
            ivSupport.setUncheckedException(th);
            // Runtime exceptions and errors are flagged as unchecked and wrapped, with the
            // original kept as the cause.
            throw new java.rmi.RemoteException("bean method raised unchecked exception", th);
        } finally {
            // The nested finally makes putEJSDeployedSupport run even when postInvoke throws, so
            // the borrowed support object is not lost.
            try {
                container.postInvoke(this, 0, ivSupport);
            } finally {
                container.putEJSDeployedSupport(ivSupport);
            }
        }

        // Reached only after a normal bean call, once postInvoke and the release of the support
        // object have completed.
        return ivReturn;

    }

    /**
     * Index 1 forwards the path lookup for the given PathFileServerEnum and returns the bean's
     * String as is.
     */
    @Override
    public String getPathFileServerImportacaoSINI(br.com.ixvatia.lexw.importacaosini.model.enums.PathFileServerEnum path)
       throws br.com.ixvatia.bsad.exception.IntegrationException, java.rmi.RemoteException {
        final EJSDeployedSupport ivSupport = container
          .getEJSDeployedSupport(this);
        Object[] ivCallParameters = null;
        java.lang.String ivReturn = null;
        try {
            // A single-slot array holding the enum is built for JACC; otherwise the container gets
            // null.
            if (container.doesJaccNeedsEJBArguments(this)) {
                ivCallParameters = new Object[1];
                ivCallParameters[0] = path;
            }

            final ImportacaoSiniSessionFacadeBean beanRef = (ImportacaoSiniSessionFacadeBean) container
              .preInvoke(this, 1, ivSupport, ivCallParameters);
            ivReturn = beanRef.getPathFileServerImportacaoSINI(path);
        } catch (br.com.ixvatia.bsad.exception.IntegrationException rex) {
            ivSupport.setCheckedException(rex);
            throw rex;
        } catch (java.rmi.RemoteException rex) {
            ivSupport.setUncheckedException(rex);
            return ivReturn;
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

        return ivReturn;

    }

    /**
     * The two criarArquivoSini overloads share a name, so the container tells them apart by index:
     * 2 for the list-only form and 3 for the form that also takes a file name.
     */
    @Override
    public void criarArquivoSini(List lista)
       throws br.com.ixvatia.bsad.exception.IntegrationException, java.rmi.RemoteException {
        final EJSDeployedSupport ivSupport = container
          .getEJSDeployedSupport(this);
        Object[] ivCallParameters = null;
        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                // The raw List goes into the JACC array as one element and is not expanded.
                ivCallParameters = new Object[1];
                ivCallParameters[0] = lista;
            }

            final ImportacaoSiniSessionFacadeBean beanRef = (ImportacaoSiniSessionFacadeBean) container
              .preInvoke(this, 2, ivSupport, ivCallParameters);
            // The list goes to the bean as received, and this wrapper does not check its elements.
            beanRef.criarArquivoSini(lista);
        } catch (br.com.ixvatia.bsad.exception.IntegrationException rex) {
            ivSupport.setCheckedException(rex);
            throw rex;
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
     * Index 3. When JACC asks for the arguments, they are packed as [lista, nomeArquivo].
     */
    @Override
    public void criarArquivoSini(List lista, String nomeArquivo)
       throws br.com.ixvatia.bsad.exception.IntegrationException, java.rmi.RemoteException {
        final EJSDeployedSupport ivSupport = container
          .getEJSDeployedSupport(this);
        Object[] ivCallParameters = null;
        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                ivCallParameters = new Object[2];
                ivCallParameters[0] = lista;
                ivCallParameters[1] = nomeArquivo;
            }

            final ImportacaoSiniSessionFacadeBean beanRef = (ImportacaoSiniSessionFacadeBean) container
              .preInvoke(this, 3, ivSupport, ivCallParameters);
            beanRef.criarArquivoSini(lista,nomeArquivo);
        } catch (br.com.ixvatia.bsad.exception.IntegrationException rex) {
            ivSupport.setCheckedException(rex);
            throw rex;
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
     * Index 4. This method declares no business exception, so any failure from the bean other than
     * RemoteException reaches the caller wrapped in a RemoteException.
     */
    @Override
    public void enviarEmailLex()
       throws java.rmi.RemoteException {
        final EJSDeployedSupport ivSupport = container
          .getEJSDeployedSupport(this);
        Object[] ivCallParameters = null;
        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                ivCallParameters = new Object[0];
            }

            final ImportacaoSiniSessionFacadeBean beanRef = (ImportacaoSiniSessionFacadeBean) container
              .preInvoke(this, 4, ivSupport, ivCallParameters);
            beanRef.enviarEmailLex();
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

    /**
     * Index 5 forwards the ImportacaoReservaPPVO. Its IntegrationException handler records the
     * exception as checked and rethrows it, like the other business methods.
     */
    @Override
    public void gerarArquivoImportacaoReservaPP(br.com.ixvatia.lexw.bslexweb.model.vo.ImportacaoReservaPPVO ppvo)
       throws java.rmi.RemoteException, br.com.ixvatia.bsad.exception.IntegrationException {
        final EJSDeployedSupport ivSupport = container
          .getEJSDeployedSupport(this);
        Object[] ivCallParameters = null;
        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                // Single-element array [ppvo] when JACC needs the arguments.
                ivCallParameters = new Object[1];
                ivCallParameters[0] = ppvo;
            }

            final ImportacaoSiniSessionFacadeBean beanRef = (ImportacaoSiniSessionFacadeBean) container
              .preInvoke(this, 5, ivSupport, ivCallParameters);
            beanRef.gerarArquivoImportacaoReservaPP(ppvo);
        } catch (java.rmi.RemoteException rex) {
            ivSupport.setUncheckedException(rex);
            return;
        } catch (br.com.ixvatia.bsad.exception.IntegrationException rex) {
            ivSupport.setCheckedException(rex);
            throw rex;
        } catch (Throwable th) {
            ivSupport.setUncheckedException(th);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", th);
        } finally {
            try {
                container.postInvoke(this, 5, ivSupport);
            } finally {
                container.putEJSDeployedSupport(ivSupport);
            }
        }

    }

    /**
     * Index 6. There are no parameters, so when JACC needs arguments an empty array is passed
     * instead of null.
     */
    @Override
    public void importarArquivoSINI()
       throws java.rmi.RemoteException {
        final EJSDeployedSupport ivSupport = container
          .getEJSDeployedSupport(this);
        Object[] ivCallParameters = null;
        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                ivCallParameters = new Object[0];
            }

            final ImportacaoSiniSessionFacadeBean beanRef = (ImportacaoSiniSessionFacadeBean) container
              .preInvoke(this, 6, ivSupport, ivCallParameters);
            // Whatever the bean throws here, other than RemoteException, is wrapped by the
            // Throwable handler below.
            beanRef.importarArquivoSINI();
        } catch (java.rmi.RemoteException rex) {
            ivSupport.setUncheckedException(rex);
            return;
        } catch (Throwable th) {
            ivSupport.setUncheckedException(th);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", th);
        } finally {
            try {
                container.postInvoke(this, 6, ivSupport);
            } finally {
                container.putEJSDeployedSupport(ivSupport);
            }
        }

    }

    /**
     * Index 7, with the same no-argument shape as importarArquivoSINI, but delegating to
     * importarArquivoSise.
     */
    @Override
    public void importarArquivoSise()
       throws java.rmi.RemoteException {
        final EJSDeployedSupport ivSupport = container
          .getEJSDeployedSupport(this);
        Object[] ivCallParameters = null;
        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                ivCallParameters = new Object[0];
            }

            final ImportacaoSiniSessionFacadeBean beanRef = (ImportacaoSiniSessionFacadeBean) container
              .preInvoke(this, 7, ivSupport, ivCallParameters);
            beanRef.importarArquivoSise();
        } catch (java.rmi.RemoteException rex) {
            ivSupport.setUncheckedException(rex);
            return;
        } catch (Throwable th) {
            ivSupport.setUncheckedException(th);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", th);
        } finally {
            try {
                container.postInvoke(this, 7, ivSupport);
            } finally {
                container.putEJSDeployedSupport(ivSupport);
            }
        }

    }

    /**
     * Index 8. The JACC array holds the file VO first and the detail VO second, matching the bean
     * call.
     */
    @Override
    public void logarArquivoDetalhe(br.com.ixvatia.lexw.importacaosini.model.vo.ArquivoSiniVO arquivoSiniVO, br.com.ixvatia.lexw.importacaosini.model.vo.DetalheSiniVO detalheSiniVO)
       throws br.com.ixvatia.bsad.exception.IntegrationException, java.rmi.RemoteException {
        final EJSDeployedSupport ivSupport = container
          .getEJSDeployedSupport(this);
        Object[] ivCallParameters = null;
        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                ivCallParameters = new Object[2];
                ivCallParameters[0] = arquivoSiniVO;
                ivCallParameters[1] = detalheSiniVO;
            }

            final ImportacaoSiniSessionFacadeBean beanRef = (ImportacaoSiniSessionFacadeBean) container
              .preInvoke(this, 8, ivSupport, ivCallParameters);
            // Both VOs go to the bean in the order they were received.
            beanRef.logarArquivoDetalhe(arquivoSiniVO, detalheSiniVO);
        } catch (br.com.ixvatia.bsad.exception.IntegrationException rex) {
            ivSupport.setCheckedException(rex);
            throw rex;
        } catch (java.rmi.RemoteException rex) {
            ivSupport.setUncheckedException(rex);
            return;
        } catch (Throwable th) {
            ivSupport.setUncheckedException(th);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", th);
        } finally {
            try {
                container.postInvoke(this, 8, ivSupport);
            } finally {
                // The support object is handed back last, after postInvoke has seen any recorded
                // exception.
                container.putEJSDeployedSupport(ivSupport);
            }
        }

    }

    /**
     * Index 9, the highest in this wrapper. The File and the PathFileServerEnum are forwarded to
     * the bean exactly as received.
     */
    @Override
    public void moverArquivoPagamentoSISE(java.io.File arquivoPagamentoSise, br.com.ixvatia.lexw.importacaosini.model.enums.PathFileServerEnum path)
       throws br.com.ixvatia.bsad.exception.IntegrationException, java.rmi.RemoteException {
        final EJSDeployedSupport ivSupport = container
          .getEJSDeployedSupport(this);
        Object[] ivCallParameters = null;
        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                ivCallParameters = new Object[2];
                // The JACC argument order is [arquivoPagamentoSise, path].
                ivCallParameters[0] = arquivoPagamentoSise;
                ivCallParameters[1] = path;
            }

            final ImportacaoSiniSessionFacadeBean beanRef = (ImportacaoSiniSessionFacadeBean) container
              .preInvoke(this, 9, ivSupport, ivCallParameters);
            beanRef.moverArquivoPagamentoSISE(arquivoPagamentoSise, path);
        } catch (br.com.ixvatia.bsad.exception.IntegrationException rex) {
            ivSupport.setCheckedException(rex);
            throw rex;
        } catch (java.rmi.RemoteException rex) {
            ivSupport.setUncheckedException(rex);
            return;
        } catch (Throwable th) {
            ivSupport.setUncheckedException(th);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", th);
        } finally {
            try {
                // postInvoke repeats index 9 so that both container calls refer to the same
                // method.
                container.postInvoke(this, 9, ivSupport);
            } finally {
                container.putEJSDeployedSupport(ivSupport);
            }
        }

    }

}
