/*
 * Resolves template keys by reading bean properties with PropertyUtils and writes values back
 * through put. Any property failure becomes an IllegalArgumentException, which Template.get
 * rethrows or answers from the alternate template.
 */
package br.com.ixvatia.lexw.importacaosini.model.cache.string.template;

import org.apache.commons.beanutils.PropertyUtils;

public class BeanTemplate extends Template {

    private final Object bean;

    BeanTemplate(Object beanNovo) {
        bean = beanNovo;
    }

    @Override
    public final Object put(String key, Object val) {
        try {
            PropertyUtils.setProperty(bean, key, val);
            // Returns null because the property's earlier value is never read.
            return null;
        } catch (Exception e) {
        	throw new IllegalArgumentException(e);
        }
    }

    @Override
    protected final Object internalGet(String key) {
        try {
            return PropertyUtils.getProperty(bean, key);
        } catch (Exception e) {
        	throw new IllegalArgumentException(e);
        }
    }

    @Override
    public final String toString() {
        return bean.toString();
    }
}
