/*
 * Cached index entry with code, name, sigla, symbol, validity dates, margin and change timestamps,
 * keyed by its code.
 */
package br.com.ixvatia.lexw.importacaosini.model.cache.vo;

import java.io.Serializable;
import java.util.Date;

/** Define a estrutura para Indice. */
public class CacheIndiceVO  implements Serializable, InterfaceVO
{
	private static final long serialVersionUID = 1L;

	private String codigo;

	private String nome;

	private char codUtilizacaoOcorrencia;

	private String sigla;

	private String simbolo;

	/**
	 * This and the other Date fields store the reference passed in; getters return the same
	 * object, so changing it elsewhere changes this entry.
	 */
	private Date inicioVigencia;

	/**
	 * Primitive int, so it holds 0 until set.
	 */
	private int margemErro;

	private Date fimVigencia;

	private Date dataHoraAlteracao;

	private Date dataAtivacao;

	public CacheIndiceVO() { }
	public CacheIndiceVO(final String codigoNovo)
	{
		this.codigo = codigoNovo;
	}

	/**
	 * The second argument is the sigla, not the name; nome stays null with this constructor.
	 */
	public CacheIndiceVO(final String codigoNovo, final String siglaNova)
	{
		this.codigo = codigoNovo;
		this.sigla = siglaNova;
	}

	/**
	 * Argument order is code, name, sigla, symbol; dates, margin and the usage char keep their
	 * defaults.
	 */
	public CacheIndiceVO(final String codigoNovo, final String nomeNovo, final String siglaNova, final String simboloNovo)
	{
		this.codigo = codigoNovo;
		this.nome = nomeNovo;
		this.sigla = siglaNova;
		this.simbolo = simboloNovo;
	}

	public String getCodigo()
	{
		return this.codigo;
	}

	public void setCodigo(final String codigoNovo)
	{
		this.codigo = codigoNovo;
	}

	public char getCodUtilizacaoOcorrencia()
	{
		return this.codUtilizacaoOcorrencia;
	}

	public void setCodUtilizacaoOcorrencia(final char codUtilizacaoOcorrenciaNovo)
	{
		this.codUtilizacaoOcorrencia = codUtilizacaoOcorrenciaNovo;
	}

	public Date getDataAtivacao()
	{
		return this.dataAtivacao;
	}

	public void setDataAtivacao(final Date dataAtivacaoNovo)
	{
		this.dataAtivacao = dataAtivacaoNovo;
	}

	public Date getDataHoraAlteracao()
	{
		return this.dataHoraAlteracao;
	}

	public void setDataHoraAlteracao(final Date dataHoraAlteracaoNovo)
	{
		this.dataHoraAlteracao = dataHoraAlteracaoNovo;
	}

	public Date getFimVigencia()
	{
		return this.fimVigencia;
	}

	public void setFimVigencia(final Date fimVigenciaNovo)
	{
		this.fimVigencia = fimVigenciaNovo;
	}

	public Date getInicioVigencia()
	{
		return this.inicioVigencia;
	}

	public void setInicioVigencia(final Date inicioVigenciaNovo)
	{
		this.inicioVigencia = inicioVigenciaNovo;
	}

	public int getMargemErro()
	{
		return this.margemErro;
	}

	public void setMargemErro(final int margemErroNovo)
	{
		this.margemErro = margemErroNovo;
	}

	public String getNome()
	{
		return this.nome;
	}

	public void setNome(final String nomeNovo)
	{
		this.nome = nomeNovo;
	}

	public String getSigla()
	{
		return this.sigla;
	}

	public void setSigla(final String siglaNovo)
	{
		this.sigla = siglaNovo;
	}

	public String getSimbolo()
	{
		return this.simbolo;
	}

	public void setSimbolo(final String simboloNovo)
	{
		this.simbolo = simboloNovo;
	}

	/**
	 * Key is the code alone; a null code gives a null key.
	 */
	@Override
	public String getKey()
	{
		return this.getCodigo();
	}

	/**
	 * Shows only code and name, for example "Código = 7, Nome = IGP"; sigla, symbol and dates are
	 * left out.
	 */
	@Override
	public String toString()
	{
		final StringBuilder sb = new StringBuilder(50);
		sb.append("Código = ").append(this.codigo).append(", Nome = ").append(this.nome);
		return sb.toString();
	}
}
