package br.com.ixvatia.lexw.importacaosini.model.cache.pais.service.impl;

import br.com.ixvatia.bsad.component.ctggateway.CTGProgram;
import br.com.ixvatia.bsad.component.ctggateway.ResultSet;
import br.com.ixvatia.bsad.exception.IntegrationException;
import br.com.ixvatia.lexw.importacaosini.model.cache.corp.cics.CICSFactory;
import br.com.ixvatia.lexw.importacaosini.model.cache.pais.service.PaisSERVICE;
import br.com.ixvatia.lexw.importacaosini.model.cache.service.AbstractSERVICE;
import br.com.ixvatia.lexw.importacaosini.model.cache.vo.CachePaisVO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Pais. Classe reponsável por realizar a comunicação entre o LighDayService e a Transacao CICS do Pais.
 */
public class CICSPaisSERVICE extends AbstractSERVICE implements PaisSERVICE {
     /** log da classse. */
     private static final Logger LOGGER = Logger.getLogger(CICSPaisSERVICE.class);

    /** Construtor.
     * @throws IntegrationException excessao */
    public CICSPaisSERVICE() throws IntegrationException {
        super();
    }
  
    @Override
    public String traduzirCampo(String campo) {
        return null;
    }
    
    /**
     * Retorna todos os Pais.
     * 
     * @return Collection com os itens do Pais ou um valor nulo.
     * @throws IntegrationException excessao
     */
    @SuppressWarnings("unchecked")
    public Collection<CachePaisVO> listarPaises() throws IntegrationException {
        // Any exception in the call or while reading fields is logged below and rethrown as
        // IntegrationException.
        try {
            CTGProgram pgm = CICSFactory.getListarPais();
            ResultSet rs = null;
            List<CachePaisVO> lista = new ArrayList<CachePaisVO>();
            rs = pgm.execute();
            // verifica se veio alguma critica do host
            if (rs.getLong("CCEP-PAIS-CD-RETORNO") != 0) { //$NON-NLS-1$
                LOGGER.fatal("Erro na transacao " + pgm.getPgmName() + " com o codigo de erro :" + rs.getString("CCEP-PAIS-DESCRICAO-ERR")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                // A nonzero return code from the host gives null, the same result as an empty
                // list.
                return null;
            }
            ResultSet reSet = rs.getIndexed("CCEP-PAIS-RETORNADOS"); //$NON-NLS-1$
            CachePaisVO pais;
            while (reSet.next()) {
                // verifica se o item do array e nulo (Tratamento do Mainframe)
                if (reSet.getLong("CCEP-PAIS-COD") > 0) { //$NON-NLS-1$
                    // Rows with code zero or negative are skipped, so host padding entries never
                    // reach the list.
                    pais = new CachePaisVO(Long.valueOf(reSet.getLong("CCEP-PAIS-COD")), reSet.getString("CCEP-PAIS-NOME")); //$NON-NLS-1$//$NON-NLS-2$
                    lista.add(pais);
                }
            }
            // An empty list is returned as null, so callers must null-check rather than test for
            // emptiness.
            if (!lista.isEmpty()) {
                return lista;
            }
            
        } catch (Exception e) {
            LOGGER.fatal("Erro listarPaises. " + e.getMessage(), e); //$NON-NLS-1$
            throw new IntegrationException(e.getMessage());
        }
        return null;
    }
}
