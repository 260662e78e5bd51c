/*
 * Stand-in for the GerenciaWorkflow application's enum SituacaoWorkflow (that application's API can't
 * be had): the situation of a reserve workflow or claim, whose code is CTPO_OCOR_RESER of
 * ACOMP_RESER_SNIST and RESER_SNIST_PROCS (WorkflowDAODB2). The code values are a guess: nothing in
 * this project's SQL or files names them.
 */
package br.com.ixvatia.lexw.gerenciaworkflow.model.enums;

public enum SituacaoWorkflow {

    // codes: guesses
    AGUARDANDO_CONSTITUICAO_RESERVA(1, "Aguardando Constituição de Reserva"),
    RESERVA_CONSTITUIDA(2, "Reserva Constituída"),
    AGUARDANDO_REAVALIACAO_RESERVA(3, "Aguardando Reavaliação de Reserva"),
    AGUARDANDO_BAIXA_RESERVA(4, "Aguardando Baixa de Reserva"),
    RESERVA_BAIXADA(5, "Reserva Baixada");

    private final Integer codigo;

    private final String nome;

    SituacaoWorkflow(Integer codigo, String nome) {
        this.codigo = codigo;
        this.nome = nome;
    }

    public Integer getCodigo() {
        return codigo;
    }

    public String getNome() {
        return nome;
    }

    /** The situation of the given code (CTPO_OCOR_RESER), or null when no situation has it (0 = NULL). */
    public static SituacaoWorkflow valueOf(Integer codigo) {
        for (SituacaoWorkflow situacao : values()) {
            if (situacao.codigo.equals(codigo)) {
                return situacao;
            }
        }
        return null;
    }
}
