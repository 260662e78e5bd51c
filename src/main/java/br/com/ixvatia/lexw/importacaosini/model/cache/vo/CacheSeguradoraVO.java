/*
 * Bean holding an insurer's corporate record: identification, address, contact, registration and
 * bank data. Each field is filled through its setter, and most are read back through a getter; the
 * cache look-ups hand it out inside their result, where code, name, CNPJ and UF are read. Nothing
 * is checked or normalised here, so any value, null included, is stored as given.
 */
package br.com.ixvatia.lexw.importacaosini.model.cache.vo;

import java.io.Serializable;

/**
 * Define a estrutura para Seguradora (dados corporativos da companhia).
 *
 * @see java.io.Serializable
 */
public class CacheSeguradoraVO implements Serializable
{

	private static final long serialVersionUID = 1L;

	/**
	 * Boxed, so it stays null until setCodigo is called, unlike the int fields, which default to
	 * 0.
	 */
	private Long codigo;

	private String nome;

	/**
	 * Primitive int: an instance never given a value holds 0, not null.
	 */
	private int codigoDigito;

	private String tipo;

	/**
	 * Kept as a String of digits, so leading zeros survive; the cache test reads it back as
	 * "22333444000172".
	 */
	private String cnpj;

	private String nire;

	private String endLogradouro;

	/**
	 * Street number as a primitive int, so a missing number reads as 0 and non-numeric text cannot
	 * be held.
	 */
	private int numLogradouro;

	private String endComplemento;

	private String bairro;

	private String cidade;

	/**
	 * A String, so a postal code keeps any leading zero or hyphen it is given.
	 */
	private String cep;

	private String uf;

	private String dddTelefone;

	private String telefone;

	private String dddFax;

	private String fax;

	private String objetoSocial;

	private String inscricaoEstadual;

	private String inscricaoMunicipal;

	/**
	 * Boxed Longs, so bank and branch numbers stay null until set, while conta is free text.
	 */
	private Long numeroBanco;

	private Long numeroAgencia;

	private String conta;

	public Long getCodigo()
	{
		return this.codigo;
	}

	public void setCodigo(final Long codigo)
	{
		this.codigo = codigo;
	}

	public String getNome()
	{
		return this.nome;
	}

	public void setNome(final String nome)
	{
		this.nome = nome;
	}

	public void setCodigoDigito(final int codigoDigito)
	{
		this.codigoDigito = codigoDigito;
	}

	public String getTipo()
	{
		return this.tipo;
	}

	public void setTipo(final String tipo)
	{
		this.tipo = tipo;
	}

	public String getCnpj()
	{
		return this.cnpj;
	}

	public void setCnpj(final String cnpj)
	{
		this.cnpj = cnpj;
	}

	public String getNire()
	{
		return this.nire;
	}

	public void setNire(final String nire)
	{
		this.nire = nire;
	}

	public String getEndLogradouro()
	{
		return this.endLogradouro;
	}

	public void setEndLogradouro(final String endLogradouro)
	{
		this.endLogradouro = endLogradouro;
	}

	public void setNumLogradouro(final int numLogradouro)
	{
		this.numLogradouro = numLogradouro;
	}

	public void setEndComplemento(final String endComplemento)
	{
		this.endComplemento = endComplemento;
	}

	public String getBairro()
	{
		return this.bairro;
	}

	public void setBairro(final String bairro)
	{
		this.bairro = bairro;
	}

	public String getCidade()
	{
		return this.cidade;
	}

	public void setCidade(final String cidade)
	{
		this.cidade = cidade;
	}

	public String getCep()
	{
		return this.cep;
	}

	public void setCep(final String cep)
	{
		this.cep = cep;
	}

	public String getUf()
	{
		return this.uf;
	}

	public void setUf(final String uf)
	{
		this.uf = uf;
	}

	public void setDddTelefone(final String dddTelefone)
	{
		this.dddTelefone = dddTelefone;
	}

	public String getTelefone()
	{
		return this.telefone;
	}

	public void setTelefone(final String telefone)
	{
		this.telefone = telefone;
	}

	public void setDddFax(final String dddFax)
	{
		this.dddFax = dddFax;
	}

	public String getFax()
	{
		return this.fax;
	}

	public void setFax(final String fax)
	{
		this.fax = fax;
	}

	public String getObjetoSocial()
	{
		return this.objetoSocial;
	}

	public void setObjetoSocial(final String objetoSocial)
	{
		this.objetoSocial = objetoSocial;
	}

	public String getInscricaoEstadual()
	{
		return this.inscricaoEstadual;
	}

	public void setInscricaoEstadual(final String inscricaoEstadual)
	{
		this.inscricaoEstadual = inscricaoEstadual;
	}

	public String getInscricaoMunicipal()
	{
		return this.inscricaoMunicipal;
	}

	public void setInscricaoMunicipal(final String inscricaoMunicipal)
	{
		this.inscricaoMunicipal = inscricaoMunicipal;
	}

	public void setNumeroBanco(final Long numeroBanco)
	{
		this.numeroBanco = numeroBanco;
	}

	public void setNumeroAgencia(final Long numeroAgencia)
	{
		this.numeroAgencia = numeroAgencia;
	}

	public void setConta(final String conta)
	{
		this.conta = conta;
	}
}
