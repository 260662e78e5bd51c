/*
 * Extends the notice movement with a coverage code, inheriting every amount field and the isAtivo
 * and isBaixado checks unchanged.
 */
package br.com.ixvatia.lexw.importacaosini.model.vo;

import java.io.Serializable;

public class MovimentoCoberturaVO extends MovimentoAvisoVO implements Serializable{

	private static final long serialVersionUID = -4507519951587366821L;
	
		
	private String codigoCobertura;

	
	public String getCodigoCobertura() {
		return codigoCobertura;
	}

	public void setCodigoCobertura(String codigoCobertura) {
		this.codigoCobertura = codigoCobertura;
	}
	
	
}
