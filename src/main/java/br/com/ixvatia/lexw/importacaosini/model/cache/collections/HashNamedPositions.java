/*
 * Maps each name in an array to its index once, at construction, so getPosition answers with a
 * hash lookup and returns -1 for unknown names.
 */
package br.com.ixvatia.lexw.importacaosini.model.cache.collections;

import java.util.HashMap;
import java.util.Map;

class HashNamedPositions implements NamedPositions {
	private final Map map = new HashMap();

	public HashNamedPositions(final Object[] names) {
		// A repeated name keeps its last index because put overwrites, e.g. {a, b, a} gives a=2.
		for (int i = 0; i < names.length; i++)
			map.put(names[i], new Integer(i));
	}

	public int getPosition(final Object name) {
		final Object result = this.map.get(name);
		int posRet = -1;
		
		 if (result!=null)
		 	posRet = ((Integer) result).intValue();

		return posRet;
	}
}
