package br.com.ixvatia.lexw.importacaosini.model.cache.db;

import java.sql.ResultSet;
import java.sql.SQLException;

/** Imports the object at the first field of the result set */
public final class SingleFieldRowImporter implements RowImporter {
	public static final SingleFieldRowImporter INSTANCE = new SingleFieldRowImporter();
	/** Private empty constructor */
	private SingleFieldRowImporter() {
	}

	public Object importFrom(ResultSet rs) throws SQLException {
		// Only column 1 is read, and any further columns are ignored.
		return rs.getObject(1);
	}
}
