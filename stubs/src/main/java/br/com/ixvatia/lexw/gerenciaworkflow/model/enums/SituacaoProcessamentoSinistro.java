/*
 * Stand-in for the GerenciaWorkflow application's enum SituacaoProcessamentoSinistro (that
 * application's API can't be had): how GerenciaWorkflow.gerenciarWorkflow left each claim of a
 * workflow. The code values are a guess; they only travel inside this enum.
 */
package br.com.ixvatia.lexw.gerenciaworkflow.model.enums;

public enum SituacaoProcessamentoSinistro {

    // codes: guesses
    NAO_PROCESSADO(1),
    PROCESSADO_SUCESSO(2),
    PROCESSADO_ERRO(3);

    private final Integer codigo;

    SituacaoProcessamentoSinistro(Integer codigo) {
        this.codigo = codigo;
    }

    public Integer getCodigo() {
        return codigo;
    }

    /** The situation of the given code, or null when no situation has it. */
    public static SituacaoProcessamentoSinistro valueOf(Integer codigo) {
        for (SituacaoProcessamentoSinistro situacao : values()) {
            if (situacao.codigo.equals(codigo)) {
                return situacao;
            }
        }
        return null;
    }
}
