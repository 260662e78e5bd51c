package br.com.ixvatia.lexw.importacaosini.model.cache.collections.commons;

import br.com.ixvatia.lexw.importacaosini.model.util.LoggerUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.beanutils.BeanComparator;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MultiHashMap;
import org.apache.commons.lang.StringUtils;

/**
 * Classe para manipulação de collections.
 */
public class UtilsCollection {
    private UtilsCollection() {
    }

    /**
     * remove lista2 itens da lista1 comparado pela propriedade propriedade.
     *
     * @param lista1      lista 1
     * @param lista2      lista 2
     * @param propriedade propriedade para comparacao
     * @return nova lsita com os itens removidos.
     */
    public static <T> Collection<T> removerItensDaLista(Collection<T> lista1,
                                                        Collection<T> lista2,
                                                        String propriedade) {
        if (lista1 != null && lista2 != null) {
            // Items are keyed by the property value. When items share a value, only the last one
            // survives, and the result follows HashMap order, not input order.
            Map<Object, T> mapa = listaParaMap(lista1, propriedade);
            Set<Object> itensParaRemover = listaParaMap(lista2, propriedade).keySet();
            Iterator itItem = itensParaRemover.iterator();
            while (itItem.hasNext()) {
                mapa.remove(itItem.next());
            }
            return new ArrayList(mapa.values());
        } else {
            // A null lista2 returns lista1 itself, not a copy.
            if (lista1 == null)
                return new ArrayList<T>();
            else
                return lista1;
        }
    }

    /**
     * mantem em lista1 apenas os itens presentes tambem em lista2, comparado pela propriedade propriedade.
     *
     * @param lista1      lista 1
     * @param lista2      lista 2
     * @param propriedade propriedade para comparacao
     * @return nova lista com os itens comuns.
     */
    public static <T> Collection<T> removerItensDiferentesDaLista(Collection<T> lista1,
                                                                  Collection<T> lista2,
                                                                  String propriedade) {
        // When only one list is null, the other is returned as is. Both null gives a new empty
        // list.
        if (lista1 == null && lista2 == null) {
            return new ArrayList<T>();
        } else {
            if (lista1 == null) {
                return lista2;
            } else {
                if (lista2 == null) {
                    return lista1;
                }
            }
            Map<Object, T> mapa1 = listaParaMap(lista1, propriedade);
            Map<Object, T> mapa2 = listaParaMap(lista2, propriedade);
            // The disjunction holds keys found in exactly one map. Removing them leaves only the
            // common keys, carrying lista1's items. For example, {1,2,3} and {2,3,4} give {1,4},
            // and mapa1 keeps 2 and 3.
            Collection itensParaRemover = CollectionUtils.disjunction(mapa1.keySet(), mapa2.keySet());
            Iterator itItem = itensParaRemover.iterator();
            while (itItem.hasNext()) {
                mapa1.remove(itItem.next());
            }
            return new ArrayList(mapa1.values());
        }
    }

    /**
     * Cria um mapa a partir de uma lista, onde o valor da chave será o resultado da propriedade propriedades para cada item.
     *
     * @param lista       lista para ser convertida
     * @param propriedade propriedade a ser usada como chave do mapa.
     * @return mapa
     */
    public static <C, T> Map<C, T> listaParaMap(Collection<T> lista, String propriedade) {
        // A null property value becomes a null key. For duplicate values the last item wins.
        Map<C, T> mapa = new HashMap<C, T>();
        try {
            final Iterator<T> itBean = lista.iterator();
            while (itBean.hasNext()) {
                T bean = itBean.next();
                mapa.put((C) PropertyUtils.getProperty(bean, propriedade), bean);
            }
            return mapa;
        } catch (Exception e) {
            // Any failure, including a null lista or a missing property, is logged and rethrown as
            // IllegalArgumentException.
            LoggerUtil.fatal("Erro ao listaParaMap", e);
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Cria um mapa a partir de uma lista, onde o valor da chave será o resultado da propriedade propriedades para cada item.
     *
     * @param lista             lista para ser convertida
     * @param propriedadeKey    propriedade a ser usada como chave do mapa.
     * @param propriedadeValues propriedade a ser usada como valor do mapa.
     * @return mapa
     */
    public static <C, T, V> Map<C, Collection<V>> listaParaMapLista(Collection<T> lista, String propriedadeKey, String propriedadeValues) {
        Map<C, Collection<V>> mapa = new HashMap<C, Collection<V>>();
        try {
            final Iterator<T> itBean = lista.iterator();
            while (itBean.hasNext()) {
                T bean = itBean.next();
                // Values are kept per key in input order, and null keys and null values are
                // allowed.
                C c = (C) PropertyUtils.getProperty(bean, propriedadeKey);
                Collection<V> collection = mapa.get(c);
                if (collection == null) {
                    collection = new ArrayList<V>();
                    mapa.put(c, collection);
                }
                collection.add((V) PropertyUtils.getProperty(bean, propriedadeValues));
            }
            return mapa;
        } catch (Exception e) {
            LoggerUtil.fatal("Erro ao listaParaMapLista", e);
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Cria um mapa a partir de uma lista, onde o valor da chave será o resultado da propriedade propriedades para cada item.
     *
     * @param lista       lista para ser convertida
     * @param propriedade propriedade a ser usada como chave do mapa.
     * @return mapa
     */
    public static <C> Map<C, Object> listaParaMultiMap(Collection lista, String propriedade) {
        // MultiHashMap.put adds to a per-key collection, so get returns a Collection of beans, not
        // a single bean.
        Map<C, Object> mapa = new MultiHashMap();
        try {
            final Iterator itBean = lista.iterator();
            while (itBean.hasNext()) {
                Object bean = itBean.next();
                mapa.put((C) PropertyUtils.getProperty(bean, propriedade), bean);
            }
            return mapa;
        } catch (Exception e) {
            LoggerUtil.fatal("Erro ao listaParaMultiMap", e);
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Lista o valor da propriedade de cada item da colecao.
     *
     * @param colecao     colecao de beans
     * @param propriedade propriedade a ser lida
     * @return lista com os valores da propriedade
     */
    public static <T> List<T> listarPropriedade(Collection<? extends Object> colecao, String propriedade) {
        // Only the three reflection exceptions are wrapped. A NullPointerException from a null
        // colecao or a null bean propagates unchanged.
        List<T> lista = new ArrayList<T>();
        try {
            final Iterator itBean = colecao.iterator();
            while (itBean.hasNext()) {
                Object bean = itBean.next();
                lista.add((T) PropertyUtils.getProperty(bean, propriedade));
            }
            return lista;
        } catch (IllegalAccessException e) {
            LoggerUtil.fatal("Erro ao listaParaMultiMap", e);
            throw new IllegalArgumentException(e);
        } catch (InvocationTargetException e) {
            LoggerUtil.fatal("Erro ao listaParaMultiMap", e);
            throw new IllegalArgumentException(e);
        } catch (NoSuchMethodException e) {
            LoggerUtil.fatal("Erro ao listaParaMultiMap", e);
            throw new IllegalArgumentException(e);
        }
    }

    public static <T extends Comparable<T>> List<T> getSortedUniqueList(List<T> list) {
        // Duplicates are removed by equals/hashCode, then sorted by compareTo. A null list throws
        // NullPointerException here.
        Set<T> set = new HashSet<T>(list);
        ArrayList<T> listUnique = new ArrayList<T>(set);
        Collections.sort(listUnique);
        return listUnique;
    }

    /**
     * Lista o valor String da propriedade de cada item da colecao.
     *
     * @param colecao     colecao de beans
     * @param propriedade propriedade a ser lida
     * @return lista com os valores da propriedade
     */
    public static <T> List<String> listarPropriedadeString(Collection<T> colecao, String propriedade) {
        List<String> lista = new ArrayList<String>();
        try {
            final Iterator<T> itBean = colecao.iterator();
            while (itBean.hasNext()) {
                T bean = itBean.next();
                // A property that is not a String fails the cast. That failure is caught and
                // rethrown as IllegalArgumentException; a null value is added as null.
                lista.add((String) PropertyUtils.getProperty(bean, propriedade));
            }
            return lista;
        } catch (Exception e) {
            LoggerUtil.fatal("Erro ao listarPropriedadeString", e);
            throw new IllegalArgumentException(e);
        }
    }

    public static boolean isEmpty(Collection lista) {
        // null counts as empty.
        return (lista == null || lista.isEmpty());
    }

    public static void ordenarLista(List lista, String propriedade) {
        if (isEmpty(lista)) {
            return;
        }

        // Sorts in place by the property's natural ordering. Null or empty lists are left
        // untouched.
        Collections.sort(lista, new BeanComparator(propriedade));
    }

    public static <T> T obterItemFromCollection(Collection<T> collection, Object valorPropriedade, String propriedade) {
        // No lookup is done for a blank property name or a null value. Otherwise the first match
        // in iteration order is returned, and items whose property is null never match.
        if (isEmpty(collection) || valorPropriedade == null || StringUtils.isBlank(propriedade)) {
            return null;
        }

        try {
            for (T bean : collection) {
                if (valorPropriedade.equals(PropertyUtils.getProperty(bean, propriedade))) {
                    return bean;
                }
            }
        } catch (Exception e) {
            LoggerUtil.fatal("Erro ao obterItemFromCollection", e);
            throw new IllegalArgumentException(e);
        }

        return null;
    }
}
