/*
 * Stand-in for the maker's CICS Transaction Gateway wrapper, interface
 * br.com.ixvatia.bsad.component.ctggateway.CTGProgram (the framework can't be had):
 * a CICS program called by ECI with a commarea.
 */
package br.com.ixvatia.bsad.component.ctggateway;

import br.com.ixvatia.bsad.exception.IntegrationException;

public interface CTGProgram {

    InputSet getInputSet();

    ResultSet execute() throws IntegrationException;

    String getPgmName();
}
