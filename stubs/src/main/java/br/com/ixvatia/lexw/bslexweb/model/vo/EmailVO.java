/*
 * Stand-in for the BsLexWeb application's EmailVO (that application's API can't be had): an e-mail
 * sent through ServicosSessionFacade.enviarEmail; the recipients are a comma-separated list.
 */
package br.com.ixvatia.lexw.bslexweb.model.vo;

import java.io.Serializable;

import br.com.ixvatia.lexw.bslexweb.enums.TipoEmail;

public class EmailVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String emailRemetente;

    private String emailDestinatario;

    private String assunto;

    private String conteudo;

    private TipoEmail tipoEmail;

    private DossieVO dossieVO;

    public String getEmailRemetente() {
        return emailRemetente;
    }

    public void setEmailRemetente(String emailRemetente) {
        this.emailRemetente = emailRemetente;
    }

    public String getEmailDestinatario() {
        return emailDestinatario;
    }

    public void setEmailDestinatario(String emailDestinatario) {
        this.emailDestinatario = emailDestinatario;
    }

    public String getAssunto() {
        return assunto;
    }

    public void setAssunto(String assunto) {
        this.assunto = assunto;
    }

    public String getConteudo() {
        return conteudo;
    }

    public void setConteudo(String conteudo) {
        this.conteudo = conteudo;
    }

    public TipoEmail getTipoEmail() {
        return tipoEmail;
    }

    public void setTipoEmail(TipoEmail tipoEmail) {
        this.tipoEmail = tipoEmail;
    }

    public void setDossieVO(DossieVO dossieVO) {
        this.dossieVO = dossieVO;
    }
}
