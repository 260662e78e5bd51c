package br.com.ixvatia.lexw.importacaosini.model.cache.collections;

import java.util.Collection;

/**
 * Paginated Collection </p> Denota uma Collection páginada.
 * 
 */

public interface PaginatedCollection extends Collection {

	/**
	 * @return Collection paginada.
	 */
	Collection getCollection();
	
	/**
	 * @return Número total de elementos.
	 */
	int getFullSize();
	
	/**
	 * @return Número de elementos por página.
	 */
	int getElementsPerPage();
	
	/**
	 * @return Página atual.
	 */
	int getCurrentPageNumber();
	
	/**
	 * @return Coluna de ordenação.
	 */
	String getSortOrder();
	
	/**
	 * @return true, se a ordenação é ascendente.
	 */
	boolean isAscending();
	
}
