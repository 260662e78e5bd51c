package br.com.ixvatia.lexw.importacaosini.model.cache.string.template;

import br.com.ixvatia.lexw.importacaosini.model.cache.collections.SoftHashMap1Dot4;

import java.sql.ResultSet;
import java.util.List;
import java.util.Map;

/**
 * Uma fábrica para criação de templates para um object qualquer.
 *
 */
public class TemplateFactory {

    private TemplateFactory() {
    }

    /**
     * Obtém uma instância de template.
     *
     * @return Templates.
     */
    public static Template getInstance() {
        return new MapTemplate();
    }

    /**
     * Obtém uma instância de template e os templates alternativos.
     *
     * @param params template principal.
     * @param alternateParams template alternativo.
     * @return Instância de Template e os templates alternativos.
     */
    public static Template getInstance(Object params, Object alternateParams) {
        return getInstance(params).withAlternate(getInstance(alternateParams));
    }

    /**
     * Obtém uma instância de template.
     *
     * @param params Objeto para a criação do template.
     * @return Instância do tipo Template.
     */
    public static Template getInstance(Object params) {
        Template templt;
        if (params == null) {
            templt = getInstance();
        } else if (params instanceof Map) {
            templt = getInstance((Map)params);
        } else if (params instanceof Object[]) {
            templt = getInstance((Object[])params);
        } else if (params instanceof List) {
            templt = getInstance((List)params);
        } else if (params instanceof Template) {
            templt = (Template)params;
        } else {
            templt = getBeanInstance(params);
        }
        return templt;
    }

    /**
     * Obtém uma instância de template baseado em um mapa.
     *
     * @param map Mapa.
     * @return Instância do tipo MapTemplate.
     */
    public static Template getInstance(Map map) {
        return new MapTemplate(map);
    }

    /**
     * Obtém uma instância de template baseado em um array de objeto.
     *
     * @param params Array de objeto.
     * @return Instância do tipo ArrayTemplate.
     */
    public static Template getInstance(Object[] params) {
        return new ArrayTemplate(params);
    }

    /**
     * Obtém uma instância de template baseado em uma lista.
     *
     * @param params Lista.
     * @return Instância do tipo ListTemplate.
     */
    public static Template getInstance(List params) {
        return new ListTemplate(params);
    }

    private static Map resultSetTemplates = new SoftHashMap1Dot4();

    /**
     * Obtém uma instância de template baseado em um ResultSet, reaproveitando a já criada para o mesmo ResultSet.
     *
     * @param rs ResultSet.
     * @return Instância do tipo ResultSetTemplate.
     */
    public static synchronized ResultSetTemplate getInstance(ResultSet rs) {
        Object result = resultSetTemplates.get(rs);

        if (result == null) {
            result = new ResultSetTemplate(rs);
            resultSetTemplates.put(rs, result);
        }

        return (ResultSetTemplate)result;
    }

    /**
     * Obtém uma instância de template baseado em bean.
     *
     * @param params Bean.
     * @return Instância do tipo BeanTemplate.
     */
    public static Template getBeanInstance(Object params) {
        return new BeanTemplate(params);
    }
}
