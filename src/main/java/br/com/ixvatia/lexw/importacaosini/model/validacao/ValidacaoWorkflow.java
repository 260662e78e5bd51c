package br.com.ixvatia.lexw.importacaosini.model.validacao;

import br.com.ixvatia.bsad.exception.IntegrationException;
import br.com.ixvatia.lexw.gerenciaworkflow.model.enums.SituacaoRamoMigrado;
import br.com.ixvatia.lexw.gerenciaworkflow.model.enums.SituacaoWorkflow;
import br.com.ixvatia.lexw.gerenciaworkflow.model.enums.TipoEvento;
import br.com.ixvatia.lexw.importacaosini.model.dao.AbstractDAOFactory;
import br.com.ixvatia.lexw.importacaosini.model.dao.interfaces.WorkflowDAO;
import br.com.ixvatia.lexw.importacaosini.model.exception.ImportacaoSiniException;
import br.com.ixvatia.lexw.importacaosini.model.exception.detalhe.ChaveSinistroDuplicadaException;
import br.com.ixvatia.lexw.importacaosini.model.exception.detalhe.ChaveSinistroInexistenteException;
import br.com.ixvatia.lexw.importacaosini.model.exception.detalhe.DetalheInvalidoException;
import br.com.ixvatia.lexw.importacaosini.model.exception.detalhe.DetalheMensalInvalidoException;
import br.com.ixvatia.lexw.importacaosini.model.exception.detalhe.WorkflowInexistenteException;
import br.com.ixvatia.lexw.importacaosini.model.util.UtilsCollection;
import br.com.ixvatia.lexw.importacaosini.model.vo.DetalheSiniVO;
import br.com.ixvatia.lexw.importacaosini.model.vo.SinistroVO;
import br.com.ixvatia.lexw.importacaosini.model.vo.WorkflowVO;

import java.math.BigDecimal;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Realiza as validacoes relacionadas ao workflow
 */
public class ValidacaoWorkflow implements Validacao {

	private static final Logger LOGGER = Logger.getLogger(ValidacaoWorkflow.class);

	private static final String NAO_EXISTE_WORKFLOW = "Não existe workflow para este dossiê";
	private static final String CHAVE_SINISTRO = "A chave de sinistro ";
	private static final String NAO_EXISTE_DOSSIE = " não existe para o Dossiê";
	private static final String JA_EXISTE_DOSSIE = " já existe para o Dossiê ";
	private static final String NAO_EXISTE_CHAVE_SINISTRO = "Não existe chave de sinistro ativa para este Dossiê.";
	private static final String VALOR_RESSEGURO = "Valor de Resseguro não pode ser diferente de 0"
			+ ", por que está sendo realizada uma Baixa de Valor";
	private static final String VALOR_RESSEGURO_RECEBIDO = "Valor de Resseguro recebido do SRES é maior que valor da Reserva Contábil";
	private static final String CORRECAO_NAO_REALIZADA = "Correção não realizada. A chave de sinistro especificada não existe para o Dossiê.";
	private static final String CORRECAO_NAO_REALIZADA_VALOR = "Correção não realizada, pois o valor enviado é igual ou menor que 0.";
	private static final String CORRECAO_NAO_REALIZADA_BAIXA = "Correção não realizada. Workflow em situação de baixa realizada.";
	private static final String CORRECAO_NAO_REALIZADA_CONST = "Correção não realizada. Não existe chave de sinistro ativa para este Dossiê.";
	private static final String CORRECAO_NAO_REALIZADA_WORKFLOW = "Correção não realizada. Não existe workflow para este dossiê";
	private static final String WORKFLOW_ANTERIOR = "Workflow para o Dossiê Anterior ";
	private static final String NAO_EXISTE = " não existe";
	private static final String CHAVE_SINISTRO_JA_EXISTE = "Já existe chave VIDA aberta : " ;

	@Override
	public void validar(DetalheSiniVO detalhe) throws ImportacaoSiniException {
		try {

			WorkflowDAO dao = AbstractDAOFactory.getDAOFactory()
					.getWorkflowDAO();

			// When a previous dossier is given, its workflow is checked for every event type. A
			// missing previous workflow always fails. Transfer events get a message naming the
			// previous dossier; other events get the generic message from
			// validarTransferenciaChaveSinistro.
			if (StringUtils.isNotBlank(detalhe.getNumeroDossieAnterior())) {

				WorkflowVO workflowAnterior = dao.consultarWorkflow(detalhe
						.getNumeroDossieAnterior());

				if (workflowAnterior == null && TipoEvento.TRANSFERENCIA_CHAVE_SINISTRO == detalhe.getEvento()) {

					String aux = new StringBuilder(WORKFLOW_ANTERIOR)
							.append(detalhe.getNumeroDossieAnterior())
							.append(NAO_EXISTE).toString();

					throw new WorkflowInexistenteException(aux);
				}

				validarTransferenciaChaveSinistro(detalhe, workflowAnterior);
			}

			WorkflowVO workflowNovo = dao.consultarWorkflow(detalhe
					.getNumeroDossieAtual());

			// A detail for a dossier with no current workflow passes without any per-event
			// validation.
			if (workflowNovo == null) {

				return;
			}

			// Claims are loaded only for an existing workflow. Every per-event check that scans
			// claims depends on this list being set.
			workflowNovo.setSinistros(dao.listarSinistros(detalhe
					.getNumeroDossieAtual()));

			// A null event fails here with a NullPointerException. Events without a case below are
			// accepted with no further check.
			switch (detalhe.getEvento()) {

			case CONSTITUICAO_RESERVA:

				validarConstituicaoReserva(detalhe, workflowNovo);
				break;

			case REAVALIACAO_RESERVA:

				validarReavaliacaoReserva(detalhe, workflowNovo);
				break;

			case BAIXA_VALOR:

			case BAIXA_VALOR_COM_PAGAMENTO:

				validarBaixaReserva(detalhe, workflowNovo);
				break;

			case CASO_EM_JUIZO:

				validarCasoEmJuizo(detalhe, workflowNovo);
				break;

			case MENSAL:

				validarMensal(detalhe, workflowNovo);
				break;

			default:
				break;
			}

		} catch (IntegrationException e) {

			LOGGER.fatal("Erro ao instanciar o DAO de Workflow", e);

			// DAO factory or query failures are wrapped so that callers only see
			// ImportacaoSiniException.
			throw new ImportacaoSiniException(e);
		}

	}

	/**
	 * Validar logica evento Baixa de reserva com Pagamento ou Baixa de reserva
	 * sem pagamento.
	 * 
	 * <p>
	 * Detalhe não pode ser aceito se não existir Workflow correspondente
	 * para o Dossiê informado.
	 * <p>
	 * Detalhe não pode ser aceito se a chave de sinistro informada não existe
	 * para o Dossiê do Workflow e nenhum sinistro do Workflow possui chave
	 * vida.
	 * <p>
	 * 
	 * @param detalhe
	 *            - Detalhe
	 * @param workflow
	 *            - Wokflow
	 * @throws ImportacaoSiniException
	 *             - Exceção
	 */
	private void validarBaixaReserva(DetalheSiniVO detalhe, WorkflowVO workflow)
			throws ImportacaoSiniException {

		if (workflow == null) {

			throw new WorkflowInexistenteException(NAO_EXISTE_WORKFLOW);
		}

		if (UtilsCollection.isEmpty(workflow.getSinistros())) {

			String aux = new StringBuilder(CHAVE_SINISTRO)
					.append(detalhe.getChaveSinistro()).append(NAO_EXISTE_DOSSIE)
					.toString();

			throw new ChaveSinistroInexistenteException(aux);
		}

		// The detail passes if its key equals a claim's key, or if any claim has a non-blank
		// chaveVida. The trim means a whitespace-only chaveVida does not count. The key comparison
		// is case-sensitive, and the detail's key must not be null.
		boolean existeChaveSinistro = false;
		for (SinistroVO sinistro : workflow.getSinistros()) {

			if (detalhe.getChaveSinistro().equals(sinistro.getChaveSinistro())) {

				existeChaveSinistro = true;
				break;
			}
			
			// Um sinistro com chave vida preenchida também é aceito
			if(sinistro.getChaveVida()!= null && !sinistro.getChaveVida().trim().equals("")){
				
				existeChaveSinistro = true;
				break;
			}
		}
		if (!existeChaveSinistro) {

			String aux = new StringBuilder(CHAVE_SINISTRO)
					.append(detalhe.getChaveSinistro()).append(NAO_EXISTE_DOSSIE)
					.toString();

			throw new ChaveSinistroInexistenteException(aux);
		}

	}

	/**
	 * Validar logica evento caso em Juizo.
	 * 
	 * <p>
	 * Detalhe não pode ser aceito se não existir Workflow correspondente
	 * para o Dossiê informado.
	 * <p>
	 * Detalhe não pode ser aceito se a chave de sinistro informada (chave
	 * de sinistro corrente), não existe para o Dossiê do Workflow.
	 * <p>
	 * Detalhe não pode ser aceito se o status do workflow for Aguardando
	 * constituição de reserva ou Aguardando reavaliação de reserva.
	 * <p>
	 * 
	 * @param detalhe
	 *            - Detalhe
	 * @param workflow
	 *            - Wokflow
	 * @throws ImportacaoSiniException
	 *             - Exceção
	 */
	private void validarCasoEmJuizo(DetalheSiniVO detalhe, WorkflowVO workflow)
			throws ImportacaoSiniException {

		if (workflow == null) {

			throw new WorkflowInexistenteException(NAO_EXISTE_WORKFLOW);
		}

		if (UtilsCollection.isEmpty(workflow.getSinistros())) {

			String aux = new StringBuilder(CHAVE_SINISTRO)
					.append(detalhe.getChaveSinistro()).append(NAO_EXISTE_DOSSIE)
					.toString();

			throw new ChaveSinistroInexistenteException(aux);
		}

		boolean existeChaveSinistro = false;
		for (SinistroVO sinistro : workflow.getSinistros()) {

			if (detalhe.getChaveSinistro().equals(sinistro.getChaveSinistro())) {

				existeChaveSinistro = true;
				break;
			}
		}

		if (!existeChaveSinistro) {

			String aux = new StringBuilder(CHAVE_SINISTRO)
					.append(detalhe.getChaveSinistro()).append(NAO_EXISTE_DOSSIE)
					.toString();

			throw new ChaveSinistroInexistenteException(aux);
		}

		// This status check runs only after the key is found, so a missing key takes precedence
		// over the status message. The status rejection reuses the "key not found" exception type.
		switch (workflow.getSituacao()) {

		case AGUARDANDO_CONSTITUICAO_RESERVA:

		case AGUARDANDO_REAVALIACAO_RESERVA:

			throw new ChaveSinistroInexistenteException(
					"Não existe chave de sinistro ativa para este Dossiê.");

		default:

			break;
		}
	}

	/**
	 * Validar logica evento de Constituição de Reserva.
	 * 
	 * Nenhuma validação é realizada para este evento.
	 * 
	 * @param detalhe
	 *            - Detalhe
	 * @param workflow
	 *            - Workflow
	 * @throws ChaveSinistroDuplicadaException
	 *             - Exceção
	 */
	private void validarConstituicaoReserva(DetalheSiniVO detalhe,
			WorkflowVO workflow) throws ChaveSinistroDuplicadaException {
	}

	/**
	 * Validar logica evento Reavaliação de Reserva.
	 * 
	 * <p>
	 * Detalhe não pode ser aceito se não existir Workflow correspondente
	 * para o Dossiê informado.
	 * <p>
	 * Detalhe não pode ser aceito se o Workflow não possuir sinistros.
	 * <p>
	 * Detalhe não pode ser aceito se o status do workflow for
	 * AGUARDANDO_CONSTITUICAO_RESERVA.
	 * <p>
	 * 
	 * @param detalhe
	 *            - Detalhe
	 * @param workflow
	 *            - Wokflow
	 * @throws ImportacaoSiniException
	 *             - Exceção
	 */
	private void validarReavaliacaoReserva(DetalheSiniVO detalhe,
			WorkflowVO workflow) throws ImportacaoSiniException {
		
		
		if (workflow == null) {

			throw new WorkflowInexistenteException(NAO_EXISTE_WORKFLOW);
		}

		if (UtilsCollection.isEmpty(workflow.getSinistros())) {

			String aux = new StringBuilder(CHAVE_SINISTRO)
					.append(detalhe.getChaveSinistro()).append(NAO_EXISTE_DOSSIE)
					.toString();

			throw new ChaveSinistroInexistenteException(aux);
		}

		
		boolean existeChaveSinistro = false;
		boolean existeChaveVida = false;
		for (SinistroVO sinistro : workflow.getSinistros()) {

			if (detalhe.getChaveSinistro().equals(sinistro.getChaveSinistro())) {

				existeChaveSinistro = true;
				break;
			}
		}
		
		
		for (SinistroVO sinistro : workflow.getSinistros()) {

			
			
			if (detalhe.getChaveVida() != null && !detalhe.getChaveVida().equals("")) {

				existeChaveVida = true;
				break;
			}
		}
		
		
		// Only AGUARDANDO_CONSTITUICAO_RESERVA is rejected here. AGUARDANDO_REAVALIACAO_RESERVA is
		// accepted for a revaluation, unlike for a court case.
		if (SituacaoWorkflow.AGUARDANDO_CONSTITUICAO_RESERVA == workflow
				.getSituacao()) {

			throw new ChaveSinistroInexistenteException(
					"Não existe chave de sinistro ativa para este Dossiê.");
		}
		
	}
	
	
	/**
	 * Validar logica evento Mensal.
	 * 
	 * <p>
	 * Detalhe não pode ser aceito se não existir Workflow correspondente
	 * para o Dossiê informado, se o status do workflow for
	 * AGUARDANDO_CONSTITUICAO_RESERVA ou RESERVA_BAIXADA, se o valor da
	 * reserva for 0 ou negativo ou se a chave de sinistro informada não existe para o
	 * Dossiê do Workflow.
	 * <p>
	 * Para ramo migrado informado, o valor de resseguro recebido é validado
	 * contra os valores do sinistro.
	 * <p>
	 * 
	 * @param detalhe
	 *            - Detalhe
	 * @param workflow
	 *            - Wokflow
	 * @throws ImportacaoSiniException
	 *             - Exceção
	 */
	private void validarMensal(DetalheSiniVO detalhe,
			WorkflowVO workflow) throws ImportacaoSiniException {

				
		if (workflow == null) {

			throw new DetalheMensalInvalidoException(CORRECAO_NAO_REALIZADA_WORKFLOW);
		}

		
		// Workflow status is checked before the reserve value and the claim key, so a status error
		// is reported first.
		if (SituacaoWorkflow.AGUARDANDO_CONSTITUICAO_RESERVA == workflow
				.getSituacao()) {

			throw new DetalheMensalInvalidoException(
					CORRECAO_NAO_REALIZADA_CONST);
		}
		
		

		if (SituacaoWorkflow.RESERVA_BAIXADA == workflow
				.getSituacao()) {

			throw new DetalheMensalInvalidoException(
					CORRECAO_NAO_REALIZADA_BAIXA);
		}
		
		
		// The check uses compareTo so that zero at any scale, such as 0.00, counts as zero. The
		// reserve value must not be null.
		if(detalhe.getValorReserva().compareTo(BigDecimal.ZERO) <= 0){
			
			throw new DetalheMensalInvalidoException(
					CORRECAO_NAO_REALIZADA_VALOR);
		}
		
		
		boolean temChaveSinistro = false;
		// An empty claim list falls through to the "key not found" error below. The comparison
		// ignores case, unlike the other events, and each claim's key must be non-null because it
		// is the receiver.
		for (SinistroVO sinistro : workflow.getSinistros()) {

			
			if (sinistro.getChaveSinistro().compareToIgnoreCase(detalhe.getChaveSinistro()) == 0 ) {

				temChaveSinistro = true;
				break;
				
			}
			
		}
		
		if(!temChaveSinistro){
			
			throw new DetalheMensalInvalidoException(CORRECAO_NAO_REALIZADA);
		}
		
		
		try {
			
			
			// For a migrated branch the received reinsurance is checked against the stored
			// reserve, not the reserve sent in the detail. For example, a stored reserve of 100
			// with 150 received is rejected, while 100 received is accepted.
			if(SituacaoRamoMigrado.INFORMADO == detalhe.getRamoMigrado()){
				
				// Preserva o resseguro recebido, pois a consulta sobrescreve os valores do detalhe
				BigDecimal valorResseguro = detalhe.getValorResseguro();
				
				// This call overwrites the detail's values, so after it getValorReserva returns
				// the value read for the claim. The reinsurance must therefore be captured before
				// this call.
				AbstractDAOFactory.getDAOFactory().getWorkflowDAO().consultarValoresSinistro(detalhe);
				
				if(detalhe.getValorReserva().compareTo(valorResseguro) < 0){
					
					throw new DetalheInvalidoException(VALOR_RESSEGURO_RECEBIDO);
				}
				
				if(detalhe.getValorReserva().compareTo(BigDecimal.ZERO) == 0 && valorResseguro.compareTo(BigDecimal.ZERO) != 0){
					
					throw new DetalheInvalidoException(VALOR_RESSEGURO);
				}
				
				// This puts back the received reinsurance so that later steps see the value sent
				// in the file rather than the one the query loaded.
				detalhe.setValorResseguro(valorResseguro);
				
			}
			
		} catch (IntegrationException e) {
			LOGGER.fatal("Erro ao listar os valores do Sinistro",e);
			// The query failure is wrapped here because this method declares only
			// ImportacaoSiniException.
			throw new ImportacaoSiniException(e);
		}
		
		
	}
	

	/**
	 * Validar logica evento transferencia para chave de sinistro.
	 * 
	 * <p>
	 * Detalhe não pode ser aceito se não existir Workflow correspondente
	 * para o Dossiê informado.
	 * <p>
	 * Detalhe não pode ser aceito se o status do workflow for
	 * AGUARDANDO_CONSTITUICAO_RESERVA.
	 * <p>
	 * 
	 * @param detalhe
	 *            - Detalhe
	 * @param workflow
	 *            - Workflow
	 * @throws ImportacaoSiniException
	 *             - Exceção
	 */
	private void validarTransferenciaChaveSinistro(DetalheSiniVO detalhe,
			WorkflowVO workflow) throws ImportacaoSiniException {

		if (workflow == null) {

			throw new WorkflowInexistenteException(NAO_EXISTE_WORKFLOW);
		}

		// This receives the previous dossier's workflow, not the current one.
		if (SituacaoWorkflow.AGUARDANDO_CONSTITUICAO_RESERVA == workflow
				.getSituacao()) {

			throw new ChaveSinistroInexistenteException(
					"Não existe chave de sinistro ativa para este Dossiê.");
		}
		
		

	}

}
