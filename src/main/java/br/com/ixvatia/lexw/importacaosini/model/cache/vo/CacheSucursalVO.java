package br.com.ixvatia.lexw.importacaosini.model.cache.vo;

import java.io.Serializable;
import java.util.Date;

/**
 * Define a estrutura para Sucursal.
 *
 * @see java.io.Serializable
 */
public class CacheSucursalVO  implements Serializable, Comparable<CacheSucursalVO>, InterfaceVO
{
	/** Propriedade que identifica a versão da Classe. (serializable) */
	private static final long serialVersionUID = 1L;

	/** codigo. */
	private Integer codigo;

	/** dataHoraAlteracao. */
	private Date dataHoraAlteracao;

	/** nire. */
	private String nire;

	/** observacao. */
	private String observacao;

	/** sucursalCorpVO. */
	private CacheSucursalCorpVO sucursalCorpVO = new CacheSucursalCorpVO();

	/**
	 * Construtor.
	 */
	public CacheSucursalVO() { }

	/**
	 * Construtor.
	 *
	 * @param codigo valor para o atributo.
	 */
	public CacheSucursalVO(final String codigo)
	{
		// The field initializer has already created sucursalCorpVO, so the line below never meets
		// a null object.
		this();
		// The text code goes through CacheSucursalCorpVO.setCodigo, so "007" is stored as "7" and
		// non-numeric text throws NumberFormatException. This class's own Integer codigo stays
		// null.
		this.getSucursalCorpVO().setCodigo(codigo);
	}

	/**
	 * Construtor.
	 *
	 * @param codigoNovo valor para o atributo.
	 */
	public CacheSucursalVO(final Integer codigoNovo)
	{
		this();
		// Only this class's codigo is set. The nested code, and therefore getKey, stays null.
		this.codigo = codigoNovo;
	}

	/**
	 * Retorna codigo em Integer.
	 *
	 * @return Integer
	 */
	public Integer getCodigo()
	{
		return this.codigo;
	}

	/**
	 * Retorna dataHoraAlteracao em Date.
	 *
	 * @return Date
	 */
	public Date getDataHoraAlteracao()
	{
		return this.dataHoraAlteracao;
	}

	/**
	 * Retorna nire em String.
	 *
	 * @return String
	 */
	public String getNire()
	{
		return this.nire;
	}

	/**
	 * Retorna observacao em String.
	 *
	 * @return String
	 */
	public String getObservacao()
	{
		return this.observacao;
	}

	/**
	 * Retorna sucursalCorpVO em SucursalCorpVO.
	 *
	 * @return SucursalCorpVO
	 */
	public CacheSucursalCorpVO getSucursalCorpVO()
	{
		return this.sucursalCorpVO;
	}

	/**
	 * Define codigo em Integer.
	 *
	 * @param codigoNovo valor para o atributo.
	 */
	public void setCodigo(final Integer codigoNovo)
	{
		this.codigo = codigoNovo;
	}

	/**
	 * Define dataHoraAlteracao em Date.
	 *
	 * @param dataHoraAlteracaoNovo valor para o atributo.
	 */
	public void setDataHoraAlteracao(final Date dataHoraAlteracaoNovo)
	{
		this.dataHoraAlteracao = dataHoraAlteracaoNovo;
	}

	/**
	 * Define nire em String.
	 *
	 * @param nireNovo valor para o atributo.
	 */
	public void setNire(final String nireNovo)
	{
		this.nire = nireNovo;
	}

	/**
	 * Define observacao em String.
	 *
	 * @param observacaoNovo valor para o atributo.
	 */
	public void setObservacao(final String observacaoNovo)
	{
		this.observacao = observacaoNovo;
	}

	/**
	 * Define sucursalCorpVO em SucursalCorpVO.
	 *
	 * @param sucursalCorpVONovo valor para o atributo.
	 */
	public void setSucursalCorpVO(final CacheSucursalCorpVO sucursalCorpVONovo)
	{
		this.sucursalCorpVO = sucursalCorpVONovo;
	}

	@Override
	public int compareTo(final CacheSucursalVO o)
	{
        // Orders by the nested nome, ignoring case. Throws NullPointerException when either nome
        // or either nested object is null.
        return this.sucursalCorpVO.getNome().compareToIgnoreCase(o.getSucursalCorpVO().getNome());
	}

	@Override
	public String getKey()
	{
		// The key comes from the nested object's codigo, not from this class's Integer codigo
		// field.
		return this.sucursalCorpVO.getCodigo();
	}

}
