/*
 * Stand-in for the BsLexWeb application's RamoVO (that application's API can't be had): a line of
 * business.
 */
package br.com.ixvatia.lexw.bslexweb.model.vo;

import java.io.Serializable;

public class RamoVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer codigo;

    private String nome;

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
}
