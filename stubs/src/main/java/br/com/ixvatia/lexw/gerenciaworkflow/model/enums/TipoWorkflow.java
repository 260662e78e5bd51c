/*
 * Stand-in for the GerenciaWorkflow application's enum TipoWorkflow (that application's API can't be
 * had): the kind of a workflow, whose code is ACOMP_RESER_SNIST.CTPO_ACOMP_RESER. The codes come from
 * the SQL of this project: 7 is the new reserve (DossieDAODB2, ACOMP_RESER_SNIST.CTPO_ACOMP_RESER = 7)
 * and the reserve workflows are "IN (1, 7)" (WorkflowDAODB2), so RESERVA = 1.
 */
package br.com.ixvatia.lexw.gerenciaworkflow.model.enums;

public enum TipoWorkflow {

    RESERVA(1),
    NOVA_RESERVA(7);

    private final Integer codigo;

    TipoWorkflow(Integer codigo) {
        this.codigo = codigo;
    }

    public Integer getCodigo() {
        return codigo;
    }
}
