/*
 * Stand-in for the maker's CICS Transaction Gateway wrapper, class
 * br.com.ixvatia.bsad.component.ctggateway.field.IndexedFieldType (the framework can't be had):
 * an OCCURS group, a layout repeated a fixed number of times.
 */
package br.com.ixvatia.bsad.component.ctggateway.field;

import br.com.ixvatia.bsad.component.ctggateway.CommonAreaMetaData;

public class IndexedFieldType extends FieldType {

    private final int ocorrencias;

    private final CommonAreaMetaData ocorrencia;

    public IndexedFieldType(String nome, int ocorrencias, CommonAreaMetaData ocorrencia) {
        super(nome, ocorrencias * ocorrencia.getTamanho());
        this.ocorrencias = ocorrencias;
        this.ocorrencia = ocorrencia;
    }

    public int getOcorrencias() {
        return ocorrencias;
    }

    /** Layout of one occurrence. */
    public CommonAreaMetaData getOcorrencia() {
        return ocorrencia;
    }
}
