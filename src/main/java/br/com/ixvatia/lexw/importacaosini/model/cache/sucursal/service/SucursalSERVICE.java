/*
 * Contract for branch lookups: one branch by its code, or the full list, as CacheSucursalVO
 * objects, adding these to the filtering operations it extends.
 */
package br.com.ixvatia.lexw.importacaosini.model.cache.sucursal.service;

import br.com.ixvatia.bsad.exception.IntegrationException;
import br.com.ixvatia.lexw.importacaosini.model.cache.service.FiltrarSERVICE;
import br.com.ixvatia.lexw.importacaosini.model.cache.vo.CacheSucursalVO;

import java.util.List;

public interface SucursalSERVICE extends FiltrarSERVICE{

	public CacheSucursalVO consultarSucursal(String codigoSucursal) throws IntegrationException;
	
	public List<CacheSucursalVO> listarSucursais() throws IntegrationException;
}
