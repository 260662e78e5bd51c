/*
 * Cached business unit entry with code, name, status and an untyped list of ramos, keyed by its
 * code.
 */
package br.com.ixvatia.lexw.importacaosini.model.cache.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Define a estrutura para UnidadeNegocio. */
public class CacheUnidadeNegocioVO  implements Serializable, InterfaceVO
{
	private static final long serialVersionUID = 7919549596647254046L;

	private String codigo;

	private String nome;

	private String status;

	/**
	 * Raw List, so the compiler does not check its element type.
	 */
	@SuppressWarnings("rawtypes")
	private List ramos;

	/**
	 * Creates its own empty list here, as the no-argument constructor does.
	 */
	@SuppressWarnings("rawtypes")
	public CacheUnidadeNegocioVO(final String codigoNovo)
	{
		this.ramos = new ArrayList();
		this.codigo = codigoNovo;
	}

	/**
	 * Argument order is name first, then code, unlike the one-argument constructor that takes the
	 * code.
	 */
	public CacheUnidadeNegocioVO(final String nomeNovo, final String codigoNovo)
	{
		this();
		this.nome = nomeNovo;
		this.codigo = codigoNovo;
	}

	@SuppressWarnings("rawtypes")
	public CacheUnidadeNegocioVO()
	{
		this.ramos = new ArrayList();
	}

	public String getCodigo()
	{
		return this.codigo;
	}

	public void setCodigo(final String novoCodigo)
	{
		this.codigo = novoCodigo;
	}

	public String getNome()
	{
		return this.nome;
	}

	public void setNome(final String novoNome)
	{
		this.nome = novoNome;
	}

	public String getStatus()
	{
		return this.status;
	}

	public void setStatus(final String statusNovo)
	{
		this.status = statusNovo;
	}

	/**
	 * Returns the held list itself, not a copy.
	 */
	@SuppressWarnings("rawtypes")
	public List getRamos()
	{
		return this.ramos;
	}

	@SuppressWarnings("rawtypes")
	public void setRamos(final List ramosNovo)
	{
		this.ramos = ramosNovo;
	}

	/**
	 * Key is the code alone; a null code gives a null key.
	 */
	@Override
	public String getKey()
	{
		return this.codigo;
	}
}
