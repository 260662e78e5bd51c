/*
 * Stand-in for the GerenciaWorkflow application's enum TipoEvento (that application's API can't be
 * had): the event of a SINI/SISE detail, read as a 2-digit code at columns 131-133 of the new layout
 * (ArquivoNovo). Only MENSAL = 80 is known from the code (ArquivoNovo: "evento diferente de 80"); the
 * other codes are a guess (the old layout derives the event from the database, ArquivoAntigo), and
 * PROCESSAR_ARQUIVO_SISE is only a communication-log type (ImportacaoSiniSessionFacadeBean.gravaLog).
 */
package br.com.ixvatia.lexw.gerenciaworkflow.model.enums;

public enum TipoEvento {

    // codes 1 to 6 and 90: guesses
    CONSTITUICAO_RESERVA(1, "Constituição de Reserva"),
    REAVALIACAO_RESERVA(2, "Reavaliação de Reserva"),
    BAIXA_VALOR(3, "Baixa de Valor"),
    BAIXA_VALOR_COM_PAGAMENTO(4, "Baixa de Valor com Pagamento"),
    CASO_EM_JUIZO(5, "Caso em Juízo"),
    TRANSFERENCIA_CHAVE_SINISTRO(6, "Transferência de Chave de Sinistro"),
    MENSAL(80, "Mensal"),
    PROCESSAR_ARQUIVO_SISE(90, "Processar Arquivo SISE");

    private final Integer codigo;

    private final String nome;

    TipoEvento(Integer codigo, String nome) {
        this.codigo = codigo;
        this.nome = nome;
    }

    public Integer getCodigo() {
        return codigo;
    }

    public String getNome() {
        return nome;
    }

    /** The event of the given code, or null when no event has it. */
    public static TipoEvento valueOf(Integer codigo) {
        for (TipoEvento evento : values()) {
            if (evento.codigo.equals(codigo)) {
                return evento;
            }
        }
        return null;
    }
}
