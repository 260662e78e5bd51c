package br.com.ixvatia.lexw.importacaosini.model.cache.localidade.service;

import br.com.ixvatia.bsad.exception.IntegrationException;
import br.com.ixvatia.lexw.importacaosini.model.cache.service.FiltrarSERVICE;
import br.com.ixvatia.lexw.importacaosini.model.cache.vo.CacheLocalidadeVO;

import java.util.Collection;

/**
 * Serviço de cache para localidades.
 * 
 *
 */
public interface LocalidadeSERVICE extends FiltrarSERVICE {

    /**
     * This lists the localities of the given UF. The CICS implementation returns the collection
     * even when the call fails partway, so it may be empty or partial.
     */
    Collection<CacheLocalidadeVO> listarLocalidades(final String uf) throws IntegrationException;
    
    /**
     * Consulta e retorna uma localidade de acordo com o critério passado.
     * 
     * @param uf indicador de UF da localidade.
     * @param codLocalidade indicador de localidade.
     * @return objeto valor de localidade populado com os dados encontrados.
     * @throws IntegrationException exceção padrão de comunicação.
     */
    CacheLocalidadeVO consultarLocalidade(final String uf, final Integer codLocalidade) throws IntegrationException;
}
