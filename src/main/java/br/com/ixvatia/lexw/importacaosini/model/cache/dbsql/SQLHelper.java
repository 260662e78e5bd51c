package br.com.ixvatia.lexw.importacaosini.model.cache.dbsql;

import java.util.Map;

/**
 * Specifies SQL-level operations, based on the underlying database type.
 *
 */
public interface SQLHelper {
	/**
	 * Gets a range of values, can be used to page result sets.<br><br>   
	 * 
	 * The sort order is specified by the "orderBy" parameter, each column MUST be unique against its
	 * table.&nbsp; That is why it is a String and not an array, table.column can resolve this.
	 * 
	 * @param fields non-null, non-empty field list
	 * @param table non-null, non-empty table name
	 * @param where where clause conditions
	 * @param orderBy order by statement
	 * @param isAscending TRUE if the order by should be sorted ascending
	 * @param start the row start, one based
	 * @param count the number of result rows
	 * 
	 * @return a map with the keys "select-range" and "select-count", holding their corresponding
	 * select statements.&nbsp;  The select range is the range defined by the parameters, the 'select count'
	 * returns the full row count.
	 */
	public Map selectRange(String fields, String table, String where, String orderBy, boolean isAscending, int start, int count);
}
