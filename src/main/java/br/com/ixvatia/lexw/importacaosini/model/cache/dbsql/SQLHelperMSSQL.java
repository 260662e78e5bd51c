/*
 * Builds SQL Server paging and counting SQL by filling nested TOP templates with parameters from
 * SQLKit.getPageParams.
 */
package br.com.ixvatia.lexw.importacaosini.model.cache.dbsql;

import br.com.ixvatia.lexw.importacaosini.model.cache.string.TemplateKit;

import java.util.HashMap;
import java.util.Map;

/** MSSQL-specific SQL helper implementation */
public class SQLHelperMSSQL implements SQLHelper {
	/**
	 * The innermost select takes the first end rows, the middle keeps the last count by sorting in
	 * reverse, and the outer restores the order; start 11 and count 10 give rows 11 to 20.
	 */
	private static final String MSSQL_RANGE_SELECT =
		"SELECT * FROM (\n" +
		"  SELECT TOP ${count} * FROM (\n" +
		"    SELECT TOP ${end} ${fields} FROM ${table}\n" +
		"    WHERE ${where}\n" +
		"    ORDER BY ${outer-order}\n" +
		"  ) AS _t1_ ORDER BY ${inner-order}\n" +
		") AS _t2_ ORDER BY ${outer-order}";
	/** Count using where clause */
	private static final String MSSQL_RANGE_COUNT = "SELECT COUNT(*) full_count FROM ${table} WHERE ${where}";
	
	public Map selectRange(String fields, String table, String where, String orderBy, boolean isAscending, int start, int count) {
		Map params = SQLKit.getPageParams(fields, table, where, orderBy, isAscending, start, count);
		// A blank where becomes 1=1, so both templates keep a valid WHERE clause.
		if (where == null || where.trim().length() == 0) params.put("where", "1=1");
		Map result = new HashMap();
		result.put("select-range", TemplateKit.format(MSSQL_RANGE_SELECT, params));
		result.put("select-count", TemplateKit.format(MSSQL_RANGE_COUNT, params));
		return result;
	}
}
