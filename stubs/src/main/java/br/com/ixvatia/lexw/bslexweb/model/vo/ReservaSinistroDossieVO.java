/*
 * Stand-in for the BsLexWeb application's ReservaSinistroDossieVO (that application's API can't be
 * had): the claim key and accounting reserve of one reserve of a dossier (DossieDAODB2 fills it from
 * RESER_SNIST_PROCS).
 */
package br.com.ixvatia.lexw.bslexweb.model.vo;

import java.io.Serializable;
import java.math.BigDecimal;

public class ReservaSinistroDossieVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String chaveSinistro;

    private BigDecimal valorReservaContabil;

    public String getChaveSinistro() {
        return chaveSinistro;
    }

    public void setChaveSinistro(String chaveSinistro) {
        this.chaveSinistro = chaveSinistro;
    }

    public BigDecimal getValorReservaContabil() {
        return valorReservaContabil;
    }

    public void setValorReservaContabil(BigDecimal valorReservaContabil) {
        this.valorReservaContabil = valorReservaContabil;
    }
}
