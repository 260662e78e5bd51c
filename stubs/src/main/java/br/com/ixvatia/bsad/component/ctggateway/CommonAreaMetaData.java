/*
 * Stand-in for the maker's CICS Transaction Gateway wrapper, class
 * br.com.ixvatia.bsad.component.ctggateway.CommonAreaMetaData (the framework can't be had):
 * a positional commarea layout; each field starts where the one before ends.
 */
package br.com.ixvatia.bsad.component.ctggateway;

import br.com.ixvatia.bsad.component.ctggateway.field.FieldType;

public class CommonAreaMetaData {

    private final FieldType[] campos;

    private final int[] posicoes;

    private final int tamanho;

    public CommonAreaMetaData(FieldType[] campos) {
        this.campos = campos;
        this.posicoes = new int[campos.length];
        int posicao = 0;
        for (int i = 0; i < campos.length; i++) {
            posicoes[i] = posicao;
            posicao += campos[i].getTamanho();
        }
        this.tamanho = posicao;
    }

    /** Sum of the field widths, OCCURS groups multiplied out. */
    public int getTamanho() {
        return tamanho;
    }

    FieldType[] getCampos() {
        return campos;
    }

    int getPosicao(int indice) {
        return posicoes[indice];
    }

    /** Index of the first field with that name (FILLER may repeat). */
    int indice(String nome) {
        for (int i = 0; i < campos.length; i++) {
            if (campos[i].getNome().equals(nome)) {
                return i;
            }
        }
        throw new IllegalArgumentException("Campo inexistente no layout: " + nome);
    }
}
