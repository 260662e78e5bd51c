/*
 * Stand-in for the BsLexWeb application's enum FormaComunicacao (that application's API can't be
 * had): the direction of a communication recorded by LogComunicacao.
 */
package br.com.ixvatia.lexw.bslexweb.enums;

public enum FormaComunicacao {

    ENVIO,
    RECEPCAO
}
