package br.com.ixvatia.lexw.importacaosini.model.cache.vo;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;

/**
 * Define a estrutura para SucursalCorp.
 *
 * @see java.io.Serializable
 */
public class CacheSucursalCorpVO  implements Serializable
{
	/** Propriedade que identifica a versão da Classe. (serializable) */
	private static final long serialVersionUID = 1L;

	/**
	 * This class has no getKey; CacheSucursalVO uses codigo from here as its key.
	 */
	private String codigo;

	private String nome;

	private Long responsavel;

	private String cnpj;

	private String iss;

	private String icms;

	private String tipo;

	/**
	 * Points to another instance of this same class, so chains of dependencies can be built; it is
	 * null unless set.
	 */
	private CacheSucursalCorpVO sucursalDependente;

	private String endereco;

	private String bairro;

	private String cidade;

	private String cep;

	private String uf;

	private String telefone;

	private String fax;

	private String banco;

	private String agencia;

	private String conta;

	private Date dataAlteracao;

	private Integer responsavelAlteracao;

	private String situacao;

	/**
	 * Primitive field, so it reads 0 until setCodigoCia is called.
	 */
	private int codigoCia;

	/**
	 * Null until set; the setter keeps the given collection itself, so outside changes to it show
	 * here.
	 */
	private Collection<CacheEmpresaVO> seguradoras;

	/**
	 * Construtor.
	 */
	public CacheSucursalCorpVO() { }

	/**
	 * Construtor.
	 *
	 * @param codigoNovo valor para o atributo.
	 */
	public CacheSucursalCorpVO(final String codigoNovo)
	{
		// The code is stored unchanged here, unlike setCodigo: "007" stays "007" through this
		// constructor but becomes "7" through the setter.
		this.codigo = codigoNovo;
	}

	/**
	 * Retorna agencia em String.
	 *
	 * @return String
	 */
	public final String getAgencia()
	{
		return this.agencia;
	}

	/**
	 * Define agencia em String.
	 *
	 * @param agenciaNovo valor para o atributo.
	 */
	public final void setAgencia(final String agenciaNovo)
	{
		this.agencia = agenciaNovo;
	}

	/**
	 * Retorna bairro em String.
	 *
	 * @return String
	 */
	public final String getBairro()
	{
		return this.bairro;
	}

	/**
	 * Define bairro em String.
	 *
	 * @param bairroNovo valor para o atributo.
	 */
	public final void setBairro(final String bairroNovo)
	{
		this.bairro = bairroNovo;
	}

	/**
	 * Retorna banco em String.
	 *
	 * @return String
	 */
	public final String getBanco()
	{
		return this.banco;
	}

	/**
	 * Define banco em String.
	 *
	 * @param bancoNovo valor para o atributo.
	 */
	public final void setBanco(final String bancoNovo)
	{
		this.banco = bancoNovo;
	}

	/**
	 * Retorna cep em String.
	 *
	 * @return String
	 */
	public final String getCep()
	{
		return this.cep;
	}

	/**
	 * Define cep em String.
	 *
	 * @param cepNovo valor para o atributo.
	 */
	public final void setCep(final String cepNovo)
	{
		this.cep = cepNovo;
	}

	/**
	 * Retorna cidade em String.
	 *
	 * @return String
	 */
	public final String getCidade()
	{
		return this.cidade;
	}

	/**
	 * Define cidade em String.
	 *
	 * @param cidadeNovo valor para o atributo.
	 */
	public final void setCidade(final String cidadeNovo)
	{
		this.cidade = cidadeNovo;
	}

	/**
	 * Retorna cnpj em String.
	 *
	 * @return String
	 */
	public final String getCnpj()
	{
		return this.cnpj;
	}

	/**
	 * Define cnpj em String.
	 *
	 * @param cnpjNovo valor para o atributo.
	 */
	public final void setCnpj(final String cnpjNovo)
	{
		this.cnpj = cnpjNovo;
	}

	/**
	 * Retorna codigo em String.
	 *
	 * @return String
	 */
	public final String getCodigo()
	{
		return this.codigo;
	}

	/**
	 * Define codigo em String.
	 *
	 * @param codigoNovo valor para o atributo.
	 */
	public final void setCodigo(final String codigoNovo)
	{
		// Null and the empty string are kept as they are; only non-empty values are normalized.
		if (codigoNovo == null || "".equals(codigoNovo))
		{
			codigo = codigoNovo;
		}
		else
		{
			// The text must parse as an int: "007" gives "7", "-012" gives "-12". Letters, spaces
			// or values beyond int range throw NumberFormatException, and the old code is then
			// kept.
			Integer codigoTemp = Integer.valueOf(codigoNovo);
			codigo = codigoTemp.toString();
		}
	}

	/**
	 * Retorna conta em String.
	 *
	 * @return String
	 */
	public final String getConta()
	{
		return this.conta;
	}

	/**
	 * Define conta em String.
	 *
	 * @param contaNovo valor para o atributo.
	 */
	public final void setConta(final String contaNovo)
	{
		this.conta = contaNovo;
	}

	/**
	 * Retorna dataAlteracao em Date.
	 *
	 * @return Date
	 */
	public final Date getDataAlteracao()
	{
		return this.dataAlteracao;
	}

	/**
	 * Define dataAlteracao em Date.
	 *
	 * @param dataAlteracaoNovo valor para o atributo.
	 */
	public final void setDataAlteracao(final Date dataAlteracaoNovo)
	{
		this.dataAlteracao = dataAlteracaoNovo;
	}

	/**
	 * Retorna endereco em String.
	 *
	 * @return String
	 */
	public final String getEndereco()
	{
		return this.endereco;
	}

	/**
	 * Define endereco em String.
	 *
	 * @param enderecoNovo valor para o atributo.
	 */
	public final void setEndereco(final String enderecoNovo)
	{
		this.endereco = enderecoNovo;
	}

	/**
	 * Retorna fax em String.
	 *
	 * @return String
	 */
	public final String getFax()
	{
		return this.fax;
	}

	/**
	 * Define fax em String.
	 *
	 * @param faxNovo valor para o atributo.
	 */
	public final void setFax(final String faxNovo)
	{
		this.fax = faxNovo;
	}

	/**
	 * Retorna icms em String.
	 *
	 * @return String
	 */
	public final String getIcms()
	{
		return this.icms;
	}

	/**
	 * Define icms em String.
	 *
	 * @param icmsNovo valor para o atributo.
	 */
	public final void setIcms(final String icmsNovo)
	{
		this.icms = icmsNovo;
	}

	/**
	 * Retorna iss em String.
	 *
	 * @return String
	 */
	public final String getIss()
	{
		return this.iss;
	}

	/**
	 * Define iss em String.
	 *
	 * @param issNovo valor para o atributo.
	 */
	public final void setIss(final String issNovo)
	{
		this.iss = issNovo;
	}

	/**
	 * Retorna nome em String.
	 *
	 * @return String
	 */
	public final String getNome()
	{
		return this.nome;
	}

	/**
	 * Define nome em String.
	 *
	 * @param nomeNovo valor para o atributo.
	 */
	public final void setNome(final String nomeNovo)
	{
		this.nome = nomeNovo;
	}

	/**
	 * Retorna responsavel em Long.
	 *
	 * @return Long
	 */
	public final Long getResponsavel()
	{
		return this.responsavel;
	}

	/**
	 * Define responsavel em Long.
	 *
	 * @param responsavelNovo valor para o atributo.
	 */
	public final void setResponsavel(final Long responsavelNovo)
	{
		this.responsavel = responsavelNovo;
	}

	/**
	 * Retorna responsavelAlteracao em Integer.
	 *
	 * @return Integer
	 */
	public final Integer getResponsavelAlteracao()
	{
		return this.responsavelAlteracao;
	}

	/**
	 * Define responsavelAlteracao em Integer.
	 *
	 * @param responsavelAlteracaoNovo valor para o atributo.
	 */
	public final void setResponsavelAlteracao(final Integer responsavelAlteracaoNovo)
	{
		this.responsavelAlteracao = responsavelAlteracaoNovo;
	}

	/**
	 * Retorna sucursalDependente em SucursalCorpVO.
	 *
	 * @return SucursalCorpVO
	 */
	public final CacheSucursalCorpVO getSucursalDependente()
	{
		return this.sucursalDependente;
	}

	/**
	 * Define sucursalDependente em SucursalCorpVO.
	 *
	 * @param sucursalDependenteNovo valor para o atributo.
	 */
	public final void setSucursalDependente(final CacheSucursalCorpVO sucursalDependenteNovo)
	{
		this.sucursalDependente = sucursalDependenteNovo;
	}

	/**
	 * Retorna telefone em String.
	 *
	 * @return String
	 */
	public final String getTelefone()
	{
		return this.telefone;
	}

	/**
	 * Define telefone em String.
	 *
	 * @param telefoneNovo valor para o atributo.
	 */
	public final void setTelefone(final String telefoneNovo)
	{
		this.telefone = telefoneNovo;
	}

	/**
	 * Retorna tipo em String.
	 *
	 * @return String
	 */
	public final String getTipo()
	{
		return this.tipo;
	}

	/**
	 * Define tipo em String.
	 *
	 * @param tipoNovo valor para o atributo.
	 */
	public final void setTipo(final String tipoNovo)
	{
		this.tipo = tipoNovo;
	}

	/**
	 * Retorna uf em String.
	 *
	 * @return String
	 */
	public final String getUf()
	{
		return this.uf;
	}

	/**
	 * Define uf em String.
	 *
	 * @param ufNovo valor para o atributo.
	 */
	public final void setUf(final String ufNovo)
	{
		this.uf = ufNovo;
	}

	/**
	 * Define codigoCia.
	 *
	 * @param codigoCiaNovo valor para o atributo.
	 */
	public final void setCodigoCia(final int codigoCiaNovo)
	{
		this.codigoCia = codigoCiaNovo;
	}

	/**
	 * Retorna codigoCia em int.
	 *
	 * @return int
	 */
	public final int getCodigoCia()
	{
		return this.codigoCia;
	}

	/**
	 * @return the seguradoras
	 */
	public Collection<CacheEmpresaVO> getSeguradoras()
	{
		return this.seguradoras;
	}

	/**
	 * @param seguradorasNovo the seguradoras to set
	 */
	public void setSeguradoras(final Collection<CacheEmpresaVO> seguradorasNovo)
	{
		// The collection reference is stored, not copied.
		this.seguradoras = seguradorasNovo;
	}

	public void setSituacao(final String situacao)
	{
		this.situacao = situacao;
	}

	public String getSituacao()
	{
		return this.situacao;
	}
}
