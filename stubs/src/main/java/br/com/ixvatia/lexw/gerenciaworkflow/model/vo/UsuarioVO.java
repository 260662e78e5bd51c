/*
 * Stand-in for the GerenciaWorkflow application's UsuarioVO (that application's API can't be had): a
 * user as GerenciaWorkflow receives it, code as Long.
 */
package br.com.ixvatia.lexw.gerenciaworkflow.model.vo;

import java.io.Serializable;

public class UsuarioVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long codigoUsuario;

    private String nome;

    private String email;

    public UsuarioVO() {
    }

    public UsuarioVO(Long codigoUsuario) {
        this.codigoUsuario = codigoUsuario;
    }

    public Long getCodigoUsuario() {
        return codigoUsuario;
    }

    public void setCodigoUsuario(Long codigoUsuario) {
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
