/*
 * Copies an importacaosini DossieVO into the gerenciaworkflow DossieVO, carrying the numero and
 * natureza over and mapping status to situacao. The departamento and ramo codes are each wrapped
 * in a new DepartamentoVO and RamoVO that carries only that code.
 */
package br.com.ixvatia.lexw.importacaosini.model.util;

import br.com.ixvatia.lexw.gerenciaworkflow.model.vo.DepartamentoVO;
import br.com.ixvatia.lexw.gerenciaworkflow.model.vo.DossieVO;
import br.com.ixvatia.lexw.gerenciaworkflow.model.vo.RamoVO;

public class SiniToGerenciaWorkflowAdapter {
	
	public static DossieVO converteDossie(
			br.com.ixvatia.lexw.importacaosini.model.vo.DossieVO dossieOrigem) {
		
		// A null input returns null rather than an empty object.
		if (dossieOrigem == null) {
			return null;
		}

		DossieVO dossieDestino = new DossieVO();
		dossieDestino.setNumeroDossie(dossieOrigem.getNumeroDossie());
		dossieDestino.setSituacao(dossieOrigem.getStatus());
		dossieDestino.setNatureza(dossieOrigem.getNatureza());
		
		DepartamentoVO departamento = new DepartamentoVO();
		departamento.setCodigo(dossieOrigem.getCodigoDepartamento());
		dossieDestino.setDepartamento(departamento);
		
		RamoVO ramo = new RamoVO();
		ramo.setCodigo(dossieOrigem.getCodigoRamo());
		dossieDestino.setRamo(ramo);
		
		return dossieDestino;
	}

}
