package br.com.ixvatia.lexw.importacaosini.model.cache.unidadenegocio.service;

import br.com.ixvatia.bsad.exception.IntegrationException;
import br.com.ixvatia.lexw.importacaosini.model.cache.service.FiltrarSERVICE;
import br.com.ixvatia.lexw.importacaosini.model.cache.vo.CacheUnidadeNegocioVO;

import java.util.List;

/**
 * @file Arquivo responsavel em prover o processamento de Cache de acordo com as
 *       regras do negocio para Unidade de Negocio. Ao implementar uma nova
 *       forma de acesso de Cache implementar a regra de negocio em um novo
 *       SERVICE com o prefixo da classe , forma de acesso.
 */
public interface UnidadeNegocioSERVICE extends FiltrarSERVICE {

	/**
	 * The CICS implementation returns null instead of an empty list when no unit has a nonzero
	 * code or when the call fails.
	 */
	List<CacheUnidadeNegocioVO> listarUnidadesNegocio() throws IntegrationException;

}
