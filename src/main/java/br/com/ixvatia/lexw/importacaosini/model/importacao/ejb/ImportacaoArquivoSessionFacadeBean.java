/*
 * Processes one claim detail from an imported SINI file and records the import in log tables.
 * processarDetalhe validates the detail and resolves who made the change. It then converts the
 * detail into a one-element workflow list (converterVO) and enriches it with dossier data and a
 * notification email (preencheEmail, which uses montaTextoEmailInformandoSolicitacao). The list
 * goes to the remote GerenciaWorkflow bean, and for non-monthly movements the emails are then sent
 * through enviaEmail. The logging methods write file and detail records through LogImportacaoDAO,
 * and remote collaborators are looked up through JNDI on every call. The detail's error list is
 * the shared place where validation, processing and email failures are recorded.
 */
package br.com.ixvatia.lexw.importacaosini.model.importacao.ejb;

import br.com.ixvatia.bsad.base.model.SessionFacadeBase;
import br.com.ixvatia.bsad.exception.IntegrationException;
import br.com.ixvatia.bsad.jndi.ServiceLocator;
import br.com.ixvatia.bsad.jndi.ServiceLocatorException;
import br.com.ixvatia.lexw.bslexweb.enums.TipoEmail;
import br.com.ixvatia.lexw.bslexweb.model.servicossessionfacade.ejb.interfaces.ServicosSessionFacade;
import br.com.ixvatia.lexw.bslexweb.model.servicossessionfacade.ejb.interfaces.ServicosSessionFacadeHome;
import br.com.ixvatia.lexw.bslexweb.model.vo.DepartamentoVO;
import br.com.ixvatia.lexw.bslexweb.model.vo.EmailVO;
import br.com.ixvatia.lexw.gerenciaworkflow.model.enums.NaturezaDossie;
import br.com.ixvatia.lexw.gerenciaworkflow.model.enums.SituacaoProcessamentoSinistro;
import br.com.ixvatia.lexw.gerenciaworkflow.model.enums.SituacaoWorkflow;
import br.com.ixvatia.lexw.gerenciaworkflow.model.enums.TipoWorkflow;
import br.com.ixvatia.lexw.gerenciaworkflow.model.gerencia.ejb.interfaces.GerenciaWorkflow;
import br.com.ixvatia.lexw.gerenciaworkflow.model.gerencia.ejb.interfaces.GerenciaWorkflowHome;
import br.com.ixvatia.lexw.gerenciaworkflow.model.vo.DestinatarioWorkflowVO;
import br.com.ixvatia.lexw.gerenciaworkflow.model.vo.DossieVO;
import br.com.ixvatia.lexw.gerenciaworkflow.model.vo.SinistroVO;
import br.com.ixvatia.lexw.gerenciaworkflow.model.vo.UsuarioVO;
import br.com.ixvatia.lexw.gerenciaworkflow.model.vo.WorkflowVO;
import br.com.ixvatia.lexw.importacaosini.model.dao.AbstractDAOFactory;
import br.com.ixvatia.lexw.importacaosini.model.dao.interfaces.DossieDAO;
import br.com.ixvatia.lexw.importacaosini.model.dao.interfaces.LogImportacaoDAO;
import br.com.ixvatia.lexw.importacaosini.model.enums.TipoMovimento;
import br.com.ixvatia.lexw.importacaosini.model.exception.ImportacaoSiniException;
import br.com.ixvatia.lexw.importacaosini.model.util.LexGerenciaWorkflowTransformer;
import br.com.ixvatia.lexw.importacaosini.model.util.SiniToGerenciaWorkflowAdapter;
import br.com.ixvatia.lexw.importacaosini.model.validacao.ValidacaoHelper;
import br.com.ixvatia.lexw.importacaosini.model.vo.ArquivoSiniVO;
import br.com.ixvatia.lexw.importacaosini.model.vo.DetalheSiniVO;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Session bean façade with no instance fields, so each call works only on its arguments and on DAO
 * and remote references it obtains itself.
 */
public class ImportacaoArquivoSessionFacadeBean extends SessionFacadeBase implements SessionBean {
	
		
	/**
	 * Method signatures used only as labels for beginMethod and endMethod tracing; they are plain
	 * text and must be kept in step by hand when a signature changes.
	 */
	private static final String GET_GERENCIA_WORKFLOW = "getGerenciaWorkflow()";
	private static final String MONTA_TEXTO_EMAIL_INFORMANDO_SOLICITACAO_FINAL_BR_COM_IXVATIA_LEXW_IMPORTACAOSINI_MODEL_VO_DOSSIE_VO_DOSSIE_FINAL_WORKFLOW_VO_WORKFLOW_FINAL_SINISTRO_VO_DETALHE_FINAL_DEPARTAMENTO_VO_DEPARTAMENTO_FINAL_EMAIL_VO_EMAIL_SET_NATUREZA_DOSSIE_LISTA_NATUREZAS = "montaTextoEmailInformandoSolicitacao(final br.com.ixvatia.lexw.importacaosini.model.vo.DossieVO dossie, final WorkflowVO workflow, final SinistroVO detalhe, final DepartamentoVO departamento, final EmailVO email, Set<NaturezaDossie> listaNaturezas)";
	private static final String ENVIA_EMAIL_COLLECTION_WORKFLOW_VO_LISTA_WORKFLOW_DETALHE_SINI_VO_DETALHE = "enviaEmail(Collection<WorkflowVO> listaWorkflow, DetalheSiniVO detalhe)";
	private static final String PREENCHE_EMAIL_COLLECTION_WORKFLOW_VO_LISTA_WORKFLOW = "preencheEmail (Collection<WorkflowVO> listaWorkflow )";
	private static final String CONVERTER_VO_FINAL_DETALHE_SINI_VO_DETALHE_TIPO_MOVIMENTO_TIPO_MOVIMENTO = "converterVO( final DetalheSiniVO detalhe, TipoMovimento tipoMovimento )";
	private static final String LOGAR_DETALHE_FINAL_LONG_CODIGO_LOG_ARQUIVO_FINAL_DETALHE_SINI_VO_DETALHE = "logarDetalhe( final Long codigoLogArquivo, final DetalheSiniVO detalhe )";
	private static final String LOGAR_ERRO_ARQUIVO_FINAL_ARQUIVO_SINI_VO_ARQUIVO = "logarErroArquivo (final ArquivoSiniVO arquivo) ";
	private static final String LOGAR_PROCESSAMENTO_ARQUIVO_FINAL_ARQUIVO_SINI_VO_ARQUIVO_BOOLEAN_PROCESSADO_SUCESSO_BOOLEAN_TERMINOU_PROCESSAMENTO = "logarProcessamentoArquivo (final ArquivoSiniVO arquivo, boolean processadoSucesso, boolean terminouProcessamento)";
	private static final String LOGAR_ARQUIVO_FINAL_ARQUIVO_SINI_VO_ARQUIVO = "logarArquivo( final ArquivoSiniVO arquivo )";
	private static final String PROCESSAR_DETALHE_FINAL_DETALHE_SINI_VO_DETALHE_TIPO_MOVIMENTO_TIPO_MOVIMENTO = "processarDetalhe( final DetalheSiniVO detalhe, TipoMovimento tipoMovimento  )";

	private static final Logger LOGGER = Logger.getLogger(ImportacaoArquivoSessionFacadeBean.class);

	private static final long serialVersionUID = 3206093459760846163L;
	
	
	/**
	 * 
	 * @param detalhe
	 * @param tipoMovimento
	 * @throws ImportacaoSiniException
	 */
	public void processarDetalhe(DetalheSiniVO detalhe, TipoMovimento tipoMovimento) throws ImportacaoSiniException {
		
		// The outer try exists so that endMethod runs on every exit, including the exceptions
		// thrown below.
		try {
			beginMethod(LOGGER, PROCESSAR_DETALHE_FINAL_DETALHE_SINI_VO_DETALHE_TIPO_MOVIMENTO_TIPO_MOVIMENTO);
			
			ValidacaoHelper validacao = ValidacaoHelper.getInstancia();
			
			try {
				// A validation failure is both added to the detail's error list and rethrown, so
				// the caller gets the exception while the message stays on the detail for later
				// logging.
				validacao.validarDetalhe(detalhe);
			} catch (Exception e) {
				LOGGER.fatal("Erro na validação do detalhe", e);
				detalhe.getErros().add(e.getMessage());
				throw new ImportacaoSiniException(e.getLocalizedMessage());
			}

			Long codRespAlteracao;
			try {
				// If looking up the responsible user fails for any reason, the import goes on with
				// the fixed code 665 instead of aborting.
				codRespAlteracao = AbstractDAOFactory.getDAOFactory().getWorkflowDAO().consultarResponsavelAlteracao(detalhe);
			} catch (Exception e) {
				LOGGER.fatal("Exception", e);
				codRespAlteracao = 665L;
			}

			// Must be set before converterVO, which copies getCodigoResponsavelAlteracao into the
			// workflow's UsuarioVO.
			detalhe.setCodigoResponsavelAlteracao(codRespAlteracao);

			/* Converte o VO da importacao para o VO do gerencia workflow */
			Collection<WorkflowVO> listaWorkflow = converterVO(detalhe, tipoMovimento);
			
			

			// Failures from email preparation or workflow management are recorded on the detail
			// and rethrown wrapped; enviaEmail catches its own failures, so a send error never
			// reaches this catch.
			try {
				if (!listaWorkflow.isEmpty()) {
					/* Prepara a lista de e-mails para serem enviados */
					preencheEmail(listaWorkflow);
					/* Gerencia o workflow conforme dados do arquivo da SINI */			
					Collection<WorkflowVO> listaWorkflowProcessada = this.getGerenciaWorkflow().gerenciarWorkflow(listaWorkflow);
					/* Envia e-mail de notificacao das mudancas */
					if (tipoMovimento != TipoMovimento.MENSAL) {
						// For MENSAL movements no email is sent, even though preencheEmail has
						// already built one for the workflow.
						enviaEmail(listaWorkflowProcessada, detalhe);
					}
				}
			} catch (Exception e) {
				detalhe.getErros().add(e.getMessage());
				LOGGER.fatal("\n\n\n\nRunTime Exception: Ocorreu um erro no processamento do detalhe: \n\n", e);
				throw new ImportacaoSiniException("RunTime Exception: Ocorreu um erro no processamento do detalhe: ", e);
			}
		} finally{
			endMethod(LOGGER, PROCESSAR_DETALHE_FINAL_DETALHE_SINI_VO_DETALHE_TIPO_MOVIMENTO_TIPO_MOVIMENTO);
		}
	}

	/**
	 * 
	 * @param arquivo
	 * @throws IntegrationException 
	 */
	public void logarArquivo(ArquivoSiniVO arquivo) throws IntegrationException {
		
		try {
			beginMethod(LOGGER, LOGAR_ARQUIVO_FINAL_ARQUIVO_SINI_VO_ARQUIVO);
			
			LogImportacaoDAO dao = AbstractDAOFactory.getDAOFactory().getLogImportacaoDAO();
			
			// The file row is inserted first; the error rows follow only when the error collection
			// is non-null, so an empty but non-null collection still reaches
			// incluirLogArquivoErro.
			dao.incluirLogArquivo(arquivo);
			if(arquivo.getErros() != null) {
				dao.incluirLogArquivoErro(arquivo);
			}	
			
		}  catch (Exception e) {
			LOGGER.fatal("Erro na método : logarArquivo", e);
			// Every exception, checked or runtime, is logged as fatal and wrapped in
			// IntegrationException.
			throw new IntegrationException(e);
		} finally {
			endMethod(LOGGER, LOGAR_ARQUIVO_FINAL_ARQUIVO_SINI_VO_ARQUIVO);
		}
	}

	/**
	 * @param arquivo
	 * @param processadoSucesso
	 * @param terminouProcessamento
	 * @throws ImportacaoSiniException
	 */
	public void logarProcessamentoArquivo(ArquivoSiniVO arquivo, boolean processadoSucesso, boolean terminouProcessamento) throws ImportacaoSiniException {
		
		try {
			beginMethod(LOGGER, LOGAR_PROCESSAMENTO_ARQUIVO_FINAL_ARQUIVO_SINI_VO_ARQUIVO_BOOLEAN_PROCESSADO_SUCESSO_BOOLEAN_TERMINOU_PROCESSAMENTO);
			
			LogImportacaoDAO dao = AbstractDAOFactory.getDAOFactory().getLogImportacaoDAO();
			// The DAO takes terminouProcessamento before processadoSucesso, the reverse of this
			// method's parameter order; the row to update is located by arquivo.getCodigo().
			dao.alterarLogArquivo(arquivo.getCodigo(), terminouProcessamento, processadoSucesso);
		} catch (IntegrationException e) {
			LOGGER.fatal("IntegrationException", e);
			// Only IntegrationException is wrapped here; runtime exceptions from the DAO pass
			// through unwrapped.
			throw new ImportacaoSiniException(e);
		} finally {
			endMethod(LOGGER, LOGAR_PROCESSAMENTO_ARQUIVO_FINAL_ARQUIVO_SINI_VO_ARQUIVO_BOOLEAN_PROCESSADO_SUCESSO_BOOLEAN_TERMINOU_PROCESSAMENTO);
		}
	}

	/**
	 * @param arquivo
	 * @throws ImportacaoSiniException
	 */
	public void logarErroArquivo (final ArquivoSiniVO arquivo) throws ImportacaoSiniException {
		
		try {
			beginMethod(LOGGER, LOGAR_ERRO_ARQUIVO_FINAL_ARQUIVO_SINI_VO_ARQUIVO);
			
			final LogImportacaoDAO dao = AbstractDAOFactory.getDAOFactory().getLogImportacaoDAO();
			dao.incluirLogArquivoErro(arquivo);
		} catch (IntegrationException e) {
			LOGGER.fatal("IntegrationException", e);
			// As in logarProcessamentoArquivo, only IntegrationException is converted; the message
			// adds the file name so the failing file can be identified in the log.
			throw new ImportacaoSiniException("Erro ao gravar o Log do erro do arquivo: " + arquivo.getNome() + "Erro: " + e.getMessage(), e);
		} finally {
			endMethod(LOGGER, LOGAR_ERRO_ARQUIVO_FINAL_ARQUIVO_SINI_VO_ARQUIVO);
		}
	}

	/**
	 * 
	 * @param codigoLogArquivo
	 * @param detalhe
	 * @throws IntegrationException 
	 */
	public void logarDetalhe( final Long codigoLogArquivo, final DetalheSiniVO detalhe ) throws IntegrationException {
		
		try {
			beginMethod(LOGGER, LOGAR_DETALHE_FINAL_LONG_CODIGO_LOG_ARQUIVO_FINAL_DETALHE_SINI_VO_DETALHE);
			final LogImportacaoDAO dao = AbstractDAOFactory.getDAOFactory().getLogImportacaoDAO();
			dao.incluirLogDetalhe( codigoLogArquivo, detalhe );
			// Unlike logarArquivo, the error insert runs unconditionally, right after the detail
			// row is inserted under codigoLogArquivo.
			dao.incluirLogDetalheErro( detalhe );
		} catch (Exception e) {
			LOGGER.fatal("Erro na método : logarDetalhe", e);
			throw new IntegrationException(e);
		} finally {
			endMethod(LOGGER, LOGAR_DETALHE_FINAL_LONG_CODIGO_LOG_ARQUIVO_FINAL_DETALHE_SINI_VO_DETALHE);
		}
	}

	/**
	 * 
	 * @param detalhe
	 * @param tipoMovimento 
	 * @return
	 */
	private Collection<WorkflowVO> converterVO( final DetalheSiniVO detalhe, TipoMovimento tipoMovimento ) {
		
		try {
			beginMethod(LOGGER, CONVERTER_VO_FINAL_DETALHE_SINI_VO_DETALHE_TIPO_MOVIMENTO_TIPO_MOVIMENTO);
			
			// Builds exactly one WorkflowVO holding exactly one SinistroVO, so callers always
			// receive a one-element collection.
			final Collection<WorkflowVO> colecaoRetorno = new ArrayList<WorkflowVO>();
			final WorkflowVO workflow = new WorkflowVO();
			final SinistroVO sinistro = new SinistroVO();
	
			// A new-reserve detail yields a NOVA_RESERVA workflow; any other detail yields
			// RESERVA.
			if (detalhe.isNovaReserva()) {
				workflow.setTipoWorkflow(TipoWorkflow.NOVA_RESERVA);
			} else {
				workflow.setTipoWorkflow(TipoWorkflow.RESERVA);
			}
			sinistro.setEvento(detalhe.getEvento());
			// For non-monthly movements the sinistro is marked as not a same-day update;
			// enviaEmail refuses to send for any sinistro flagged as a same-day update.
			if(tipoMovimento != TipoMovimento.MENSAL) {
				sinistro.setAtualizacaoMesmoDia(false);
				workflow.setNotificarGiroPorEmail(false);	
			}
			if( detalhe.getChaveSinistro() != null ){
				workflow.setChaveSinistro( detalhe.getChaveSinistro() );
			}
			if( detalhe.getChaveVida() != null ){
				workflow.setChaveVida( detalhe.getChaveVida() );
			}
			// The current dossier number is trimmed, so it must be non-null here, while the
			// previous number is passed on as is.
			workflow.setDossieNovo( new DossieVO(detalhe.getNumeroDossieAtual().trim()) );
			workflow.setDossieAnterior( new DossieVO(detalhe.getNumeroDossieAnterior()) );	
			// Uses the responsible code that processarDetalhe set on the detail just before
			// calling this method.
			workflow.setUsuarioAlteracao( new UsuarioVO( detalhe.getCodigoResponsavelAlteracao() ));
			workflow.setValores( new ArrayList<SinistroVO>() );
			workflow.setSituacaoAnterior( detalhe.getSituacaoWorkflowAntiga());
			
			if( tipoMovimento == TipoMovimento.MENSAL ) {
				workflow.setNotificarGiroPorEmail(false);	
			}
			// Detalhe
			sinistro.setCodigoDetalhe(detalhe.getCodigo());
			// Situação do Processamento Não Processado
			sinistro.setSituacaoProcessamento(SituacaoProcessamentoSinistro.NAO_PROCESSADO);
			sinistro.setRamoMigrado( detalhe.getRamoMigrado() );
			sinistro.setValorCorrecaoMonetariaCosseguroExtraGrupo( detalhe.getValorCorrecaoMonetariaCosseguroExtraGrupo() );
			sinistro.setValorCorrecaoMonetariaCosseguroNossoGrupo( detalhe.getValorCorrecaoMonetariaCosseguroNossoGrupo() );
			// Valor de correção monetária dos Valores de Reserva
			sinistro.setValorCorrecaoMonetariaReservaContabil( detalhe.getValorCorrecaoMonetariaReserva() );
			sinistro.setValorCorrecaoMonetariaResseguro( detalhe.getValorCorrecaoMonetariaResseguro() );
			sinistro.setValorCosseguroExtraGrupo( detalhe.getValorCosseguroExtraGrupo() );
			sinistro.setValorCosseguroNossoGrupo( detalhe.getValorCosseguroNossoGrupo() );
			sinistro.setValorPagamento( detalhe.getValorPagamento() );
			// Valores dos Valores de Reserva Contábil
			sinistro.setValorReservaContabil( detalhe.getValorReserva() );
			sinistro.setValorResseguro( detalhe.getValorResseguro() );
			workflow.getValores().add( sinistro );
			workflow.setEvento( sinistro.getEvento() );
	
			colecaoRetorno.add( workflow );
			
			return colecaoRetorno;
		} finally {
			endMethod(LOGGER, CONVERTER_VO_FINAL_DETALHE_SINI_VO_DETALHE_TIPO_MOVIMENTO_TIPO_MOVIMENTO);
		}
	}

	/**
	 * 
	 * @param listaWorkflow
	 * @throws ImportacaoSiniException 
	 */
	private void preencheEmail(Collection<WorkflowVO> listaWorkflow ) throws ImportacaoSiniException {
		
		try {
			beginMethod(LOGGER, PREENCHE_EMAIL_COLLECTION_WORKFLOW_VO_LISTA_WORKFLOW);
	
			DossieDAO dao = AbstractDAOFactory.getDAOFactory().getDossieDAO();
	
			String numeroDossie;
			// The system sender address is fetched once and reused for every email built in the
			// loop.
			final String emailSistema = getServicosSessionFacade().consultaEmailSistema();		
			Set<NaturezaDossie> listaNaturezas = null;
			
			for (WorkflowVO workflow : listaWorkflow) {
				
			    List<EmailVO> listaEmail = new ArrayList<EmailVO>();
				numeroDossie = workflow.getDossieNovo().getNumeroDossie();
				// The number from the converted workflow is used to load the full dossier, and
				// dossieNovo is replaced by the adapted record, so later steps work on loaded data
				// rather than on the number-only DossieVO from converterVO.
				br.com.ixvatia.lexw.importacaosini.model.vo.DossieVO dossie = dao.consultarDossie( numeroDossie );
				workflow.setDossieNovo( SiniToGerenciaWorkflowAdapter.converteDossie( dossie ) );
				// These natures feed montaTextoEmailInformandoSolicitacao, which uses them to
				// choose the text when a reserve was constituted without a request.
				listaNaturezas = dao.listarNaturezaDossie( numeroDossie );
				
				br.com.ixvatia.lexw.bslexweb.model.vo.UsuarioVO advogadoMatriz = null;
				// The remote user lookup runs only when the dossier has an advogado matriz code;
				// otherwise advogadoMatriz stays null and the email ends up with no recipient.
				if( dossie.getCodigoAdvogadoMatriz() != null ) {
					advogadoMatriz = getServicosSessionFacade().consultarUsuarioDoAdvogado( dossie.getCodigoAdvogadoMatriz() );
				}
				
				workflow.getDossieNovo().setUsuarioAdvogadoMatriz( LexGerenciaWorkflowTransformer.converteUsuario( advogadoMatriz ) );
				
				List<UsuarioVO>  listaGerenciaUsuariosTecnica= new ArrayList<UsuarioVO>();
				if( dossie != null && dossie.getCodigoRamo() != null ) {
					// Technical-area users of the dossier's ramo are converted one by one; without
					// a ramo code the list stays empty but is still set on the ramo.
					for (br.com.ixvatia.lexw.bslexweb.model.vo.UsuarioVO usuarioTecnica : getServicosSessionFacade().consultarUsuarioRamos( dossie.getCodigoRamo() )) {
						listaGerenciaUsuariosTecnica.add( LexGerenciaWorkflowTransformer.converteUsuario( usuarioTecnica ) );
					}
				}
				
				workflow.getDossieNovo().getRamo().setUsuariosAreaTecnica( listaGerenciaUsuariosTecnica );
				
				// The department is converted for the workflow and also passed unconverted to the
				// text builder, which puts its name in the subject.
				DepartamentoVO departamento = getServicosSessionFacade().consultaDepartamentoParaModuloDossie(dossie.getCodigoDepartamento());
				workflow.getDossieNovo().setDepartamento( LexGerenciaWorkflowTransformer.converteDepartamento( departamento ) );
				for (SinistroVO detalhe : workflow.getValores()) {
					
					// Preenche o e-mail para os sinistros que não tenha ocorrido processamento de erro.
					if(!SituacaoProcessamentoSinistro.PROCESSADO_ERRO.equals( SituacaoProcessamentoSinistro.valueOf( detalhe.getSituacaoProcessamento().getCodigo() ))){
					
						EmailVO email = new EmailVO();
						email.setEmailRemetente(emailSistema);
						email.setDossieVO( LexGerenciaWorkflowTransformer.coverteDossie( workflow.getDossieNovo() ) );
						
						/* Monta o texto do e-mail para solicitacao/informacao */
						this.montaTextoEmailInformandoSolicitacao(dossie, workflow, detalhe, departamento, email, listaNaturezas);
						// Recipients are joined with commas, and only the advogado matriz is
						// added, so with no lawyer or an empty address the destination is an empty
						// string and the recipient list is empty.
						StringBuilder emailDestinatarios = new StringBuilder();
						Collection<DestinatarioWorkflowVO> destinatariosEmail = new ArrayList<DestinatarioWorkflowVO>();
				
						/* 1) Advogado Matriz */
						if( advogadoMatriz != null && StringUtils.isNotEmpty(advogadoMatriz.getEmail()) ) {
							if( emailDestinatarios.length() > 0 ) {
								emailDestinatarios.append(",");
							}
							emailDestinatarios.append( advogadoMatriz.getEmail() );
							destinatariosEmail.add(LexGerenciaWorkflowTransformer.converteUsuario2Destinatario( advogadoMatriz ) );
						}
									
						email.setEmailDestinatario( emailDestinatarios.toString() ); 
						// Each qualifying sinistro overwrites the workflow's email, message and
						// recipients, so with several sinistros the last one wins; with the single
						// sinistro from converterVO there is exactly one.
						workflow.setEmail(email);
						workflow.setMensagem(email.getConteudo());
						workflow.setDestinatariosEmail( destinatariosEmail );
						listaEmail.add(email);
					}
					
				}
			}
				
				
		} catch (IntegrationException e) {
			// Integration and remote failures are logged and rewrapped, so the catch in
			// processarDetalhe records them on the detail.
			LOGGER.fatal("IntegrationException", e);
			throw new ImportacaoSiniException(e);
		} catch (RemoteException e) {
			LOGGER.fatal("RemoteException", e);
			throw new ImportacaoSiniException(e);
		} finally {
			endMethod(LOGGER, PREENCHE_EMAIL_COLLECTION_WORKFLOW_VO_LISTA_WORKFLOW);
		}
	}

	/**
	 * 
	 * @param listaWorkflow
	 * @param detalhe
	 */
	private void enviaEmail(Collection<WorkflowVO> listaWorkflow, DetalheSiniVO detalhe ) {
		
		try {
			beginMethod(LOGGER, ENVIA_EMAIL_COLLECTION_WORKFLOW_VO_LISTA_WORKFLOW_DETALHE_SINI_VO_DETALHE);
			
			for (WorkflowVO workflow : listaWorkflow) {
				// A workflow is sent only if no sinistro is a same-day update and every sinistro
				// ended PROCESSADO_SUCESSO. Example: two sinistros, one PROCESSADO_SUCESSO and one
				// NAO_PROCESSADO, leave enviar false and block the whole workflow.
				boolean enviar = true;
				// Só envia se todos os sinistros foram processados com sucesso e nenhum é atualização do mesmo dia
				for (SinistroVO sinistro : workflow.getValores()) {
					if (sinistro.isAtualizacaoMesmoDia() || SituacaoProcessamentoSinistro.PROCESSADO_SUCESSO != SituacaoProcessamentoSinistro.valueOf(sinistro.getSituacaoProcessamento().getCodigo())) {
						enviar = false;
					}
				}
				if (enviar && (workflow.getEmail() != null)) {
					LOGGER.debug("[EnvioEmail]Dossiê: " + workflow.getDossieNovo().getNumeroDossie());
					// The email is sent before the recipients are recorded; if the send throws,
					// nothing is recorded for this workflow and the loop stops, so the remaining
					// workflows are skipped too.
					this.getServicosSessionFacade().enviarEmail(workflow.getEmail());
					LOGGER.debug("[EnvioEmail]Iniciando gravação de destinatários...");
					this.getGerenciaWorkflow().gravarDestinatariosGiroWorkflow(workflow);
					LOGGER.debug("[EnvioEmail]Destinatário Gravados - dossiê: " + workflow.getDossieNovo().getNumeroDossie());
				}
			}
		} catch (Exception e) {
			// Failures are not rethrown. They are logged and appended to the detail's errors, with
			// the exception message added only when it is not blank, so processarDetalhe finishes
			// normally.
			String msg = "";
			if (StringUtils.isNotBlank(e.getMessage())) {
				msg = e.getMessage();
			}
			LOGGER.fatal("[ImportacaoArquivoSessionFacade | enviaEmail | IntegrationException]Erro no envio de E-mail",e);
			detalhe.getErros().add("[ImportacaoArquivoSessionFacade | enviaEmail | IntegrationException]Erro no envio de E-mail " + msg);
		} finally {
			endMethod(LOGGER, ENVIA_EMAIL_COLLECTION_WORKFLOW_VO_LISTA_WORKFLOW_DETALHE_SINI_VO_DETALHE);
		}
	}

	/**
	 * 
	 * @param dossie
	 * @param workflow
	 * @param detalhe
	 * @param departamento
	 * @param email
	 * @param listaNaturezas 
	 * @return
	 */
	private boolean montaTextoEmailInformandoSolicitacao( br.com.ixvatia.lexw.importacaosini.model.vo.DossieVO dossie, WorkflowVO workflow, SinistroVO detalhe, DepartamentoVO departamento, EmailVO email, Set<NaturezaDossie> listaNaturezas) {
		
		try {
			beginMethod(LOGGER, MONTA_TEXTO_EMAIL_INFORMANDO_SOLICITACAO_FINAL_BR_COM_IXVATIA_LEXW_IMPORTACAOSINI_MODEL_VO_DOSSIE_VO_DOSSIE_FINAL_WORKFLOW_VO_WORKFLOW_FINAL_SINISTRO_VO_DETALHE_FINAL_DEPARTAMENTO_VO_DEPARTAMENTO_FINAL_EMAIL_VO_EMAIL_SET_NATUREZA_DOSSIE_LISTA_NATUREZAS);
			
			
			// Becomes true only when the workflow's previous situation is exactly the one awaiting
			// the event that arrived; the body text differs between requested and unrequested
			// cases.
			boolean teveSolicitacao = false;
			final String sNumero = " Nº ";
			
			TipoEmail tipoEmail = null;
	
			final StringBuilder assuntoMensagem = new StringBuilder();
			final StringBuilder corpoMensagem = new StringBuilder();		
			
			switch (detalhe.getEvento()) {
				case CONSTITUICAO_RESERVA:
					
					// The previous situation is null for new-layout details (ArquivoNovo never
					// sets it), so every branch checks it for null.
					if(workflow.getSituacaoAnterior() != null && workflow.getSituacaoAnterior().getCodigo().equals(SituacaoWorkflow.AGUARDANDO_CONSTITUICAO_RESERVA.getCodigo())){
						//Houve totalmente solicitação de constituição
						teveSolicitacao = true;
						tipoEmail = TipoEmail.CONSTITUICAO_RESERVA;
						assuntoMensagem.append("Reserva constituída para o dossiê ").append(departamento.getNome()).append(sNumero).append(workflow.getDossieNovo().getNumeroDossie());	
								
						corpoMensagem.append("Reserva Constituída para o Dossiê ").append(workflow.getDossieNovo().getNumeroDossie()).append(".");
					}else{
						// For an unrequested constitution, SINISTRO is used when it is among the
						// dossier's natures; otherwise the set iterator's first element is used,
						// so with several other natures the choice follows the set's iteration
						// order.
						NaturezaDossie naturezaDossie = NaturezaDossie.SINISTRO;
						if (!listaNaturezas.contains(NaturezaDossie.SINISTRO)) {
							naturezaDossie = listaNaturezas.iterator().next();
						}
						
						// A nature outside these three cases leaves tipoEmail null and the subject
						// and body empty.
						switch (naturezaDossie) {
						case SINISTRO:
							tipoEmail = TipoEmail.CONSTITUICAO_RESERVA;
							assuntoMensagem.append("Reserva constituída para o dossiê ").append(departamento.getNome()).append(sNumero).append(workflow.getDossieNovo().getNumeroDossie());	
										
							corpoMensagem.append("Criado Workflow para o dossiê ").append(workflow.getDossieNovo().getNumeroDossie()).append(" sem anuência do DIJUR - (Importado arquivo diario).");
							break;
							
						case CONTIGENCIA_CIVEL:
							tipoEmail = TipoEmail.CONTINGENCIA_CIVIL;
							assuntoMensagem.append("Constituição de reserva de contingência cível – Dossiê ").append(departamento.getNome()).append(sNumero).append(workflow.getDossieNovo().getNumeroDossie());	
							
							corpoMensagem.append("Prezados Senhores:").append("\n");
							corpoMensagem.append("\tReserva constituída, sem a anuência do DIJUR, para dossiê cadastrado como contingência cível.");
							break;
							
						case OUTROS:
							tipoEmail = TipoEmail.CONSTITUICAO_RESERVA;
							assuntoMensagem.append("Reserva constituída para o dossiê ").append(departamento.getNome()).append(sNumero).append(workflow.getDossieNovo().getNumeroDossie());	
							
							corpoMensagem.append("Reserva constituída, sem a anuência do DIJUR, para dossiê classificado como outros.");
							break;
							
						}
					}
					
					
					break;
					
				case REAVALIACAO_RESERVA:
					// The subject is the same in both branches; only the body and the return value
					// depend on the previous situation. Example: previous
					// AGUARDANDO_REAVALIACAO_RESERVA with dossier 123 gives body "Reserva
					// Reavaliada para o Dossiê  123." and returns true.
					assuntoMensagem.append("Reserva Reavaliada para o Dossiê  ").append(departamento.getNome()).append(" Nº ").append(workflow.getDossieNovo().getNumeroDossie());
					if(workflow.getSituacaoAnterior() != null && SituacaoWorkflow.AGUARDANDO_REAVALIACAO_RESERVA.getCodigo().equals(workflow.getSituacaoAnterior().getCodigo())){
						
						teveSolicitacao = true;						
						corpoMensagem.append("Reserva Reavaliada para o Dossiê  ").append(workflow.getDossieNovo().getNumeroDossie()).append(".");
					}else{ 
						corpoMensagem.append("Reavaliação de reserva realizada sem a anuência do DIJUR: ").append(workflow.getDossieNovo().getNumeroDossie()).append("(Importado arquivo diario). ");
					}					
									
					tipoEmail = TipoEmail.RESERVA_REAVALIADA;
					break;
					
				case BAIXA_VALOR:
				case BAIXA_VALOR_COM_PAGAMENTO:
					// Both baixa events share one email type, set before the branch so it applies
					// whether or not the baixa was requested.
					tipoEmail = TipoEmail.BAIXA_RESERVA;					
					if(workflow.getSituacaoAnterior() != null && SituacaoWorkflow.AGUARDANDO_BAIXA_RESERVA.getCodigo().equals(workflow.getSituacaoAnterior().getCodigo())){
										
						teveSolicitacao = true;						
						assuntoMensagem.append("Baixa reserva realizada para o dossiê   ").append(departamento.getNome()).append(workflow.getDossieNovo().getNumeroDossie());
						corpoMensagem.append("Dossiê ").append(workflow.getDossieNovo().getNumeroDossie()).append(" já pode ser encerrado.");
					}else{
						assuntoMensagem.append("Dossiê ").append(departamento.getNome()).append(workflow.getDossieNovo().getNumeroDossie()).append("baixado pela Técnica sem solicitação.");
						corpoMensagem.append("O Dossiê ").append(workflow.getDossieNovo().getNumeroDossie()).append(" foi baixado pela Técnica sem solicitação do DIJUR.");
					}
					
					break;
					
				// Para os demais eventos o e-mail fica sem tipo, assunto e conteudo.
				default:
					break;
			}
			
			// The email passed in is filled in place; preencheEmail then copies its conteudo into
			// the workflow's message.
			email.setTipoEmail(tipoEmail);
			email.setAssunto(assuntoMensagem.toString());
			email.setConteudo(corpoMensagem.toString());
					
			return teveSolicitacao;
		} finally {
			endMethod(LOGGER, MONTA_TEXTO_EMAIL_INFORMANDO_SOLICITACAO_FINAL_BR_COM_IXVATIA_LEXW_IMPORTACAOSINI_MODEL_VO_DOSSIE_VO_DOSSIE_FINAL_WORKFLOW_VO_WORKFLOW_FINAL_SINISTRO_VO_DETALHE_FINAL_DEPARTAMENTO_VO_DEPARTAMENTO_FINAL_EMAIL_VO_EMAIL_SET_NATUREZA_DOSSIE_LISTA_NATUREZAS);
		}
	}

	/**
	 * 
	 * @return
	 * @throws ImportacaoSiniException
	 */
	private GerenciaWorkflow getGerenciaWorkflow() throws ImportacaoSiniException {
		
		try {
			beginMethod(LOGGER, GET_GERENCIA_WORKFLOW);
			// Each call does a new ServiceLocator lookup and home.create(), so every use gets its
			// own remote reference; the three checked failures are logged and wrapped in
			// ImportacaoSiniException.
			final ServiceLocator serviceLocator = new ServiceLocator();
			final GerenciaWorkflowHome home = (GerenciaWorkflowHome)
					serviceLocator.getRemoteHome(
							"java:comp/env/ejb/GerenciaWorkflowRef",
							GerenciaWorkflowHome.class);
	
			return home.create();
		} catch (ServiceLocatorException e) {
			LOGGER.fatal("getGerenciaWorkflow ServiceLocatorException", e);
			throw new ImportacaoSiniException(e);
		} catch (RemoteException e) {
			LOGGER.fatal("getGerenciaWorkflow RemoteException", e);
			throw new ImportacaoSiniException(e);
		} catch (CreateException e) {
			LOGGER.fatal("getGerenciaWorkflow CreateException", e);
			throw new ImportacaoSiniException(e);
		} finally {
			endMethod(LOGGER, GET_GERENCIA_WORKFLOW);
		}
	}

	/**
	 * @return
	 * @throws ImportacaoSiniException 
	 */
	private ServicosSessionFacade getServicosSessionFacade() throws ImportacaoSiniException {
		
		try {
			// Same lookup-and-create pattern as getGerenciaWorkflow but without begin and end
			// tracing; preencheEmail calls it several times per dossier, and each call does a new
			// lookup.
			final ServiceLocator serviceLocator = new ServiceLocator();
			final ServicosSessionFacadeHome home = (ServicosSessionFacadeHome) serviceLocator.getRemoteHome("java:comp/env/ejb/ServicosSessionFacadeRef", ServicosSessionFacadeHome.class);
	
			return home.create();
		} catch (ServiceLocatorException e) {
			LOGGER.fatal("getServicosSessionFacade ServiceLocatorException", e);
			throw new ImportacaoSiniException(e);
		} catch (RemoteException e) {
			LOGGER.fatal("getServicosSessionFacade RemoteException", e);
			throw new ImportacaoSiniException(e);
		} catch (CreateException e) {
			LOGGER.fatal("getServicosSessionFacade CreateException", e);
			throw new ImportacaoSiniException(e);
			
		}		
	}	

}
