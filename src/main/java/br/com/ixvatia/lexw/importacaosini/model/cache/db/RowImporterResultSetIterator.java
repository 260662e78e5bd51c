package br.com.ixvatia.lexw.importacaosini.model.cache.db;

import java.io.IOException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

/** A database row iterator that can convert a row of a result set into an object */
public class RowImporterResultSetIterator extends ResultSetIterator {
	/** The importer to use for the {@link ResultSet} */
	private RowImporter rowImporter;
	
	/** Creates a new row importer result set iterator */
	RowImporterResultSetIterator(Connection conn, ResultSet rs, RowImporter ri, int closePolicy) {
		// The close policy is handed to the superclass unchanged.
		super(conn, rs, closePolicy);
		rowImporter = ri;
	}
	
	/** Gets the row importer */
	public final RowImporter getRowImporter() {
		return rowImporter;
	}
	
	/**
	 * Imports each row as it is accessed.&nbsp; This method is final and implemented in terms
	 * of {@link #rowImporter}.
	 */
	@Override
	protected final Object doNext() throws IOException {
		// doNext may only throw IOException, so the SQLException is kept as the cause; callers
		// reach it through getCause.
		try {
			return rowImporter.importFrom(getResultSet());
		} catch (SQLException e) {
			IOException ioe = new IOException();
			ioe.initCause(e);
			throw ioe;
		}
	}
}
