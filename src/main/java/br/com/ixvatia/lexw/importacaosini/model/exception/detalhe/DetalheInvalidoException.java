/*
 * Common parent of the per-detail import errors, such as duplicate or missing claim key, missing
 * dossier or workflow, or closed workflow; each constructor only forwards to
 * ImportacaoSiniException.
 */
package br.com.ixvatia.lexw.importacaosini.model.exception.detalhe;

import br.com.ixvatia.lexw.importacaosini.model.exception.ImportacaoSiniException;

/**
 * <b>Classe pai para as exceções de erro do processamento da importação.</b>
 */
public class DetalheInvalidoException extends ImportacaoSiniException {

	private static final long serialVersionUID = 1L;

	public DetalheInvalidoException() {
	}

	public DetalheInvalidoException(String message) {
		super(message);
	}

	public DetalheInvalidoException(Throwable cause) {
		super(cause);
	}

	public DetalheInvalidoException(String message, Throwable cause) {
		super(message, cause);
	}
}
