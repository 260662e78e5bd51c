package br.com.ixvatia.lexw.importacaosini.model.dao.interfaces;

import br.com.ixvatia.lexw.importacaosini.model.exception.ImportacaoSiniException;
import br.com.ixvatia.lexw.importacaosini.model.vo.RetornoAjusteIntegracaoVO;
import br.com.ixvatia.lexw.importacaosini.model.vo.util_ajuste_integracao.DossieBaseFullSiniVO;
import br.com.ixvatia.lexw.importacaosini.model.vo.util_ajuste_integracao.DossieBaseFullSiseVO;

import java.util.List;
import java.util.Map;

/**
 * Interface que representa DAO de Ajuste de Integração contendo operações de
 * persistência
 *
 */
public interface AjusteIntegracaoDAO {

	/**
	 * Processa o ajuste de integração dos dossiês informados.
	 * 
	 * @param numerosDossie
	 * @param dossiesSini
	 * @param dossiesSise
	 * @return retorno do ajuste de integração
	 * @throws ImportacaoSiniException
	 */
	public RetornoAjusteIntegracaoVO processaAjusteIntegracao(final List<String> numerosDossie,
			final Map<String, DossieBaseFullSiniVO> dossiesSini,
			final Map<String, DossieBaseFullSiseVO> dossiesSise)
			throws ImportacaoSiniException;

}
