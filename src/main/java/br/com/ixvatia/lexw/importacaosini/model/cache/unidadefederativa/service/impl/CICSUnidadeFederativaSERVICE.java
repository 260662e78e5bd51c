/*
 * Calls the state-listing program obtained from CICSFactory and turns each non-empty entry of its
 * "CCEP-UF-LISTA" group into a CacheUnidadeFederativaVO holding the acronym and the name, with
 * null as the third argument. A nonzero return code, any exception or a result with no usable
 * entries all end in null rather than an empty collection, so callers must test for null and
 * cannot tell failure from no data.
 */
package br.com.ixvatia.lexw.importacaosini.model.cache.unidadefederativa.service.impl;

import br.com.ixvatia.bsad.component.ctggateway.CTGProgram;
import br.com.ixvatia.bsad.component.ctggateway.ResultSet;
import br.com.ixvatia.bsad.exception.IntegrationException;
import br.com.ixvatia.lexw.importacaosini.model.cache.corp.cics.CICSFactory;
import br.com.ixvatia.lexw.importacaosini.model.cache.service.AbstractSERVICE;
import br.com.ixvatia.lexw.importacaosini.model.cache.unidadefederativa.service.UnidadeFederativaSERVICE;
import br.com.ixvatia.lexw.importacaosini.model.cache.vo.CacheUnidadeFederativaVO;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.log4j.Logger;

/**
 * @file Arquivo responsavel em prover o processamento REGRA para a obtencao de
 *       dados de cache de Unidade Federativa
 */
public class CICSUnidadeFederativaSERVICE extends AbstractSERVICE implements
		UnidadeFederativaSERVICE {

	private final static Logger LOGGER = Logger
			.getLogger(CICSUnidadeFederativaSERVICE.class);

	public CICSUnidadeFederativaSERVICE() throws IntegrationException {
		super();
	}

	/**
	 * In this implementation the field translation always returns null.
	 */
	@Override
	public String traduzirCampo(String campo) {
		return null;
	}

	@SuppressWarnings("unchecked")
	public Collection<CacheUnidadeFederativaVO> listarUnidadesFederativas()
			throws IntegrationException {
		try {
			CTGProgram pgm = CICSFactory.getListarUF();
			ResultSet rs = null;
			ArrayList<CacheUnidadeFederativaVO> lista = null;
			CacheUnidadeFederativaVO federativaVO = null;

			rs = pgm.execute();

			// A nonzero return code means the transaction failed: the program's error description
			// is logged and nothing from the list is read.
			if (rs.getLong("CCEP-UF-CD-RETORNO") != 0) {
				LOGGER.fatal(new StringBuilder(
						"Erro na transacao ").append(pgm.getPgmName())
						.append(" com o codigo de erro :").append(rs.getString("CCEP-UF-DESCRICAO-ERR"))
						.toString());
				return null;
			}

			lista = new ArrayList<CacheUnidadeFederativaVO>();
			ResultSet reSet = rs.getIndexed("CCEP-UF-LISTA");

			while (reSet.next()) {
				String sigla = reSet.getString("CCEP-UF-SIGLA");

				// Entries whose acronym is empty are skipped.
				if (sigla.length() > 0) {
					federativaVO = new CacheUnidadeFederativaVO(reSet
							.getString("CCEP-UF-SIGLA"), reSet
							.getString("CCEP-UF-NOME"), null);
					lista.add(federativaVO);
				}
			}

			// An empty result becomes null, the same value returned on errors.
			if (!lista.isEmpty()) {
				return lista;
			} else {
				return null;
			}

		} catch (Exception e) {
			// Any exception raised inside the try is logged with only its message, without the
			// stack trace, and turned into null, so this method does not pass IntegrationException
			// on to callers.
			LOGGER.fatal(new StringBuilder(
					"Erro listarUnidadesFederativas. ")
					.append(e.getMessage()).toString());
			return null;
		}

	}
}
