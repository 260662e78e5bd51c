package br.com.ixvatia.lexw.importacaosini.model.cache.db;

import br.com.ixvatia.lexw.importacaosini.model.cache.collections.FastStack;
import br.com.ixvatia.lexw.importacaosini.model.cache.string.template.Template;
import br.com.ixvatia.lexw.importacaosini.model.cache.string.template.TemplateFactory;
import br.com.ixvatia.lexw.importacaosini.model.util.LoggerUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Pairs a query that uses named parameters with its positional form. The params array holds one
 * value per "?", so params[i] binds to the i-th "?". The PreparedStatement is optional.
 */
public final class NamedStatement {
	/** The raw query, with names. */
	private final String queryWithNames;
	/**
	 * The same text as queryWithNames, with every named reference replaced by "?".
	 */
	private final String positionalQuery;
	private final PreparedStatement prepStmt;

	/** Parameter values, in positional order. */
	private Object[] params;

	/** Whether it can return generated keys for inserts or not. */
	private final boolean canReturnKeys;

	/**
	 * Creates an instance without parameter values.
	 * 
	 * @param query
	 * @return a NamedStatement.
	 */
	public static NamedStatement newInstance(String query) {
		return newInstance(query, null);
	}

	/**
	 * Creates a NamedStatement with the query filled with the params values.
	 * 
	 * @param query
	 * @param params
	 * @return a NamedStatement.
	 */
	public static NamedStatement newInstance(String query, Object params) {
		// No connection is passed, so nothing is prepared. The checked SQLException is rethrown
		// unchecked so that this factory needs no throws clause.
		try {
			Template paramTemplate = null;
			// With null params the template stays null, and every recorded value is null.
			if (params != null) {
				paramTemplate = TemplateFactory.getInstance(params);
			}
			return newInstance(query, paramTemplate, null, false);
		} catch (SQLException e) {
			LoggerUtil.fatal("Erro ao newInstance", e);
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Creates a NamedStatement with a PreparedStatement (using the connection received) for the query.
	 * 
	 * @param conn
	 *            Db connection.
	 * @param queryWithNames
	 *            to be converted.
	 * @param returnKeys
	 *            whether generated keys can be returned.
	 * @return a NamedStatement.
	 * @throws SQLException
	 *             if it cannot prepare the PreparedStatement.
	 */
	public static NamedStatement newInstance(Connection conn, String queryWithNames, boolean returnKeys)
			throws SQLException {
		return newInstance(queryWithNames, null, conn, returnKeys);
	}

	/**
	 * Creates a NamedStatement with a PreparedStatement (using the connection received) with the query filled and the params
	 * values.
	 * 
	 * @param queryWithNames
	 * @param template
	 * @param conn
	 *            if null then it will not create a prepared statement.
	 * @return a NamedStatement.
	 * @throws SQLException
	 *             if it cannot prepare the PreparedStatement.
	 */
	private static NamedStatement newInstance(final String queryWithNames, final Template template, Connection conn,
			boolean returnKeys) throws SQLException {

		// Values are appended in the order the template visits each reference, which is the order
		// of the "?" markers. The 16 is only the initial capacity.
		final List values = new ArrayList(16);

		// The positional query string must yield the same amount of queries and corresponding params
		String positionalQuery = new Template() {
			// Called once per occurrence, so a name used twice yields two "?" markers and two
			// entries. This keeps the value count equal to the marker count.
			@Override
			protected final Object internalGet(String key) {
				Object pVal = null;
				if (template != null) {
					pVal = template.get(key);
				}
				values.add(pVal);
				return "?";
			}
		}.format(queryWithNames);

		PreparedStatement pstmt = null;
		// Without a connection no statement exists. Only instances built with one can use the
		// execute methods.
		if (conn != null) {
			pstmt = PreparedStatementKit.prepareStatement(conn, positionalQuery, returnKeys);
		}
		return new NamedStatement(queryWithNames, positionalQuery, values.toArray(), pstmt, returnKeys);

	}

	/**
	 * Sets the NamedStatement values.
	 * 
	 * @param queryWithNamesN
	 * @param positionalQueryN
	 * @param paramsNovo
	 * @param psN
	 * @param returnKeys
	 */
	private NamedStatement(String queryWithNamesN, String positionalQueryN, Object[] paramsNovo, PreparedStatement psN,
			boolean returnKeys) {

		canReturnKeys = returnKeys;
		queryWithNames = queryWithNamesN;
		positionalQuery = positionalQueryN;
		params = paramsNovo;
		prepStmt = psN;
	}

	/**
	 * The stored parameters.
	 * 
	 * @return an Object array.
	 */
	public Object[] getParams() {
		return params;
	}

	/**
	 * Gets the initially received, already prepared PreparedStatement.
	 * 
	 * @return the prepared statement.
	 */
	public PreparedStatement getPreparedStatement() {
		return prepStmt;
	}

	/**
	 * Gets the positional query string.
	 * 
	 * @return the query string.
	 */
	public String getPositionalQuery() {
		return positionalQuery;
	}

	/**
	 * Closes the internal PreparedStatement.
	 * 
	 * @throws SQLException
	 */
	public void close() throws SQLException {
		if (prepStmt == null) {
			return;
		}
		prepStmt.close();
	}

	/**
	 * Replaces the stored parameter values with the ones received.
	 * 
	 * @param paramObj
	 * @return this NamedStatement.
	 */
	public NamedStatement updateValues(Object paramObj) {

		final Template paramTemplate = TemplateFactory.getInstance(paramObj);
		// Pushes the new values into the existing params array, starting at index 0.
		final FastStack fastStack = new FastStack(params, 0, false);

		// The positional query string must yield the same amount of queries and
		// corresponding params
		String newPositionalQuery = new Template() {
			@Override
			protected final Object internalGet(String key) {
				fastStack.push(paramTemplate.get(key));
				return "?";
			}
		}.format(queryWithNames);

		// Succeeds only if the stack still holds the same array as params and the recomputed query
		// is identical. Otherwise the named query yielded a different set of markers, and the call
		// throws.
		if (params == fastStack.getArray() && positionalQuery.equals(newPositionalQuery)) {
			return this;
		}
		throw new IllegalArgumentException("Calculated positional query differs: " + newPositionalQuery);
	}

	/**
	 * @param paramObj
	 *            values to replace in query.
	 * @return the initial Statement with opened ResultSet.
	 * @throws SQLException
	 */
	public ResultSet executeQuery(Object paramObj) throws SQLException {
		// The order matters: the values are refreshed first, because fillStatement binds from this
		// instance's params.
		updateValues(paramObj);
		PreparedStatementKit.fillStatement(this, prepStmt);
		return prepStmt.executeQuery();
	}

	/**
	 * @param paramObj
	 *            values to replace in query.
	 * @return the number of affected rows.
	 * @throws SQLException
	 */
	public int executeUpdate(Object paramObj) throws SQLException {
		updateValues(paramObj);
		PreparedStatementKit.fillStatement(this, prepStmt);
		return prepStmt.executeUpdate();
	}

	/**
	 * @param paramObj
	 *            values to replace in query.
	 * @return an array with the generated keys, if any.
	 * @throws SQLException
	 */
	public Object[] executeUpdateWithKeys(Object paramObj) throws SQLException {
		// Only instances created with returnKeys set can fetch generated keys.
		if (!canReturnKeys) {
			throw new SQLException("This instance was not prepared to return keys.");
		}
		updateValues(paramObj);
		PreparedStatementKit.fillStatement(this, prepStmt);
		// The update count is not checked here.
		prepStmt.executeUpdate();
		ResultSet keyResultSet = null;
		try {
			keyResultSet = prepStmt.getGeneratedKeys();
			if (keyResultSet == null || !keyResultSet.next()) {
				return null;
			}
			// Only the first key row is converted; any further rows are discarded.
			return ResultSetKit.toArray(keyResultSet);
		} finally {
			// Only the key result set is closed. The statement stays open for reuse.
			DBKit.close(keyResultSet, null, null);
		}
	}

	/**
	 * @param paramObj
	 *            values to replace in query.
	 * @return an array with the first row of the returned result set, if any.
	 * @throws SQLException
	 */
	public Object[] executeUpdateWithSelect(Object paramObj) throws SQLException {
		updateValues(paramObj);
		PreparedStatementKit.fillStatement(this, prepStmt);

		boolean firstIsResultSet = prepStmt.execute();

		// If the first result is an update count, it must be exactly 1. Execution then moves to
		// the next result and returns null if none follows.
		if (!firstIsResultSet) {
			if (prepStmt.getUpdateCount() != 1) {
				throw new SQLException("Número de itens atualizados diferente de 1 !");
			}
			if (!prepStmt.getMoreResults())
				return null;
		}
		ResultSet keyResultSet = null;
		try {
			// This returns the current result: either the first one, or the one reached by
			// getMoreResults.
			keyResultSet = prepStmt.getResultSet();
			if (keyResultSet == null || !keyResultSet.next()) {
				return null;
			}
			return ResultSetKit.toArray(keyResultSet);
		} finally {
			DBKit.close(keyResultSet, null, null);
		}
	}

	/**
	 * @param paramObj
	 *            values to replace in query.
	 * @return boolean value determining if the first result returned is a result set.
	 * @throws SQLException
	 */
	public boolean execute(Object paramObj) throws SQLException {
		updateValues(paramObj);
		PreparedStatementKit.fillStatement(this, prepStmt);
		return prepStmt.execute();
	}

	@Override
	public String toString() {
		Connection conn = null;
		try {
			if (prepStmt != null) {
				conn = prepStmt.getConnection();
			}
			return DBKit.queryToString("NamedQuery", conn, positionalQuery, params, true);
		} catch (SQLException e) {
			LoggerUtil.fatal("Erro ao newInstance", e);
			return null;
		}
	}
}
