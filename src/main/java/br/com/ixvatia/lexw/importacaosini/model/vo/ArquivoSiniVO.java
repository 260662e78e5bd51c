package br.com.ixvatia.lexw.importacaosini.model.vo;

import br.com.ixvatia.lexw.importacaosini.model.enums.SistemaOrigem;
import br.com.ixvatia.lexw.importacaosini.model.enums.TipoArquivo;
import br.com.ixvatia.lexw.importacaosini.model.enums.TipoMovimento;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;
import java.util.Set;

/**
 * Value Object do Arquivo de Sinistro.
 */
public class ArquivoSiniVO implements Serializable {
    /** Constante <i>Serial Version UID </i>. */
    private static final long serialVersionUID = 1L;

    /** {@link Long} código do arquivo. */
    private Long codigo;
    /** {@link Long} código do responsável pelo arquivo. */
    private Long codigoResponsavelAlteracao;
    /** {@link Date} data de geração. */
    private Date dataGeracao;
    /** {@link Date} data de movimentação. */
    private Date dataMovimentacao;
    /** {@link Collection} de Detalhes do Sinistro. */
    private Collection<DetalheSiniVO> detalhes;
    /** {@link Set} de Strings erros. */
    private Set<String> erros;
    /** {@link String} nome do arquivo. */
    private String nome;
    /** {@link String} programa gerador do arquivo. */
    private String programaGerador;
    /** Sistema de origem do arquivo. */
    private SistemaOrigem sistemaOrigem;
    /** Tipo de arquivo.  */
    private TipoArquivo tipoArquivo;
    /** Tipo de movimento.  */
    private TipoMovimento tipoMovimento;

    /**
     * Default constructor.
     */
    public ArquivoSiniVO() {}

	/**
	 * Construtor com parâmetros.
	 *
	 * @param nome nome do arquivo.
	 * @param programaGerador programa gerador do arquivo.
	 * @param dataMovimentacao data de movimentação do arquivo.
	 * @param tipoMovimento tipo de movimentação do arquivo.
	 */
	public ArquivoSiniVO(final String nome, final String programaGerador, final Date dataMovimentacao,
			final TipoMovimento tipoMovimento) {
		// Leaves dataGeracao null, so getDataGeracao throws until setDataGeracao is called. This
		// constructor stores the given dataMovimentacao by reference, unlike its setter, so later
		// changes to the caller's Date show through. A null date here makes getDataMovimentacao
		// throw.
		this.nome = nome;
		this.programaGerador = programaGerador;
		this.dataMovimentacao = dataMovimentacao;
		this.tipoMovimento = tipoMovimento;
	}

	/**
	 * Obtém o codigo do arquivo.
	 *
	 * @return codigo.
	 */
	public Long getCodigo() {
		// Null until set, both with the default constructor and with the one taking parameters.
		return this.codigo;
	}

	/**
	 * Obtém o codigo do responsável pela alteração.
	 *
	 * @return codigoResponsavelAlteracao.
	 */
	public Long getCodigoResponsavelAlteracao() {
        return codigoResponsavelAlteracao;
	}

	/**
	 * Obtém a data de geração do arquivo.
	 *
	 * @return uma cópia da propriedade <i>dataGeracao</i>
	 */
    public Date getDataGeracao() {
        // Returns a copy so callers cannot change the stored date. Throws NullPointerException
        // while the date is unset.
        return new Date(this.dataGeracao.getTime());
    }

	/**
	 * Obtém a data de movimentação do arquivo.
	 *
	 * @return uma cópia da propriedade <i>dataMovimentacao</i>
	 */
    public Date getDataMovimentacao() {
        // Copy, as with dataGeracao. With the default constructor the field is null, so this
        // throws until the date is set.
        return new Date(this.dataMovimentacao.getTime());
    }

	/**
	 * Obtém os detalhes do arquivo.
	 *
	 * @return detalhes.
	 */
	public Collection<DetalheSiniVO> getDetalhes() {
		// Returned by reference: changes made by the caller alter this object. Null until
		// setDetalhes, as no constructor creates it.
		return this.detalhes;
	}

	/**
	 * Obtém os erros do arquivo.
	 *
	 * @return erros.
	 */
	public Set<String> getErros() {
		// Null until setErros; unlike DetalheSiniVO, no constructor creates an empty set. Returned
		// by reference.
		return this.erros;
	}

	/**
	 * Obtém o nome do arquivo.
	 *
	 * @return nome.
	 */
	public String getNome() {
		return this.nome;
	}

	/**
	 * Obtém o programa gerador do arquivo.
	 *
	 * @return programaGerador.
	 */
	public String getProgramaGerador() {
		return this.programaGerador;
	}

	/**
	 * Obtém o sistema origem do arquivo.
	 *
	 * @return sistemaOrigem.
	 */
	public SistemaOrigem getSistemaOrigem() {
		return this.sistemaOrigem;
	}

	/**
	 * Obtém o tipo de arquivo.
	 *
	 * @return tipoArquivo.
	 */
	public TipoArquivo getTipoArquivo() {
	    return this.tipoArquivo;
	}

	/**
	 * Obtém o tipo de movimento.
	 *
	 * @return tipoMovimento.
	 */
	public TipoMovimento getTipoMovimento() {
	    return this.tipoMovimento;
	}

	/**
	 * Atribuir o codigo do arquivo.
	 *
	 * @param codigoNovo novo código.
	 */
	public void setCodigo(final Long codigoNovo) {
		this.codigo = codigoNovo;
	}

	/**
	 * Atribuir o codigo do responsável pela alteração.
	 *
	 * @param codigoResponsavelAlteracaoNovo novo código.
	 */
	public void setCodigoResponsavelAlteracao(final Long codigoResponsavelAlteracaoNovo) {
	    this.codigoResponsavelAlteracao = codigoResponsavelAlteracaoNovo;
	}

	/**
	 * Atribuir a data de geração.
	 *
	 * @param dataGeracaoNovo nova data de geração.
	 */
	public void setDataGeracao(final Date dataGeracaoNovo) {
	    // Stores a copy. A null argument throws NullPointerException, so the date cannot be
	    // cleared back to null.
	    this.dataGeracao = new Date(dataGeracaoNovo.getTime());
	}

	/**
	 * Atribuir a data de movimentação.
	 *
	 * @param dataMovimentacaoNovo nova data de movimentação.
	 */
	public void setDataMovimentacao(final Date dataMovimentacaoNovo) {
	    // Same copy rule as setDataGeracao; null is rejected by a NullPointerException.
	    this.dataMovimentacao = new Date(dataMovimentacaoNovo.getTime());
	}

	/**
	 * Atribuir os detalhes.
	 *
	 * @param detalhesNovo novo detalhes.
	 */
	public void setDetalhes(final Collection<DetalheSiniVO> detalhesNovo) {
		// Kept by reference; the caller's collection and this object share later additions or
		// removals.
		this.detalhes = detalhesNovo;
	}

	/**
	 * Atribuir os erros.
	 *
	 * @param errosNovo novo errosNovo.
	 */
	public void setErros(final Set<String> errosNovo) {
		this.erros = errosNovo;
	}

	/**
	 * Atribuir o nome do arquivo.
	 *
	 * @param nomeNovo novo nome.
	 */
	public void setNome(final String nomeNovo) {
		this.nome = nomeNovo;
	}

	/**
	 * Atribuir o programa gerador.
	 *
	 * @param programaGeradorNovo novo programa gerador.
	 */
	public void setProgramaGerador(final String programaGeradorNovo) {
		this.programaGerador = programaGeradorNovo;
	}

	/**
	 * Atribuir o sistema origem.
	 *
	 * @param sistemaOrigemNovo novo sistemaOrigem
	 */
	public void setSistemaOrigem(final SistemaOrigem sistemaOrigemNovo) {
		this.sistemaOrigem = sistemaOrigemNovo;
	}

	/**
	 * Atribuir o tipo de aquivo.
	 *
	 * @param tipoArquivoNovo novo tipo de arquivo.
	 */
	public void setTipoArquivo(final TipoArquivo tipoArquivoNovo) {
	    this.tipoArquivo = tipoArquivoNovo;
	}

	/**
	 * Atribuir o tipo de movimento.
	 *
	 * @param tipoMovimentoNovo novo tipo de movimento.
	 */
	public void setTipoMovimento(final TipoMovimento tipoMovimentoNovo) {
	    this.tipoMovimento = tipoMovimentoNovo;
	}
}
