package br.com.ixvatia.lexw.importacaosini.model.exception.detalhe;

/**
 * <b>Exceção para o processamento da importação, caso o detalhe possua o número
 * do dossiê inexistente</b>
 */
public class DossieInexistenteException extends DetalheInvalidoException {

	private static final long serialVersionUID = 1L;

	/**
	 * Caught through DetalheInvalidoException like the other detail errors; message and cause go
	 * unchanged to the parent.
	 */
	public DossieInexistenteException() {
	}

	public DossieInexistenteException(String message) {
		super(message);
	}

	public DossieInexistenteException(Throwable cause) {
		super(cause);
	}

	public DossieInexistenteException(String message, Throwable cause) {
		super(message, cause);
	}
}
