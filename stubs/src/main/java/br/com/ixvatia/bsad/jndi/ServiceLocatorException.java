/*
 * Stand-in for the maker's framework class br.com.ixvatia.bsad.jndi.ServiceLocatorException
 * (the framework can't be had): a failed JNDI look-up.
 */
package br.com.ixvatia.bsad.jndi;

public class ServiceLocatorException extends Exception {

    private static final long serialVersionUID = 1L;

    public ServiceLocatorException(String message, Throwable cause) {
        super(message, cause);
    }
}
