/*
 * Stand-in for the BsLexWeb application's DepartamentoVO (that application's API can't be had): a
 * department of the legal area.
 */
package br.com.ixvatia.lexw.bslexweb.model.vo;

import java.io.Serializable;

public class DepartamentoVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String codigo;

    private String nome;

    private UsuarioVO gerenciaJuridica;

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public UsuarioVO getGerenciaJuridica() {
        return gerenciaJuridica;
    }

    public void setGerenciaJuridica(UsuarioVO gerenciaJuridica) {
        this.gerenciaJuridica = gerenciaJuridica;
    }
}
