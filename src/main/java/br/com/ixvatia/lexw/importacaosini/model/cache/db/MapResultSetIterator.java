/*
 * ResultSetIterator subclass that yields rows as Maps: the constructor passes the connection,
 * result set and close policy to the superclass, then wraps the same ResultSet in a
 * ResultSetMapHelper that doNext uses.
 */
package br.com.ixvatia.lexw.importacaosini.model.cache.db;

import br.com.ixvatia.lexw.importacaosini.model.util.LoggerUtil;

import java.io.IOException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

public class MapResultSetIterator extends ResultSetIterator {
	/** Converts the current row into a Map. */
	private ResultSetMapHelper mapHelper;
	
    MapResultSetIterator(Connection conn, ResultSet rs, int closePolicy) throws SQLException {
    	super(conn, rs, closePolicy);
    	mapHelper = new ResultSetMapHelper(rs);
    }

    @Override
	protected final Object doNext() throws IOException {
    	try {
			return mapHelper.toMap();
		} catch (Exception e) {
			LoggerUtil.fatal("Erro ao doNext", e);
			// Any failure is logged and rethrown as an IOException carrying only the message text.
			throw new IOException(e.getMessage());
		}       
    }
    
}
