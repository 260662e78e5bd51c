package br.com.ixvatia.lexw.importacaosini.model.cache.unidadefederativa.service;

import br.com.ixvatia.bsad.exception.IntegrationException;
import br.com.ixvatia.lexw.importacaosini.model.cache.service.FiltrarSERVICE;

import java.util.Collection;

/**
 * @file Arquivo responsavel em prover o processamento de Cache de acordo com as
 *       regras do negocio para Unidade Federativa. Ao implementar uma nova
 *       forma de acesso de Cache implementar a regra de negocio em um novo
 *       SERVICE com o prefixo da classe , forma de acesso.
 */
public interface UnidadeFederativaSERVICE extends FiltrarSERVICE {

	/**
	 * The CICS implementation returns null, not an empty collection, both when no state is found
	 * and when the lookup fails, so callers must check for null.
	 */
	Collection listarUnidadesFederativas() throws IntegrationException;

}
