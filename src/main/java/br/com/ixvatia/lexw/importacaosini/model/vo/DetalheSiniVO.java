package br.com.ixvatia.lexw.importacaosini.model.vo;

import br.com.ixvatia.lexw.gerenciaworkflow.model.enums.SituacaoRamoMigrado;
import br.com.ixvatia.lexw.gerenciaworkflow.model.enums.SituacaoWorkflow;
import br.com.ixvatia.lexw.gerenciaworkflow.model.enums.TipoEvento;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

/**
 * Value Object de Detalhe de Sinistro.
 */
public class DetalheSiniVO implements Serializable {
    /** Constante <i>Serial Version UID </i>. */
    private static final long serialVersionUID = 1L;
    /** {@link String} de chave de Sinistro. */
    private String chaveSinistro;
    /** {@link String} de chave de Vida. */
    private String chaveVida;
    /** {@link Long} de código. */
    private Long codigo;
    /** {@link Long} de código do responsável pela alteração. */
    private Long codigoResponsavelAlteracao;
    /** {@link Set} de erros. */
    private Set<String> erros;
    /** {@link TipoEvento} de evento. */
    private TipoEvento evento;
    /** {@link SituacaoWorkflow} antiga. */
    private SituacaoWorkflow situacaoWorkflowAntiga;
    /** {@link String} de nome do segurado. */
    private String nomeSegurado;
    /** {@link Long} de número do certificado. */
    private Long numeroCertificado;
    /** {@link String} de número do dossiê anterior. */
    private String numeroDossieAnterior;
    /** {@link String} de número do dossiê atual. */
    private String numeroDossieAtual;
    /** {@link Integer} de número do item. */
    private Integer numeroItem;
    /** Situação do ramo migrado. */
    private SituacaoRamoMigrado ramoMigrado;
    /** {@link BigDecimal} de valor de correção monetária de cosseguro de fora de nosso grupo. */
    private BigDecimal valorCorrecaoMonetariaCosseguroExtraGrupo;
    /** {@link BigDecimal} de valor de correção monetária de cosseguro de nosso grupo. */
    private BigDecimal valorCorrecaoMonetariaCosseguroNossoGrupo;
    /** {@link BigDecimal} de valor de correção monetária de reserva. */
    private BigDecimal valorCorrecaoMonetariaReserva;
    /** {@link BigDecimal} de valor de correção monetária de resseguro.*/
    private BigDecimal valorCorrecaoMonetariaResseguro;
    /** {@link BigDecimal} de valor de cosseguro de fora de nosso grupo. */
    private BigDecimal valorCosseguroExtraGrupo;
    /** {@link BigDecimal} de valor de cosseguro de nosso grupo. */
    private BigDecimal valorCosseguroNossoGrupo;
    /** {@link BigDecimal} de valor de pagamento. */
    private BigDecimal valorPagamento;
    /** {@link BigDecimal} de valor da reserva. */
    private BigDecimal valorReserva;
    /** {@link BigDecimal} de valor da resseguro. */
    private BigDecimal valorResseguro;

    /**
     * Flag temporaria para informar que este detalhe solicitou uma nova reserva.
     */
    private transient boolean novaReserva;

    /** Indicativo de importacao */
    private String indicativoImp;


    /**
	 * Construtor padrão.
	 */
	public DetalheSiniVO() {}

	/**
	 * Construtor com parâmetros, sem indicativo de importação.
	 *
	 * @param chaveVida {@link String} Chave de Vida.
	 * @param numeroDossieAtual {@link String} Número do dossiê atual do processo.
	 * @param valorReserva {@link BigDecimal} Valor da reserva.
	 */
	public DetalheSiniVO(final String chaveVida, final String numeroDossieAtual, final BigDecimal valorReserva) {
	    // Delegates with a null indicativoImp, so both constructors with parameters share the
	    // erros initialisation.
	    this(chaveVida, numeroDossieAtual, valorReserva, null);
	}

	/**
	 * Construtor com parâmetros.
	 *
	 * @param chaveVida {@link String} Chave de Vida.
	 * @param numeroDossieAtual {@link String} Número do dossiê atual do processo.
	 * @param valorReserva {@link BigDecimal} Valor da reserva.
	 * @param indicativoImp {@link String} Indicativo de importação.
	 */
	public DetalheSiniVO(final String chaveVida, final String numeroDossieAtual, final BigDecimal valorReserva, final String indicativoImp) {
	    this.chaveVida = chaveVida;
	    this.numeroDossieAtual = numeroDossieAtual;
	    this.valorReserva = valorReserva;
	    // Only these constructors create the error set. An object built with the default
	    // constructor needs setErros before validation, because validators add messages straight
	    // into this set. Being a HashSet, a repeated message is kept once and insertion order is
	    // not preserved.
	    this.erros = new HashSet<String>();
	    // Null when built through the three-argument constructor.
	    this.indicativoImp = indicativoImp;
	}

	/**
	 * Obtém a chave de sinistro.
	 *
	 * @return chaveSinistro
	 */
	public String getChaveSinistro() {
		// No constructor sets this key. ValidacaoDossie reads characters 1 to 9 as sucursal, ramo
		// and cia, so it must be set, with at least 10 characters, before validation.
		return this.chaveSinistro;
	}

	/**
	 * Obtém a chave de vida.
	 *
	 * @return chaveVida
	 */
	public String getChaveVida() {
		return this.chaveVida;
	}

	/**
	 * Obtém o codigo.
	 *
	 * @return codigo
	 */
	public Long getCodigo() {
		 return this.codigo;
	}

	/**
	 * Obtém o codigo do responsável pela alteração.
	 *
	 * @return codigoResponsavelAlteracao
	 */
	public Long getCodigoResponsavelAlteracao() {
	    return this.codigoResponsavelAlteracao;
	}

	/**
	 * Obtém os erros.
	 *
	 * @return erros
	 */
	public Set<String> getErros() {
		// Returned by reference; validators record problems by adding to this set, and the caller
		// sees them without a further set.
		return this.erros;
	}

	/**
	 * Obtém o evento.
	 *
	 * @return evento
	 */
	public TipoEvento getEvento() {
		// Compared by identity against TRANSFERENCIA_CHAVE_SINISTRO. Null or any other event skips
		// the previous-dossier lookup.
		return this.evento;
	}

	/**
	 * Obtém a situação workflow antiga.
	 *
	 * @return situacaoWorkflowAntiga
	 */
	public SituacaoWorkflow getSituacaoWorkflowAntiga() {
		return this.situacaoWorkflowAntiga;
	}

	/**
	 * Obtém o nome do segurado.
	 *
	 * @return nomeSegurado
	 */
	public String getNomeSegurado() {
		return this.nomeSegurado;
	}

	/**
	 * Obtém o número do certificado.
	 *
	 * @return numeroCertificado
	 */
	public Long getNumeroCertificado() {
		return this.numeroCertificado;
	}

	/**
	 * Obtém o número dossiê anterior.
	 *
	 * @return numeroDossieAnterior
	 */
	public String getNumeroDossieAnterior() {
		// Read by validation only when the event is a chave-sinistro transfer; for other events it
		// may stay null.
		return this.numeroDossieAnterior;
	}

	/**
	 * Obtém o número dossiê atual.
	 *
	 * @return numeroDossieAtual
	 */
	public String getNumeroDossieAtual() {
		// Used as the key for the dossier lookup during validation. When no dossier is found,
		// DossieInexistenteException is thrown.
		return this.numeroDossieAtual;
	}

	/**
	 * Obtém o número item.
	 *
	 * @return numeroItem
	 */
	public Integer getNumeroItem() {
		return this.numeroItem;
	}

	/**
	 * Obtém o ramo migrado.
	 *
	 * @return ramoMigrado
	 */
	public SituacaoRamoMigrado getRamoMigrado() {
		return this.ramoMigrado;
	}

	/**
	 * Obtem o valor da correcao monetaria cosseguro extra grupo.
	 *
	 * @return valorCorrecaoMonetariaCosseguroExtraGrupo
	 */
	public BigDecimal getValorCorrecaoMonetariaCosseguroExtraGrupo() {
		return valorCorrecaoMonetariaCosseguroExtraGrupo;
	}

	/**
	 * Obtem o valor da correcao monetaria cosseguro nosso grupo.
	 *
	 * @return valorCorrecaoMonetariaCosseguroNossoGrupo
	 */
	public BigDecimal getValorCorrecaoMonetariaCosseguroNossoGrupo() {
		return valorCorrecaoMonetariaCosseguroNossoGrupo;
	}

	/**
	 * Obtem o valor da correcao monetaria de reserva.
	 *
	 * @return valorCorrecaoMonetariaReserva
	 */
	public BigDecimal getValorCorrecaoMonetariaReserva() {
		return valorCorrecaoMonetariaReserva;
	}

	/**
	 * Obtem o valor da correcao monetaria de resseguro.
	 *
	 * @return valorCorrecaoMonetariaResseguro
	 */
	public BigDecimal getValorCorrecaoMonetariaResseguro() {
		return valorCorrecaoMonetariaResseguro;
	}

	/**
	 * Obtem o valor de cosseguro extra grupo.
	 *
	 * @return valorCosseguroExtraGrupo
	 */
	public BigDecimal getValorCosseguroExtraGrupo() {
		return valorCosseguroExtraGrupo;
	}

	/**
	 * Obtem o valor de cosseguro nosso grupo.
	 *
	 * @return valorCosseguroNossoGrupo
	 */
	public BigDecimal getValorCosseguroNossoGrupo() {
		return valorCosseguroNossoGrupo;
	}

	/**
	 * Obtem o valor de pagamento.
	 *
	 * @return valorPagamento
	 */
	public BigDecimal getValorPagamento() {
		return valorPagamento;
	}

	/**
	 * Obtem o valor de reserva.
	 *
	 * @return valorReserva
	 */
	public BigDecimal getValorReserva() {
	    // BigDecimal is immutable, so keeping the caller's instance lets no later change leak in.
	    // The same holds for every monetary field here.
	    return valorReserva;
	}

	/**
	 * Obtem o valor de resseguro.
	 *
	 * @return valorResseguro
	 */
	public BigDecimal getValorResseguro() {
		return valorResseguro;
	}

	/**
	 * Defini chave de sinistro.
	 *
	 * @param chaveSinistroNovo
	 */
	public void setChaveSinistro(final String chaveSinistroNovo) {
		// No format check is made on assignment; a malformed key surfaces only when validation
		// parses it.
		this.chaveSinistro = chaveSinistroNovo;
	}

	/**
	 * Defini chave de vida.
	 *
	 * @param chaveVidaNovo
	 */
	public void setChaveVida(final String chaveVidaNovo) {
		this.chaveVida = chaveVidaNovo;
	}

	/**
	 * Defini o código.
	 *
	 * @param codigoNovo
	 */
	public void setCodigo(final Long codigoNovo) {
		this.codigo = codigoNovo;
	}

	/**
	 * Defini o código do responsável pela alteração.
	 *
	 * @param codigoResponsavelAlteracaoNovo
	 */
	public void setCodigoResponsavelAlteracao(final Long codigoResponsavelAlteracaoNovo) {
	    this.codigoResponsavelAlteracao = codigoResponsavelAlteracaoNovo;
	}

	/**
	 * Defini erros.
	 *
	 * @param errosNovo
	 */
	public void setErros(final Set<String> errosNovo) {
		// Replaces the set by reference, so the caller's set receives later validation messages.
		// Passing null makes later validation fail on the first error added.
		this.erros = errosNovo;
	}

	/**
	 * Defini evento.
	 *
	 * @param eventoNovo
	 */
	public void setEvento(final TipoEvento eventoNovo) {
		this.evento = eventoNovo;
	}

	/**
	 * Defini situacao workflow antiga.
	 *
	 * @param situacaoWorkflowNovo
	 */
	   public void setSituacaoWorkflowAntiga(final SituacaoWorkflow situacaoWorkflowNovo) {
	   this.situacaoWorkflowAntiga = situacaoWorkflowNovo;
	}

	/**
	 * Defini o nome do segurado.
	 *
	 * @param nomeSeguradoNovo
	 */
	public void setNomeSegurado(final String nomeSeguradoNovo) {
		this.nomeSegurado = nomeSeguradoNovo;
	}

	/**
	 * Defini o número certificado.
	 *
	 * @param numeroCertificadoNovo
	 */
	public void setNumeroCertificado(final Long numeroCertificadoNovo) {
		this.numeroCertificado = numeroCertificadoNovo;
	}

	/**
	 * Defini o número do dossiê anterior.
	 *
	 * @param numeroDossieAnteriorNovo
	 */
	public void setNumeroDossieAnterior(final String numeroDossieAnteriorNovo) {
		this.numeroDossieAnterior = numeroDossieAnteriorNovo;
	}

	/**
	 * Defini o número do dossiê atual.
	 *
	 * @param numeroDossieAtualNovo
	 */
	public void setNumeroDossieAtual(final String numeroDossieAtualNovo) {
		this.numeroDossieAtual = numeroDossieAtualNovo;
	}

	/**
	 * Defini o número item.
	 *
	 * @param numeroItemNovo
	 */
	public void setNumeroItem(final Integer numeroItemNovo) {
		this.numeroItem = numeroItemNovo;
	}

	/**
	 * Defini o ramo migrado.
	 *
	 * @param ramoMigradoNovo
	 */
	public void setRamoMigrado(final SituacaoRamoMigrado ramoMigradoNovo) {
		this.ramoMigrado = ramoMigradoNovo;
	}

	/**
	 * Defini o valor correção monetária cosseguro extra grupo.
	 *
	 * @param valorCorrecaoMonetariaCosseguroExtraGrupoNovo
	 */
	public void setValorCorrecaoMonetariaCosseguroExtraGrupo(
			final BigDecimal valorCorrecaoMonetariaCosseguroExtraGrupoNovo) {
		this.valorCorrecaoMonetariaCosseguroExtraGrupo = valorCorrecaoMonetariaCosseguroExtraGrupoNovo;
	}

	/**
	 * Defini o valor correção monetária cosseguro nosso grupo.
	 *
	 * @param valorCorrecaoMonetariaCosseguroNossoGrupoNovo
	 */
	public void setValorCorrecaoMonetariaCosseguroNossoGrupo(
			final BigDecimal valorCorrecaoMonetariaCosseguroNossoGrupoNovo) {
		this.valorCorrecaoMonetariaCosseguroNossoGrupo = valorCorrecaoMonetariaCosseguroNossoGrupoNovo;
	}

	/**
	 * Defini o valor correção monetária de reserva.
	 *
	 * @param valorCorrecaoMonetariaReservaNovo
	 */
	public void setValorCorrecaoMonetariaReserva(final BigDecimal valorCorrecaoMonetariaReservaNovo) {
		this.valorCorrecaoMonetariaReserva = valorCorrecaoMonetariaReservaNovo;
	}

	/**
	 * Defini o valor correção monetária de resseguro.
	 *
	 * @param valorCorrecaoMonetariaResseguroNovo
	 */
	public void setValorCorrecaoMonetariaResseguro(final BigDecimal valorCorrecaoMonetariaResseguroNovo) {
		this.valorCorrecaoMonetariaResseguro = valorCorrecaoMonetariaResseguroNovo;
	}

	/**
	 * Defini valor de cosseguro extra grupo.
	 *
	 * @param valorCosseguroExtraGrupoNovo
	 */
	public void setValorCosseguroExtraGrupo(final BigDecimal valorCosseguroExtraGrupoNovo) {
		this.valorCosseguroExtraGrupo = valorCosseguroExtraGrupoNovo;
	}

	/**
	 * Defini valor de cosseguro nosso grupo.
	 *
	 * @param valorCosseguroNossoGrupoNovo
	 */
	public void setValorCosseguroNossoGrupo(final BigDecimal valorCosseguroNossoGrupoNovo) {
		this.valorCosseguroNossoGrupo = valorCosseguroNossoGrupoNovo;
	}

	/**
	 * Defini o valor de pagamento.
	 *
	 * @param valorPagamentoNovo
	 */
    public void setValorPagamento(final BigDecimal valorPagamentoNovo) {
        this.valorPagamento = valorPagamentoNovo;
    }

	/**
	 * Defini o valor total da reserva.
	 *
	 * @param valorReservaNovo
	 */
    public void setValorReserva(final BigDecimal valorReservaNovo) {
        this.valorReserva = valorReservaNovo;
    }

	/**
	 * Defini o valor do resseguro.
	 *
	 * @param valorResseguroNovo
	 */
    public void setValorResseguro(final BigDecimal valorResseguroNovo) {
        this.valorResseguro = valorResseguroNovo;
    }

	/**
	 * Consultar se é uma nova reserva ou não.
	 *
	 * @return booleano se é uma nova reserva ou não.
	 */
    public boolean isNovaReserva() {
        // The field is transient: it starts false, and after serialization and deserialization it
        // comes back false, whatever was set.
        return novaReserva;
    }

	/**
	 * Define se é uma nova reserva ou não.
	 *
	 * @param novaReserva
	 */
    public void setNovaReserva(final boolean novaReserva) {
        this.novaReserva = novaReserva;
    }

	/**
	 * Getter do indicativo de importacao
	 *
	 * @return o indicativoImp
	 */
	public String getIndicativoImp() {
		// Null for objects built with the default or three-argument constructor, unless set here.
		return this.indicativoImp;
	}

	/**
	 * Setter para o indicativo de importacao
	 *
	 * @param indicativoImp o indicativoImp a ser definido
	 */
	public void setIndicativoImp(final String indicativoImp) {
		this.indicativoImp = indicativoImp;
	}

}
