/*
 * Groups BaseFullSiniVO lines under one dossier number and reports whether their balances add up
 * to more than zero.
 */
package br.com.ixvatia.lexw.importacaosini.model.vo.util_ajuste_integracao;

import java.util.ArrayList;
import java.util.List;

public class DossieBaseFullSiniVO {

	private String numeroDossie;
	private List<BaseFullSiniVO> lista = new ArrayList<>();
	
	/**
	 * Sums every saldo regardless of lanca. An empty list gives 0 and false, and 1.50 plus -1.50
	 * also gives false, while 1.50 plus -1.00 gives true.
	 */
	public boolean isValorMaiorQueZero(){
		double d = 0.0d;
		
		for (BaseFullSiniVO obj : this.getLista()) {
			d += obj.getSaldo();
		}
		
		if(d > 0){
			return true;
		} else {
			return false;
		}
	}
	
	public List<BaseFullSiniVO> getLista() {
		return lista;
	}
	public void setLista(List<BaseFullSiniVO> lista) {
		this.lista = lista;
	}
	public String getNumeroDossie() {
		return numeroDossie;
	}
	public void setNumeroDossie(String numeroDossie) {
		this.numeroDossie = numeroDossie;
	}

	@Override
	public String toString() {
		StringBuilder toBuilder = new StringBuilder();
		
		toBuilder.append("numero dossie = ");
		toBuilder.append(this.numeroDossie);
		
		return toBuilder.toString();
	}

}
