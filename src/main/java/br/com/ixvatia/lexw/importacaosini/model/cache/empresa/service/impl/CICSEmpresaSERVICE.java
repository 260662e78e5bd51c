/*
 * Loads insurer data from CICS programs obtained through CICSFactory and maps the returned fields
 * into CacheEmpresaVO objects, each wrapping a CacheSeguradoraVO. The listing pages through the
 * list program, each call continuing after the last external code returned. It then calls the
 * lookup program once per listed entry to fill in full details on the same objects. The single
 * lookup reads only the "codigoSeguradora" criterion, calls the same lookup program and then calls
 * manterCache from the parent class. Criterion translation rewrites field names in place to
 * "seguradoraVO."-prefixed properties and marks them with setCics(true).
 */
package br.com.ixvatia.lexw.importacaosini.model.cache.empresa.service.impl;

import br.com.ixvatia.bsad.component.ctggateway.CTGProgram;
import br.com.ixvatia.bsad.component.ctggateway.InputSet;
import br.com.ixvatia.bsad.component.ctggateway.ResultSet;
import br.com.ixvatia.bsad.exception.IntegrationException;
import br.com.ixvatia.lexw.importacaosini.model.cache.corp.cics.CICSFactory;
import br.com.ixvatia.lexw.importacaosini.model.cache.empresa.service.EmpresaSERVICE;
import br.com.ixvatia.lexw.importacaosini.model.cache.service.AbstractSERVICE;
import br.com.ixvatia.lexw.importacaosini.model.cache.util.CacheCriterio;
import br.com.ixvatia.lexw.importacaosini.model.cache.vo.CacheEmpresaVO;
import br.com.ixvatia.lexw.importacaosini.model.cache.vo.CacheSeguradoraVO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Implementacao para o servico relativo a empresas. Obtem os dados de um programa CICS.
 * 
 */
public class CICSEmpresaSERVICE extends AbstractSERVICE implements EmpresaSERVICE {
	/**
	 * Shared by every method to log at fatal level before an exception is rethrown as
	 * IntegrationException.
	 */
	private static final Logger LOGGER = Logger.getLogger(CICSEmpresaSERVICE.class);

	/**
	 * Adds no state of its own; all setup is left to the AbstractSERVICE constructor.
	 */
	public CICSEmpresaSERVICE() throws IntegrationException {
		super();
	}
	
	/**
	 * Builds the list in two phases: paged list calls collect code, digit, name and group for each
	 * entry, then one lookup call per entry overwrites it with the full record.
	 */
	public Collection<CacheEmpresaVO> listarEmpresas() throws IntegrationException {
		try
		{
    		List<CacheEmpresaVO> lista = new ArrayList<>();
    		ResultSet rs = null;
            // The do-while runs at least once whatever this starts at; after each page it holds
            // the server's remaining count, or 0 when a page comes back empty.
            int qtdRestante = -1;
            // 0 asks for the first page; after each call it takes the cursor value returned by the
            // program, so the next call continues from there.
            int codigoUltimaEmpresa = 0;
            
    		// 190 is only the starting capacity; the list grows past it as pages add entries.
    		lista = new ArrayList<CacheEmpresaVO>(190);
    		// chamadas paginadas, a partir da ultima empresa retornada, enquanto houver empresas restantes
    		do
    		{
    			// The program and its input set are fetched again on every page, and all four
    			// inputs are set each time.
    			CTGProgram pgm = CICSFactory.getListarEmpresa();
    			InputSet inputSet = pgm.getInputSet();
                // Selection inputs: situation "A" and a blank group, sent unchanged on every page.
                inputSet.setString("GTAB1426-SELECAO-SITUACAO", "A");
                inputSet.setString("GTAB1426-SELECAO-GRUPO",  " ");
                inputSet.setLong("GTAB1426-CD-EXTER-ANTERIOR", new Long(codigoUltimaEmpresa));
                // The value 290 is sent in GTAB1426-QT-CIA on every call.
                inputSet.setLong("GTAB1426-QT-CIA", new Long(290));  
                rs = pgm.execute();
                
                // A non-zero return code ends the whole listing: the exception is caught below,
                // logged and rethrown, and entries from earlier pages are dropped.
                if (rs.getLong("GTAB1426-CD-RETORNO") != 0)
                {
                    throw new IntegrationException(rs.getString("GTAB1426-DESCRICAO-ERR"));
                }
                else
                {
                	// Read before the rows, so the loop condition follows the server's count
                	// unless the empty-page check below forces it to 0.
                	qtdRestante = rs.getLongObject("GTAB1426-QT-RESTANTES").intValue();
                    codigoUltimaEmpresa = rs.getLongObject("GTAB1426-CD-EXTER-ANTERIOR").intValue();
                    // The rows of this page come back as an indexed result set that is iterated
                    // with next().
                    ResultSet reSet = rs.getIndexed("GTAB1426-LISTA");
                    
                    CacheEmpresaVO empresaVO = null;
                    CacheSeguradoraVO seguradoraVO = null;
                    Long codigo = null;
                    Long digito = null;
                    String nome = null;
                    // True only until the first row has been read, so only the first row of a page
                    // can signal an empty page.
                    boolean privez = true;
                    
                    while(reSet.next())
                    {
                        codigo = reSet.getLongObject("GTAB1426-CD-EXTERNO");
                        digito = reSet.getLongObject("GTAB1426-DV-CIA");
                        nome = reSet.getString("GTAB1426-NOME").trim();
                        // A first row with a null or 0 code means no data: for example, a server
                        // count of 5 remaining with a first code of 0 still sets qtdRestante to 0
                        // and ends paging.
                        if ((privez) && ((codigo == null) || codigo.intValue() == 0))
                        {
                            qtdRestante = 0;
                            break;
                        }
                        // After the first row, rows with code 0 or a blank name are skipped rather
                        // than ending the page.
                        privez = false;
                        // An entry is added only with a non-zero code and a name that is non-empty
                        // after trimming; the group string becomes the insurer type.
                        if ((codigo.intValue() != 0) && (nome.length() > 0))
                        {                               
                        	empresaVO = new CacheEmpresaVO();
                            seguradoraVO = new CacheSeguradoraVO();
                        	seguradoraVO.setCodigo(codigo);
                        	seguradoraVO.setNome(nome);
                        	seguradoraVO.setCodigoDigito(digito.intValue()); 
                        	seguradoraVO.setTipo(reSet.getString("GTAB1426-GRUPO"));
                        	empresaVO.setSeguradoraVO(seguradoraVO);
                        	lista.add(empresaVO);
                        }
                    }
                    
                    
                }
    		}while (qtdRestante > 0);		
			
    		// An empty result returns null, not an empty collection. Any exception, including a
    		// non-zero GTAB1426-CD-RETORNO, is logged and rethrown as IntegrationException.
    		if (!lista.isEmpty())
			{
				// Each listed company is then looked up one by one for full details. One failed
				// lookup throws, and the catch below rethrows it for the whole listing.
				consultarEmpresa_(lista);
				// The same objects collected by paging are returned, now holding the details set
				// by the lookups.
				return lista;
			}		
			
		}
		catch (Exception e)
		{
			// The new exception carries only the message text, so the original stack trace is
			// found only in this log entry.
			LOGGER.fatal("Ocorreu um erro na listagem de companhias",e);
			throw new IntegrationException(e.getMessage());
		}

        // Reached only when paging collected no entries.
        return null;
	}
	
	/**
	 * Passes the list straight to consultarEmpresas.
	 */
	private void consultarEmpresa_(Collection<CacheEmpresaVO> lista) throws IntegrationException
	{
	    consultarEmpresas(lista);
	}
	
	/**
	 * The program and input set are fetched once and reused for every entry; both inputs are
	 * overwritten on each pass, with the internal code 0 and the entry's external code.
	 */
	private void consultarEmpresas(Collection<CacheEmpresaVO> lista) throws IntegrationException
	{
	    CTGProgram pgm = CICSFactory.getConsultarEmpresa();
        InputSet inputSet = pgm.getInputSet();        
        ResultSet rs = null;
        CacheSeguradoraVO seguradoraVO = null;
        
        for (CacheEmpresaVO empresaVO: lista)
        {
            try
            {
                inputSet.setLong("WS-CD-CIA-INTERNO", 0L);
                inputSet.setLong("WS-CD-CIA-EXTERNO", empresaVO.getSeguradoraVO().getCodigo());
                rs = pgm.execute();
                
                // Return codes map to messages: 1 adds the SQL code (a WS-SQLCODE of -811 gives "
                // DB2 SQL CODE= -811"), 2 names the missing code, 3 and 4 use fixed texts, and any
                // other code takes WS-GSBS-ERR-SUC.
                if (rs.getLong("WS-CODIGO-RETORNO") != 0)
                {
                    Long codigo = rs.getLong("WS-CODIGO-RETORNO");
                    String erro ="";
                    
                    if (codigo == 1)
                    {
                        erro = " DB2 SQL CODE= ".concat(String.valueOf(rs.getLong("WS-SQLCODE")));
                    }
                    else
                        if (codigo == 2)
                        {
                            erro = new StringBuilder(" As informações da CIA: ").
                                            append(empresaVO.getSeguradoraVO().getCodigo()).append(" são inexistentes. ").toString();
                            // Code 2 throws inside its branch, with the same effect as reaching
                            // the shared throw below.
                            throw new IntegrationException(erro);
                        }
                        else
                            if (codigo == 3)
                            {
                                erro = " Erro de preenchimento do código do banco ";
                            }
                            else
                                if (codigo == 4)
                                {
                                    erro = " Erro de integridade referencial  ";
                                }
                                else
                                    erro = rs.getString("WS-GSBS-ERR-SUC");
                    
                    throw new IntegrationException(erro);
                }
                
                // The existing CacheSeguradoraVO is changed in place, so the caller's list sees
                // the result, and the code is replaced by the one the program returns.
                seguradoraVO = empresaVO.getSeguradoraVO();
                seguradoraVO.setCodigo(new Long(rs.getLong("WS-CD-CIA-EXTERNO")));
                seguradoraVO.setCodigoDigito((int)rs.getLong("WS-DV-CIA"));
                seguradoraVO.setNome(rs.getString("WS-NOME-CIA").trim());
                // Numeric fields become strings through String.valueOf, so a returned 1310100
                // gives "1310100" with no zero padding; the same holds for CEP, phone and fax.
                seguradoraVO.setCnpj(String.valueOf(rs.getLong("WS-CNPJ-CIA")));
                seguradoraVO.setNire(rs.getString("WS-NIRE-CIA"));
                seguradoraVO.setEndLogradouro(rs.getString("WS-NM-LOGRADOURO-CIA"));
                seguradoraVO.setNumLogradouro((int)rs.getLong("WS-NUMERO-END-CIA"));
                seguradoraVO.setEndComplemento(rs.getString("WS-COMPLEMENTO-CIA"));
                seguradoraVO.setBairro(rs.getString("WS-BAIRRO-CIA"));
                seguradoraVO.setCidade(rs.getString("WS-CIDADE-CIA"));
                seguradoraVO.setCep(String.valueOf(rs.getLong("WS-CEP-CIA")));
                seguradoraVO.setUf(rs.getString("WS-UF-CIA"));
                seguradoraVO.setDddTelefone(String.valueOf(rs.getLong("WS-DDD-FONE-CIA")));
                seguradoraVO.setTelefone(String.valueOf(rs.getLong("WS-NRO-FONE-CIA")));
                seguradoraVO.setDddFax(String.valueOf(rs.getLong("WS-DDD-FAX-CIA")));
                seguradoraVO.setFax(String.valueOf(rs.getLong("WS-NRO-FAX-CIA")));
                seguradoraVO.setObjetoSocial(rs.getString("WS-OBSERVACAO-CIA"));
                seguradoraVO.setTipo(rs.getString("WS-SE-GRP-BRADESCO-CIA"));
                seguradoraVO.setInscricaoEstadual(rs.getString("WS-INSCR-EST-CIA"));
                seguradoraVO.setInscricaoMunicipal(rs.getString("WS-INSCR-MUNIC-CIA"));
                seguradoraVO.setNumeroBanco(rs.getLong("WS-BANCO-COSSEGURO-CIA"));
                seguradoraVO.setNumeroAgencia(rs.getLong("WS-AGENCIA-COSSEGURO-CIA"));
                seguradoraVO.setConta(rs.getString("WS-CONTA-COSSEGURO-CIA"));
                empresaVO.setSeguradoraVO(seguradoraVO);
            }
            catch (IntegrationException e)
            {
                // The first failing entry stops the loop; entries already processed keep their new
                // data and later ones keep only their listing data.
                LOGGER.fatal("Ocorreu um erro na consulta das informações da empresa", e);
                throw new IntegrationException(e.getMessage());
            }
            catch (Exception e)
            {
                LOGGER.fatal("Ocorreu um erro na consulta de empresa", e);
                throw new IntegrationException(e.getMessage());
            }
        }
	}
	
	
	/**
	 * Consulta uma empresa de acordo com o criterio especificado.
	 */
	public CacheEmpresaVO consultarEmpresa(Collection<CacheCriterio> criteria) throws IntegrationException {
    	// Builds a new CacheEmpresaVO from one lookup call, keyed by the external insurer code
    	// taken from the criteria.
    	CTGProgram pgm = CICSFactory.getConsultarEmpresa();
        InputSet inputSet = pgm.getInputSet();
        ResultSet rs = null;
        CacheSeguradoraVO seguradoraVO = null;
        CacheEmpresaVO empresaVO = null;
        Long codigoCiaExterno = null;
		
        // Only criteria whose field is "codigoSeguradora", ignoring case, are used; with several,
        // the last one wins, and with none the code stays null when passed to setLong below.
        Iterator itCriterio = criteria.iterator();
        CacheCriterio criterio = null;
        
        while (itCriterio.hasNext()) 
        {
			criterio = (CacheCriterio)itCriterio.next();

        	if (criterio.getCampo().equalsIgnoreCase("codigoSeguradora")) {
                // Parsed before the try, so a non-numeric value throws NumberFormatException
                // directly, with no logging, no wrapping and no manterCache call.
                codigoCiaExterno = new Long(criterio.getValor());
            }
		}
        
        try
        {
            inputSet.setLong("WS-CD-CIA-INTERNO", 0L);
            inputSet.setLong("WS-CD-CIA-EXTERNO", codigoCiaExterno);
            rs = pgm.execute();
            
            // Same return-code mapping as in consultarEmpresas, except that code 2 names the
            // requested code rather than a list entry's.
            if (rs.getLong("WS-CODIGO-RETORNO") != 0)
            {
                Long codigo = rs.getLong("WS-CODIGO-RETORNO");
                String erro ="";
                
                if (codigo == 1)
                {
                    erro = " DB2 SQL CODE= ".concat(String.valueOf(rs.getLong("WS-SQLCODE")));
                }
                else
                    if (codigo == 2)
                    {
                        erro = new StringBuilder(" As informações da CIA: ").
                                        append(codigoCiaExterno).append(" são inexistentes. ").toString();
                        throw new IntegrationException(erro);
                    }
                    else
                        if (codigo == 3)
                        {
                            erro = " Erro de preenchimento do código do banco ";
                        }
                        else
                            if (codigo == 4)
                            {
                                erro = " Erro de integridade referencial  ";
                            }
                            else
                                erro = rs.getString("WS-GSBS-ERR-SUC");
                
                throw new IntegrationException(erro);
            }
            
            // On a normal return the result is always a new, non-null object; every failure path
            // throws instead.
            empresaVO = new CacheEmpresaVO();
            seguradoraVO = new CacheSeguradoraVO();
            seguradoraVO.setCodigo(new Long(rs.getLong("WS-CD-CIA-EXTERNO")));
            seguradoraVO.setCodigoDigito((int)rs.getLong("WS-DV-CIA"));
            seguradoraVO.setNome(rs.getString("WS-NOME-CIA").trim());
            seguradoraVO.setCnpj(String.valueOf(rs.getLong("WS-CNPJ-CIA")));
            seguradoraVO.setNire(rs.getString("WS-NIRE-CIA"));
            seguradoraVO.setEndLogradouro(rs.getString("WS-NM-LOGRADOURO-CIA"));
            seguradoraVO.setNumLogradouro((int)rs.getLong("WS-NUMERO-END-CIA"));
            seguradoraVO.setEndComplemento(rs.getString("WS-COMPLEMENTO-CIA"));
            seguradoraVO.setBairro(rs.getString("WS-BAIRRO-CIA"));
            seguradoraVO.setCidade(rs.getString("WS-CIDADE-CIA"));
            seguradoraVO.setCep(String.valueOf(rs.getLong("WS-CEP-CIA")));
            seguradoraVO.setUf(rs.getString("WS-UF-CIA"));
            seguradoraVO.setDddTelefone(String.valueOf(rs.getLong("WS-DDD-FONE-CIA")));
            seguradoraVO.setTelefone(String.valueOf(rs.getLong("WS-NRO-FONE-CIA")));
            seguradoraVO.setDddFax(String.valueOf(rs.getLong("WS-DDD-FAX-CIA")));
            seguradoraVO.setFax(String.valueOf(rs.getLong("WS-NRO-FAX-CIA")));
            seguradoraVO.setObjetoSocial(rs.getString("WS-OBSERVACAO-CIA"));
            seguradoraVO.setTipo(rs.getString("WS-SE-GRP-BRADESCO-CIA"));
            seguradoraVO.setInscricaoEstadual(rs.getString("WS-INSCR-EST-CIA"));
            seguradoraVO.setInscricaoMunicipal(rs.getString("WS-INSCR-MUNIC-CIA"));
            seguradoraVO.setNumeroBanco(rs.getLong("WS-BANCO-COSSEGURO-CIA"));
            seguradoraVO.setNumeroAgencia(rs.getLong("WS-AGENCIA-COSSEGURO-CIA"));
            seguradoraVO.setConta(rs.getString("WS-CONTA-COSSEGURO-CIA"));
            empresaVO.setSeguradoraVO(seguradoraVO);
        }
        catch (IntegrationException e)
        {
            LOGGER.fatal("Ocorreu um erro na consulta das informações da empresa", e);
            throw new IntegrationException(e.getMessage());
        }
        catch (Exception e)
        {
            LOGGER.fatal("Ocorreu um erro na consulta de empresa", e);
            throw new IntegrationException(e.getMessage());
        } finally {
			// Runs after the lookup whether it succeeded or threw, including when an
			// IntegrationException is being rethrown.
			this.manterCache();
		}

        return empresaVO;
	}

	@Override
	public String traduzirCampo(String campo) {
		// Always returns null; translation here works only on CacheCriterio objects.
		return null;
	}

	public String execGetJSON(Map params) throws IntegrationException {
		// Always throws, whatever the parameters.
		throw new IntegrationException("Só deve ser implementado para DB2.");
	}

	@Override
	public CacheCriterio traduzirCampo(CacheCriterio criterio) {
		// Changes the given criterion in place and returns the same instance; for example "icms"
		// becomes "seguradoraVO.inscricaoEstadual" with the CICS flag set, and an unknown name is
		// left as it is with the flag untouched.
		String vo = "seguradoraVO.";
		if (criterio.getCampo().equalsIgnoreCase("endereco")) {
			criterio.setCampo(vo + "endLogradouro");
			criterio.setCics(true);
		} else
			if (criterio.getCampo().equalsIgnoreCase("faxEmpresa")) {
				criterio.setCampo(vo + "fax");
				criterio.setCics(true);
			} else
				if (criterio.getCampo().equalsIgnoreCase("icms")) {
					criterio.setCampo(vo + "inscricaoEstadual");
					criterio.setCics(true);
				} else
					if (criterio.getCampo().equalsIgnoreCase("iss")) {
						criterio.setCampo(vo + "inscricaoMunicipal");
						criterio.setCics(true);
					} else
						if (criterio.getCampo().equalsIgnoreCase("nomeEmpresa")) {
							criterio.setCampo(vo + "nome");
							criterio.setCics(true);
						} else
							if (criterio.getCampo().equalsIgnoreCase("codEmpresa")) {
								criterio.setCampo(vo + "codigo");
								// A code longer than three characters is cut to its first three:
								// "12345" becomes "123".
								if (criterio.getValor().length() > 3)
									criterio.setValor(criterio.getValor().substring(0, 3));
								criterio.setCics(true);
							} else
								if (criterio.getCampo().equalsIgnoreCase("nire")) {
									criterio.setCampo(vo + "nire");
									criterio.setCics(true);
								} else
									if (criterio.getCampo().equalsIgnoreCase("bairro")) {
										criterio.setCampo(vo + "bairro");
										criterio.setCics(true);
									} else 
										if (criterio.getCampo().equalsIgnoreCase("codigoSeguradora")) {
											// "codigoSeguradora" maps to the same property as
											// "codEmpresa", but its value is not shortened.
											criterio.setCampo(vo + "codigo");
											criterio.setCics(true);
										} else
					{
						// Fallback names are matched ignoring case and surrounding spaces, and the
						// property is spelled as in this array, so "CIDADE " becomes
						// "seguradoraVO.cidade".
						String[] campos = new String[] {"cep", "cidade", "cnpj", "objetoSocial", "telefone", "uf", "tipo"};
						
						for (int i = 0; i < campos.length; i++) {
							if (campos[i].equalsIgnoreCase(criterio.getCampo().trim())) {
								criterio.setCampo(vo + campos[i]);
								criterio.setCics(true);								
							}
						}
					}
		return criterio;
	}

	@Override
	public Collection traduzirCampos(Collection criteria) {
		// Translates every element in place and returns the same collection; each element must be
		// a CacheCriterio, or the cast throws ClassCastException.
		Iterator itCriterio = criteria.iterator();
		while (itCriterio.hasNext())
			traduzirCampo((CacheCriterio)itCriterio.next());
		
		return criteria;
	}
}
