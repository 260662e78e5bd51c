/*
 * Stand-in for the GerenciaWorkflow application's enum NaturezaDossie (that application's API can't
 * be had): the nature of a dossier, whose code is NATUZ_PROCS_JURID.CTPO_NATUZ_PROCS (DossieDAODB2).
 * The code values are a guess: nothing in this project's SQL or files names them.
 */
package br.com.ixvatia.lexw.gerenciaworkflow.model.enums;

public enum NaturezaDossie {

    // codes: guesses
    SINISTRO(1, "Sinistro"),
    CONTIGENCIA_CIVEL(2, "Contingência Cível"),
    OUTROS(3, "Outros");

    private final int codigo;

    private final String nome;

    NaturezaDossie(int codigo, String nome) {
        this.codigo = codigo;
        this.nome = nome;
    }

    public String getNome() {
        return nome;
    }

    /** The nature of the code CTPO_NATUZ_PROCS, or null when no nature has it. */
    public static NaturezaDossie getNaturezaDossie(int codigo) {
        for (NaturezaDossie natureza : values()) {
            if (natureza.codigo == codigo) {
                return natureza;
            }
        }
        return null;
    }
}
