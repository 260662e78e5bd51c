package br.com.ixvatia.lexw.importacaosini.model.exception;

/**
 * Excecao lancada quando nao existem arquivos do SINI para serem importados.
 */
public class ArquivoInexistenteException extends ImportacaoSiniException {
	private static final long serialVersionUID = 1L;

	/**
	 * Extends ImportacaoSiniException, so a catch of the base type also catches this one; all four
	 * standard constructors are kept.
	 */
	public ArquivoInexistenteException() {
		super();
	}
	
	public ArquivoInexistenteException(String message) {
		super(message);
	}
	
	public ArquivoInexistenteException(Throwable cause) {
		super(cause);
	}
	
	public ArquivoInexistenteException(String message, Throwable cause) {
		super(message, cause);
	}
}
