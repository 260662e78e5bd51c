package br.com.ixvatia.lexw.importacaosini.model.cache.dbsql;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.collections.Transformer;

/**
 * SQL helper factory implementation, returns the proper SQL helper implementation based on
 * the data source type argument.
 * 
 *
 */
public class SQLHelperFactory {
	/** Private empty constructor */
	private SQLHelperFactory() {
	}
	
	/** Map of SQL helpers */
	private static final Map SQL_HELPER_MAP = new HashMap(10);
	
	/** Full count transformer, mutator for a full count result set */
	public static final Transformer FULL_COUNT_TRANSFORMER = new Transformer() { 
		public Object transform(Object input) {
			try {
				// This reads the "full_count" column aliased by the count selects. Any lookup
				// failure becomes an IllegalArgumentException.
				return PropertyUtils.getProperty(input, "full_count");
			} catch (Exception e) {
				throw new IllegalArgumentException("Unable to get full count", e);
			}
		}
	};
	
	/** Gets the proper instance of the SQL helper for a specific data source type */
	public static SQLHelper getInstance(String dtSrc) {
		Object result;
		
		// The lock makes concurrent first requests for one type share a single helper.
		synchronized (SQL_HELPER_MAP) {
			result = SQL_HELPER_MAP.get(dtSrc);
			if (result == null) {
				if (dtSrc != null)
					dtSrc = dtSrc.toLowerCase();
				// Only "db2" and "mssql", in any case, are known. Other values and null give null
				// to the caller.
				if ("db2".equals(dtSrc))
					result = new SQLHelperDB2();
				if ("mssql".equals(dtSrc))
					result = new SQLHelperMSSQL();

				// The entry is stored under the lowercased name, and null results are stored too.
				SQL_HELPER_MAP.put(dtSrc, result);
			}
		}
		return (SQLHelper) result;
	}
}
