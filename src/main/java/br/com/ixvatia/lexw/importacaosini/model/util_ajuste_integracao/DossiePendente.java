/*
 * Holds one pending dossier: a flag choosing a write-off (baixar) or a constitution/revaluation
 * request, a rejection text, and the reserve records loaded for it. The file generators read its
 * dossier key and walk getListaReservas. temValorNaListaDeReservas and toString summarise the same
 * state.
 */
package br.com.ixvatia.lexw.importacaosini.model.util_ajuste_integracao;

import br.com.ixvatia.lexw.importacaosini.model.vo.util_ajuste_integracao.ProcsReservaSinistroVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class DossiePendente {

	private String dossie;
	private boolean baixar;
	private boolean db2;
	private String textoDeRejeicao;
	private String situacao;
	private boolean sini;
	private BigDecimal valorContabil;
	
	/**
	 * Starts as an empty list, not null, so callers can add to it or loop over it right after
	 * construction; the setter can still replace it.
	 */
	private List<ProcsReservaSinistroVO> listaReservas = new ArrayList<ProcsReservaSinistroVO>(); 
	
	public DossiePendente(String dossie, boolean baixar) {
		this.dossie = dossie;
		this.baixar = baixar;
	}
	
	public boolean isBaixar() {
		return baixar;
	}

	public void setBaixar(boolean baixar) {
		this.baixar = baixar;
	}

	public String getDossie() {
		return dossie;
	}

	public void setDossie(String dossie) {
		this.dossie = dossie;
	}

	public boolean isDb2() {
		return db2;
	}

	public void setDb2(boolean db2) {
		this.db2 = db2;
	}

	/**
	 * Hashes only the dossier key, so dossie must be non-null before the object goes into a
	 * hash-based collection.
	 */
	@Override
	public int hashCode() {
		return dossie.hashCode();
	}
	
	public String getTextoDeRejeicao() {
		return textoDeRejeicao;
	}

	public void setTextoDeRejeicao(String textoDeRejeicao) {
		this.textoDeRejeicao = textoDeRejeicao;
	}

	public String getSituacao() {
		return situacao;
	}

	public void setSituacao(String situacao) {
		this.situacao = situacao;
	}

	public List<ProcsReservaSinistroVO> getListaReservas() {
		return listaReservas;
	}

	public void setListaReservas(List<ProcsReservaSinistroVO> listaReservas) {
		this.listaReservas = listaReservas;
	}
	
	public boolean isSini() {
		return sini;
	}

	public void setSini(boolean sini) {
		this.sini = sini;
	}

	public BigDecimal getValorContabil() {
		return valorContabil;
	}

	public void setValorContabil(BigDecimal valorContabil) {
		this.valorContabil = valorContabil;
	}

	@Override
	public String toString() {
		// With dossie "ABC", baixar true and no rejection text, this yields "Dossie :ABC,
		// solicitado baixa.  Encaminhado para processamento"; a non-empty rejection text replaces
		// the last phrase.
		StringBuilder sb = new StringBuilder("Dossie :").append(this.dossie);
		if (this.baixar) {
			sb.append(", solicitado baixa.  ");
		} else {
			sb.append(", solicitado constituicao / reavaliacao.  ");
		}
		
		if (this.textoDeRejeicao != null && this.textoDeRejeicao.length() > 0) {
			sb.append(this.textoDeRejeicao);
		} else {
			sb.append("Encaminhado para processamento");
		}
		return sb.toString();
	}

	/**
	 * Returns true at the first reserve that has a non-null chave sinistro and a valor contabil
	 * above zero. A null list, an empty list, or all values at zero or below give false.
	 */
	public boolean temValorNaListaDeReservas() {
		boolean b = false;
		if (this.listaReservas != null) {
			for (ProcsReservaSinistroVO vo : this.listaReservas) {
				if (vo.getChaveSinistro() != null) {
					if (vo.getValorContabil() > 0) {
						b = true;
						break;
					}
				}
			}
		}
		return b;
	}
	
}
