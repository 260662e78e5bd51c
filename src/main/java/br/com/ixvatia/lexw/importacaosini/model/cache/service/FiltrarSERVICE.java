package br.com.ixvatia.lexw.importacaosini.model.cache.service;

import java.util.Collection;

/**
 * Classe que filtra as informações retornadas do Host.
 */
public interface FiltrarSERVICE {

    /**
     * Filtra os objetos vindos do host conforme os critérios passados.
     * @param todos todos os objetos vindos do host.
     * @param criterios os critérios que serão aplicados para filtrar os objetos.
     * @return coleção de objetos filtrados a partir dos critérios. 
     */
    @SuppressWarnings("unchecked")
    Collection filtrarElementos(Collection todos, Collection criterios);
}
