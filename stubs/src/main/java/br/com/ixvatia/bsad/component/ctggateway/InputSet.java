/*
 * Stand-in for the maker's CICS Transaction Gateway wrapper, class
 * br.com.ixvatia.bsad.component.ctggateway.InputSet (the framework can't be had):
 * the values of the input commarea fields of one program instance; they stay set between calls.
 */
package br.com.ixvatia.bsad.component.ctggateway;

import java.util.HashMap;
import java.util.Map;

public class InputSet {

    private final CommonAreaMetaData layout;

    private final Map<String, Object> valores = new HashMap<String, Object>();

    InputSet(CommonAreaMetaData layout) {
        this.layout = layout;
    }

    public void setString(String campo, String valor) {
        layout.indice(campo);
        valores.put(campo, valor);
    }

    public void setLong(String campo, long valor) {
        layout.indice(campo);
        valores.put(campo, Long.valueOf(valor));
    }

    Object getValor(String campo) {
        return valores.get(campo);
    }
}
