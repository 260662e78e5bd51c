/*
 * Stand-in for the GerenciaWorkflow application's WorkflowVO (that application's API can't be had):
 * the command GerenciaWorkflow.gerenciarWorkflow receives for one dossier, with its claims, the
 * e-mail of the turn and its recipients.
 */
package br.com.ixvatia.lexw.gerenciaworkflow.model.vo;

import java.io.Serializable;
import java.util.Collection;

import br.com.ixvatia.lexw.bslexweb.model.vo.EmailVO;
import br.com.ixvatia.lexw.gerenciaworkflow.model.enums.SituacaoWorkflow;
import br.com.ixvatia.lexw.gerenciaworkflow.model.enums.TipoEvento;
import br.com.ixvatia.lexw.gerenciaworkflow.model.enums.TipoWorkflow;

/**
 * Serializable bean of unchecked fields. notificarGiroPorEmail, chaveSinistro, chaveVida,
 * dossieAnterior, usuarioAlteracao, evento and mensagem can be set but have no getter here. The
 * setters keep the collection references they are given rather than copying them.
 */
public class WorkflowVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private TipoWorkflow tipoWorkflow;

    private boolean notificarGiroPorEmail;

    private String chaveSinistro;

    private String chaveVida;

    private DossieVO dossieNovo;

    private DossieVO dossieAnterior;

    private UsuarioVO usuarioAlteracao;

    private Collection<SinistroVO> valores;

    private SituacaoWorkflow situacaoAnterior;

    private TipoEvento evento;

    private EmailVO email;

    private String mensagem;

    private Collection<DestinatarioWorkflowVO> destinatariosEmail;

    public TipoWorkflow getTipoWorkflow() {
        return tipoWorkflow;
    }

    public void setTipoWorkflow(TipoWorkflow tipoWorkflow) {
        this.tipoWorkflow = tipoWorkflow;
    }

    public void setNotificarGiroPorEmail(boolean notificarGiroPorEmail) {
        this.notificarGiroPorEmail = notificarGiroPorEmail;
    }

    public void setChaveSinistro(String chaveSinistro) {
        this.chaveSinistro = chaveSinistro;
    }

    public void setChaveVida(String chaveVida) {
        this.chaveVida = chaveVida;
    }

    public DossieVO getDossieNovo() {
        return dossieNovo;
    }

    public void setDossieNovo(DossieVO dossieNovo) {
        this.dossieNovo = dossieNovo;
    }

    public void setDossieAnterior(DossieVO dossieAnterior) {
        this.dossieAnterior = dossieAnterior;
    }

    public void setUsuarioAlteracao(UsuarioVO usuarioAlteracao) {
        this.usuarioAlteracao = usuarioAlteracao;
    }

    public Collection<SinistroVO> getValores() {
        return valores;
    }

    public void setValores(Collection<SinistroVO> valores) {
        this.valores = valores;
    }

    public SituacaoWorkflow getSituacaoAnterior() {
        return situacaoAnterior;
    }

    public void setSituacaoAnterior(SituacaoWorkflow situacaoAnterior) {
        this.situacaoAnterior = situacaoAnterior;
    }

    public void setEvento(TipoEvento evento) {
        this.evento = evento;
    }

    public EmailVO getEmail() {
        return email;
    }

    public void setEmail(EmailVO email) {
        this.email = email;
    }

    public void setMensagem(String mensagem) {
        this.mensagem = mensagem;
    }

    public Collection<DestinatarioWorkflowVO> getDestinatariosEmail() {
        return destinatariosEmail;
    }

    public void setDestinatariosEmail(Collection<DestinatarioWorkflowVO> destinatariosEmail) {
        this.destinatariosEmail = destinatariosEmail;
    }
}
