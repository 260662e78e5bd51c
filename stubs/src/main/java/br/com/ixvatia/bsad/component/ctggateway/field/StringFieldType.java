/*
 * Stand-in for the maker's CICS Transaction Gateway wrapper, class
 * br.com.ixvatia.bsad.component.ctggateway.field.StringFieldType (the framework can't be had):
 * an alphanumeric field (PIC X), left-justified and blank-padded.
 */
package br.com.ixvatia.bsad.component.ctggateway.field;

public class StringFieldType extends FieldType {

    public StringFieldType(String nome, int tamanho) {
        super(nome, tamanho);
    }
}
