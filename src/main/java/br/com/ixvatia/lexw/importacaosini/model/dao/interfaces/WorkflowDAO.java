package br.com.ixvatia.lexw.importacaosini.model.dao.interfaces;

import br.com.ixvatia.bsad.exception.IntegrationException;
import br.com.ixvatia.lexw.importacaosini.model.exception.ImportacaoSiniException;
import br.com.ixvatia.lexw.importacaosini.model.vo.DetalheSiniVO;
import br.com.ixvatia.lexw.importacaosini.model.vo.SinistroVO;
import br.com.ixvatia.lexw.importacaosini.model.vo.WorkflowVO;

import java.util.Collection;

/**
 * Interface que representa operações de persistência do workflow contida nas
 * bases do DB2 na base legado.
 */
public interface WorkflowDAO {

	/**
	 * Consultar o responsável pela alteração do sinistro referente ao detalhe.
	 * <p>
	 * Para a operação <i>Create</i> é atribuido o usuário zerado.
	 * <p>
	 * Para a operação <i>Update</i> é atribuido o usuário informado na consulta
	 * de responsável por alteração exclusiva na natureza chave.
	 * <p>
	 * Para a operação <i>Delete</i> é atribuido o usuário informado no log de
	 * movimentação de dossiês do SIS.
	 * 
	 * @param detalheVO
	 *            VO com os dados do detalhe.
	 * @throws ImportacaoSiniException
	 */
	Long consultarResponsavelAlteracao(final DetalheSiniVO detalheVO)
			throws ImportacaoSiniException;

	/**
	 * Consultar os valores de pagamento, recebimento e cheque compensado do
	 * sinistro referente ao detalhe.
	 * 
	 * @param detalheVO
	 *            VO com os dados do detalhe.
	 * @throws IntegrationException
	 */
	void consultarValoresSinistro(final DetalheSiniVO detalheVO)
			throws IntegrationException;

	/**
	 * Consulta o Workflow conforme o Dossiê.
	 * 
	 * @param numeroDossie
	 *            Dossiê do Workflow a ser consultado.
	 * @return Workflow encontrado.
	 * @throws ImportacaoSiniException
	 */
	public WorkflowVO consultarWorkflow(final String numeroDossie)
			throws ImportacaoSiniException;

	/**
	 * Consulta o Workflow de Reserva conforme o Dossiê, para saber se ja
	 * existe.
	 * 
	 * @param numeroDossie
	 * @return Workflow de Reserva encontrado.
	 * @throws ImportacaoSiniException
	 */
	public WorkflowVO consultarWorkflowReserva(final String numeroDossie)
			throws ImportacaoSiniException;

	/**
	 * Consulta sinistros associados ao determinado dossiê
	 * 
	 * @param numeroDossie
	 *            dossiê do Workflow a ser consultado
	 * @return coleção de sinistros
	 * @throws ImportacaoSiniException
	 */
	public Collection<SinistroVO> listarSinistros(final String numeroDossie)
			throws ImportacaoSiniException;

	/**
	 * Consulta o sinistro conforme o aviso e o número sequencial do sinistro.
	 * 
	 * @param chaveSinistro
	 * @param codigoDepartamento
	 * @return sinistro encontrado
	 * @throws ImportacaoSiniException
	 */
	public SinistroVO consultarSinistro(final String chaveSinistro,
			final String codigoDepartamento) throws ImportacaoSiniException;

}
