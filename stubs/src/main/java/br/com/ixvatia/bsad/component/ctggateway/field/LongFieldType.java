/*
 * Stand-in for the maker's CICS Transaction Gateway wrapper, class
 * br.com.ixvatia.bsad.component.ctggateway.field.LongFieldType (the framework can't be had):
 * an unsigned display numeric field (PIC 9(n)), right-justified and zero-padded.
 */
package br.com.ixvatia.bsad.component.ctggateway.field;

public class LongFieldType extends FieldType {

    public LongFieldType(String nome, int tamanho) {
        super(nome, tamanho);
    }
}
