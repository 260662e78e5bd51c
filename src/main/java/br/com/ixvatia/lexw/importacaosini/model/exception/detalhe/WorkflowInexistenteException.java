package br.com.ixvatia.lexw.importacaosini.model.exception.detalhe;

/**
 * <b>Exceção para o processamento da importação, caso o detalhe possua o número
 * do workflow inexistente.</b>
 * <p>
 * O dossiê não é processado e gerado um log de erro.
 */
public class WorkflowInexistenteException extends DetalheInvalidoException {

	private static final long serialVersionUID = 1L;

	/**
	 * Subtype of DetalheInvalidoException, so the generic detail handler also catches a dossier
	 * whose workflow number is missing.
	 */
	public WorkflowInexistenteException() {
	}

	public WorkflowInexistenteException(String message) {
		super(message);
	}

	public WorkflowInexistenteException(Throwable cause) {
		super(cause);
	}

	public WorkflowInexistenteException(String message, Throwable cause) {
		super(message, cause);
	}
}
