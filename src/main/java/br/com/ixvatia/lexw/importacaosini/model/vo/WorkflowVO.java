/*
 * Groups a workflow's code, a second Long code for the responsible change, its SituacaoWorkflow
 * and the claims it covers as SinistroVO objects.
 */
package br.com.ixvatia.lexw.importacaosini.model.vo;

import br.com.ixvatia.lexw.gerenciaworkflow.model.enums.SituacaoWorkflow;

import java.io.Serializable;
import java.util.Collection;

public class WorkflowVO implements Serializable
{
	private static final long serialVersionUID = 1L;

	private Long codigo;
    
    private Long codigoResponsavelAlteracao;

    /**
     * Null until set and stored by reference, so later changes to the caller's collection show
     * here. Serializing the workflow also needs this collection to be serializable at runtime, and
     * each claim loses its transient reserve amounts.
     */
    private Collection<SinistroVO> sinistros;

    private SituacaoWorkflow situacao;
    
    public Long getCodigo()
    {
        return codigo;
    }
    
    public Long getCodigoResponsavelAlteracao()
    {
        return codigoResponsavelAlteracao;
    }
    
    public Collection<SinistroVO> getSinistros()
    {
        return sinistros;
    }
    
    public SituacaoWorkflow getSituacao()
    {
        return situacao;
    }
    
    public void setCodigo(final Long codigoNovo)
    {
        codigo = codigoNovo;
    }
    
    public void setCodigoResponsavelAlteracao(final Long codigoResponsavelAlteracaoNovo)
    {
        codigoResponsavelAlteracao = codigoResponsavelAlteracaoNovo;
    }
    
    public void setSinistros(final Collection<SinistroVO> sinistrosNovo)
    {
        sinistros = sinistrosNovo;
    }
    
    public void setSituacao(final SituacaoWorkflow situacaoNovo)
    {
        situacao = situacaoNovo;
    }
}
