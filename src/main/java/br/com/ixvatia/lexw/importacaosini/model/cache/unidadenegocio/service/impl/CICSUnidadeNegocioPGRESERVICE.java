/*
 * Wraps two PGRE programs from CICSFactory: one looks up a single business unit by its numeric
 * code, the other reads the whole list page by page. The lookup reports failure by throwing
 * IntegrationException. The listing logs and returns null on a bad return code, on any exception,
 * or when nothing was kept. The listing reuses one InputSet, refilling it before each page
 * request.
 */
package br.com.ixvatia.lexw.importacaosini.model.cache.unidadenegocio.service.impl;

import br.com.ixvatia.bsad.component.ctggateway.CTGProgram;
import br.com.ixvatia.bsad.component.ctggateway.InputSet;
import br.com.ixvatia.bsad.component.ctggateway.ResultSet;
import br.com.ixvatia.bsad.exception.IntegrationException;
import br.com.ixvatia.lexw.importacaosini.model.cache.corp.cics.CICSFactory;
import br.com.ixvatia.lexw.importacaosini.model.cache.service.AbstractSERVICE;
import br.com.ixvatia.lexw.importacaosini.model.cache.unidadenegocio.service.UnidadeNegocioPGRESERVICE;
import br.com.ixvatia.lexw.importacaosini.model.cache.vo.CacheUnidadeNegocioVO;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.log4j.Logger;

/**
 * @file Arquivo responsavel em prover o processamento REGRA para a obtencao de
 *       dados de cache de unidade de negocio PGRE
 */
public class CICSUnidadeNegocioPGRESERVICE extends AbstractSERVICE implements UnidadeNegocioPGRESERVICE {

	private final static Logger LOGGER = Logger.getLogger(CICSUnidadeNegocioPGRESERVICE.class);

	public CICSUnidadeNegocioPGRESERVICE() throws IntegrationException {
		super();
	}

	@Override
	public CacheUnidadeNegocioVO consultarUnidadeNegocioPGRE(String codigo) throws IntegrationException {
		CTGProgram pgm = CICSFactory.getConsultarUnidadeNegocioPGRE();
		InputSet inputSet = pgm.getInputSet();
		ResultSet rs = null;

		try {
			// The code must be numeric text: new Long throws NumberFormatException for null or
			// non-numeric input, and that exception is not caught here.
			inputSet.setLong("PGRE0214-UNID-NEGOC", new Long(codigo));
			rs = pgm.execute();

			// A nonzero return code is thrown with the program's message; the catch below logs it
			// and throws a new exception with the same message.
			if (rs.getLong("PGRE0214-COD-RETORNO") != 0) {
				throw new IntegrationException(rs.getString("PGRE0214-MSG"));
			} else {
				String descricao = rs.getString("PGRE0214-DESCRICAO").trim();
				return new CacheUnidadeNegocioVO(descricao, codigo);
			}
		} catch (IntegrationException e) {
			LOGGER.fatal("Ocorreu um erro na consulta de Unidade de Negócio PGRE.", e);
			throw new IntegrationException(e.getMessage());
		}
	}

	@Override
	public Collection<CacheUnidadeNegocioVO> listarUnidadesNegocioPGRE() throws IntegrationException {
		CTGProgram pgm = CICSFactory.getListarUnidadeNegocioPGRE();
		InputSet inputSet = pgm.getInputSet();
		ResultSet rs = null;

		// The first page starts after code 0; qtdRestante is always overwritten before the loop
		// condition is tested.
		int ultimoCodigo = 0;
		int qtdRestante = -1;

		Collection<CacheUnidadeNegocioVO> lista = new ArrayList<CacheUnidadeNegocioVO>();

		try {
			// consulta paginada: cada chamada continua a partir do ultimo codigo lido
			do {
				// Inputs are set on every pass because the previous code changes; 99 is the page
				// size requested.
				inputSet.setString("PGRE1216-ORDEM", "N");
				inputSet.setLong("PGRE1216-CD-ANTERIOR", new Long(ultimoCodigo));
				inputSet.setLong("PGRE1216-QT-UNID", new Long(99));
				rs = pgm.execute();

				if (rs.getLong("PGRE1216-CD-RETORNO") != 0) {
					LOGGER.fatal(new StringBuilder("Erro listarUnidadesNegocioPGRE(criterias). PGRE1216-DESCRICAO-ERR - ").append(rs.getString("PGRE1216-DESCRICAO-ERR")).toString());
					// An error on any page discards the pages already gathered and returns null.
					return null;
				}

				// The program's remaining count drives the loop: if a page ends at code 250 and
				// reports 40 remaining, the next call sends 250, and paging stops when it reports
				// 0.
				qtdRestante = rs.getLongObject("PGRE1216-QT-RESTANTES").intValue();
				ResultSet reSet = rs.getIndexed("PGRE1216-LISTA");

				while (reSet.next()) {
					// Updated for every row, filtered or not, so the next page resumes after the
					// last row the program returned.
					ultimoCodigo = reSet.getLongObject("PGRE1216-CODIGO").intValue();

					String codigo = String.valueOf(ultimoCodigo);
					String nome = reSet.getString("PGRE1216-NOME").trim();

					// Only rows with a nonzero code and a trimmed name longer than one character
					// are kept.
					if (ultimoCodigo != 0 && nome.length() > 1) {
						CacheUnidadeNegocioVO negocioVO = new CacheUnidadeNegocioVO(nome, codigo);
						lista.add(negocioVO);
					}
				}

			} while (qtdRestante > 0);

			if (!lista.isEmpty()) {
				return lista;
			} else {
				return null;
			}

		} catch (Exception e) {
			// The full exception is logged, and a failure on any page yields null.
			LOGGER.fatal("Ocorreu um erro na listagem de Unidades de Negócio PGRE.", e);
			return null;
		}

	}

	/**
	 * Returns null for every field name.
	 */
	@Override
	public String traduzirCampo(String campo) {
		return null;
	}
}
