/*
 * Declares email-event persistence: turning an email type name into an Integer code, and recording
 * an EmailImportVO event.
 */
package br.com.ixvatia.lexw.importacaosini.model.dao.interfaces;

import br.com.ixvatia.bsad.exception.IntegrationException;
import br.com.ixvatia.lexw.importacaosini.model.vo.util_ajuste_integracao.EmailImportVO;

public interface EmailDAO {

	Integer consultaCodigoTipoEmail(String tipoEmail)
			throws IntegrationException;

	void incluirEventoEmail(EmailImportVO emailImportVO)
			throws IntegrationException;

}
