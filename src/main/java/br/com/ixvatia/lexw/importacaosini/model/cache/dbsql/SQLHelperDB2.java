/*
 * Builds DB2 paging and counting SQL by filling template strings with parameters from
 * SQLKit.getPageParams. It also builds parenthesized IN lists, either of literal values or of JDBC
 * placeholders.
 */
package br.com.ixvatia.lexw.importacaosini.model.cache.dbsql;

import br.com.ixvatia.lexw.importacaosini.model.cache.string.TemplateKit;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * DB2-specific SQL helper implementation.
 * Class contains range select methods.
 */
public class SQLHelperDB2 implements SQLHelper {

	/**
	 * FETCH FIRST keeps rows 1 through end, where end is start+count-1; for start 11 and count 10
	 * the query returns 20 rows.
	 */
	private static final String DB2_RANGE_SELECT
		= " SELECT ${fields} FROM ${table}\n WHERE ${where} ORDER BY ${outer-order} FETCH FIRST ${end} ROWS ONLY\n";
	private static final String DB2_RANGE_SELECT_ALL
		= " SELECT ${fields} FROM ${table}\n ORDER BY ${outer-order} FETCH FIRST ${end} ROWS ONLY\n";
	private static final String DB2_RANGE_COUNT = "SELECT COUNT(${count-field}) \"full_count\" FROM ${table} WHERE ${where}";
	private static final String DB2_RANGE_COUNT_ALL = "SELECT COUNT(${count-field}) \"full_count\" FROM ${table} ";
	
	public Map selectRange(String fields, String table, String where, String orderBy, boolean isAscending, int start, int count) {
		Map<String,String> params = SQLKit.getPageParams(fields, table, where, orderBy, isAscending, start, count);
		Map<String,String> result = new HashMap<String,String>();
		// A blank where clause leaves the "where" key out of the params, so the templates without
		// a WHERE clause are used.
		if (params.containsKey("where")) {
			result.put("select-range", TemplateKit.format(DB2_RANGE_SELECT, params));
			result.put("select-count", TemplateKit.format(DB2_RANGE_COUNT, params));
		} else {
			result.put("select-range", TemplateKit.format(DB2_RANGE_SELECT_ALL, params));
			result.put("select-count", TemplateKit.format(DB2_RANGE_COUNT_ALL, params));
		}
		return result;
	}
	
	
	/**
	 * Each element goes through String.valueOf with no quoting, and a comma follows every element
	 * but the last, so [1, 2] becomes " ( 1, 2 ) ".
	 */
	public static synchronized String getInClauseValues(List lista) {
		// calculates what the size of the SQL clause would be, fields using 4 bytes each
		StringBuffer sb = new StringBuffer(6 + 4 * lista.size());
		sb.append(" ( ");
		int count = 0;
		Iterator iter = lista.iterator();
		
		while( iter.hasNext() ) {
			sb.append( String.valueOf(iter.next()) );
			count++;
			if ( count < lista.size() ) {
				sb.append(", ");
			}
		}
		sb.append(" ) ");
		return sb.toString();
	}
	
	/**
	 * Emits qtd question marks joined by commas, e.g. 3 gives " ( ?, ?, ? ) " and 0 gives " (  )
	 * ".
	 */
	public static synchronized String getInClause(int qtd) {
		// calculates what the size of the SQL clause would be, fields using 3 bytes each
		StringBuffer sb = new StringBuffer(3 * qtd);
		sb.append(" ( ");
		int count = 0;
		
		while( count < qtd ) {
			sb.append('?');
			count++;
			if ( count < qtd ) {
				sb.append(", ");
			}
		}
		sb.append(" ) ");
		return sb.toString();
	}
}
