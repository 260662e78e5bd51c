/*
 * Unchecked exception offering the four usual RuntimeException constructors, so it can be thrown
 * without being declared.
 */
package br.com.ixvatia.lexw.importacaosini.model.util;

/**
 * RuntimeException generica.
 */
public class SubClassException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public SubClassException() {
	}

	public SubClassException(String message, Throwable cause) {
		super(message, cause);
	}

	public SubClassException(String message) {
		super(message);
	}

	public SubClassException(Throwable cause) {
		super(cause);
	}
}
