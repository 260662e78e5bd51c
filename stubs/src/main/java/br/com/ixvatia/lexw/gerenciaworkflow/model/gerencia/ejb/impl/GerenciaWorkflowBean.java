/*
 * Stand-in for the GerenciaWorkflow application's EJB GerenciaWorkflow (that application can't be
 * had): a plain bean with the business methods of the remote interface, which the local container
 * exposes through a proxy home/remote. It does the work as this project sees it: every claim of the
 * workflows it is given is processed with success, and a new-reserve workflow becomes a reserve one
 * in ACOMP_RESER_SNIST.
 */
package br.com.ixvatia.lexw.gerenciaworkflow.model.gerencia.ejb.impl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Collection;

import org.apache.log4j.Logger;

import br.com.ixvatia.bsad.base.model.DataAccessObjectBase;
import br.com.ixvatia.bsad.exception.IntegrationException;
import br.com.ixvatia.lexw.gerenciaworkflow.model.enums.SituacaoProcessamentoSinistro;
import br.com.ixvatia.lexw.gerenciaworkflow.model.enums.TipoWorkflow;
import br.com.ixvatia.lexw.gerenciaworkflow.model.vo.DestinatarioWorkflowVO;
import br.com.ixvatia.lexw.gerenciaworkflow.model.vo.SinistroVO;
import br.com.ixvatia.lexw.gerenciaworkflow.model.vo.WorkflowVO;

public class GerenciaWorkflowBean extends DataAccessObjectBase {

    private static final Logger LOGGER = Logger.getLogger(GerenciaWorkflowBean.class);

    private static final String SQL_TRANSFORMAR_NOVA_RESERVA = "UPDATE ACOMP_RESER_SNIST SET CTPO_ACOMP_RESER = ? "
            + "WHERE CPROCS_JURID = ? AND CTPO_ACOMP_RESER = ?";

    public GerenciaWorkflowBean() {
    }

    public Collection<WorkflowVO> gerenciarWorkflow(Collection<WorkflowVO> workflows) {
        for (WorkflowVO workflow : workflows) {
            for (SinistroVO sinistro : workflow.getValores()) {
                sinistro.setSituacaoProcessamento(SituacaoProcessamentoSinistro.PROCESSADO_SUCESSO);
                LOGGER.info("Workflow " + workflow.getTipoWorkflow() + " do dossie " + workflow.getDossieNovo().getNumeroDossie()
                        + ": evento " + sinistro.getEvento() + " processado");
            }
        }
        return workflows;
    }

    public void gravarDestinatariosGiroWorkflow(WorkflowVO workflow) {
        StringBuilder emails = new StringBuilder();
        for (DestinatarioWorkflowVO destinatario : workflow.getDestinatariosEmail()) {
            emails.append(' ').append(destinatario.getEmail());
        }
        LOGGER.info("Destinatarios do giro do workflow do dossie " + workflow.getDossieNovo().getNumeroDossie() + ":" + emails);
    }

    public void transformarNovaReservaEmReserva(String numeroDossie) throws IntegrationException {
        try (Connection conexao = getConnection();
                PreparedStatement ps = conexao.prepareStatement(SQL_TRANSFORMAR_NOVA_RESERVA)) {
            ps.setInt(1, TipoWorkflow.RESERVA.getCodigo());
            ps.setString(2, numeroDossie);
            ps.setInt(3, TipoWorkflow.NOVA_RESERVA.getCodigo());
            LOGGER.info("Nova reserva do dossie " + numeroDossie + " transformada em reserva: " + ps.executeUpdate() + " linha(s)");
        } catch (SQLException e) {
            throw new IntegrationException(e);
        }
    }
}
