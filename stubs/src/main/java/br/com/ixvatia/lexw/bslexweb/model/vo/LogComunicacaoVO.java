/*
 * Stand-in for the BsLexWeb application's LogComunicacaoVO (that application's API can't be had):
 * one entry of the communication log kept by LogComunicacao.
 */
package br.com.ixvatia.lexw.bslexweb.model.vo;

import java.io.Serializable;

import br.com.ixvatia.lexw.bslexweb.enums.FormaComunicacao;
import br.com.ixvatia.lexw.gerenciaworkflow.model.enums.TipoEvento;

public class LogComunicacaoVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String indicativoErro;

    private String codigoDossie;

    private FormaComunicacao formaComunicacao;

    private TipoEvento tipoComunicacao;

    public void setIndicativoErro(String indicativoErro) {
        this.indicativoErro = indicativoErro;
    }

    public String getCodigoDossie() {
        return codigoDossie;
    }

    public void setCodigoDossie(String codigoDossie) {
        this.codigoDossie = codigoDossie;
    }

    public FormaComunicacao getFormaComunicacao() {
        return formaComunicacao;
    }

    public void setFormaComunicacao(FormaComunicacao formaComunicacao) {
        this.formaComunicacao = formaComunicacao;
    }

    public TipoEvento getTipoComunicacao() {
        return tipoComunicacao;
    }

    public void setTipoComunicacao(TipoEvento tipoComunicacao) {
        this.tipoComunicacao = tipoComunicacao;
    }
}
