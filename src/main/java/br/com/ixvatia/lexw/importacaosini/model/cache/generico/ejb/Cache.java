/*
 * Declares the remote operations of a cache component that serves reference data: ramos, países,
 * índices, bancos, empresas, localidades, unidades federativas, sucursais and unidades de negócio.
 * Clients get an instance from CacheHome.create() and call it through the container, so every
 * method declares RemoteException, and all but recarregarCache also declare IntegrationException.
 * Listing methods return collections of value objects, and some take CacheCriterio entries as
 * filters. The consultar methods return a single value object for a key or a set of criteria.
 * limparCache and recarregarCache act on the cached data as a whole.
 */
package br.com.ixvatia.lexw.importacaosini.model.cache.generico.ejb;

import br.com.ixvatia.bsad.exception.IntegrationException;
import br.com.ixvatia.lexw.importacaosini.model.cache.util.CacheCriterio;
import br.com.ixvatia.lexw.importacaosini.model.cache.vo.CacheBancoVO;
import br.com.ixvatia.lexw.importacaosini.model.cache.vo.CacheEmpresaVO;
import br.com.ixvatia.lexw.importacaosini.model.cache.vo.CacheIndiceVO;
import br.com.ixvatia.lexw.importacaosini.model.cache.vo.CacheLocalidadeVO;
import br.com.ixvatia.lexw.importacaosini.model.cache.vo.CachePaisVO;
import br.com.ixvatia.lexw.importacaosini.model.cache.vo.CacheRamoVO;
import br.com.ixvatia.lexw.importacaosini.model.cache.vo.CacheSucursalVO;
import br.com.ixvatia.lexw.importacaosini.model.cache.vo.CacheUnidadeFederativaVO;
import br.com.ixvatia.lexw.importacaosini.model.cache.vo.CacheUnidadeNegocioVO;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.List;

/**
 * Criteria arguments differ in type, so callers must pass the matching kind. listagemRamos and
 * listarIndices take List<CacheCriterio>. listarEmpresas, consultarEmpresa and listarSucursais
 * take Collection<CacheCriterio>. The two unidade de negócio listings take a raw List, so the
 * compiler does not check their element type. The no-argument listarLocalidades returns void,
 * unlike the overload that takes an estado, so it hands nothing back to the caller.
 * recarregarCache has no counterpart in CacheLocal. NOME_JNDI holds the same lookup name as
 * CacheLocal.NOME_JNDI.
 */
public interface Cache extends javax.ejb.EJBObject {
	 //Lookup
	String NOME_JNDI = "java:comp/env/ejb/CacheLocalRef";

	/**
	 * Listagem de Ramos
	 */
	public Collection<CacheRamoVO> listagemRamos(List<CacheCriterio> criterios) throws IntegrationException, RemoteException;

	/**
	 * Consulta do Ramo
	 */
	public CacheRamoVO consultarRamo(int codigoRamo)
			throws IntegrationException, RemoteException;

	/**
	 * Listagem Pais
	 */
	public Collection<CachePaisVO> listagemPaises() throws IntegrationException, RemoteException;

	/**
	 * Listar Indices
	 */
	public Collection<CacheIndiceVO> listarIndices(List<CacheCriterio> criterios) throws IntegrationException,
			RemoteException;

	/**
	 * Consultar Indice
	 */
	public CacheIndiceVO consultarIndice(String codigoIndice)
			throws IntegrationException, RemoteException;

	/**
	 * Listar Bancos
	 */
	public Collection<CacheBancoVO> listarBancos() throws IntegrationException, RemoteException;

	/**
	 * Consultar Banco
	 */
	public CacheBancoVO consultarBanco(String codigoBanco)
			throws IntegrationException, RemoteException;

	/**
	 * Listar Empresa
	 */
	public Collection<CacheEmpresaVO> listarEmpresas(Collection<CacheCriterio> criterios) throws IntegrationException,
			RemoteException;

	/**
	 * Consultar Empresa
	 */
	public CacheEmpresaVO consultarEmpresa(Collection<CacheCriterio> criterios)
			throws IntegrationException, RemoteException;

	/**
	 * Listar Localidade por Estado
	 */
	public Collection<CacheLocalidadeVO> listarLocalidades(String estado) throws IntegrationException,
			RemoteException;

	/**
	 * Consultar Localidade por Estado
	 */
	public CacheLocalidadeVO consultarLocalidade(String estado,
			Integer codigoLocalidade) throws IntegrationException,
			RemoteException;

	/**
	 * Listar Todas as localidades
	 */
	public void listarLocalidades() throws IntegrationException, RemoteException;

	/**
	 * Listar Unidades Federativas
	 */
	public Collection<CacheUnidadeFederativaVO> listarUnidadesFederativas() throws IntegrationException,
			RemoteException;

	/**
	 * Consultar Unidade por Codigo de Sucursal
	 */
	public CacheSucursalVO consultarSucursal(String codigoSucursal)
			throws IntegrationException, RemoteException;
	
	/**
	 * Consultar Unidade por Criterios
	 */
	public Collection<CacheSucursalVO> listarSucursais(Collection<CacheCriterio> criterios) throws 
	IntegrationException, RemoteException;

	/**
	 * Listagem de Unidades de Negocio
	 */
	public Collection<CacheUnidadeNegocioVO> listarUnidadesNegocio(List criterios)
			throws IntegrationException, RemoteException;

	/**
	 * Consultar unidade de Negocio
	 */
	public CacheUnidadeNegocioVO consultarUnidadeNegocio(String empresa)
			throws IntegrationException, RemoteException;

	/**
	 * Listar Unidades de Negocio PGRE
	 */
	public Collection<CacheUnidadeNegocioVO> listarUnidadesNegocioPGRE(List criterios)
			throws IntegrationException, RemoteException;

	/**
	 * Consultar Unidade de Negocio PGRE
	 */
	public CacheUnidadeNegocioVO consultarUnidadeNegocioPGRE(String uni_neg_titular)
			throws IntegrationException, RemoteException;

	/**
	 * Realiza a limpeza do cache
	 */
	public void limparCache() throws IntegrationException, RemoteException;

	/**
	 * Recarrega o cache
	 */
	public void recarregarCache() throws RemoteException;
}
