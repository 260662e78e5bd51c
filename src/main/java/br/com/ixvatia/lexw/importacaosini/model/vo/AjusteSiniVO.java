/*
 * Serializable record of a dossier number, life key and reserve value, all strings. Equality and
 * hashing use only the dossier number and life key, so two instances that differ only in reserve
 * value are equal, and a hash set keeps just the first.
 */
package br.com.ixvatia.lexw.importacaosini.model.vo;

import java.io.Serializable;

public class AjusteSiniVO implements Serializable {

	private static final long serialVersionUID = -840956258915017785L;
	
	private String numeroDossie;
	private String chaveVida;
	private String valorReserva;
	
	public AjusteSiniVO(String novoNumeroDossie, String novoChaveVida, String novaValorReserva) {
		this.numeroDossie = novoNumeroDossie;
		this.chaveVida = novoChaveVida;
		this.valorReserva = novaValorReserva;
	}
	
	public String getNumeroDossie() {
		return numeroDossie;
	}
	
	public void setNumeroDossie(String numeroDossie) {
		this.numeroDossie = numeroDossie;
	}
	
	public String getChaveVida() {
		return chaveVida;
	}
	
	public void setChaveVida(String chaveVida) {
		this.chaveVida = chaveVida;
	}
	
	public String getValorReserva() {
		return valorReserva;
	}
	
	public void setValorReserva(String valorReserva) {
		this.valorReserva = valorReserva;
	}
	
	@Override
	public int hashCode() {
		// With both fields null this gives 31 * (31 * 1 + 0) + 0 = 961. These two fields must not
		// change while the object sits in a hash-based collection.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((chaveVida == null) ? 0 : chaveVida.hashCode());
		result = prime * result + ((numeroDossie == null) ? 0 : numeroDossie.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class comparison, so a subclass instance never equals an AjusteSiniVO.
		if (getClass() != obj.getClass())
			return false;
		AjusteSiniVO other = (AjusteSiniVO) obj;
		if (chaveVida == null) {
			if (other.chaveVida != null)
				return false;
		} else if (!chaveVida.equals(other.chaveVida))
			return false;
		if (numeroDossie == null) {
			if (other.numeroDossie != null)
				return false;
		} else if (!numeroDossie.equals(other.numeroDossie))
			return false;
		return true;
	}
	
}
