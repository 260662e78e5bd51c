/*
 * Represents one balance line keyed by claim key and dossier number. The balance is turned from a
 * digit string with two implied decimals into a double, and a lanca flag starts true. Identity
 * rests on the two keys only, so saldo and lanca can change without affecting hashing or equality.
 */
package br.com.ixvatia.lexw.importacaosini.model.vo.util_ajuste_integracao;

public class BaseFullSiniVO {

	private String chaveSinistro;
	private String numeroDossie;	
	private double saldo;
	/**
	 * Starts true for every new instance; only setLanca changes it.
	 */
	private boolean lanca;

	/**
	 * saldo is parsed by Double and divided by 100, so "12345" becomes 123.45 and "-50" becomes
	 * -0.5. Null or non-numeric text throws. The result is binary floating point, so some cent
	 * values are not exact.
	 */
	public BaseFullSiniVO(String chaveSinistro, String numeroDossie, String saldo) {
		this.chaveSinistro = chaveSinistro;
		this.numeroDossie = numeroDossie;
		this.saldo = new Double(saldo) / 100.0d;
		this.lanca = true;
	}

	public String getChaveSinistro() {
		return chaveSinistro;
	}

	public void setChaveSinistro(String chaveSinistro) {
		this.chaveSinistro = chaveSinistro;
	}

	public String getNumeroDossie() {
		return numeroDossie;
	}

	public void setNumeroDossie(String numeroDossie) {
		this.numeroDossie = numeroDossie;
	}

	public double getSaldo() {
		return saldo;
	}

	public void setSaldo(double saldo) {
		this.saldo = saldo;
	}	
	


	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((chaveSinistro == null) ? 0 : chaveSinistro.hashCode());
		result = prime * result + ((numeroDossie == null) ? 0 : numeroDossie.hashCode());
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
		BaseFullSiniVO other = (BaseFullSiniVO) obj;
		if (chaveSinistro == null) {
			if (other.chaveSinistro != null)
				return false;
		} else if (!chaveSinistro.equals(other.chaveSinistro))
			return false;
		if (numeroDossie == null) {
			if (other.numeroDossie != null)
				return false;
		} else if (!numeroDossie.equals(other.numeroDossie))
			return false;
		return true;
	}

	@Override
	public String toString() {
		StringBuilder toBuilder = new StringBuilder();
		toBuilder.append("Chave sinistro = ");
		toBuilder.append(this.chaveSinistro);
		toBuilder.append(", numeroDossie +  ");
		toBuilder.append(this.numeroDossie);
		toBuilder.append(", saldo = ");
		toBuilder.append(this.saldo);
		return toBuilder.toString();
	}

	public boolean isLanca() {
		return lanca;
	}

	public void setLanca(boolean lanca) {
		this.lanca = lanca;
	}

}
