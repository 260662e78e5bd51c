package br.com.ixvatia.lexw.importacaosini.model.importacao.ejb;

import br.com.ixvatia.bsad.exception.IntegrationException;
import br.com.ixvatia.lexw.importacaosini.model.enums.TipoMovimento;
import br.com.ixvatia.lexw.importacaosini.model.exception.ImportacaoSiniException;
import br.com.ixvatia.lexw.importacaosini.model.vo.ArquivoSiniVO;
import br.com.ixvatia.lexw.importacaosini.model.vo.DetalheSiniVO;

import javax.ejb.EJBLocalObject;

/**
 * Fachada para operações de Importação dos dados do Arquivo SINI.
 */
public interface ImportacaoArquivoSessionFacadeLocal
  extends EJBLocalObject {

	/**
	 * The java:comp/env prefix makes this name relative to the looking-up component's own
	 * environment. Each caller therefore needs its own reference declared under
	 * ejb/ImportacaoArquivoLocalRef for the lookup to resolve.
	 */
	public final static String JNDI_NAME = "java:comp/env/ejb/ImportacaoArquivoLocalRef";

    /**
     * Método que realiza o processamento de um Detalhe do Arquivo.
     * 
     * @param detalheSiniVO DetalheSiniVO
     * @param tipoMovimento TipoMovimento
     * @throws ImportacaoSiniException
     */
    public void processarDetalhe(DetalheSiniVO detalheSiniVO, TipoMovimento tipoMovimento) throws ImportacaoSiniException;
    
    /**
     * Método que grava ou atualiza o VO do arquivo.
     *
     * @param vo ArquivoSiniVO
     * @throws IntegrationException
     */
    public void logarArquivo(ArquivoSiniVO vo) throws IntegrationException;
    
    
    /**
     * Método que grava um Detalhe do Arquivo.
     * 
     * @param idArquivo Id do Arquivo.
     * @param detalheSiniVO DetalheSiniVO
     * @throws IntegrationException
     */
    public void logarDetalhe(Long idArquivo, DetalheSiniVO detalheSiniVO) throws IntegrationException;

}
