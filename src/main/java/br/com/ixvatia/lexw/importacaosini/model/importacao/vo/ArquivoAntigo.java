/*
 * Reads a fixed-width reserve import file and turns it into an ArquivoSiniVO whose detail lines
 * each carry an event type and a set of error messages. converterArquivo first runs
 * validarArquivo, which reads the header and, for "*H" files, checks the trailer's count and
 * total; each check opens the file on its own. After that the header is skipped and every detail
 * line is parsed by converterLinhaArquivo and then classified by setTipoEvento. setTipoEvento
 * looks up the dossier, workflow and claims through the DAO factory. Problems found along the way
 * go both into arquivoVO's error list and into the superclass through addErro.
 */
package br.com.ixvatia.lexw.importacaosini.model.importacao.vo;

import br.com.ixvatia.bsad.exception.IntegrationException;
import br.com.ixvatia.lexw.gerenciaworkflow.model.enums.SituacaoDossie;
import br.com.ixvatia.lexw.gerenciaworkflow.model.enums.SituacaoRamoMigrado;
import br.com.ixvatia.lexw.gerenciaworkflow.model.enums.TipoEvento;
import br.com.ixvatia.lexw.importacaosini.model.dao.AbstractDAOFactory;
import br.com.ixvatia.lexw.importacaosini.model.dao.interfaces.WorkflowDAO;
import br.com.ixvatia.lexw.importacaosini.model.enums.SistemaOrigem;
import br.com.ixvatia.lexw.importacaosini.model.enums.TipoMovimento;
import br.com.ixvatia.lexw.importacaosini.model.exception.ArquivoInexistenteException;
import br.com.ixvatia.lexw.importacaosini.model.exception.ArquivoInvalidoException;
import br.com.ixvatia.lexw.importacaosini.model.exception.ImportacaoSiniException;
import br.com.ixvatia.lexw.importacaosini.model.exception.LeituraArquivoException;
import br.com.ixvatia.lexw.importacaosini.model.util.FormatadorUtil;
import br.com.ixvatia.lexw.importacaosini.model.util.UtilsCollection;
import br.com.ixvatia.lexw.importacaosini.model.vo.ArquivoSiniVO;
import br.com.ixvatia.lexw.importacaosini.model.vo.DetalheSiniVO;
import br.com.ixvatia.lexw.importacaosini.model.vo.DossieVO;
import br.com.ixvatia.lexw.importacaosini.model.vo.SinistroVO;
import br.com.ixvatia.lexw.importacaosini.model.vo.WorkflowVO;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Serializable;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Scanner;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class ArquivoAntigo extends Arquivo implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private static final Logger LOGGER = Logger.getLogger(ArquivoAntigo.class.getName());
	/**
	 * Tags placed after the file name in file-level errors, so a message shows whether it came
	 * from the header or from the trailer check.
	 */
	private static String header = "(HEADER)";
	private static String trailler = "(TRAILLER)";
	
	/**
	 * Each message text is written both to arquivoVO's error list and, prefixed with the file name
	 * and a tag, through addErro.
	 */
	private static String numeroRegistroTraillerInvalido = "O número de registros informado no Trailler não é um número válido.";
	private static String layoutInvalido = "O Layout do Arquivo está inválido";
	private static String arquivoNaoLido = "O Arquivo não pode ser lido";
	private static String tipoMovimentoInvalido = "Tipo de Movimento inválido";
	private static String dataGeracaoInvalida = "Data da Geração é inválida";
	private static String codigoProgramaNaoInformado = "Código do Programa não informado";
	private static String headerInvalido = "Header do arquivo é inválido";
	/**
	 * Thrown inside setTipoEvento when a zero reserve would lead to a constitution; the catch
	 * there turns it into a detail error, and the detail is still kept.
	 */
	private static String mensagemValorZerado = "Não é permitido constituir reserva com valor zero.";
	private static String baixaReservaExecutada = "Baixa de Reserva já executada anteriormente.";
	
	
	public ArquivoAntigo(File arquivo) {
		super(arquivo);
	}

	@Override
	public ArquivoSiniVO converterArquivo() throws ArquivoInexistenteException, LeituraArquivoException, ArquivoInvalidoException {
		
		// A header or trailer exception propagates from here before any detail is read, so
		// setDetalhes is never reached for that file.
		validarArquivo();
		Scanner scanner = null;
		try {
			scanner = new Scanner(file);
			// Lines are split on the platform line separator, so each token is one physical line.
			scanner.useDelimiter(System.getProperty("line.separator"));
			String linha = scanner.next();  //HEADER
			// Only four characters are taken here, matched against "SRES" and "EPES";
			// validarHeader stores the wider eight-character field as programaGerador.
			String codigoPrograma = linha.substring(2, 6);  //Programa Gerador do Arquivo
			// Counts detail lines, not file lines: the first detail is 1, and blank and trailer
			// lines do not advance it.
			Integer numeroLinha = 1;
			Collection<DetalheSiniVO> detalhes = new ArrayList<DetalheSiniVO>();
			
			while (scanner.hasNext()) {
				linha = scanner.next();
				if (linha == null || linha.trim().equals("")) {
					continue;
				}
				try {
					// Trailer lines are skipped rather than ending the loop, so any later lines
					// are still parsed as details.
					if (!"*T".equals(linha.substring(0, 2))) {
						DetalheSiniVO detalhe = converterLinhaArquivo(codigoPrograma, linha, numeroLinha);
						if (detalhe != null) {
							// The event is chosen only after parsing, with database lookups for
							// every detail, including those that already carry layout errors.
							setTipoEvento(codigoPrograma, detalhe, arquivoVO.getTipoMovimento());
							detalhes.add(detalhe);
						} else {
							numeroLinha++;
							continue;
						}
					} else {
						// linha de trailler não conta como linha de detalhe
						continue;
					}
				} catch (Exception e) {
					// A detail that throws, either from parsing or from setTipoEvento rethrowing a
					// wrapped IntegrationException, is never added to detalhes; only a file-level
					// error keeps it.
					String message = "";
					if (e.getMessage() != null) {
						message = e.getMessage(); 
					}
					// The "\\n" pieces are the literal two characters backslash and n, not a
					// newline, e.g. "file.txt(3)\n<line>\n<message>".
					super.addErro(file.getName().concat("(").concat(String.valueOf(numeroLinha)).concat(")\\n").concat(linha).concat("\\n").concat(message));
					LOGGER.fatal("converterArquivo", e);
				}
				numeroLinha++;
			}
			
			// Only details that were parsed and classified without throwing end up here.
			arquivoVO.setDetalhes(detalhes);
			
		} catch (FileNotFoundException e) {
			LOGGER.fatal("converterArquivo", e);
			// Reached only if the file disappears after validarArquivo has already read it.
			arquivoVO.getErros().add("O Arquivo não foi encontrado");
			throw new ArquivoInexistenteException(e);
		} finally {
			if (scanner != null) {
				try {
					scanner.close();
				} catch (IllegalStateException e) {
					LOGGER.fatal("Ocorreu um erro com o leitor.", e);
				}
			}
		}				
		return arquivoVO;
	}

	/**
	 * Converte uma linha de detalhe do arquivo.
	 * 
	 * @param codigoPrograma programa gerador do arquivo
	 * @param linha linha de detalhe
	 * @param numeroLinha número da linha no arquivo
	 * @return o detalhe convertido, com os erros encontrados
	 */
	private DetalheSiniVO converterLinhaArquivo(String codigoPrograma, String linha, Integer numeroLinha) {
		// Always returns a detail and never null; problems go into its own HashSet of errors, so
		// an identical message is kept only once.
		DetalheSiniVO detalhe = new DetalheSiniVO();
		// Runs before the length check, so a line under 43 characters raises
		// StringIndexOutOfBoundsException here, and converterArquivo records that as a line error.
		detalhe.setNumeroDossieAtual(StringUtils.trimToNull(linha.substring(28, 43)));
		detalhe.setErros(new HashSet<String>());
		
		// 58 characters cover the claim key (0–28), the dossier number (28–43) and the reserve
		// value (43–58).
		if (linha.length() < 58) {
			detalhe.getErros().add(new StringBuilder("O Layout do Detalhe está inválido na linha: ").append(numeroLinha).toString());
			// Unlike the later layout check, this one also reports to the file-level error list.
			super.addErro(file.getName().concat("(").concat(String.valueOf(numeroLinha)).concat(")\\n").concat(linha).concat("\\n").concat("O Layout do Detalhe está inválido"));
			return detalhe;
		}
		
		detalhe.setChaveSinistro(StringUtils.trimToNull(linha.substring(0, 28)));
		
		try {
			detalhe.setValorReserva(converterBigDecimal(linha.substring(43, 58)));
		} catch (NumberFormatException e) {
			LOGGER.fatal("NumberFormatException", e);
			detalhe.getErros().add(new StringBuilder("Valor da Reserva Contábil deve conter somente números. Valor da Reserva informado: ").append(linha.substring(43, 58)).toString());
		}

		/*
		 * No arquivo do SRES o valor informado é o de resseguro.
		 */
		if ("SRES".equals(codigoPrograma)) {
			// The SRES layout ends at the reserve field, and the same value is copied into
			// valorResseguro.
			detalhe.setValorResseguro(detalhe.getValorReserva());
			detalhe.setRamoMigrado(SituacaoRamoMigrado.INFORMADO);
			return detalhe;
		}
		
		// Programs other than SRES need at least 67 characters, enough to reach the life key field
		// at 58–67.
		if (linha.length() < 67) {
			detalhe.getErros().add(new StringBuilder("O Layout do Detalhe está inválido na linha: ").append(numeroLinha).toString());
			return detalhe;
		}
		
		if ("EPES".equals(codigoPrograma)) {
			// EPES lines stop here, so resseguro, cosseguro and migrated branch stay unset; the
			// life key is set only on this path.
			detalhe.setChaveVida(StringUtils.trimToNull(linha.substring(58, 67)));
			return detalhe;
		}
		
		// The remaining fields are read only when the trimmed line is at least 180 characters
		// long; shorter lines keep nulls and get no migrated-branch value.
		if (linha.trim().length() > 179) {
			try {
				detalhe.setValorResseguro(converterBigDecimal(linha.substring(134, 149)));
			} catch (NumberFormatException e) {
				LOGGER.fatal("converterLinhaArquivo", e);
				detalhe.getErros().add(new StringBuilder("Valor de Resseguro deve conter somente números. Valor Resseguro informado: ").append(linha.substring(134, 149)).toString());
			}
			
			try {
				detalhe.setValorCosseguroNossoGrupo(converterBigDecimal(linha.substring(149, 164)));
			} catch (NumberFormatException e) {
				LOGGER.fatal("converterLinhaArquivo", e);
				detalhe.getErros().add(new StringBuilder("Valor de Cosseguro Nosso Grupo deve conter somente números. Valor do Cosseguro Nosso Grupo informado: ").append(linha.substring(149, 164)).toString());
			}
			
			try {
				detalhe.setValorCosseguroExtraGrupo(converterBigDecimal(linha.substring(164, 179)));
			} catch (NumberFormatException e) {
				LOGGER.fatal("converterLinhaArquivo", e);
				detalhe.getErros().add(new StringBuilder("Valor de Cosseguro Extra Grupo deve conter somente números. Valor do Cosseguro Extra Grupo informado: ").append(linha.substring(164, 179)).toString());
			}
			
			// Example: reserve 100, resseguro 30, cosseguro 50 and 30 give a total of 110, which
			// is above 100 and is rejected; a total of exactly 100 passes.
			if (detalhe.getValorCosseguroNossoGrupo() != null && detalhe.getValorCosseguroExtraGrupo() != null
					&& detalhe.getValorResseguro() != null && detalhe.getValorReserva() != null) {
				BigDecimal total = detalhe.getValorCosseguroNossoGrupo().add(detalhe.getValorCosseguroExtraGrupo());
				total = total.add(detalhe.getValorResseguro());
				
				if (detalhe.getValorReserva().compareTo(total) < 0) {
					detalhe.getErros().add("Valor de Cosseguro/Resseguro não pode ser maior que Reserva Bruta");
				}
			}
			
			// The single character at position 179 selects the migrated-branch situation.
			detalhe.setRamoMigrado(SituacaoRamoMigrado.getRamoMigrado(linha.substring(179, 180)));
			
			if (!"S".equals(detalhe.getRamoMigrado().getRamoMigrado()) && !"N".equals(detalhe.getRamoMigrado().getRamoMigrado())) {
				detalhe.getErros().add(new StringBuilder("Ramo migrado com valor diferente de 'S' e 'N'. Ramo Migrado informado: ").append(detalhe.getRamoMigrado()).toString());
			}
		}
		return detalhe;
	}

	/**
	 * Decides the detail's event from the dossier, its reserve workflow and that workflow's
	 * claims, adding errors where rules fail; some paths return with no event set.
	 */
	private void setTipoEvento(String codigoPrograma, DetalheSiniVO detalhe, TipoMovimento tipoMovimento) 
	throws ImportacaoSiniException {
		try {
			
			// A missing or non-active dossier adds an error and returns at once, so no event is
			// set.
			DossieVO dossie = AbstractDAOFactory.getDAOFactory().getDossieDAO().consultarDossie(detalhe.getNumeroDossieAtual());
			if (dossie == null) {
				detalhe.getErros().add("Dossiê não existe.");
				return;
			}
			
			if (SituacaoDossie.ATIVO != dossie.getStatus()) {
				detalhe.getErros().add("Este dossiê está Encerrado ou Cancelado");
				return;
			}
			
			// SRES details skip every reserve-based rule below.
			if ("SRES".equals(codigoPrograma)) {
				setTipoEventoSRES(dossie, detalhe);
				return;
			}
			
			// Adds an error but continues, so an event may still be chosen for this detail.
			if (SituacaoRamoMigrado.MIGRADO == dossie.getRamoMigrado() && SituacaoRamoMigrado.NAO_MIGRADO == detalhe.getRamoMigrado()) {
				detalhe.getErros().add("Reserva constituída anteriormente com Ramo Migrado");
			}
			
			// A reserve that could not be read already carries its error; no event can be chosen.
			if (detalhe.getValorReserva() == null) {
				return;
			}
			
			// A zero reserve with nonzero reinsurance on a branch marked "S" is flagged, and the
			// event is still decided below.
			if (detalhe.getValorResseguro() != null && detalhe.getValorReserva().compareTo(BigDecimal.ZERO) == 0 
				&& detalhe.getValorResseguro().compareTo(BigDecimal.ZERO) != 0 && "S".equals(detalhe.getRamoMigrado().getRamoMigrado())) {
			   detalhe.getErros().add("Dossiê com ramo migrado para o SRES, com valor de resseguro informado");
			}
			
			WorkflowDAO workflowDAO = AbstractDAOFactory.getDAOFactory().getWorkflowDAO();
			// With no reserve workflow the detail is a first constitution, which is not allowed
			// with a zero reserve.
			WorkflowVO workflow = workflowDAO.consultarWorkflowReserva(detalhe.getNumeroDossieAtual());
			
			if (workflow == null) {
				if (detalhe.getValorReserva().compareTo(BigDecimal.ZERO) == 0) {
					throw new ImportacaoSiniException(mensagemValorZerado);
				}
				detalhe.setEvento(TipoEvento.CONSTITUICAO_RESERVA);
				return;
			}
			
			// Claims are loaded onto the workflow so the key comparisons below can use them.
			workflow.setSinistros(workflowDAO.listarSinistros(detalhe.getNumeroDossieAtual()));
			if (UtilsCollection.isEmpty(workflow.getSinistros())) {
				if (detalhe.getValorReserva().compareTo(BigDecimal.ZERO) == 0) {
					throw new ImportacaoSiniException(mensagemValorZerado);
				}
				detalhe.setEvento(TipoEvento.CONSTITUICAO_RESERVA);
				detalhe.setSituacaoWorkflowAntiga(workflow.getSituacao());
				return;
			}
			
			boolean existeChaveSinistro = false;
			for (SinistroVO sinistro : workflow.getSinistros()) {
				// Stored keys are zero-padded to 28 characters before comparing, e.g. "12345"
				// becomes twenty-three zeros then "12345", to match the trimmed 0–28 field of the
				// line.
				if (StringUtils.leftPad(sinistro.getChaveSinistro(), 28, "0").equals(detalhe.getChaveSinistro())) {
					existeChaveSinistro = true;
					break;
				}
			}
			
			// Saved for every remaining path, including the switch below.
			detalhe.setSituacaoWorkflowAntiga(workflow.getSituacao());
			
			if (workflow != null) {
				// Only EPES lines get a life key in this class, so these two branches apply to
				// them alone. A nonzero reserve leads to re-evaluation if any other claim has a
				// nonzero book reserve; otherwise the switch decides.
				if (detalhe.getValorReserva().compareTo(BigDecimal.ZERO) != 0 && StringUtils.isNotBlank(detalhe.getChaveVida())) {
					// outro sinistro do workflow com reserva contábil indica reavaliação
					for (SinistroVO sinistro : workflow.getSinistros()) {
						if (StringUtils.leftPad(sinistro.getChaveSinistro(), 28, "0").equals(detalhe.getChaveSinistro())) {
							continue;
						}
						
						if (sinistro.getValorReservaContabil().compareTo(BigDecimal.ZERO) != 0) {
							detalhe.setEvento(TipoEvento.REAVALIACAO_RESERVA);
							return;
						}
					}
					
				} else if (detalhe.getValorReserva().compareTo(BigDecimal.ZERO) == 0 && StringUtils.isNotBlank(detalhe.getChaveVida())) {
					for (SinistroVO sinistro : workflow.getSinistros()) {
						if (StringUtils.leftPad(sinistro.getChaveSinistro(), 28, "0").equals(detalhe.getChaveSinistro())) {
							continue;
						}
						
						detalhe.setEvento(TipoEvento.BAIXA_VALOR);
						return;
					}
				}
			}
			
			Boolean tipoWorkflowNovaReserva = false;
			// Reached when the life-key rules chose no event; the event then follows from the
			// workflow's current situation.
			switch(workflow.getSituacao()) {
				case AGUARDANDO_CONSTITUICAO_RESERVA:
					if (existeChaveSinistro) {
						detalhe.getErros().add("Chave de sinistro cadastrada para o dossiê, apesar da reserva ainda não estar constituida");
					}
					if (detalhe.getValorReserva().compareTo(BigDecimal.ZERO) == 0) {
						throw new ImportacaoSiniException(mensagemValorZerado);
					}
					detalhe.setEvento(TipoEvento.CONSTITUICAO_RESERVA);
					break;
				case AGUARDANDO_REAVALIACAO_RESERVA:
					detalhe.setEvento(TipoEvento.REAVALIACAO_RESERVA);
					break;
				case AGUARDANDO_BAIXA_RESERVA:
					if (detalhe.getValorReserva().compareTo(BigDecimal.ZERO) == 0) {
						detalhe.setEvento(TipoEvento.BAIXA_VALOR);
					} else {
						detalhe.setEvento(TipoEvento.REAVALIACAO_RESERVA);
					}
					break;
				// Zero on a reserve already written off is rejected as a repeated write-off; a
				// nonzero value starts a new constitution.
				case RESERVA_BAIXADA:
					if (detalhe.getValorReserva().compareTo(BigDecimal.ZERO) == 0) {
						throw new ImportacaoSiniException(baixaReservaExecutada);
					}
					detalhe.setEvento(TipoEvento.CONSTITUICAO_RESERVA);
					break;
				default:
					// A matching claim key gives BAIXA_VALOR for zero and REAVALIACAO_RESERVA
					// otherwise. With no matching key the result is CONSTITUICAO_RESERVA even for
					// zero, because the flag has just been set to true.
					tipoWorkflowNovaReserva = true;
					if (existeChaveSinistro) {
						if (detalhe.getValorReserva().compareTo(BigDecimal.ZERO) == 0) {
							detalhe.setEvento(TipoEvento.BAIXA_VALOR);
						} else {
							detalhe.setEvento(TipoEvento.REAVALIACAO_RESERVA);
						}
					} else if (detalhe.getValorReserva().compareTo(BigDecimal.ZERO) == 0 && !tipoWorkflowNovaReserva) {
						throw new ImportacaoSiniException(mensagemValorZerado);
					} else {
						detalhe.setEvento(TipoEvento.CONSTITUICAO_RESERVA);
					}
					
					break;
			}
			
		} catch (IntegrationException e) {
			LOGGER.fatal("setTipoEvento", e);
			throw new ImportacaoSiniException(e);
		} catch (ImportacaoSiniException e) {
			LOGGER.fatal("setTipoEvento", e);
			detalhe.getErros().add(e.getMessage());
		}
	}

	/**
	 * Always sets MENSAL; a dossier marked NAO_MIGRADO or INFORMADO gets an error added, but the
	 * event is still set.
	 */
	private void setTipoEventoSRES(DossieVO dossie, DetalheSiniVO detalhe) {
		//Validar o ramo do dossiê para o SRES
		if (SituacaoRamoMigrado.NAO_MIGRADO == dossie.getRamoMigrado()) { //NAO_MIGRADO
			detalhe.getErros().add("Sistema não está esperando o Valor de Resseguro");
		}
		if (SituacaoRamoMigrado.INFORMADO == dossie.getRamoMigrado()) { //INFORMADO
			detalhe.getErros().add("Valor de Resseguro já foi informado pelo SRES");
		}
		detalhe.setEvento(TipoEvento.MENSAL);
	}


	/**
	 * The header is checked before the trailer; an exception from the header check stops the run
	 * before the trailer is read.
	 */
	private void validarArquivo() throws LeituraArquivoException, ArquivoInvalidoException {
		validarHeader();
		validarTrailler();
	}

	private void validarHeader() throws LeituraArquivoException,ArquivoInvalidoException {
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader(file));
			String linha = reader.readLine(); //HEADER
			
			if (linha != null) {
				// Only "**" and "*H" headers are accepted; any other prefix records an error, but
				// reading the header goes on.
				if (!"**".equals(linha.substring(0, 2))) {
					if (!"*H".equals(linha.substring(0, 2))) {
						arquivoVO.getErros().add(headerInvalido);	
						super.addErro(file.getName().concat(header).concat(headerInvalido));
					}
				}
				// Characters 2–10 hold the generating program; a blank value is reported, and
				// parsing continues.
				arquivoVO.setProgramaGerador(linha.substring(2, 10));
				if (StringUtils.isBlank(arquivoVO.getProgramaGerador())) {
					arquivoVO.getErros().add(codigoProgramaNaoInformado);
					super.addErro(file.getName().concat(header).concat(codigoProgramaNaoInformado));
				}
				try {				
					// The generation date is in characters 18–26; a parse failure is recorded and
					// does not stop the read.
					arquivoVO.setDataMovimentacao(converterData(linha.substring(18, 26)));
				} catch (ParseException e) {
					LOGGER.fatal("ParseException", e);
					arquivoVO.getErros().add(dataGeracaoInvalida);
					super.addErro(file.getName().concat(header).concat(dataGeracaoInvalida));
				}
				// "*H" headers are always MENSAL; other headers take a one-digit code at position
				// 26, and a non-digit leaves the type null and is reported.
				if ("*H".equals(linha.substring(0, 2))) {
					arquivoVO.setTipoMovimento(TipoMovimento.MENSAL);
				} else {
					TipoMovimento tipoMovimento = null;
					try {
						tipoMovimento = TipoMovimento.valueOf(Integer.valueOf(Integer.parseInt(linha.substring(26, 27))));
					} catch (NumberFormatException e) {
						LOGGER.fatal("NumberFormatException", e);
					}
					arquivoVO.setTipoMovimento(tipoMovimento);
					if (tipoMovimento == null) {
						arquivoVO.getErros().add(tipoMovimentoInvalido);
						super.addErro(file.getName().concat(header).concat(tipoMovimentoInvalido));						
					}
				}
				// Any "SINI" anywhere in the header line marks the file as SINI; every other
				// header is SISE.
				if (StringUtils.contains(linha, "SINI")) {
					arquivoVO.setSistemaOrigem(SistemaOrigem.SINI);					
				} else {
					arquivoVO.setSistemaOrigem(SistemaOrigem.SISE);
				}
			} else {	
				arquivoVO.getErros().add(arquivoNaoLido);
				super.addErro(file.getName().concat(header).concat(arquivoNaoLido));
			}
		} catch (IOException e) {		
			LOGGER.fatal("validarHeader", e);
			arquivoVO.getErros().add(arquivoNaoLido);
			super.addErro(file.getName().concat(header).concat(arquivoNaoLido));
			throw new LeituraArquivoException(e);
		} catch (StringIndexOutOfBoundsException e) {
			LOGGER.fatal("validarHeader", e);
			arquivoVO.getErros().add(layoutInvalido);	
			super.addErro(file.getName().concat(header).concat(layoutInvalido));
			throw new ArquivoInvalidoException(e);
		}  finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					LOGGER.fatal("Ocorreu um erro ao fechar a conexão com o arquivo.", e);
				}
			}
		}
	}

	/**
	 * Checks the trailer count and total only for "*H" files; files with any other header return
	 * without checks.
	 */
	private void validarTrailler() throws ArquivoInvalidoException, LeituraArquivoException {
		Scanner scanner = null;
		
		try {
			scanner = new Scanner(file);
			scanner.useDelimiter(System.getProperty("line.separator"));
			String linha = scanner.next(); //HEADER
			if (!"*H".equals(linha.substring(0, 2))) {
				return;
			}
			
			BigDecimal total = BigDecimal.ZERO;
			int linhasArquivo = 0;
			while (scanner.hasNext()) {
				 linha = scanner.next();
				 if (linha == null || linha.trim().equals("")) {
					 continue;
				 }
				 if ("*T".equals(linha.substring(0, 2))) {
					 break;
				 }
				 linhasArquivo++;
				 // Adds the same 43–58 reserve field that converterLinhaArquivo parses, so the
				 // trailer total is a sum of detail reserves.
				 total = total.add(converterBigDecimal(linha.substring(43, 58)));
			}
			
			// If the loop ended without a trailer, linha is the last non-blank line, and the file
			// is rejected.
			if (!"*T".equals(linha.substring(0, 2))) {
				throw new ArquivoInvalidoException("Trailler inválido");
			}
			
			// Example: three detail lines against a trailer count of "00000004" give a mismatch
			// error, but no exception is thrown, so the import continues.
			int linhasEsperadas = Integer.parseInt(linha.substring(18, 26));
			if (linhasArquivo != linhasEsperadas) {
				arquivoVO.getErros().add(new StringBuilder("Trailler inválido, nº de linhas do arquivo '").append(linhasArquivo).append("' é diferente do nº de linhas esperado '").append(linhasEsperadas).append("'").toString());
				super.addErro(file.getName().concat(trailler).concat(new StringBuilder("Trailler inválido, nº de linhas do arquivo '").append(linhasArquivo).append("' é diferente do nº de linhas esperado '").append(linhasEsperadas).append("'").toString()));
			}
			
			// The expected total is in characters 26–43; a mismatch is recorded with both values
			// formatted as currency.
			BigDecimal totalTrailler = converterBigDecimal(linha.substring(26, 43));
			if (total.compareTo(totalTrailler) != 0) {
				arquivoVO.getErros().add(new StringBuilder("Trailler inválido, valor total de resseguro '").append(FormatadorUtil.formatarMoeda(totalTrailler)).append("' é diferente do total dos detalhes '").append(FormatadorUtil.formatarMoeda(total)).append("'").toString());
				super.addErro(file.getName().concat(trailler).concat(new StringBuilder("Trailler inválido, valor total de resseguro '").append(FormatadorUtil.formatarMoeda(totalTrailler)).append("' é diferente do total dos detalhes '").append(FormatadorUtil.formatarMoeda(total)).append("'").toString()));
			}
			
		} catch (NumberFormatException e) {
			LOGGER.fatal("validarTrailler", e);
			arquivoVO.getErros().add(numeroRegistroTraillerInvalido);
			super.addErro(file.getName().concat(trailler).concat(numeroRegistroTraillerInvalido));
			throw new ArquivoInvalidoException(e);
		} catch (StringIndexOutOfBoundsException e) {
			LOGGER.fatal("validarTrailler", e);
			arquivoVO.getErros().add(layoutInvalido);
			super.addErro(file.getName().concat(trailler).concat(layoutInvalido));
			throw new ArquivoInvalidoException(e);
		} catch (IOException e) {
			LOGGER.fatal("validarTrailler", e);
			arquivoVO.getErros().add(arquivoNaoLido);
			super.addErro(file.getName().concat(trailler).concat(arquivoNaoLido));
			throw new LeituraArquivoException(e);
		} finally {
			if (scanner != null) {
				try {
					scanner.close();
				} catch (IllegalStateException e) {
					LOGGER.fatal("Ocorreu um erro com o scanner.", e);
				}
			}
		}
	}
}
