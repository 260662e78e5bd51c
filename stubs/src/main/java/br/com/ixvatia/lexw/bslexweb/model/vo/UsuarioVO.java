/*
 * Stand-in for the BsLexWeb application's UsuarioVO (that application's API can't be had): a user as
 * BsLexWeb gives it, code as Integer.
 */
package br.com.ixvatia.lexw.bslexweb.model.vo;

import java.io.Serializable;

public class UsuarioVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer codigoUsuario;

    private String nome;

    private String email;

    public Integer getCodigoUsuario() {
        return codigoUsuario;
    }

    public void setCodigoUsuario(Integer codigoUsuario) {
        this.codigoUsuario = codigoUsuario;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
