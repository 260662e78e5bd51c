/*
 * Stand-in for the GerenciaWorkflow application's DossieVO (that application's API can't be had): a
 * dossier as GerenciaWorkflow receives it.
 */
package br.com.ixvatia.lexw.gerenciaworkflow.model.vo;

import java.io.Serializable;

import br.com.ixvatia.lexw.gerenciaworkflow.model.enums.NaturezaDossie;
import br.com.ixvatia.lexw.gerenciaworkflow.model.enums.SituacaoDossie;

/**
 * Serializable bean of unchecked fields; situacao and usuarioAdvogadoMatriz can be set, but this
 * class has no getter that reads them back.
 */
public class DossieVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String numeroDossie;

    private DepartamentoVO departamento;

    private NaturezaDossie natureza;

    private RamoVO ramo;

    private SituacaoDossie situacao;

    private UsuarioVO usuarioAdvogadoMatriz;

    public DossieVO() {
    }

    public DossieVO(String numeroDossie) {
        this.numeroDossie = numeroDossie;
    }

    public String getNumeroDossie() {
        return numeroDossie;
    }

    public void setNumeroDossie(String numeroDossie) {
        this.numeroDossie = numeroDossie;
    }

    public DepartamentoVO getDepartamento() {
        return departamento;
    }

    public void setDepartamento(DepartamentoVO departamento) {
        this.departamento = departamento;
    }

    public NaturezaDossie getNatureza() {
        return natureza;
    }

    public void setNatureza(NaturezaDossie natureza) {
        this.natureza = natureza;
    }

    public RamoVO getRamo() {
        return ramo;
    }

    public void setRamo(RamoVO ramo) {
        this.ramo = ramo;
    }

    public void setSituacao(SituacaoDossie situacao) {
        this.situacao = situacao;
    }

    public void setUsuarioAdvogadoMatriz(UsuarioVO usuarioAdvogadoMatriz) {
        this.usuarioAdvogadoMatriz = usuarioAdvogadoMatriz;
    }
}
