package br.com.ixvatia.lexw.importacaosini.model.exception.detalhe;

/**
 * <b>Exceção para o processamento da importação, caso o detalhe possua uma
 * chave inexistente</b>
 */
public class ChaveSinistroInexistenteException extends DetalheInvalidoException {

	/**
	 * Fixed version id, so serialized instances stay compatible; changing it breaks reading
	 * instances written with the old value.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Subtype of DetalheInvalidoException, so a handler catching that parent also catches this
	 * missing-key case.
	 */
	public ChaveSinistroInexistenteException() {
	}

	public ChaveSinistroInexistenteException(String message) {
		super(message);
	}

	public ChaveSinistroInexistenteException(Throwable cause) {
		super(cause);
	}

	public ChaveSinistroInexistenteException(String message, Throwable cause) {
		super(message, cause);
	}
}
