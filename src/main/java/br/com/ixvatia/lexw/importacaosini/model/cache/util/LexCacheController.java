/*
 * Holds nine static CachedList caches, one per kind of reference record, and reaches them through
 * static methods. Each cache is created once when the class loads, always with the same
 * CachedList.SEMANA argument, so every caller shares the same instances. Nothing here fills the
 * lists. Callers check the matching isLista...Carregada method, read whole lists with the listar
 * methods, or look up single records with the consultar methods, and each of these hands off
 * directly to its CachedList. clearCache empties all nine at once.
 */
package br.com.ixvatia.lexw.importacaosini.model.cache.util;

import br.com.ixvatia.lexw.importacaosini.model.cache.vo.CacheBancoVO;
import br.com.ixvatia.lexw.importacaosini.model.cache.vo.CacheEmpresaVO;
import br.com.ixvatia.lexw.importacaosini.model.cache.vo.CacheIndiceVO;
import br.com.ixvatia.lexw.importacaosini.model.cache.vo.CachePaisVO;
import br.com.ixvatia.lexw.importacaosini.model.cache.vo.CacheRamoVO;
import br.com.ixvatia.lexw.importacaosini.model.cache.vo.CacheSucursalVO;
import br.com.ixvatia.lexw.importacaosini.model.cache.vo.CacheUnidadeFederativaVO;
import br.com.ixvatia.lexw.importacaosini.model.cache.vo.CacheUnidadeNegocioVO;

import java.util.List;

public class LexCacheController {

	/**
	 * Public identifier string for this controller; nothing in this class reads it.
	 */
	public static final String NAME = "LexCacheController";

	/**
	 * The fields are final, so no cache object is ever replaced. clearCache empties them in place,
	 * and the references handed out by the getters stay valid afterwards.
	 */
	private static final CachedList<CacheUnidadeFederativaVO> LISTA_UF_CICS = new CachedList<>(CachedList.SEMANA);
	private static final CachedList<CacheEmpresaVO> LISTA_EMPRESA_CICS = new CachedList<>(
			CachedList.SEMANA);
	private static final CachedList<CacheBancoVO> LISTA_BANCO_CICS = new CachedList<>(
			CachedList.SEMANA);
	private static final CachedList<CacheIndiceVO> LISTA_INDICES_CICS = new CachedList<>(
			CachedList.SEMANA);
	private static final CachedList<CachePaisVO> LISTA_PAIS_CICS = new CachedList<>(CachedList.SEMANA);
	private static final CachedList<CacheRamoVO> LISTA_RAMOS_CICS = new CachedList<>(
			CachedList.SEMANA);
	private static final CachedList<CacheUnidadeNegocioVO> LISTA_UNIDADES_NEGOCIO = new CachedList<>(
			CachedList.SEMANA);

	/**
	 * This cache is separate from LISTA_UNIDADES_NEGOCIO even though both hold
	 * CacheUnidadeNegocioVO. Loading or looking up in one never touches the other.
	 */
	private static final CachedList<CacheUnidadeNegocioVO> LISTA_UNIDADES_NEGOCIO_PGRE = new CachedList<>(
			CachedList.SEMANA);

	/**
	 * Tabela de sucursais do CICS
	 */
	private static final CachedList<CacheSucursalVO> LISTA_SUCURSAIS_CICS = new CachedList<>(
			CachedList.SEMANA);

	/**
	 * The constructor is protected rather than private, so the class can be subclassed. All
	 * members are static, so an instance adds nothing.
	 */
	protected LexCacheController() {
	}

	/**
	 * @return Lista de Unidades de Negócio PGRE do CICS
	 */
	public static CachedList<CacheUnidadeNegocioVO> getListaUnidadesNegocioPGRECICS() {
		return LISTA_UNIDADES_NEGOCIO_PGRE;
	}

	/**
	 * @return Lista de Unidades de Federativa do CICS
	 */
	public static CachedList<CacheUnidadeFederativaVO> getListaUFCICS() {
		return LISTA_UF_CICS;
	}

	/**
	 * @return Lista de Empresas do CICS
	 */
	public static CachedList<CacheEmpresaVO> getListaEmpresasCICS() {
		return LISTA_EMPRESA_CICS;
	}

	/**
	 * @return Lista de Bancos do CICS
	 */
	public static CachedList<CacheBancoVO> getListaBancoCICS() {
		return LISTA_BANCO_CICS;
	}

	/**
	 * @return Lista de Paises do CICS
	 */
	public static CachedList<CachePaisVO> getListaPaisCICS() {
		return LISTA_PAIS_CICS;
	}

	/**
	 * @return Lista de Ramos do CICS
	 */
	public static CachedList<CacheRamoVO> getListaRamosCICS() {
		return LISTA_RAMOS_CICS;
	}

	/**
	 * @return Lista de Indices do CICS
	 */
	public static CachedList<CacheIndiceVO> getListaIndicesCICS() {
		return LISTA_INDICES_CICS;
	}

	/**
	 * @return Lista de Unidades de Negócio do CICS
	 */
	public static CachedList<CacheUnidadeNegocioVO> getListaUnidadesNegocioCICS() {
		return LISTA_UNIDADES_NEGOCIO;
	}

	/**
	 * @return Lista de Sucursais do Cics
	 */
	public static CachedList<CacheSucursalVO> getListaSucursaisCICS() {
		return LISTA_SUCURSAIS_CICS;
	}

	/**
	 * Limpa o cache das tabelas utilizadas
	 */
	public static void clearCache() {
		// Clears all nine caches one after another. The method is not synchronized, so a reader
		// running at the same time may see some lists already cleared and others not yet.
		LISTA_UF_CICS.clear();
		LISTA_EMPRESA_CICS.clear();
		LISTA_BANCO_CICS.clear();
		LISTA_INDICES_CICS.clear();
		LISTA_PAIS_CICS.clear();
		LISTA_RAMOS_CICS.clear();
		LISTA_UNIDADES_NEGOCIO.clear();
		LISTA_UNIDADES_NEGOCIO_PGRE.clear();
		LISTA_SUCURSAIS_CICS.clear();
	}

	// UF
	public static boolean isListaUfCicsCarregada() {
		// Reports only the loaded state held by the CachedList; nothing is loaded from here.
		return LISTA_UF_CICS.isLoaded();
	}

	public static List<CacheUnidadeFederativaVO> listarUF() {
		return LISTA_UF_CICS.getLista();
	}

	// Empresas
	public static boolean isListaEmpresaCicsCarregada() {
		return LISTA_EMPRESA_CICS.isLoaded();
	}

	public static List<CacheEmpresaVO> listarEmpresas() {
		return LISTA_EMPRESA_CICS.getLista();
	}

	public static CacheEmpresaVO consultarEmpresa(Long codigoSeguradora) {
		// The Long code is turned into its decimal text because the cache is searched by String
		// key. For example, 15L becomes "15". A null code throws NullPointerException here.
		return LISTA_EMPRESA_CICS.consultar(codigoSeguradora
				.toString());
	}

	// Banco
	public static boolean isListaBancoCicsCarregada() {
		return LISTA_BANCO_CICS.isLoaded();
	}

	public static List<CacheBancoVO> listarBancos() {
		return LISTA_BANCO_CICS.getLista();
	}

	public static CacheBancoVO consultarBanco(String codigoBanco) {
		// The code is passed through unchanged as the String lookup key.
		return LISTA_BANCO_CICS.consultar(codigoBanco);
	}

	// Pais
	public static boolean isListaPaisCicsCarregada() {
		return LISTA_PAIS_CICS.isLoaded();
	}

	public static List<CachePaisVO> listarPais() {
		return LISTA_PAIS_CICS.getLista();
	}

	// Ramos
	public static boolean isListaRamosCicsCarregada() {
		return LISTA_RAMOS_CICS.isLoaded();
	}

	public static List<CacheRamoVO> listarRamos() {
		return LISTA_RAMOS_CICS.getLista();
	}

	public static CacheRamoVO consultarRamo(int codigoRamo) {
		// Converts the int code to text before the lookup, so 531 becomes "531" to match the
		// String keys the cache is searched by.
		return LISTA_RAMOS_CICS.consultar(Integer.valueOf(
				codigoRamo).toString());
	}

	// Indices
	public static boolean isListaIndiceCicsCarregada() {
		return LISTA_INDICES_CICS.isLoaded();
	}

	public static List<CacheIndiceVO> listarIndices() {
		return LISTA_INDICES_CICS.getLista();
	}

	public static CacheIndiceVO consultarIndice(String codigo) {
		return LISTA_INDICES_CICS.consultar(codigo);
	}

	// Unidades de Negócio
	public static boolean isListaUNidadesCicsCarregada() {
		return LISTA_UNIDADES_NEGOCIO.isLoaded();
	}

	public static List<CacheUnidadeNegocioVO> listarUnidadesNegocio() {
		return LISTA_UNIDADES_NEGOCIO.getLista();
	}

	public static CacheUnidadeNegocioVO consultaUnidadeNegocio(
			String codigoSucursal) {
		// The argument named codigoSucursal is used as the key into the business-unit cache, not
		// into the branch cache.
		return LISTA_UNIDADES_NEGOCIO
				.consultar(codigoSucursal);
	}

	// Sucursais
	public static boolean isListaSucursaisCicsCarregada() {
		return LISTA_SUCURSAIS_CICS.isLoaded();
	}

	public static List<CacheSucursalVO> listarSucursais() {
		return LISTA_SUCURSAIS_CICS.getLista();
	}

	public static CacheSucursalVO consultarSucursal(String codigoSucursal) {
		return LISTA_SUCURSAIS_CICS.consultar(codigoSucursal);
	}

	/**
	 * Unidades de Negócio Pgre
	 */
	public static boolean isListaUnidadesPgreCicsCarregada() {
		return LISTA_UNIDADES_NEGOCIO_PGRE.isLoaded();
	}

	public static List<CacheUnidadeNegocioVO> listarUnidadesNegocioPGRE() {
		return LISTA_UNIDADES_NEGOCIO_PGRE.getLista();
	}

	public static CacheUnidadeNegocioVO consultaUnidadeNegocioPGRE(
			String codigoSucursal) {
		// Does the same lookup as consultaUnidadeNegocio, but against the separate PGRE list, so a
		// code may be found in one list and missing from the other.
		return LISTA_UNIDADES_NEGOCIO_PGRE
				.consultar(codigoSucursal);
	}
}
