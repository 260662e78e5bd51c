package br.com.ixvatia.lexw.importacaosini.model.cache.ramo.service;

import br.com.ixvatia.bsad.exception.IntegrationException;
import br.com.ixvatia.lexw.importacaosini.model.cache.service.FiltrarSERVICE;
import br.com.ixvatia.lexw.importacaosini.model.cache.vo.CacheRamoVO;

import java.util.Collection;

/**
 * Classe DAO para Ramo. Possui a assinatura dos metodos do subsistema de Ramo.
 */

public interface RamoSERVICE extends FiltrarSERVICE {

    /**
     * Retorna todos os Ramos.
     * 
     * @return Collection com os itens do Ramo.
     * @throws IntegrationException exceção
     */
    Collection<CacheRamoVO> listarRamos() throws IntegrationException;
}
