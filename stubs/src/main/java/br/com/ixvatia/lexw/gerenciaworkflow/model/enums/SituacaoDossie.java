/*
 * Stand-in for the GerenciaWorkflow application's enum SituacaoDossie (that application's API can't
 * be had): the situation of a dossier, whose code is PROCS_JURID.CSIT_PROCS_JURID. "A" is the active
 * situation in this project's SQL (ImportacaoDAODB2: CSIT_PROCS_JURID = 'A').
 */
package br.com.ixvatia.lexw.gerenciaworkflow.model.enums;

public enum SituacaoDossie {

    ATIVO("A");

    private final String codigo;

    SituacaoDossie(String codigo) {
        this.codigo = codigo;
    }

    /** The situation of the code CSIT_PROCS_JURID, or null for any other code. */
    public static SituacaoDossie getSituacaoDossie(String codigo) {
        for (SituacaoDossie situacao : values()) {
            if (situacao.codigo.equals(codigo)) {
                return situacao;
            }
        }
        return null;
    }
}
