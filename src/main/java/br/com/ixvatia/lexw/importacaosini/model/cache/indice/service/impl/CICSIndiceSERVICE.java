/*
 * Fetches correction indices from a CICS program page by page, sending the last sigla read as the
 * resume key until the program reports no remaining rows. Each row with a nonzero code, a
 * non-blank sigla and a non-empty currency symbol becomes a CacheIndiceVO. executar dispatches the
 * name "listarIndices", keeps only the caller's criteria that traduzirCampo marks as CICS, and
 * hands the list and criteria to filtrarElementos. Null comes back on a program error code, on any
 * exception, or when no row qualifies.
 */
package br.com.ixvatia.lexw.importacaosini.model.cache.indice.service.impl;

import br.com.ixvatia.bsad.component.ctggateway.CTGProgram;
import br.com.ixvatia.bsad.component.ctggateway.InputSet;
import br.com.ixvatia.bsad.component.ctggateway.ResultSet;
import br.com.ixvatia.bsad.exception.IntegrationException;
import br.com.ixvatia.lexw.importacaosini.model.cache.corp.cics.CICSFactory;
import br.com.ixvatia.lexw.importacaosini.model.cache.indice.service.IndiceSERVICE;
import br.com.ixvatia.lexw.importacaosini.model.cache.service.AbstractSERVICE;
import br.com.ixvatia.lexw.importacaosini.model.cache.util.CacheCriterio;
import br.com.ixvatia.lexw.importacaosini.model.cache.vo.CacheIndiceVO;
import br.com.ixvatia.lexw.importacaosini.model.util.PathFileServerHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Implementação do componente {@link IndiceSERVICE} utilizando busca em CICS.
 *
 */
public class CICSIndiceSERVICE extends AbstractSERVICE implements IndiceSERVICE {

    /** LOGGER. */
    private static final Logger LOGGER = Logger.getLogger(CICSIndiceSERVICE.class);

    /**
     * construtor.
     * 
     * @throws IntegrationException exceção padrão de integração.
     */
    public CICSIndiceSERVICE() throws IntegrationException {
    }

    /**
     * Lista os índices obtidos do CICS, paginando pela última sigla lida.
     */
    @Override
    public List<CacheIndiceVO> listarIndices() throws IntegrationException {

		try {
			List<CacheIndiceVO> retorno = new ArrayList<CacheIndiceVO>();
			// The capacity of 90 only presizes the list; it does not cap how many indices are
			// added.
			final int COLECAO_MAX = 90;
			retorno = new ArrayList<CacheIndiceVO>(COLECAO_MAX);

			final CTGProgram pgm = CICSFactory.getListarIndice();
			InputSet inputSet = pgm.getInputSet();
			ResultSet rs = null;
			long codigo = 0;
			int qtdRestante = -1;
			String ultimaSigla = "";

			do {
				// The sigla of the last coded row on the previous page is sent back, so each call
				// continues after it.
				inputSet.setString("GTAB1449-ULT-SIGLA", ultimaSigla);

				// Executa o Programa CICS
				rs = pgm.execute();

				// Testa o retorno do CICS
				if (rs.getLong("GTAB1449-CODIGO-RETORNO") != 0) {
					// A nonzero return code aborts the whole listing with null and discards rows
					// already gathered from earlier pages.
					LOGGER.fatal(new StringBuilder("Erro na transacao ").append(pgm.getPgmName()).append(" com o codigo de erro :").append(
							rs.getString("GTAB1449-DESCRICAO-ERR")).toString());
					return null;
				}
				// The do-while repeats while this count is positive; for example, RESTANTES of 0
				// on the first page ends the listing after one call.
				qtdRestante = rs.getLongObject("GTAB1449-RESTANTES").intValue();
				ResultSet reSet = rs.getIndexed("GTAB1449-DADOS");
				while (reSet.next()) {
					codigo = reSet.getLong("GTAB1449-CODIGO");
					// Rows with code zero are skipped entirely and do not move the resume sigla.
					if (codigo != 0L) {
						ultimaSigla = reSet.getString("GTAB1449-SIGLA");
						String simboloMoeda = reSet.getString("GTAB1449-SIMBOLO-MOEDA");
						String nomeIndice = reSet.getString("GTAB1449-NOME");

						// The sigla must be non-blank, but the symbol only needs to be non-empty,
						// so a symbol made only of spaces still passes.
						if (StringUtils.isNotBlank(ultimaSigla) && StringUtils.isNotEmpty(simboloMoeda)) {
							CacheIndiceVO indiceVO = new CacheIndiceVO(String.valueOf(codigo), nomeIndice, ultimaSigla, simboloMoeda);
							retorno.add(indiceVO);
						}
					}
				}
			} while (qtdRestante > 0);

			// An empty result becomes null, so callers cannot tell "no qualifying rows" apart from
			// a failure.
			if (!retorno.isEmpty()) {
				return retorno;
			}

		} catch (Exception e) {
			// Any exception, including a failed execute, is logged and swallowed, and the method
			// falls through to return null.
			LOGGER.fatal("Ocorreu um erro na listagem de índice", e);

		}
		return null;
	}

    /**
     * {@inheritDoc}
     */
	@Override
    public CacheCriterio traduzirCampo(CacheCriterio criterio) {
        // Field names are matched case-insensitively and rewritten in place to the names used by
        // filtering. sigla and simbolo are also flagged as strings. Unknown fields are left
        // untouched.
        if (criterio.getCampo().equalsIgnoreCase("codigo")) {
            criterio.setCics(true);
        } else if (criterio.getCampo().equalsIgnoreCase("codigo_indice")) {
            criterio.setCampo("codigo");
            criterio.setCics(true);
        } else if (criterio.getCampo().equalsIgnoreCase("sigla")) {
            criterio.setCampo("sigla");
            criterio.setString(true);
            criterio.setCics(true);
        } else if (criterio.getCampo().equalsIgnoreCase("simbolo")) {
            criterio.setCampo("simbolo");
            criterio.setString(true);
            criterio.setCics(true);
        } else if (criterio.getCampo().equalsIgnoreCase("nomeMoeda")) {
            criterio.setCampo("nome");
            criterio.setCics(true);
        }
        return criterio;
    }

	@Override
	public String traduzirCampo(String campo) {
		// This overload returns null for every field name.
		return null;
	}

    /**
     * {@inheritDoc}
     */
    public Object executar(final String metodo, final List parametros) throws NoSuchMethodException, IntegrationException {
        // Any other method name yields null rather than NoSuchMethodException.
        if ("listarIndices".equals(metodo)) {
        	List<CacheIndiceVO> lista = listarIndices();
        	List<CacheCriterio> resultante = new ArrayList<CacheCriterio>();
        	if (parametros != null && !parametros.isEmpty()) {
        		CacheCriterio criterio;
        		for (Iterator iterator = parametros.iterator(); iterator.hasNext();) {
        			criterio = traduzirCampo((CacheCriterio) iterator.next());
    				if (criterio.isCics()) {
    					resultante.add(criterio);
    				}
        		}
        		// The caller's list is replaced only when at least one criterion is CICS.
        		// Otherwise the original criteria pass through unchanged, except for any names
        		// already rewritten in place.
        		if (!resultante.isEmpty()) {
        			parametros.clear();
        			parametros.addAll(resultante);
        		}
        	}
            // lista can be null when the listing failed, and it is passed on as is.
            return filtrarElementos(lista, parametros);
        }else{
        	return null;
        }
    }
    
    /**
     * Serializa a coleção em arquivo.
     * @param c lista
     * @param nomeArquivo nome do arquivo
     */
    private void serializar(final Collection c, final String nomeArquivo) {
        // Writing the collection to nomeArquivo is delegated to the PathFileServerHelper
        // singleton.
        PathFileServerHelper.getInstance().serializar(c, nomeArquivo);
    }
    
}
