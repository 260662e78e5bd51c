/*
 * Checked exception for an invalid file; since it extends ImportacaoSiniException, a catch of that
 * base type also handles it, and each constructor only forwards to the superclass.
 */
package br.com.ixvatia.lexw.importacaosini.model.exception;

/**
 * Exceção lançada quando o arquivo for inválido.
 */
public class ArquivoInvalidoException extends ImportacaoSiniException {
	private static final long serialVersionUID = 1L;

	public ArquivoInvalidoException() {
		super();
	}
	
	public ArquivoInvalidoException(String message) {
		super(message);
	}
	
	public ArquivoInvalidoException(Throwable cause) {
		super(cause);
	}
	
	public ArquivoInvalidoException(String message, Throwable cause) {
		super(message, cause);
	}
}
