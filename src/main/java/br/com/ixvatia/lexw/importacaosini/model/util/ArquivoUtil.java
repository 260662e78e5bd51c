package br.com.ixvatia.lexw.importacaosini.model.util;

import br.com.ixvatia.lexw.importacaosini.model.exception.ArquivoInexistenteException;

import java.io.File;

/**
 * Possui métodos utilitários para arquivos.
 * 
 */
public final class ArquivoUtil {

	/** Constante do nome da Pasta Processados */
	public static final String PROCESSADOS = "PROCESSADOS";
	/** Constante do nome da Pasta Já Processados */
	public static final String JA_PROCESSADOS = "JAPROCESSADOS";
	/** Constante do nome da Pasta Recusados */
	public static final String RECUSADOS = "RECUSADOS";

	/**
	 * Construtor privado para permanecer virtualemte estático.
	 */
	private ArquivoUtil() {
		super();
	}

	/**
	 * Verifica a existência do diretório de destino e se não houver cria ele.
	 * 
	 * @param origem
	 *            Arquivo de origem.
	 * @param destino
	 *            Arquivo de destino.
	 * @return Verdadeiro se o diretório de destino foi criado, falso caso não
	 *         tenha sido necessário criar o diretório.
	 * @throws ArquivoInexistenteException
	 *             caso o arquivo de origem não exista ou o destino seja nulo.
	 */
	private static boolean verificarDiretorioDestino(final File origem, final File destino)
	        throws ArquivoInexistenteException {
		// Arquivo de origem não existe na aplicacao
		if ((origem != null) && (!origem.exists())) {
			throw new ArquivoInexistenteException("O Arquivo de Origem não existe.");
		}
		if (destino == null) {
			// Arquivo de destino não existe na aplicacao
			throw new ArquivoInexistenteException("O destino está nulo.");
		}
		// verifica se existe o diretório
		final File diretorio = destino.getParentFile();
		if (diretorio != null) {
			if (!diretorio.exists()) {
				// mkdirs creates every missing level of the path, and returns false if creation
				// fails.
				return diretorio.mkdirs();
			}
		}
		// Also reached when the parent already exists, or when the destination is a bare name with
		// no parent.
		return false;
	}

	/**
	 * Move o arquivo de origem para o destino.
	 * 
	 * @param origem
	 *            Arquivo de origem.
	 * @param destino
	 *            Arquivo de destino.
	 * @throws ArquivoInexistenteException
	 *             caso não seja possível mover o arquivo.
	 */
	public static void moverArquivo(final File origem, final File destino) throws ArquivoInexistenteException {
		verificarDiretorioDestino(origem, destino);
		// File.renameTo reports failure only through its return value, so a false result is turned
		// into an exception here.
		if (!origem.renameTo(destino)) {
			throw new ArquivoInexistenteException("Erro ao mover o arquivo");
		}
	}
}
