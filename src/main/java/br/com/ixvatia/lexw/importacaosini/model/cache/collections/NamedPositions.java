package br.com.ixvatia.lexw.importacaosini.model.cache.collections;

/**
 * Resolves a name to a position; each implementation decides what an unknown name gives.
 */
public interface NamedPositions {

	/**
	 * Obtém a posição associada a um dado nome.
	 * 
	 * @param name
	 *            Nome associado à posição procurada
	 * @return Posição associada ao nome
	 */
	int getPosition(final Object name);
	
}
