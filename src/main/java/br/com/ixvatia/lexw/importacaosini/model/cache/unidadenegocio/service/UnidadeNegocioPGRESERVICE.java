package br.com.ixvatia.lexw.importacaosini.model.cache.unidadenegocio.service;

import br.com.ixvatia.bsad.exception.IntegrationException;
import br.com.ixvatia.lexw.importacaosini.model.cache.service.FiltrarSERVICE;
import br.com.ixvatia.lexw.importacaosini.model.cache.vo.CacheUnidadeNegocioVO;

import java.util.Collection;

/**
 * @file Arquivo responsavel em prover o processamento de Cache de acordo com as
 *       regras do negocio para Unidade de Negocio PGRE. Ao implementar uma nova
 *       forma de acesso de Cache implementar a regra de negocio em um novo
 *       SERVICE com o prefixo da classe , forma de acesso.
 */
public interface UnidadeNegocioPGRESERVICE extends FiltrarSERVICE {

	/**
	 * Metodo responsavel por pegar o VO de CacheUnidadeNegocio
	 * 
	 * @param codigo
	 * @return o VO da unidade de negocio
	 * @throws IntegrationException
	 */
	CacheUnidadeNegocioVO consultarUnidadeNegocioPGRE(String codigo)
			throws IntegrationException;

	/**
	 * The CICS implementation pages through all units. It returns null, not an empty collection,
	 * when none pass its filter or when any call fails.
	 */
	Collection<CacheUnidadeNegocioVO> listarUnidadesNegocioPGRE()
			throws IntegrationException;

}
