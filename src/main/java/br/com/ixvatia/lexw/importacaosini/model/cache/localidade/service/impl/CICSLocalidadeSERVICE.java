/*
 * Lists a UF's localities from a CICS program in pages keyed by the last locality name read, then
 * enriches each listed locality through a second per-locality CICS query for abbreviated name,
 * superior code and type. consultarLocalidade(uf, codLocalidade) uses that same second program to
 * build a value object from its reply alone. The listing swallows errors and returns whatever it
 * has collected, while both lookups wrap failures in IntegrationException.
 */
package br.com.ixvatia.lexw.importacaosini.model.cache.localidade.service.impl;

import br.com.ixvatia.bsad.component.ctggateway.CTGProgram;
import br.com.ixvatia.bsad.component.ctggateway.InputSet;
import br.com.ixvatia.bsad.component.ctggateway.ResultSet;
import br.com.ixvatia.bsad.exception.IntegrationException;
import br.com.ixvatia.lexw.importacaosini.model.cache.corp.cics.CICSFactory;
import br.com.ixvatia.lexw.importacaosini.model.cache.localidade.service.LocalidadeSERVICE;
import br.com.ixvatia.lexw.importacaosini.model.cache.service.AbstractSERVICE;
import br.com.ixvatia.lexw.importacaosini.model.cache.vo.CacheLocalidadeVO;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.log4j.Logger;

/**
 * Implementação do serviço de localidades utilizando CICS.
 * 
 *
 */
public class CICSLocalidadeSERVICE extends AbstractSERVICE implements LocalidadeSERVICE {

    /**
     * LOGGER.
     */
    private static final Logger LOGGER = Logger.getLogger(CICSLocalidadeSERVICE.class);

    /**
     * CICSLocalidadeSERVICE.
     *
     * @throws IntegrationException exceção padrão de integração.
     */
    public CICSLocalidadeSERVICE() throws IntegrationException {
    }

	@Override
	public String traduzirCampo(String campo) {
		// This overload returns null for every field name.
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
    @Override
    public Collection<CacheLocalidadeVO> listarLocalidades(final String uf) throws IntegrationException {
    	
		// Declaração e Instanciação de variaveis
		final CTGProgram pgm = CICSFactory.getListarLocalidade();
		InputSet inputSet = pgm.getInputSet();
		ResultSet rs = null;
		ArrayList<CacheLocalidadeVO> lista = new ArrayList<CacheLocalidadeVO>();
		CacheLocalidadeVO localidadeVO = null;
		int qtdRestante = -1;
		String nomeUltLocalidade = "";
		int codigoUltLocalidade = 0;

		try {

			do {

				// UF, resume name and page size are set on every pass because the same input set
				// is reused between calls, and the resume name changes with each page.
				inputSet.setString("CCEP-LOC-UF", uf);
				inputSet.setString("CCEP-LOC-LOCALIDADE-ANT", nomeUltLocalidade);
				inputSet.setLong("CCEP-LOC-QT-LOCALIDADE", new Long(94));

				rs = pgm.execute();

				// When the return code is nonzero, the page is skipped and qtdRestante is set to
				// -1, which ends the loop.
				if (rs.getLong("CCEP-LOC-CD-RETORNO") == 0L) {
					// The loop continues while this remaining count is positive.
					qtdRestante = rs.getLongObject("CCEP-LOC-QT-RESTANTE").intValue();

					ResultSet reSet = rs.getIndexed("CCEP-LOC-LISTA");

					while (reSet.next()) {

						codigoUltLocalidade = reSet.getLongObject("CCEP-LOC-CLOC").intValue();
						// Every row's trimmed name, including rows with code zero, becomes the
						// resume key for the next page.
						nomeUltLocalidade = reSet.getString("CCEP-LOC-ILOC").trim();

						if (codigoUltLocalidade != 0) {
							localidadeVO = new CacheLocalidadeVO();
							localidadeVO.setCodigo(codigoUltLocalidade);
							localidadeVO.setNome(nomeUltLocalidade);
							// String.valueOf turns a null Long into the text "null" instead of
							// failing.
							localidadeVO.setCepInicial(String.valueOf(reSet.getLongObject("CCEP-LOC-CEP-INI")));
							localidadeVO.setCepFinal(String.valueOf(reSet.getLongObject("CCEP-LOC-CEP-FIM")));
							// The UF comes from the argument and is needed later by the
							// per-locality enrichment query.
							localidadeVO.setUfSigla(uf);
							lista.add(localidadeVO);
						}

					}

				} else {
					// An error ends paging but keeps the rows gathered from earlier pages.
					qtdRestante = -1;
				}

			} while (qtdRestante > 0);
			
			if (!lista.isEmpty()) {
				// Enrichment exceptions are caught below, so the list can come back only partly
				// enriched.
				consultarLocalidade(lista);
			}
			
		    return lista;
		    
		} catch (Exception e) {
			// On an exception the list gathered so far is returned rather than null.
			LOGGER.fatal("Ocorreu um erro na listagem de localidades", e);
		}
		return lista;
    }
    
    /**
     * Faz a consulta de localidade para a listagem feita anteriormente.
     * @param lista lista de localidades desejadas.
     * @throws IntegrationException exceção padrão de integração.
     */
    private void consultarLocalidade(final Collection<CacheLocalidadeVO> lista) throws IntegrationException {
    	// Declaração e Instanciação de variaveis
    	final CTGProgram pgm = CICSFactory.getConsultarLocalidade();
    	InputSet inputSet = pgm.getInputSet();
    	ResultSet rs = null;
    	try {

    		// Each locality costs one extra CICS call, so n listed localities mean n further
    		// executions.
    		for (CacheLocalidadeVO localidadeVO : lista) {

    			inputSet.setString("CCEP0032-UF", localidadeVO.getUfSigla());
    			inputSet.setLong("CCEP0032-CLOC", localidadeVO.getCodigo().intValue());

    			// Executa o Programa CICS
    			rs = pgm.execute();

    			if (rs.getLong("CCEP0032-CD-RETORNO") != 0) {
					// A nonzero return leaves this locality without the extra fields and moves on
					// to the next one.
					continue;
    			}

    			localidadeVO.setNomeAbreviado(rs.getString("CCEP0032-NOME-LOC-ABREV"));
    			// The long is converted to an Integer through its text. A value outside the int
    			// range throws NumberFormatException, which stops enrichment for all remaining
    			// entries.
    			localidadeVO.setCodSuperior(new Integer(String.valueOf(rs.getLong("CCEP0032-CLOC-SUBOR"))));
    			localidadeVO.setTipo(rs.getString("CCEP0032-TIPO-LOC"));

    		}
    	} catch (Exception e) {
    		LOGGER.fatal("Ocorreu um erro na consulta de localidade", e);
    		// Only the message is kept, so the original exception's stack trace is lost.
    		throw new IntegrationException(e.getMessage());
    	}
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public CacheLocalidadeVO consultarLocalidade(final String uf, final Integer codLocalidade) throws IntegrationException {
    	// Declaração e Instanciação de variaveis
    	final CTGProgram pgm = CICSFactory.getConsultarLocalidade();
    	InputSet inputSet = pgm.getInputSet();
    	ResultSet rs = null;
    	CacheLocalidadeVO localidadeVO = null;
    	
    	try {
    		inputSet.setString("CCEP0032-UF", uf);
    		// A null codLocalidade throws NullPointerException here, which the catch turns into an
    		// IntegrationException.
    		inputSet.setLong("CCEP0032-CLOC", codLocalidade.intValue());
    		// Executa o Programa CICS
    		rs = pgm.execute();
    		
    		if (rs.getLong("CCEP0032-CD-RETORNO") != 0) {
    			// The exception thrown here is caught by this method's own catch and rethrown with
    			// the same message.
    			throw new IntegrationException(new StringBuilder("Erro no programa ").append(pgm.getPgmName()).append(" com o codigo de erro :").append(
    					rs.getLong("CCEP0032-SQLCODE")).toString());
    		}
    		
    		// Code, UF and CEP range are not set on the returned object, only the fields read
    		// below.
    		localidadeVO = new CacheLocalidadeVO();
    		localidadeVO.setNome(rs.getString("CCEP0032-NOME-LOCALIDADE"));
    		localidadeVO.setNomeAbreviado(rs.getString("CCEP0032-NOME-LOC-ABREV"));
    		localidadeVO.setCodSuperior(new Integer(String.valueOf(rs.getLong("CCEP0032-CLOC-SUBOR"))));
    		localidadeVO.setTipo(rs.getString("CCEP0032-TIPO-LOC"));
    	} catch (Exception e) {
    		LOGGER.fatal("Ocorreu um erro na consulta de localidade", e);
    		throw new IntegrationException(e.getMessage());
    	}
    	return localidadeVO;
    }
}
