/*
 * Stand-in for the GerenciaWorkflow application's DestinatarioWorkflowVO (that application's API
 * can't be had): a recipient of the e-mail of a workflow's turn.
 */
package br.com.ixvatia.lexw.gerenciaworkflow.model.vo;

import java.io.Serializable;

public class DestinatarioWorkflowVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer codigo;

    private String nome;

    private String email;

    private TipoDestinatarioWorkflow tipoDestinatario;

    public void setCodigo(Integer codigo) {
        this.codigo = codigo;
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

    public void setTipoDestinatario(TipoDestinatarioWorkflow tipoDestinatario) {
        this.tipoDestinatario = tipoDestinatario;
    }
}
