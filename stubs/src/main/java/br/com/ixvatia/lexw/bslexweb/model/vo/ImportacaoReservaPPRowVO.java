/*
 * Stand-in for the BsLexWeb application's ImportacaoReservaPPRowVO (that application's API can't be
 * had): one row of the PP reserve spreadsheet BsLexWeb sends to gerarArquivoImportacaoReservaPP. The
 * setters are how the sender fills it.
 */
package br.com.ixvatia.lexw.bslexweb.model.vo;

import java.io.Serializable;

public class ImportacaoReservaPPRowVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String chaveSinistro;

    private String dossie;

    private String processoPAGB;

    private String proposta;

    private String numeroBeneficiario;

    private Double valorProvisionado;

    public String getChaveSinistro() {
        return chaveSinistro;
    }

    public void setChaveSinistro(String chaveSinistro) {
        this.chaveSinistro = chaveSinistro;
    }

    public String getDossie() {
        return dossie;
    }

    public void setDossie(String dossie) {
        this.dossie = dossie;
    }

    public String getProcessoPAGB() {
        return processoPAGB;
    }

    public void setProcessoPAGB(String processoPAGB) {
        this.processoPAGB = processoPAGB;
    }

    public String getProposta() {
        return proposta;
    }

    public void setProposta(String proposta) {
        this.proposta = proposta;
    }

    public String getNumeroBeneficiario() {
        return numeroBeneficiario;
    }

    public void setNumeroBeneficiario(String numeroBeneficiario) {
        this.numeroBeneficiario = numeroBeneficiario;
    }

    public Double getValorProvisionado() {
        return valorProvisionado;
    }

    public void setValorProvisionado(Double valorProvisionado) {
        this.valorProvisionado = valorProvisionado;
    }
}
