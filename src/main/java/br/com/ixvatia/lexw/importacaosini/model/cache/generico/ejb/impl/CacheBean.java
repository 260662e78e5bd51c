/*
 * Serves reference lists from in-memory caches, refreshing them through the services of the
 * AbstractSERVICEFactory.CICS factory and keeping a serialized file copy as a fallback. The lists
 * are business units in two variants, branches, federative units, localities per uf, companies,
 * banks, indices, countries and ramos. Each list method has three tiers. A loaded, unexpired cache
 * is returned as is or filtered through the service's filtrarElementos. Otherwise the service is
 * queried, the result is written to a named .ser file and loaded into the cache. If that query
 * yields null or throws, the file is read back into the cache instead, and null comes back only
 * when that also fails. The lookup methods call the matching list method first whenever the cache
 * is not ready, and all cache state is reached through static LexCacheController and
 * LexCacheLocalidades calls rather than bean fields.
 */
package br.com.ixvatia.lexw.importacaosini.model.cache.generico.ejb.impl;

import br.com.ixvatia.bsad.base.model.SessionFacadeBase;
import br.com.ixvatia.bsad.exception.IntegrationException;
import br.com.ixvatia.lexw.importacaosini.model.cache.banco.service.BancoSERVICE;
import br.com.ixvatia.lexw.importacaosini.model.cache.empresa.service.EmpresaSERVICE;
import br.com.ixvatia.lexw.importacaosini.model.cache.indice.service.IndiceSERVICE;
import br.com.ixvatia.lexw.importacaosini.model.cache.pais.service.PaisSERVICE;
import br.com.ixvatia.lexw.importacaosini.model.cache.ramo.service.RamoSERVICE;
import br.com.ixvatia.lexw.importacaosini.model.cache.service.AbstractSERVICEFactory;
import br.com.ixvatia.lexw.importacaosini.model.cache.sucursal.service.SucursalSERVICE;
import br.com.ixvatia.lexw.importacaosini.model.cache.unidadenegocio.service.UnidadeNegocioPGRESERVICE;
import br.com.ixvatia.lexw.importacaosini.model.cache.unidadenegocio.service.UnidadeNegocioSERVICE;
import br.com.ixvatia.lexw.importacaosini.model.cache.util.CacheCriterio;
import br.com.ixvatia.lexw.importacaosini.model.cache.util.LexCacheController;
import br.com.ixvatia.lexw.importacaosini.model.cache.util.LexCacheLocalidades;
import br.com.ixvatia.lexw.importacaosini.model.cache.vo.CacheBancoVO;
import br.com.ixvatia.lexw.importacaosini.model.cache.vo.CacheEmpresaVO;
import br.com.ixvatia.lexw.importacaosini.model.cache.vo.CacheIndiceVO;
import br.com.ixvatia.lexw.importacaosini.model.cache.vo.CacheLocalidadeVO;
import br.com.ixvatia.lexw.importacaosini.model.cache.vo.CachePaisVO;
import br.com.ixvatia.lexw.importacaosini.model.cache.vo.CacheRamoVO;
import br.com.ixvatia.lexw.importacaosini.model.cache.vo.CacheSucursalVO;
import br.com.ixvatia.lexw.importacaosini.model.cache.vo.CacheUnidadeFederativaVO;
import br.com.ixvatia.lexw.importacaosini.model.cache.vo.CacheUnidadeNegocioVO;
import br.com.ixvatia.lexw.importacaosini.model.util.PathFileServerHelper;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.ejb.SessionBean;

import org.apache.commons.beanutils.BeanComparator;
import org.apache.log4j.Logger;

/**
 * Holds no instance state of its own. Cache contents live behind static calls on
 * LexCacheController and LexCacheLocalidades, so every bean instance reads and refreshes the same
 * caches, and concurrent callers can interleave a clear with a load on them.
 */
public class CacheBean extends SessionFacadeBase implements SessionBean {
	/**
	 * Labels passed to the inherited beginMethod and endMethod. Every method calls endMethod from
	 * a finally block, so the closing trace is written on early returns and on exceptions alike.
	 */
	private static final String RECARREGAR_CACHE = "recarregarCache()";
	private static final String LIMPAR_CACHE = "limparCache() ";
	private static final String DESSERIALIZAR_STRING_NOME_ARQUIVO = "desserializar(String nomeArquivo)";
	private static final String SERIALIZAR_COLLECTION_C_STRING_NOME_ARQUIVO = "serializar(Collection c, String nomeArquivo)";
	private static final String LISTAGEM_EMPRESAS_CORPORATIVAS_COLLECTION_CRITERIA = "listagemEmpresasCorporativas( Collection criteria )";
	private static final String LISTA_BANCOS = "listaBancos() ";
	private static final String LISTAR_INDICE_FINAL_LIST_CACHE_CRITERIO_CRITERIOS = "listarIndice(final List<CacheCriterio> criterios ) ";
	private static final String LISTAR_PAISES = "listarPaises()";
	private static final String LISTAGEM_RAMOS_CICS_FINAL_LIST_CACHE_CRITERIO_CRITERIAS = "listagemRamosCICS( final List<CacheCriterio> criterias )";
	private static final String LISTAGEM_RAMOS_FINAL_LIST_CACHE_CRITERIO_CRITERIAS = "listagemRamos( final List<CacheCriterio> criterias )";
	private static final String CONSULTAR_RAMO_INT_CODIGO = "consultarRamo(int codigo)";
	private static final String LISTAGEM_PAISES = "listagemPaises()";
	private static final String CONSULTAR_INDICE_STRING_CODIGO = "consultarIndice( String codigo )";
	private static final String LISTAR_INDICES_LIST_CACHE_CRITERIO_CRITERIOS = "listarIndices( List<CacheCriterio> criterios ) ";
	private static final String CONSULTAR_BANCO_STRING_CODIGO_BANCO = "consultarBanco( String codigoBanco )";
	private static final String LISTAR_BANCOS = "listarBancos()";
	private static final String CONSULTAR_EMPRESA_COLLECTION_CACHE_CRITERIO_CRITERIA = "consultarEmpresa( Collection<CacheCriterio> criteria )";
	private static final String LISTAR_EMPRESAS_COLLECTION_CACHE_CRITERIO_CRITERIAS = "listarEmpresas( Collection<CacheCriterio> criterias )";
	private static final String CONSULTAR_LOCALIDADE_STRING_UF_INTEGER_COD_LOCALIDADE = "consultarLocalidade( String uf, Integer codLocalidade )";
	private static final String RECUPERA_ARQUIVO_SERIALIZADO = "recuperaArquivoSerializado";
	private static final String LISTAR_LOCALIDADES = "listarLocalidades";
	private static final String LISTAR_UNIDADES_FEDERATIVAS = "listarUnidadesFederativas";
	private static final String CONSULTAR_SUCURSAL = "consultarSucursal";
	private static final String LISTAR_SUCURSAIS = "listarSucursais";
	private static final String CONSULTAR_UNIDADE_NEGOCIO = "consultarUnidadeNegocio";
	private static final String LISTAR_UNIDADES_NEGOCIO = "listarUnidadesNegocio";
	private static final String CONSULTAR_UNIDADE_NEGOCIO_PGRE = "consultarUnidadeNegocioPGRE";
	private static final String LISTAR_UNIDADES_NEGOCIO_PGRE = "listarUnidadesNegocioPGRE";
	private static final String DESSERIALIZAR_UNIDADES_NEGOCIO_PGRE = "desserializarUnidadesNegocioPGRE";
	private static final String DESSERIALIZAR_UNIDADES_NEGOCIO = "desserializarUnidadesNegocio";
	private static final String DESSERIALIZAR_LISTA_SUCURSAIS = "desserializarListaSucursais";
	private static final String DESSERIALIZAR_UNIDADES_FEDERATIVAS = "desserializarUnidadesFederativas";
	private static final String DESSERIALIZAR_LISTA_EMPRESA = "desserializarListaEmpresa";
	private static final String DESSERIALIZAR_LISTA_BANCOS = "desserializarListaBancos";
	private static final String DESSERIALIZAR_INDICES = "desserializarIndices";
	private static final String DESSERIALIZAR_PAISES = "desserializarPaises";
	private static final String DESSERIALIZAR_RAMOS = "desserializarRamos";
	/**
	 * Shared logger. Failures in this class are logged at fatal level, and so are several progress
	 * messages in the file-restore helpers.
	 */
	private static final Logger LOGGER = Logger.getLogger(CacheBean.class);

	/**
	 * Fixed serialization id, so the serialized form keeps one version id for as long as this
	 * value stays the same.
	 */
	static final long serialVersionUID = 3206093459760846163L;

	/**
	 * Lista de UnidadeNegocioPGRE
	 * 
	 * @param criterias
	 * @return Collection <CacheUnidadeNegocioVO>
	 * @throws RemoteException
	 * @throws IntegrationException
	 */
	public Collection<CacheUnidadeNegocioVO> listarUnidadesNegocioPGRE(List criterias) throws IntegrationException, RemoteException {
		// Works in three tiers: the live cache, then a fresh service query with a file write, then
		// a restore from unidadenegociopgre.ser. A null or empty criteria list returns the whole
		// list in every tier that returns from this method.
		try {
			beginMethod(LOGGER, LISTAR_UNIDADES_NEGOCIO_PGRE);
			// The cache is only trusted when the loaded flag is set and the list reports it is not
			// expired; either check failing sends the call to the refresh branch.
			if (LexCacheController.isListaUnidadesPgreCicsCarregada() && LexCacheController.getListaUnidadesNegocioPGRECICS().isExpired() == false) {
				// Every criterion is marked with setCics(true) before filtering. The caller's
				// CacheCriterio objects are changed in place and stay marked after the call
				// returns.
				if (null != criterias && false == criterias.isEmpty()) {
					Iterator iterator = criterias.iterator();
					CacheCriterio criterio;
					while (iterator.hasNext()) {
						criterio = (CacheCriterio) iterator.next();
						criterio.setCics(true);
					}
					// filtrarElementos runs over the cached list, so the result is the subset
					// matching the criteria, not a new query to the service.
					UnidadeNegocioPGRESERVICE dao = AbstractSERVICEFactory.getDAOFactory(AbstractSERVICEFactory.CICS).getUnidadeNegocioPGREDAO();
					return dao.filtrarElementos(LexCacheController.listarUnidadesNegocioPGRE(), criterias);
				} else
					return LexCacheController.listarUnidadesNegocioPGRE();
			} else {
				try {
					// A null from the service is the signal to use the saved file. An exception
					// here, in the file write or in the filter lands in the catch below, which
					// takes the same fallback.
					Collection<CacheUnidadeNegocioVO> lista = AbstractSERVICEFactory.getDAOFactory(AbstractSERVICEFactory.CICS).getUnidadeNegocioPGREDAO().listarUnidadesNegocioPGRE();
					if (null != lista) {
						// The file is written before the cache is replaced. If the write throws,
						// the cache is left untouched and the catch restores it from the previous
						// file instead.
						serializar(lista, "unidadenegociopgre.ser");
						LexCacheController.getListaUnidadesNegocioPGRECICS().clear();
						// Receives a new ArrayList copy of the fetched collection, with true as
						// the second argument; the file-restore path passes false.
						LexCacheController.getListaUnidadesNegocioPGRECICS().carregarListaMapa(new java.util.ArrayList<CacheUnidadeNegocioVO>(lista), true);
						if (null != criterias && false == criterias.isEmpty()) {
							Iterator iterator = criterias.iterator();
							CacheCriterio criterio;
							while (iterator.hasNext()) {
								criterio = (CacheCriterio) iterator.next();
								criterio.setCics(true);
							}
							UnidadeNegocioPGRESERVICE dao = AbstractSERVICEFactory.getDAOFactory(AbstractSERVICEFactory.CICS).getUnidadeNegocioPGREDAO();
							// Filters the freshly fetched collection directly rather than reading
							// it back from the controller.
							return dao.filtrarElementos(lista, criterias);
						} else
							return lista;
					} else
						return desserializarUnidadesNegocioPGRE(criterias);
				} catch (Exception e) {
					// Any Exception from the refresh ends here and falls back to the file. If the
					// file restore also fails, the caller gets null.
					LOGGER.fatal("Erro no método listarUnidadesNegocioPGRE.", e);
					return desserializarUnidadesNegocioPGRE(criterias);
				}
			}
		} finally {
			endMethod(LOGGER, LISTAR_UNIDADES_NEGOCIO_PGRE);
		}
	}

	/**
	 * Reads unidadenegociopgre.ser, loads it into the PGRE cache and filters it the same way as
	 * the live path. If the file yields null, the ArrayList copy throws a NullPointerException,
	 * which the catch turns into a null result, as it does for any other Exception.
	 */
	private Collection<CacheUnidadeNegocioVO> desserializarUnidadesNegocioPGRE(Collection<CacheCriterio> criterias) {
		Collection<CacheUnidadeNegocioVO> listaRecuperada = null;
		try {

			beginMethod(LOGGER, DESSERIALIZAR_UNIDADES_NEGOCIO_PGRE);
			LOGGER.fatal("Inicializando desserializarUnidadesNegocioPGRE(criterias)");
			listaRecuperada = (Collection<CacheUnidadeNegocioVO>) desserializar("unidadenegociopgre.ser");
			LexCacheController.getListaUnidadesNegocioPGRECICS().carregarListaMapa(new java.util.ArrayList<CacheUnidadeNegocioVO>(listaRecuperada), false);
			if (criterias != null && !criterias.isEmpty()) {
				Iterator iterator = criterias.iterator();
				CacheCriterio criterio;
				while (iterator.hasNext()) {
					criterio = (CacheCriterio) iterator.next();
					criterio.setCics(true);
				}
				UnidadeNegocioPGRESERVICE dao = AbstractSERVICEFactory.getDAOFactory(AbstractSERVICEFactory.CICS).getUnidadeNegocioPGREDAO();
				// Filters the collection read from the file directly, after marking each criterion
				// for CICS as the live path does.
				return dao.filtrarElementos(listaRecuperada, criterias);
			} else
				return listaRecuperada;
		} catch (Exception e) {
			LOGGER.fatal("Erro " + "desserializarUnidadesNegocioPGRE" + ". " + e.getMessage());
			return null;
		} finally {
			LOGGER.fatal("Inicializando desserializarUnidadesNegocioPGRE(criterias)");
			endMethod(LOGGER, DESSERIALIZAR_UNIDADES_NEGOCIO_PGRE);
		}
	}

	/**
	 * Consulta UnidadeNegocioPGRE
	 * 
	 * @param codigoSucursal
	 * @return CacheUnidadeNegocioVO
	 * @throws RemoteException
	 * @throws IntegrationException
	 */
	public CacheUnidadeNegocioVO consultarUnidadeNegocioPGRE(String codigoSucursal) throws IntegrationException, RemoteException {
		// Looks up one unit by code in the PGRE cache. When the cache is not ready, it loads the
		// full list with empty criteria and reads the cache once more if it is loaded; otherwise
		// it returns null.
		try {
			beginMethod(LOGGER, CONSULTAR_UNIDADE_NEGOCIO_PGRE);
			if (LexCacheController.isListaUnidadesPgreCicsCarregada() == true && LexCacheController.getListaUnidadesNegocioPGRECICS().isExpired() == false) {
				return LexCacheController.getListaUnidadesNegocioPGRECICS().consultar(codigoSucursal);
			} else {
				listarUnidadesNegocioPGRE(new ArrayList());
				// Only the loaded flag is checked after the reload, not expiry, so a list restored
				// from the file still serves the lookup if that restore set the flag.
				if (LexCacheController.isListaUnidadesPgreCicsCarregada()) {
					return LexCacheController.getListaUnidadesNegocioPGRECICS().consultar(codigoSucursal);
				}
				return null;
			}
		} finally {
			endMethod(LOGGER, CONSULTAR_UNIDADE_NEGOCIO_PGRE);
		}
	}

	/**
	 * Lista UnidadeNegocio
	 * 
	 * @param criterias
	 * @return Collection <CacheUnidadeNegocioVO>
	 * @throws RemoteException
	 * @throws IntegrationException
	 */
	public Collection<CacheUnidadeNegocioVO> listarUnidadesNegocio(List criterias) throws IntegrationException, RemoteException {
		// Same three tiers as listarUnidadesNegocioPGRE, with unidadenegocio.ser as the file.
		// After a refresh, filtering reads the list back through
		// LexCacheController.listarUnidadesNegocio() instead of using the fetched list.
		try {
			beginMethod(LOGGER, LISTAR_UNIDADES_NEGOCIO);
			// The cache is used only when it is both loaded and not expired.
			if (LexCacheController.isListaUNidadesCicsCarregada() && LexCacheController.getListaUnidadesNegocioCICS().isExpired() == false) {
				// Marks each caller criterion with setCics(true) in place, as the PGRE variant
				// does, before filtering the cached list.
				if (null != criterias && false == criterias.isEmpty()) {
					Iterator iterator = criterias.iterator();
					CacheCriterio criterio;
					while (iterator.hasNext()) {
						criterio = (CacheCriterio) iterator.next();
						criterio.setCics(true);
					}
					UnidadeNegocioSERVICE dao = AbstractSERVICEFactory.getDAOFactory(AbstractSERVICEFactory.CICS).getUnidadeNegocioDAO();
					return dao.filtrarElementos(LexCacheController.listarUnidadesNegocio(), criterias);
				} else
					return LexCacheController.listarUnidadesNegocio();
			} else {

				try {
					// The service returns a List here, so it is handed to the cache without the
					// copy made in the other refresh paths.
					List<CacheUnidadeNegocioVO> lista = AbstractSERVICEFactory.getDAOFactory(AbstractSERVICEFactory.CICS).getUnidadeNegocioDAO().listarUnidadesNegocio();
					if (null != lista) {
						// Written to the file first, then the cache is cleared and reloaded. A
						// failed write skips the reload and goes to the file restore.
						serializar(lista, "unidadenegocio.ser");
						LexCacheController.getListaUnidadesNegocioCICS().clear();
						LexCacheController.getListaUnidadesNegocioCICS().carregarListaMapa(lista, true);
						if (null != criterias && false == criterias.isEmpty()) {
							Iterator iterator = criterias.iterator();
							CacheCriterio criterio;
							while (iterator.hasNext()) {
								criterio = (CacheCriterio) iterator.next();
								criterio.setCics(true);
							}
							UnidadeNegocioSERVICE dao = AbstractSERVICEFactory.getDAOFactory(AbstractSERVICEFactory.CICS).getUnidadeNegocioDAO();
							// Filters the list just loaded into the controller, which is only the
							// fetched data if carregarListaMapa succeeded just above.
							return dao.filtrarElementos(LexCacheController.listarUnidadesNegocio(), criterias);
						} else
							return lista;
					} else
						return desserializarUnidadesNegocio(criterias);
				} catch (Exception e) {
					// Any Exception in the refresh leads to the file restore, and a failed restore
					// yields null.
					LOGGER.fatal("Erro no método listarUnidadesNegocio.", e);
					return desserializarUnidadesNegocio(criterias);
				}
			}
		} finally {
			endMethod(LOGGER, LISTAR_UNIDADES_NEGOCIO);
		}

	}

	/**
	 * Clears the unit cache, loads a copy of unidadenegocio.ser into it and filters through the
	 * controller's list. A null file result makes the copy throw, and the catch returns null.
	 */
	private Collection<CacheUnidadeNegocioVO> desserializarUnidadesNegocio(Collection<CacheCriterio> criterias) {
		try {
			beginMethod(LOGGER, DESSERIALIZAR_UNIDADES_NEGOCIO);
			LOGGER.fatal("Iniciando desserializarUnidadesNegocio(criterias)");
			// The file content is read as a raw Collection and copied into a typed ArrayList
			// without element checks.
			Collection listaRecuperada = desserializar("unidadenegocio.ser");
			LexCacheController.getListaUnidadesNegocioCICS().clear();
			LexCacheController.getListaUnidadesNegocioCICS().carregarListaMapa(new java.util.ArrayList<CacheUnidadeNegocioVO>(listaRecuperada), false);
			if (criterias != null && !criterias.isEmpty()) {
				Iterator iterator = criterias.iterator();
				CacheCriterio criterio;
				while (iterator.hasNext()) {
					criterio = (CacheCriterio) iterator.next();
					criterio.setCics(true);
				}
				UnidadeNegocioSERVICE dao = AbstractSERVICEFactory.getDAOFactory(AbstractSERVICEFactory.CICS).getUnidadeNegocioDAO();
				return dao.filtrarElementos(LexCacheController.listarUnidadesNegocio(), criterias);
			} else
				return listaRecuperada;
		} catch (Exception e) {
			LOGGER.fatal("Erro " + "desserializarUnidadesNegocio(criterias)" + ". " + e.getMessage());
			return null;
		} finally {
			LOGGER.fatal("Finalizando desserializarUnidadesNegocio(criterias)");
			endMethod(LOGGER, DESSERIALIZAR_UNIDADES_NEGOCIO);
		}
	}

	/**
	 * Consulta UnidadeNegocio
	 * 
	 * @param codigoSucursal
	 * @return CacheUnidadeNegocioVO
	 * @throws RemoteException
	 * @throws IntegrationException
	 */
	public CacheUnidadeNegocioVO consultarUnidadeNegocio(String codigoSucursal) throws IntegrationException, RemoteException {
		// Same rule as consultarUnidadeNegocioPGRE: it reloads with empty criteria and reads the
		// cache once more if it is loaded, otherwise returns null.
		try {
			beginMethod(LOGGER, CONSULTAR_UNIDADE_NEGOCIO);
			if (LexCacheController.isListaUNidadesCicsCarregada() == true && LexCacheController.getListaUnidadesNegocioCICS().isExpired() == false) {
				return LexCacheController.getListaUnidadesNegocioCICS().consultar(codigoSucursal);
			} else {
				listarUnidadesNegocio(new ArrayList());
				if (LexCacheController.isListaUNidadesCicsCarregada()) {
					return LexCacheController.getListaUnidadesNegocioCICS().consultar(codigoSucursal);
				}
				return null;
			}
		} finally {
			endMethod(LOGGER, CONSULTAR_UNIDADE_NEGOCIO);
		}
	}

	/**
	 * Lista Sucursais por criterio
	 * 
	 * @param criterias
	 * @return Collection <CacheSucursalVO>
	 * @throws RemoteException
	 * @throws IntegrationException
	 */
	public Collection<CacheSucursalVO> listarSucursais(Collection<CacheCriterio> criterias) throws IntegrationException, RemoteException {
		// Unlike the unit lists, the cached branch filters whenever criterias is non-null, so an
		// empty collection still goes through filtrarElementos. Only null returns the full cached
		// list.
		try {
			beginMethod(LOGGER, LISTAR_SUCURSAIS);
			if (LexCacheController.isListaSucursaisCicsCarregada() && LexCacheController.getListaSucursaisCICS().isExpired() == false) {
				Collection<CacheSucursalVO> lista = null;
				if (criterias != null) {
					SucursalSERVICE sucursalSERVICE = AbstractSERVICEFactory.getDAOFactory(AbstractSERVICEFactory.CICS).getSucursalDAO();
					// Filters the list currently held by the controller, not a fresh query.
					lista = sucursalSERVICE.filtrarElementos(LexCacheController.listarSucursais(), criterias);
				} else
					return LexCacheController.listarSucursais();
				return lista;
			} else {
				try {
					// A null result goes to the sucursal.ser restore, and so does any Exception
					// raised in this block.
					List<CacheSucursalVO> lista = AbstractSERVICEFactory.getDAOFactory(AbstractSERVICEFactory.CICS).getSucursalDAO().listarSucursais();
					if (null != lista) {
						// Here the cache is loaded before the file is written. If serializar
						// throws, the catch restores from sucursal.ser, replacing the list that
						// was just loaded.
						LexCacheController.getListaSucursaisCICS().clear();
						LexCacheController.getListaSucursaisCICS().carregarListaMapa(lista, true);
						serializar(lista, "sucursal.ser");
						// Collects the criteria accepted for the service-side filter, in their
						// original order.
						List<CacheCriterio> resultante = new ArrayList<CacheCriterio>();
						if (criterias != null && !criterias.isEmpty()) {
							List<CacheCriterio> auxiliar = new ArrayList<CacheCriterio>();
							auxiliar.addAll(criterias);
							Iterator iterator = criterias.iterator();
							CacheCriterio criterio;
							while (iterator.hasNext()) {
								criterio = (CacheCriterio) iterator.next();
								// Only criteria whose campo is nomeSucursal, nire or tipo, in any
								// letter case, are kept and marked with setCics(true). For
								// example, criteria on nomeSucursal and codigo leave only the
								// nomeSucursal one.
								if ("nomeSucursal".equalsIgnoreCase(criterio.getCampo()) || "nire".equalsIgnoreCase(criterio.getCampo()) || "tipo".equalsIgnoreCase(criterio.getCampo())) {
									criterio.setCics(true);
									resultante.add(criterio);
								}
							}
							// When at least one criterion matched, the caller's own collection is
							// emptied and refilled with the kept criteria, so the caller sees the
							// pruned set afterwards. When none matched, the original criteria are
							// passed to the filter unchanged and unmarked.
							if (!resultante.isEmpty()) {
								criterias.clear();
								criterias.addAll(resultante);
							}
							SucursalSERVICE sucursalSERVICE = AbstractSERVICEFactory.getDAOFactory(AbstractSERVICEFactory.CICS).getSucursalDAO();
							// Filters the freshly fetched list, not the controller's copy.
							return sucursalSERVICE.filtrarElementos(lista, criterias);
						}
						// Reached when criterias is null or empty; the full fetched list is
						// returned.
						return lista;
					} else
						return desserializarListaSucursais(criterias);
				} catch (Exception e) {
					LOGGER.fatal("Erro no método listarSucursais.", e);
					return desserializarListaSucursais(criterias);
				}
			}
		} finally {
			endMethod(LOGGER, LISTAR_SUCURSAIS);
		}

	}

	/**
	 * Restores sucursal.ser into the branch cache and filters the controller's list whenever
	 * criterias is non-null. No campo pruning or CICS marking happens here, unlike the refresh
	 * path.
	 */
	private Collection<CacheSucursalVO> desserializarListaSucursais(Collection<CacheCriterio> criterias) {
		Collection<CacheSucursalVO> listaRecuperada = null;
		try {
			beginMethod(LOGGER, DESSERIALIZAR_LISTA_SUCURSAIS);
			LOGGER.fatal("Iniciando desserializarListaSucursais(criterias).");
			listaRecuperada = (Collection<CacheSucursalVO>) desserializar("sucursal.ser");
			LexCacheController.getListaSucursaisCICS().clear();
			LexCacheController.getListaSucursaisCICS().carregarListaMapa(new java.util.ArrayList<CacheSucursalVO>(listaRecuperada), false);
			if (criterias != null) {
				SucursalSERVICE sucursalSERVICE = AbstractSERVICEFactory.getDAOFactory(AbstractSERVICEFactory.CICS).getSucursalDAO();
				listaRecuperada = sucursalSERVICE.filtrarElementos(LexCacheController.listarSucursais(), criterias);
			}
			return listaRecuperada;
		} catch (Exception e) {
			LOGGER.fatal("Error " + "desserializarListaSucursais(criterias)" + ". " + e.getMessage());
			return null;
		} finally {
			LOGGER.fatal("Finalizando desserializarListaSucursais(criterias).");
			endMethod(LOGGER, DESSERIALIZAR_LISTA_SUCURSAIS);
		}
	}

	/**
	 * Consulta Sucursal por código
	 * 
	 * @param codigoSucursal
	 * @return CacheSucursalVO
	 * @throws RemoteException
	 * @throws IntegrationException
	 */
	public CacheSucursalVO consultarSucursal(String codigoSucursal) throws IntegrationException, RemoteException {
		try {
			beginMethod(LOGGER, CONSULTAR_SUCURSAL);
			// A null or empty code returns null before any cache check, so no reload is triggered
			// for it.
			if (null == codigoSucursal) {
				return null;
			} else if (codigoSucursal.length() == 0) {
				return null;
			}
			if (LexCacheController.isListaSucursaisCicsCarregada() == true && LexCacheController.getListaSucursaisCICS().isExpired() == false) {
				// Reads from the cache directly; the code string is the lookup key passed to
				// consultar.
				CacheSucursalVO obj = LexCacheController.getListaSucursaisCICS().consultar(codigoSucursal);
				return obj;
			} else {
				// Loads the full list unfiltered, then reads the cache once more if it is loaded,
				// otherwise returns null. Any exception on the way is logged and turns into
				// null.
				listarSucursais(null);
				if (LexCacheController.isListaSucursaisCicsCarregada()) {
					return LexCacheController.getListaSucursaisCICS().consultar(codigoSucursal);
				}
				return null;
			}
		} catch (Exception e) {
			LOGGER.fatal("Erro " + CONSULTAR_SUCURSAL + "( codigoSucursal )" + e.getMessage());
			return null;
		} finally {
			endMethod(LOGGER, CONSULTAR_SUCURSAL);
		}
	}

	/**
	 * Lista Unidades Federativas
	 * 
	 * @return Collection <CacheUnidadeFederativaVO>
	 * @throws RemoteException
	 * @throws IntegrationException
	 */
	public Collection<CacheUnidadeFederativaVO> listarUnidadesFederativas() throws IntegrationException, RemoteException {
		// Has no criteria. It returns the cached list, refreshes from the service or restores from
		// estado.ser, in that order.
		try {
			beginMethod(LOGGER, LISTAR_UNIDADES_FEDERATIVAS);
			if (LexCacheController.isListaUfCicsCarregada() && LexCacheController.getListaUFCICS().isExpired() == false) {
				LexCacheController.listarUF();
				return LexCacheController.listarUF();
			} else {
				try {
					// A null from the service leads to the estado.ser restore; any Exception from
					// the fetch, the file write or the cache load does as well.
					Collection<CacheUnidadeFederativaVO> lista = AbstractSERVICEFactory.getDAOFactory(AbstractSERVICEFactory.CICS).getUnidadeFederativaDAO().listarUnidadesFederativas();
					if (null != lista) {
						serializar(lista, "estado.ser");
						LexCacheController.getListaUFCICS().clear();
						// The fetched collection is cast to List. A result that is not a List
						// throws ClassCastException, which the catch turns into the file restore.
						// This list uses carregarLista rather than carregarListaMapa.
						LexCacheController.getListaUFCICS().carregarLista((List) lista, true);
						return lista;
					} else
						return desserializarUnidadesFederativas();
				} catch (Exception e) {
					LOGGER.fatal("Erro no método listarUnidadesFederativas.", e);
					return desserializarUnidadesFederativas();
				}
			}
		} finally {
			endMethod(LOGGER, LISTAR_UNIDADES_FEDERATIVAS);
		}
	}

	/**
	 * Clears the federative-unit cache and loads a copy of estado.ser into it. A null or
	 * unreadable file gives a null result.
	 */
	private Collection<CacheUnidadeFederativaVO> desserializarUnidadesFederativas() {
		Collection<CacheUnidadeFederativaVO> listaRecuperada = null;
		try {
			beginMethod(LOGGER, DESSERIALIZAR_UNIDADES_FEDERATIVAS);
			listaRecuperada = (Collection<CacheUnidadeFederativaVO>) desserializar("estado.ser");
			LexCacheController.getListaUFCICS().clear();
			LexCacheController.getListaUFCICS().carregarLista(new java.util.ArrayList<CacheUnidadeFederativaVO>(listaRecuperada), false);
			return listaRecuperada;
		} catch (Exception e) {
			LOGGER.fatal("Erro " + "desserializarUnidadesFederativas" + ". " + e.getMessage());
			return null;
		} finally {
			endMethod(LOGGER, DESSERIALIZAR_UNIDADES_FEDERATIVAS);
		}
	}

	/**
	 * Consulta as Localidades de todas as UFs
	 * 
	 * @throws RemoteException
	 * @throws IntegrationException
	 */
	public void listarLocalidades() throws IntegrationException, RemoteException {
		// Calls the locality service once for each code in the array, in array order, and collects
		// the results in a local list. There is no catch, so an exception for one code stops the
		// loop and leaves the method.
		try {
			beginMethod(LOGGER, LISTAR_LOCALIDADES);
			// Holds the 27 two-letter codes queried by the loop below.
			String[] estados = { "AC", "AL", "AP", "AM", "BA", "CE", "DF", "ES", "GO", "MA", "MT", "MS", "MG", "PA", "PB", "PR", "PE", "PI", "RJ", "RN", "RS", "RO", "RR", "SC", "SP", "SE", "TO" };
			Collection<CacheLocalidadeVO> lista = new ArrayList<CacheLocalidadeVO>();

			Collection<CacheLocalidadeVO> listaParcial = null;
			for (int i = 0; i < estados.length; i++) {
				listaParcial = AbstractSERVICEFactory.getDAOFactory(AbstractSERVICEFactory.CICS).getLocalidadeDAO().listarLocalidades(estados[i]);
				// ArrayList.addAll throws NullPointerException if the service returns null for a
				// code.
				lista.addAll(listaParcial);
			}
			return;
		} finally {
			endMethod(LOGGER, LISTAR_LOCALIDADES);
		}
	}

	/**
	 * Lista de todas Localidades por uf
	 * 
	 * @return Collection <CacheLocalidadeVO>
	 * @throws RemoteException
	 * @throws IntegrationException
	 */
	public Collection<CacheLocalidadeVO> listarLocalidades(String uf) throws IntegrationException, RemoteException {
		// Works per uf. A loaded, unexpired uf is served from LexCacheLocalidades; otherwise the
		// service is queried and the uf's own file is the fallback.
		try {
			beginMethod(LOGGER, LISTAR_LOCALIDADES);
			Collection<CacheLocalidadeVO> lista = new ArrayList<CacheLocalidadeVO>();
			if (LexCacheLocalidades.isLocalidadeCarregadaeNaoExpirada(uf)) {
				return LexCacheLocalidades.listarLocalidades(uf);
			} else {
				try {
					// An empty result is turned into an Exception on purpose, so it takes the same
					// file fallback as a failed call. A null result fails at isEmpty and is caught
					// as well.
					lista = AbstractSERVICEFactory.getDAOFactory(AbstractSERVICEFactory.CICS).getLocalidadeDAO().listarLocalidades(uf);
					if (lista.isEmpty()) {
						throw new Exception();
					}
					// The whole fetched list goes into the locality cache, and the uf's slice is
					// then read back from it for the file and the return value.
					LexCacheLocalidades.carregaLocalidades((List) lista);
					lista = LexCacheLocalidades.listarLocalidades();
					// The file name is per uf, e.g. "SP" gives localidadesSP.ser, and it holds
					// only that uf's list.
					serializar(LexCacheLocalidades.listarLocalidades(uf), "localidades" + uf + ".ser");// Controlar
																									// o
																									// uf
																									// de
																									// cada
																									// um
																									// como
																									// arquivo
																									// diferente
					return LexCacheLocalidades.listarLocalidades(uf);
				} catch (Exception e) {
					LOGGER.fatal("Método " + LISTAR_LOCALIDADES + ".", e);
					// Falls back to the file for this uf. Failures there are not caught in this
					// method and reach the caller.
					return recuperaArquivoSerializado("localidades" + uf + ".ser");
				}
			}
		} finally {
			endMethod(LOGGER, LISTAR_LOCALIDADES);
		}
	}

	/**
	 * Reads one locality file and loads its content into the locality cache. It has no catch,
	 * unlike the other restore helpers, so a read failure or a ClassCastException on the List cast
	 * propagates to listarLocalidades(uf).
	 */
	private Collection<CacheLocalidadeVO> recuperaArquivoSerializado(String localidade) {
		try {
			beginMethod(LOGGER, RECUPERA_ARQUIVO_SERIALIZADO);
			Collection<CacheLocalidadeVO> listaRecuperada = (Collection<CacheLocalidadeVO>) desserializar(localidade);
			LexCacheLocalidades.carregaLocalidades((List) listaRecuperada);
			return listaRecuperada;
		} finally {
			endMethod(LOGGER, RECUPERA_ARQUIVO_SERIALIZADO);
		}
	}

	/**
	 * Consulta Localidade por uf e código de Localidade
	 * 
	 * @param uf
	 * @param codLocalidade
	 * @return CacheLocalidadeVO
	 * @throws RemoteException
	 * @throws IntegrationException
	 */

	public CacheLocalidadeVO consultarLocalidade(String uf, Integer codLocalidade) throws IntegrationException, RemoteException {
		// Loads the uf first when it is not ready, discarding the list returned. It then looks up
		// the locality by uf and code in the locality cache; the lookup runs even when the reload
		// fell back to the file.
		try {
			beginMethod(LOGGER, CONSULTAR_LOCALIDADE_STRING_UF_INTEGER_COD_LOCALIDADE);
			if (LexCacheLocalidades.isLocalidadeCarregadaeNaoExpirada(uf) == false) {
				listarLocalidades(uf);
			}
			return LexCacheLocalidades.consultarLocalidade(uf, codLocalidade);
		} finally {
			endMethod(LOGGER, CONSULTAR_LOCALIDADE_STRING_UF_INTEGER_COD_LOCALIDADE);
		}
	}

	/**
	 * Lista Empresas por criterio
	 * 
	 * @param criterias
	 * @return Collection <CacheEmpresaVO>
	 * @throws RemoteException
	 * @throws IntegrationException
	 */
	public Collection<CacheEmpresaVO> listarEmpresas(Collection<CacheCriterio> criterias) throws IntegrationException, RemoteException {
		// Filters whenever criterias is non-null, including an empty collection. The refresh
		// writes empty.ser before reloading the cache, and empresa.ser is the fallback.
		try {
			beginMethod(LOGGER, LISTAR_EMPRESAS_COLLECTION_CACHE_CRITERIO_CRITERIAS);
			if (LexCacheController.isListaEmpresaCicsCarregada() && LexCacheController.getListaEmpresasCICS().isExpired() == false) {
				Collection<CacheEmpresaVO> lista = LexCacheController.listarEmpresas();
				if (null != criterias) {
					EmpresaSERVICE empresaSERVICE = AbstractSERVICEFactory.getDAOFactory(AbstractSERVICEFactory.CICS).getEmpresaDAO();
					lista = empresaSERVICE.filtrarElementos(lista, criterias);
				}
				return lista;
			} else {
				try {
					// This helper returns null rather than throwing when the service or its sort
					// fails. That null leads to the file restore below.
					Collection<CacheEmpresaVO> lista = listagemEmpresasCorporativas();
					if (null != lista) {
						// The file is written before the cache is replaced, so a write failure
						// leaves the cache as it was and goes to the restore.
						serializar(lista, "empresa.ser");
						LexCacheController.getListaEmpresasCICS().clear();
						LexCacheController.getListaEmpresasCICS().carregarListaMapa(new java.util.ArrayList<CacheEmpresaVO>(lista), true);
						if (null != criterias) {
							EmpresaSERVICE empresaSERVICE = AbstractSERVICEFactory.getDAOFactory(AbstractSERVICEFactory.CICS).getEmpresaDAO();
							// Filters the list read back from the controller after loading, not
							// the fetched collection.
							lista = empresaSERVICE.filtrarElementos(LexCacheController.listarEmpresas(), criterias);
						}
						return lista;
					} else
						return desserializarListaEmpresa(criterias);
				} catch (Exception e) {
					LOGGER.fatal("Método listarEmpresas.", e);
					return desserializarListaEmpresa(criterias);
				}
			}
		} finally {
			endMethod(LOGGER, LISTAR_EMPRESAS_COLLECTION_CACHE_CRITERIO_CRITERIAS);
		}
	}

	/**
	 * Clears the company cache, loads a copy of empresa.ser and filters the controller's list when
	 * criterias is non-null. A null or unreadable file yields null.
	 */
	private Collection<CacheEmpresaVO> desserializarListaEmpresa(Collection<CacheCriterio> criterias) {
		Collection<CacheEmpresaVO> listaRecuperada = null;
		try {
			beginMethod(LOGGER, DESSERIALIZAR_LISTA_EMPRESA);
			listaRecuperada = (Collection<CacheEmpresaVO>) desserializar("empresa.ser");
			LexCacheController.getListaEmpresasCICS().clear();
			LexCacheController.getListaEmpresasCICS().carregarListaMapa(new java.util.ArrayList<CacheEmpresaVO>(listaRecuperada), false);
			if (criterias != null) {
				EmpresaSERVICE empresaSERVICE = AbstractSERVICEFactory.getDAOFactory(AbstractSERVICEFactory.CICS).getEmpresaDAO();
				listaRecuperada = empresaSERVICE.filtrarElementos(LexCacheController.listarEmpresas(), criterias);
			}
			return listaRecuperada;
		} catch (Exception e) {
			LOGGER.fatal("Erro " + DESSERIALIZAR_LISTA_EMPRESA + ". " + e.getMessage());
			return null;
		} finally {
			endMethod(LOGGER, DESSERIALIZAR_LISTA_EMPRESA);
		}

	}

	/**
	 * Consulta Empresa por codigoSeguradora
	 * 
	 * @param criteria
	 * @return CacheEmpresaVO
	 * @throws RemoteException
	 * @throws IntegrationException
	 */
	public CacheEmpresaVO consultarEmpresa(Collection<CacheCriterio> criteria) throws IntegrationException, RemoteException {
		// Returns null for null criteria without touching the cache.
		try {
			beginMethod(LOGGER, CONSULTAR_EMPRESA_COLLECTION_CACHE_CRITERIO_CRITERIA);
			if (null == criteria) {
				return null;
			}
			if (LexCacheController.isListaEmpresaCicsCarregada() == false || LexCacheController.getListaEmpresasCICS().isExpired()) {
				// The reload filters with these criteria but discards the result. The code is then
				// read from the reloaded cache, also when it came from empresa.ser; with nothing
				// loaded the result is null.
				listarEmpresas(criteria);
			}
			if (LexCacheController.isListaEmpresaCicsCarregada() == true) {
				Long codigoCiaExterno = null;
				// Scans every criterion and matches campo against codigoSeguradora or
				// seguradoraVO.codigo without regard to case. The last match wins: with
				// codigoSeguradora=5 followed by seguradoraVO.codigo=9, the code used is 9.
				Iterator it = criteria.iterator();
				CacheCriterio obj = null;
				while (it.hasNext()) {
					obj = (CacheCriterio) it.next();
					if (obj.getCampo().equalsIgnoreCase("codigoSeguradora") || obj.getCampo().equalsIgnoreCase("seguradoraVO.codigo")) {
						codigoCiaExterno = new Long(obj.getValor());
					}
				}
				// Criteria with no matching campo give null, even when the cache is loaded.
				if (null == codigoCiaExterno) {
					return null;
				}
				// The lookup key is the Long built from the criterion's value.
				CacheEmpresaVO vo = LexCacheController.consultarEmpresa(codigoCiaExterno);
				return vo;
			}
			return null;
		} finally {
			endMethod(LOGGER, CONSULTAR_EMPRESA_COLLECTION_CACHE_CRITERIO_CRITERIA);
		}
	}

	/**
	 * Metodo responsavel por retornar a lista de Bancos
	 * 
	 * @return Collection <CacheBancoVO>
	 * @throws RemoteException
	 * @throws IntegrationException
	 */
	public Collection<CacheBancoVO> listarBancos() throws IntegrationException, RemoteException {
		// Has no criteria. It returns the cached banks, refreshes from the service or restores
		// from banco.ser.
		try {
			beginMethod(LOGGER, LISTAR_BANCOS);
			if (LexCacheController.isListaBancoCicsCarregada() && LexCacheController.getListaBancoCICS().isExpired() == false) {
				return LexCacheController.listarBancos();
			} else {
				try {
					// listaBancos returns null on any failure instead of throwing, so the null
					// branch below is the usual route to the file.
					Collection<CacheBancoVO> lista = listaBancos();
					if (null != lista) {
						// The cache is loaded before the file is written. If serializar throws,
						// the catch restores banco.ser over the just-loaded cache.
						LexCacheController.getListaBancoCICS().clear();
						LexCacheController.getListaBancoCICS().carregarListaMapa(new java.util.ArrayList<CacheBancoVO>(lista), true);
						serializar(lista, "banco.ser");
						return lista;
					} else
						return desserializarListaBancos();
				} catch (Exception e) {
					LOGGER.fatal("Método listarBancos.", e);
					return desserializarListaBancos();
				}
			}
		} finally {
			endMethod(LOGGER, LISTAR_BANCOS);
		}
	}

	/**
	 * Clears the bank cache and loads a copy of banco.ser into it. A null or unreadable file
	 * yields null.
	 */
	private Collection<CacheBancoVO> desserializarListaBancos() {
		Collection<CacheBancoVO> listaRecuperada = null;
		try {
			beginMethod(LOGGER, DESSERIALIZAR_LISTA_BANCOS);
			listaRecuperada = (Collection<CacheBancoVO>) desserializar("banco.ser");
			LexCacheController.getListaBancoCICS().clear();
			LexCacheController.getListaBancoCICS().carregarListaMapa(new java.util.ArrayList<CacheBancoVO>(listaRecuperada), false);
			return listaRecuperada;
		} catch (Exception e) {
			LOGGER.fatal("Erro " + DESSERIALIZAR_LISTA_BANCOS + ". " + e.getMessage());
			return null;
		} finally {
			endMethod(LOGGER, DESSERIALIZAR_LISTA_BANCOS);
		}
	}

	/**
	 * Consulta banco por código
	 * 
	 * @param codigoBanco
	 * @return CacheBancoVO
	 * @throws RemoteException
	 * @throws IntegrationException
	 */
	public CacheBancoVO consultarBanco(String codigoBanco) throws IntegrationException, RemoteException {
		try {
			beginMethod(LOGGER, CONSULTAR_BANCO_STRING_CODIGO_BANCO);
			// When the cache is not ready, it reloads and reads the cache once more if it is
			// loaded, otherwise returns null.
			if (LexCacheController.isListaBancoCicsCarregada() == true && LexCacheController.getListaBancoCICS().isExpired() == false) {
				// The lookup goes through LexCacheController.consultarBanco rather than through
				// the list object's consultar.
				CacheBancoVO vo = LexCacheController.consultarBanco(codigoBanco);
				return vo;
			} else {
				listarBancos();
				if (LexCacheController.isListaBancoCicsCarregada()) {
					return LexCacheController.consultarBanco(codigoBanco);
				}
				return null;
			}
		} finally {
			endMethod(LOGGER, CONSULTAR_BANCO_STRING_CODIGO_BANCO);
		}
	}

	/**
	 * Lista Indices por criterio
	 * 
	 * @param criterios
	 * @return Collection<CacheIndiceVO>
	 * @throws RemoteException
	 * @throws IntegrationException
	 */
	public Collection<CacheIndiceVO> listarIndices(List<CacheCriterio> criterios) throws IntegrationException, RemoteException {
		// The cached branch filters only a non-empty list. After a refresh, or after a file
		// restore, any non-null list is filtered, including the empty list that consultarIndice
		// passes.
		try {
			beginMethod(LOGGER, LISTAR_INDICES_LIST_CACHE_CRITERIO_CRITERIOS);
			if (LexCacheController.isListaIndiceCicsCarregada() && LexCacheController.getListaIndicesCICS().isExpired() == false) {
				if (null != criterios && false == criterios.isEmpty()) {
					IndiceSERVICE indiceSERVICE = AbstractSERVICEFactory.getDAOFactory(AbstractSERVICEFactory.CICS).getIndiceDAO();
					return indiceSERVICE.filtrarElementos(LexCacheController.listarIndices(), criterios);
				} else
					return LexCacheController.listarIndices();
			} else {
				try {
					// listarIndice returns null when the service fails, which sends this call to
					// the indice.ser restore.
					List<CacheIndiceVO> lista = listarIndice();
					if (null != lista) {
						LexCacheController.getListaIndicesCICS().clear();
						// The fetched List is loaded without a copy, and then written to
						// indice.ser. A write failure leads to a restore over the loaded cache.
						LexCacheController.getListaIndicesCICS().carregarListaMapa(lista, true);
						serializar(lista, "indice.ser");
						if (null != criterios) {
							IndiceSERVICE indiceSERVICE = AbstractSERVICEFactory.getDAOFactory(AbstractSERVICEFactory.CICS).getIndiceDAO();
							return indiceSERVICE.filtrarElementos(LexCacheController.listarIndices(), criterios);
						} else
							return LexCacheController.listarIndices();
					} else
						return desserializarIndices(criterios);
				} catch (Exception e) {
					LOGGER.fatal("Método listarIndices.", e);
					return desserializarIndices(criterios);
				}
			}
		} finally {
			endMethod(LOGGER, LISTAR_INDICES_LIST_CACHE_CRITERIO_CRITERIOS);
		}
	}

	/**
	 * Clears the index cache, loads a copy of indice.ser and, unless criterios is null, filters
	 * the controller's list. A null or unreadable file yields null.
	 */
	private Collection<CacheIndiceVO> desserializarIndices(List<CacheCriterio> criterios) {
		try {
			beginMethod(LOGGER, DESSERIALIZAR_INDICES);
			Collection<CacheIndiceVO> listaRecuperada = (Collection<CacheIndiceVO>) desserializar("indice.ser");
			LexCacheController.getListaIndicesCICS().clear();
			LexCacheController.getListaIndicesCICS().carregarListaMapa(new java.util.ArrayList<CacheIndiceVO>(listaRecuperada), false);
			if (criterios == null) {
				return listaRecuperada;
			}
			IndiceSERVICE indiceSERVICE = AbstractSERVICEFactory.getDAOFactory(AbstractSERVICEFactory.CICS).getIndiceDAO();
			return indiceSERVICE.filtrarElementos(LexCacheController.listarIndices(), criterios);
		} catch (Exception e) {
			LOGGER.fatal("Erro " + DESSERIALIZAR_INDICES + ". " + e.getMessage());
			return null;
		} finally {
			endMethod(LOGGER, DESSERIALIZAR_INDICES);
		}
	}

	/**
	 * Consulta Índices pelo código
	 * 
	 * @param codigo
	 * @return CacheIndiceVO
	 * @throws RemoteException
	 * @throws IntegrationException
	 */
	public CacheIndiceVO consultarIndice(String codigo) throws IntegrationException, RemoteException {
		try {
			beginMethod(LOGGER, CONSULTAR_INDICE_STRING_CODIGO);
			if (LexCacheController.isListaIndiceCicsCarregada() && LexCacheController.getListaIndicesCICS().isExpired() == false) {
				return LexCacheController.getListaIndicesCICS().consultar(codigo);
			} else {
				// Reloads with an empty criteria list, then reads the cache once more if it is
				// loaded, otherwise returns null.
				listarIndices(new ArrayList<CacheCriterio>());
				if (LexCacheController.isListaIndiceCicsCarregada()) {
					return LexCacheController.getListaIndicesCICS().consultar(codigo);
				}
				return null;
			}
		} finally {
			endMethod(LOGGER, CONSULTAR_INDICE_STRING_CODIGO);
		}
	}

	/**
	 * Lista de todos os países
	 * 
	 * @return Collection<CachePaisVO>
	 * @throws RemoteException
	 * @throws IntegrationException
	 */
	public Collection<CachePaisVO> listagemPaises() throws IntegrationException, RemoteException {
		// Has no criteria. It returns the cached countries, refreshes from the service or restores
		// from pais.ser.
		try {
			beginMethod(LOGGER, LISTAGEM_PAISES);
			if (LexCacheController.isListaPaisCicsCarregada() && LexCacheController.getListaPaisCICS().isExpired() == false) {
				return LexCacheController.listarPais();
			} else {
				try {
					// listarPaises returns null on failure, which leads to the pais.ser restore.
					Collection<CachePaisVO> lista = listarPaises();
					if (null != lista) {
						LexCacheController.getListaPaisCICS().clear();
						// Uses carregarLista with a copy of the result, then writes pais.ser. If
						// that write throws, the catch restores the file over the list just
						// loaded.
						LexCacheController.getListaPaisCICS().carregarLista(new java.util.ArrayList<CachePaisVO>(lista), true);
						serializar(lista, "pais.ser");
						return lista;
					} else
						return desserializarPaises();
				} catch (Exception e) {
					LOGGER.fatal("Método listagemPaises.", e);
					return desserializarPaises();
				}
			}
		} finally {
			endMethod(LOGGER, LISTAGEM_PAISES);
		}
	}

	/**
	 * Clears the country cache and loads a copy of pais.ser into it. A null or unreadable file
	 * yields null.
	 */
	private Collection<CachePaisVO> desserializarPaises() {
		Collection<CachePaisVO> listaRecuperada = null;
		try {
			beginMethod(LOGGER, DESSERIALIZAR_PAISES);
			LOGGER.fatal("Iniciando desserializarPaises().");
			listaRecuperada = (Collection<CachePaisVO>) desserializar("pais.ser");
			LexCacheController.getListaPaisCICS().clear();
			LexCacheController.getListaPaisCICS().carregarLista(new java.util.ArrayList<CachePaisVO>(listaRecuperada), false);
			return listaRecuperada;
		} catch (Exception e) {
			LOGGER.fatal("Erro " + "desserializarPaises" + ". " + e.getMessage());
			return null;
		} finally {
			LOGGER.fatal("Finalizando desserializarPaises().");
			endMethod(LOGGER, DESSERIALIZAR_PAISES);
		}
	}

	/**
	 * Descrição: Ramo pelo Codigo parametrico
	 * 
	 * @param codigo
	 * @return CacheRamoVO
	 * @throws RemoteException
	 * @throws IntegrationException
	 */
	public CacheRamoVO consultarRamo(int codigo) throws IntegrationException, RemoteException {
		// The int code becomes the string key used by the ramo cache, so 12 is looked up as "12".
		try {
			beginMethod(LOGGER, CONSULTAR_RAMO_INT_CODIGO);
			if (LexCacheController.isListaRamosCicsCarregada() && LexCacheController.getListaRamosCICS().isExpired() == false) {
				return LexCacheController.getListaRamosCICS().consultar(Integer.valueOf(codigo).toString());
			} else {
				// Reloads with an empty criteria list, then reads the cache once more if it is
				// loaded, otherwise returns null.
				listagemRamos(new ArrayList<CacheCriterio>());
				if (LexCacheController.isListaRamosCicsCarregada()) {
					return LexCacheController.getListaRamosCICS().consultar(Integer.valueOf(codigo).toString());
				}
				return null;
			}
		} finally {
			endMethod(LOGGER, CONSULTAR_RAMO_INT_CODIGO);
		}
	}

	/**
	 * Filters only a non-empty criteria list, in both the cached and the refreshed branch. It
	 * filters the list object held by getListaRamosCICS() rather than a copy.
	 */
	public Collection<CacheRamoVO> listagemRamos(List<CacheCriterio> criterias) throws IntegrationException, RemoteException {
		try {
			Collection<CacheRamoVO> lista;
			beginMethod(LOGGER, LISTAGEM_RAMOS_FINAL_LIST_CACHE_CRITERIO_CRITERIAS);
			if (LexCacheController.isListaRamosCicsCarregada() && LexCacheController.getListaRamosCICS().isExpired() == false) {
				if (criterias != null && !criterias.isEmpty()) {
					RamoSERVICE ramoSERVICE = AbstractSERVICEFactory.getDAOFactory(AbstractSERVICEFactory.CICS).getRamoDAO();
					return ramoSERVICE.filtrarElementos(LexCacheController.getListaRamosCICS().getLista(), criterias);
				} else {
					return LexCacheController.listarRamos();
				}
			} else {
				try {
					// listagemRamosCICS returns the ramos sorted by codigo, or null on failure,
					// which leads to the ramo.ser restore.
					lista = listagemRamosCICS();
					if (null != lista) {
						// The file is written before the cache is cleared and reloaded, so a
						// failed write keeps the previous cache and goes to the restore.
						serializar(lista, "ramo.ser");
						LexCacheController.getListaRamosCICS().clear();
						LexCacheController.getListaRamosCICS().carregarListaMapa(new java.util.ArrayList<CacheRamoVO>(lista), true);
						if (null != criterias && false == criterias.isEmpty()) {
							RamoSERVICE ramoSERVICE = AbstractSERVICEFactory.getDAOFactory(AbstractSERVICEFactory.CICS).getRamoDAO();
							return ramoSERVICE.filtrarElementos(LexCacheController.getListaRamosCICS().getLista(), criterias);
						} else {
							return lista;
						}
					} else
						return desserializarRamos(criterias);
				} catch (Exception e) {
					LOGGER.fatal("Método listagemRamos.", e);
					return desserializarRamos(criterias);
				}
			}
		} finally {
			endMethod(LOGGER, LISTAGEM_RAMOS_FINAL_LIST_CACHE_CRITERIO_CRITERIAS);
		}
	}

	@SuppressWarnings("unchecked")
	private Collection desserializarRamos(List<CacheCriterio> criterias) {
		Collection listaRecuperada = null;
		try {
			beginMethod(LOGGER, DESSERIALIZAR_RAMOS);
			LOGGER.fatal("Iniciando desserializarRamos(final List<CacheCriterio> criterias)");
			listaRecuperada = desserializar("ramo.ser");
			LexCacheController.getListaRamosCICS().clear();
			LexCacheController.getListaRamosCICS().carregarListaMapa(new java.util.ArrayList<CacheRamoVO>(listaRecuperada), false);
			if (criterias == null || criterias.isEmpty()) {
				return listaRecuperada;
			}
			RamoSERVICE ramoSERVICE = AbstractSERVICEFactory.getDAOFactory(AbstractSERVICEFactory.CICS).getRamoDAO();
			return ramoSERVICE.filtrarElementos(listaRecuperada, criterias);
		} catch (IntegrationException e) {
			LOGGER.fatal("desserializarRamos(criterias)" + ". " + e.getMessage());
			return null;
		} catch (Exception e) {
			LOGGER.fatal("desserializarRamos(criterias)" + ". " + e.getMessage());
			return null;
		} finally {
			LOGGER.fatal("Finalizando desserializarRamos(final List<CacheCriterio> criterias)");
			endMethod(LOGGER, DESSERIALIZAR_RAMOS);
		}
	}

	/**
	 * Fetches the ramos and sorts them in place by their codigo property, using a BeanComparator.
	 * A result that is not a List, or any failure in the fetch or the comparison, is logged and
	 * returns null.
	 */
	private Collection<CacheRamoVO> listagemRamosCICS() {
		try {
			beginMethod(LOGGER, LISTAGEM_RAMOS_CICS_FINAL_LIST_CACHE_CRITERIO_CRITERIAS);
			AbstractSERVICEFactory ramoDAOFactory = AbstractSERVICEFactory.getDAOFactory(AbstractSERVICEFactory.CICS);
			RamoSERVICE ramoSERVICE = ramoDAOFactory.getRamoDAO();
			Collection<CacheRamoVO> listaRamos = ramoSERVICE.listarRamos();
			Collections.sort((List<CacheRamoVO>) listaRamos, new BeanComparator("codigo"));
			return listaRamos;
		} catch (IntegrationException e) {
			LOGGER.fatal("Método listagemRamosCICS.", e);
			return null;
		} catch (Exception e) {
			LOGGER.fatal("Método listagemRamosCICS.", e);
			return null;
		} finally {
			endMethod(LOGGER, LISTAGEM_RAMOS_CICS_FINAL_LIST_CACHE_CRITERIO_CRITERIAS);
		}
	}

	/**
	 * Consome a instância do Dao e retorna a lista de objetos
	 * 
	 * @return Collection, ou null em caso de erro
	 */
	private Collection<CachePaisVO> listarPaises() {
		try {
			beginMethod(LOGGER, LISTAR_PAISES);
			// Any Exception from the factory or the service is caught below and turned into null
			// for listagemPaises.
			PaisSERVICE paisDao = AbstractSERVICEFactory.getDAOFactory(AbstractSERVICEFactory.CICS).getPaisDAO();
			return paisDao.listarPaises();
			
		} catch (Exception e) {
			LOGGER.fatal("Método listarPaises.", e);
			return null;
		} finally {
			endMethod(LOGGER, LISTAR_PAISES);
		}
	}

	private List<CacheIndiceVO> listarIndice() {
		try {
			beginMethod(LOGGER, LISTAR_INDICE_FINAL_LIST_CACHE_CRITERIO_CRITERIOS);
			// The service result is returned as it is. Failures become null, which listarIndices
			// treats as the signal to read indice.ser.
			IndiceSERVICE dao = AbstractSERVICEFactory.getDAOFactory(AbstractSERVICEFactory.CICS).getIndiceDAO();
			return dao.listarIndices();
		} catch (Exception e) {
			LOGGER.fatal("Método listarIndice.", e);
			return null;
		} finally {
			endMethod(LOGGER, LISTAR_INDICE_FINAL_LIST_CACHE_CRITERIO_CRITERIOS);
		}
	}

	private Collection<CacheBancoVO> listaBancos() {
		try {
			beginMethod(LOGGER, LISTA_BANCOS);
			// The service result is returned unsorted. Failures become null, which listarBancos
			// treats as the signal to read banco.ser.
			BancoSERVICE dao = AbstractSERVICEFactory.getDAOFactory(AbstractSERVICEFactory.CICS).getBancoDAO();
			return dao.listarBancos();
		} catch (Exception e) {
			LOGGER.fatal("Método listaBancos.", e);
			return null;
		} finally {
			endMethod(LOGGER, LISTA_BANCOS);
		}
	}

	/**
	 * Lista de empresas corporativas ordenada por seguradoraVO.codigo
	 * 
	 * @return collection, ou null em caso de erro
	 */
	@SuppressWarnings("unchecked")
	private Collection<CacheEmpresaVO> listagemEmpresasCorporativas() {
		try {
			beginMethod(LOGGER, LISTAGEM_EMPRESAS_CORPORATIVAS_COLLECTION_CRITERIA);
			// The raw collection from the service is sorted in place and returned, so callers
			// receive it ordered by the nested seguradoraVO.codigo property.
			EmpresaSERVICE empresaSERVICE = AbstractSERVICEFactory.getDAOFactory(AbstractSERVICEFactory.CICS).getEmpresaDAO();
			Collection listagemEmpresaCorporativa = empresaSERVICE.listarEmpresas();
			// BeanComparator reads the nested property path on each element it compares. Any
			// exception during the fetch or the sort falls into the catch, which returns null.
			Collections.sort((List<CacheEmpresaVO>) listagemEmpresaCorporativa, new BeanComparator("seguradoraVO.codigo"));
			return listagemEmpresaCorporativa;
		} catch (Exception e) {
			LOGGER.fatal("listagemEmpresasCorporativas " + e.getMessage());
			return null;
		} finally {
			endMethod(LOGGER, LISTAGEM_EMPRESAS_CORPORATIVAS_COLLECTION_CRITERIA);
		}
	}

	/**
	 * Serializa a lista recuperada no sistema de arquivo
	 * 
	 * @param c
	 * @param nomeArquivo
	 */
	private void serializar(Collection c, String nomeArquivo) {
		try {
			beginMethod(LOGGER, SERIALIZAR_COLLECTION_C_STRING_NOME_ARQUIVO);
			// There is no catch here, so a write failure reaches the calling refresh branch, whose
			// catch then restores from the file.
			PathFileServerHelper.getInstance().serializar(c, nomeArquivo);
		} finally {
			endMethod(LOGGER, SERIALIZAR_COLLECTION_C_STRING_NOME_ARQUIVO);
		}
	}

	/**
	 * Desserializa o arquivo do servidor de arquivos
	 * 
	 * @param nomeArquivo
	 * @return a lista desserializada
	 */
	private Collection desserializar(String nomeArquivo) {
		try {
			beginMethod(LOGGER, DESSERIALIZAR_STRING_NOME_ARQUIVO);
			// Returns the raw collection read from the file, which callers cast without checks.
			// Read failures propagate to the restore helpers, which catch them and return null.
			return PathFileServerHelper.getInstance().desserializar(nomeArquivo);
		} finally {
			endMethod(LOGGER, DESSERIALIZAR_STRING_NOME_ARQUIVO);
		}
	}

	public void limparCache() throws IntegrationException, RemoteException {
		try {
			// Clears both static caches, the general one and the per-uf localities, for every bean
			// instance at once.
			beginMethod(LOGGER, LIMPAR_CACHE);
			LexCacheController.clearCache();
			LexCacheLocalidades.clearCache();
			LOGGER.fatal("limparCache está desativado.");
		} finally {
			endMethod(LOGGER, LIMPAR_CACHE);
		}
	}

	public void recarregarCache() throws RemoteException {
		try {
			// Only clears the caches and fetches nothing itself. Any Exception from limparCache is
			// logged and swallowed, so callers see only RemoteException from the signature.
			beginMethod(LOGGER, RECARREGAR_CACHE);
			limparCache();
		} catch (Exception e) {
			LOGGER.fatal("recarregarCache " + e.getMessage());
		} finally {
			endMethod(LOGGER, RECARREGAR_CACHE);
		}
	}

	/**
	 * JNDI name in the component environment namespace, exposed as a public constant for lookups
	 * of this bean's local reference.
	 */
	public static final String NOME_JNDI = "java:comp/env/ejb/ImportacaoSiniControlMLocalRef";

}
