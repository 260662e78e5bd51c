/*
 * Country record with a code and a name, fixed by the constructor since no setters exist; being
 * Serializable lets instances travel through remote calls and snapshot files.
 */
package br.com.ixvatia.lexw.importacaosini.model.cache.vo;

import java.io.Serializable;

/**
 * Define a estrutura para Pais.
 *
 * @see java.io.Serializable
 */
public class CachePaisVO implements Serializable
{

	private static final long serialVersionUID = 1L;

	private Long codigo;

	private String nome;

	public CachePaisVO(final Long codigoNovo, final String nomeNovo)
	{
		this.codigo = codigoNovo;
		this.nome = nomeNovo;
	}

	public Long getCodigo()
	{
		return this.codigo;
	}

	public String getNome()
	{
		return this.nome;
	}
}
