/*
 * Cached federative unit entry with sigla, description, IBGE sigla and a list of its localities,
 * keyed by sigla.
 */
package br.com.ixvatia.lexw.importacaosini.model.cache.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Define a estrutura para Unidade Federativa.
 *
 * @see java.io.Serializable
 */
public class CacheUnidadeFederativaVO  implements Serializable, InterfaceVO
{

	private static final long serialVersionUID = 1L;

	private String sigla;

	private String descricao;

	private String siglaIBGE;

	private List<CacheLocalidadeVO> localidades;

	/**
	 * Every constructor chains here, so the localities list starts empty and non-null.
	 */
	public CacheUnidadeFederativaVO()
	{
		this.localidades = new ArrayList<CacheLocalidadeVO>();
	}

	public CacheUnidadeFederativaVO(final String siglaNova)
	{
		this();
		this.sigla = siglaNova;
	}

	public CacheUnidadeFederativaVO(final String ufNova, final String descricaoNova, final String siglaIBGENova)
	{
		this();
		this.sigla = ufNova;
		this.descricao = descricaoNova;
		this.siglaIBGE = siglaIBGENova;
	}

	public String getDescricao()
	{
		return this.descricao;
	}

	public void setDescricao(final String descricaoNova)
	{
		this.descricao = descricaoNova;
	}

	public String getSigla()
	{
		return this.sigla;
	}

	public void setSigla(final String siglaNova)
	{
		this.sigla = siglaNova;
	}

	public String getSiglaIBGE()
	{
		return this.siglaIBGE;
	}

	public void setSiglaIBGE(final String siglaIBGENova)
	{
		this.siglaIBGE = siglaIBGENova;
	}

	/**
	 * Returns the live list, so callers that add or remove items change this entry directly.
	 */
	public List<CacheLocalidadeVO> getLocalidades()
	{
		return this.localidades;
	}

	/**
	 * Replaces the list reference; after a null argument, addLocalidade throws
	 * NullPointerException.
	 */
	public void setLocalidades(final List<CacheLocalidadeVO> localidades)
	{
		this.localidades = localidades;
	}

	/**
	 * Appends to whatever list is held, so an unmodifiable list passed to setLocalidades makes
	 * this throw.
	 */
	public void addLocalidade(final CacheLocalidadeVO obj)
	{
		this.localidades.add(obj);
	}

	/**
	 * Key is the sigla alone; localities do not affect it.
	 */
	@Override
	public String getKey()
	{
		return this.sigla;
	}
}
