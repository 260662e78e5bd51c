package br.com.ixvatia.lexw.importacaosini.model.vo;

import br.com.ixvatia.lexw.gerenciaworkflow.model.enums.NaturezaDossie;
import br.com.ixvatia.lexw.gerenciaworkflow.model.enums.SituacaoDossie;
import br.com.ixvatia.lexw.gerenciaworkflow.model.enums.SituacaoRamoMigrado;

import java.io.Serializable;

/**
 * Value Object de Dossiê.
 */
public class DossieVO implements Serializable {
    /** Constante <i>Serial Version UID </i>. */
    private static final long serialVersionUID = 1L;
    /** Codigo do departamento. */
    private String codigoDepartamento;
    /** Codigo do ramo do dossie. */
    private Integer codigoRamo;
    /** Codigo da seguradora do dossie. */
    private Long codigoSeguradora;
    /** Codigo da sucursal do dossie. */
    private Integer codigoSucursal;
    /** Natureza do dossie. */
    private NaturezaDossie natureza;
    /** Numero do dossie. */
    private String numeroDossie;
    private SituacaoRamoMigrado ramoMigrado;
    private SituacaoDossie status;
    private Long codigoAdvogadoMatriz;
    /**
     * Transient: not serialized, so a deserialized dossier always reads false.
     */
    private transient boolean novaReserva;
    /**
     * Transient: skipped by serialization, so it comes back null after deserialization, and
     * WorkflowVO does not have to be serializable for this class.
     */
    private transient WorkflowVO workflowReservaAtivo;

    /**
     * Construtor padrão
     */
    public DossieVO() {}

    /**
     * Construtor especifico para a chave do dossiê.
     *
     * @param numeroDossieNovo Número do dossiê.
     */
    public DossieVO(final String numeroDossieNovo) {
        // The default constructor sets nothing, so every field but the number stays null or false.
        this();
        this.numeroDossie = numeroDossieNovo;
    }

    /**
     * Obtém o codigo do departamento.
     *
     * @return codigoDepartamento.
     */
    public String getCodigoDepartamento() {
        return codigoDepartamento;
    }

    /**
     * Obtém o código do ramo.
     *
     * @return codigoRamo.
     */
    public Integer getCodigoRamo() {
        // A null value makes dossier validation record "Ramo não existe" instead of comparing.
        // Integer type matches the Integer parsed from the sinistro key.
        return codigoRamo;
    }

    /**
     * Obtém o codigo da seguradora.
     *
     * @return codigoSeguradora.
     */
    public Long getCodigoSeguradora() {
        // Long, to match the Long parsed from the sinistro key; the comparison uses equals, which
        // is false across Integer and Long.
        return codigoSeguradora;
    }

    /**
     * Obtém o código da sucursal.
     *
     * @return codigoSucursal.
     */
    public Integer getCodigoSucursal() {
        // A null value makes validation record "Sucursal não existe" instead of comparing with key
        // characters 1 to 3.
        return codigoSucursal;
    }

    /**
     * Obtém a natureza do dossiê.
     *
     * @return natureza.
     */
    public NaturezaDossie getNatureza() {
        return natureza;
    }

    /**
     * Obtém o número do dossiê.
     *
     * @return numeroDossie.
     */
    public String getNumeroDossie() {
        return numeroDossie;
    }

    /**
     * Obtém a situação do ramo migrado.
     *
     * @return ramoMigrado.
     */
    public SituacaoRamoMigrado getRamoMigrado() {
        return ramoMigrado;
    }

    /**
    * Obtém a situação do dossiê.
    *
    * @return status.
    */
    public SituacaoDossie getStatus() {
        return status;
    }

    /**
     * Obtém o código do advogado da matriz.
     *
     * @return codigoAdvogadoMatriz.
     */
    public Long getCodigoAdvogadoMatriz() {
        return codigoAdvogadoMatriz;
    }

    /**
     * Define o código do departamento.
     *
     * @param codigoDepartamentoNovo novo código.
     */
    public void setCodigoDepartamento(final String codigoDepartamentoNovo) {
        this.codigoDepartamento = codigoDepartamentoNovo;
    }

    /**
     * Define o código do ramo.
     *
     * @param codigoRamoNovo novo código.
     */
    public void setCodigoRamo(final Integer codigoRamoNovo) {
        this.codigoRamo = codigoRamoNovo;
    }

    /**
     * Define o código da seguradora.
     *
     * @param codigoSeguradoraNovo novo código.
     */
    public void setCodigoSeguradora(final Long codigoSeguradoraNovo) {
        this.codigoSeguradora = codigoSeguradoraNovo;
    }

    /**
     * Define o código da sucursal.
     *
     * @param codigoSucursalNovo novo código.
     */
    public void setCodigoSucursal(final Integer codigoSucursalNovo) {
        this.codigoSucursal = codigoSucursalNovo;
    }

    /**
     * Define o tipo de natureza.
     *
     * @param naturezaNovo nova natureza.
     */
    public void setNatureza(final NaturezaDossie naturezaNovo) {
        this.natureza = naturezaNovo;
    }

    /**
     * Define o número do dossiê.
     *
     * @param numeroDossieNovo novo número do dossiê.
     */
    public void setNumeroDossie(final String numeroDossieNovo) {
        this.numeroDossie = numeroDossieNovo;
    }

    /**
     * Define a situação do ramo migrado.
     *
     * @param ramoMigradoNovo
     */
    public void setRamoMigrado(final SituacaoRamoMigrado ramoMigradoNovo) {
        this.ramoMigrado = ramoMigradoNovo;
    }

    /**
     * Define a situação do dossiê.
     *
     * @param statusNovo
     */
    public void setStatus(final SituacaoDossie statusNovo) {
        this.status = statusNovo;
    }

    /**
     * Define o código do advogado da matriz.
     *
     * @param novoCodigoAdvogadoMatriz Novo código do advogado da matriz.
     */
    public void setCodigoAdvogadoMatriz(final Long novoCodigoAdvogadoMatriz) {
        this.codigoAdvogadoMatriz = novoCodigoAdvogadoMatriz;
    }

    /**
     * Consultar se é uma nova reserva.
     *
     * @return booleano se é uma nova reserva ou não.
     */
    public boolean isNovaReserva() {
        return novaReserva;
    }

    /**
     * Define se é uma nova reserva.
     *
     * @param novaReserva
     */
    public void setNovaReserva(final boolean novaReserva) {
        this.novaReserva = novaReserva;
    }

    /**
     * Obtém o workflow ativo.
     *
     * @return workflowReservaAtivo.
     */
    public WorkflowVO getWorkflowReservaAtivo() {
        return workflowReservaAtivo;
    }

    /**
     * Define o workflow ativo.
     *
     * @param workflowReservaAtivo
     */
    public void setWorkflowReservaAtivo(final WorkflowVO workflowReservaAtivo) {
        this.workflowReservaAtivo = workflowReservaAtivo;
    }
}
