/*
 * Stand-in for the maker's CICS Transaction Gateway wrapper, class
 * br.com.ixvatia.bsad.component.ctggateway.ResultSet (the framework can't be had):
 * reads the fields of a returned commarea by name; over an OCCURS group it is a cursor that
 * starts before the first occurrence.
 */
package br.com.ixvatia.bsad.component.ctggateway;

import br.com.ixvatia.bsad.component.ctggateway.field.FieldType;
import br.com.ixvatia.bsad.component.ctggateway.field.IndexedFieldType;

import org.apache.commons.lang.StringUtils;

public class ResultSet {

    private final String area;

    private final CommonAreaMetaData layout;

    /** Start of each row (one for the whole commarea, one per occurrence for a group). */
    private final int[] inicios;

    private int atual;

    ResultSet(String area, CommonAreaMetaData layout, int[] inicios, int atual) {
        this.area = area;
        this.layout = layout;
        this.inicios = inicios;
        this.atual = atual;
    }

    /** The field right-trimmed, never null. */
    public String getString(String campo) {
        return StringUtils.stripEnd(valor(campo), " ");
    }

    /** The numeric field, 0 when blank. */
    public long getLong(String campo) {
        Long valor = getLongObject(campo);
        return valor == null ? 0L : valor.longValue();
    }

    /** The numeric field, null when blank. */
    public Long getLongObject(String campo) {
        String valor = valor(campo).trim();
        return valor.length() == 0 ? null : Long.valueOf(valor);
    }

    public int getInteger(String campo) {
        return (int) getLong(campo);
    }

    /** Cursor over the occurrences of an OCCURS group of the current row. */
    public ResultSet getIndexed(String campo) {
        int indice = layout.indice(campo);
        IndexedFieldType grupo = (IndexedFieldType) layout.getCampos()[indice];
        int[] ocorrencias = new int[grupo.getOcorrencias()];
        for (int i = 0; i < ocorrencias.length; i++) {
            ocorrencias[i] = inicios[atual] + layout.getPosicao(indice) + i * grupo.getOcorrencia().getTamanho();
        }
        return new ResultSet(area, grupo.getOcorrencia(), ocorrencias, -1);
    }

    public boolean next() {
        if (atual + 1 < inicios.length) {
            atual++;
            return true;
        }
        return false;
    }

    private String valor(String campo) {
        int indice = layout.indice(campo);
        FieldType field = layout.getCampos()[indice];
        int inicio = inicios[atual] + layout.getPosicao(indice);
        return area.substring(inicio, inicio + field.getTamanho());
    }
}
