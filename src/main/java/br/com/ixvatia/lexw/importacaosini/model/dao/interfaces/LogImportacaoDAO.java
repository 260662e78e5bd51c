package br.com.ixvatia.lexw.importacaosini.model.dao.interfaces;

import br.com.ixvatia.bsad.exception.IntegrationException;
import br.com.ixvatia.lexw.importacaosini.model.vo.ArquivoSiniVO;
import br.com.ixvatia.lexw.importacaosini.model.vo.DetalheSiniVO;

import java.util.Collection;

/**
 * Define a interface de acesso a dados dos logs de importacao.
 */
public interface LogImportacaoDAO {

	/**
	 * Inclui na base o log de um arquivo.
	 * 
	 * @param arquivoVO
	 *            VO com os dados do arquivo.
	 * @throws IntegrationException
	 */
	void incluirLogArquivo(final ArquivoSiniVO arquivoVO)
			throws IntegrationException;

	/**
	 * Altera os dados da tabela de Log do Arquivo.
	 * 
	 * @param idLogArquivo
	 * @param processado
	 * @param erro
	 * @throws IntegrationException
	 */
	void alterarLogArquivo(final Long idLogArquivo, final boolean processado,
			final boolean erro) throws IntegrationException;

	/**
	 * Inclui na base o log de diversos detalhes relacionados a um arquivo.
	 * 
	 * @param idLogArquivo
	 *            ID do registro de log de arquivo.
	 * @param detalhesVO
	 *            VOs com os dados de detalhe.
	 * @throws IntegrationException
	 */
	void incluirLogDetalhe(final Long idLogArquivo,
			final Collection<DetalheSiniVO> detalhesVO)
			throws IntegrationException;

	/**
	 * Inclui na base o log de um detalhe relacionado a um arquivo.
	 * 
	 * @param idLogArquivo
	 *            ID do registro de log de arquivo.
	 * @param detalheVO
	 *            VO com os dados de detalhe.
	 * @throws IntegrationException
	 */
	void incluirLogDetalhe(final Long idLogArquivo, final DetalheSiniVO detalheVO)
			throws IntegrationException;

	/**
	 * Inclui na base o log de um arquivo que foi processado incorretamente
	 * ('Erro').
	 * 
	 * @param arquivoVO
	 *            VO com os dados do arquivo.
	 * @throws IntegrationException
	 */
	void incluirLogArquivoErro(final ArquivoSiniVO arquivoVO) throws IntegrationException;

	/**
	 * Inclui na base o log de diversos detalhes.
	 * 
	 * @param detalhesVO
	 *            VOs com os dados de detalhe.
	 * @throws IntegrationException
	 */
	void incluirLogDetalheErro(final Collection<DetalheSiniVO> detalhesVO)
			throws IntegrationException;
	
	/**
	 * Inclui na base o log de um detalhe de um arquivo que foi processado 
	 * incorretamente ('Erro').
	 * 
	 * @param detalheVO
	 *            VO com os dados de detalhe.
	 * @throws IntegrationException
	 */
	void incluirLogDetalheErro(final DetalheSiniVO detalheVO) throws IntegrationException;
	
	
	/**
	 * Atualiza os dados da tabela de Log Detalhe.
	 * 
	 * @param detalhesVO
	 * 
	 * @throws IntegrationException
	 */
	public void atualizaLogDetalhe(final Collection<DetalheSiniVO> detalhesVO)
			throws IntegrationException;
	
	/**
	 * Atualiza os dados da tabela de Log Detalhe.
	 * 
	 * @param detalheVO
	 *            VO com os dados dos detalhes.
	 * 
	 * @throws IntegrationException
	 */
	public void atualizaLogDetalhe(final DetalheSiniVO detalheVO)
			throws IntegrationException;
}
