package br.com.ixvatia.lexw.importacaosini.model.cache.db;

import br.com.ixvatia.lexw.importacaosini.model.cache.string.template.ResultSetTemplate;
import br.com.ixvatia.lexw.importacaosini.model.cache.string.template.TemplateFactory;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Convenience class for converting each row from a result set into a string.&nbsp;
 * The string form is given by a customizable format string.
 *
 */
public class StringImporter implements RowImporter {
	
	/** The format string applied to each row */
	private String formatString;
	
	/** Template bound to the last result set */
	private ResultSetTemplate rsTemplate;
	
	/** Rebuild the template only when we get a different result set than the last one */
	private ResultSet lastRS;
	
	/** Creates a new kit instance */
	public StringImporter(String formatStringNovo) {
		setFormatString(formatStringNovo);
	}
	
	/** Call this before a bulk execution */
	public final void setResultSet(ResultSet rs) {
		lastRS = rs;
		// Binding the template here lets the first importFrom on this same result set skip
		// rebuilding it.
		rsTemplate = TemplateFactory.getInstance(rs);
	}
	
	/** Sets the format string */
	public final synchronized void setFormatString(String formatStringNovo) {
		formatString = formatStringNovo;
	}
	
	public Object importFrom(ResultSet rs) throws SQLException {
		// This works on a local copy so the format call uses the template chosen in this call.
		ResultSetTemplate rsTemplateNovo = rsTemplate;

		// if the current RS is different from the one that we processed last, we must rebuild
		// the template for it, the old one can't be reused
		if (rs != lastRS) {
			rsTemplate = rsTemplateNovo = TemplateFactory.getInstance(rs);
			lastRS = rs;
		}
		
		return rsTemplateNovo.format(formatString);
	}
}
