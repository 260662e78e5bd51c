package br.com.ixvatia.lexw.importacaosini.model.cache.pais.service;

import br.com.ixvatia.bsad.exception.IntegrationException;
import br.com.ixvatia.lexw.importacaosini.model.cache.service.FiltrarSERVICE;
import br.com.ixvatia.lexw.importacaosini.model.cache.vo.CachePaisVO;

import java.util.Collection;

/**
 * Classe DAO para Pais. Possui a assinatura dos metodos do subsistema de Pais.
 */
public interface PaisSERVICE extends FiltrarSERVICE {
    
    /**
     * Retorna todos os Pais.
     * 
     * @return Collection com os itens do Pais.
     * @throws IntegrationException excessao
     */
    Collection<CachePaisVO> listarPaises() throws IntegrationException;

}
