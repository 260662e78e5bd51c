/*
 * Stand-in for the maker's CICS Transaction Gateway wrapper, class
 * br.com.ixvatia.bsad.component.ctggateway.field.FieldType (the framework can't be had):
 * one positional field of a commarea layout, by name and width in positions.
 */
package br.com.ixvatia.bsad.component.ctggateway.field;

public abstract class FieldType {

    private final String nome;

    private final int tamanho;

    protected FieldType(String nome, int tamanho) {
        this.nome = nome;
        this.tamanho = tamanho;
    }

    public String getNome() {
        return nome;
    }

    /** Positions the field takes in the commarea (an OCCURS group: all its occurrences). */
    public int getTamanho() {
        return tamanho;
    }
}
