package br.com.ixvatia.lexw.importacaosini.model.importacao.ejb;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * Local Home Interface do Stateless Session Facade de importação de arquivo SINI
 */
public interface ImportacaoArquivoSessionFacadeLocalHome 
  extends EJBLocalHome{

    /**
     * Método de criação de sessão
     *
     * @return ImportacaoArquivoSessionFacadeLocal
     * @throws CreateException CreateException
     */
    public ImportacaoArquivoSessionFacadeLocal create() throws CreateException;
    
    
}
