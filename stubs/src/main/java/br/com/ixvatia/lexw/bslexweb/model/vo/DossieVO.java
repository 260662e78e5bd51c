/*
 * Stand-in for the BsLexWeb application's DossieVO (that application's API can't be had): the
 * dossier an e-mail is about.
 */
package br.com.ixvatia.lexw.bslexweb.model.vo;

import java.io.Serializable;

public class DossieVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String idDossie;

    private DepartamentoVO departamento;

    private String natureza;

    private RamoVO ramo;

    public DossieVO() {
    }

    public DossieVO(String idDossie) {
        this.idDossie = idDossie;
    }

    public void setIdDossie(String idDossie) {
        this.idDossie = idDossie;
    }

    public void setDepartamento(DepartamentoVO departamento) {
        this.departamento = departamento;
    }

    public void setNatureza(String natureza) {
        this.natureza = natureza;
    }

    public void setRamo(RamoVO ramo) {
        this.ramo = ramo;
    }
}
