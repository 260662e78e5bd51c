/*
 * Stateless RowImporter that turns the current ResultSet row into an array through
 * ResultSetKit.toArray; callers share INSTANCE because the constructor is private.
 */
package br.com.ixvatia.lexw.importacaosini.model.cache.db;

import java.sql.ResultSet;
import java.sql.SQLException;

public final class ArrayRowImporter implements RowImporter {
	
	/** Stateless singleton instance, for convenience. */
	public static final ArrayRowImporter INSTANCE = new ArrayRowImporter();
	
	/**
	 * Constructor.
	 */
	private ArrayRowImporter() {}

	/**
	 * @see RowImporter#importFrom(ResultSet)
	 */
	@Override
	public Object importFrom(ResultSet rs) throws SQLException {
		return ResultSetKit.toArray(rs);
	}
}
