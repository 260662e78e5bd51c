/*
 * Stand-in for the maker's CICS Transaction Gateway wrapper, class
 * br.com.ixvatia.bsad.component.ctggateway.field.IntegerFieldType (the framework can't be had):
 * an unsigned display numeric field (PIC 9(n)) read as an int.
 */
package br.com.ixvatia.bsad.component.ctggateway.field;

public class IntegerFieldType extends LongFieldType {

    public IntegerFieldType(String nome, int tamanho) {
        super(nome, tamanho);
    }
}
