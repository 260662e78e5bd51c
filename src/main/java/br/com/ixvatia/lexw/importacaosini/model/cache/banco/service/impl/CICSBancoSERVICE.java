/*
 * Reads bank data from CICS through CTG programs obtained from CICSFactory: a paged listing of
 * banks, a lookup of one bank by external code, and a payment-status query. Each call fills the
 * program's InputSet, runs execute and checks a return-code field, where any value other than zero
 * counts as an error. executar dispatches by method name, handling only "listarBancos", and
 * filters the resulting list with criteria kept by isCics through filtrarElementos from
 * AbstractSERVICE.
 */
package br.com.ixvatia.lexw.importacaosini.model.cache.banco.service.impl;

import br.com.ixvatia.bsad.component.ctggateway.CTGProgram;
import br.com.ixvatia.bsad.component.ctggateway.InputSet;
import br.com.ixvatia.bsad.component.ctggateway.ResultSet;
import br.com.ixvatia.bsad.exception.IntegrationException;
import br.com.ixvatia.lexw.importacaosini.model.cache.banco.service.BancoSERVICE;
import br.com.ixvatia.lexw.importacaosini.model.cache.corp.cics.CICSFactory;
import br.com.ixvatia.lexw.importacaosini.model.cache.service.AbstractSERVICE;
import br.com.ixvatia.lexw.importacaosini.model.cache.util.CacheCriterio;
import br.com.ixvatia.lexw.importacaosini.model.cache.vo.CacheBancoVO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

public class CICSBancoSERVICE extends AbstractSERVICE implements BancoSERVICE {
    /** Logger */
    private static final Logger LOGGER = Logger.getLogger(CICSBancoSERVICE.class);
   
    /**
     * Construtor
     * @throws IntegrationException 
     */
    public CICSBancoSERVICE() throws IntegrationException {
    }

    /**
     * @see br.com.ixvatia.lexw.importacaosini.model.cache.service.AbstractSERVICE#traduzirCampo(java.lang.String)
     */
    @Override
    public String traduzirCampo(String campo) {
        // Every field name translates to null.
        return null;
    }

    
    /**
     * Método de listagem de todos os bancos no CICS 
     * @return lista de bancos ou null quando vazia ou em erro
     * @throws IntegrationException
     */
    public Collection<CacheBancoVO> listarBancos() throws IntegrationException {
        CTGProgram pgm = CICSFactory.getListarBanco();
        InputSet inputSet = pgm.getInputSet();
        ResultSet rs = null;
        
        ArrayList<CacheBancoVO> lista = new ArrayList<CacheBancoVO>();
        
        CacheBancoVO bancoVO = null;
        int qtdRestante = -1;
        // The listing starts from code 0, and each page's last external code becomes the
        // previous-bank code for the next request.
        int codigoUltimoBanco = 0;    
        // At most 150 banks are requested per call; another page is requested while the program
        // reports a remaining count above zero.
        final int maximoPorConsulta = 150;
        try {
            do {
                inputSet.setLong("GTAB1468-QT-BANCO", new Long(maximoPorConsulta));
                inputSet.setString("GTAB1468-CLASSIFICACAO", "N");
                inputSet.setLong("GTAB1468-CD-BANCO-ANTERIOR", new Long(codigoUltimoBanco));
                
                rs = pgm.execute();
                // Any nonzero return code abandons the whole listing with null, discarding pages
                // already read.
                if (rs.getLong("GTAB1468-CD-RETORNO") != 0) {
                    LOGGER.fatal("Ocorreu um erro listarBancos " + pgm.getPgmName() + " com o codigo de erro :" + rs.getString("GTAB1468-DESCRICAO-ERR"));
                    return null;
                }
                
                qtdRestante = rs.getLongObject("GTAB1468-QT-RESTANTES").intValue();
                
                ResultSet reSet = rs.getIndexed("GTAB1468-LISTA");
                
                while (reSet.next()) {
                    // The cursor is updated for every row, including the rows skipped below, so
                    // paging still advances past them.
                    codigoUltimoBanco = reSet.getInteger("GTAB1468-CD-BANCO-EXTERNO");
                    final String nome = reSet.getString("GTAB1468-NOME-BANCO");
                    // Rows with a code of zero or below, or named "*", are left out of the result.
                    if (codigoUltimoBanco > 0 && !"*".equals(nome)) {
                        bancoVO = new CacheBancoVO(String.valueOf(codigoUltimoBanco), reSet.getString("GTAB1468-NOME-BANCO"));
                        lista.add(bancoVO);
                    }
                }
            } while (qtdRestante > 0);            
            // An empty result is returned as null, so callers must test for null, not for an empty
            // collection.
            return (!lista.isEmpty() ? lista : null);
        } catch (Exception e) {
            // Every exception, IntegrationException included, is logged and turned into null
            // rather than thrown.
            LOGGER.fatal("Ocorreu um erro na listagem de bancos", e);
            return null;
        }
    }
    
    /**
     * Método de consultar bancos no CICS pelo codigo do banco 
     * @param codigoBanco
     * @return banco consultado
     * @throws IntegrationException
     */
    public CacheBancoVO consultarBanco(String codigoBanco) throws IntegrationException {
        CTGProgram pgm = CICSFactory.getConsultarBanco();
        InputSet inputSet = pgm.getInputSet();
        ResultSet rs = null;
        CacheBancoVO bancoVO = null;
        String sqlCode = null;
        try {
            // A null or non-numeric code throws NumberFormatException here, which the catch below
            // does not handle.
            inputSet.setLong("WS-CD-BANCO-EXTERNO", new Long(codigoBanco));
            inputSet.setLong("WS-CD-BANCO-INTERNO", new Long(0));
            
            rs = pgm.execute();
            long codRetorno = rs.getLong("WS-CODIGO-RETORNO");
            if (codRetorno == 0) {
                bancoVO = new CacheBancoVO();
                bancoVO.setCodigo(String.valueOf(codigoBanco));
                bancoVO.setNome(rs.getString("WS-NOME-BANCO"));
                return bancoVO;
            } else {         
                // On error the SQLCODE becomes the exception message.
                sqlCode =  String.valueOf(rs.getLong("WS-GSBS-SQLCODE-BANCO"));
               LOGGER.fatal("Erro em consultarBanco : " + sqlCode);
                throw new IntegrationException(sqlCode);
            }
        } catch (IntegrationException e) {
           // The exception thrown just above lands here and is wrapped once more; sqlCode stays
           // null when the failure came from execute itself.
           LOGGER.fatal("Erro em consultarBanco : " + sqlCode);
           
            throw new IntegrationException(e);
        }
    }

    /**
     * Método de consultar o status de pagamento no CICS 
     * @throws IntegrationException
     */
    public void consultarStatusPagto() throws IntegrationException {
        CTGProgram pgm = CICSFactory.getConsultarStatusPagto();
        InputSet inputSet = pgm.getInputSet();
        ResultSet rs = null;
        String sqlCode = null;
        try {
            inputSet.setLong("PGRE0213-TP-REGISTRO", 2L);
            inputSet.setLong("PGRE0213-CD-ORIGEM", 2L);
            inputSet.setLong("PGRE0213-STATUS", 1L);
            inputSet.setString("PGRE0213-TERMINAL", "");
            
            rs = pgm.execute();
            long codRetorno = rs.getLong("PGRE0213-COD-RETORNO");
            // Nothing is returned; a zero return code ends normally and any other code raises
            // IntegrationException carrying the SQLCODE.
            if (codRetorno == 0) {
                rs.getString("PGRE0213-DESCRICAO");
                return;
            } else {         
                sqlCode =  String.valueOf(rs.getLong("PGRE0213-SQLCODE"));
               LOGGER.fatal("Erro em consultarStatusPagto : " + sqlCode );                
                throw new IntegrationException(sqlCode);
            }
        } catch (IntegrationException e) {
           LOGGER.fatal("Erro em consultarStatusPagto : " + sqlCode );            
            throw new IntegrationException(e);
        }
    }    
    
    
    /**
     * @see br.com.ixvatia.lexw.importacaosini.model.cache.service.AbstractSERVICE#executar(java.lang.String, java.util.List)
     */
    public Object executar(String metodo, List parametros) throws NoSuchMethodException, IntegrationException {
        // Any method name other than "listarBancos" yields null.
        Object retorno = null;
        if ("listarBancos".equals(metodo)) {
            Collection<CacheBancoVO> lista = listarBancos();
            
            List<CacheCriterio> resultante = new ArrayList<CacheCriterio>(); 
            // Only criteria whose translated form reports isCics are kept; with three criteria and
            // one of them CICS, the caller's list becomes that single one.
            if (parametros != null && !parametros.isEmpty()) { 
                CacheCriterio criterio;
                for (Iterator iterator = parametros.iterator(); iterator.hasNext();) {
                    criterio = (CacheCriterio) iterator.next();
                    criterio = traduzirCampo(criterio);
                    if (criterio.isCics()) {
                        resultante.add(criterio);
                    }
                }
                // When no criterion qualifies, the caller's list is left unchanged and all of it
                // is passed to the filter.
                if (!resultante.isEmpty()) {
                    parametros.clear();
                    parametros.addAll(resultante);
                }
            }
            // lista is null when the listing failed or found no banks.
            retorno = filtrarElementos(lista, parametros);
        }
        return retorno;
    }

    
}
