/*
 * Checked exception under ImportacaoSiniException, so base-type handlers catch it too; each
 * constructor only hands its message and cause to the superclass.
 */
package br.com.ixvatia.lexw.importacaosini.model.exception;

public class ArquivoNaoCriadoException extends ImportacaoSiniException {

	private static final long serialVersionUID = 2510839597004794180L;
	
	public ArquivoNaoCriadoException() {
		super();
	}

	public ArquivoNaoCriadoException(Exception exception) {
		super(exception);
	}

	public ArquivoNaoCriadoException(String menssagem, Throwable cause) {
		super(menssagem, cause);
	}
	
	public ArquivoNaoCriadoException(String menssagem) {
		super(menssagem);
	}
}
