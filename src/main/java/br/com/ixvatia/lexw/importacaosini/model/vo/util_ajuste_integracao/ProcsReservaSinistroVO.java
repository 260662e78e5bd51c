package br.com.ixvatia.lexw.importacaosini.model.vo.util_ajuste_integracao;

/**
 * Reserva de um dossiê (RESER_SNIST_PROCS ou SINIDOSSIES): chave do sinistro, chave vida e valor contábil.
 */
public class ProcsReservaSinistroVO {

	private String chaveSinistro;
	private String chaveVida;
	private double valorContabil;

	public String getChaveSinistro() {
		return chaveSinistro;
	}

	public void setChaveSinistro(String chaveSinistro) {
		this.chaveSinistro = chaveSinistro;
	}

	public String getChaveVida() {
		return chaveVida;
	}

	public void setChaveVida(String chaveVida) {
		this.chaveVida = chaveVida;
	}

	public double getValorContabil() {
		return valorContabil;
	}

	public void setValorContabil(double valorContabil) {
		this.valorContabil = valorContabil;
	}
}
