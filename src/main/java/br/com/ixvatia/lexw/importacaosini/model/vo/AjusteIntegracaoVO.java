/*
 * Serializable holder for a user's registration, email and code, plus string arrays of dossier
 * numbers, requests and preliminary critiques. The arrays are stored and returned as the same
 * references, not copied.
 */
package br.com.ixvatia.lexw.importacaosini.model.vo;

import java.io.Serializable;

public class AjusteIntegracaoVO implements Serializable{
	
	private static final long serialVersionUID = -2104940589686983627L;
	
	private String matricula;
	private String email;
	private String codigoUsuario;
	private String[] dossies;
	private String[] solicitacao;
	private String[] criticaPreliminar;
	
	public String[] getDossies() {
		return dossies;
	}
	
	public void setDossies(String[] dossies) {
		this.dossies = dossies;
	}
	
	public String getMatricula() {
		return matricula;
	}

	public void setMatricula(String matricula) {
		this.matricula = matricula;
	}

	public String[] getSolicitacao() {
		return solicitacao;
	}

	public void setSolicitacao(String[] solicitacao) {
		this.solicitacao = solicitacao;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String[] getCriticaPreliminar() {
		return criticaPreliminar;
	}

	public void setCriticaPreliminar(String[] criticaPreliminar) {
		this.criticaPreliminar = criticaPreliminar;
	}
	
	/**
	 * Throws if dossies is unset or the index is out of range.
	 */
	public String getDossie(int indice) {
		return dossies[indice];
	}
	
	/**
	 * Boolean.valueOf yields true only for the text true in any letter case; any other text or a
	 * null element yields false.
	 */
	public boolean getSolicitacaoBaixa(int indice) {
		return Boolean.valueOf(solicitacao[indice]);
	}

	public String getCodigoUsuario() {
		return codigoUsuario;
	}

	public void setCodigoUsuario(String codigoUsuario) {
		this.codigoUsuario = codigoUsuario;
	}
}
