package br.com.ixvatia.lexw.importacaosini.model.cache.collections;

import java.util.Comparator;
import java.util.Map;

/**
 * Comparator para Maps com key s-reservada comparable. Nulls NÃO são bem
 * tolerados.
 * 
 */

public final class MapKeyComparator implements Comparator {

	private Object idKey;
	
    /**
     * setIdKey must be called first. o1's value under idKey must be a non-null Comparable; o2's
     * value is passed to its compareTo as is.
     */
    public int compare(final Object o1, final Object o2) {
        return ((Comparable)((Map)o1).get(this.idKey)).compareTo(((Map)o2).get(this.idKey));
    }

	/**
	 * Altera a chave do Map usada para comparação.
	 * 
	 * @param idKeyNovo
	 *            Nova chave para comparação
	 */
	public void setIdKey(final Object idKeyNovo) {
		this.idKey = idKeyNovo;
	}

}
