package br.com.ixvatia.lexw.importacaosini.model.util;

/**
 * Genérico {@link Throwable}.
 * 
 * 
 */
public class GenericoThrowable extends Throwable {

	/** Número de serial padrão. */
	private static final long serialVersionUID = 1;
}
