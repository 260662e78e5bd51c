/*
 * Stand-in for the GerenciaWorkflow application's SinistroVO (that application's API can't be had):
 * the values of one claim of a workflow and how GerenciaWorkflow processed it.
 */
package br.com.ixvatia.lexw.gerenciaworkflow.model.vo;

import java.io.Serializable;
import java.math.BigDecimal;

import br.com.ixvatia.lexw.gerenciaworkflow.model.enums.SituacaoProcessamentoSinistro;
import br.com.ixvatia.lexw.gerenciaworkflow.model.enums.SituacaoRamoMigrado;
import br.com.ixvatia.lexw.gerenciaworkflow.model.enums.TipoEvento;

/**
 * Serializable bean of unchecked fields, each set on its own. Only evento, atualizacaoMesmoDia and
 * situacaoProcessamento have getters, so codigoDetalhe, ramoMigrado and the BigDecimal amounts set
 * here cannot be read back through this class.
 */
public class SinistroVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private TipoEvento evento;

    private boolean atualizacaoMesmoDia;

    private Long codigoDetalhe;

    private SituacaoProcessamentoSinistro situacaoProcessamento;

    private SituacaoRamoMigrado ramoMigrado;

    private BigDecimal valorCorrecaoMonetariaCosseguroExtraGrupo;

    private BigDecimal valorCorrecaoMonetariaCosseguroNossoGrupo;

    private BigDecimal valorCorrecaoMonetariaReservaContabil;

    private BigDecimal valorCorrecaoMonetariaResseguro;

    private BigDecimal valorCosseguroExtraGrupo;

    private BigDecimal valorCosseguroNossoGrupo;

    private BigDecimal valorPagamento;

    private BigDecimal valorReservaContabil;

    private BigDecimal valorResseguro;

    public TipoEvento getEvento() {
        return evento;
    }

    public void setEvento(TipoEvento evento) {
        this.evento = evento;
    }

    public boolean isAtualizacaoMesmoDia() {
        return atualizacaoMesmoDia;
    }

    public void setAtualizacaoMesmoDia(boolean atualizacaoMesmoDia) {
        this.atualizacaoMesmoDia = atualizacaoMesmoDia;
    }

    public void setCodigoDetalhe(Long codigoDetalhe) {
        this.codigoDetalhe = codigoDetalhe;
    }

    public SituacaoProcessamentoSinistro getSituacaoProcessamento() {
        return situacaoProcessamento;
    }

    public void setSituacaoProcessamento(SituacaoProcessamentoSinistro situacaoProcessamento) {
        this.situacaoProcessamento = situacaoProcessamento;
    }

    public void setRamoMigrado(SituacaoRamoMigrado ramoMigrado) {
        this.ramoMigrado = ramoMigrado;
    }

    public void setValorCorrecaoMonetariaCosseguroExtraGrupo(BigDecimal valorCorrecaoMonetariaCosseguroExtraGrupo) {
        this.valorCorrecaoMonetariaCosseguroExtraGrupo = valorCorrecaoMonetariaCosseguroExtraGrupo;
    }

    public void setValorCorrecaoMonetariaCosseguroNossoGrupo(BigDecimal valorCorrecaoMonetariaCosseguroNossoGrupo) {
        this.valorCorrecaoMonetariaCosseguroNossoGrupo = valorCorrecaoMonetariaCosseguroNossoGrupo;
    }

    public void setValorCorrecaoMonetariaReservaContabil(BigDecimal valorCorrecaoMonetariaReservaContabil) {
        this.valorCorrecaoMonetariaReservaContabil = valorCorrecaoMonetariaReservaContabil;
    }

    public void setValorCorrecaoMonetariaResseguro(BigDecimal valorCorrecaoMonetariaResseguro) {
        this.valorCorrecaoMonetariaResseguro = valorCorrecaoMonetariaResseguro;
    }

    public void setValorCosseguroExtraGrupo(BigDecimal valorCosseguroExtraGrupo) {
        this.valorCosseguroExtraGrupo = valorCosseguroExtraGrupo;
    }

    public void setValorCosseguroNossoGrupo(BigDecimal valorCosseguroNossoGrupo) {
        this.valorCosseguroNossoGrupo = valorCosseguroNossoGrupo;
    }

    public void setValorPagamento(BigDecimal valorPagamento) {
        this.valorPagamento = valorPagamento;
    }

    public void setValorReservaContabil(BigDecimal valorReservaContabil) {
        this.valorReservaContabil = valorReservaContabil;
    }

    public void setValorResseguro(BigDecimal valorResseguro) {
        this.valorResseguro = valorResseguro;
    }
}
