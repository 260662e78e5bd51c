/*
 * Builds SQLException messages that report an expected versus actual affected-row count. The
 * second factory also appends the query, rendered inline with its parameters by DBKit.logQuery,
 * after the same count text.
 */
package br.com.ixvatia.lexw.importacaosini.model.cache.db;

import br.com.ixvatia.lexw.importacaosini.model.cache.string.StringKit;

import java.sql.SQLException;

public class AffectedRowsMismatchException extends SQLException {
	/** Serial Version UID. */
	private static final long serialVersionUID = 1;
	private static final String AFFECTED_ROWS_MISMATCH =
		"Incorrect number of affected rows (Expected: ?; Actual: ?).";

	public static AffectedRowsMismatchException newInstance(int expectedCount, int actualCount) {
		return new AffectedRowsMismatchException(format(expectedCount, actualCount));
	}

	public static AffectedRowsMismatchException newInstance(int expectedCount, int actualCount,
		String query, Object params
	) {

		// Initial buffer capacity is the query length plus 256 spare characters for the count text
		// and inlined parameters; StringKit.ifNull guards a null query.
		int len = StringKit.ifNull(query).length() + 256;

		StringBuffer msg = new StringBuffer(len);
		msg.append(format(expectedCount, actualCount)).append(" - QUERY: ");
		// An empty method name and a null connection add no prefix or connection suffix; inline
		// mode quotes the query and substitutes params when they are non-null.
		DBKit.logQuery("", null, query, params, msg, true);

		return new AffectedRowsMismatchException(msg.toString());
	}

	private static String format(int expectedCount, int actualCount) {
		return StringKit
			.format(
				AFFECTED_ROWS_MISMATCH,
				new Object[] { String.valueOf(expectedCount), String.valueOf(actualCount) }
		);
	}


	/** @see SQLException#SQLException(String) */
	public AffectedRowsMismatchException(String msg) {
		super(msg);
	}
}
