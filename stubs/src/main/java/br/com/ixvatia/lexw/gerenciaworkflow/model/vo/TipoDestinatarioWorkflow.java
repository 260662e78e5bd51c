/*
 * Stand-in for the GerenciaWorkflow application's enum TipoDestinatarioWorkflow (that application's
 * API can't be had): the kind of a recipient of a workflow's e-mail.
 */
package br.com.ixvatia.lexw.gerenciaworkflow.model.vo;

public enum TipoDestinatarioWorkflow {

    USUARIO
}
