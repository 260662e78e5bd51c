/*
 * Stand-in for the BsLexWeb application's ArquivoVO (that application's API can't be had): a file
 * BsLexWeb asks StorageMDBBean to write, by content or from a temporary file. The setters are how the
 * sender fills it.
 */
package br.com.ixvatia.lexw.bslexweb.model.vo;

import java.io.Serializable;

public class ArquivoVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String path;

    private String pathTemporario;

    private byte[] data;

    private String nomeOriginal;

    private Long tamanho;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPathTemporario() {
        return pathTemporario;
    }

    public void setPathTemporario(String pathTemporario) {
        this.pathTemporario = pathTemporario;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public String getNomeOriginal() {
        return nomeOriginal;
    }

    public Long getTamanho() {
        return tamanho;
    }
}
