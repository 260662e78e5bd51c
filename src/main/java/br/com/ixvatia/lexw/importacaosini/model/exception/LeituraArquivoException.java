package br.com.ixvatia.lexw.importacaosini.model.exception;

/**
 * Exceção lançada quando o arquivo não pode ser lido.
 */
public class LeituraArquivoException extends ImportacaoSiniException {
	private static final long serialVersionUID = 1L;

	public LeituraArquivoException(Throwable cause) {
		super(cause);
	}
}
