/*
 * Checked exception under ImportacaoSiniException, caught by any handler of that base type; it
 * adds no state, and each constructor just passes message and cause upward.
 */
package br.com.ixvatia.lexw.importacaosini.model.exception;

public class ExclusaoNaoPermitadaException extends ImportacaoSiniException {

	private static final long serialVersionUID = 1728886824389148776L;
	
	public ExclusaoNaoPermitadaException() {
		super();
	}

	public ExclusaoNaoPermitadaException(Exception exception) {
		super(exception);
	}

	public ExclusaoNaoPermitadaException(String menssagem, Throwable cause) {
		super(menssagem, cause);
	}
	
	public ExclusaoNaoPermitadaException(String menssagem) {
		super(menssagem);
	}
}
