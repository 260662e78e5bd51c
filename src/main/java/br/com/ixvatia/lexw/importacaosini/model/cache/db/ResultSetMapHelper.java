package br.com.ixvatia.lexw.importacaosini.model.cache.db;

import br.com.ixvatia.lexw.importacaosini.model.cache.collections.CaseInsensitiveHashMap;
import br.com.ixvatia.lexw.importacaosini.model.cache.collections.SharedKeyArrayMap;
import br.com.ixvatia.lexw.importacaosini.model.cache.util.MathKit;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Map;

/**
 * Helper class for retrieving a result set as a {@link Map}.
 *
 */
public class ResultSetMapHelper {
	private ResultSet rs;
	private Map keyMap;
	private int count;
	
	/** Creates a helper for the result set, the key map is computed now */
	public ResultSetMapHelper(ResultSet rsNovo) throws SQLException {
		rs = rsNovo;
		// Keys come from the metadata only once, so each later toMap call must read from this same
		// result set.
		keyMap = ResultSetMapHelper.getKeyMap(rsNovo);
		// Duplicate column names collapse into one key that points at the last such column, so the
		// count covers every column.
		count = rsNovo.getMetaData().getColumnCount();
	}
	
	/** The items to copy for mapping */
	public int getCount() {
		return count;
	}

	/** Computes a key map for a specified result set */
	public static Map getKeyMap(ResultSet rs) throws SQLException {
		ResultSetMetaData rsmd = rs.getMetaData();
		int cols = rsmd.getColumnCount();
		// Capacity is twice the column count, e.g. 5 columns give 10.
		Map result = new CaseInsensitiveHashMap(cols*2);
		for (int i = 1; i <= cols; ++i)
			result.put(rsmd.getColumnName(i), MathKit.toInteger(i-1));
		return result;
	}
	
	/** Builds a {@link SharedKeyArrayMap} from the result set */
	public SharedKeyArrayMap toMap() throws SQLException {
		return toMap(new SharedKeyArrayMap(keyMap, count));
	}
	
	/** Exports the result set to a specified {@link SharedKeyArrayMap} */
	public SharedKeyArrayMap toMap(SharedKeyArrayMap map) throws SQLException {
		int countAux = count;
		// JDBC column i goes into slot i-1, and only the first count columns are copied.
		for (int i = 1; i <= countAux; ++i)
			map.put(i-1, rs.getObject(i));
		return map;
	}
}
