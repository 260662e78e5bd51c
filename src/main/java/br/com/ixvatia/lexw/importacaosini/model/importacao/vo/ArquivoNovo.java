/*
 * Reads a fixed-width claims file into the ArquivoSiniVO held by the base class: a header record,
 * detail records of TAMANHO_LINHA characters each, and a trailer carrying the expected line count.
 * converterArquivo first runs validarArquivo, which checks the header and then the trailer, and
 * fills the VO's header fields and file-level errors. It then walks the detail lines with a
 * Scanner and turns each into a DetalheSiniVO through converterLinhaArquivo. Field problems are
 * gathered as messages on the file VO or on each detail rather than thrown. Only an unreadable
 * file or a malformed header or trailer layout aborts with an exception.
 */
package br.com.ixvatia.lexw.importacaosini.model.importacao.vo;

import br.com.ixvatia.lexw.gerenciaworkflow.model.enums.SituacaoRamoMigrado;
import br.com.ixvatia.lexw.gerenciaworkflow.model.enums.TipoEvento;
import br.com.ixvatia.lexw.importacaosini.model.enums.SistemaOrigem;
import br.com.ixvatia.lexw.importacaosini.model.enums.TipoMovimento;
import br.com.ixvatia.lexw.importacaosini.model.exception.ArquivoInexistenteException;
import br.com.ixvatia.lexw.importacaosini.model.exception.ArquivoInvalidoException;
import br.com.ixvatia.lexw.importacaosini.model.exception.LeituraArquivoException;
import br.com.ixvatia.lexw.importacaosini.model.util.FormatadorUtil;
import br.com.ixvatia.lexw.importacaosini.model.vo.ArquivoSiniVO;
import br.com.ixvatia.lexw.importacaosini.model.vo.DetalheSiniVO;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Scanner;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Arquivo do Layout Novo, com registros de 330 colunas.
 */
public class ArquivoNovo extends Arquivo implements Serializable {

	private static final long serialVersionUID = -8775462500858624L;

	private static final Logger LOGGER = Logger.getLogger(ArquivoNovo.class);

	/**
	 * Shared message for every case where the file cannot be read: an IOException in the header or
	 * trailer check, or a header line that comes back null.
	 */
	private static String arquivoNaoLido = "O Arquivo não pode ser lido";

	/**
	 * @param arquivoNovo arquivo a ser importado
	 */
	public ArquivoNovo(File arquivoNovo){
		super(arquivoNovo);
	}

	/**
	 * Método para ler um arquivo novo e decompor seu conteúdo em um VO.
	 * 
	 * @return {@link ArquivoSiniVO}
	 * @throws ArquivoInexistenteException
	 * @throws LeituraArquivoException
	 * @throws ArquivoInvalidoException
	 */
	@Override
	public ArquivoSiniVO converterArquivo() throws ArquivoInexistenteException, LeituraArquivoException, ArquivoInvalidoException {

		// Must run first: validarHeader sets the VO's tipoMovimento, which converterLinhaArquivo
		// reads for the monthly-event check. A broken header or trailer throws here, before any
		// detail is parsed.
		validarArquivo();

		Scanner leitor = null;
		try {
			leitor = new Scanner(this.file);
			// Records are split only on the platform's line separator, so a file written with
			// another separator comes through as a single token.
			leitor.useDelimiter(System.getProperty("line.separator"));

			// Pula a primeira linha que é o Header
			leitor.next();

			// The first detail is read before the loop. Each pass converts the line already in
			// hand and then reads the next one, so the final line, the trailer, is read but never
			// converted.
			String linha = leitor.next();

			// Counts detail lines from 1, so the header is not included. The number goes into
			// file-level error messages.
			int numeroLinha = 1;
			Collection<DetalheSiniVO> detalhes = new ArrayList<DetalheSiniVO>();
			while (leitor.hasNext()) {
				try {
					DetalheSiniVO detalhe = converterLinhaArquivo(linha, numeroLinha);
					detalhes.add(detalhe);
				} catch (Exception e) {
					// A line whose conversion throws is logged and reported on the file VO through
					// addErro. It is left out of detalhes, so a single bad line does not stop the
					// import.
					LOGGER.fatal("Exception", e);
					final String erro = this.file.getName().concat("(").concat(String.valueOf(numeroLinha)).concat(
							"\\n").concat(linha).concat("\\n").concat(String.valueOf(e.getMessage()));
					super.addErro(erro);
				}
				linha = leitor.next();
				numeroLinha++;
			}

			this.arquivoVO.setDetalhes(detalhes);

			return this.arquivoVO;
		} catch (FileNotFoundException e) {
			LOGGER.fatal("converterArquivo", e);
			// The message is added to the VO before the exception is thrown, so a caller that
			// keeps the VO still sees why the import stopped.
			this.arquivoVO.getErros().add("O Arquivo não foi encontrado");
			throw new ArquivoInexistenteException(e);
		} finally {
			if (leitor != null) {
				try {
					// Closing the Scanner is guarded on its own, so a failure here does not hide
					// the result or the exception already in flight.
					leitor.close();
				} catch (IllegalStateException e) {
					LOGGER.fatal("Ocorreu um erro com o leitor.", e);
				}
			}
		}
	}

	/**
	 * Converte uma linha de detalhe do arquivo, acumulando os erros de
	 * validação encontrados no próprio detalhe.
	 * 
	 * @param linha
	 * @param numeroLinha
	 * @return {@link DetalheSiniVO}
	 */
	private DetalheSiniVO converterLinhaArquivo(final String linha, final Integer numeroLinha) {

		// The error set must exist before any check runs, because every validation below adds to
		// it. Errors about this line stay on the detail and never reach the file VO.
		final DetalheSiniVO detalhe = new DetalheSiniVO();
		detalhe.setErros(new HashSet<String>());

		// A line of the wrong length gets one layout error and no fields. This avoids index
		// failures in the fixed offsets below.
		if (linha.length() != TAMANHO_LINHA) {
			detalhe.getErros().add(
					new StringBuilder("O Layout do Detalhe está inválido na linha: ").append(numeroLinha).toString());
			return detalhe;
		}

		try {
			// The key is kept as text. The BigInteger parse only checks that the 28 characters are
			// numeric, so leading zeros survive.
			detalhe.setChaveSinistro(linha.substring(1, 29));
			new BigInteger(detalhe.getChaveSinistro());
		} catch (NumberFormatException e) {
			LOGGER.fatal("setChaveSinistro", e);
			detalhe.getErros().add("Chave de Sinistro deve conter somente números. Chave Sinistro informada: " +
					detalhe.getChaveSinistro());
		}

		try {
			// A blank field becomes null and passes. Only non-blank content has to be numeric.
			detalhe.setChaveVida(StringUtils.trimToNull(linha.substring(29, 38)));
			if (detalhe.getChaveVida() != null) {
				new BigInteger(detalhe.getChaveVida());
			}
		} catch (NumberFormatException e) {
			LOGGER.fatal("setChaveVida", e);
			detalhe.getErros().add("Chave Vida deve conter somente números. Chave Vida informada: " +
					detalhe.getChaveVida());
		}

		// Both dossier numbers are copied as-is, with no trimming or checks.
		detalhe.setNumeroDossieAtual(linha.substring(38, 53));
		detalhe.setNumeroDossieAnterior(linha.substring(53, 68));

		detalhe.setRamoMigrado(SituacaoRamoMigrado.getRamoMigrado(linha.substring(68, 69)));
		// Any ramo value other than MIGRADO or NAO_MIGRADO is recorded as an error, and the line
		// is still converted.
		if (SituacaoRamoMigrado.MIGRADO != detalhe.getRamoMigrado() && SituacaoRamoMigrado.NAO_MIGRADO != detalhe.getRamoMigrado()) {
			detalhe.getErros().add("Ramo migrado com valor diferente de 'S' e 'N'. Ramo Migrado informado: " +
					detalhe.getRamoMigrado());
		}

		try {
			// Integer.parseInt does not trim, so a space-padded field such as " 12" is reported as
			// non-numeric.
			detalhe.setNumeroItem(Integer.parseInt(linha.substring(69, 73)));
		} catch (NumberFormatException e) {
			LOGGER.fatal("setNumeroItem", e);
			detalhe.getErros().add(
					"Número do Item deve conter somente números. Número do Item informado: " + linha.substring(69, 73));
		}
		try {
			detalhe.setNumeroCertificado(Long.parseLong(linha.substring(73, 81)));
		} catch (NumberFormatException e) {
			LOGGER.fatal("setNumeroCertificado", e);
			detalhe.getErros().add(
					"Número do Certificado deve conter somente números. Número do Certificado informado: " +
							linha.substring(73, 81));
		}

		detalhe.setNomeSegurado(linha.substring(81, 131));
		// A non-numeric event code is not caught here. The NumberFormatException escapes to
		// converterArquivo, which logs it and drops the whole detail. A numeric but unknown code
		// gives a null event, which is handled below.
		detalhe.setEvento(TipoEvento.valueOf(Integer.valueOf(Integer.parseInt(linha.substring(131, 133)))));
		// The monthly rule applies only once an event is known. In a file whose header movement is
		// MENSAL, every detail must carry TipoEvento.MENSAL.
		if (detalhe.getEvento() == null) {
			detalhe.getErros().add("Tipo de Evento inválido");
		} else if (TipoMovimento.MENSAL == this.arquivoVO.getTipoMovimento() &&
				TipoEvento.MENSAL != detalhe.getEvento()) {
			detalhe.getErros().add(
					"O Tipo de Movimento do Arquivo é Mensal, não é permitido informar evento diferente de 80. " +
							"Evento Informado: " + detalhe.getEvento().getCodigo());
		}

		try {
			detalhe.setValorPagamento(converterBigDecimal(linha.substring(133, 148)));

			// compareTo ignores scale, so 0.00 also counts as zero for a payment-with-write-off
			// event.
			if (TipoEvento.BAIXA_VALOR_COM_PAGAMENTO == detalhe.getEvento() &&
					BigDecimal.ZERO.compareTo(detalhe.getValorPagamento()) == 0) {
				detalhe.getErros().add(
						"Valor do Pagamento inválido, deve ser maior que zero, para evento Baixa de Valor com Pagamento");
			}
		} catch (NumberFormatException e) {
			LOGGER.fatal("setValorPagamento", e);
			detalhe.getErros().add(
					"Valor do Pagamento deve conter somente números. Valor do Pagamento informado: " +
							linha.substring(133, 148));
		}
		// Each monetary field below is parsed on its own. A bad value records an error and leaves
		// that setter uncalled, so later fields are still checked.
		try {
			detalhe.setValorReserva(converterBigDecimal(linha.substring(148, 163)));
		} catch (NumberFormatException e) {
			LOGGER.fatal("setValorReserva", e);
			detalhe.getErros().add(
					"Valor da Reserva Contábil deve conter somente números. Valor da Reserva informado: " +
							linha.substring(148, 163));
		}

		try {
			detalhe.setValorCorrecaoMonetariaReserva(converterBigDecimal(linha.substring(163, 178)));
		} catch (NumberFormatException e) {
			LOGGER.fatal("setValorCorrecaoMonetariaReserva", e);
			detalhe.getErros().add(
					"Valor da Correção Monetária da Reserva Contábil deve conter somente números. Valor da Correção da Reserva informado: " +
							linha.substring(163, 178));
		}

		try {
			detalhe.setValorResseguro(converterBigDecimal(linha.substring(178, 193)));
		} catch (NumberFormatException e) {
			LOGGER.fatal("setValorResseguro", e);
			detalhe.getErros().add(
					"Valor de Resseguro deve conter somente números. Valor Resseguro informado: " +
							linha.substring(178, 193));
		}

		try {
			detalhe.setValorCorrecaoMonetariaResseguro(converterBigDecimal(linha.substring(193, 208)));
		} catch (NumberFormatException e) {
			LOGGER.fatal("setValorCorrecaoMonetariaResseguro", e);
			detalhe.getErros().add(
					"Valor da Correção Monetária de Resseguro deve conter somente números. Valor de Correção do Resseguro informado: " +
							linha.substring(193, 208));
		}

		try {
			detalhe.setValorCosseguroNossoGrupo(converterBigDecimal(linha.substring(208, 223)));
		} catch (NumberFormatException e) {
			LOGGER.fatal("setValorCosseguroNossoGrupo", e);
			detalhe.getErros().add(
					"Valor de Cosseguro Nosso Grupo deve conter somente números. Valor do Cosseguro Nosso Grupo informado: " +
							linha.substring(208, 223));
		}

		try {
			detalhe.setValorCorrecaoMonetariaCosseguroNossoGrupo(converterBigDecimal(linha.substring(223, 238)));
		} catch (NumberFormatException e) {
			LOGGER.fatal("setValorCorrecaoMonetariaCosseguroNossoGrupo", e);
			detalhe.getErros().add(
					"Valor da Correção Monetária de Cosseguro Nosso Grupo deve conter somente números. Valor de Correção do Cosseguro Nosso Grupo informado: " +
							linha.substring(223, 238));
		}

		try {
			detalhe.setValorCosseguroExtraGrupo(converterBigDecimal(linha.substring(238, 253)));
		} catch (NumberFormatException e) {
			LOGGER.fatal("setValorCosseguroExtraGrupo", e);
			detalhe.getErros().add(
					"Valor de Cosseguro Extra Grupo deve conter somente números. Valor do Cosseguro Extra Grupo informado: " +
							linha.substring(238, 253));
		}

		try {
			detalhe.setValorCorrecaoMonetariaCosseguroExtraGrupo(converterBigDecimal(linha.substring(253, 268)));
		} catch (NumberFormatException e) {
			LOGGER.fatal("setValorCorrecaoMonetariaCosseguroExtraGrupo", e);
			detalhe.getErros().add(
					"Valor da Correção Monetária de Cosseguro Extra Grupo deve conter somente números. Valor de Correção do Cosseguro Extra Grupo informado: " +
							linha.substring(253, 268));
		}

		// Runs only when all four values are non-null. Correction amounts are not included. For
		// example, resseguro 30 plus nosso grupo 40 plus extra grupo 40 gives 110, which exceeds a
		// reserve of 100 and is reported.
		if (detalhe.getValorCosseguroExtraGrupo() != null && detalhe.getValorResseguro() != null &&
				detalhe.getValorCosseguroNossoGrupo() != null && detalhe.getValorReserva() != null) {
			BigDecimal soma = detalhe.getValorCosseguroExtraGrupo().add(detalhe.getValorResseguro());
			soma = soma.add(detalhe.getValorCosseguroNossoGrupo());
			if (soma.compareTo(detalhe.getValorReserva()) > 0) {
				detalhe.getErros().add(
						"Valor de Cosseguro/Resseguro " + FormatadorUtil.formatarMoeda(soma) +
								" não pode ser maior que Reserva Bruta " +
								FormatadorUtil.formatarMoeda(detalhe.getValorReserva()));
			}
		}

		return detalhe;
	}

	/**
	 * Validar se o arquivo satisfaz o layout que estamos esperando
	 * 
	 * @throws LeituraArquivoException
	 * @throws ArquivoInvalidoException
	 */
	private void validarArquivo() throws LeituraArquivoException, ArquivoInvalidoException {
		// The header comes first. If it throws, the trailer is never read.
		validarHeader();
		validarTrailler();
	}

	/**
	 * Valida se o header do arquivo não possui inconsistências e está no
	 * padrão, populando o header do vo.
	 * 
	 * @throws LeituraArquivoException
	 * @throws ArquivoInvalidoException
	 */
	private void validarHeader() throws LeituraArquivoException, ArquivoInvalidoException {
		BufferedReader reader = null;
		try {
			// Opens its own reader, apart from the Scanner in converterArquivo. The file is read
			// once here, once in the trailer check and once for the details.
			reader = new BufferedReader(new FileReader(this.file));
			String cabecalho = reader.readLine();

			if (cabecalho != null) {

				// A header shorter than a needed offset raises StringIndexOutOfBoundsException,
				// and the handler below turns that into ArquivoInvalidoException.
				this.arquivoVO.setProgramaGerador(cabecalho.substring(1, 9));
				if (StringUtils.isBlank(this.arquivoVO.getProgramaGerador())) {
					this.arquivoVO.getErros().add(
							"Programa gerador inválido. Programa informado: " + cabecalho.substring(1, 9));
				}

				// An unknown digit yields null and is reported below. A non-digit throws
				// NumberFormatException, caught below as an invalid layout.
				final TipoMovimento tipoMovimento = TipoMovimento.valueOf(Integer.valueOf(Integer.parseInt(cabecalho.substring(
						9, 10))));
				this.arquivoVO.setTipoMovimento(tipoMovimento);
				if (tipoMovimento == null) {
					this.arquivoVO.getErros().add(
							"Tipo de Movimento inválido. Tipo Movimento informado: " + cabecalho.substring(9, 10));
				}

				final SistemaOrigem sistemaOrigem = SistemaOrigem.valueOf(Integer.valueOf(Integer.parseInt(cabecalho.substring(
						10, 11))));
				this.arquivoVO.setSistemaOrigem(sistemaOrigem);
				if (sistemaOrigem == null) {
					this.arquivoVO.getErros().add(
							"Sistema de Origem inválido. Sistema de Origem informado: " + cabecalho.substring(10, 11));
				}

				try {
					this.arquivoVO.setDataMovimentacao(converterData(cabecalho.substring(11, 19)));
				} catch (ParseException e) {
					LOGGER.fatal("ParseException", e);
					this.arquivoVO.getErros().add(
							"Data do Movimento é inválida. Data do Movimento informada: " +
									cabecalho.substring(11, 19));
				}

				try {
					// The result is discarded. The call only confirms that the generation date and
					// time parse.
					converterDataHora(cabecalho.substring(19, 31));
				} catch (ParseException e) {
					LOGGER.fatal("ParseException", e);
					this.arquivoVO.getErros().add(
							"Data/Hora da Geração é inválida. Data/Hora da Geração informada: " +
									cabecalho.substring(19, 31));
				}
			} else {
				// An empty file gives a null first line. That is recorded as unreadable but does
				// not throw, so the trailer check still runs.
				this.arquivoVO.getErros().add(arquivoNaoLido);
			}
		} catch (IOException e) {
			LOGGER.fatal("validarHeader", e);
			this.arquivoVO.getErros().add(arquivoNaoLido);
			throw new LeituraArquivoException(e);
		} catch (StringIndexOutOfBoundsException e) {
			// A short header means the offsets cannot be trusted, so the import stops instead of
			// recording a field error.
			LOGGER.fatal("validarHeader", e);
			this.arquivoVO.getErros().add("O Layout do Arquivo está inválido");
			throw new ArquivoInvalidoException(e);
		} catch (NumberFormatException e) {
			LOGGER.fatal("validarHeader", e);
			this.arquivoVO.getErros().add("O Layout do Arquivo está inválido");
			throw new ArquivoInvalidoException(e);
		} finally {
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
	 * Verifica se na última linha do arquivo possui o identificador e o número
	 * de linhas do mesmo, comparando-o com o número de linhas do arquivo.
	 * 
	 * @throws ArquivoInvalidoException
	 * @throws LeituraArquivoException
	 */
	private void validarTrailler() throws ArquivoInvalidoException, LeituraArquivoException {
		FileReader reader = null;
		try {
			reader = new FileReader(this.file);
			// Posiciona a leitura no início do último registro (trailler)
			final int inicio = (int) (this.file.length() - TAMANHO_LINHA);
			final char[] lido = new char[8];

			// A file shorter than one record cannot hold a trailer.
			if (inicio < 0) {
				this.arquivoVO.getErros().add("O Layout do Arquivo está inválido");
				throw new ArquivoInvalidoException("Trailler inválido");
			}

			reader.skip(inicio);

			// At end of file read() returns -1, and the cast turns that into a character other
			// than '9', so the identifier check fails.
			char identificadorLinha = (char) reader.read();
			if (identificadorLinha != '9') {
				this.arquivoVO.getErros().add("Texto não corresponde ao Trailler. Identificador inválido.");
				throw new ArquivoInvalidoException("Trailler inválido");
			}

			reader.read(lido);
			// The eight characters after the identifier hold the expected line count. A non-digit
			// raises NumberFormatException, which is caught below as an invalid trailer.
			int linhasEsperadas = Integer.parseInt(new String(lido));

			// O <code>file.length()</code> nunca deve retornar um número
			// grande o suficiente para queimar esta conversão explicita.
			final long separador = System.getProperty("line.separator").length();
			// With a line length of 330 and a one-character separator, three lines take 330 × 3 +
			// 2 = 992 characters, and (992 + 1) / 331 = 3. Adding one separator makes up for the
			// trailer having none.
			int linhasArquivo = (int) ((this.file.length() + separador) / (TAMANHO_LINHA + separador));

			// The count takes each record as 330 characters followed by the platform's line
			// separator, the trailer excepted, and it includes header and trailer.
			if (linhasArquivo != linhasEsperadas) {
				// A count mismatch is recorded but not thrown, so conversion still goes ahead.
				this.arquivoVO.getErros().add(
						"Trailler inválido, nº de linhas do arquivo '" + linhasArquivo +
								"' é diferente do nº de linhas esperado '" + linhasEsperadas + "'");
			}
		} catch (NumberFormatException e) {
			LOGGER.fatal("validarTrailler", e);
			this.arquivoVO.getErros().add(
					"O número de registros informado no Trailler não é um número válido.");
			throw new ArquivoInvalidoException(e);
		} catch (IOException e) {
			LOGGER.fatal("validarTrailler", e);
			this.arquivoVO.getErros().add(arquivoNaoLido);
			throw new LeituraArquivoException(e);
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					LOGGER.fatal("Ocorreu um erro ao fechar a conexão com o arquivo.", e);
				}
			}
		}
	}
}
