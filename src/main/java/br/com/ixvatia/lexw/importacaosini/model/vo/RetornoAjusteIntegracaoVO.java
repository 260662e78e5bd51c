/*
 * Carries two lists of dossier numbers and two text buffers for detail lines, with no logic of its
 * own.
 */
package br.com.ixvatia.lexw.importacaosini.model.vo;

import java.io.Serializable;
import java.util.List;

public class RetornoAjusteIntegracaoVO implements Serializable {
	
	private static final long serialVersionUID = 627581706805120687L;
	
	
	/**
	 * Both lists stay null until set, so callers must set them before reading.
	 */
	private List<String> dossies;
	private List<String> dossiesCriticados;
	/**
	 * The buffers start empty and the getters return the same instance, so callers can append to
	 * them directly. StringBuffer synchronizes each append.
	 */
	private StringBuffer linhasDetalhesSini= new StringBuffer(); 
	private StringBuffer linhasDetalhesSise= new StringBuffer();

	public List<String> getDossies() {
		return dossies;
	}

	public void setDossies(List<String> dossies) {
		this.dossies = dossies;
	}

	public List<String> getDossiesCriticados() {
		return dossiesCriticados;
	}

	public void setDossiesCriticados(List<String> dossiesCriticados) {
		this.dossiesCriticados = dossiesCriticados;
	}   
	
	public StringBuffer getLinhasDetalhesSini() {
		return linhasDetalhesSini;
	}

	public void setLinhasDetalhesSini(StringBuffer linhasDetalhesSini) {
		this.linhasDetalhesSini =linhasDetalhesSini;
	}
	public StringBuffer getLinhasDetalhesSise() {
		return linhasDetalhesSise;
	}

	public void setLinhasDetalhesSise(StringBuffer linhasDetalhesSise) {
		this.linhasDetalhesSise = linhasDetalhesSise; 		
	}

	
}
