/*
 * Carries one notice movement from an import, with every monetary amount kept as a raw digit
 * string rather than a number. Only the two status checks read the data. isAtivo looks at the
 * closing type code, and isBaixado combines that code with the total reserve, which
 * converterBigDecimal turns into a number with two implied decimals. MovimentoCoberturaVO extends
 * this class and inherits both checks unchanged.
 */
package br.com.ixvatia.lexw.importacaosini.model.vo;

import br.com.ixvatia.lexw.importacaosini.model.enums.TipoMovimento;

import java.io.Serializable;
import java.math.BigDecimal;

public class MovimentoAvisoVO implements Serializable {

	/**
	 * Fixed serialization id, so serialized instances stay readable as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 3469515759758977783L;

	private TipoMovimento tipoMovimento;
	
	private String numeroAviso;

	private String numeroDossie;				
	
	/**
	 * Amounts stay as unparsed strings. Only valorTotalReserva is ever converted here, and only
	 * inside isBaixado.
	 */
	private String valorAviso;				

	private String valorPagamentoParcial;	

	private String valorPagamentoTotal;		

	private String valorEstorno;			

	private String valorAjuste;				

	private String valorCorrecaoMonetaria;	

	private String valorMulta;				
	
	private String valorJurosMora;			
	
	private String valorJurosPrevisto;		
	
	private String valorEstornoMora;		

	private String valorMultaPaga;			

	private String valorMultaEstornada;	

	/**
	 * Read by isBaixado, which needs it non-null and parseable by BigDecimal, or the conversion
	 * throws.
	 */
	private String valorTotalReserva;
	
	/**
	 * Compared with the literal "A" by isAtivo, so null or any other code counts as not active.
	 */
	private String tipoEncerramento;

	
	public TipoMovimento getTipoMovimento() {
		return tipoMovimento;
	}

	public void setTipoMovimento(TipoMovimento tipoMovimento) {
		this.tipoMovimento = tipoMovimento;
	}

	public String getNumeroAviso() {
		return numeroAviso;
	}

	public void setNumeroAviso(String numeroAviso) {
		this.numeroAviso = numeroAviso;
	}

	public String getNumeroDossie() {
		return numeroDossie;
	}

	public void setNumeroDossie(String numeroDossie) {
		this.numeroDossie = numeroDossie;
	}

	public String getValorAviso() {
		return valorAviso;
	}

	public void setValorAviso(String valorAviso) {
		this.valorAviso = valorAviso;
	}

	public String getValorPagamentoParcial() {
		return valorPagamentoParcial;
	}

	public void setValorPagamentoParcial(String valorPagamentoParcial) {
		this.valorPagamentoParcial = valorPagamentoParcial;
	}

	public String getValorPagamentoTotal() {
		return valorPagamentoTotal;
	}

	public void setValorPagamentoTotal(String valorPagamentoTotal) {
		this.valorPagamentoTotal = valorPagamentoTotal;
	}

	public String getValorEstorno() {
		return valorEstorno;
	}

	public void setValorEstorno(String valorEstorno) {
		this.valorEstorno = valorEstorno;
	}

	public String getValorAjuste() {
		return valorAjuste;
	}

	public void setValorAjuste(String valorAjuste) {
		this.valorAjuste = valorAjuste;
	}

	public String getValorCorrecaoMonetaria() {
		return valorCorrecaoMonetaria;
	}

	public void setValorCorrecaoMonetaria(String valorCorrecaoMonetaria) {
		this.valorCorrecaoMonetaria = valorCorrecaoMonetaria;
	}

	public String getValorMulta() {
		return valorMulta;
	}

	public void setValorMulta(String valorMulta) {
		this.valorMulta = valorMulta;
	}

	public String getValorJurosMora() {
		return valorJurosMora;
	}

	public void setValorJurosMora(String valorJurosMora) {
		this.valorJurosMora = valorJurosMora;
	}

	public String getValorJurosPrevisto() {
		return valorJurosPrevisto;
	}

	public void setValorJurosPrevisto(String valorJurosPrevisto) {
		this.valorJurosPrevisto = valorJurosPrevisto;
	}

	public String getValorEstornoMora() {
		return valorEstornoMora;
	}

	public void setValorEstornoMora(String valorEstornoMora) {
		this.valorEstornoMora = valorEstornoMora;
	}

	public String getValorMultaPaga() {
		return valorMultaPaga;
	}

	public void setValorMultaPaga(String valorMultaPaga) {
		this.valorMultaPaga = valorMultaPaga;
	}

	public String getValorMultaEstornada() {
		return valorMultaEstornada;
	}

	public void setValorMultaEstornada(String valorMultaEstornada) {
		this.valorMultaEstornada = valorMultaEstornada;
	}

	public String getValorTotalReserva() {
		return valorTotalReserva;
	}

	public void setValorTotalReserva(String valorTotalReserva) {
		this.valorTotalReserva = valorTotalReserva;
	}

	public void setTipoEncerramento(String tipoEncerramento) {
		this.tipoEncerramento = tipoEncerramento;
	}

	public String getTipoEncerramento() {
		return tipoEncerramento;
	}
	
	/**
	 * The literal is on the left, so a null tipoEncerramento yields false instead of throwing.
	 */
	public boolean isAtivo(){
		return "A".equals(this.tipoEncerramento);
	}
	
	public boolean isBaixado(){
		// The conversion runs before the status test, so even an active movement throws if
		// valorTotalReserva is null or not numeric.
		BigDecimal valorReserva = converterBigDecimal(this.valorTotalReserva);
		// compareTo ignores scale, so 0.00 from "000" matches ZERO where equals would not.
		// Example: tipoEncerramento "E" with reserva "000" gives true, the same with "150" (1.50)
		// gives false, and "A" gives false whatever the reserve.
		if(!this.isAtivo() && BigDecimal.ZERO.compareTo(valorReserva)==0){
			return true;
		}
		return false;
	}

	// The value comes with two implied decimal places, e.g. "12345" -> 123.45
	private BigDecimal converterBigDecimal(String valor) {
		// valor must be non-null. For example, "5" becomes 0.05 and "0" becomes 0.00.
		return new BigDecimal(valor).movePointLeft(2);
	}

}
