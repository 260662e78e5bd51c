/*
 * Local business wrapper that forwards logarArquivo, logarDetalhe and processarDetalhe to an
 * ImportacaoArquivoSessionFacadeBean instance supplied by the container. Each call takes an
 * EJSDeployedSupport and fills a JACC argument array only when the container requires one. It gets
 * the bean from preInvoke, invokes it, and then calls postInvoke and releases the support object
 * in nested finally blocks. The three methods use indexes 0, 1 and 2, and each passes the same
 * index to preInvoke and postInvoke. The checked exception each method declares is recorded as
 * checked and rethrown. Every other failure is recorded as unchecked and not rethrown here.
 */
package br.com.ixvatia.lexw.importacaosini.model.importacao.ejb;

import br.com.ixvatia.bsad.exception.IntegrationException;
import br.com.ixvatia.lexw.importacaosini.model.enums.TipoMovimento;
import br.com.ixvatia.lexw.importacaosini.model.exception.ImportacaoSiniException;
import br.com.ixvatia.lexw.importacaosini.model.vo.ArquivoSiniVO;
import br.com.ixvatia.lexw.importacaosini.model.vo.DetalheSiniVO;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;

import java.rmi.RemoteException;

public class EJSLocalStatelessImportacaoArquivo_43ba7c52 extends EJSLocalWrapper implements ImportacaoArquivoSessionFacadeLocal
{
     public void logarArquivo(ArquivoSiniVO arquivo) throws IntegrationException
    {
        EJSDeployedSupport __s = container.getEJSDeployedSupport(this);
        Object[] __jaccParms = null;
        try
        {

            if (container.doesJaccNeedsEJBArguments(this))
            {
              // The JACC array holds the arguments in parameter order, here just the file VO.
              __jaccParms = new Object[1]; __jaccParms[0] = arquivo;
            }

            // The cast relies on preInvoke returning the facade bean; index 0 tells the container
            // this call is logarArquivo.
            ImportacaoArquivoSessionFacadeBean __EjbRef = (ImportacaoArquivoSessionFacadeBean) container.preInvoke(this, 0, __s, __jaccParms);

             __EjbRef.logarArquivo(arquivo); 

        }
        catch (IntegrationException ex)
        {
            // logarArquivo declares IntegrationException, so it is marked as a checked outcome
            // before going back to the caller unchanged.
            __s.setCheckedException(ex);
            throw ex;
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
                // This call must use the same index as preInvoke. A RemoteException from it is
                // recorded on the support object instead of escaping the finally block.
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
     public void logarDetalhe(Long codigoLogArquivo, DetalheSiniVO detalhe) throws IntegrationException
    {
        EJSDeployedSupport __s = container.getEJSDeployedSupport(this);
        Object[] __jaccParms = null;
        try
        {

            if (container.doesJaccNeedsEJBArguments(this))
            {
              // Two arguments, the log code and then the detail, in parameter order; no array is
              // built when the container does not need them.
              __jaccParms = new Object[2]; __jaccParms[0] = codigoLogArquivo; __jaccParms[1] = detalhe;
            }

            // Index 1 identifies logarDetalhe and must match the postInvoke call below.
            ImportacaoArquivoSessionFacadeBean __EjbRef = (ImportacaoArquivoSessionFacadeBean) container.preInvoke(this, 1, __s, __jaccParms);

             __EjbRef.logarDetalhe(codigoLogArquivo, detalhe); 

        }
        catch (IntegrationException ex)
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
     public void processarDetalhe(DetalheSiniVO detalhe, TipoMovimento tipoMovimento) throws ImportacaoSiniException
    {
        EJSDeployedSupport __s = container.getEJSDeployedSupport(this);
        Object[] __jaccParms = null;
        try
        {

            if (container.doesJaccNeedsEJBArguments(this))
            {
              __jaccParms = new Object[2]; __jaccParms[0] = detalhe; __jaccParms[1] = tipoMovimento;
            }

            ImportacaoArquivoSessionFacadeBean __EjbRef = (ImportacaoArquivoSessionFacadeBean) container.preInvoke(this, 2, __s, __jaccParms);

             // Differs from the other two methods only in its checked exception,
             // ImportacaoSiniException, and in its index 2.
             __EjbRef.processarDetalhe(detalhe, tipoMovimento); 

        }
        catch (ImportacaoSiniException ex)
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
            // Any other failure, including runtime exceptions thrown by the bean, is recorded as
            // unchecked on the support object and not rethrown by this method.
            __s.setUncheckedLocalException(ex);              
        }
        finally
        {
            try
            {
                container.postInvoke(this, 2, __s );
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
