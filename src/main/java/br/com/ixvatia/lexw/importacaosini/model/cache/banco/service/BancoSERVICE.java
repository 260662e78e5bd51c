package br.com.ixvatia.lexw.importacaosini.model.cache.banco.service;

import br.com.ixvatia.bsad.exception.IntegrationException;
import br.com.ixvatia.lexw.importacaosini.model.cache.vo.CacheBancoVO;

import java.util.Collection;

/**
 * Serviço que fornece recuperação dos dados de Banco no CICS.
 */
public interface BancoSERVICE {
    
	/**
	 * Método que faz a listagem dos bancos
	 * @return lista de bancos
	 * @throws IntegrationException
	 */
    Collection listarBancos() throws IntegrationException;
    
    /**
     * Método que faz a consulta do banco através do codigo do banco
     * @param codigoBanco
     * @return banco consultado
     * @throws IntegrationException
     */
    CacheBancoVO consultarBanco(String codigoBanco) throws IntegrationException;
    
}
