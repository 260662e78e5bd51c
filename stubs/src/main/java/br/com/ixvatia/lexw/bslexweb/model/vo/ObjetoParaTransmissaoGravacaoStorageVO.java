/*
 * Stand-in for the BsLexWeb application's ObjetoParaTransmissaoGravacaoStorageVO (that application's
 * API can't be had): the body of the storage request message StorageMDBBean receives; the first
 * element of the list is the ArquivoVO to write, the id comes back in the reply. The setters are how
 * the sender fills it.
 */
package br.com.ixvatia.lexw.bslexweb.model.vo;

import java.io.Serializable;
import java.util.List;

public class ObjetoParaTransmissaoGravacaoStorageVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private long id;

    private List<ArquivoVO> lista;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public List<ArquivoVO> getLista() {
        return lista;
    }

    public void setLista(List<ArquivoVO> lista) {
        this.lista = lista;
    }
}
