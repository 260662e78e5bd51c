package br.com.ixvatia.lexw.importacaosini.model.cache.collections;

import br.com.ixvatia.bsad.exception.IntegrationException;
import br.com.ixvatia.lexw.importacaosini.model.cache.collections.commons.CCollectionKit;
import br.com.ixvatia.lexw.importacaosini.model.cache.util.DataBaseKit;

import java.sql.Connection;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.Transformer;
import org.displaytag.util.ParamEncoder;

/**
 * Utilitário para PaginatedCollection. </p> Tipos e métodos para serem usados em
 * Collections paginadas.
 * 
 */
public class PaginationUtil {

	/**
	 * Parâmetros
	 */
	private static final String PAGE_SIZE   = "page-size";
	private static final String CURRENT_PAGE = "current-page";
	
	/**
	 * Padrão
	 */
	private static final Integer TAMANHO_DE_PAGINA_PADRAO = new Integer(7);
	
	/**
	 * Static methods only; no instances.
	 */
	private PaginationUtil() {}

	/**
	 * Builds the entry collection read by getPaginatedCollection, with the given criteria stored
	 * under "criteria".
	 */
	public static Collection getPaginationCriteria(final HttpServletRequest request, Collection criteria) {
		// Uses the displaytag page parameter of the table with id "row", and falls back to a plain
		// "page" parameter.
		String pageParamName = new ParamEncoder("row").encodeParameterName("p");
		String pageParam = request.getParameter(pageParamName);
		
		if (pageParam == null) {
			pageParam = request.getParameter("page");
		}

		final Map pageInfo = new HashMap();
		
		Integer currPage;
		
		// The request page is 1-based and is stored 0-based; e.g. page=3 gives 2. A missing
		// parameter gives page 0, and a non-numeric value throws NumberFormatException.
		if (pageParam == null) {
			currPage = 0;
		} else {
			currPage = Integer.parseInt(pageParam) - 1;
		}
		
		pageInfo.put(CURRENT_PAGE, new Integer(currPage.intValue()));
		// Page size is always the default of 7; no request parameter changes it.
		pageInfo.put(PAGE_SIZE, TAMANHO_DE_PAGINA_PADRAO);
		pageInfo.put("sort", request.getParameter("sort"));
		pageInfo.put("dir", request.getParameter("dir"));
		pageInfo.put("criteria", criteria);
		
		criteria = DataBaseKit.putAllSerializableMapEntries(pageInfo, new LinkedList());
		
		return criteria;
		
	}
	
	/**
	 * @param criteria
	 *            Map de pré-condições e informações de página. </p> Na verdade,
	 *            essa coleção deve ter instâncias de MapEntry que, juntas, atuem
	 *            como um map. Esse map conterá, obrigatoriamente, uma chave
	 *            "criteria" que, por sua vez, deverá conter uma coleção de
	 *            objetos não-vazia, onde qualquer objeto define um objeto de
	 *            pré-condições js. </p> Essa coleção pode ser transformada em um
	 *            map por DataBaseKit.putAllMapEntries(criteria, new HashMap()),
	 *            sem uso extra de memória (sem re-criação dos MapEntry).
	 * @param connection
	 *            Connection with the data base
	 * @param transformer
	 *            Extractor objeto, row to entities
	 * @param entityName
	 *            Entity name, for debugging
	 * @param psqlg
	 *            Provider of the SQL strings for the page
	 * @return Collection
	 * @throws IntegrationException The message
	 */
	public static Collection getPaginatedCollection(Collection criteria,
			final Connection connection, final Transformer transformer,
			final String entityName, final PagedSQLGetter psqlg) throws IntegrationException {
		
		Map pageInfo = getPageInfo(criteria);
		criteria = (Collection) pageInfo.get("criteria");
		
		final int pageSize = ((Number) pageInfo.get(PAGE_SIZE)).intValue();
		final int currentPage = ((Number) pageInfo.get(CURRENT_PAGE)).intValue();
		final String orderBy = (String) pageInfo.get("sort");
		// Only "asc", in any case, is ascending. A missing or different dir gives descending.
		final boolean isAscending = "asc".equalsIgnoreCase(
				(String) pageInfo.get("dir"));
		
		// 1-based first record of the page; e.g. page size 7 and page 2 give 15.
		final int startRecord = ((pageSize * currentPage) + 1);
		
		final Map sqlMap = DataBaseKit.selectAndCount(connection, psqlg.
				getSelectStrings(criteria, startRecord, pageSize,
				orderBy, isAscending), transformer, entityName);

		// The count covers all matching rows, while select-range holds only this page.
		final int fullCount = ((Number) sqlMap.get(
				"select-count")).intValue();
		
		final Collection results = (Collection) sqlMap.get(
				"select-range");
		
		return CCollectionKit.getPaginatedCollection(results, fullCount,
				pageSize, currentPage, orderBy, isAscending);
	}

	private static Map getPageInfo(final Collection criteria) {
		
		if (criteria == null) {
			throw new IllegalArgumentException("Sem pageInfo");
		}
		
		// Only the first element is checked to be a Map.Entry.
		if (criteria.isEmpty() || 
				(!(CollectionUtils.get(criteria, 0) instanceof Map.Entry))) {
			throw new IllegalArgumentException("Sem pageInfo");
		}
		
		Map pageInfo = DataBaseKit.putAllMapEntries(criteria, new HashMap());
		
		// Only current-page and page-size are required. criteria, sort and dir may be absent and
		// then read as null.
		if (!(pageInfo.containsKey(CURRENT_PAGE) && pageInfo.containsKey(PAGE_SIZE))) {
			throw new IllegalArgumentException(
					"Chaves não definidas: " + CURRENT_PAGE + ", " + PAGE_SIZE);
		}
		
		return pageInfo;
		
	}
	
	/**
	 * Each of these getters rebuilds the whole map from the entries.
	 */
	public static Number getCurrentPage(final Collection criteria) {
		return (Number) getPageInfo(criteria).get(CURRENT_PAGE);
	}
	
	public static Number getPageSize(final Collection criteria) {
		return (Number) getPageInfo(criteria).get(PAGE_SIZE);
	}
	
	public static Collection getCriteria(final Collection criteria) {
		return (Collection) getPageInfo(criteria).get("criteria");
	}
	
	/**
	 * Callback para obter a string SQL para uma Collection paginada.
	 * 
	 * @see DataBaseKit#selectAndCount
	 * 
	 */
	public interface PagedSQLGetter {
		/**
		 * startRecord is 1-based. The returned map is passed on to DataBaseKit.selectAndCount.
		 */
		public Map getSelectStrings(final Collection criteria,
				final int startRecord, final int pageSize,
				final String orderBy, final boolean isAscending);
		
	}
	
}
