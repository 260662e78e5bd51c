package br.com.ixvatia.lexw.importacaosini.model.cache.string.template;

import br.com.ixvatia.lexw.importacaosini.model.cache.string.StringJoinerKit;

import java.sql.ResultSet;

public class ResultSetTemplate extends Template {

    /**
     * Objeto de origem que possui dos valores para o preenchimento do SQL.
     */
    private ResultSet params;

    /**
     * Construtor que recebe o objeto que possui dos valores para o preenchimento do SQL.
     * 
     * @param paramsNovo Objeto de origem.
     */
    ResultSetTemplate(ResultSet paramsNovo) {
        params = paramsNovo;
    }

    @Override
    protected final Object internalGet(String key) {
        try {
            return params.getObject(key);
        } catch (Exception e) {
            throw new IllegalArgumentException("Error getting property " + key, e);
        }
    }

    @Override
    public final String toString() {
        return StringJoinerKit.toString(params);
    }
}
