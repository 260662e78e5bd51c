package br.com.ixvatia.lexw.importacaosini.model.exception;

/**
 * Excecao base para a Importacao do SINI.
 * 
 * <p>
 * Serve somente como base para classes de nivel de Model.
 */
public class ImportacaoSiniException extends Exception {
	
	/**
	 * Extends Exception, so this class and every subclass are checked and must be declared or
	 * caught.
	 */
	private static final long serialVersionUID = 1L;

	public ImportacaoSiniException() {
		super();
	}
	
	public ImportacaoSiniException(String message) {
		super(message);
	}
	
	public ImportacaoSiniException(Throwable cause) {
		super(cause);
	}
	
	public ImportacaoSiniException(String message, Throwable cause) {
		super(message, cause);
	}
}
