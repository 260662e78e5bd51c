package br.com.ixvatia.lexw.importacaosini.model.dao.interfaces;

import br.com.ixvatia.bsad.exception.IntegrationException;
import br.com.ixvatia.lexw.gerenciaworkflow.model.enums.TipoWorkflow;
import br.com.ixvatia.lexw.importacaosini.model.util_ajuste_integracao.DossiePendente;
import br.com.ixvatia.lexw.importacaosini.model.vo.ReservaVO;
import br.com.ixvatia.lexw.importacaosini.model.vo.util_ajuste_integracao.DossieBaseFullSiniVO;
import br.com.ixvatia.lexw.importacaosini.model.vo.util_ajuste_integracao.DossieBaseFullSiseVO;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Interface que representa operações de persistência contida nas bases do
 * BSLexWeb.
 */
public interface ImportacaoDAO {

	/**
	 * Consulta o parâmetro conforme o nome do mesmo parâmetro.
	 * 
	 * @param nomeParametro
	 *            - Nome do parâmetro a ser consultado.
	 * @return String - String representando o valor atual do parâmetro
	 *         consultado.
	 * @throws IntegrationException
	 */
	public String consultarParametro(final String nomeParametro)
			throws IntegrationException;

	/**
	 * Verifica se o arquivo com o mesmo nome já foi processado.
	 * 
	 * @param nomeArquivo
	 *            - Nome do Arquivo a ser verificado.
	 * @return boolean - Flag indicando se o aquivo verificado já foi, ou não,
	 *         processado.
	 * @throws IntegrationException
	 */
	public boolean verificarArquivoJaProcessado(final String nomeArquivo)
			throws IntegrationException;

	/**
	 * The four queries below each return the date of the last daily or monthly record, for SINI or
	 * for SISE.
	 */
	public Date consultarUltimoRegistroDiarioDoSini()
			throws IntegrationException;

	public Date consultarUltimoRegistroDiarioDoSise()
			throws IntegrationException;

	public Date consultarUltimoRegistroMensalDoSini()
			throws IntegrationException;

	public Date consultarUltimoRegistroMensalDoSise()
			throws IntegrationException;

	/**
	 * Callers should use the returned list. The signature does not say whether the argument list
	 * itself is changed.
	 */
	public List<DossiePendente> verificarQualBancoDadosPertence(
			List<DossiePendente> dossies) throws IntegrationException;

	/**
	 * This and the methods below declare plain Exception, so callers must catch more than
	 * IntegrationException.
	 */
	public List<DossiePendente> carregaDossiesDoBanco(List<DossiePendente> dossies) throws Exception;
	
	/**
	 * Both maps use String keys, matching AjusteIntegracaoDAO.processaAjusteIntegracao, which
	 * receives the same map types.
	 */
	public List<DossiePendente> processarAjusteIntegracao(List<DossiePendente> dossies,
			final Map<String, DossieBaseFullSiniVO> dossiesSini,
			final Map<String, DossieBaseFullSiseVO> dossiesSise)
			throws Exception;

	/**
	 * Returns a Calendar, unlike the Date-returning queries above, and declares plain Exception.
	 */
	public Calendar consultarUltimoProcessamentoSINI() throws Exception;

	public Calendar consultarUltimoProcessamentoSISE() throws Exception;

	/**
	 * Returns a boolean flag for the given department code. Any failure comes out as a plain
	 * Exception.
	 */
	public boolean consultarFlagReservaPorDepartamento(String codigoDepartamento)
			throws Exception;

	/**
	 * Consulta se existe um workflow do tipo informado associado ao dossiê
	 * @param dossiePrincipal
	 * @param tipoWorkflow
	 * @return true se o workflow existe
	 * @throws IntegrationException
	 */
	Boolean existeWorkflow(String dossiePrincipal, TipoWorkflow tipoWorkflow)
			throws IntegrationException;
	
	/**
	 * Gera a tabela temporaria para fazer o envio do arquivo TXT
	 */ 
	List<String> gerarArquivoTXTHSBC();

	/**
	 * Traz os NSI e departamento de todos os sinistros do PP.
	 * Obs: Essa lista contem a versão de todos os sinistros recebidos no sistema BSLexWeb.
	 * Sinistros do PP não passam por comparação para identificar alteração de valores, naturezas etc.
	 * Sempre serão atualizados no sistema BSLexWeb apenas sendo alterada a data de importação.
	 * 
	 * @return todos os sinistros do PP
	 * @throws IntegrationException
	 */
	Map<Integer, ReservaVO> listaTodosSinistrosDoPP() throws IntegrationException;

}
