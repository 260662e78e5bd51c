/*
 * Forwards each operation of the local cache interface to a CacheBean instance that the EJB
 * container hands out, and brackets every call with the container's pre- and post-invocation
 * steps. Every method follows the same order: borrow an EJSDeployedSupport from the inherited
 * container, build the JACC argument array only if the container asks for it, call preInvoke with
 * the method's index to get the bean, invoke the matching bean method, record any exception on the
 * support object, call postInvoke with the same index, and hand the support object back. The only
 * shared state is the container field inherited from EJSLocalWrapper. The indices run from 0 to 19
 * in declaration order, one per method.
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
import com.ibm.ejs.container.EJSLocalWrapper;

/**
 * Declares no fields of its own. Every method reads the inherited container, so an instance is
 * usable only once the container has set that field up. Each method's index ties it to one bean
 * operation, so moving a method or adding one means keeping preInvoke and postInvoke on the same
 * number.
 */
public class EJSLocalStatelessCache_d9a06a0a extends EJSLocalWrapper implements CacheLocal {
	/**
	 * Index 0. Passes the bank code straight to the bean and returns its value object unchanged.
	 */
	public CacheBancoVO consultarBanco(String codigoBanco)
		throws br.com.ixvatia.bsad.exception.IntegrationException {
		// Starts as null. It keeps that value if the bean call does not finish normally and the
		// method still returns instead of throwing.
		CacheBancoVO result = null;
		Object[] jaccParms = null;
		// The support object is borrowed here and given back in the innermost finally below. It
		// therefore returns to the container on every path, including when the checked exception
		// is rethrown.
		EJSDeployedSupport deployedSupport = container.getEJSDeployedSupport(this);

		try {
			// arguments are passed only when the JACC provider asks for them
			if (container.doesJaccNeedsEJBArguments(this)) {
				// The array holds one slot per declared parameter, in declaration order. Here that
				// is the single bank code.
				jaccParms = new Object[1];
				jaccParms[0] = codigoBanco;
			}
			// preInvoke returns the bean instance as an Object, hence the cast to CacheBean. The
			// index 0 here must match the one given to postInvoke below, because the container
			// uses it to tell which method is running.
			CacheBean beanRef = (CacheBean) container.preInvoke(this, 0, deployedSupport, jaccParms);
			result = beanRef.consultarBanco(codigoBanco);
		} catch (br.com.ixvatia.bsad.exception.IntegrationException ex) {
			deployedSupport.setCheckedException(ex);
			throw ex;
		} catch (java.rmi.RemoteException ex) {
			// A RemoteException is handed to the support object as an unchecked local exception.
			// This catch does not rethrow it.
			deployedSupport.setUncheckedLocalException(ex);
		} catch (java.lang.Throwable ex) {
			// The catch-all covers runtime exceptions and errors thrown by preInvoke or by the
			// bean. They get the same treatment as a RemoteException.
			deployedSupport.setUncheckedLocalException(ex);
		} finally {
			try {
				// postInvoke runs on every path, successful or not, and uses the same index as
				// preInvoke.
				container.postInvoke(this, 0, deployedSupport);
			} catch (java.rmi.RemoteException ex) {
				// A RemoteException from postInvoke itself is recorded on the same support object,
				// which is still in hand at this point.
				deployedSupport.setUncheckedLocalException(ex);
			} finally {
				// This sits in a nested finally, so the support object goes back to the container
				// even when postInvoke throws something the catch above does not cover.
				container.putEJSDeployedSupport(deployedSupport);
			}
		}

		return result;
	}

	/**
	 * Index 1. The criteria collection is placed in the JACC array and passed to the bean as the
	 * same reference.
	 */
	public CacheEmpresaVO consultarEmpresa(java.util.Collection criterios)
		throws br.com.ixvatia.bsad.exception.IntegrationException {
		CacheEmpresaVO result = null;
		Object[] jaccParms = null;
		EJSDeployedSupport deployedSupport = container.getEJSDeployedSupport(this);

		try {
			// arguments are passed only when the JACC provider asks for them
			if (container.doesJaccNeedsEJBArguments(this)) {
				jaccParms = new Object[1];
				jaccParms[0] = criterios;
			}
			// Index 1 here and in postInvoke below. Changing one without the other would pair the
			// post-invocation with the wrong method.
			CacheBean beanRef = (CacheBean) container.preInvoke(this, 1, deployedSupport, jaccParms);
			result = beanRef.consultarEmpresa(criterios);
		} catch (br.com.ixvatia.bsad.exception.IntegrationException ex) {
			deployedSupport.setCheckedException(ex);
			throw ex;
		} catch (java.rmi.RemoteException ex) {
			deployedSupport.setUncheckedLocalException(ex);
		} catch (java.lang.Throwable ex) {
			deployedSupport.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 1, deployedSupport);
			} catch (java.rmi.RemoteException ex) {
				deployedSupport.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(deployedSupport);
			}
		}

		return result;
	}

	/**
	 * Index 2. Same single-argument pattern as the bank lookup, keyed by a string code.
	 */
	public CacheIndiceVO consultarIndice(String codigo)
		throws br.com.ixvatia.bsad.exception.IntegrationException {
		CacheIndiceVO result = null;
		Object[] jaccParms = null;
		EJSDeployedSupport deployedSupport = container.getEJSDeployedSupport(this);

		try {
			// arguments are passed only when the JACC provider asks for them
			if (container.doesJaccNeedsEJBArguments(this)) {
				jaccParms = new Object[1];
				jaccParms[0] = codigo;
			}
			CacheBean beanRef = (CacheBean) container.preInvoke(this, 2, deployedSupport, jaccParms);
			result = beanRef.consultarIndice(codigo);
		} catch (br.com.ixvatia.bsad.exception.IntegrationException ex) {
			deployedSupport.setCheckedException(ex);
			throw ex;
		} catch (java.rmi.RemoteException ex) {
			deployedSupport.setUncheckedLocalException(ex);
		} catch (java.lang.Throwable ex) {
			deployedSupport.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 2, deployedSupport);
			} catch (java.rmi.RemoteException ex) {
				deployedSupport.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(deployedSupport);
			}
		}

		return result;
	}

	/**
	 * Index 3. This is the only lookup here with two parameters.
	 */
	public CacheLocalidadeVO consultarLocalidade(
		String uf,
		Integer codLocalidade)
		throws br.com.ixvatia.bsad.exception.IntegrationException {
		CacheLocalidadeVO result = null;
		Object[] jaccParms = null;
		EJSDeployedSupport deployedSupport = container.getEJSDeployedSupport(this);

		try {
			// arguments are passed only when the JACC provider asks for them
			if (container.doesJaccNeedsEJBArguments(this)) {
				// For example, a call with uf set to a state code and codLocalidade 10 yields a
				// two-slot array: slot 0 holds the string and slot 1 holds the Integer 10,
				// matching the declared parameter order.
				jaccParms = new Object[2];
				jaccParms[0] = uf;
				jaccParms[1] = codLocalidade;
			}
			// Both arguments go to the bean in the same order they were packed for JACC.
			CacheBean beanRef = (CacheBean) container.preInvoke(this, 3, deployedSupport, jaccParms);
			result = beanRef.consultarLocalidade(uf, codLocalidade);
		} catch (br.com.ixvatia.bsad.exception.IntegrationException ex) {
			deployedSupport.setCheckedException(ex);
			throw ex;
		} catch (java.rmi.RemoteException ex) {
			deployedSupport.setUncheckedLocalException(ex);
		} catch (java.lang.Throwable ex) {
			deployedSupport.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 3, deployedSupport);
			} catch (java.rmi.RemoteException ex) {
				deployedSupport.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(deployedSupport);
			}
		}

		return result;
	}

	/**
	 * Index 4. It takes a primitive int, unlike the other lookups.
	 */
	public CacheRamoVO consultarRamo(int codigo)
		throws br.com.ixvatia.bsad.exception.IntegrationException {
		CacheRamoVO result = null;
		Object[] jaccParms = null;
		EJSDeployedSupport deployedSupport = container.getEJSDeployedSupport(this);

		try {
			// arguments are passed only when the JACC provider asks for them
			if (container.doesJaccNeedsEJBArguments(this)) {
				jaccParms = new Object[1];
				// The Object array cannot hold an int, so the code is boxed. For example, codigo 7
				// is stored as Integer 7, while the bean call below still receives the primitive
				// 7.
				jaccParms[0] = new Integer(codigo);
			}
			CacheBean beanRef = (CacheBean) container.preInvoke(this, 4, deployedSupport, jaccParms);
			result = beanRef.consultarRamo(codigo);
		} catch (br.com.ixvatia.bsad.exception.IntegrationException ex) {
			deployedSupport.setCheckedException(ex);
			throw ex;
		} catch (java.rmi.RemoteException ex) {
			deployedSupport.setUncheckedLocalException(ex);
		} catch (java.lang.Throwable ex) {
			deployedSupport.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 4, deployedSupport);
			} catch (java.rmi.RemoteException ex) {
				deployedSupport.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(deployedSupport);
			}
		}

		return result;
	}

	/**
	 * Index 5. Takes a branch code string and returns the bean's branch value object.
	 */
	public CacheSucursalVO consultarSucursal(String codigoSucursal)
		throws br.com.ixvatia.bsad.exception.IntegrationException {
		CacheSucursalVO result = null;
		Object[] jaccParms = null;
		EJSDeployedSupport deployedSupport = container.getEJSDeployedSupport(this);

		try {
			// arguments are passed only when the JACC provider asks for them
			if (container.doesJaccNeedsEJBArguments(this)) {
				jaccParms = new Object[1];
				jaccParms[0] = codigoSucursal;
			}
			CacheBean beanRef = (CacheBean) container.preInvoke(this, 5, deployedSupport, jaccParms);
			result = beanRef.consultarSucursal(codigoSucursal);
		} catch (br.com.ixvatia.bsad.exception.IntegrationException ex) {
			deployedSupport.setCheckedException(ex);
			throw ex;
		} catch (java.rmi.RemoteException ex) {
			deployedSupport.setUncheckedLocalException(ex);
		} catch (java.lang.Throwable ex) {
			deployedSupport.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 5, deployedSupport);
			} catch (java.rmi.RemoteException ex) {
				deployedSupport.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(deployedSupport);
			}
		}

		return result;
	}

	/**
	 * Index 6. The parameter is a branch code, yet the result is a business-unit value object; the
	 * mapping lives in the bean.
	 */
	public CacheUnidadeNegocioVO consultarUnidadeNegocio(String codigoSucursal)
		throws br.com.ixvatia.bsad.exception.IntegrationException {
		CacheUnidadeNegocioVO result = null;
		Object[] jaccParms = null;
		EJSDeployedSupport deployedSupport = container.getEJSDeployedSupport(this);

		try {
			// arguments are passed only when the JACC provider asks for them
			if (container.doesJaccNeedsEJBArguments(this)) {
				jaccParms = new Object[1];
				jaccParms[0] = codigoSucursal;
			}
			// Index 6 here and in the matching postInvoke keeps this method apart from its PGRE
			// variant, which returns the same type.
			CacheBean beanRef = (CacheBean) container.preInvoke(this, 6, deployedSupport, jaccParms);
			result = beanRef.consultarUnidadeNegocio(codigoSucursal);
		} catch (br.com.ixvatia.bsad.exception.IntegrationException ex) {
			deployedSupport.setCheckedException(ex);
			throw ex;
		} catch (java.rmi.RemoteException ex) {
			deployedSupport.setUncheckedLocalException(ex);
		} catch (java.lang.Throwable ex) {
			deployedSupport.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 6, deployedSupport);
			} catch (java.rmi.RemoteException ex) {
				deployedSupport.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(deployedSupport);
			}
		}

		return result;
	}

	/**
	 * Index 7. Same signature and return type as the method above, but it forwards to a separate
	 * bean operation.
	 */
	public CacheUnidadeNegocioVO consultarUnidadeNegocioPGRE(String codigoSucursal)
		throws br.com.ixvatia.bsad.exception.IntegrationException {
		CacheUnidadeNegocioVO result = null;
		Object[] jaccParms = null;
		EJSDeployedSupport deployedSupport = container.getEJSDeployedSupport(this);

		try {
			// arguments are passed only when the JACC provider asks for them
			if (container.doesJaccNeedsEJBArguments(this)) {
				jaccParms = new Object[1];
				jaccParms[0] = codigoSucursal;
			}
			CacheBean beanRef = (CacheBean) container.preInvoke(this, 7, deployedSupport, jaccParms);
			// Calls consultarUnidadeNegocioPGRE rather than consultarUnidadeNegocio. Swapping the
			// two bean calls would compile without complaint, because both take a string and
			// return the same value-object type.
			result = beanRef.consultarUnidadeNegocioPGRE(codigoSucursal);
		} catch (br.com.ixvatia.bsad.exception.IntegrationException ex) {
			deployedSupport.setCheckedException(ex);
			throw ex;
		} catch (java.rmi.RemoteException ex) {
			deployedSupport.setUncheckedLocalException(ex);
		} catch (java.lang.Throwable ex) {
			deployedSupport.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 7, deployedSupport);
			} catch (java.rmi.RemoteException ex) {
				deployedSupport.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(deployedSupport);
			}
		}

		return result;
	}

	/**
	 * Index 8. Takes no arguments and returns whatever collection the bean produces.
	 */
	public java.util.Collection listagemPaises()
		throws br.com.ixvatia.bsad.exception.IntegrationException {
		java.util.Collection result = null;
		Object[] jaccParms = null;
		EJSDeployedSupport deployedSupport = container.getEJSDeployedSupport(this);

		try {
			// arguments are passed only when the JACC provider asks for them
			if (container.doesJaccNeedsEJBArguments(this)) {
				// When JACC asks for arguments, a method with no parameters passes an empty array,
				// not null. Null is left only for the case where the container did not ask.
				jaccParms = new Object[0];
			}
			CacheBean beanRef = (CacheBean) container.preInvoke(this, 8, deployedSupport, jaccParms);
			result = beanRef.listagemPaises();
		} catch (br.com.ixvatia.bsad.exception.IntegrationException ex) {
			deployedSupport.setCheckedException(ex);
			throw ex;
		} catch (java.rmi.RemoteException ex) {
			deployedSupport.setUncheckedLocalException(ex);
		} catch (java.lang.Throwable ex) {
			deployedSupport.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 8, deployedSupport);
			} catch (java.rmi.RemoteException ex) {
				deployedSupport.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(deployedSupport);
			}
		}

		return result;
	}

	/**
	 * Index 9. The list of branches is forwarded by reference, both to the JACC array and to the
	 * bean.
	 */
	public java.util.Collection listagemRamos(java.util.List ramos)
		throws br.com.ixvatia.bsad.exception.IntegrationException {
		java.util.Collection result = null;
		Object[] jaccParms = null;
		EJSDeployedSupport deployedSupport = container.getEJSDeployedSupport(this);

		try {
			// arguments are passed only when the JACC provider asks for them
			if (container.doesJaccNeedsEJBArguments(this)) {
				jaccParms = new Object[1];
				jaccParms[0] = ramos;
			}
			CacheBean beanRef = (CacheBean) container.preInvoke(this, 9, deployedSupport, jaccParms);
			result = beanRef.listagemRamos(ramos);
		} catch (br.com.ixvatia.bsad.exception.IntegrationException ex) {
			deployedSupport.setCheckedException(ex);
			throw ex;
		} catch (java.rmi.RemoteException ex) {
			deployedSupport.setUncheckedLocalException(ex);
		} catch (java.lang.Throwable ex) {
			deployedSupport.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 9, deployedSupport);
			} catch (java.rmi.RemoteException ex) {
				deployedSupport.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(deployedSupport);
			}
		}

		return result;
	}

	/**
	 * Index 10. Another no-argument listing, with the same empty-array rule for JACC.
	 */
	public java.util.Collection listarBancos()
		throws br.com.ixvatia.bsad.exception.IntegrationException {
		java.util.Collection result = null;
		Object[] jaccParms = null;
		EJSDeployedSupport deployedSupport = container.getEJSDeployedSupport(this);

		try {
			// arguments are passed only when the JACC provider asks for them
			if (container.doesJaccNeedsEJBArguments(this)) {
				jaccParms = new Object[0];
			}
			CacheBean beanRef = (CacheBean) container.preInvoke(this, 10, deployedSupport, jaccParms);
			result = beanRef.listarBancos();
		} catch (br.com.ixvatia.bsad.exception.IntegrationException ex) {
			deployedSupport.setCheckedException(ex);
			throw ex;
		} catch (java.rmi.RemoteException ex) {
			deployedSupport.setUncheckedLocalException(ex);
		} catch (java.lang.Throwable ex) {
			deployedSupport.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 10, deployedSupport);
			} catch (java.rmi.RemoteException ex) {
				deployedSupport.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(deployedSupport);
			}
		}

		return result;
	}

	/**
	 * Index 11. Takes a collection of company codes and returns the bean's collection.
	 */
	public java.util.Collection listarEmpresas(java.util.Collection codigosEmpresa)
		throws br.com.ixvatia.bsad.exception.IntegrationException {
		java.util.Collection result = null;
		Object[] jaccParms = null;
		EJSDeployedSupport deployedSupport = container.getEJSDeployedSupport(this);

		try {
			// arguments are passed only when the JACC provider asks for them
			if (container.doesJaccNeedsEJBArguments(this)) {
				jaccParms = new Object[1];
				jaccParms[0] = codigosEmpresa;
			}
			CacheBean beanRef = (CacheBean) container.preInvoke(this, 11, deployedSupport, jaccParms);
			result = beanRef.listarEmpresas(codigosEmpresa);
		} catch (br.com.ixvatia.bsad.exception.IntegrationException ex) {
			deployedSupport.setCheckedException(ex);
			throw ex;
		} catch (java.rmi.RemoteException ex) {
			deployedSupport.setUncheckedLocalException(ex);
		} catch (java.lang.Throwable ex) {
			deployedSupport.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 11, deployedSupport);
			} catch (java.rmi.RemoteException ex) {
				deployedSupport.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(deployedSupport);
			}
		}

		return result;
	}

	/**
	 * Index 12. Takes a criteria list and returns the bean's collection.
	 */
	public java.util.Collection listarIndices(java.util.List criterios)
		throws br.com.ixvatia.bsad.exception.IntegrationException {
		java.util.Collection result = null;
		Object[] jaccParms = null;
		EJSDeployedSupport deployedSupport = container.getEJSDeployedSupport(this);

		try {
			// arguments are passed only when the JACC provider asks for them
			if (container.doesJaccNeedsEJBArguments(this)) {
				jaccParms = new Object[1];
				jaccParms[0] = criterios;
			}
			CacheBean beanRef = (CacheBean) container.preInvoke(this, 12, deployedSupport, jaccParms);
			result = beanRef.listarIndices(criterios);
		} catch (br.com.ixvatia.bsad.exception.IntegrationException ex) {
			deployedSupport.setCheckedException(ex);
			throw ex;
		} catch (java.rmi.RemoteException ex) {
			deployedSupport.setUncheckedLocalException(ex);
		} catch (java.lang.Throwable ex) {
			deployedSupport.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 12, deployedSupport);
			} catch (java.rmi.RemoteException ex) {
				deployedSupport.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(deployedSupport);
			}
		}

		return result;
	}

	/**
	 * Index 13. Overloads the no-argument listarLocalidades further down, which returns nothing
	 * and uses index 19. Each overload keeps its own index.
	 */
	public java.util.Collection listarLocalidades(String uf)
		throws br.com.ixvatia.bsad.exception.IntegrationException {
		java.util.Collection result = null;
		Object[] jaccParms = null;
		EJSDeployedSupport deployedSupport = container.getEJSDeployedSupport(this);

		try {
			// arguments are passed only when the JACC provider asks for them
			if (container.doesJaccNeedsEJBArguments(this)) {
				jaccParms = new Object[1];
				jaccParms[0] = uf;
			}
			CacheBean beanRef = (CacheBean) container.preInvoke(this, 13, deployedSupport, jaccParms);
			result = beanRef.listarLocalidades(uf);
		} catch (br.com.ixvatia.bsad.exception.IntegrationException ex) {
			deployedSupport.setCheckedException(ex);
			throw ex;
		} catch (java.rmi.RemoteException ex) {
			deployedSupport.setUncheckedLocalException(ex);
		} catch (java.lang.Throwable ex) {
			deployedSupport.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 13, deployedSupport);
			} catch (java.rmi.RemoteException ex) {
				deployedSupport.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(deployedSupport);
			}
		}

		return result;
	}

	/**
	 * Index 14. Takes a collection of branch codes.
	 */
	public java.util.Collection listarSucursais(java.util.Collection codigosSucursais)
		throws br.com.ixvatia.bsad.exception.IntegrationException {
		java.util.Collection result = null;
		Object[] jaccParms = null;
		EJSDeployedSupport deployedSupport = container.getEJSDeployedSupport(this);

		try {
			// arguments are passed only when the JACC provider asks for them
			if (container.doesJaccNeedsEJBArguments(this)) {
				jaccParms = new Object[1];
				jaccParms[0] = codigosSucursais;
			}
			CacheBean beanRef = (CacheBean) container.preInvoke(this, 14, deployedSupport, jaccParms);
			result = beanRef.listarSucursais(codigosSucursais);
		} catch (br.com.ixvatia.bsad.exception.IntegrationException ex) {
			deployedSupport.setCheckedException(ex);
			throw ex;
		} catch (java.rmi.RemoteException ex) {
			deployedSupport.setUncheckedLocalException(ex);
		} catch (java.lang.Throwable ex) {
			deployedSupport.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 14, deployedSupport);
			} catch (java.rmi.RemoteException ex) {
				deployedSupport.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(deployedSupport);
			}
		}

		return result;
	}

	/**
	 * Index 15. No arguments; JACC receives an empty array when it asks.
	 */
	public java.util.Collection listarUnidadesFederativas()
		throws br.com.ixvatia.bsad.exception.IntegrationException {
		java.util.Collection result = null;
		Object[] jaccParms = null;
		EJSDeployedSupport deployedSupport = container.getEJSDeployedSupport(this);

		try {
			// arguments are passed only when the JACC provider asks for them
			if (container.doesJaccNeedsEJBArguments(this)) {
				jaccParms = new Object[0];
			}
			CacheBean beanRef = (CacheBean) container.preInvoke(this, 15, deployedSupport, jaccParms);
			result = beanRef.listarUnidadesFederativas();
		} catch (br.com.ixvatia.bsad.exception.IntegrationException ex) {
			deployedSupport.setCheckedException(ex);
			throw ex;
		} catch (java.rmi.RemoteException ex) {
			deployedSupport.setUncheckedLocalException(ex);
		} catch (java.lang.Throwable ex) {
			deployedSupport.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 15, deployedSupport);
			} catch (java.rmi.RemoteException ex) {
				deployedSupport.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(deployedSupport);
			}
		}

		return result;
	}

	/**
	 * Index 16. Takes a list of business units and forwards it to the bean.
	 */
	public java.util.Collection listarUnidadesNegocio(java.util.List listaUnidadeNegocio)
		throws br.com.ixvatia.bsad.exception.IntegrationException {
		java.util.Collection result = null;
		Object[] jaccParms = null;
		EJSDeployedSupport deployedSupport = container.getEJSDeployedSupport(this);

		try {
			// arguments are passed only when the JACC provider asks for them
			if (container.doesJaccNeedsEJBArguments(this)) {
				jaccParms = new Object[1];
				jaccParms[0] = listaUnidadeNegocio;
			}
			CacheBean beanRef = (CacheBean) container.preInvoke(this, 16, deployedSupport, jaccParms);
			result = beanRef.listarUnidadesNegocio(listaUnidadeNegocio);
		} catch (br.com.ixvatia.bsad.exception.IntegrationException ex) {
			deployedSupport.setCheckedException(ex);
			throw ex;
		} catch (java.rmi.RemoteException ex) {
			deployedSupport.setUncheckedLocalException(ex);
		} catch (java.lang.Throwable ex) {
			deployedSupport.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 16, deployedSupport);
			} catch (java.rmi.RemoteException ex) {
				deployedSupport.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(deployedSupport);
			}
		}

		return result;
	}

	/**
	 * Index 17. PGRE counterpart of the method above, with the same parameter type and a separate
	 * bean operation.
	 */
	public java.util.Collection listarUnidadesNegocioPGRE(java.util.List listaUnidadeNegocio)
		throws br.com.ixvatia.bsad.exception.IntegrationException {
		java.util.Collection result = null;
		Object[] jaccParms = null;
		EJSDeployedSupport deployedSupport = container.getEJSDeployedSupport(this);

		try {
			// arguments are passed only when the JACC provider asks for them
			if (container.doesJaccNeedsEJBArguments(this)) {
				jaccParms = new Object[1];
				jaccParms[0] = listaUnidadeNegocio;
			}
			// Index 17 must stay distinct from 16, even though both methods take the same list.
			CacheBean beanRef = (CacheBean) container.preInvoke(this, 17, deployedSupport, jaccParms);
			result = beanRef.listarUnidadesNegocioPGRE(listaUnidadeNegocio);
		} catch (br.com.ixvatia.bsad.exception.IntegrationException ex) {
			deployedSupport.setCheckedException(ex);
			throw ex;
		} catch (java.rmi.RemoteException ex) {
			deployedSupport.setUncheckedLocalException(ex);
		} catch (java.lang.Throwable ex) {
			deployedSupport.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 17, deployedSupport);
			} catch (java.rmi.RemoteException ex) {
				deployedSupport.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(deployedSupport);
			}
		}

		return result;
	}

	/**
	 * Index 18. Returns nothing, so no result variable is kept, and only the exception handling
	 * shapes what the caller sees.
	 */
	public void limparCache()
		throws br.com.ixvatia.bsad.exception.IntegrationException {
		Object[] jaccParms = null;
		EJSDeployedSupport deployedSupport = container.getEJSDeployedSupport(this);

		try {
			// arguments are passed only when the JACC provider asks for them
			if (container.doesJaccNeedsEJBArguments(this)) {
				jaccParms = new Object[0];
			}
			// Only the side effect of the bean call matters here; the container bracketing is
			// identical to the methods that return values.
			CacheBean beanRef = (CacheBean) container.preInvoke(this, 18, deployedSupport, jaccParms);
			beanRef.limparCache();
		} catch (br.com.ixvatia.bsad.exception.IntegrationException ex) {
			deployedSupport.setCheckedException(ex);
			throw ex;
		} catch (java.rmi.RemoteException ex) {
			deployedSupport.setUncheckedLocalException(ex);
		} catch (java.lang.Throwable ex) {
			deployedSupport.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 18, deployedSupport);
			} catch (java.rmi.RemoteException ex) {
				deployedSupport.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(deployedSupport);
			}
		}
	}

	/**
	 * Index 19. A no-argument, void overload of listarLocalidades. It calls the bean's no-argument
	 * version, not the one that takes a state code.
	 */
	public void listarLocalidades()
		throws br.com.ixvatia.bsad.exception.IntegrationException {
		Object[] jaccParms = null;
		EJSDeployedSupport deployedSupport = container.getEJSDeployedSupport(this);

		try {
			// arguments are passed only when the JACC provider asks for them
			if (container.doesJaccNeedsEJBArguments(this)) {
				jaccParms = new Object[0];
			}
			// The bean reference is obtained fresh from preInvoke on each call and never stored,
			// so no method here holds a bean between calls.
			CacheBean beanRef = (CacheBean) container.preInvoke(this, 19, deployedSupport, jaccParms);
			beanRef.listarLocalidades();
		} catch (br.com.ixvatia.bsad.exception.IntegrationException ex) {
			deployedSupport.setCheckedException(ex);
			throw ex;
		} catch (java.rmi.RemoteException ex) {
			deployedSupport.setUncheckedLocalException(ex);
		} catch (java.lang.Throwable ex) {
			deployedSupport.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 19, deployedSupport);
			} catch (java.rmi.RemoteException ex) {
				deployedSupport.setUncheckedLocalException(ex);
			} finally {
				// As in every method here, returning the support object in this innermost finally
				// keeps the container's pool balanced whatever happened above.
				container.putEJSDeployedSupport(deployedSupport);
			}
		}
	}
}
