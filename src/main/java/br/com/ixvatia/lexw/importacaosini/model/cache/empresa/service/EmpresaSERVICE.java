package br.com.ixvatia.lexw.importacaosini.model.cache.empresa.service;

import br.com.ixvatia.bsad.exception.IntegrationException;
import br.com.ixvatia.lexw.importacaosini.model.cache.service.FiltrarSERVICE;
import br.com.ixvatia.lexw.importacaosini.model.cache.util.CacheCriterio;
import br.com.ixvatia.lexw.importacaosini.model.cache.vo.CacheEmpresaVO;

import java.util.Collection;

/**
 * Interface para o servico relativo a empresas
 *
 */
public interface EmpresaSERVICE extends FiltrarSERVICE
{
	/**
	 * Lista todas a empresas (seguradoras) existentes
	 * 
	 * @return colecao de empresas
	 */
	public Collection<CacheEmpresaVO> listarEmpresas() throws IntegrationException;
	
	/**
	 * Consulta uma empresa de acordo com os criterios especificados
	 * 
	 * @param criterios
	 * @return empresa encontrada
	 * @throws IntegrationException
	 */
	public CacheEmpresaVO consultarEmpresa(Collection<CacheCriterio> criterios) throws IntegrationException;
}
