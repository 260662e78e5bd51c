package br.com.ixvatia.lexw.importacaosini.model.cache.db;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Specifies how each row of a result set is converted into an object.
 *
 */
public interface RowImporter {
	/** Converts the current row of the result set into an {@link Object} */
	public Object importFrom(ResultSet rs) throws SQLException;
}
