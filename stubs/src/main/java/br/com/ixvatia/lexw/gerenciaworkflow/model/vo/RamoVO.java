/*
 * Stand-in for the GerenciaWorkflow application's RamoVO (that application's API can't be had): a
 * line of business with the users of its technical area.
 */
package br.com.ixvatia.lexw.gerenciaworkflow.model.vo;

import java.io.Serializable;
import java.util.List;

public class RamoVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer codigo;

    private String nome;

    private List<UsuarioVO> usuariosAreaTecnica;

    public Integer getCodigo() {
        return codigo;
    }

    public void setCodigo(Integer codigo) {
        this.codigo = codigo;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public void setUsuariosAreaTecnica(List<UsuarioVO> usuariosAreaTecnica) {
        this.usuariosAreaTecnica = usuariosAreaTecnica;
    }
}
