/*
 * Holds a reserve as a dossier number, a claim key and a BigDecimal amount. The two keys are
 * trimmed on entry and alone define equality and hashing, so the amount only shows up in toString.
 */
package br.com.ixvatia.lexw.importacaosini.model.vo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

public class ReservaVO implements Serializable {
	
	private static final long serialVersionUID = 1L;

	private String dossie;
	
	private String chaveSinistro;
	
	private BigDecimal valor;

	public String getDossie() {
		return dossie;
	}

	public void setDossie(String dossie) {
		// trim is called directly, so passing null throws NullPointerException, and "  123 " is
		// stored as "123".
		this.dossie = dossie.trim();
	}

	public String getChaveSinistro() {
		return chaveSinistro;
	}

	public void setChaveSinistro(String chaveSinistro) {
		this.chaveSinistro = chaveSinistro.trim();
	}

	public BigDecimal getValor() {
		return valor;
	}

	public void setValor(BigDecimal valor) {
		this.valor = valor;
	}

	/**
	 * Built from the same two keys as equals, which keeps the hashCode and equals contract for
	 * hash sets and maps.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((chaveSinistro == null) ? 0 : chaveSinistro.hashCode());
		result = prime * result + ((dossie == null) ? 0 : dossie.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ReservaVO other = (ReservaVO) obj;
		if (chaveSinistro == null) {
			if (other.chaveSinistro != null)
				return false;
		} else if (!chaveSinistro.equals(other.chaveSinistro))
			return false;
		if (dossie == null) {
			if (other.dossie != null)
				return false;
		} else if (!dossie.equals(other.dossie))
			return false;
		return true;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("Dossie : ");
		sb.append(dossie);
		sb.append(", Chave de Sinistro : ");
		sb.append(chaveSinistro);
		sb.append(", Valor : ");
		// Uses Brazil currency format, with a comma decimal and the real symbol. valor must be
		// set, since format rejects null.
		sb.append(NumberFormat.getCurrencyInstance(new Locale("pt", "BR")).format(valor));
		
		return sb.toString();
	}
	
}
