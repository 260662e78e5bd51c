/*
 * Cached locality entry with numeric code, name, postal code range, abbreviated name, parent code,
 * type and state sigla, keyed by state sigla plus code.
 */
package br.com.ixvatia.lexw.importacaosini.model.cache.vo;

import java.io.Serializable;

public class CacheLocalidadeVO  implements Serializable, InterfaceVO
{
	private static final long serialVersionUID = 1L;

	private Integer codigo;

	private String nome;

	private String cepInicial;

	private String cepFinal;

	private String nomeAbreviado;

	/**
	 * One field read and written by two accessor pairs, getCodSuperior/setCodSuperior and
	 * getCodigoSuperior/setCodigoSuperior.
	 */
	private Integer codigoSuperior;

	private String tipo;

	private String ufSigla;

	/**
	 * Construtor padrão.
	 */
	public CacheLocalidadeVO() { }

	public CacheLocalidadeVO(final Integer codigoNovo)
	{
		this.codigo = codigoNovo;
	}

	public String getCepFinal()
	{
		return this.cepFinal;
	}

	public void setCepFinal(final String cepFinalNovo)
	{
		this.cepFinal = cepFinalNovo;
	}

	public String getCepInicial()
	{
		return this.cepInicial;
	}

	public void setCepInicial(final String cepInicialNovo)
	{
		this.cepInicial = cepInicialNovo;
	}

	public Integer getCodigo()
	{
		return this.codigo;
	}

	public void setCodigo(final Integer codigoNovo)
	{
		this.codigo = codigoNovo;
	}

	public String getNome()
	{
		return this.nome;
	}

	public void setNome(final String nomeNovo)
	{
		this.nome = nomeNovo;
	}

	public String getNomeAbreviado()
	{
		return this.nomeAbreviado;
	}

	public void setNomeAbreviado(final String nomeAbreviadoNovo)
	{
		this.nomeAbreviado = nomeAbreviadoNovo;
	}

	/**
	 * Same field as getCodigoSuperior.
	 */
	public Integer getCodSuperior()
	{
		return this.codigoSuperior;
	}

	public void setCodSuperior(final Integer codSuperiorNovo)
	{
		this.codigoSuperior = codSuperiorNovo;
	}

	public String getTipo()
	{
		return this.tipo;
	}

	public void setTipo(final String tipoNovo)
	{
		this.tipo = tipoNovo;
	}

	public String getUfSigla()
	{
		return this.ufSigla;
	}

	public void setUfSigla(final String ufSigla)
	{
		this.ufSigla = ufSigla;
	}

	/**
	 * Same field as getCodSuperior.
	 */
	public Integer getCodigoSuperior()
	{
		return this.codigoSuperior;
	}

	public void setCodigoSuperior(final Integer codigoSuperior)
	{
		this.codigoSuperior = codigoSuperior;
	}

	/**
	 * Concatenates state sigla and code without separator, for example "SP" and 123 give "SP123";
	 * a null sigla or code appears as the text "null".
	 */
	@Override
	public String getKey()
	{
		return new StringBuilder(String.valueOf(this.ufSigla)).append(this.codigo).toString();
	}
}
