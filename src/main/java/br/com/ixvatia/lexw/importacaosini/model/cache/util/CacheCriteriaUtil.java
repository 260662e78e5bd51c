package br.com.ixvatia.lexw.importacaosini.model.cache.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Utilitario para auxiliar as operacoes referentes ao criterio de consulta.
 * 
 */
public class CacheCriteriaUtil {

	/**
	 * This is the full dossier number: a year from 2010 to 2099, a slash, five digits, a dash and
	 * one digit, e.g. 2015/12345-6.
	 */
	private static String thePatternIgual = "20[1-9][0-9][/][0-9]{5}-[0-9]";

	private static String thePatternIniciaCom = "^20[0-9][0-9][/]";

	private static final java.util.regex.Pattern PATTERN_IGUAL = java.util.regex.Pattern
			.compile(thePatternIgual);

	private static final java.util.regex.Pattern PATTERN_INICIA_COM = java.util.regex.Pattern
			.compile(thePatternIniciaCom);

	private CacheCriteriaUtil() {
		super();
	}

	/**
	 * Verifica se existe criterio para o campo.
	 * 
	 * @param pCriteria
	 *            Cache Criterio
	 * @param pFieldCriterio
	 *            Nome do campo do criterio
	 * @return Boolean - Se o criterio existe or nao.
	 */
	public static boolean existeCriterioParaCampo(Collection pCriteria, String pFieldCriterio) {

		// Null or empty criteria give false without reading pFieldCriterio; otherwise
		// pFieldCriterio must not be null. Field names match ignoring case.
		if (pCriteria == null || pCriteria.isEmpty()) {
			return false;
		}

		Iterator itCriterio = pCriteria.iterator();

		while (itCriterio.hasNext()) {

			CacheCriterio cacheCriterio = (CacheCriterio) itCriterio.next();

			if (pFieldCriterio.equalsIgnoreCase(cacheCriterio.getCampo())) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Retorna o criterio.
	 * 
	 * @param pCriteria
	 *            Cache Criteria
	 * @param pFieldCriterio
	 *            Nome do campo do criterio.
	 * @return Criterio correspondente
	 */
	public static Collection<CacheCriterio> retornarCriterioDoCampo(Collection pCriteria,
			String pFieldCriterio) {

		Collection<CacheCriterio> retorno = null;

		// Returns null, not an empty list, for null or empty criteria. When nothing matches, the
		// result is an empty list, so callers must handle both.
		if (pCriteria == null || pCriteria.isEmpty()) {
			return retorno;
		}

		retorno = new ArrayList<CacheCriterio>();

		Iterator itCriterio = pCriteria.iterator();

		while (itCriterio.hasNext()) {

			CacheCriterio cacheCriterio = (CacheCriterio) itCriterio.next();

			if (pFieldCriterio.equalsIgnoreCase(cacheCriterio.getCampo())) {
				retorno.add(cacheCriterio);
			}
		}

		return retorno;
	}

	/**
	 * Retorna o valor do campo
	 * 
	 * @param pCriteria
	 *            Cache Criteria
	 * @param pFieldCriterio
	 *            Nome do campo do criterio.
	 * @return Valor do campo correspondente
	 */
	public static String retornarValorDoCampo(Collection pCriteria, String pFieldCriterio) {

		String retorno = null;

		if (pCriteria == null || pCriteria.isEmpty()) {
			return retorno;
		}

		Iterator itCriterio = pCriteria.iterator();

		// There is no break, so when several criteria share the field, the value of the last one
		// wins.
		while (itCriterio.hasNext()) {

			CacheCriterio cacheCriterio = (CacheCriterio) itCriterio.next();

			if (pFieldCriterio.equalsIgnoreCase(cacheCriterio.getCampo())) {
				retorno = cacheCriterio.getValor();
			}
		}

		return retorno;
	}

	/**
	 * Retorna o operador do campo
	 * 
	 * @param pCriteria
	 *            Cache Criteria
	 * @param pFieldCriterio
	 *            Nome do campo do criterio.
	 * @return Operador do campo correspondente
	 */
	public static String retornarOperadorDoCampo(Collection pCriteria, String pFieldCriterio) {

		String retorno = null;

		if (pCriteria == null || pCriteria.isEmpty()) {
			return retorno;
		}

		Iterator itCriterio = pCriteria.iterator();

		// As with the value lookup, the operator of the last matching criterion wins.
		while (itCriterio.hasNext()) {

			CacheCriterio cacheCriterio = (CacheCriterio) itCriterio.next();

			if (pFieldCriterio.equalsIgnoreCase(cacheCriterio.getCampo())) {
				retorno = cacheCriterio.getOperador();
			}
		}

		return retorno;
	}

	/**
	 * Remove o criterio
	 * 
	 * @param pCriteria
	 *            Cache Criteria
	 * @param pFieldCriterio
	 *            Nome do campo do criterio.
	 * @return CacheCriterio
	 */
	public static List<CacheCriterio> removeCriterioDoCampo(final Collection pCriteria,
			String pFieldCriterio) {

		List<CacheCriterio> retorno = new ArrayList<CacheCriterio>();

		// Unlike the other lookups, pCriteria must not be null and its iterator must support
		// remove. Matches are removed from it in place and returned.
		Iterator itCriterio = pCriteria.iterator();

		while (itCriterio.hasNext()) {

			CacheCriterio cacheCriterio = (CacheCriterio) itCriterio.next();

			if (pFieldCriterio.equalsIgnoreCase(cacheCriterio.getCampo())) {

				itCriterio.remove();
				retorno.add(cacheCriterio);
			}
		}

		return retorno;
	}

	/**
	 * Seta criterio CICS
	 * 
	 * @param pCriteria
	 *            Cache Criteria
	 * @param pFieldCriterio
	 *            Nome do campo do criterio.
	 * @return CacheCriterio
	 */
	public static Collection<CacheCriterio> setaCriterioCics(final Collection pCriteria,
			String pFieldCriterio) {

		Collection<CacheCriterio> retorno = null;

		if (pCriteria == null || pCriteria.isEmpty()) {
			return retorno;
		}

		retorno = new ArrayList<CacheCriterio>();

		Iterator itCriterio = pCriteria.iterator();

		// Every criterion goes into the result, not only the matching ones. Matching ones are
		// flagged in place, so the caller's objects change too.
		while (itCriterio.hasNext()) {

			CacheCriterio cacheCriterio = (CacheCriterio) itCriterio.next();

			if (pFieldCriterio.equalsIgnoreCase(cacheCriterio.getCampo())) {
				cacheCriterio.setCics(true);
			}

			retorno.add(cacheCriterio);
		}

		return retorno;
	}

	/**
	 * Monta o criterio de consulta pelo numero do dossie.
	 * 
	 * @param pIdDossie
	 *            Numero do dossie.
	 * @return Collection<CacheCriterio> - Colection.
	 */
	public static List<CacheCriterio> montaCriterioConsulta(final String pIdDossie) {

		final List<CacheCriterio> criteria = new ArrayList<CacheCriterio>();

		CacheCriterio cacheCriterio = new CacheCriterio("dossie", "=", pIdDossie, true, false);

		cacheCriterio.setIgnoreUpper(true);

		criteria.add(cacheCriterio);

		return criteria;
	}

	/**
	 * Monta um criterio de consulta.
	 * 
	 * @param pCampo
	 *            do criterio
	 * @param pOperador
	 *            do criterio
	 * @param pValor
	 *            do criterio
	 * @param pIsString
	 *            do criterio
	 * @param pIsData
	 *            do criterio
	 * @return Collection<CacheCriterio> - Colection.
	 */
	public static Collection<CacheCriterio> montaCriterioConsulta(String pCampo, String pOperador, Object pValor,
			boolean pIsString, boolean pIsData) {

		Collection<CacheCriterio> criteria = new ArrayList<CacheCriterio>();

		// pValor must not be null; its toString() text becomes the criterion value.
		CacheCriterio cacheCriterio = new CacheCriterio(pCampo, pOperador, pValor.toString(), pIsString, pIsData);

		criteria.add(cacheCriterio);

		return criteria;
	}

	/**
	 * Corrige o criteria do dossie de acordo com o formato do valor.
	 * 
	 * @param pCriteria
	 *            - pode ser nulo e vazio.
	 * @param pCampoIdDossie
	 *            nome campo num dossie
	 */
	public static void corrigeCriteriaDossie(final List<CacheCriterio> pCriteria, String pCampoIdDossie) {

		corrigindoCriteriaDossie(pCriteria, pCampoIdDossie);
	}

	/**
	 * Corrige o criteria do dossie de acordo com o formato do valor passado:
	 * troca o operador "like" por "=" ou "STARTS WITH".
	 * 
	 * @param pCriteria
	 *            - Paramentros passados como criterios de pesquisa.
	 * @param pCampoIdDossie
	 *            nome campo num dossie
	 */
	private static void corrigindoCriteriaDossie(final List<CacheCriterio> pCriteria, String pCampoIdDossie) {

		if (pCriteria == null || pCriteria.isEmpty()) {
			return;
		}

		final Iterator itCriterio = pCriteria.iterator();

		while (itCriterio.hasNext()) {

			CacheCriterio cacheCriterio = (CacheCriterio) itCriterio.next();

			// Only "like" criteria on the dossier field are rewritten, with operator and field
			// compared ignoring case; all others stay unchanged.
			if (cacheCriterio.getOperador() == null || !cacheCriterio.getOperador().equalsIgnoreCase("like")
					|| cacheCriterio.getCampo() == null || !cacheCriterio.getCampo().equalsIgnoreCase(pCampoIdDossie)) {
				continue;
			}

			// getValor() must not be null here. The full-number test runs first so that a complete
			// number becomes an equality and not a prefix search.
			final java.util.regex.Matcher igualMatcher = PATTERN_IGUAL.matcher(cacheCriterio
					.getValor());

			// find() matches anywhere in the value, so a full number inside longer text also turns
			// into "=".
			if (igualMatcher.find()) {

				cacheCriterio.setOperador("=");
				continue;
			}

			final java.util.regex.Matcher iniciaCom = PATTERN_INICIA_COM.matcher(cacheCriterio
					.getValor());

			if (iniciaCom.find()) {

				cacheCriterio.setOperador("STARTS WITH");
			}
		}
	}

	/**
	 * 
	 * @param pCriteria
	 *            - nao pode ser nulo.
	 * @param pCampoIdDossie
	 *            - nome do campo.
	 */
	public static void corrigeCriteriaDossie(final Collection<CacheCriterio> pCriteria,
			String pCampoIdDossie) {

		// The copy holds the same CacheCriterio objects, so operator changes still reach the
		// caller's criteria; only the caller's collection is left unaltered. pCriteria must not be
		// null.
		final List<CacheCriterio> lCriterios = new ArrayList<CacheCriterio>(pCriteria);
		corrigindoCriteriaDossie(lCriterios, pCampoIdDossie);
	}

}
