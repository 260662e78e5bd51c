/*
 * Cached bank entry made of a code and a name, keyed by its code.
 */
package br.com.ixvatia.lexw.importacaosini.model.cache.vo;

import java.io.Serializable;

/**
 * Define a estrutura para Banco.
 *
 * @see java.io.Serializable
 */
public class CacheBancoVO  implements Serializable, InterfaceVO
{

	private static final long serialVersionUID = -7749202289655475038L;

	private String codigo;

	private String nome;

	public CacheBancoVO() { }

	public CacheBancoVO(final String codigoNovo)
	{
		this.codigo = codigoNovo;
	}

	public CacheBancoVO(final String codigoNovo, final String nomeNovo)
	{
		this.codigo = codigoNovo;
		this.nome = nomeNovo;
	}

	public String getCodigo()
	{
		return this.codigo;
	}

	public void setCodigo(final String codigoNovo)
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

	/**
	 * Returns the code itself, so two banks with the same code share one cache key; a null code
	 * gives a null key.
	 */
	@Override
	public String getKey()
	{
		return this.codigo;
	}

	/**
	 * Example: code "001" and name "X" give "Código = 001, Nome = X"; null fields print as "null".
	 */
	@Override
	public String toString()
	{
		final StringBuilder sb = new StringBuilder(50);
		sb.append("Código = ").append(this.codigo).append(", Nome = ").append(this.nome);
		return sb.toString();
	}
}
