package br.com.ixvatia.lexw.importacaosini.model.cache.ramo.service.impl;

import br.com.ixvatia.bsad.component.ctggateway.CTGProgram;
import br.com.ixvatia.bsad.component.ctggateway.InputSet;
import br.com.ixvatia.bsad.component.ctggateway.ResultSet;
import br.com.ixvatia.bsad.exception.IntegrationException;
import br.com.ixvatia.lexw.importacaosini.model.cache.corp.cics.CICSFactory;
import br.com.ixvatia.lexw.importacaosini.model.cache.ramo.service.RamoSERVICE;
import br.com.ixvatia.lexw.importacaosini.model.cache.service.AbstractSERVICE;
import br.com.ixvatia.lexw.importacaosini.model.cache.util.CacheCriterio;
import br.com.ixvatia.lexw.importacaosini.model.cache.vo.CacheRamoVO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Ramo. Classe responsável por realizar a comunicação entre o LighDayService e a Transacao CICS do Ramo.
 */

public class CICSRamoSERVICE extends AbstractSERVICE implements RamoSERVICE {
    /** log da classse. */
    private static final Logger LOGGER = Logger.getLogger(CICSRamoSERVICE.class);

    /**
     * Construtor padrao.
     * 
     * @throws IntegrationException excessao
     */
    public CICSRamoSERVICE() throws IntegrationException {
        super();
    }
    
    /**
     * Traduz o nome dos campos recebidos do resultset do CICS. Não implementado para este serviço.
     * 
     * @param campo campo a ser traduzido.
     * @return String campo traduzido.
     */
    @Override
    public String traduzirCampo(String campo) {
        // Returns null for every field name; executar uses the CacheCriterio overload instead.
        return null;
    }
    
    /**
     * Traduz o nome dos campos recebidos do resultset do CICS.
     * 
     * @param criterio campo a ser traduzido.
     * @return CacheCriterio criterio com o campo traduzido.
     */
    @Override
    public CacheCriterio traduzirCampo(CacheCriterio criterio) {
        // Names are matched ignoring case, so "CODIGORAMO" and "codigo" both become "codigo" and
        // are flagged for CICS filtering.
        if ("codigoRamo".equalsIgnoreCase(criterio.getCampo()) || "codigo".equalsIgnoreCase(criterio.getCampo())) {
            criterio.setCampo("codigo");
            criterio.setCics(true);
        } else if ("nomeRamo".equalsIgnoreCase(criterio.getCampo()) || "nome".equalsIgnoreCase(criterio.getCampo())) {
            // Any other field name is returned unchanged, and its isCics flag is left as it was.
            criterio.setCampo("nome");
            criterio.setCics(true);
        }
        return criterio;
    }

    /**
     * Retorna todos os Ramos.
     * 
     * @return Collection com os Ramos ou um valor nulo.
     * @throws IntegrationException excessao
     */
    @SuppressWarnings("unchecked")
    public Collection<CacheRamoVO> listarRamos() throws IntegrationException {
        try {
            List<CacheRamoVO> lista = new ArrayList<CacheRamoVO>(180);
            CTGProgram pgm = CICSFactory.getListarRamo();
            InputSet inputSet = pgm.getInputSet();
            
            ResultSet rs = null;
            lista = new ArrayList<CacheRamoVO>();
            CacheRamoVO ramoVO = null;
            // The loop runs at least once whatever this starts at; the real value comes from the
            // first response.
            int qtdRestante = -1;
            // Zero as the previous code asks the host for the list from the beginning.
            int codigoUltimoRamo = 0;
            
            // consulta paginada: repete enquanto o host indicar ramos restantes
            do {
                // All three inputs are set again on every pass because the same program object is
                // reused across pages.
                inputSet.setString("GTAB1428-SELECAO", "A"); //$NON-NLS-1$
                inputSet.setLong("GTAB1428-CD-ANTERIOR", new Long(codigoUltimoRamo)); //$NON-NLS-1$
                // Each page asks for up to 350 ramos; the loop stops when the host reports no more
                // remaining.
                inputSet.setLong("GTAB1428-QT-RAMO", new Long(350)); //$NON-NLS-1$
                rs = pgm.execute();
                // verifica se veio alguma critica do host
                if (rs.getLong("GTAB1428-CD-RETORNO") != 0) { //$NON-NLS-1$
                    LOGGER.fatal("Erro listarRamos. GTAB1428-DESCRICAO-ERR " + rs.getString("GTAB1428-DESCRICAO-ERR")); //$NON-NLS-1$ //$NON-NLS-2$
                    return null;
                }
                qtdRestante = rs.getLongObject("GTAB1428-QT-RESTANTES").intValue();  //$NON-NLS-1$                 
                ResultSet reSet = rs.getIndexed("GTAB1428-LISTA");  //$NON-NLS-1$
                while (reSet.next()) {
                    // Every row's code becomes the GTAB1428-CD-ANTERIOR cursor for the next page
                    // request.
                    codigoUltimoRamo = reSet.getLongObject("GTAB1428-CODIGO").intValue();  //$NON-NLS-1$
                    if (codigoUltimoRamo != 0) {
                        ramoVO = new CacheRamoVO();
                        ramoVO.setCodigo(codigoUltimoRamo);
                        ramoVO.setNomeSimples(reSet.getString("GTAB1428-NOME").trim());  //$NON-NLS-1$
                        ramoVO.setNomeAbreviado(reSet.getString("GTAB1428-NOME-ABREVIADO").trim());  //$NON-NLS-1$
                        // Display name is the abbreviation, a separator, then the simple name,
                        // both trimmed first, e.g. "ABC" and "XYZ" give "ABC - XYZ".
                        ramoVO.setNome(ramoVO.getNomeAbreviado() + " - " + ramoVO.getNomeSimples()); //$NON-NLS-1$
                        ramoVO.setCodigoSusep(reSet.getLongObject("GTAB1428-CD-RAMO-SUSEP"));  //$NON-NLS-1$
                        ramoVO.setGrupoSusep(reSet.getLong("GTAB1428-CD-GRUPO-SUSEP")); //$NON-NLS-1$
                        lista.add(ramoVO);
                    }
                }

            } while (qtdRestante > 0);
            
            // An empty result and a host error both return null.
            if (!lista.isEmpty()) {
                return lista;
            }
                  
        } catch (Exception e) {
            LOGGER.fatal("Ocorreu um erro na listagem de ramos", e);
            throw new IntegrationException(e.getMessage());
        }
        return null;
    }
    
    /**
     * Executa o metodo e faz o tratamento da requisicao do usuario para este metodo.
     * 
     * @param metodo o metodo a ser executado dentro da classe.
     * @param parametros os parametros do metodo a ser executado.
     * @return Collection com objetos vindos do serviço referente ao metodo passado.
     * @throws NoSuchMethodException excessao
     * @throws IntegrationException excessao
     */
    @SuppressWarnings("unchecked")
    public Object executar(String metodo, List<CacheCriterio> parametros) throws NoSuchMethodException, IntegrationException {
        // Only "listarRamos" is handled; any other method name returns null.
        if ("listarRamos".equals(metodo)) {
            Collection<CacheRamoVO> lista = listarRamos();
            List<CacheCriterio> resultante = new ArrayList<CacheCriterio>();
            // Each criterion object is translated in place, so the caller sees the renamed field
            // and flag.
            if (parametros != null && !parametros.isEmpty()) {
                for (Iterator iterator = parametros.iterator(); iterator.hasNext();) {
                    CacheCriterio criterio = (CacheCriterio) iterator.next();
                    criterio = traduzirCampo(criterio);
                    if (criterio.isCics()) {
                        resultante.add(criterio);
                    }
                }
                // If no criterion was recognised, the original list is kept as given, untranslated
                // fields included.
                if (!resultante.isEmpty()) {
                    // The caller's list is replaced in place with only the recognised criteria.
                    parametros.clear();
                    parametros.addAll(resultante);
                }
            }
            
            // The list passed here is null when the host reported an error or returned no ramos.
            return filtrarElementos(lista, parametros);
        }
        
        return null;
    }
}
