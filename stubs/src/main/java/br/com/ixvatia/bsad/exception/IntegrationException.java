/*
 * Stand-in for the maker's framework class br.com.ixvatia.bsad.exception.IntegrationException
 * (the framework can't be had): the checked application exception of the integration layer.
 */
package br.com.ixvatia.bsad.exception;

public class IntegrationException extends Exception {

    private static final long serialVersionUID = 1L;

    public IntegrationException(String message) {
        super(message);
    }

    public IntegrationException(Throwable cause) {
        super(cause);
    }

    public IntegrationException(String message, Throwable cause) {
        super(message, cause);
    }
}
