/*
 * Cached branch entry with code, names, SUSEP code and group and status, keyed by its code and
 * sorted by its name.
 */
package br.com.ixvatia.lexw.importacaosini.model.cache.vo;

import java.io.Serializable;

/** Define a estrutura para Ramo. */
public class CacheRamoVO  implements Serializable, Comparable<CacheRamoVO>, InterfaceVO
{
	private static final long serialVersionUID = -6746867697133551040L;

	private Integer codigo;

	private String nome;

	private String nomeSimples;

	private String nomeAbreviado;

	/**
	 * Kept as Long, separate from the Integer codigo used for the key.
	 */
	private Long codigoSusep;

	private String status;

	private Long grupoSusep;

	public Integer getCodigo()
	{
		return this.codigo;
	}

	public void setCodigo(final Integer codigo)
	{
		this.codigo = codigo;
	}

	public Long getCodigoSusep()
	{
		return this.codigoSusep;
	}

	public void setCodigoSusep(final Long codigoSusep)
	{
		this.codigoSusep = codigoSusep;
	}

	public String getNome()
	{
		return this.nome;
	}

	public void setNome(final String nome)
	{
		this.nome = nome;
	}

	public String getNomeAbreviado()
	{
		return this.nomeAbreviado;
	}

	public void setNomeAbreviado(final String nomeAbreviado)
	{
		this.nomeAbreviado = nomeAbreviado;
	}

	public String getNomeSimples()
	{
		return this.nomeSimples;
	}

	public void setNomeSimples(final String nomeSimples)
	{
		this.nomeSimples = nomeSimples;
	}

	public String getStatus()
	{
		return this.status;
	}

	public void setStatus(final String status)
	{
		this.status = status;
	}

	/**
	 * Orders by nome using case-sensitive String comparison; it throws NullPointerException when
	 * either object has a null nome.
	 */
	@Override
	public int compareTo(final CacheRamoVO o)
	{
        return this.nome.compareTo(o.getNome());
	}

	/**
	 * Turns the Integer code into text, for example 42 gives "42"; a null code throws
	 * NullPointerException.
	 */
	@Override
	public String getKey()
	{
		return this.getCodigo().toString();
	}

	/**
	 * @param grupoSusep The grupoSusep to set.
	 */
	public void setGrupoSusep(final Long grupoSusep)
	{
		this.grupoSusep = grupoSusep;
	}

	/**
	 * @return Returns the grupoSusep.
	 */
	public Long getGrupoSusep()
	{
		return this.grupoSusep;
	}
}
