package br.com.ixvatia.lexw.importacaosini.model.exception.detalhe;

/**
 * <b>Exceção para o processamento da importação, caso o detalhe possua uma
 * chave de sinistro duplicada.</b>
 */
public class ChaveSinistroDuplicadaException extends DetalheInvalidoException {

	/**
	 * Fixed version id, so serialized instances stay compatible; changing it breaks reading
	 * instances written with the old value.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Subtype of DetalheInvalidoException, so a handler that catches that parent also catches this
	 * duplicate-key case.
	 */
	public ChaveSinistroDuplicadaException() {
	}

	public ChaveSinistroDuplicadaException(String message) {
		super(message);
	}

	public ChaveSinistroDuplicadaException(Throwable cause) {
		super(cause);
	}

	public ChaveSinistroDuplicadaException(String message, Throwable cause) {
		super(message, cause);
	}
}
