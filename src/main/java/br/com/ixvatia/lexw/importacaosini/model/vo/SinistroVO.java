/*
 * Serializable holder for a claim's keys, code, situation and two reserve amounts. All fields
 * start null and are filled one by one through the setters.
 */
package br.com.ixvatia.lexw.importacaosini.model.vo;

import java.io.Serializable;
import java.math.BigDecimal;

public class SinistroVO implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String chaveSinistro;
    
    private String chaveVida;
    
    private Long codigo;
    
    /**
     * Both reserve amounts are transient, so Java serialization skips them and they come back null
     * after deserialization, while the other fields survive.
     */
    private transient BigDecimal valorReservaContabil;
    private transient BigDecimal valorReservaSolicitada;
    
    /**
     * Stored as a Long code; nothing here checks its range.
     */
    private Long situacaoSinistro;

    private String chaveSini;
    
    /**
     * Explicit no-argument constructor. Every field starts null, including the Long codes, so
     * unboxing them before they are set throws.
     */
    public SinistroVO()
    {
    }
    
    public String getChaveSinistro()
    {
        return chaveSinistro;
    }
    
    public String getChaveVida()
    {
        return chaveVida;
    }
    
    public Long getCodigo()
    {
        return codigo;
    }
    
    public void setChaveSinistro(final String chaveSinistroNovo)
    {
        chaveSinistro = chaveSinistroNovo;
    }
    
    public void setChaveVida(final String chaveVidaNovo)
    {
        chaveVida = chaveVidaNovo;
    }
    
    public void setCodigo(final Long codigoNovo)
    {
        codigo = codigoNovo;
    }

	public BigDecimal getValorReservaContabil() {
		return valorReservaContabil;
	}

	public void setValorReservaContabil(BigDecimal valorReservaContabil) {
		this.valorReservaContabil = valorReservaContabil;
	}

	public BigDecimal getValorReservaSolicitada() {
		return valorReservaSolicitada;
	}

	public void setValorReservaSolicitada(BigDecimal valorReservaSolicitada) {
		this.valorReservaSolicitada = valorReservaSolicitada;
	}

	public Long getSituacaoSinistro() {
		return situacaoSinistro;
	}

	public void setSituacaoSinistro(Long situacaoSinistro) {
		this.situacaoSinistro = situacaoSinistro;
	}

	public String getChaveSini() {
		return chaveSini;
	}

	public void setChaveSini(String chaveSini) {
		this.chaveSini = chaveSini;
	}

}
