/*
 * Makes a single call to the business-unit program from CICSFactory with segment code 0 and
 * converts each row of "WS1463-AREA-SAIDA" that has a nonzero code into a CacheUnidadeNegocioVO
 * with a trimmed name and a decimal-text code. There is no paging, so only rows from that one call
 * are returned. A nonzero SQLCODE, any exception or an empty result gives null. traduzirCampo maps
 * the filter field names "nome" and "codigo" to getter names.
 */
package br.com.ixvatia.lexw.importacaosini.model.cache.unidadenegocio.service.impl;

import br.com.ixvatia.bsad.component.ctggateway.CTGProgram;
import br.com.ixvatia.bsad.component.ctggateway.InputSet;
import br.com.ixvatia.bsad.component.ctggateway.ResultSet;
import br.com.ixvatia.bsad.exception.IntegrationException;
import br.com.ixvatia.lexw.importacaosini.model.cache.corp.cics.CICSFactory;
import br.com.ixvatia.lexw.importacaosini.model.cache.service.AbstractSERVICE;
import br.com.ixvatia.lexw.importacaosini.model.cache.unidadenegocio.service.UnidadeNegocioSERVICE;
import br.com.ixvatia.lexw.importacaosini.model.cache.vo.CacheUnidadeNegocioVO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * @file Arquivo responsavel em prover o processamento REGRA para a obtencao de
 *       dados de cache de unidade de negocio
 */
public class CICSUnidadeNegocioSERVICE extends AbstractSERVICE implements UnidadeNegocioSERVICE {

	private final static Logger LOGGER = Logger.getLogger(CICSUnidadeNegocioSERVICE.class);

	public CICSUnidadeNegocioSERVICE() throws IntegrationException {
		super();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<CacheUnidadeNegocioVO> listarUnidadesNegocio() throws IntegrationException {
		List<CacheUnidadeNegocioVO> lista = new ArrayList<CacheUnidadeNegocioVO>();
		try {
			CTGProgram pgm = CICSFactory.getUnidadeNegocio();
			InputSet inputSet = pgm.getInputSet();
			ResultSet rs = null;
			lista = new ArrayList<CacheUnidadeNegocioVO>();
			CacheUnidadeNegocioVO negocioVO = null;
			int codigoUltimoSegmento = 0;

			// The segment input is always 0 because codigoUltimoSegmento is never changed.
			inputSet.setLong("WS1463-CSGMTO-NEGOC-E", new Long(codigoUltimoSegmento));
			rs = pgm.execute();

			// A nonzero SQLCODE is logged with the program's message, and null is returned.
			if (rs.getLong("WS1463-SQLCODE") != 0) {
				LOGGER.fatal(new StringBuilder("Erro listarUnidadesNegocio - WS1463-MSG. ").append(rs.getString("WS1463-MSG")).toString());
				return null;
			}

			ResultSet reSet = rs.getIndexed("WS1463-AREA-SAIDA");

			while (reSet.next()) {
				long codigo = reSet.getLong("WS1463-CSGMTO-NEGOC-S");

				// Rows with code 0 are skipped; a code of 42 is stored as "42".
				if (codigo != 0) {
					negocioVO = new CacheUnidadeNegocioVO(reSet.getString("WS1463-ISGMTO-NEGOC-S").trim(), String.valueOf(codigo));
					lista.add(negocioVO);
				}
			}

			if (!lista.isEmpty()) {
				return lista;
			} else {
				return null;
			}

		} catch (Exception e) {
			// Any exception is logged with its stack trace and becomes null.
			LOGGER.fatal("Ocorreu um erro na listagem de unidades de negocio", e);
			return null;
		}
	}

	/**
	 * Always returns null, whatever code is passed.
	 */
	public Collection listarRelacaoUNsPorDepartamento(String codigo) throws IntegrationException {
		return null;
	}

	@Override
	public String traduzirCampo(String campo) {
		// The match ignores case, so "NOME" gives "getNome" and "Codigo" gives "getCodigo"; any
		// other name gives an empty string, and a null name throws NullPointerException.
		if (campo.equalsIgnoreCase("nome")) {
			campo = "getNome";
			return campo;
		} else if (campo.equalsIgnoreCase("codigo")) {
			campo = "getCodigo";
			return campo;
		}
		return "";
	}
}
