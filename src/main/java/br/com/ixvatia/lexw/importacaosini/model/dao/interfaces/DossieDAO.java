package br.com.ixvatia.lexw.importacaosini.model.dao.interfaces;

import br.com.ixvatia.bsad.exception.IntegrationException;
import br.com.ixvatia.lexw.bslexweb.model.vo.ReservaSinistroDossieVO;
import br.com.ixvatia.lexw.gerenciaworkflow.model.enums.NaturezaDossie;
import br.com.ixvatia.lexw.importacaosini.model.exception.ImportacaoSiniException;
import br.com.ixvatia.lexw.importacaosini.model.vo.DossieVO;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Interface que representa operações de persistência do dossiê contida nas
 * bases do BSLexWeb, no SQL e no DB2.
 */
public interface DossieDAO {

	/**
	 * Realiza a consulta do dossiê mais recente para o "Número do Dossiê", seja
	 * para Restituição ou não.
	 * 
	 * @param numeroDossie
	 * 
	 * @return DossieVO - "VO" contendo as informações do Dossiê identificado
	 *         pelo parâmetro "numeroDossie"
	 * 
	 * @throws ImportacaoSiniException
	 */
	DossieVO consultarDossie(String numeroDossie)
			throws ImportacaoSiniException;

	/**
	 * @param numeroDossie
	 * @return Set set contendo possiveis naturezas incluidas no dossie
	 * @throws ImportacaoSiniException
	 */
	Set<NaturezaDossie> listarNaturezaDossie(String numeroDossie)
			throws ImportacaoSiniException;

	/**
	 * Retorna o Map com a data do Pagto e a somatória dos valores de pagto
	 * para uma Situação Dossiê diferente de Liquidado e Para Fins Econômicos
	 * 
	 * @param numeroDossie
	 *            - número do dossiê
	 * @param numeroAviso
	 *            - número do aviso
	 * 
	 * @return Map<String, BigDecimal> map contendo as datas de vencimento (data
	 *         de pagamento) e o valor bruto pago para o número do dossiê
	 * 
	 * @throws IntegrationException
	 */
	Map<String, BigDecimal> retornaPagtosComReservaEmAbertoParaUmDossieAviso(
			String numeroDossie, String numeroAviso)
			throws IntegrationException;

	/**
	 * Ajusta tabela AUX4520 para que todas as linhas tenham o
	 * TP_RSVA_DOSSE_SINST indicado como 'C'
	 * 
	 * @param numerosDossie
	 * @throws IntegrationException
	 */
	void processaAtualizacaoSucursalRamoDataReservaConstituida(
			final List<String> numerosDossie) throws IntegrationException;

	/**
	 * Consulta a reserva do dossiê de vida.
	 * 
	 * @param numeroDossie
	 * @param chaveVida
	 * @return reserva do dossiê
	 * @throws IntegrationException
	 */
	ReservaSinistroDossieVO consultarReservaDossieVida(String numeroDossie,
			String chaveVida) throws IntegrationException;

	/**
	 * Consulta se o aviso recebido possui dossiês conexos
	 * 
	 * @param numeroAviso
	 * @return true se o aviso possui dossiês conexos
	 * @throws IntegrationException
	 */
	boolean isAvisoComDossieConexos(String numeroAviso)
			throws IntegrationException;
}
