package br.com.ixvatia.lexw.importacaosini.model.cache.db;

import br.com.ixvatia.lexw.importacaosini.model.cache.string.StringJoinerKit;
import br.com.ixvatia.lexw.importacaosini.model.cache.string.StringKit;
import br.com.ixvatia.lexw.importacaosini.model.cache.string.TemplateKit;

import java.sql.BatchUpdateException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Iterator;

/**
 * Static helpers for running named-parameter queries and for rendering a query and its params as
 * log or exception text. This class cannot be instantiated.
 */
public final class DBKit {

	/**
	 * Private constructor to prevent instantiation.
	 */
	private DBKit() {
	}

	/**
	 * Printed by logQuery in place of a null query.
	 */
	private static final String MSG_NO_QUERY = "*NO QUERY*";

	/** Default size for result sets. */
	public static final int DEFAULT_RESULTSET = -1;

	/**
	 * Closes ResultSet, Statement and Connection, in that order. If any throws an exception, the next objects are still
	 * closed.
	 * 
	 * @param rs
	 * @param stmt
	 * @param conn
	 * @throws SQLException
	 *             the last exception thrown, of course. (Any previous exception is lost).
	 */
	public static void close(ResultSet rs, Statement stmt, Connection conn) throws SQLException {
		// The nested finally blocks make each close run even when an earlier close throws. Null
		// arguments are skipped, so callers pass only what they opened.
		try {
			if (rs != null) {
				rs.close();
			}
		} finally {
			try {
				if (stmt != null) {
					stmt.close();
				}
			} finally {
				if (conn != null) {
					conn.close();
				}
			}
		}
	}

	/**
	 * Throws a SQLException with a message including the original Sql exception message, the SQL query and parameters used.
	 * A final SQLException is always thrown with the original SQLException as its next exception.
	 * 
	 * @param cause
	 * @param sql
	 * @param params
	 * @throws SQLException
	 *             - the function does not return.
	 */
	public static void rethrow(SQLException cause, String sql, Object params) throws SQLException {
		// getMessage may be null, and StringBuffer then appends the text "null". The 400 extra
		// capacity covers the fixed labels and the parameter text; the buffer grows if more is
		// needed.
		String originalMsg = cause.getMessage();
		int len = StringKit.ifNull(originalMsg).length() + StringKit.ifNull(sql).length()
			+ 400;
		StringBuffer msg = new StringBuffer(len);
		msg.append(originalMsg).append(" - QUERY: ");
		// Resulting layout: "<msg> - QUERY: '<inline query>';\n - SQLState: <state>;\n - VENDOR
		// CODE: <code>;".
		logQuery("", null, sql, params, msg, true).append(";\n")
				.append(" - SQLState: ").append(cause.getSQLState()).append(";\n")
				.append(" - VENDOR CODE: ").append(cause.getErrorCode()).append(';');

		// For batch failures, the message also reports how many update counts the driver returned.
		if (cause instanceof BatchUpdateException) {
			msg.append("\n") // Show BatchUpdate count array length
			.append(" - BATCH COUNTS LENGTH: ").append(((BatchUpdateException) cause).getUpdateCounts().length);
		}

		SQLException e = new SQLException(msg.toString());
		// Chaining the original exception keeps its SQLState, vendor code and stack reachable
		// through getNextException.
		e.setNextException(cause);
		throw e;
	}

	/**
	 * Constructs a query in readable form, filling a StringBuffer.
	 * 
	 * @param methodName
	 * @param conn
	 * @param query
	 * @param params
	 * @param sbuffer
	 *            - StringBuffer used for the returned result. Not flushed at start.
	 * @param inline
	 *            - compose an inline query with all the expressions replaced by params.
	 * @return the received StringBuffer, for convenience.
	 * @see #queryToString(String, Connection, String, Object, boolean)
	 */
	public static StringBuffer logQuery(String methodName, Connection conn, String query, Object params,
		StringBuffer sbuffer, boolean inline
	) {
		// A non-blank name becomes a "(name) " prefix.
		if (!StringKit.isBlank(methodName)) {
			sbuffer.append('(').append(methodName).append(") ");
		}
		// Inline form: a null query with null params gives "'*NO QUERY* {}'". Otherwise the params
		// are substituted into the query text.
		if (inline) {
			sbuffer.append('\'');
			if (query == null) {
				String noQry = "{}";
				if (params != null) {
					noQry = StringJoinerKit.toString(params);
				}
				sbuffer.append(MSG_NO_QUERY).append(' ').append(noQry);
			} else {
				String inlineQuery = query;
				if (params != null) {
					inlineQuery = TemplateKit.format(query, params);
				}
				sbuffer.append(inlineQuery);
			}
		} else {
			// Non-inline form: params first, then the raw query, e.g. "{} -> '*NO QUERY*'".
			String paramsText = "{}";
			if (params != null) {
				paramsText = StringJoinerKit.toString(params);
			}
			String queryText = query;
			if (query == null) {
				queryText = MSG_NO_QUERY;
			}
			sbuffer.append(paramsText).append(" -> '")
					.append(queryText);
		}
		// This closing quote pairs with the opening quote of either branch.
		sbuffer.append('\'');
		// The connection's toString is appended in parentheses.
		if (conn != null) {
			sbuffer.append(" (").append(conn).append(')');
		}
		return sbuffer;
	}

	/**
	 * Gets the received information in a readable form, prepared to show in a log.
	 * 
	 * @param methodName
	 * @param conn
	 * @param query
	 * @param params
	 * @param inline
	 *            - compose an inline query with all the expressions replaced by params.
	 * @return the query composed as a String.
	 * @see #logQuery(String, Connection, String, Object, StringBuffer, boolean)
	 */
	public static String queryToString(String methodName, Connection conn, String query, Object params, boolean inline) {
		// The capacity is only an estimate and grows as needed.
		StringBuffer sb = new StringBuffer(
			150 + StringKit.ifNull(methodName).length() + StringKit.ifNull(query).length());
		return logQuery(methodName, conn, query, params, sb, inline).toString();
	}

	/**
	 * Composes a typical SQL statement by concatenating the not null fields. The SQL codes will be lowercase for standard
	 * codes: "select ","from ".
	 * 
	 * @param field
	 * @param from
	 * @return the composed query.
	 */
	public static String composeQuery(String field, String from) {
		return composeQuery(field, from, null);
	}

	/**
	 * Composes a typical SQL statement by concatenating the not null fields. The SQL codes will be lowercase for standard
	 * codes: "select ","from ","where ".
	 * 
	 * @param field
	 * @param from
	 * @param where
	 * @return the composed query.
	 */
	public static String composeQuery(String field, String from, String where) {
		// where may be null, but field and from must not be, since their lengths are read. The
		// extra 20 covers the keywords.
		int tmWhere = 0;
		if (where != null) {
			tmWhere = where.length();
		}
		StringBuffer sb = new StringBuffer(20 + field.length() + from.length() + tmWhere);
		return composeQuery(field, from, where, sb).toString();
	}

	/**
	 * Composes a typical SQL statement by concatenating the not null fields. The SQL codes will be lowercase for standard
	 * codes: "select ","from ","where ".
	 * 
	 * @param field
	 * @param from
	 * @param where
	 * @param sb
	 *            a StringBuffer.
	 * @return the received StringBuffer with the composed query appended.
	 */
	public static StringBuffer composeQuery(String field, String from, String where, StringBuffer sb) {
		// Example: ("a", "t", "x = 1") gives "select a from t where x = 1".
		sb.append("select ").append(field).append(" from ").append(from);
		// A null or empty where leaves out the where clause entirely.
		if ((where == null) || (where.length() == 0)) {
			return sb;
		}
		return sb.append(" where ").append(where);
	}

	/**
	 * Inserts a row — not a batch of rows, specifically one — into a table and optionally returns the first generated key row in
	 * an array. If more than one key row is generated, the rest are discarded.
	 * 
	 * @param conn
	 *            database Connection
	 * @param sql
	 *            INSERT SQL sentence
	 * @param params
	 *            JavaBean or Map.
	 * @param returnKeys
	 *            whether to return the keys or not.
	 * @return the generated keys or null.
	 * @throws SQLException
	 *             if anything goes wrong
	 */
	public static Object[] insert(Connection conn, String sql, Object params, boolean returnKeys) throws SQLException {
		NamedStatement namedStmt = null;
		try {
			// The statement is prepared with the returnKeys flag; executeUpdateWithKeys refuses to
			// run without it.
			namedStmt = NamedStatement.newInstance(conn, sql, returnKeys);
			if (returnKeys) {
				// The row count is not checked on this path. The result is the first generated key
				// row, or null if there is none.
				return namedStmt.executeUpdateWithKeys(params);
			} else {
				int count = namedStmt.executeUpdate(params);
				// Without keys, exactly one inserted row is required. Zero or several rows throw,
				// but the statement has already executed.
				if (1 != count) {
					throw new SQLException("Número de registros inseridos devia ter sido 1, mas foi " + count);
				}
			}
		} finally {
			// Only the statement is closed; the connection stays open for the caller. If creation
			// threw, pStmt is null and close does nothing.
			PreparedStatement pStmt = null;
			if (namedStmt != null) {
				pStmt = namedStmt.getPreparedStatement();
			}
			close(null, pStmt, null);
		}
		// Reached only on the path without keys.
		return null;
	}

	/**
	 * Selects and returns a TYPE_FORWARD_ONLY ResultSet.
	 * 
	 * @param conn
	 *            database Connection
	 * @param query
	 *            select SQL sentence, with ?? or {@code::<JAVABEAN-PROPERTY>} parameters
	 * @param params
	 *            JavaBean or Map
	 * @param fetchSize
	 *            amount of rows per DB call; zero leaves the driver default.
	 * @throws SQLException
	 *             if anything goes wrong.
	 * @return the newly created ResultSet. Remember to close() it <b>in the right place</b>, before you close the connection.
	 */
	public static ResultSet selectAsForwardResultSet(Connection conn, String query, Object params, int fetchSize)
			throws SQLException {
		// On success the PreparedStatement is not closed here; it must stay open as long as the
		// returned ResultSet is in use.
		PreparedStatement pstmt = PreparedStatementKit.composePreparedStatement(conn, query, params, true);
		ResultSet result;
		try {
			result = pstmt.executeQuery();
			// The fetch size is set after execution, so it affects only the fetches that follow.
			if (fetchSize != 0) {
				result.setFetchSize(fetchSize);
			}
		} catch (SQLException e) {
			try {
				pstmt.close();
			} catch (SQLException closeError) {
				// The original failure is the one reported.
			}
			throw e;
		}
		return result;
	}

	/**
	 * Gets all the entries of a field as an Iterator.
	 * 
	 * @param conn
	 *            database Connection
	 * @param query
	 *            select SQL sentence, with ?? or {@code::<JAVABEAN-PROPERTY>} parameters
	 * @param params
	 *            JavaBean or Map
	 * @throws SQLException
	 *             if anything goes wrong.
	 * @see #selectAsSingleFieldIterator(Connection, String, Object, int, int)
	 * @return an Iterator.
	 */
	public static Iterator selectAsSingleFieldIterator(Connection conn, String query, Object params) throws SQLException {
		// Defaults: close policy 3 and fetch size 0, which keeps the driver default.
		return selectAsSingleFieldIterator(conn, query, params, ResultSetIterator.CLOSE_CONNECTION, 0);
	}

	/**
	 * Gets all the entries of a field as an Iterator.
	 * 
	 * @param conn
	 *            database Connection
	 * @param query
	 *            select SQL sentence, with ?? or {@code::<JAVABEAN-PROPERTY>} parameters
	 * @param params
	 *            JavaBean or Map
	 * @param closePolicy
	 *            whether to always close, only close in case of empty or just do not close, as explained in
	 *            {@link ResultSetIterator}.
	 * @param fetchSize
	 *            amount of rows per DB call; zero leaves the driver default.
	 * @throws SQLException
	 *             if anything goes wrong.
	 * @return an Iterator.
	 * @see ResultSetIteratorFactory#getSingleFieldInstance(Connection, ResultSet, int)
	 */
	public static Iterator selectAsSingleFieldIterator(Connection conn, String query, Object params, int closePolicy,
			int fetchSize) throws SQLException {
		// The query runs before the iterator exists. From then on, closing is governed by
		// closePolicy.
		return ResultSetIteratorFactory.getSingleFieldInstance(conn,
				selectAsForwardResultSet(conn, query, params, fetchSize), closePolicy);
	}

	/**
	 * Gets all the resulting rows as an IteratorResultSetIterator of arrays.
	 * 
	 * @param conn
	 *            database Connection
	 * @param query
	 *            select SQL sentence, with ?? or {@code::<JAVABEAN-PROPERTY>} parameters
	 * @param params
	 *            JavaBean or Map
	 * @throws SQLException
	 *             if anything goes wrong.
	 * @see #selectAsArrayIterator(Connection, String, Object, int, int)
	 * @return the new iterator.
	 */
	public static Iterator selectAsArrayIterator(Connection conn, String query, Object params) throws SQLException {
		// Same defaults as the single-field variant: close policy 3, fetch size 0.
		return selectAsArrayIterator(conn, query, params, ResultSetIterator.CLOSE_CONNECTION, 0);
	}

	/**
	 * Gets all the resulting rows as an IteratorResultSetIterator of arrays.
	 * 
	 * @param conn
	 *            database Connection
	 * @param query
	 *            select SQL sentence, with ?? or {@code::<JAVABEAN-PROPERTY>} parameters
	 * @param params
	 *            JavaBean or Map
	 * @param closePolicy
	 *            whether to always close, only close in case of empty or just do not close, as explained in
	 *            {@link ResultSetIterator}.
	 * @param fetchSize
	 *            amount of rows per DB call; zero leaves the driver default.
	 * @throws SQLException
	 *             if anything goes wrong.
	 * @return the iterating object.
	 */
	public static Iterator selectAsArrayIterator(Connection conn, String query, Object params, int closePolicy,
			int fetchSize) throws SQLException {
		return ResultSetIteratorFactory.getArrayInstance(conn,
				selectAsForwardResultSet(conn, query, params, fetchSize), closePolicy);
	}

	/**
	 * Gets all the resulting rows as an IteratorResultSetIterator of Maps.
	 * 
	 * @param conn
	 *            database Connection
	 * @param query
	 *            select SQL sentence, with ?? or {@code::<JAVABEAN-PROPERTY>} parameters
	 * @param params
	 *            JavaBean or Map
	 * @throws SQLException
	 *             if anything goes wrong.
	 * @see #selectAsMapIterator(Connection, String, Object, int, int)
	 * @return the new iterator.
	 */
	public static Iterator selectAsMapIterator(Connection conn, String query, Object params) throws SQLException {
		// Same defaults: close policy 3, fetch size 0.
		return selectAsMapIterator(conn, query, params, ResultSetIterator.CLOSE_CONNECTION, 0);
	}

	/**
	 * Gets all the resulting rows as an IteratorResultSetIterator of Maps.
	 * 
	 * @param conn
	 *            database Connection
	 * @param query
	 *            select SQL sentence, with ?? or {@code::<JAVABEAN-PROPERTY>} parameters
	 * @param params
	 *            JavaBean or Map
	 * @param closePolicy
	 *            whether to always close, only close in case of empty or just do not close, as explained in
	 *            {@link ResultSetIterator}.
	 * @param fetchSize
	 *            amount of rows per DB call; zero leaves the driver default.
	 * @throws SQLException
	 *             if anything goes wrong.
	 * @return the new iterator.
	 */
	public static Iterator selectAsMapIterator(Connection conn, String query, Object params, int closePolicy,
			int fetchSize) throws SQLException {
		return ResultSetIteratorFactory.getMapInstance(conn, selectAsForwardResultSet(conn, query, params, fetchSize),
				closePolicy);
	}

	/**
	 * Gets all the resulting rows as an IteratorResultSetIterator of Strings, with the format indicated.
	 * 
	 * @param conn
	 *            database Connection
	 * @param query
	 *            select SQL sentence, with ?? or {@code::<JAVABEAN-PROPERTY>} parameters
	 * @param params
	 *            JavaBean or Map
	 * @param formatString
	 *            - A template format for Strings like: {@code "{}.{}.-D {}-{}"}, where each {}
	 *            corresponds to a column in SQL select.
	 * @throws SQLException
	 *             if anything goes wrong.
	 * @see #selectAsStringIterator(Connection, String, Object, String, int, int)
	 * @return an iterator.
	 */
	public static Iterator selectAsStringIterator(Connection conn, String query, Object params, String formatString)
			throws SQLException {
		// Same defaults: close policy 3, fetch size 0.
		return selectAsStringIterator(conn, query, params, formatString, ResultSetIterator.CLOSE_CONNECTION, 0);
	}

	/**
	 * Gets all the resulting rows as an IteratorResultSetIterator of Strings, with the format indicated.
	 * 
	 * @param conn
	 *            database Connection
	 * @param query
	 *            select SQL sentence, with ?? or {@code::<JAVABEAN-PROPERTY>} parameters
	 * @param params
	 *            JavaBean or Map
	 * @param formatString
	 *            - A template format for Strings like: {@code "{}.{}.-D {}-{}"}, where each {}
	 *            corresponds to a column in SQL select.
	 * @param closePolicy
	 *            whether to always close, only close in case of empty or just do not close, as explained in
	 *            {@link ResultSetIterator}.
	 * @param fetchSize
	 *            amount of rows per DB call; zero leaves the driver default.
	 * @throws SQLException
	 *             if anything goes wrong.
	 * @return an iterator.
	 */
	public static Iterator selectAsStringIterator(Connection conn, String query, Object params, String formatString,
			int closePolicy, int fetchSize) throws SQLException {
		return ResultSetIteratorFactory.getStringInstance(conn,
				selectAsForwardResultSet(conn, query, params, fetchSize), formatString, closePolicy);
	}
}
