/*
 * Stand-in for the BsLexWeb application's enum TipoEmail (that application's API can't be had): the
 * kind of an e-mail sent through ServicosSessionFacade.enviarEmail.
 */
package br.com.ixvatia.lexw.bslexweb.enums;

public enum TipoEmail {

    DOCUMENTO_POR_EMAIL,
    CONSTITUICAO_RESERVA,
    CONTINGENCIA_CIVIL,
    RESERVA_REAVALIADA,
    BAIXA_RESERVA
}
