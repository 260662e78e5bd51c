/*
 * Imports SINI and SISE reserve files from server folders into the LEXW database and writes SINI
 * adjustment files back. importarArquivoSINI runs in three phases. It lists and parses SINI files,
 * records each one through the local ImportacaoArquivo bean and moves it to a subfolder. It then
 * checks every detail against dossier, workflow and claim data before processing it, and finally
 * mails one summary of all errors. importarArquivoSise turns each SISE file into a new fixed-width
 * SINI file through tratarArquivos and the private criarArquivoSini, logging every detail and
 * every written record. The other public methods build a movement file from a PP spreadsheet,
 * write given lines or adjustments as SINI files, and record or move single files for other
 * callers. Beans are looked up by JNDI name on every use, and the only shared state is the static
 * date formatter, which is locked whenever it formats.
 */
package br.com.ixvatia.lexw.importacaosini.model.importacao.ejb;

import br.com.ixvatia.bsad.base.model.SessionFacadeBase;
import br.com.ixvatia.bsad.exception.IntegrationException;
import br.com.ixvatia.bsad.jndi.ServiceLocator;
import br.com.ixvatia.bsad.jndi.ServiceLocatorException;
import br.com.ixvatia.lexw.bslexweb.enums.FormaComunicacao;
import br.com.ixvatia.lexw.bslexweb.enums.TipoEmail;
import br.com.ixvatia.lexw.bslexweb.model.extratobancario.ejb.interfaces.ExtratoBancarioRemote;
import br.com.ixvatia.lexw.bslexweb.model.extratobancario.ejb.interfaces.ExtratoBancarioRemoteHome;
import br.com.ixvatia.lexw.bslexweb.model.logcomunicacao.ejb.interfaces.LogComunicacao;
import br.com.ixvatia.lexw.bslexweb.model.logcomunicacao.ejb.interfaces.LogComunicacaoHome;
import br.com.ixvatia.lexw.bslexweb.model.servicossessionfacade.ejb.interfaces.ServicosSessionFacade;
import br.com.ixvatia.lexw.bslexweb.model.servicossessionfacade.ejb.interfaces.ServicosSessionFacadeHome;
import br.com.ixvatia.lexw.bslexweb.model.vo.EmailVO;
import br.com.ixvatia.lexw.bslexweb.model.vo.ImportacaoReservaPPRowVO;
import br.com.ixvatia.lexw.bslexweb.model.vo.ImportacaoReservaPPVO;
import br.com.ixvatia.lexw.bslexweb.model.vo.LogComunicacaoVO;
import br.com.ixvatia.lexw.bslexweb.model.vo.ReservaSinistroDossieVO;
import br.com.ixvatia.lexw.bslexweb.model.vo.UsuarioVO;
import br.com.ixvatia.lexw.gerenciaworkflow.model.enums.SituacaoWorkflow;
import br.com.ixvatia.lexw.gerenciaworkflow.model.enums.TipoEvento;
import br.com.ixvatia.lexw.gerenciaworkflow.model.enums.TipoWorkflow;
import br.com.ixvatia.lexw.gerenciaworkflow.model.gerencia.ejb.interfaces.GerenciaWorkflow;
import br.com.ixvatia.lexw.gerenciaworkflow.model.gerencia.ejb.interfaces.GerenciaWorkflowHome;
import br.com.ixvatia.lexw.importacaosini.model.dao.AbstractDAOFactory;
import br.com.ixvatia.lexw.importacaosini.model.dao.interfaces.ImportacaoDAO;
import br.com.ixvatia.lexw.importacaosini.model.dao.interfaces.LogImportacaoDAO;
import br.com.ixvatia.lexw.importacaosini.model.enums.PathFileServerEnum;
import br.com.ixvatia.lexw.importacaosini.model.enums.SistemaOrigem;
import br.com.ixvatia.lexw.importacaosini.model.enums.TipoMovimento;
import br.com.ixvatia.lexw.importacaosini.model.exception.ArquivoInexistenteException;
import br.com.ixvatia.lexw.importacaosini.model.exception.ArquivoInvalidoException;
import br.com.ixvatia.lexw.importacaosini.model.exception.ImportacaoSiniException;
import br.com.ixvatia.lexw.importacaosini.model.exception.LeituraArquivoException;
import br.com.ixvatia.lexw.importacaosini.model.importacao.vo.Arquivo;
import br.com.ixvatia.lexw.importacaosini.model.util.ArquivoUtil;
import br.com.ixvatia.lexw.importacaosini.model.util.CalendarConverterXML;
import br.com.ixvatia.lexw.importacaosini.model.util.HelperGeracaoArqDoss;
import br.com.ixvatia.lexw.importacaosini.model.util.PathFileServerHelper;
import br.com.ixvatia.lexw.importacaosini.model.vo.AjusteSiniVO;
import br.com.ixvatia.lexw.importacaosini.model.vo.ArquivoSiniVO;
import br.com.ixvatia.lexw.importacaosini.model.vo.DetalheSiniVO;
import br.com.ixvatia.lexw.importacaosini.model.vo.DossieVO;
import br.com.ixvatia.lexw.importacaosini.model.vo.MovimentoAvisoVO;
import br.com.ixvatia.lexw.importacaosini.model.vo.MovimentoCoberturaVO;
import br.com.ixvatia.lexw.importacaosini.model.vo.ReservaVO;
import br.com.ixvatia.lexw.importacaosini.model.vo.SinistroVO;
import br.com.ixvatia.lexw.importacaosini.model.vo.WorkflowVO;
import br.com.ixvatia.lexw.importacaosini.model.vo.util_ajuste_integracao.EmailImportVO;

import com.thoughtworks.xstream.XStream;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Holds no instance fields, so each public entry point builds its own DAOs and bean references and
 * calls do not depend on one another.
 */
public class ImportacaoSiniSessionFacadeBean extends SessionFacadeBase implements SessionBean {

	/**
	 * Marks a detail as not imported. Such details are logged but not written to the generated
	 * SINI file. The same value is also the error indicator passed to every gravaLog call.
	 */
	private static final String FLAG_N = "N";

	/**
	 * Prefix for the bodies of the queued error emails; the file name follows it.
	 */
	private static final String ERRO_AO_PROCESSAR_ARQUIVO = "Erro ao processar arquivo ";

	private final static Logger LOGGER = Logger.getLogger(ImportacaoSiniSessionFacadeBean.class);

	/**
	 * Produces the yyyyMMdd_HHmmss stamps used in moved file names and in the summary subject.
	 * SimpleDateFormat keeps mutable state, so every use locks this object.
	 */
	private final static DateFormat FORMATACAO = new SimpleDateFormat("yyyyMMdd_HHmmss");

	private static final long serialVersionUID = 1L;

	// Constants
	private static final String ERRO_TENTAR_CONVERTER_ARQUIVO = "Erro ao tentar converter arquivo. ";
	/**
	 * Used as both the log text and the RemoteException message when importarArquivoSise fails
	 * outside tratarArquivos.
	 */
	private static final String ERRO_LOGAR_ARQUIVO = "Ocorreu um erro ao logar o arquivo ou detalhe.";

	/**
	 * Lê os arquivos SINI de um diretório, converte para objetos e processa
	 * os detalhes de cada arquivo.
	 * 
	 * @exception RemoteException
	 */
	public void importarArquivoSINI() throws RemoteException {
		// Only IntegrationException and RemoteException are caught at this level and rethrown as
		// RemoteException. Other runtime exceptions raised outside the per-file and per-detail
		// handlers propagate as they are.
		try {
			ImportacaoDAO dao = AbstractDAOFactory.getDAOFactory().getImportacaoDAO();
			// Fetched once up front; the sender address is only used if the summary email is sent
			// at the end.
			String emailSistema = this.getServicosSessionFacade().consultaEmailSistema();

			ImportacaoArquivoSessionFacadeLocal facadeArquivo = this.getImportacaoArquivo();

			// Diretório onde se encontram os arquivos SINI.
			String caminhoImportacaoSini = PathFileServerHelper.getInstance().recuperarPath(PathFileServerEnum.IMPORTACAO_SINI);
			// A blank configured path or a missing directory ends the run after a fatal log, with
			// nothing moved or recorded.
			if (StringUtils.isBlank(caminhoImportacaoSini)) {
				LOGGER.fatal("Caminho para o Path de Importacao sini nao foi encontrado");
				return;
			}
			File pathImportacaoSini = new File(caminhoImportacaoSini);

			if (!pathImportacaoSini.exists()) {
				LOGGER.fatal("O path onde estao os arquivos SINI para importacao nao existe.");
				return;
			}

			// Filtra os arquivos .txt
			File[] arquivos = pathImportacaoSini.listFiles(new FilenameFilter() {

				@Override
				public boolean accept(File dir, String name) {
					// Accepts only names ending in .txt or .TXT whose upper-cased form does not
					// contain AUXPROV. A name like a.Txt is skipped because the suffix test is
					// case-sensitive.
					if (!name.toUpperCase().contains("AUXPROV") && (name.endsWith(".txt") || name.endsWith(".TXT"))) {
						return true;
					} else {
						return false;
					}
				}
			});

			// listFiles returns null when the path is not a readable directory, so both null and
			// an empty array end the run.
			if (arquivos == null || arquivos.length == 0) {
				LOGGER.info("Nao existem arquivos a serem processados");
				return;
			}

			// ordena por data de modificacao
			Arrays.sort(arquivos, new Comparator<File>() {
				@Override
				public int compare(File f1, File f2) {
					return Long.valueOf(f1.lastModified()).compareTo(Long.valueOf(f2.lastModified()));
				}
			});

			// Three error lists feed the summary email: whole-file parse failures, line errors
			// reported by the parser, and failures while processing details.
			List<ArquivoSiniVO> arquivosParaProcessar = new ArrayList<ArquivoSiniVO>();
			List<String> errosParserArquivo = new ArrayList<String>();
			List<String> errosParserLinha = new ArrayList<String>();
			List<String> errosProcessamentoLinha = new ArrayList<String>();

			// Phase one: every file is classified and moved before any detail is processed, so a
			// file whose details later fail still ends up in PROCESSADOS.
			for (File file : arquivos) {
				
				try {
					// Verifica se o arquivo já foi processado
					if (dao.verificarArquivoJaProcessado(file.getName())) {							
						moverArquivo(file, "JAPROCESSADOS");
						continue;
					}
					
					Arquivo arquivo = Arquivo.newInstance(file);

					ArquivoSiniVO arq = arquivo.converterArquivo();
					
					// Log do arquivo
					try {
						// If recording the file fails, the file is handled like a duplicate: it is
						// moved to JAPROCESSADOS and its details are never processed.
						facadeArquivo.logarArquivo(arq);
						
					} catch (Exception e) {
						LOGGER.fatal("Exception", e);
						moverArquivo(file, "JAPROCESSADOS");
						continue;
					}
					

					// Move o arquivo para PROCESSADOS
					arquivosParaProcessar.add(arq);
					// Parser line errors are collected even though the file itself is accepted;
					// they only reach the summary email.
					errosParserLinha.addAll(arquivo.getErros());
										
					// moverArquivo2 renames the file with a timestamp; its returned location is
					// not needed here.
					moverArquivo2(file, "PROCESSADOS");

				} catch (ArquivoInexistenteException e) {
					LOGGER.fatal("O arquivo " + file.getName() + " nao existe.", e);

					// Each parse failure queues an administrator email event through
					// construirEmail and adds a line to the summary. construirEmail can throw
					// IntegrationException, which would end the whole run through the outer catch.
					this.construirEmail(ERRO_AO_PROCESSAR_ARQUIVO + file.getName());
					errosParserArquivo.add(file.getName() + " - ArquivoInexistenteException - " + e.getMessage());

					moverArquivo(file, "RECUSADOS");

				} catch (LeituraArquivoException e) {
					LOGGER.fatal("Erro na leitura do arquivo " + file.getName(), e);

					this.construirEmail(ERRO_AO_PROCESSAR_ARQUIVO + file.getName());

					moverArquivo(file, "RECUSADOS");
					errosParserArquivo.add(file.getName() + " - Erro de parser - " + e.getMessage());

				} catch (ArquivoInvalidoException e) {
					LOGGER.fatal("O arquivo " + file.getName() + " nao esta no formato esperado.", e);

					this.construirEmail(ERRO_AO_PROCESSAR_ARQUIVO + file.getName());

					moverArquivo(file, "RECUSADOS");
					errosParserArquivo.add(file.getName() + " - Erro de parser - " + e.getMessage());
				}
			}

			// Logar os detalhes e/ou gerar reserva caso ainda nao exista.
			for (ArquivoSiniVO arquivo : arquivosParaProcessar) {
				LogImportacaoDAO logImportacaoDAO = AbstractDAOFactory.getDAOFactory().getLogImportacaoDAO();
				
				// Cleared by any failing detail, then passed to alterarLogArquivo as the file's
				// final status.
				boolean todosDetalhesProcessado = true;
				Collection<DetalheSiniVO> dets = arquivo.getDetalhes();

				for (DetalheSiniVO detalhe : dets) {
					try {
						DossieVO dossieVO = AbstractDAOFactory.getDAOFactory().getDossieDAO()
								.consultarDossie(detalhe.getNumeroDossieAtual());

						// The detail is logged before any decision, so details skipped below also
						// leave a record.
						facadeArquivo.logarDetalhe(arquivo.getCodigo(), detalhe);
						// A detail whose dossier is not found skips all reserve checks and goes
						// straight to processarDetalhe.
						if (dossieVO != null) {
							
							boolean isIgnorarLinha = true;
							
							// Department codes and their flags are compared ignoring case.
							boolean isDepartamentoVD = "VD".equalsIgnoreCase(dossieVO.getCodigoDepartamento());
							boolean isSistemaOrigemSISE = arquivo.getSistemaOrigem() != null
									&& arquivo.getSistemaOrigem().equals(SistemaOrigem.SISE);

							// The new-reserve flag is looked up under the key VD_SISE for VD
							// dossiers from SISE files, and under the department code otherwise. A
							// lookup failure is only logged and leaves the flag false.
							boolean isFlagNovaReservaLigada = false;
							
							try {
								if (isDepartamentoVD && isSistemaOrigemSISE) {
									isFlagNovaReservaLigada = dao.consultarFlagReservaPorDepartamento("VD_SISE");
								} else {
									isFlagNovaReservaLigada = dao.consultarFlagReservaPorDepartamento(dossieVO.getCodigoDepartamento());
								}
							} catch (Exception e) {
								LOGGER.info("logarDetalhe", e);
							}
							
							// SA dossiers with the flag on are skipped: they are neither processed
							// nor updated in the detail log.
							if ("SA".equalsIgnoreCase(dossieVO.getCodigoDepartamento()) && isFlagNovaReservaLigada) {
								continue;
							}

							// Verifica se existe workflow de reserva
							boolean existeWorkflowReserva = dao.existeWorkflow(dossieVO.getNumeroDossie(), TipoWorkflow.RESERVA);
							boolean existeWorkflowNovaReserva = dao.existeWorkflow(dossieVO.getNumeroDossie(), TipoWorkflow.NOVA_RESERVA);

							boolean isDepartamentoAU = "AU".equalsIgnoreCase(dossieVO.getCodigoDepartamento());
							boolean isSistemaOrigemSINI = arquivo.getSistemaOrigem() != null
									&& arquivo.getSistemaOrigem().equals(SistemaOrigem.SINI);

							// Only AU dossiers, and VD dossiers coming from SISE files, get the
							// reserve comparison below.
							boolean isDepartamentoTratado = (isDepartamentoAU) || (isDepartamentoVD && isSistemaOrigemSISE);

							// Records on the detail whether a new-reserve workflow exists, before
							// the comparison below may skip the line.
							detalhe.setNovaReserva(existeWorkflowNovaReserva);

							// The comparison runs only when all of these hold: there is no reserve
							// workflow yet, the flag is on or a new-reserve workflow exists, the
							// department is handled, and the event is constitution, reevaluation
							// or write-down. Example: an AU dossier with no RESERVA workflow, the
							// flag on and event REAVALIACAO_RESERVA enters it; the same detail
							// with an existing RESERVA workflow skips it and is processed
							// normally.
							if (!existeWorkflowReserva && (isFlagNovaReservaLigada || existeWorkflowNovaReserva) && isDepartamentoTratado) {
																
								if (detalhe.getEvento() != null && (
										detalhe.getEvento().equals(TipoEvento.CONSTITUICAO_RESERVA)
										|| detalhe.getEvento().equals(TipoEvento.REAVALIACAO_RESERVA)
										|| detalhe.getEvento().equals(TipoEvento.BAIXA_VALOR)
										)
								) {
									
									String chave = "";
									
									if (isDepartamentoVD) {
										// VD claims are looked up by the life key passed through
										// Integer.valueOf, AU claims by the SINI claim key; both
										// lookups use the dossier's department code.
										chave = Integer.valueOf(detalhe.getChaveVida()).toString();
									} else {
										chave = detalhe.getChaveSinistro();
									}
									
									// Consulta se existe o sinistro no bradwork
									SinistroVO sinistroLinha = AbstractDAOFactory.getDAOFactory().getWorkflowDAO()
											.consultarSinistro(chave,dossieVO.getCodigoDepartamento());
									
									//AU
									if (isDepartamentoAU) {
										
										// The three validations short-circuit, so only the first
										// failing one counts, and a failure only sends the
										// divergence email. Either way the AU detail keeps
										// isIgnorarLinha true and is not processed.
										if (!validaConstituicaoReservaAU(detalhe, sinistroLinha)
												|| !validaReavaliacaoReservaAU(dossieVO, detalhe, sinistroLinha)
												|| !validaBaixaReservaAU(dossieVO, detalhe, sinistroLinha)) {
											
											// validar a reserva
											enviarEmailDivergenciaReserva(detalhe,sinistroLinha,arquivo.getSistemaOrigem());
											
										}
										
									}
									
									//VD
									if(isDepartamentoVD) {
										
										// A VD detail whose value differs from the accounting
										// reserve is processed instead of skipped. The whole file
										// also switches to the MENSAL movement type, which then
										// applies to every later detail of that file passed to
										// processarDetalhe.
										if(!validarReservaVDSISE(detalhe, sinistroLinha)) {
											isIgnorarLinha = false;
											arquivo.setTipoMovimento(TipoMovimento.MENSAL);
										}
										
									}
									
									// Reached by AU lines of this branch and by VD lines that
									// matched the accounting reserve; they are neither processed
									// nor updated in the detail log.
									if (isIgnorarLinha) {
										continue;
									}
									
								}
								
							}
							
							// VD dossiers from SINI files never enter the comparison above. When
							// they have a new-reserve workflow, it is turned into a normal reserve
							// and the detail is processed as a regular one.
							if (isDepartamentoVD && existeWorkflowNovaReserva && isSistemaOrigemSINI) {
								
								this.getGerenciaWorkflow().transformarNovaReservaEmReserva(dossieVO.getNumeroDossie());
								detalhe.setNovaReserva(false);
							}
						}

						// processarDetalhe receives the file's current movement type, so an
						// earlier VD mismatch in the same file changes it for this detail too.
						facadeArquivo.processarDetalhe(detalhe, arquivo.getTipoMovimento());
						
						// The detail log is updated only after processing succeeds; a failure
						// takes the error path below instead.
						logImportacaoDAO.atualizaLogDetalhe(detalhe);

					} catch (Exception e) {
						// The exception message is appended to the detail's own errors. Each error
						// is then formatted as file name, the detail code in parentheses when
						// present, a dash and the message, e.g. ARQ.txt(15) - Erro ao processar
						// detalhe. followed by the cause.
						LOGGER.fatal("logarDetalhe", e);
						detalhe.getErros().add("Erro ao processar detalhe. " + e.getMessage());
						
						// Grava erro de processamento de linha
						for(String erro : detalhe.getErros()){
							StringBuilder aux = new StringBuilder();
							aux.append(arquivo.getNome());
							if(detalhe.getCodigo() != null){
								aux.append("(").append(detalhe.getCodigo()).append(")");
							}
							aux.append(" - ");
							aux.append(erro); 
							errosProcessamentoLinha.add(aux.toString());
						}
						
						//Setar erro no detalhe
						logImportacaoDAO.incluirLogDetalheErro(detalhe);
						
						errosProcessamentoLinha.addAll(detalhe.getErros());
						todosDetalhesProcessado = false;
					}
				}
				// Marks the file as processed and stores whether every detail succeeded; skipped
				// details do not clear the flag.
				logImportacaoDAO.alterarLogArquivo(arquivo.getCodigo(), true, todosDetalhesProcessado);
			}
			
			// Enviar email para o responsável de TI
			if(!errosParserArquivo.isEmpty() || !errosParserLinha.isEmpty() || !errosProcessamentoLinha.isEmpty()){
				
				EmailVO emailVO = new EmailVO();
				emailVO.setEmailRemetente(emailSistema);
				emailVO.setEmailDestinatario("suporte.ti@empresa.example");
				emailVO.setAssunto(formatadorAssunto());
				
				StringBuilder sbErrosParserArquivo = new StringBuilder(errosParserArquivo.size()*10);
				for(String erro : errosParserArquivo){
					sbErrosParserArquivo.append(erro).append("\n");
				}
				
				StringBuilder sbErrosParserLinha = new StringBuilder(errosParserLinha.size()*10);
				for(String erro : errosParserLinha){
					sbErrosParserLinha.append(erro).append("\n");
				}
				
				StringBuilder sbErrosProcessamentoLinha = new StringBuilder(errosParserLinha.size()*10);
				for(String erro : errosProcessamentoLinha){
					sbErrosProcessamentoLinha.append(erro).append("\n");
				}
				
				StringBuilder conteudo = new StringBuilder();
				conteudo.append("Erros de parser de arquivo:\n\n\n");
				conteudo.append(sbErrosParserArquivo.toString());
				conteudo.append("\n\n\n Erros de parser de linha: \n\n\n");
				conteudo.append(sbErrosParserLinha.toString());
				conteudo.append("\n\n\n");
				conteudo.append(sbErrosProcessamentoLinha.toString());
				
				emailVO.setConteudo(conteudo.toString());
				
				// A new EmailVO has no type yet, so DOCUMENTO_POR_EMAIL is set as the fallback
				// before sending.
				if (emailVO.getTipoEmail() == null) {
					emailVO.setTipoEmail(TipoEmail.DOCUMENTO_POR_EMAIL);
				}

				this.getServicosSessionFacade().enviarEmail(emailVO);
			}

		} catch (IntegrationException e) {
			// IntegrationException is wrapped in RemoteException for the EJB client; a
			// RemoteException from a facade lookup or send is logged and rethrown as is.
			LOGGER.fatal("Ocorreu um erro ao logar o arquivo ou detalhe.", e);
			throw new RemoteException("Ocorreu um erro ao logar o arquivo ou detalhe.", e);
		} catch (RemoteException e) {
			LOGGER.fatal("Ocorreu um erro ao logar o arquivo ou detalhe.", e);
			throw e;
		}
	}

	/**
	 * Sends the AU divergence mail directly. Sender and recipient come from the EMAIL_SISTEMA and
	 * EMAIL_EQUIPE_LEX parameters, and the current dossier is attached.
	 */
	private void enviarEmailDivergenciaReserva(DetalheSiniVO detalhe, SinistroVO sinistroLinha, SistemaOrigem sistemaOrigem) throws IntegrationException, RemoteException {
		ImportacaoDAO dao = AbstractDAOFactory.getDAOFactory().getImportacaoDAO();
		String emailSistema = dao.consultarParametro("EMAIL_SISTEMA");
		String emailDestinatario = dao.consultarParametro("EMAIL_EQUIPE_LEX");
		
		EmailVO emailVO = new EmailVO();
		emailVO.setDossieVO(new br.com.ixvatia.lexw.bslexweb.model.vo.DossieVO(detalhe.getNumeroDossieAtual()));
		emailVO.setEmailRemetente(emailSistema);
		emailVO.setEmailDestinatario(emailDestinatario);
		StringBuilder assunto = new StringBuilder("[Importacao SINI-SISE] - ");					
		assunto.append(detalhe.getEvento().getNome()).append(" para o dossie nao ");			
		assunto.append(detalhe.getNumeroDossieAtual()).append(" - Dados divergentes");
		emailVO.setAssunto(assunto.toString());
		StringBuilder conteudo = new StringBuilder("A reserva SINI-SISE de chave: ");
		
		// SISE files identify the reserve by the life key and other files by the SINI claim key.
		// The same split further down picks the accounting or the requested LEXW value.
		if (SistemaOrigem.SISE.equals(sistemaOrigem)) {
			conteudo.append(detalhe.getChaveVida());
		} else {
			conteudo.append(detalhe.getChaveSinistro());
		}
		
		conteudo.append(" encontra-se com o valor de reserva diferente no LEXW.\n ");
		conteudo.append("Dossie : ").append(detalhe.getNumeroDossieAtual().trim()).append("\n ");
		conteudo.append("Valor reserva arquivo: ").append(detalhe.getValorReserva());
		// The LEXW part is printed only when the claim exists and has an accounting value, even
		// when the requested value is the one shown. Otherwise the body says the reserve does not
		// exist in LEXW.
		if (sinistroLinha != null && sinistroLinha.getValorReservaContabil() != null) {
			conteudo.append("\n Valor reserva LEXW: ");
			
			if (SistemaOrigem.SISE.equals(sistemaOrigem)) {
				conteudo.append(sinistroLinha.getValorReservaContabil());
			} else {
				conteudo.append(sinistroLinha.getValorReservaSolicitada());
			}
			
			conteudo.append("\n Situacao do sinistro no LEXW: ");
			// The numeric claim situation is mapped back to SituacaoWorkflow to print its readable
			// name.
			conteudo.append(SituacaoWorkflow.valueOf(sinistroLinha.getSituacaoSinistro().intValue()).getNome());
		}else {
			conteudo.append("\n Reserva nao existe no LEXW");
		}
		
		emailVO.setConteudo(conteudo.toString());
		
		if (emailVO.getTipoEmail() == null) {
			emailVO.setTipoEmail(TipoEmail.DOCUMENTO_POR_EMAIL);
		}

		this.getServicosSessionFacade().enviarEmail(emailVO);
		
	}

	/**
	 * Returns false on two divergences; BigDecimal.compareTo returns only -1, 0 or 1, so == 1
	 * means greater. For a write-down event: the claim waits for write-down, its requested value
	 * is above zero and the file value is zero. For any event: the claim is already written down
	 * but the file value is above zero. Example: situation RESERVA_BAIXADA with file value 10.00
	 * gives false; with 0.00 it gives true.
	 */
	private boolean validaBaixaReservaAU(DossieVO vo, DetalheSiniVO detalhe, SinistroVO sinistroLinha) {
		
		//verifica dados AU
		if (detalhe.getEvento().equals(TipoEvento.BAIXA_VALOR)) {
			
			//caso divergência de valor
			if (sinistroLinha != null && 
				SituacaoWorkflow.AGUARDANDO_BAIXA_RESERVA.getCodigo().equals(sinistroLinha.getSituacaoSinistro().intValue()) &&
				sinistroLinha.getValorReservaSolicitada().compareTo(BigDecimal.ZERO) == 1 &&
				detalhe.getValorReserva().compareTo(BigDecimal.ZERO) == 0) {
				
				return false;
			}
			
		}
		
		//caso divergência de situação
		if (sinistroLinha != null && 
				SituacaoWorkflow.RESERVA_BAIXADA.getCodigo().equals(sinistroLinha.getSituacaoSinistro().intValue()) &&
				detalhe.getValorReserva().compareTo(BigDecimal.ZERO) == 1) {
				
				return false;
			}
		
		return true;
	}

	/**
	 * Returns false only for a reevaluation event whose claim waits for reevaluation while the
	 * file value matches neither the requested nor the accounting value. Example: requested
	 * 100.00, accounting 90.00 and file 95.00 give false; file 90.00 gives true. compareTo ignores
	 * scale, so 90.0 equals 90.00.
	 */
	private boolean validaReavaliacaoReservaAU(DossieVO vo, DetalheSiniVO detalhe, SinistroVO sinistroLinha) {
		
		//verifica dados AU
		if (detalhe.getEvento().equals(TipoEvento.REAVALIACAO_RESERVA)) {
			
			//caso divergência de valor
			if (sinistroLinha != null && 
				SituacaoWorkflow.AGUARDANDO_REAVALIACAO_RESERVA.getCodigo().equals(sinistroLinha.getSituacaoSinistro().intValue()) &&
				detalhe.getValorReserva().compareTo(sinistroLinha.getValorReservaSolicitada()) != 0 &&
				detalhe.getValorReserva().compareTo(sinistroLinha.getValorReservaContabil()) != 0) {
				
				return false;
			}
		}
		
		return true;
	}

	/**
	 * Three divergences give false. First, a constitution event whose claim is missing or has no
	 * SINI key while the file line has a claim key and a value. Second, any event whose claim
	 * waits for or already has a constituted reserve while the file value is zero. Third, any
	 * event whose claim waits for constitution with a file value different from the requested one,
	 * e.g. requested 200.00 against file 150.00.
	 */
	private boolean validaConstituicaoReservaAU(DetalheSiniVO detalhe, SinistroVO sinistro) {
		
		//verifica dados AU
		if (detalhe.getEvento().equals(TipoEvento.CONSTITUICAO_RESERVA)) {
			
			//caso divergencia de existencia 
			if ((sinistro == null || sinistro.getChaveSini() == null) &&
					!StringUtils.isBlank(detalhe.getChaveSinistro()) &&
					detalhe.getValorReserva() != null){
					return false;
			}
			
		}
		
		//caso divergencia de valor
		if (sinistro != null && 
				(SituacaoWorkflow.AGUARDANDO_CONSTITUICAO_RESERVA.getCodigo().equals(sinistro.getSituacaoSinistro().intValue()) 
						|| SituacaoWorkflow.RESERVA_CONSTITUIDA.getCodigo().equals(sinistro.getSituacaoSinistro().intValue())) && 
				detalhe.getValorReserva().compareTo(BigDecimal.ZERO) == 0) {
			
			return false;
		}
		
		//caso divergencia de valor
		if (sinistro != null && 
				SituacaoWorkflow.AGUARDANDO_CONSTITUICAO_RESERVA
				.getCodigo().equals(sinistro.getSituacaoSinistro().intValue()) && 
				detalhe.getValorReserva().compareTo(sinistro.getValorReservaSolicitada()) != 0) {
			
			return false;
		}
		
		return true;
	}

	/**
	 * True only when the claim exists, has an accounting reserve, and that value equals the file
	 * value by compareTo, so 100.0 matches 100.00. A missing claim or accounting value counts as a
	 * divergence.
	 */
	private boolean validarReservaVDSISE(DetalheSiniVO detalhe, SinistroVO sinistro) {
		
		if(sinistro != null && sinistro.getValorReservaContabil() != null && 
			(sinistro != null && detalhe.getValorReserva().compareTo(sinistro.getValorReservaContabil()) == 0)) 
			return true;
		
			return false;
	}

	/**
	 * Creates a new remote reference on each call; any lookup or create failure becomes a
	 * RemoteException.
	 */
	private ServicosSessionFacade getServicosSessionFacade() throws RemoteException {
		try {
			ServicosSessionFacadeHome home = (ServicosSessionFacadeHome) new ServiceLocator().getRemoteHome(
					"java:comp/env/ejb/ServicosSessionFacadeRef", ServicosSessionFacadeHome.class);
			return home.create();

		} catch (Exception e) {
			LOGGER.fatal("getServicosSessionFacade", e);
			throw new RemoteException("Erro ao obter facade de servicos do LEX", e);
		}
	}

	/**
	 * Renomeia o arquivo e move o arquivo para o diretório correspondente.
	 * @param arquivo
	 * @param diretorioDestino
	 */
	private File moverArquivo2(File arquivo, String diretorioDestino) {
		try {
			beginMethod(LOGGER, "moverArquivo2()");

			// Finds the first dot-separated token equal to TXT in any case and keeps its case, so
			// AVISO.TXT yields .TXT. The listing filters only pass names ending in .txt or .TXT,
			// so for those files the token is found.
			StringBuilder extensao = new StringBuilder();
			for (String token : arquivo.getName().split("[.]")) {
				if ("TXT".compareToIgnoreCase(token) == 0) {
					extensao.append(".").append(
							token);
					break;
				}
			}

			// Every occurrence of the extension is replaced by a dash, the current timestamp and
			// the extension, e.g. AVISO.txt becomes AVISO-yyyyMMdd_HHmmss.txt. A name moved twice
			// therefore gets distinct targets unless both moves fall in the same second.
			String nomeArquivo = arquivo.getName().replace(extensao.toString(),
					new StringBuilder("-").append(formatadorNomeArquivo(extensao.toString())).toString());

			// The target folder is a subfolder of the file's own directory, such as PROCESSADOS or
			// RECUSADOS.
			File destino = new File(arquivo.getParentFile(), diretorioDestino);
			destino = new File(destino, nomeArquivo);
			ArquivoUtil.moverArquivo(arquivo, destino);
			return destino;

		} catch (ArquivoInexistenteException e) {
			// On a failed move the original File is returned, so callers still get a usable
			// reference.
			LOGGER.fatal("Erro ao mover o arquivo", e);
			return arquivo;

		} finally {
			endMethod(LOGGER, "moverArquivo2()");
		}
	}
	
	/**
	 * Renomeia o arquivo e move o arquivo para o diretório correspondente.
	 * @param arquivo
	 * @param diretorioDestino
	 */
	private void moverArquivo(File arquivo, String diretorioDestino) {

		try {

			// Same renaming as moverArquivo2, but without the begin/end logging and without
			// returning the new location; a failed move is only logged.
			StringBuilder extensao = new StringBuilder();
			for (String token : arquivo.getName().split("[.]")) {
				if ("TXT".compareToIgnoreCase(token) == 0) {
					extensao.append(".").append(
							token);
					break;
				}
			}

			String nomeArquivo = arquivo.getName().replace(extensao.toString(),
					new StringBuilder("-").append(formatadorNomeArquivo(extensao.toString())).toString());

			File destino = new File(arquivo.getParentFile(), diretorioDestino);
			destino = new File(destino, nomeArquivo);
			ArquivoUtil.moverArquivo(arquivo, destino);

		} catch (ArquivoInexistenteException e) {
			LOGGER.fatal("Erro ao mover o arquivo", e);
		}
		
	}

	/**
	 * Retorna a interface local do bean {@link ImportacaoArquivoSessionFacadeLocal}
	 * 
	 * @return ImportacaoArquivoSessionFacadeLocal
	 * @throws IntegrationException
	 */
	private ImportacaoArquivoSessionFacadeLocal getImportacaoArquivo() throws IntegrationException {
		// Creates a new local bean on each call; failures are wrapped in IntegrationException.
		try {
			ImportacaoArquivoSessionFacadeLocalHome home = (ImportacaoArquivoSessionFacadeLocalHome) new ServiceLocator()
					.getLocalHome("java:comp/env/ejb/ImportacaoArquivoLocalRef");
			return home.create();

		} catch (Exception e) {
			LOGGER.fatal("getImportacaoArquivo", e);
			throw new IntegrationException(e);
		}
	}
	
	/**
	 * Both formatter methods lock the shared static formatter, because the method-level lock only
	 * covers this one instance.
	 */
	private synchronized String formatadorAssunto() {
		synchronized (FORMATACAO) {
			return new StringBuilder().append("[LEXW-BsLexWeb] Processamento SINI/SISE ").append(FORMATACAO.format(new Date())).toString();
		}
	}
	
	private synchronized String formatadorNomeArquivo(String extensao) {
		synchronized (FORMATACAO) {
			return new StringBuilder().append(FORMATACAO.format(new Date())).append(extensao).toString();
		}
	}

	/**
	 * Queues an email event in the database instead of sending mail. The sender comes from
	 * EMAIL_SISTEMA, the recipient from EMAIL_ADMINISTRADOR, the type code is looked up by its
	 * description, and an exclamation mark is appended to the body.
	 */
	private void construirEmail(String corpoDoEmail) throws IntegrationException {
		
		EmailImportVO emailVO = new EmailImportVO();

		String emailDoSistema = AbstractDAOFactory.getDAOFactory().getImportacaoDAO().consultarParametro("EMAIL_SISTEMA");
		emailVO.setEmailDoSistema(emailDoSistema);

		emailVO.setAssunto("Processamento de Importacao SINI/SISE com erro.");

		int tipoEmail = AbstractDAOFactory.getDAOFactory().getEmailDAO()
				.consultaCodigoTipoEmail("Existe(m) Inconsistencia(s) na Importacao LEX-SINI.");
		emailVO.setTipoEmail(tipoEmail);

		String emailDoAdministrador = AbstractDAOFactory.getDAOFactory().getImportacaoDAO().consultarParametro("EMAIL_ADMINISTRADOR");

		emailVO.setCorpoDoEmail(corpoDoEmail + "!");
		emailVO.setEmailDoUsuarioDestinatarioEmail(emailDoAdministrador);

		AbstractDAOFactory.getDAOFactory().getEmailDAO().incluirEventoEmail(emailVO);
	}

	private ExtratoBancarioRemote getExtratoBancarioRemote() throws RemoteException {
		// Creates a new remote reference per call; failures become RemoteException.
		try {
			ExtratoBancarioRemoteHome home = (ExtratoBancarioRemoteHome) new ServiceLocator().getRemoteHome(
					"java:comp/env/ejb/ExtratoBancarioRemoteRef", ExtratoBancarioRemoteHome.class);
			return home.create();

		} catch (Exception e) {
			LOGGER.fatal("getExtratoBancarioRemote", e);
			throw new RemoteException("Erro ao obter facade de servi\u00ef\u00bf\u00bdos do LEX", e);
		}
	}

	/**
	 * Delegates to the bank statement bean. IntegrationException and RemoteException are logged
	 * and not rethrown, so for those failures the caller sees a normal return.
	 */
	public void enviarEmailLex() throws RemoteException {
		try {

			ExtratoBancarioRemote extratoBancarioRemote = getExtratoBancarioRemote();
			extratoBancarioRemote.notificarEmailGarantias();
		} catch (IntegrationException e) {
			LOGGER.fatal("Ocorreu um erro ao enviar o e-mail.", e);
		} catch (RemoteException e) {
			LOGGER.fatal("Ocorreu um erro ao enviar o e-mail.", e);
		}
	}

	/**
	 * @return GerenciaWorkflow - Interface remota do EJB GerenciaWorkflow
	 * @throws ImportacaoSiniException
	 */
	private GerenciaWorkflow getGerenciaWorkflow() throws ImportacaoSiniException {
		// Each of the three lookup failures is wrapped in ImportacaoSiniException. Inside
		// importarArquivoSINI that exception lands in the per-detail handler and is recorded as a
		// detail error.
		try {
			this.beginMethod(LOGGER, "getGerenciaWorkflow()");
			GerenciaWorkflowHome home = (GerenciaWorkflowHome) new ServiceLocator().getRemoteHome(
					"java:comp/env/ejb/GerenciaWorkflowRef", GerenciaWorkflowHome.class);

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
			this.endMethod(LOGGER, "getGerenciaWorkflow()");
		}
	}

	@SuppressWarnings("deprecation")
	public void gerarArquivoImportacaoReservaPP(ImportacaoReservaPPVO ppvo) throws RemoteException, IntegrationException {

		// Builds a movement list from the PP spreadsheet: every row with no matching LEXW reserve,
		// or with a different value, becomes a movement line.
		ImportacaoDAO dao = AbstractDAOFactory.getDAOFactory().getImportacaoDAO();

		// Existing reserves are keyed by Integer, and rows are matched through ReservaVO.hashCode,
		// so a match depends on that hash agreeing with the keys the DAO produced.
		Map<Integer, ReservaVO> mapaTodosDossiesReservaMaiorQueZero = dao.listaTodosSinistrosDoPP();

		// Criando um HashMap cheio de objetos reservaVO vindos da PLANILHA.
		Map<Integer, ReservaVO> mapaTodoMovimentoDaPlanilha = new HashMap<Integer, ReservaVO>(ppvo.getRegistrosImportacaoReserva()
				.size());

		for (ImportacaoReservaPPRowVO vo : ppvo.getRegistrosImportacaoReserva()) {
			ReservaVO reservaVO = new ReservaVO();
			reservaVO.setChaveSinistro(vo.getChaveSinistro().trim());
			reservaVO.setDossie(vo.getDossie().trim());
			reservaVO.setValor(new BigDecimal(vo.getValorProvisionado()));
			mapaTodoMovimentoDaPlanilha.put(reservaVO.hashCode(), reservaVO);
		}

		// Processa a planilha comparando cada registro com as reservas
		// existentes no LEXW; registros inexistentes ou com valor
		// provisionado diferente geram movimento.
		List<ImportacaoReservaPPRowVO> listaMovimento = new ArrayList<ImportacaoReservaPPRowVO>();
		for (ImportacaoReservaPPRowVO voVindoPlanilha : ppvo.getRegistrosImportacaoReserva()) {
			ReservaVO reservaVO = new ReservaVO();
			reservaVO.setChaveSinistro(voVindoPlanilha.getChaveSinistro().trim());
			reservaVO.setDossie(voVindoPlanilha.getDossie().trim());
			// A non-numeric provisioned value makes new BigDecimal throw NumberFormatException,
			// which stops the method before any file is written or email queued.
			reservaVO.setValor(new BigDecimal(voVindoPlanilha.getValorProvisionado()));

			// vou ver se o valor novo eh igual ao valor gravado no LEXW...
			// assim como os outros campos.
			ReservaVO reservaExistente = mapaTodosDossiesReservaMaiorQueZero.get(reservaVO.hashCode());
			if (reservaExistente != null) {
				// The spreadsheet value is rounded half-up to two places before comparing, e.g.
				// 1500.005 becomes 1500.01 and matches a stored 1500.01. compareTo ignores scale,
				// so 1500.1 matches 1500.10.
				BigDecimal bd = new BigDecimal(voVindoPlanilha.getValorProvisionado()).setScale(2, BigDecimal.ROUND_HALF_UP);
				if (reservaExistente.getValor().compareTo(bd) != 0) {
					listaMovimento.add(voVindoPlanilha);
				}

			} else {
				// nao existe nada no lexw para isso. Que inclua....
				listaMovimento.add(voVindoPlanilha);
			}

		}

		HelperGeracaoArqDoss arqDoss = new HelperGeracaoArqDoss();
		// HelperGeracaoArqDoss turns the movement rows into file lines and supplies the file name
		// used below and in the success email.
		List<String> lista = arqDoss.geraLinhaMovimento(listaMovimento);

		// Gravando arquivo no CAMINHO PATH ESTABELECIDO!!!!
		PathFileServerHelper helper = PathFileServerHelper.getInstance();
		String caminho = helper.recuperarPath(PathFileServerEnum.IMPORTACAO_SINI);
		// The file is written into the folder configured for IMPORTACAO_SINI, the same folder
		// importarArquivoSINI lists.
		boolean criado = helper.criarArquivoRefatorado(lista, caminho + arqDoss.getFileName().toString());

		// A failed write notifies the requesting user and then throws, so no success email
		// follows.
		if (!criado) {
			// envia email de erro para o usuario solicitante
			this.construirEmailParaUsuarioSolicitante(ERRO_AO_PROCESSAR_ARQUIVO + ppvo.getNomeArquivo(), ppvo.getUsuarioVO());
			throw new IntegrationException("Erro na gravação do arquivo, por favor , reenvie o arquivo!");
		}

		// envia email de sucesso para o usuario solicitante
		this.construirEmailParaUsuarioSolicitanteComSucesso("Sua planilha, " + ppvo.getNomeArquivo()
				+ ", foi enviada para processamento sem restricoes aparentes! O arquivo de processamento chama-se : " + arqDoss.getFileName().toString() + " !", ppvo.getUsuarioVO());

	}

	/**
	 * The event is queued only when the user has an email address; otherwise nothing is recorded.
	 */
	private void construirEmailParaUsuarioSolicitante(String corpoDoEmail, UsuarioVO usuarioVO) throws IntegrationException {

		EmailImportVO emailVO = new EmailImportVO();

		String emailDoSistema = AbstractDAOFactory.getDAOFactory().getImportacaoDAO().consultarParametro("EMAIL_SISTEMA");
		emailVO.setEmailDoSistema(emailDoSistema);

		emailVO.setAssunto("Processamento de Importacao SINI/SISE com erro.");

		int tipoEmail = AbstractDAOFactory.getDAOFactory().getEmailDAO()
				.consultaCodigoTipoEmail("Existe(m) Inconsistencia(s) na Importacao LEX-SINI.");
		emailVO.setTipoEmail(tipoEmail);

		emailVO.setCorpoDoEmail(corpoDoEmail + "!");

		if (usuarioVO.getEmail() != null) {
			emailVO.setEmailDoUsuarioDestinatarioEmail(usuarioVO.getEmail());
			AbstractDAOFactory.getDAOFactory().getEmailDAO().incluirEventoEmail(emailVO);
		}

	}

	/**
	 * Works like the error variant, but with its own subject and type and with the body left
	 * exactly as given.
	 */
	private void construirEmailParaUsuarioSolicitanteComSucesso(String corpoDoEmail, UsuarioVO usuarioVO) throws IntegrationException {

		EmailImportVO emailVO = new EmailImportVO();

		String emailDoSistema = AbstractDAOFactory.getDAOFactory().getImportacaoDAO().consultarParametro("EMAIL_SISTEMA");
		emailVO.setEmailDoSistema(emailDoSistema);

		emailVO.setAssunto("Processamento de Importacao de Planilha PP ");

		int tipoEmail = AbstractDAOFactory.getDAOFactory().getEmailDAO()
				.consultaCodigoTipoEmail("Processamento de planilha em andamento");
		emailVO.setTipoEmail(tipoEmail);

		emailVO.setCorpoDoEmail(corpoDoEmail);

		if (usuarioVO.getEmail() != null) {
			emailVO.setEmailDoUsuarioDestinatarioEmail(usuarioVO.getEmail());
			AbstractDAOFactory.getDAOFactory().getEmailDAO().incluirEventoEmail(emailVO);
		}

	}

	/**
	 * Cria o arquivo SISE para integração com o SINI
	 * 
	 * @param lista linhas a serem gravadas
	 * @param nomeArquivo
	 * @exception IntegrationException
	 * @exception RemoteException
	 */
	public void criarArquivoSini(List<String> lista, String nomeArquivo) throws IntegrationException, RemoteException {

		// Counts the lines written so far; error messages use it to locate the failure.
		PrintWriter writer = null;
		int numeroLinhaArquivo = 0;
		try {
			// Grava o arquivo no diretório SINI

			String caminhoImportacaoSini = PathFileServerHelper.getInstance().recuperarPath(PathFileServerEnum.IMPORTACAO_SINI);

			// The name is appended to the configured folder path as is, so the path needs a
			// trailing separator for the file to land inside that folder.
			writer = new PrintWriter(caminhoImportacaoSini + nomeArquivo, "UTF-8");			
			
			// Grava cada linha da lista no arquivo
			for (String linha : lista) {
				writer.println(linha);
				// Every line except the first is also echoed to the fatal log.
				if (numeroLinhaArquivo > 0) {
					LOGGER.fatal(linha);
				}
				numeroLinhaArquivo++;
			}

		} catch (FileNotFoundException e) {
			LOGGER.fatal("Arquivo não encontrado: " + nomeArquivo + ". " + e.getMessage());
			throw new IntegrationException("Arquivo não encontrado: " + nomeArquivo + ". " + e.getMessage());
		} catch (UnsupportedEncodingException e) {
			LOGGER.fatal("Arquivo não suportado: " + nomeArquivo + ". " + e.getMessage());
			throw new IntegrationException("Arquivo não suportado: " + nomeArquivo + ". " + e.getMessage());
		} catch (Exception e) {
			// PrintWriter records write errors internally instead of throwing, so this catch only
			// sees runtime exceptions from the loop.
			LOGGER.fatal("Erro no: " + nomeArquivo + ". Linha: " + numeroLinhaArquivo + ". " + e.getMessage());
			throw new IntegrationException("Erro no: " + nomeArquivo + ". Linha: " + numeroLinhaArquivo + ". " + e.getMessage());

		} finally {
			// Closing in finally flushes the lines already written, even when a later line failed.
			if (writer != null) {
				writer.close();
			}
		}
	}

	/**
	 * Lê os arquivos SISE do diretório de importação e gera, para cada um,
	 * o arquivo SINI correspondente.
	 * 
	 * @exception IntegrationException
	 * @exception RemoteException
	 */
	public void importarArquivoSise() throws RemoteException, IntegrationException {
		LOGGER.fatal("Inicio do metodo importarArquivoSise");

		try {
			String caminhoImportacaoSiSE = PathFileServerHelper.getInstance().recuperarPath(PathFileServerEnum.IMPORTACAO_SISE);

			if (StringUtils.isBlank(caminhoImportacaoSiSE)) {
				LOGGER.fatal("Caminho para o Path de Importacao SISE nao foi encontrado");
				return;
			}

			File pathImportacaoSISE = new File(caminhoImportacaoSiSE);

			if (!pathImportacaoSISE.exists()) {
				LOGGER.fatal("O path onde estao os arquivos SISE para importacao nao existe.");
				return;
			}

			// Filtra os arquivos .txt
			File[] arquivos = pathImportacaoSISE.listFiles(new FilenameFilter() {

				@Override
				public boolean accept(File dir, String name) {
					// Accepts names that contain SISELEXM in any case and no AUXPROV, and that end
					// in .txt or .TXT.
					if (name.toUpperCase().contains("SISELEXM") && !name.toUpperCase().contains("AUXPROV")
							&& (name.endsWith(".txt") || name.endsWith(".TXT"))) {
						return true;
					} else {
						return false;
					}
				}
			});

			if (arquivos == null || arquivos.length == 0) {
				LOGGER.fatal("Nao existem arquivos a serem processados");
				return;
			}

			// ordena por data de modificacao
			Arrays.sort(arquivos, new Comparator<File>() {
				@Override
				public int compare(File f1, File f2) {
					return Long.valueOf(f1.lastModified()).compareTo(Long.valueOf(f2.lastModified()));
				}
			});

			// Varrer o diretorio
			for (File arquivo : arquivos) {
				// tratarArquivos catches every Exception itself, so one rejected file does not
				// stop the rest. The outer catch only covers lookup and listing errors.
				tratarArquivos(arquivo, arquivo.getName());

			}

		} catch (Exception e) {
			LOGGER.fatal(ERRO_LOGAR_ARQUIVO, e);
			throw new RemoteException(ERRO_LOGAR_ARQUIVO, e);
		} finally {
			LOGGER.fatal("Fim do metodo importarArquivoSise");
		}
	}

	/**
	 * Trata Arquivos, caso o arquivo não tenha sido processado antes: Cria um
	 * arquivo SINI
	 * 
	 * @param arquivo
	 * @param nomeArquivo
	 */
	private void tratarArquivos(File arquivo, String nomeArquivo) {
		try {

			// Busca as interfaces de integração
			ImportacaoArquivoSessionFacadeLocal facadeArquivo = this.getImportacaoArquivo();
			// The file record is created with the SISELEXM origin and DIARIO movement type before
			// the content is read, so a file rejected later still keeps its record.
			ImportacaoDAO importacaoDAO = AbstractDAOFactory.getDAOFactory().getImportacaoDAO();

			// Cria o objeto do SISE que representa o arquivo do bd
			ArquivoSiniVO arquivoSISE = new ArquivoSiniVO(arquivo.getName(), "SISELEXM", new Date(), TipoMovimento.DIARIO);

			// Verifica se o arquivo já foi processado, caso sim ignora.
			if (importacaoDAO.verificarArquivoJaProcessado(arquivo.getName())) {
				// Duplicates are moved aside before anything is recorded or written.
				this.moverArquivo(arquivo, "JAPROCESSADOS");
				return;
			}

			//Grava o arquivo no banco
			facadeArquivo.logarArquivo(arquivoSISE);

			// Converte o arquivo
			List<String> linhas = this.converterArquivoString(arquivo);

			// Cria o cabeçalho
			String cabecalho = criarCabecalho();

			// Cria o arquivo SINI com base no arquivo SISE
			criarArquivoSini(nomeArquivo, linhas, cabecalho, arquivoSISE);

			// Move o arquivo para PROCESSADOS
			moverArquivo2(arquivo, "PROCESSADOS");

		} catch (RemoteException e) {
			// Every failure moves the file to RECUSADOS under a timestamped name. This includes a
			// null line list from converterArquivoString, which makes criarArquivoSini fail. A
			// partly written SINI file stays where it is.
			LOGGER.fatal(ERRO_TENTAR_CONVERTER_ARQUIVO + nomeArquivo + ". " + e.getMessage());
			this.moverArquivo2(arquivo, "RECUSADOS");
		} catch (IntegrationException e) {
			LOGGER.fatal(ERRO_TENTAR_CONVERTER_ARQUIVO + nomeArquivo + ". " + e.getMessage());
			this.moverArquivo2(arquivo, "RECUSADOS");
		} catch (Exception e) {
			LOGGER.fatal(ERRO_TENTAR_CONVERTER_ARQUIVO + nomeArquivo + ". " + e.getMessage());
			this.moverArquivo2(arquivo, "RECUSADOS");
		}
	}

	/**
	 * Converte o arquivo em uma lista de string
	 * 
	 * @param arquivo
	 * @return lista de string
	 */
	private List<String> converterArquivoString(File arquivo) {
		Scanner leitor = null;
		List<String> lista = new ArrayList<String>();
		try {
			leitor = new Scanner(arquivo);
			// Tokens are split on the server's line separator, so the file's line endings decide
			// where records break. Blank and whitespace-only lines are dropped.
			leitor.useDelimiter(System.getProperty("line.separator"));
			while (leitor.hasNext()) {
				String linha = leitor.next();
				if (linha == null || linha.trim().equals("")) {
					continue;
				} else {
					lista.add(linha);
				}
			}
			return lista;
		} catch (Exception e) {
			LOGGER.fatal(e.getMessage());
			// Any read failure returns null instead of a list, and the caller receives no
			// exception.
			return null;
		} finally {
			if (leitor != null) {
				try {
					leitor.close();
				} catch (IllegalStateException e) {
					LOGGER.fatal("Ocorreu um erro com o leitor.", e);
				}
			}
		}
	}

	/**
	 * Envia dois indices de leitura, e, uma linha. Assim, devolve a posicao lida.
	 * 
	 * @param inicio
	 * @param fim
	 * @param linha
	 * @return retorno
	 */
	private String lerIndex(int inicio, int fim, String linha) {		
		try {
			// Cuts the end-exclusive range and trims it; a blank field becomes an empty string.
			String trimToNull = StringUtils.trimToNull(linha.substring(inicio, fim));
			
			if ( trimToNull == null ) {
				return "";
			}
			
			// Strips leading zeros but keeps a final digit, then removes every dot: 000123.45
			// becomes 12345 and 0000 becomes 0.
			return trimToNull.replaceFirst("^0+(?!$)", "").replace(".", "");
		} catch (IndexOutOfBoundsException e) {
			// A line too short for the range yields an empty field instead of an exception.
			LOGGER.fatal("Erro ao ler index. Linha: " + linha + " - Inicio: " + inicio + " - Fim: " + fim);
			return "";
		}
	}

	/**
	 * Cria o arquivo SINI.
	 * 
	 * @param nomeArquivo
	 * @param linhas
	 * @param cabecalho
	 * @param arquivoSise
	 * @throws RemoteException
	 * @throws IntegrationException 
	 */
	private void criarArquivoSini(String nomeArquivo, List<String> linhas, String cabecalho, ArquivoSiniVO arquivoSise)
			throws RemoteException, IntegrationException {
		PrintWriter writer = null;
		
		// The bean and DAO are fetched before the try, so their failures reach tratarArquivos
		// without a file being opened.
		ImportacaoArquivoSessionFacadeLocal importacaoArquivoBean = this.getImportacaoArquivo();
		
		ImportacaoDAO dao = AbstractDAOFactory.getDAOFactory().getImportacaoDAO();
				
		try {
			
			// Cria o nome do arquivo
			String caminhoArquivo = criarNomeArquivo();

			// Inicializa o writer
			writer = new PrintWriter(caminhoArquivo, "UTF-8");

			// The header has no line break, and each written record starts with println, so the
			// file ends without a trailing newline.
			writer.print(cabecalho);

			DetalheSiniVO detalheSiniVO = null;
						
			for (String linha : linhas) {

				// Lines starting with 01 are aviso records that may be written. Lines starting
				// with 02 are coverage records that are only logged. Any other line is ignored.
				if (linha.startsWith("01")) {

					// Cria objeto
					MovimentoAvisoVO movimentoAviso = criarMovimentoAviso(linha);

					//Verifica se já existe dossie com reserva no LEXW
					String indicativoImp = "S";
					
					// Verifica se existe workflow de reserva
					
					boolean existeWorkflowReserva = dao.existeWorkflow(movimentoAviso.getNumeroDossie(), TipoWorkflow.RESERVA);
					
					// Converted before the possible reset below, so the zero test uses the file's
					// original value. A blank value field becomes an empty string that BigDecimal
					// rejects with NumberFormatException, which rejects the whole file in
					// tratarArquivos.
					BigDecimal valorReserva = converterBigDecimal(movimentoAviso.getValorTotalReserva());
					
					if(existeWorkflowReserva){
						
						boolean isConexo = AbstractDAOFactory.getDAOFactory().getDossieDAO().isAvisoComDossieConexos(movimentoAviso.getNumeroAviso());
						
						//Quando já passou pela Reserva Ativa!
						if(!movimentoAviso.isAtivo() && BigDecimal.ZERO.compareTo(valorReserva) != 0){
															
							// Applies when the dossier already has a reserve workflow. An inactive
							// aviso with a nonzero value and connected dossiers is then sent with
							// value 000, which converterBigDecimal reads as 0.00 in both the
							// logged detail and the written line.
							if(isConexo){								
								movimentoAviso.setValorTotalReserva("000");
							}
							
						}  
						
					}
										
					// The aviso is not imported when it is not written off and is either inactive,
					// or active with a LEXW accounting reserve equal to the file value. The LEXW
					// lookup runs only for active avisos. Example: an active aviso with LEXW at
					// 150.00 and field 15000 gives N.
					if (!movimentoAviso.isBaixado() && (!movimentoAviso.isAtivo() || reservaLEXWIgualValorReservaMovimento(movimentoAviso))) {
						indicativoImp = FLAG_N;
					}				
					
					// Valida reserva
					if (!isValidoMovimentoAviso(movimentoAviso)) {
						 // Validity is checked even when the flag is already N, so its workflow
						 // lookups and their exceptions happen for every 01 line.
						 indicativoImp = FLAG_N;
						 
					} 
					
					// The detail carries the possibly reset value and is logged for every 01 line,
					// imported or not.
					detalheSiniVO = new DetalheSiniVO(movimentoAviso.getNumeroAviso(), movimentoAviso.getNumeroDossie(),
							converterBigDecimal(movimentoAviso.getValorTotalReserva()),indicativoImp);

					// Loga o detalhe
					importacaoArquivoBean.logarDetalhe(arquivoSise.getCodigo(), detalheSiniVO);
					
					// Detalhe nao importado nao vai para o arquivo
					if(FLAG_N.equals(indicativoImp))
						continue;
					
					// Each written record leaves two communication logs: the parsed aviso as ENVIO
					// before the write, and the adjustment as RECEPCAO after it.
					this.gravaLog(FLAG_N, movimentoAviso.getNumeroDossie(), FormaComunicacao.ENVIO, TipoEvento.PROCESSAR_ARQUIVO_SISE, movimentoAviso);
	
					// Escreve no arquivo
					writer.println();
					// The adjustment is built from dossier, aviso number and total reserve, in
					// that order; criarLinha then formats it.
					AjusteSiniVO ajuste = new AjusteSiniVO(movimentoAviso.getNumeroDossie(),
							movimentoAviso.getNumeroAviso(), movimentoAviso.getValorTotalReserva());
					writer.print(criarLinha(ajuste));
	
					// Log
					this.gravaLog(FLAG_N, ajuste.getNumeroDossie(), FormaComunicacao.RECEPCAO, TipoEvento.PROCESSAR_ARQUIVO_SISE, ajuste);

				} else if (linha.startsWith("02")) {

					// Coverage records are logged only and never reach the output file.
					MovimentoCoberturaVO movimentoCobertura = criarMovimentoCobertura(linha);

					this.gravaLog(FLAG_N, movimentoCobertura.getNumeroDossie(), FormaComunicacao.ENVIO, TipoEvento.PROCESSAR_ARQUIVO_SISE, movimentoCobertura);
				}

			}


		} catch (FileNotFoundException e) {
			// Only file-creation errors are translated here. Exceptions from the loop, such as the
			// unchecked one from criarLinha, pass through to tratarArquivos after the writer is
			// closed.
			LOGGER.fatal("Arquivo não encontrado: " + nomeArquivo + ". " + e.getMessage());
			throw new IntegrationException("Arquivo não encontrado: " + nomeArquivo + ". " + e.getMessage());
		} catch (UnsupportedEncodingException e) {
			LOGGER.fatal("Arquivo não suportado: " + nomeArquivo + ". " + e.getMessage());
			throw new IntegrationException("Arquivo não suportado: " + nomeArquivo + ". " + e.getMessage());
		} finally {
			if (writer != null) {
				writer.close();
			}
		}
	}

	/**
	 * Preenche o objeto {@link MovimentoAvisoVO} a partir de uma linha
	 * 
	 * @param linha
	 * @return movimentoAviso
	 */
	private MovimentoAvisoVO criarMovimentoAviso(String linha) {
		// Offsets are end-exclusive column ranges of the fixed-width 01 record. Columns 0-1 hold
		// the record type, the aviso is at 2-16 and the dossier at 16-31. Twelve fourteen-wide
		// amounts follow, then a one-character closing type at 199 and a twenty-wide total reserve
		// at 200-220.
		MovimentoAvisoVO movimentoAviso = new MovimentoAvisoVO();
		movimentoAviso.setTipoMovimento(TipoMovimento.DIARIO);
		movimentoAviso.setNumeroAviso(lerIndex(2, 16, linha));
		movimentoAviso.setNumeroDossie(lerIndex(16, 31, linha));
		movimentoAviso.setValorAviso(lerIndex(31, 45, linha));
		movimentoAviso.setValorPagamentoParcial(lerIndex(45, 59, linha));
		movimentoAviso.setValorPagamentoTotal(lerIndex(59, 73, linha));
		movimentoAviso.setValorEstorno(lerIndex(73, 87, linha));
		movimentoAviso.setValorAjuste(lerIndex(87, 101, linha));
		movimentoAviso.setValorCorrecaoMonetaria(lerIndex(101, 115, linha));
		movimentoAviso.setValorMulta(lerIndex(115, 129, linha));
		movimentoAviso.setValorJurosMora(lerIndex(129, 143, linha));
		movimentoAviso.setValorJurosPrevisto(lerIndex(143, 157, linha));
		movimentoAviso.setValorEstornoMora(lerIndex(157, 171, linha));
		movimentoAviso.setValorMultaPaga(lerIndex(171, 185, linha));
		movimentoAviso.setValorMultaEstornada(lerIndex(185, 199, linha));
		movimentoAviso.setTipoEncerramento(lerIndex(199, 200, linha));
		movimentoAviso.setValorTotalReserva(lerIndex(200, 220, linha));
		return movimentoAviso;
	}

	/**
	 * Preenche o objeto {@link MovimentoCoberturaVO} a partir de uma linha
	 * 
	 * @param linha
	 * @return movimentoCobertura
	 */
	private MovimentoCoberturaVO criarMovimentoCobertura(String linha) {
		// Same layout as the 01 record, except that a fifteen-wide coverage code sits at 31-46.
		// That shifts every later field by 15, so the total reserve is at 215-235.
		MovimentoCoberturaVO movimentoCobertura = new MovimentoCoberturaVO();

		// Tipo movimento = DIARIO
		movimentoCobertura.setTipoMovimento(TipoMovimento.DIARIO);
		movimentoCobertura.setNumeroAviso(lerIndex(2, 16, linha));
		movimentoCobertura.setNumeroDossie(lerIndex(16, 31, linha));
		movimentoCobertura.setCodigoCobertura(lerIndex(31, 46, linha));
		movimentoCobertura.setValorAviso(lerIndex(46, 60, linha));
		movimentoCobertura.setValorPagamentoParcial(lerIndex(60, 74, linha));
		movimentoCobertura.setValorPagamentoTotal(lerIndex(74, 88, linha));
		movimentoCobertura.setValorEstorno(lerIndex(88, 102, linha));
		movimentoCobertura.setValorAjuste(lerIndex(102, 116, linha));
		movimentoCobertura.setValorCorrecaoMonetaria(lerIndex(116, 130, linha));
		movimentoCobertura.setValorMulta(lerIndex(130, 144, linha));
		movimentoCobertura.setValorJurosMora(lerIndex(144, 158, linha));
		movimentoCobertura.setValorJurosPrevisto(lerIndex(158, 172, linha));
		movimentoCobertura.setValorEstornoMora(lerIndex(172, 186, linha));
		movimentoCobertura.setValorMultaPaga(lerIndex(186, 200, linha));
		movimentoCobertura.setValorMultaEstornada(lerIndex(200, 214, linha));
		movimentoCobertura.setTipoEncerramento(lerIndex(214, 215, linha));
		movimentoCobertura.setValorTotalReserva(lerIndex(215, 235, linha));
		return movimentoCobertura;
	}

	/**
	 * Cria o arquivo SISE para integração com o SINI
	 * 
	 * @param lista
	 *            ajustes a serem gravados
	 * @exception IntegrationException
	 * @exception RemoteException
	 */
	public void criarArquivoSini(List<AjusteSiniVO> lista) throws IntegrationException, RemoteException {

		PrintWriter writer = null;
		String nomeArquivo = "";
		int numeroLinhaArquivo = 0;
		try {
			// Grava o arquivo no diretório SINI
			nomeArquivo = criarNomeArquivo();
			// criarNomeArquivo already returns the full path, so the file opens directly in the
			// SINI import folder.
			writer = new PrintWriter(nomeArquivo, "UTF-8");

			// Escreve o cabeçalho de integração
			writer.print(criarCabecalho());

			// Grava cada linha da lista no arquivo
			for (AjusteSiniVO vo : lista) {
				// Adicionar quebra de linha
				writer.println();
				// Each adjustment is written as one record and logged as ENVIO. A failing
				// criarLinha aborts the loop, and the failure is reported with the count of
				// records already written.
				writer.print(criarLinha(vo));

				// Cria log
				this.gravaLog(FLAG_N, vo.getNumeroDossie(), FormaComunicacao.ENVIO, TipoEvento.PROCESSAR_ARQUIVO_SISE, vo);
				numeroLinhaArquivo++;
			}

		} catch (FileNotFoundException e) {
			LOGGER.fatal("Arquivo não encontrado: " + nomeArquivo + ". " + e.getMessage());
			throw new IntegrationException("Arquivo não encontrado: " + nomeArquivo + ". " + e.getMessage());
		} catch (UnsupportedEncodingException e) {
			LOGGER.fatal("Arquivo não suportado: " + nomeArquivo + ". " + e.getMessage());
			throw new IntegrationException("Arquivo não suportado: " + nomeArquivo + ". " + e.getMessage());
		} catch (Exception e) {
			LOGGER.fatal("Erro no: " + nomeArquivo + ". Linha: " + numeroLinhaArquivo + ". " + e.getMessage());
			throw new IntegrationException("Erro no: " + nomeArquivo + ". Linha: " + numeroLinhaArquivo + ". " + e.getMessage());

		} finally {
			if (writer != null) {
				writer.close();
			}
		}
	}

	/**
	 * Cria uma linha do arquivo. De acordo com a interface
	 * 
	 * @param ajuste
	 * @return linha
	 */
	private String criarLinha(AjusteSiniVO ajuste) {
		try {

			// Obtem a CHAVE do sinistro a partir do CHAVE VIDA, que eh parametro
			// do ajuste.
			String chaveSinistro = obterChaveSinistro(ajuste.getNumeroDossie(), ajuste.getChaveVida().replaceAll("^0+", ""));

			// The stored key is replaced by the life key padded to 28 when it is blank or holds no
			// digit from 1 to 9, e.g. an all-zero key. matches tests the whole string.
			if (StringUtils.isBlank(chaveSinistro) || StringUtils.isNotBlank(chaveSinistro) && chaveSinistro.matches("[^1-9]+$")) {
				chaveSinistro = StringUtils.leftPad(ajuste.getChaveVida(), 28, '0');
			}

			// Record layout: a 28-character claim key, the dossier padded with spaces to 15, the
			// reserve without dots zero-padded to 15, and the life key zero-padded to 9. leftPad
			// never truncates, so longer values widen the record. Example: a reserve of 1.234
			// becomes 000000000001234.
			StringBuilder sb = new StringBuilder();
			sb.append(StringUtils.leftPad(chaveSinistro, 28, '0'));
			sb.append(tratarTamanhoDossie(ajuste.getNumeroDossie()));
			sb.append(StringUtils.leftPad(ajuste.getValorReserva().replace(".", ""), 15, '0'));
			sb.append(StringUtils.leftPad(ajuste.getChaveVida(), 9, '0'));
			return sb.toString();
		} catch (IntegrationException e) {
			LOGGER.fatal("Erro de integração: " + e.getMessage());
			// An integration error is rethrown unchecked, so the callers stop writing the file.
			throw new IllegalStateException("Erro de integração: " + e.getMessage(), e);
		}
	}

	/**
	 * Cria o cabeçalho do arquivo.
	 * 
	 * @return cabecalho
	 */
	private String criarCabecalho() {
		// Built from a fixed prefix, the four-digit year, the month and day each zero-padded to
		// two digits, and the DIARIO code. Calendar.MONTH is zero-based, hence the +1, so a month
		// field of 0 becomes 01.
		GregorianCalendar gc = new GregorianCalendar();
		return new StringBuilder("**EPESSISEARQUDOSS")
			.append(gc.get(Calendar.YEAR))
			.append(StringUtils.leftPad(String.valueOf(gc.get(Calendar.MONTH) + 1), 2, '0'))
			.append(StringUtils.leftPad(String.valueOf(gc.get(Calendar.DAY_OF_MONTH)), 2, '0'))
			.append(TipoMovimento.DIARIO.getCodigo()).toString();
	}

	/**
	 * Cria o nome do arquivo.
	 * @return String nome do arquivo
	 */
	private String criarNomeArquivo() {

		// Concatenates the configured folder, a fixed prefix, the raw year, month and day calendar
		// fields without padding, and the current milliseconds. Each call therefore yields a new
		// name unless two calls fall in the same millisecond.
		String caminhoImportacaoSini = PathFileServerHelper.getInstance().recuperarPath(PathFileServerEnum.IMPORTACAO_SINI);
		GregorianCalendar gc = new GregorianCalendar();
		return new StringBuilder(String.valueOf(caminhoImportacaoSini)).append("LEXWSISELEXW").append(gc.get(Calendar.YEAR)).append(gc.get(Calendar.MONTH))
				.append(gc.get(Calendar.DAY_OF_MONTH)).append(gc.getTimeInMillis()).append(".txt").toString();
	}

	/**
	 * Busca dados da reserva contabil no LEXW
	 * 
	 * @param dossie
	 * @param chaveVida
	 * @return chaveSinistro
	 * @throws IntegrationException 
	 */
	private String obterChaveSinistro(String dossie, String chaveVida) throws IntegrationException {

		// Consulta a reserva do dossie pela chave vida
		ReservaSinistroDossieVO reservaSinistroDossieVO = AbstractDAOFactory.getDAOFactory().getDossieDAO()
				.consultarReservaDossieVida(dossie, chaveVida);

		if (this.chaveSinistroValido(reservaSinistroDossieVO)) {
			return reservaSinistroDossieVO.getChaveSinistro();
		} else {
			return "";
		}

	}

	/**
	 * Verifica se a chave do sinistro esta valida.
	 * 
	 * @param reservaSinistroDossieVO
	 * @return true caso valido.
	 */
	private boolean chaveSinistroValido(ReservaSinistroDossieVO reservaSinistroDossieVO) {
		if (reservaSinistroDossieVO == null) {
			return false;
		}

		if (reservaSinistroDossieVO.getChaveSinistro() == null) {
			return false;
		}

		// Only keys of up to 28 characters are accepted, so they fit criarLinha's 28-character
		// field. A longer or missing key makes obterChaveSinistro return an empty string, which
		// criarLinha replaces with the life key.
		if (reservaSinistroDossieVO.getChaveSinistro().length() <= 28) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Trata o tamanho do dossie.
	 * 
	 * @param numeroDossie
	 * @return String
	 */
	private String tratarTamanhoDossie(String numeroDossie) {
		StringBuilder sbDossie = new StringBuilder(5);
		sbDossie.append(numeroDossie);

		// Pads on the right with spaces up to 15 characters; a longer dossier number is kept
		// whole.
		while (sbDossie.length() < 15) {
			sbDossie.append(" ");
		}

		return sbDossie.toString();
	}

	/**
	 * Efetua o log de comunicacao para rastrear em futuro o movimento do
	 * objeto.
	 * 
	 * @param indicativoErro
	 * @param dossie
	 * @param formaComunicacao
	 * @param tipoEvento
	 * @param objects
	 */
	protected void gravaLog(String indicativoErro, String dossie, FormaComunicacao formaComunicacao, TipoEvento tipoEvento,
			Object... objects) {
		try {

			LogComunicacaoVO logComunicacaoVO = new LogComunicacaoVO();
			logComunicacaoVO.setIndicativoErro(indicativoErro);
			logComunicacaoVO.setCodigoDossie(dossie);

			logComunicacaoVO.setFormaComunicacao(formaComunicacao);
			logComunicacaoVO.setTipoComunicacao(tipoEvento);

			// Inserts the log row first to get its code, then attaches the XML of the first extra
			// argument. Each step looks up a new LogComunicacao reference.
			Long codigoLog = this.getLogComunicacao().inserirLogComunicacao(logComunicacaoVO);

			this.getLogComunicacao().inserirArquivo(codigoLog, this.objectToXml(objects[0]));

		} catch (Exception e) {
			// Every failure is swallowed after logging, so a communication log problem never stops
			// file generation. With no extra argument, the XML step fails after the log row
			// already exists.
			LOGGER.fatal("Ocorreu um erro ao gravar log de comunicação: " + e.getMessage(), e);
		}
	}

	/**
	 * Retorna a interface remota do bean {@link LogComunicacao}
	 * 
	 * @return Local do bean de log
	 * @throws RemoteException
	 */
	private LogComunicacao getLogComunicacao() throws RemoteException {
		try {

			LogComunicacaoHome home = (LogComunicacaoHome) new ServiceLocator().getRemoteHome(
					"java:comp/env/ejb/LogComunicacaoLocalRef", LogComunicacaoHome.class);

			return home.create();

		} catch (Exception e) {
			LOGGER.fatal("getLogComunicacao", e);
			throw new RemoteException("Erro ao obter facade de servicos do LEX", e);
		}
	}

	/**
	 * Converte o objeto em xml.
	 * 
	 * @param objetoConversao
	 * @return String
	 */
	public <T> String objectToXml(T objetoConversao) {
		// A new XStream with the calendar converter is built for each call.
		XStream xstream = new XStream();
		xstream.registerConverter(new CalendarConverterXML());
		return xstream.toXML(objetoConversao);
	}

	/**
	 * Retorna a reserva vinculada ao dossie/aviso.
	 * 
	 * @param dossie
	 * @param chaveVida
	 * @return {@link ReservaSinistroDossieVO}
	 * @throws IntegrationException 
	 */
	private ReservaSinistroDossieVO getReserva(String dossie, String chaveVida) throws IntegrationException {
		
		return AbstractDAOFactory.getDAOFactory().getDossieDAO().consultarReservaDossieVida(dossie, chaveVida);
		
	}

	/**
	 * Converte de String para BigDecimal.
	 * 
	 * @param valor
	 * @return BigDecimal
	 */
	private BigDecimal converterBigDecimal(String valor) {
		// The last two digits are the decimals. For example "12345" becomes 123.45, "5" becomes
		// 0.05 and "0" becomes 0.00.
		return new BigDecimal(valor).movePointLeft(2);
	}

	/**
	 * Compara Valor Reserva LEXW com o Valor Reserva do Movimento Aviso.
	 * 
	 * @param movimentoAviso
	 * @return true caso sejam iguais
	 * @throws IntegrationException 
	 */
	private boolean reservaLEXWIgualValorReservaMovimento(MovimentoAvisoVO movimentoAviso) throws IntegrationException {

		// The aviso number fills the chaveVida parameter of getReserva.
		ReservaSinistroDossieVO reserva = getReserva(movimentoAviso.getNumeroDossie(), movimentoAviso.getNumeroAviso());
		BigDecimal valorReserva = converterBigDecimal(movimentoAviso.getValorTotalReserva());

		// True only when a reserve exists and its accounting value matches the file value by
		// compareTo. A null accounting value on an existing reserve raises NullPointerException,
		// which rejects the file.
		if (reserva != null && reserva.getValorReservaContabil().compareTo(valorReserva) == 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Verifica se o movimento de aviso e valido.
	 * 
	 * @param movimentoAviso
	 * @return boolean
	 * @throws IntegrationException 
	 */
	private boolean isValidoMovimentoAviso(MovimentoAvisoVO movimentoAviso) throws IntegrationException {
		
		ImportacaoDAO dao = AbstractDAOFactory.getDAOFactory().getImportacaoDAO();
		
		boolean existeWorkflowReserva = dao.existeWorkflow(movimentoAviso.getNumeroDossie(), TipoWorkflow.RESERVA);		
		boolean existeWorkflowNovaReserva = dao.existeWorkflow(movimentoAviso.getNumeroDossie(), TipoWorkflow.NOVA_RESERVA); 
		
		// Invalid when the dossier has neither a reserve nor a new-reserve workflow.
		if(!existeWorkflowReserva && !existeWorkflowNovaReserva) {
			return false;
		}
				
		BigDecimal valorReserva = converterBigDecimal(movimentoAviso.getValorTotalReserva());
		
		// Also invalid for a new-reserve dossier whose aviso is inactive with a zero value.
		if(existeWorkflowNovaReserva && !movimentoAviso.isAtivo() && BigDecimal.ZERO.compareTo(valorReserva) == 0) {
			return false;
		}
		
		if(existeWorkflowNovaReserva) {
			try {
				// With a new-reserve workflow, the aviso is valid unless the workflow returned by
				// consultarWorkflowReserva is in RESERVA_BAIXADA. With only a reserve workflow, it
				// is always valid.
				WorkflowVO workflowNovaReserva = AbstractDAOFactory.getDAOFactory().getWorkflowDAO().consultarWorkflowReserva(movimentoAviso.getNumeroDossie());
				
				if (!SituacaoWorkflow.RESERVA_BAIXADA.equals(workflowNovaReserva.getSituacao())) {
					return true;
				} else {
					return false;
				}
			} catch (ImportacaoSiniException e) {
				LOGGER.fatal(e);
				throw new IntegrationException(e);
			}	
		} else { 
			return true;
		}		
	}
	
	public Long logarArquivo(File arquivo, ArquivoSiniVO arquivoSiniVO) throws IntegrationException, RemoteException {
		// Returns null and moves the file to JAPROCESSADOS when the name is already recorded.
		// Otherwise it records the file and returns the code read from the VO after logarArquivo.
		Long retorno = null;
		ImportacaoArquivoSessionFacadeLocal facadeArquivo = this.getImportacaoArquivo();
		
		ImportacaoDAO importacaoDAO = AbstractDAOFactory.getDAOFactory().getImportacaoDAO();
		
		// Verifica se o arquivo já foi processado, caso sim ignora.
		if (importacaoDAO.verificarArquivoJaProcessado(arquivoSiniVO.getNome())) {							
			this.moverArquivo(arquivo, "JAPROCESSADOS");
			return retorno;
		}
		
		//Grava o arquivo no banco
		facadeArquivo.logarArquivo(arquivoSiniVO);
		
		return arquivoSiniVO.getCodigo();
		
	}
	
	/**
	 * Records one detail under the code held by the VO, which logarArquivo returns once the file
	 * is recorded.
	 */
	public void logarArquivoDetalhe(ArquivoSiniVO arquivoSiniVO, DetalheSiniVO detalheSiniVO) throws IntegrationException, RemoteException {
		// Busca as interfaces de integração
		ImportacaoArquivoSessionFacadeLocal importacaoArquivoBean = this.getImportacaoArquivo();
		
		importacaoArquivoBean.logarDetalhe(arquivoSiniVO.getCodigo(), detalheSiniVO);
		
	}
	
	/**
	 * Returns the configured folder for whichever PathFileServerEnum is passed, not only the SINI
	 * one.
	 */
	public String getPathFileServerImportacaoSINI(PathFileServerEnum path) throws IntegrationException, RemoteException {		
		return PathFileServerHelper.getInstance().recuperarPath(path);		
	}
	
	public void moverArquivoPagamentoSISE(File arquivo, PathFileServerEnum path) throws IntegrationException, RemoteException{
		
		// Builds the new name as base, underscore, yyyyMMddHHmmss and the original extension, e.g.
		// PAG.TXT becomes PAG_ followed by fourteen digits and .TXT. A name without a dot makes
		// substring throw StringIndexOutOfBoundsException before anything is moved.
		SimpleDateFormat dataF = new SimpleDateFormat("yyyyMMddHHmmss");		
		String dataHoraEvento = dataF.format(new java.util.Date());
		
		int len = arquivo.getName().trim().length();
		int posSep = arquivo.getName().trim().lastIndexOf(".");
		String sepSufix = "_";
		String ext = arquivo.getName().trim().substring(posSep, len);
		StringBuffer nome = new StringBuffer(arquivo.getName().trim().substring(0, posSep));
		nome.append(sepSufix).append(dataHoraEvento).append(ext);
		
		PathFileServerHelper helperArquivo = PathFileServerHelper.getInstance();
		
		try {
			
			// Copy then delete: the source in IMPORTACAO_SISE is removed only after the write
			// returns. Any ImportacaoSiniException from these steps becomes an
			// IntegrationException.
			byte[] conteudo = helperArquivo.recuperarArquivo(PathFileServerEnum.IMPORTACAO_SISE, arquivo.getName());
			
			helperArquivo.gravarArquivo(path, conteudo, nome.toString());
			
			helperArquivo.excluirArquivo(PathFileServerEnum.IMPORTACAO_SISE, arquivo.getName());
			
		} catch (ImportacaoSiniException e) {
			LOGGER.fatal(e);
			throw new IntegrationException(e);
		}
		
	}
	
}
