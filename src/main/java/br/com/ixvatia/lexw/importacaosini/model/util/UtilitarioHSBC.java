package br.com.ixvatia.lexw.importacaosini.model.util;

import br.com.ixvatia.lexw.importacaosini.model.exception.LeituraArquivoException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.apache.log4j.Logger;

public class UtilitarioHSBC {

	
	private static final Logger LOGGER = Logger.getLogger(UtilitarioHSBC.class);

	/**
	 * Replaces the first line with a fixed header, skips blank lines and parses the rest. On any
	 * error it logs and throws LeituraArquivoException, so no partial list is returned.
	 */
	public static List<String> geraColecaoHSBC(File file) throws LeituraArquivoException {

		List<String> linhas = new ArrayList<String>();
		Scanner leitor = null;

		try {
			
			leitor = new Scanner(file);
			// Lines are split on the platform separator, so a file with other line endings is not
			// split per line.
			leitor.useDelimiter(System.getProperty("line.separator"));
			
			boolean privez = true;
			while (leitor.hasNext()) {
				if (!privez) {

					String linha = leitor.next();
					if(linha != null && !linha.trim().equals("")){
						linhas.add(linhaParser(linha));
					}

				} else {
					// a primeira linha do arquivo e substituida pelo cabecalho fixo
					privez = false;
					linhas.add("HSBC01");
					leitor.next();
				}
			}

			leitor.close();

		} catch (Exception e) {
			LOGGER.fatal("Ocorreu um erro ao gera a coleção", e);
			throw new LeituraArquivoException(e);
		} finally {
			if (leitor != null) {
				leitor.close();
			}
		}
		
		return linhas;
	}

	private static String linhaParser(String linha) {
		String delimitador = ";";
		StringBuilder sb = new StringBuilder(43);
		// Lines shorter than 43 characters make substring throw, and the whole file is refused.
		// Fields are reordered as 0-3;3-6;15-23;28-43;9-15, and characters 6-9 and 23-28 are left
		// out.
		sb.append(linha.substring(0, 3));
		sb.append(delimitador);
		sb.append(linha.substring(3, 6));
		sb.append(delimitador);
		sb.append(linha.substring(15, 23));
		sb.append(delimitador);
		sb.append(linha.substring(28, 43));
		sb.append(delimitador);
		sb.append(linha.substring(9, 15));
		return sb.toString();
	}
}
