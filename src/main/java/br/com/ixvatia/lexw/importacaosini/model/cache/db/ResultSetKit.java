package br.com.ixvatia.lexw.importacaosini.model.cache.db;

import br.com.ixvatia.lexw.importacaosini.model.cache.collections.CaseInsensitiveHashMap;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Map;

/**
 * Utilities for handling a {@link ResultSet}
 *
 */
public class ResultSetKit {
	/**
	 * Private empty constructor
	 */
	private ResultSetKit() {
	}

	/** Creates an {@link Object} array from a result set */
	public static Object[] toArray(ResultSet rs) throws SQLException {
		// The array gets exactly one slot per column of the current row.
		int len = rs.getMetaData().getColumnCount();
		return toArray(rs, new Object[len], len);
	}

	/** Allows the result set's data to be pushed into an existing {@link Object} array */
	public static Object[] toArray(ResultSet rs, Object[] dest)
			throws SQLException {
		// Only as many columns as both the array and the result set hold are copied; slots past
		// that keep their old values.
		return toArray(rs, dest, Math.min(dest.length, rs.getMetaData().getColumnCount()));
	}
	
	/** Allows the result set's data to be pushed into an existing {@link Object} array, number must be precomputed */
	public static Object[] toArray(ResultSet rs, Object[] dest, int cols)
			throws SQLException {
		// Slot i receives JDBC column i+1, since JDBC columns are one-based. The count must not
		// exceed the array length or the column count.
		int i = cols-1;
		int iPlus1 = cols;
		while (i >= 0) {
			dest[i] = rs.getObject(iPlus1);
			--i;
			--iPlus1;
		}
		return dest;
	}

	/**
	 * Creates a case-insensitive {@link Map} from the current row of a result set.
	 * 
	 * <p>
	 * Map keys are created based on column names, so no two should be the same.&nbsp;
	 * 
	 */
	public static Map toMap(ResultSet rs) throws SQLException {
		return toMap(rs, new CaseInsensitiveHashMap());
	}
	/** Allows the result set data to be dumped on an existing {@link Map} */
	public static Map toMap(ResultSet rs, Map map) throws SQLException {
		ResultSetMetaData rsmd = rs.getMetaData();
		// Columns are visited last to first. If two names collide, the lowest-numbered column is
		// put last and wins.
		for (int i = rsmd.getColumnCount(); i >= 1; --i)
			map.put(rsmd.getColumnName(i), rs.getObject(i));
		return map;
	}
}
