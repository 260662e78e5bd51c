/*
 * Represents an input file to be parsed into an ArquivoSiniVO. newInstance reads only the first
 * character to choose the concrete subclass, and the constructor then seeds the VO with the file
 * name, the current date, an empty error set and the DIARIO movement type. Subclasses implement
 * converterArquivo using the protected date and decimal converters. Messages added through addErro
 * go to a list kept separately from the VO's own error set.
 */
package br.com.ixvatia.lexw.importacaosini.model.importacao.vo;

import br.com.ixvatia.lexw.importacaosini.model.enums.TipoMovimento;
import br.com.ixvatia.lexw.importacaosini.model.exception.ArquivoInexistenteException;
import br.com.ixvatia.lexw.importacaosini.model.exception.ArquivoInvalidoException;
import br.com.ixvatia.lexw.importacaosini.model.exception.LeituraArquivoException;
import br.com.ixvatia.lexw.importacaosini.model.vo.ArquivoSiniVO;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.apache.log4j.Logger;

abstract public class Arquivo implements Serializable {
	private static final Logger LOGGER = Logger.getLogger(Arquivo.class);

	protected static final int TAMANHO_LINHA = 330;

	protected File file;

	protected ArquivoSiniVO arquivoVO;

	private List<String> erros = new ArrayList<String>();

	/**
	 * arquivo must be non-null, since its name is read immediately.
	 */
	protected Arquivo(File arquivo) {
		file = arquivo;
		arquivoVO = new ArquivoSiniVO();
		arquivoVO.setNome(file.getName());
		arquivoVO.setDataMovimentacao(new Date());
		arquivoVO.setErros(new HashSet<>());
		arquivoVO.setTipoMovimento(TipoMovimento.DIARIO);
	}

	abstract public ArquivoSiniVO converterArquivo()
			throws ArquivoInexistenteException, LeituraArquivoException,
			ArquivoInvalidoException;

	/**
	 * A null or missing file raises ArquivoInexistenteException. A first character of '0' selects
	 * ArquivoNovo and '*' selects ArquivoAntigo; anything else, including an empty file, raises
	 * ArquivoInvalidoException.
	 */
	public static Arquivo newInstance(File arquivo)
			throws ArquivoInexistenteException, LeituraArquivoException,
			ArquivoInvalidoException {
		if (arquivo != null && arquivo.exists()) {
			FileReader reader = null;
			try {
				reader = new FileReader(arquivo);
				char tipoArquivo = (char) reader.read();

				if (tipoArquivo == '0') {
					return new ArquivoNovo(arquivo);
				}
				if (tipoArquivo == '*') {
					return new ArquivoAntigo(arquivo);
				}
			} catch (FileNotFoundException e) {
				LOGGER.fatal("FileNotFoundException", e);
				throw new ArquivoInexistenteException(e);
			} catch (IOException e) {
				LOGGER.fatal("IOException", e);
				throw new LeituraArquivoException(e);
			} finally {
				// The reader is closed even when a subclass instance is returned, since finally
				// runs before the return completes.
				if (reader != null) {
					try {
						reader.close();
					} catch (IOException e) {
						LOGGER.fatal("Ocorreu um erro ao fechar a conexão com o arquivo.", e);
					}
				}
			}
			throw new ArquivoInvalidoException("Layout do arquivo é inválido");
		}
		throw new ArquivoInexistenteException();
	}
	
	/**
	 * Expects eight digits in yyyyMMdd form and returns a java.sql.Date. SimpleDateFormat is
	 * lenient by default, so out-of-range fields roll over instead of failing.
	 */
	protected Date converterData(String data) throws ParseException {
		return new java.sql.Date(new SimpleDateFormat("yyyyMMdd").parse(data)
				.getTime());
	}

	/**
	 * Parses yyyyMMddHHmm into a Timestamp, so seconds and milliseconds are always zero.
	 */
	protected Date converterDataHora(String data) throws ParseException {
		return new Timestamp(new SimpleDateFormat("yyyyMMddHHmm").parse(data)
				.getTime());
	}

	/**
	 * Treats the last two characters as decimals: "12345" becomes "123.45" and "05" becomes ".05",
	 * that is 0.05. A string shorter than two characters makes insert throw
	 * StringIndexOutOfBoundsException.
	 */
	protected BigDecimal converterBigDecimal(String valor) {
		StringBuilder val = new StringBuilder(valor);
		val.insert(val.length() - 2, '.');
		return new BigDecimal(val.toString());
	}

	/**
	 * @return the erros
	 */
	public List<String> getErros() {
		// Returns the live list, so changes made by the caller are visible here.
		return erros;
	}

	/**
	 * @param strErro the erro to set
	 */
	public void addErro(String strErro) {
		this.erros.add(strErro);
	}

	/**
	 * @return the arquivoVO
	 */
	public ArquivoSiniVO getArquivoVO() {
		return arquivoVO;
	}
	
}
