package br.com.ixvatia.lexw.importacaosini.model.util;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.beanutils.BeanComparator;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MultiHashMap;
import org.apache.log4j.Logger;

/**
 * Classe de utilidades para serem usadas nas collections
 */
public class UtilsCollection {
	
	private static final Logger LOGGER = Logger.getLogger(UtilsCollection.class);
	
	private UtilsCollection() {
		
	}

	/**
	 * remove itens de uma coleção
	 * 
	 * @param <T>
	 * @param lista1
	 * @param lista2
	 * @param propriedade
	 * @return Collection<T>
	 */
	public static <T> Collection<T> removerItensDaLista(
			Collection<T> lista1, Collection<T> lista2, String propriedade) {

		// Keeps the lista1 items whose property value does not occur in lista2. Items sharing a
		// key collapse to the last one and order is not kept. A null lista2 returns lista1 itself.
		if (lista1 == null || lista2 == null) {
			if (lista1 == null) {
				return new ArrayList<T>();
			}
			return lista1;
		}

		Map<Object, T> mapa = listaParaMap(lista1, propriedade);
		Set<Object> itensParaRemover = listaParaMap(lista2, propriedade)
				.keySet();

		Iterator<Object> itItem = itensParaRemover.iterator();
		
		while (itItem.hasNext()) {
			mapa.remove(itItem.next());
		}

		return new ArrayList<T>(mapa.values());
	}

	/**
	 * Remove itens diferentes da lista passada
	 * 
	 * @param <T>
	 * @param lista1
	 * @param lista2
	 * @param propriedade
	 * @return collection
	 */
	public static <T> Collection<T> removerItensDiferentesDaLista(
			Collection<T> lista1, Collection<T> lista2, String propriedade){
		
		// With one list null, the other is returned unfiltered.
		if (lista1 == null && lista2 == null) {
			return new ArrayList<T>();
		} else if(lista1 == null) {
			return lista2;
		} else if(lista2 == null) {
			return lista1;
		}

		Map<Object, T> mapa1 = listaParaMap(lista1, propriedade);
		Map<Object, T> mapa2 = listaParaMap(lista2, propriedade);
		
		// The disjunction holds the keys found in only one map; removing them leaves the common
		// keys. Keys {1,2,3} and {2,3,4} yield the lista1 items with keys 2 and 3.
		Collection<Object> itensParaRemover = CollectionUtils.disjunction(
				mapa1.keySet(), mapa2.keySet());

		Iterator<Object> itItem = itensParaRemover.iterator();

		while (itItem.hasNext()) {
			mapa1.remove(itItem.next());
		}

		return new ArrayList<T>(mapa1.values());
	}

	/**
	 * Converte uma lista para um map baseado em uma propriedade da lista
	 * 
	 * @param <T>
	 * @param <C>
	 * @param lista
	 * @param propriedade
	 * @return
	 */
	public static <C, T> Map<C, T> listaParaMap(Collection<T> lista,
			String propriedade) {

		// A later bean with the same property value replaces the earlier one. lista must not be
		// null.
		Map<C, T> mapa = new HashMap<C, T>();

		try {
			Iterator<T> itBean = lista.iterator();
			while (itBean.hasNext()) {
				T bean = itBean.next();
				mapa.put((C) PropertyUtils.getProperty(bean, propriedade), bean);
			}
		} catch (IllegalAccessException e) {
			LOGGER.fatal("listaParaMap IllegalAccessException", e);
			throw new IllegalArgumentException(e);
		} catch (InvocationTargetException e) {
			LOGGER.fatal("listaParaMap InvocationTargetException", e);
			throw new IllegalArgumentException(e);
		} catch (NoSuchMethodException e) {
			LOGGER.fatal("listaParaMap NoSuchMethodException", e);
			throw new IllegalArgumentException(e);
		}

		return mapa;
	}

	/**
	 * Converte uma lista para uma multimap baseada em uma propriedade da lista
	 * 
	 * @param lista
	 * @param propriedade
	 * @return
	 */
	public static <C> Map<C, Object> listaParaMultiMap(Collection lista,
			String propriedade) {
		// MultiHashMap keeps every bean under its key, so get returns a collection of beans rather
		// than one bean.
		Map<C, Object> mapa = new MultiHashMap();

		try {
			Iterator itBean = lista.iterator();

			while (itBean.hasNext()) {
				Object bean = itBean.next();
				mapa.put((C) PropertyUtils.getProperty(bean, propriedade), bean);
			}
		} catch (IllegalAccessException e) {
			LOGGER.fatal("listaParaMultiMap IllegalAccessException", e);
			throw new IllegalArgumentException(e);
		} catch (InvocationTargetException e) {
			LOGGER.fatal("listaParaMultiMap InvocationTargetException", e);
			throw new IllegalArgumentException(e);
		} catch (NoSuchMethodException e) {
			LOGGER.fatal("listaParaMultiMap NoSuchMethodException", e);
			throw new IllegalArgumentException(e);
		}

		return mapa;
	}

	/**
	 * Lista uma propriedade Long de uma bean
	 * 
	 * @param <T>
	 * @param colecao
	 * @param propriedade
	 * @return
	 */
	public static <T> List<Long> listarPropriedadeLong(Collection<T> colecao,
			String propriedade) {
		List<Long> lista = new ArrayList<Long>();

		try {
			Iterator<T> itBean = colecao.iterator();
			while (itBean.hasNext()) {
				T bean = itBean.next();
				// A property that is not a Long throws ClassCastException; reflection failures
				// become IllegalArgumentException.
				lista.add((Long) PropertyUtils.getProperty(bean, propriedade));
			}
		} catch (IllegalAccessException e) {
			LOGGER.fatal("listarPropriedadeLong IllegalAccessException", e);
			throw new IllegalArgumentException(e);
		} catch (InvocationTargetException e) {
			LOGGER.fatal("listarPropriedadeLong InvocationTargetException", e);
			throw new IllegalArgumentException(e);
		} catch (NoSuchMethodException e) {
			LOGGER.fatal("listarPropriedadeLong NoSuchMethodException", e);
			throw new IllegalArgumentException(e);
		}
		return lista;
	}

	/**
	 * Lista uma propriedade String de uma bean
	 * 
	 * @param colecao
	 * @param propriedade
	 * @return
	 */
	public static <T> List<String> listarPropriedadeString(Collection<T> colecao,
			String propriedade) {

		List<String> lista = new ArrayList<String>();

		try {
			Iterator<T> itBean = colecao.iterator();
			while (itBean.hasNext()) {
				T bean = itBean.next();
				lista.add((String) PropertyUtils.getProperty(bean, propriedade));
			}
		} catch (IllegalAccessException e) {
			LOGGER.fatal("listarPropriedadeString IllegalAccessException", e);
			throw new IllegalArgumentException(e);
		} catch (InvocationTargetException e) {
			LOGGER.fatal("listarPropriedadeString InvocationTargetException", e);
			throw new IllegalArgumentException(e);
		} catch (NoSuchMethodException e) {
			LOGGER.fatal("listarPropriedadeString NoSuchMethodException", e);
			throw new IllegalArgumentException(e);
		}

		return lista;
	}

	/**
	 * Verifica se uma lista e vazia
	 * 
	 * @param <T>
	 * @param lista
	 * @return
	 */
	public static <T> boolean isEmpty(Collection<T> lista) {
		// Null counts as empty.
		if (lista == null || lista.isEmpty()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * ordena uma lista de uma bean
	 * 
	 * @param lista
	 * @param propriedade
	 */
	public static void ordenarLista(List lista, String propriedade) {
		if (isEmpty(lista)) {
			return;
		} else {
			// Sorts in place by the named bean property; a null or empty list is left untouched.
			Collections.sort(lista, new BeanComparator(propriedade));
		}
	}

}
