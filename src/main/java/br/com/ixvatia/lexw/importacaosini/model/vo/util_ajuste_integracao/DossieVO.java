/*
 * Holds one dossier's number, situation text, accounting value as a double, a DossiePendente and a
 * list of ProcsReservaSinistroVO entries. It only stores these values and computes nothing.
 */
package br.com.ixvatia.lexw.importacaosini.model.vo.util_ajuste_integracao;

import br.com.ixvatia.lexw.importacaosini.model.util_ajuste_integracao.DossiePendente;

import java.util.ArrayList;
import java.util.List;

public class DossieVO {

	private String numeroDossie;
	private String situacao;
	private double valorContabil;
    private DossiePendente dossiePendente;

	/**
	 * Starts as an empty ArrayList so callers can add entries right away. setLista replaces the
	 * reference, and passing null makes later reads return null.
	 */
	private List<ProcsReservaSinistroVO> lista = new ArrayList<>();
	
	public String getNumeroDossie() {
		return numeroDossie;
	}
	public void setNumeroDossie(String numeroDossie) {
		this.numeroDossie = numeroDossie;
	}
	public String getSituacao() {
		return situacao;
	}
	public void setSituacao(String situacao) {
		this.situacao = situacao;
	}
	public double getValorContabil() {
		return valorContabil;
	}
	public void setValorContabil(double valorContabil) {
		this.valorContabil = valorContabil;
	}
	public List<ProcsReservaSinistroVO> getLista() {
		return lista;
	}
	public void setLista(List<ProcsReservaSinistroVO> lista) {
		this.lista = lista;
	}

    public DossiePendente getDossiePendente()
    {
        return dossiePendente;
    }
    
    public void setDossiePendente(DossiePendente dossiePendente)
    {
        this.dossiePendente = dossiePendente;
    }
	
}
