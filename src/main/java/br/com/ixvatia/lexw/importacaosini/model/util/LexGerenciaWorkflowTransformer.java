/*
 * Copies value objects between the bslexweb model and the gerenciaworkflow model. Users,
 * departments and branches convert in both directions, with Java overloading picking the direction
 * from the static argument type. Dossiers convert only from gerenciaworkflow to bslexweb. Each
 * converter returns a new, empty destination object instead of null when its input is null.
 * Because of that, nested calls such as the department's manager or the dossier's department and
 * branch never receive null from the converters.
 */
package br.com.ixvatia.lexw.importacaosini.model.util;

import br.com.ixvatia.lexw.bslexweb.model.vo.DossieVO;
import br.com.ixvatia.lexw.gerenciaworkflow.model.vo.DepartamentoVO;
import br.com.ixvatia.lexw.gerenciaworkflow.model.vo.DestinatarioWorkflowVO;
import br.com.ixvatia.lexw.gerenciaworkflow.model.vo.RamoVO;
import br.com.ixvatia.lexw.gerenciaworkflow.model.vo.TipoDestinatarioWorkflow;
import br.com.ixvatia.lexw.gerenciaworkflow.model.vo.UsuarioVO;

/**
 * Transforma VO's envolvidos em operações de Workflow para suportar a migração deles.
 * 
 */
public class LexGerenciaWorkflowTransformer {
	
    /**
     * Converter usuário.
     * 
     * @param usuarioOrigem Origem.
     * @return Usuário.
     */
    public static UsuarioVO converteUsuario(final br.com.ixvatia.lexw.bslexweb.model.vo.UsuarioVO usuarioOrigem) {
        // A null source gives an empty UsuarioVO, not null.
        if (usuarioOrigem == null) {
            return new UsuarioVO();
        }
        final UsuarioVO usuarioDestino = new UsuarioVO();
        // The code is converted to long with longValue().
        usuarioDestino.setCodigoUsuario(usuarioOrigem.getCodigoUsuario().longValue());
        usuarioDestino.setNome(usuarioOrigem.getNome());
        usuarioDestino.setEmail(usuarioOrigem.getEmail());
        return usuarioDestino;
    }

  

    /**
     * Converter de usuário para destinatário.
     * 
     * @param usuarioOrigem Origem.
     * @return Destinatário.
     */
    public static DestinatarioWorkflowVO converteUsuario2Destinatario(final br.com.ixvatia.lexw.bslexweb.model.vo.UsuarioVO usuarioOrigem) {
        if (usuarioOrigem == null) {
            return new DestinatarioWorkflowVO();
        }
        final DestinatarioWorkflowVO destinatario = new DestinatarioWorkflowVO();
        // Unlike converteUsuario, the code is handed over without numeric conversion. The type is
        // fixed to USUARIO because the source is always a user.
        destinatario.setCodigo(usuarioOrigem.getCodigoUsuario());
        destinatario.setNome(usuarioOrigem.getNome());
        destinatario.setEmail(usuarioOrigem.getEmail());
        destinatario.setTipoDestinatario(TipoDestinatarioWorkflow.USUARIO);
        return destinatario;
    }


    /**
     * Converter para o usuário.
     * 
     * @param usuarioOrigem Origem.
     * @return Usuário.
     */
    public static br.com.ixvatia.lexw.bslexweb.model.vo.UsuarioVO converteUsuario(final UsuarioVO usuarioOrigem) {
        // Reverse direction of converteUsuario: a gerenciaworkflow user becomes a bslexweb user.
        if (usuarioOrigem == null) {
            return new br.com.ixvatia.lexw.bslexweb.model.vo.UsuarioVO();
        }
        final br.com.ixvatia.lexw.bslexweb.model.vo.UsuarioVO usuarioDestino = new br.com.ixvatia.lexw.bslexweb.model.vo.UsuarioVO();
        // The code is narrowed with intValue() for the bslexweb VO.
        usuarioDestino.setCodigoUsuario(usuarioOrigem.getCodigoUsuario().intValue());
        usuarioDestino.setNome(usuarioOrigem.getNome());
        usuarioDestino.setEmail(usuarioOrigem.getEmail());
        return usuarioDestino;
    }

    /**
     * Converter departamento.
     * 
     * @param departamentoOrigem Origem.
     * @return Departamento.
     */
    public static DepartamentoVO converteDepartamento(final br.com.ixvatia.lexw.bslexweb.model.vo.DepartamentoVO departamentoOrigem) {
        if (departamentoOrigem == null) {
            return new DepartamentoVO();
        }
        final DepartamentoVO departamentoDestino = new DepartamentoVO();
        departamentoDestino.setCodigo(departamentoOrigem.getCodigo());
        departamentoDestino.setNome(departamentoOrigem.getNome());
        // getGerenciaJuridica() returns a bslexweb user, so the bslexweb-to-workflow
        // converteUsuario overload is chosen. A null manager becomes an empty workflow UsuarioVO.
        departamentoDestino.setGerenciaJuridica(converteUsuario(departamentoOrigem.getGerenciaJuridica()));
        return departamentoDestino;
    }

    /**
     * Converter departamento.
     * 
     * @param departamentoOrigem Origem.
     * @return Departamento.
     */
    public static br.com.ixvatia.lexw.bslexweb.model.vo.DepartamentoVO converteDepartamento(final DepartamentoVO departamentoOrigem) {
        if (departamentoOrigem == null) {
            return new br.com.ixvatia.lexw.bslexweb.model.vo.DepartamentoVO();
        }
        final br.com.ixvatia.lexw.bslexweb.model.vo.DepartamentoVO departamentoDestino = new br.com.ixvatia.lexw.bslexweb.model.vo.DepartamentoVO();
        departamentoDestino.setCodigo(departamentoOrigem.getCodigo());
        departamentoDestino.setNome(departamentoOrigem.getNome());
        // Here the manager is a workflow user, so the opposite overload runs and yields a bslexweb
        // UsuarioVO.
        departamentoDestino.setGerenciaJuridica(converteUsuario(departamentoOrigem.getGerenciaJuridica()));
        return departamentoDestino;
    }

    /**
     * Converter ramo.
     * 
     * @param ramoOrigem Origem.
     * @return Ramo.
     */
    public static RamoVO converteRamo(final br.com.ixvatia.lexw.bslexweb.model.vo.RamoVO ramoOrigem) {
        if (ramoOrigem == null) {
            return new RamoVO();
        }
        final RamoVO ramoDestino = new RamoVO();
        // Only codigo and nome are copied, in both ramo directions.
        ramoDestino.setCodigo(ramoOrigem.getCodigo());
        ramoDestino.setNome(ramoOrigem.getNome());
        return ramoDestino;
    }

    /**
     * Converter ramo.
     * 
     * @param ramoOrigem Origem.
     * @return Ramo.
     */
    public static br.com.ixvatia.lexw.bslexweb.model.vo.RamoVO converteRamo(final RamoVO ramoOrigem) {
        if (ramoOrigem == null) {
            return new br.com.ixvatia.lexw.bslexweb.model.vo.RamoVO();
        }
        final br.com.ixvatia.lexw.bslexweb.model.vo.RamoVO ramoDestino = new br.com.ixvatia.lexw.bslexweb.model.vo.RamoVO();
        ramoDestino.setCodigo(ramoOrigem.getCodigo());
        ramoDestino.setNome(ramoOrigem.getNome());
        return ramoDestino;
    }

    /**
     * Converter dossie.
     * 
     * @param dossieOrigem Origem.
     * @return Dossie.
     */
    public static DossieVO coverteDossie(final br.com.ixvatia.lexw.gerenciaworkflow.model.vo.DossieVO dossieOrigem) {
        if (dossieOrigem == null) {
            return new DossieVO();
        }
        final DossieVO dossieNovo = new DossieVO();
        // The workflow numeroDossie becomes the bslexweb idDossie.
        dossieNovo.setIdDossie(dossieOrigem.getNumeroDossie());
        // A null department still yields an empty DepartamentoVO through converteDepartamento.
        dossieNovo.setDepartamento(converteDepartamento(dossieOrigem.getDepartamento()));
        // The nature is reduced to its name. When it is null, the field is left as a new DossieVO
        // has it.
        if (dossieOrigem.getNatureza() != null) {
            dossieNovo.setNatureza(dossieOrigem.getNatureza().getNome());
        }
        // As with the department, a missing branch gives an empty RamoVO rather than null.
        dossieNovo.setRamo(converteRamo(dossieOrigem.getRamo()));
        return dossieNovo;
    }
}
