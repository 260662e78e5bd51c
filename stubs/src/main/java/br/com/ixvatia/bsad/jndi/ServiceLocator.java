/*
 * Stand-in for the maker's framework class br.com.ixvatia.bsad.jndi.ServiceLocator
 * (the framework can't be had): looks homes and environment entries up in the default InitialContext.
 */
package br.com.ixvatia.bsad.jndi;

import javax.naming.InitialContext;
import javax.naming.NamingException;

public class ServiceLocator {

    private Object lookup(String jndiName) throws ServiceLocatorException {
        try {
            return new InitialContext().lookup(jndiName);
        } catch (NamingException e) {
            throw new ServiceLocatorException("Nome JNDI nao encontrado: " + jndiName, e);
        }
    }

    public Object getLocalHome(String jndiName) throws ServiceLocatorException {
        return lookup(jndiName);
    }

    public Object getRemoteHome(String jndiName, Class<?> homeClass) throws ServiceLocatorException {
        Object home = lookup(jndiName);
        if (!homeClass.isInstance(home)) {
            throw new ServiceLocatorException(jndiName + " nao e um " + homeClass.getName(), new ClassCastException());
        }
        return home;
    }

    public String getString(String jndiName) throws ServiceLocatorException {
        return (String) lookup(jndiName);
    }
}
