package br.com.ixvatia.lexw.importacaosini.model.cache.indice.service;

import br.com.ixvatia.bsad.exception.IntegrationException;
import br.com.ixvatia.lexw.importacaosini.model.cache.service.FiltrarSERVICE;
import br.com.ixvatia.lexw.importacaosini.model.cache.vo.CacheIndiceVO;

import java.util.List;

/**
 * Responsável pela listagem de índices de correção
 * 
 *
 */
public interface IndiceSERVICE extends FiltrarSERVICE {
	/**
	 * Retorna todos os índices capturando em qualquer fonte, banco de dados ou CICS
	 * @return
	 * @throws IntegrationException
	 */
    List<CacheIndiceVO> listarIndices() throws IntegrationException;
}
