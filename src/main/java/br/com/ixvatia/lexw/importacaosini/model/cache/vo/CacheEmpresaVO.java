/*
 * Cached company entry that only wraps a seguradora object and takes its key and text from that
 * object.
 */
package br.com.ixvatia.lexw.importacaosini.model.cache.vo;

import java.io.Serializable;

/**
 * Define a estrutura para Seguradora.
 *
 * @see java.io.Serializable
 */
public class CacheEmpresaVO implements Serializable, InterfaceVO
{

	private static final long serialVersionUID = 3094381608203427299L;

	private CacheSeguradoraVO seguradoraVO;

	public CacheSeguradoraVO getSeguradoraVO()
	{
		return this.seguradoraVO;
	}

	public void setSeguradoraVO(final CacheSeguradoraVO vo)
	{
		this.seguradoraVO = vo;
	}

	/**
	 * Requires seguradoraVO and its code to be set; otherwise this throws NullPointerException.
	 */
	@Override
	public String getKey()
	{
		return this.seguradoraVO.getCodigo().toString();
	}

	/**
	 * Also dereferences seguradoraVO, so it throws NullPointerException if none has been set.
	 */
	@Override
	public String toString()
	{
		final StringBuilder sb = new StringBuilder(50);
		sb.append("Código da seguradora = ").append(this.seguradoraVO.getCodigo()).append(", Nome da seguradora = ").append(this.seguradoraVO.getNome());
		return sb.toString();
	}

}
