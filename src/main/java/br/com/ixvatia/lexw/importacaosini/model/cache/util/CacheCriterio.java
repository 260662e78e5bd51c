package br.com.ixvatia.lexw.importacaosini.model.cache.util;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * Criterios para requisicoes de consulta.
 * 
 */
public class CacheCriterio implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	/**
	 * Campo.
	 */
	private String campo;

	/**
	 * Operador.
	 */
	private String operador;

	/**
	 * Valor.
	 */
	private String valor;

	/**
	 * String
	 */
	private boolean string = true;

	/**
	 * Data.
	 */
	private boolean data = false;

	/**
	 * isCicsBD.
	 */
	private boolean isCicsBD;

	/**
	 * Clob.
	 */
	private boolean clob;

	/**
	 * Dinheiro.
	 */
	private boolean money = false;

	/**
	 * Hora.
	 */
	private boolean time = false;

	/**
	 * Campo char.
	 */
	private boolean campoChar = false;

	/**
	 * Ignore Upper.
	 */
	private boolean ignoreUpper;

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {

		if (obj == null) {
			return false;
		}

		if (obj == this) {
			return true;
		}

		// Requires an exact class match, so a subclass instance is never equal to a CacheCriterio.
		if (obj.getClass() != getClass()) {
			return false;
		}

		final CacheCriterio other = (CacheCriterio) obj;

		// ignoreUpper and campoChar are not compared, so criteria that differ only in them are
		// equal. hashCode uses the same field set and must be kept in step with this list.
		return new EqualsBuilder().append(campo, other.campo).append(operador, other.operador)
				.append(valor, other.valor).append(string, other.string).append(data, other.data)
				.append(isCicsBD, other.isCicsBD).append(clob, other.clob).append(money, other.money)
				.append(time, other.time).isEquals();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// you pick a hard-coded, randomly chosen, non-zero, odd number
		// ideally different for each class
		return new HashCodeBuilder(7, 51).append(campo).append(operador).append(valor).append(string).append(data)
				.append(isCicsBD).append(clob).append(money).append(time).toHashCode();
	}

	/**
	 * @see Object#toString()
	 */
	@Override
	public String toString() {
		// Unlike equals and hashCode, this includes ignoreUpper; campoChar is not printed.
		return new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE).append("campo", campo)
				.append("operador", operador).append("valor", valor).append("string",
						string).append("data", data).append("isCicsBD", isCicsBD).append("clob",
								clob).append("money", money).append("time", time).append("ignoreUpper",
										ignoreUpper).toString();
	}

	/**
	 * Construtor padrao.
	 */
	public CacheCriterio() {
		// Starts with string true, every other flag false, and campo, operador and valor null.
		super();
	}

	/**
	 * @param pCampo
	 *            Nome do campo.
	 * @param pOperador
	 *            Operador.
	 * @param pValor
	 *            Valor.
	 * @param pIsString
	 *            Se e uma String.
	 * @param pIsData
	 *            Se e uma Data.
	 */
	public CacheCriterio(String pCampo, String pOperador, String pValor, boolean pIsString, boolean pIsData) {

		// pValor is stored as given; unlike setValor, it is not trimmed and may be null.
		this.campo = pCampo;
		this.operador = pOperador;
		this.valor = pValor;

		this.string = pIsString;
		this.data = pIsData;
	}

	/**
	 * Construtor com valor numerico.
	 * 
	 * @param pCampo
	 *            Campo.
	 * @param pOperador
	 *            Operador.
	 * @param pValor
	 *            Valor.
	 * @param pString
	 *            String.
	 * @param pData
	 *            Data.
	 */
	public CacheCriterio(String pCampo, String pOperador, long pValor, boolean pString, boolean pData) {

		// The number is stored as its decimal text, e.g. 42L becomes "42".
		this(pCampo, pOperador, String.valueOf(pValor), pString, pData);

	}

	/**
	 * Retorna o nome do campo.
	 * 
	 * @return Campo
	 */
	public String getCampo() {
		return campo;
	}

	/**
	 * Seta o nome do campo.
	 * 
	 * @param pCampo
	 *            Nome Campo
	 */
	public void setCampo(String pCampo) {
		this.campo = pCampo;
	}

	/**
	 * Retorna o operador.
	 * 
	 * @return Operador
	 */
	public String getOperador() {
		return operador;
	}

	/**
	 * Seta o operador.
	 * 
	 * @param pOperador
	 *            Operador
	 */
	public void setOperador(String pOperador) {
		this.operador = pOperador;
	}

	/**
	 * Retorna se e a String.
	 * 
	 * @return SE string.
	 */
	public boolean isString() {
		return string;
	}

	/**
	 * Seta se e uma String ou nao.
	 * 
	 * @param pString
	 *            se e uma String.
	 */
	public void setString(boolean pString) {
		this.string = pString;
	}

	/**
	 * Retorna se e uma Data.
	 * 
	 * @return Se e uma data.
	 */
	public boolean isData() {
		return data;
	}

	/**
	 * Se for uma data sera true.
	 * 
	 * @param pData
	 *            se e uma data.
	 */
	public void setData(final boolean pData) {

		this.data = pData;
	}

	/**
	 * Retorna o valor.
	 * 
	 * @return Valor
	 */
	public String getValor() {
		return valor;
	}

	/**
	 * Seta o valor removendo os espacos das extremidades.
	 * 
	 * @param pValor
	 *            Novo valor.
	 */
	public void setValor(String pValor) {

		// pValor must not be null. Surrounding spaces are removed, e.g. " 2015 " is stored as
		// "2015".
		this.valor = pValor.trim();
	}

	/**
	 * @return the isCicsBD
	 */
	public boolean isCics() {
		return isCicsBD;
	}

	/**
	 * @param cics
	 *            the isCicsBD to set
	 */
	public void setCics(boolean cics) {
		isCicsBD = cics;
	}

	/**
	 * @return the clob
	 */
	public boolean isClob() {
		return clob;
	}

	/**
	 * @param pClob
	 *            the clob to set
	 */
	public void setClob(boolean pClob) {
		this.clob = pClob;
	}

	/**
	 * @return the money
	 */
	public boolean isMoney() {
		return money;
	}

	/**
	 * @param pMoney
	 *            the money to set
	 */
	public void setMoney(boolean pMoney) {
		this.money = pMoney;
	}

	/**
	 * @return the time
	 */
	public boolean isTime() {
		return time;
	}

	/**
	 * @param pTime
	 *            the time to set
	 */
	public void setTime(boolean pTime) {
		this.time = pTime;
	}

	/**
	 * @param pCampoChar
	 *            - Campo char.
	 */
	public void setCampoChar(boolean pCampoChar) {
		this.campoChar = pCampoChar;
	}

	/**
	 * Retorna se e um campo char.
	 * 
	 * @return boolean.
	 */
	public boolean isCampoChar() {
		return this.campoChar;
	}

	/**
	 * @return the ignoreUpper
	 */
	public boolean isIgnoreUpper() {
		return ignoreUpper;
	}

	/**
	 * @param pIgnoreUpper
	 *            the ignoreUpper to set
	 */
	public void setIgnoreUpper(boolean pIgnoreUpper) {
		this.ignoreUpper = pIgnoreUpper;
	}

}
