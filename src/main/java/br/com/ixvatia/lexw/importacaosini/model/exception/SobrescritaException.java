/*
 * Checked exception in the ImportacaoSiniException family, with no fields of its own; each
 * constructor forwards its message and cause straight to the superclass.
 */
package br.com.ixvatia.lexw.importacaosini.model.exception;

public class SobrescritaException extends ImportacaoSiniException {

	private static final long serialVersionUID = 84087295431861693L;
	
	public SobrescritaException() {
		super();
	}

	public SobrescritaException(Exception exception) {
		super(exception);
	}

	public SobrescritaException(String menssagem, Throwable cause) {
		super(menssagem, cause);
	}
	
	public SobrescritaException(String menssagem) {
		super(menssagem);
	}
}
