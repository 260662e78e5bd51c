/*
 * Forwards each remote call on the Cache interface to a CacheBean instance obtained from the EJB
 * container, bracketing every call with container bookkeeping. Each method takes an
 * EJSDeployedSupport from the container, builds an argument array only when the container reports
 * that JACC needs the EJB arguments, calls preInvoke with its own integer to get the bean, and
 * delegates to the bean method of the same name. An IntegrationException is recorded as checked
 * and rethrown unchanged, while a Throwable that is neither an IntegrationException nor a
 * RemoteException is recorded as unchecked and wrapped in a new RemoteException. In the finally
 * block postInvoke runs with the same integer, and the support object is handed back to the
 * container even if postInvoke throws.
 */
package br.com.ixvatia.lexw.importacaosini.model.cache.generico.ejb;

import br.com.ixvatia.lexw.importacaosini.model.cache.generico.ejb.impl.CacheBean;
import br.com.ixvatia.lexw.importacaosini.model.cache.vo.CacheBancoVO;
import br.com.ixvatia.lexw.importacaosini.model.cache.vo.CacheEmpresaVO;
import br.com.ixvatia.lexw.importacaosini.model.cache.vo.CacheIndiceVO;
import br.com.ixvatia.lexw.importacaosini.model.cache.vo.CacheLocalidadeVO;
import br.com.ixvatia.lexw.importacaosini.model.cache.vo.CacheRamoVO;
import br.com.ixvatia.lexw.importacaosini.model.cache.vo.CacheSucursalVO;
import br.com.ixvatia.lexw.importacaosini.model.cache.vo.CacheUnidadeNegocioVO;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

import java.util.Collection;
import java.util.List;

/**
 * Keeps no fields and no state between calls; every method works only with locals and the
 * container field inherited from EJSWrapper. The integers passed to preInvoke and postInvoke run
 * from 0 to 20 in declaration order, one per method.
 */
public class EJSRemoteStatelessCache_d9a06a0a extends EJSWrapper implements Cache {

    /**
     * Only delegates to the EJSWrapper no-argument constructor and sets up nothing of its own.
     */
    public EJSRemoteStatelessCache_d9a06a0a() throws java.rmi.RemoteException {

        super();

    }

    /**
     * Looks up a single bank by its code through the bean, using integer 0 for both preInvoke and
     * postInvoke; the methods below repeat this sequence with their own integer, argument list and
     * result type.
     */
    public CacheBancoVO consultarBanco(String codigoBanco) throws br.com.ixvatia.bsad.exception.IntegrationException, java.rmi.RemoteException {

        // Taken before the try so it is definitely assigned when the finally block passes it to
        // postInvoke and putEJSDeployedSupport.
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        // Stays null unless the container asks for the arguments, so preInvoke receives null on
        // the path where JACC does not need them.
        Object[] parms = null;
        // Holds the bean's result; it is returned only after the finally block has run postInvoke
        // and released the support object.
        CacheBancoVO ___r = null;

        try {
            // The arguments are copied into parms in the same order as the method's parameters,
            // and only when this check is true.
            if (container.doesJaccNeedsEJBArguments(this)) {
                parms = new Object[1];
                parms[0] = codigoBanco;

            }
            // preInvoke runs before the bean is touched and returns the instance to call, cast to
            // CacheBean; a failure here goes through the same catch clauses as a failure in the
            // bean method, and postInvoke still runs.
            CacheBean beanRef = (CacheBean) container.preInvoke(this, 0, s, parms);

            // Delegates directly; the wrapper adds no caching, argument checks or conversion of
            // the result.
            ___r = beanRef.consultarBanco(codigoBanco);

        } catch (br.com.ixvatia.bsad.exception.IntegrationException ex) {

            // checked exception ...
            s.setCheckedException(ex);
            // Rethrown unchanged after being recorded, so callers see the bean's own
            // IntegrationException rather than a RemoteException.
            throw ex;

        } catch (java.rmi.RemoteException ex) {

            // unchecked exception ...
            s.setUncheckedException(ex);

        } catch (Throwable ex) {

            // unchecked exception ...
            s.setUncheckedException(ex);
            // Wrapping keeps the declared throws clause: runtime exceptions and errors reach the
            // remote caller as a RemoteException whose cause is the original Throwable, after the
            // support object has recorded it.
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);

        } finally {
            // The nested try/finally makes the support object go back to the container even when
            // postInvoke itself throws.
            try {
                // Integer 0, matching the preInvoke call above.
                container.postInvoke(this, 0, s);

            }

            finally {

                // Returns the support object taken at the start of the call; s is not touched
                // after this point.
                container.putEJSDeployedSupport(s);
            }
        }
        // Reached only when nothing escaped the try; if postInvoke throws, its exception
        // propagates instead of this result, and also replaces any exception thrown from the catch
        // clauses.
        return ___r;

    }

    /**
     * Looks up one company from a collection of criteria with integer 1; the same criteria
     * reference goes into parms and to the bean.
     */
    public CacheEmpresaVO consultarEmpresa(Collection criteria) throws br.com.ixvatia.bsad.exception.IntegrationException,
            java.rmi.RemoteException {

        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] parms = null;
        CacheEmpresaVO ___r = null;

        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                parms = new Object[1];
                // A single slot holds the whole collection, so parms has length 1 however many
                // criteria it contains, including none or null.
                parms[0] = criteria;

            }
            // Integer 1 here and in postInvoke below.
            CacheBean beanRef = (CacheBean) container.preInvoke(this, 1, s, parms);

            ___r = beanRef.consultarEmpresa(criteria);

        } catch (br.com.ixvatia.bsad.exception.IntegrationException ex) {

            // checked exception ...
            s.setCheckedException(ex);
            throw ex;

        } catch (java.rmi.RemoteException ex) {

            // unchecked exception ...
            s.setUncheckedException(ex);

        } catch (Throwable ex) {

            // unchecked exception ...
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);

        } finally {
            try {
                container.postInvoke(this, 1, s);

            }

            finally {

                container.putEJSDeployedSupport(s);
            }
        }
        return ___r;

    }

    /**
     * Looks up an index by its code with integer 2; same bracketing and exception handling as
     * consultarBanco.
     */
    public CacheIndiceVO consultarIndice(String codigo) throws br.com.ixvatia.bsad.exception.IntegrationException, java.rmi.RemoteException {

        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] parms = null;
        CacheIndiceVO ___r = null;

        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                parms = new Object[1];
                parms[0] = codigo;

            }
            // Integer 2, paired with the postInvoke call in the finally block.
            CacheBean beanRef = (CacheBean) container.preInvoke(this, 2, s, parms);

            ___r = beanRef.consultarIndice(codigo);

        } catch (br.com.ixvatia.bsad.exception.IntegrationException ex) {

            // checked exception ...
            s.setCheckedException(ex);
            throw ex;

        } catch (java.rmi.RemoteException ex) {

            // unchecked exception ...
            s.setUncheckedException(ex);

        } catch (Throwable ex) {

            // unchecked exception ...
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);

        } finally {
            try {
                container.postInvoke(this, 2, s);

            }

            finally {

                container.putEJSDeployedSupport(s);
            }
        }
        return ___r;

    }

    /**
     * Looks up a locality from two arguments with integer 3, the only lookup here that passes more
     * than one argument to the bean.
     */
    public CacheLocalidadeVO consultarLocalidade(String uf, Integer codLocalidade) throws br.com.ixvatia.bsad.exception.IntegrationException,
            java.rmi.RemoteException {

        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] parms = null;
        CacheLocalidadeVO ___r = null;

        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                // Length 2 with uf in slot 0 and codLocalidade in slot 1, the same order as the
                // bean method's parameters; a null codLocalidade is stored as null.
                parms = new Object[2];
                parms[0] = uf;
                parms[1] = codLocalidade;

            }
            // Integer 3, matched in postInvoke below.
            CacheBean beanRef = (CacheBean) container.preInvoke(this, 3, s, parms);

            ___r = beanRef.consultarLocalidade(uf, codLocalidade);

        } catch (br.com.ixvatia.bsad.exception.IntegrationException ex) {

            // checked exception ...
            s.setCheckedException(ex);
            throw ex;

        } catch (java.rmi.RemoteException ex) {

            // unchecked exception ...
            s.setUncheckedException(ex);

        } catch (Throwable ex) {

            // unchecked exception ...
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);

        } finally {
            try {
                container.postInvoke(this, 3, s);

            }

            finally {

                container.putEJSDeployedSupport(s);
            }
        }
        return ___r;

    }

    /**
     * Looks up a branch of business by a primitive int code with integer 4.
     */
    public CacheRamoVO consultarRamo(int codigo) throws br.com.ixvatia.bsad.exception.IntegrationException, java.rmi.RemoteException {

        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] parms = null;
        CacheRamoVO ___r = null;

        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                parms = new Object[1];
                // Object[] cannot hold a primitive, so the code is boxed here; for codigo 7 parms
                // becomes {Integer 7}, while the bean below still receives the primitive 7.
                parms[0] = new java.lang.Integer(codigo);

            }
            // Integer 4, matched in postInvoke below.
            CacheBean beanRef = (CacheBean) container.preInvoke(this, 4, s, parms);

            ___r = beanRef.consultarRamo(codigo);

        } catch (br.com.ixvatia.bsad.exception.IntegrationException ex) {

            // checked exception ...
            s.setCheckedException(ex);
            throw ex;

        } catch (java.rmi.RemoteException ex) {

            // unchecked exception ...
            s.setUncheckedException(ex);

        } catch (Throwable ex) {

            // unchecked exception ...
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);

        } finally {
            try {
                container.postInvoke(this, 4, s);

            }

            finally {

                container.putEJSDeployedSupport(s);
            }
        }
        return ___r;

    }

    /**
     * Looks up a sucursal by its code with integer 5; the string goes to the bean as given.
     */
    public CacheSucursalVO consultarSucursal(String codigoSucursal) throws br.com.ixvatia.bsad.exception.IntegrationException,
            java.rmi.RemoteException {

        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] parms = null;
        CacheSucursalVO ___r = null;

        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                parms = new Object[1];
                parms[0] = codigoSucursal;

            }
            // Integer 5, matched in postInvoke below.
            CacheBean beanRef = (CacheBean) container.preInvoke(this, 5, s, parms);

            ___r = beanRef.consultarSucursal(codigoSucursal);

        } catch (br.com.ixvatia.bsad.exception.IntegrationException ex) {

            // checked exception ...
            s.setCheckedException(ex);
            throw ex;

        } catch (java.rmi.RemoteException ex) {

            // unchecked exception ...
            s.setUncheckedException(ex);

        } catch (Throwable ex) {

            // unchecked exception ...
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);

        } finally {
            try {
                container.postInvoke(this, 5, s);

            }

            finally {

                container.putEJSDeployedSupport(s);
            }
        }
        return ___r;

    }

    /**
     * Returns a CacheUnidadeNegocioVO for the given codigoSucursal with integer 6, delegating to
     * consultarUnidadeNegocio on the bean.
     */
    public CacheUnidadeNegocioVO consultarUnidadeNegocio(String codigoSucursal) throws br.com.ixvatia.bsad.exception.IntegrationException,
            java.rmi.RemoteException {

        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] parms = null;
        CacheUnidadeNegocioVO ___r = null;

        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                parms = new Object[1];
                parms[0] = codigoSucursal;

            }
            // Integer 6, matched in postInvoke below.
            CacheBean beanRef = (CacheBean) container.preInvoke(this, 6, s, parms);

            ___r = beanRef.consultarUnidadeNegocio(codigoSucursal);

        } catch (br.com.ixvatia.bsad.exception.IntegrationException ex) {

            // checked exception ...
            s.setCheckedException(ex);
            throw ex;

        } catch (java.rmi.RemoteException ex) {

            // unchecked exception ...
            s.setUncheckedException(ex);

        } catch (Throwable ex) {

            // unchecked exception ...
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);

        } finally {
            try {
                container.postInvoke(this, 6, s);

            }

            finally {

                container.putEJSDeployedSupport(s);
            }
        }
        return ___r;

    }

    /**
     * Same argument and result type as consultarUnidadeNegocio but uses integer 7 and delegates to
     * the bean's consultarUnidadeNegocioPGRE, so the two reach different bean methods.
     */
    public CacheUnidadeNegocioVO consultarUnidadeNegocioPGRE(String codigoSucursal) throws br.com.ixvatia.bsad.exception.IntegrationException,
            java.rmi.RemoteException {

        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] parms = null;
        CacheUnidadeNegocioVO ___r = null;

        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                parms = new Object[1];
                parms[0] = codigoSucursal;

            }
            // Integer 7, matched in postInvoke below.
            CacheBean beanRef = (CacheBean) container.preInvoke(this, 7, s, parms);

            ___r = beanRef.consultarUnidadeNegocioPGRE(codigoSucursal);

        } catch (br.com.ixvatia.bsad.exception.IntegrationException ex) {

            // checked exception ...
            s.setCheckedException(ex);
            throw ex;

        } catch (java.rmi.RemoteException ex) {

            // unchecked exception ...
            s.setUncheckedException(ex);

        } catch (Throwable ex) {

            // unchecked exception ...
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);

        } finally {
            try {
                container.postInvoke(this, 7, s);

            }

            finally {

                container.putEJSDeployedSupport(s);
            }
        }
        return ___r;

    }

    /**
     * Returns the bean's country collection with integer 8; the method takes no arguments.
     */
    public Collection listagemPaises() throws br.com.ixvatia.bsad.exception.IntegrationException, java.rmi.RemoteException {

        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] parms = null;
        Collection ___r = null;

        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                // With no parameters the container receives a zero-length array rather than null
                // when it asks for the arguments.
                parms = new Object[0];

            }
            // Integer 8, matched in postInvoke below.
            CacheBean beanRef = (CacheBean) container.preInvoke(this, 8, s, parms);

            ___r = beanRef.listagemPaises();

        } catch (br.com.ixvatia.bsad.exception.IntegrationException ex) {

            // checked exception ...
            s.setCheckedException(ex);
            throw ex;

        } catch (java.rmi.RemoteException ex) {

            // unchecked exception ...
            s.setUncheckedException(ex);

        } catch (Throwable ex) {

            // unchecked exception ...
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);

        } finally {
            try {
                container.postInvoke(this, 8, s);

            }

            finally {

                container.putEJSDeployedSupport(s);
            }
        }
        return ___r;

    }

    /**
     * Returns branches of business filtered by a List of criteria with integer 9; the list is
     * handed to the bean as is.
     */
    public Collection listagemRamos(List criterias) throws br.com.ixvatia.bsad.exception.IntegrationException, java.rmi.RemoteException {

        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] parms = null;
        Collection ___r = null;

        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                parms = new Object[1];
                parms[0] = criterias;

            }
            // Integer 9, matched in postInvoke below.
            CacheBean beanRef = (CacheBean) container.preInvoke(this, 9, s, parms);

            ___r = beanRef.listagemRamos(criterias);

        } catch (br.com.ixvatia.bsad.exception.IntegrationException ex) {

            // checked exception ...
            s.setCheckedException(ex);
            throw ex;

        } catch (java.rmi.RemoteException ex) {

            // unchecked exception ...
            s.setUncheckedException(ex);

        } catch (Throwable ex) {

            // unchecked exception ...
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);

        } finally {
            try {
                container.postInvoke(this, 9, s);

            }

            finally {

                container.putEJSDeployedSupport(s);
            }
        }
        return ___r;

    }

    /**
     * Returns the bean's bank collection with integer 10; no arguments, so parms is either null or
     * empty.
     */
    public Collection listarBancos() throws br.com.ixvatia.bsad.exception.IntegrationException, java.rmi.RemoteException {

        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] parms = null;
        Collection ___r = null;

        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                parms = new Object[0];

            }
            // Integer 10, matched in postInvoke below.
            CacheBean beanRef = (CacheBean) container.preInvoke(this, 10, s, parms);

            ___r = beanRef.listarBancos();

        } catch (br.com.ixvatia.bsad.exception.IntegrationException ex) {

            // checked exception ...
            s.setCheckedException(ex);
            throw ex;

        } catch (java.rmi.RemoteException ex) {

            // unchecked exception ...
            s.setUncheckedException(ex);

        } catch (Throwable ex) {

            // unchecked exception ...
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);

        } finally {
            try {
                container.postInvoke(this, 10, s);

            }

            finally {

                container.putEJSDeployedSupport(s);
            }
        }
        return ___r;

    }

    /**
     * Returns companies matching a Collection of criteria with integer 11, the list counterpart of
     * consultarEmpresa at integer 1.
     */
    public Collection listarEmpresas(Collection criterias) throws br.com.ixvatia.bsad.exception.IntegrationException, java.rmi.RemoteException {

        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] parms = null;
        Collection ___r = null;

        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                parms = new Object[1];
                parms[0] = criterias;

            }
            // Integer 11, matched in postInvoke below.
            CacheBean beanRef = (CacheBean) container.preInvoke(this, 11, s, parms);

            ___r = beanRef.listarEmpresas(criterias);

        } catch (br.com.ixvatia.bsad.exception.IntegrationException ex) {

            // checked exception ...
            s.setCheckedException(ex);
            throw ex;

        } catch (java.rmi.RemoteException ex) {

            // unchecked exception ...
            s.setUncheckedException(ex);

        } catch (Throwable ex) {

            // unchecked exception ...
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);

        } finally {
            try {
                container.postInvoke(this, 11, s);

            }

            finally {

                container.putEJSDeployedSupport(s);
            }
        }
        return ___r;

    }

    /**
     * Returns indexes matching a List of criteria with integer 12, the list counterpart of
     * consultarIndice at integer 2.
     */
    public Collection listarIndices(List criterios) throws br.com.ixvatia.bsad.exception.IntegrationException, java.rmi.RemoteException {

        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] parms = null;
        Collection ___r = null;

        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                parms = new Object[1];
                parms[0] = criterios;

            }
            // Integer 12, matched in postInvoke below.
            CacheBean beanRef = (CacheBean) container.preInvoke(this, 12, s, parms);

            ___r = beanRef.listarIndices(criterios);

        } catch (br.com.ixvatia.bsad.exception.IntegrationException ex) {

            // checked exception ...
            s.setCheckedException(ex);
            throw ex;

        } catch (java.rmi.RemoteException ex) {

            // unchecked exception ...
            s.setUncheckedException(ex);

        } catch (Throwable ex) {

            // unchecked exception ...
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);

        } finally {
            try {
                container.postInvoke(this, 12, s);

            }

            finally {

                container.putEJSDeployedSupport(s);
            }
        }
        return ___r;

    }

    /**
     * Returns the localities for one uf with integer 13; this overload returns a Collection,
     * unlike the argument-free listarLocalidades at integer 19.
     */
    public Collection listarLocalidades(String uf) throws br.com.ixvatia.bsad.exception.IntegrationException, java.rmi.RemoteException {

        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] parms = null;
        Collection ___r = null;

        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                parms = new Object[1];
                parms[0] = uf;

            }
            // Integer 13, matched in postInvoke below.
            CacheBean beanRef = (CacheBean) container.preInvoke(this, 13, s, parms);

            ___r = beanRef.listarLocalidades(uf);

        } catch (br.com.ixvatia.bsad.exception.IntegrationException ex) {

            // checked exception ...
            s.setCheckedException(ex);
            throw ex;

        } catch (java.rmi.RemoteException ex) {

            // unchecked exception ...
            s.setUncheckedException(ex);

        } catch (Throwable ex) {

            // unchecked exception ...
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);

        } finally {
            try {
                container.postInvoke(this, 13, s);

            }

            finally {

                container.putEJSDeployedSupport(s);
            }
        }
        return ___r;

    }

    /**
     * Returns sucursais matching a Collection of criteria with integer 14.
     */
    public Collection listarSucursais(Collection criterias) throws br.com.ixvatia.bsad.exception.IntegrationException, java.rmi.RemoteException {

        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] parms = null;
        Collection ___r = null;

        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                parms = new Object[1];
                parms[0] = criterias;

            }
            // Integer 14, matched in postInvoke below.
            CacheBean beanRef = (CacheBean) container.preInvoke(this, 14, s, parms);

            ___r = beanRef.listarSucursais(criterias);

        } catch (br.com.ixvatia.bsad.exception.IntegrationException ex) {

            // checked exception ...
            s.setCheckedException(ex);
            throw ex;

        } catch (java.rmi.RemoteException ex) {

            // unchecked exception ...
            s.setUncheckedException(ex);

        } catch (Throwable ex) {

            // unchecked exception ...
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);

        } finally {
            try {
                container.postInvoke(this, 14, s);

            }

            finally {

                container.putEJSDeployedSupport(s);
            }
        }
        return ___r;

    }

    /**
     * Returns the bean's federative-unit collection with integer 15; no arguments are passed.
     */
    public Collection listarUnidadesFederativas() throws br.com.ixvatia.bsad.exception.IntegrationException, java.rmi.RemoteException {

        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] parms = null;
        Collection ___r = null;

        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                parms = new Object[0];

            }
            // Integer 15, matched in postInvoke below.
            CacheBean beanRef = (CacheBean) container.preInvoke(this, 15, s, parms);

            ___r = beanRef.listarUnidadesFederativas();

        } catch (br.com.ixvatia.bsad.exception.IntegrationException ex) {

            // checked exception ...
            s.setCheckedException(ex);
            throw ex;

        } catch (java.rmi.RemoteException ex) {

            // unchecked exception ...
            s.setUncheckedException(ex);

        } catch (Throwable ex) {

            // unchecked exception ...
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);

        } finally {
            try {
                container.postInvoke(this, 15, s);

            }

            finally {

                container.putEJSDeployedSupport(s);
            }
        }
        return ___r;

    }

    /**
     * Returns business units matching a List of criteria with integer 16, delegating to
     * listarUnidadesNegocio on the bean.
     */
    public Collection listarUnidadesNegocio(List criterias) throws br.com.ixvatia.bsad.exception.IntegrationException, java.rmi.RemoteException {

        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] parms = null;
        Collection ___r = null;

        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                parms = new Object[1];
                parms[0] = criterias;

            }
            // Integer 16, matched in postInvoke below.
            CacheBean beanRef = (CacheBean) container.preInvoke(this, 16, s, parms);

            ___r = beanRef.listarUnidadesNegocio(criterias);

        } catch (br.com.ixvatia.bsad.exception.IntegrationException ex) {

            // checked exception ...
            s.setCheckedException(ex);
            throw ex;

        } catch (java.rmi.RemoteException ex) {

            // unchecked exception ...
            s.setUncheckedException(ex);

        } catch (Throwable ex) {

            // unchecked exception ...
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);

        } finally {
            try {
                container.postInvoke(this, 16, s);

            }

            finally {

                container.putEJSDeployedSupport(s);
            }
        }
        return ___r;

    }

    /**
     * Takes the same List of criteria as listarUnidadesNegocio but uses integer 17 and calls the
     * bean's listarUnidadesNegocioPGRE.
     */
    public Collection listarUnidadesNegocioPGRE(List criterias) throws br.com.ixvatia.bsad.exception.IntegrationException, java.rmi.RemoteException {

        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] parms = null;
        Collection ___r = null;

        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                parms = new Object[1];
                parms[0] = criterias;

            }
            // Integer 17, matched in postInvoke below.
            CacheBean beanRef = (CacheBean) container.preInvoke(this, 17, s, parms);

            ___r = beanRef.listarUnidadesNegocioPGRE(criterias);

        } catch (br.com.ixvatia.bsad.exception.IntegrationException ex) {

            // checked exception ...
            s.setCheckedException(ex);
            throw ex;

        } catch (java.rmi.RemoteException ex) {

            // unchecked exception ...
            s.setUncheckedException(ex);

        } catch (Throwable ex) {

            // unchecked exception ...
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);

        } finally {
            try {
                container.postInvoke(this, 17, s);

            }

            finally {

                container.putEJSDeployedSupport(s);
            }
        }
        return ___r;

    }

    /**
     * Calls the bean's limparCache with integer 18; being void, it keeps no result variable and
     * returns nothing after the finally block.
     */
    public void limparCache() throws br.com.ixvatia.bsad.exception.IntegrationException, java.rmi.RemoteException {

        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] parms = null;

        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                parms = new Object[0];

            }
            // Integer 18, matched in postInvoke below.
            CacheBean beanRef = (CacheBean) container.preInvoke(this, 18, s, parms);

            beanRef.limparCache();

        } catch (br.com.ixvatia.bsad.exception.IntegrationException ex) {

            // checked exception ...
            s.setCheckedException(ex);
            // As in the lookups, the bean's IntegrationException reaches the caller unchanged.
            throw ex;

        } catch (java.rmi.RemoteException ex) {

            // unchecked exception ...
            s.setUncheckedException(ex);

        } catch (Throwable ex) {

            // unchecked exception ...
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);

        } finally {
            try {
                container.postInvoke(this, 18, s);

            }

            finally {

                container.putEJSDeployedSupport(s);
            }
        }

    }

    /**
     * Argument-free overload of listarLocalidades with integer 19; it returns nothing, so whatever
     * the bean method does is visible only through its side effects.
     */
    public void listarLocalidades() throws br.com.ixvatia.bsad.exception.IntegrationException, java.rmi.RemoteException {

        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] parms = null;

        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                parms = new Object[0];

            }
            // Integer 19, matched in postInvoke below; this differs from the 13 used by the
            // overload that takes uf.
            CacheBean beanRef = (CacheBean) container.preInvoke(this, 19, s, parms);

            beanRef.listarLocalidades();

        } catch (br.com.ixvatia.bsad.exception.IntegrationException ex) {

            // checked exception ...
            s.setCheckedException(ex);
            throw ex;

        } catch (java.rmi.RemoteException ex) {

            // unchecked exception ...
            s.setUncheckedException(ex);

        } catch (Throwable ex) {

            // unchecked exception ...
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);

        } finally {
            try {
                container.postInvoke(this, 19, s);

            }

            finally {

                container.putEJSDeployedSupport(s);
            }
        }

    }

    /**
     * Calls the bean's recarregarCache with integer 20; the method declares only RemoteException,
     * so there is no IntegrationException clause and every Throwable other than a RemoteException
     * takes the wrapping path below.
     */
    public void recarregarCache() throws java.rmi.RemoteException {

        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] parms = null;

        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                parms = new Object[0];

            }
            // Integer 20, the last one in this class, matched in postInvoke below.
            CacheBean beanRef = (CacheBean) container.preInvoke(this, 20, s, parms);

            beanRef.recarregarCache();

        } catch (java.rmi.RemoteException ex) {

            // unchecked exception ...
            s.setUncheckedException(ex);

        } catch (Throwable ex) {

            // unchecked exception ...
            s.setUncheckedException(ex);
            // Without a checked application exception to pass through, any failure from preInvoke
            // or the bean that is not a RemoteException reaches the caller only as this
            // RemoteException, with the original as its cause.
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);

        } finally {
            try {
                // The same integer as preInvoke; the nested finally below still returns the
                // support object if this call throws.
                container.postInvoke(this, 20, s);

            }

            finally {

                container.putEJSDeployedSupport(s);
            }
        }

    }

}
