package br.com.ixvatia.lexw.importacaosini.model.exception.detalhe;

/**
 * <b>Exceção para o processamento da importação, caso o detalhe possua o dossiê
 * com o workflow baixado.</b>
 * <p>
 * O dossiê não é processado e gerado um log de erro.
 */
public class WorkflowBaixadoException extends DetalheInvalidoException {

	private static final long serialVersionUID = 1L;

	/**
	 * Subtype of DetalheInvalidoException, so the generic detail handler also catches a dossier
	 * whose workflow is already closed.
	 */
	public WorkflowBaixadoException() {
	}

	public WorkflowBaixadoException(String message) {
		super(message);
	}

	public WorkflowBaixadoException(Throwable cause) {
		super(cause);
	}

	public WorkflowBaixadoException(String message, Throwable cause) {
		super(message, cause);
	}
}
