package br.com.ixvatia.lexw.importacaosini.model.cache.dbsql;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.oro.text.regex.Pattern;
import org.apache.oro.text.regex.PatternCompiler;
import org.apache.oro.text.regex.PatternMatcher;
import org.apache.oro.text.regex.Perl5Compiler;
import org.apache.oro.text.regex.Perl5Matcher;

/** SQL kit helper for select ranges.&nbsp; */
public class SQLKit {
	/** Private empty constructor */
	private SQLKit() {
	}

	/** Gets the template parameters for a range select */
	public static Map getPageParams(String fields, String table, String where, String orderBy, boolean isAscending, int start, int count) {
		Map params = new HashMap();
		params.put("fields", fields);
		// The count field is set only when fields is not a lone "*".
		detectCountField(fields, params);
		params.put("table", table);
		// Blank where leaves the key absent, and the helpers branch on that.
		if (!StringUtils.isBlank(where))
			params.put("where", where);
		if (!StringUtils.isBlank(orderBy)) {
			String[] sortDirections = {"DESC", "ASC"};
			StringBuffer innerSortSB = new StringBuffer();
			StringBuffer outerSortSB = new StringBuffer();
			// Each comma-separated element gets opposite inner and outer directions. For example,
			// "nome, id" ascending gives inner "nome DESC,id DESC" and outer "nome ASC,id ASC".
			String[] sortElements = orderBy.split(",");
			for (int i = 0; i < sortElements.length; i++) {
				String element = sortElements[i].trim();
				// if an element is to be sorted in reverse, we flip the direction passed in
				// this is because when nested sub-selects occur we must sort first in one
				// direction, then in the opposite direction
				boolean elemIsAsc;
				String upperElement = element.toUpperCase();
				if (upperElement.endsWith(" DESC")) {
					elemIsAsc = !isAscending;
					element = element.substring(0, element.length() - 5).trim();
				} else {
					elemIsAsc = isAscending;
					if (upperElement.endsWith(" ASC"))
						element = element.substring(0, element.length() - 4).trim();
				}
				// Index 0 is DESC and index 1 is ASC in sortDirections.
				int innerDirection = 1, outerDirection = 0;
				if (elemIsAsc) {
					innerDirection = 0;
					outerDirection = 1;
				}
				
				innerSortSB.append(element).append(' ').append(sortDirections[innerDirection]).append(',');
				outerSortSB.append(element).append(' ').append(sortDirections[outerDirection]).append(',');
			}
			// This drops the trailing comma from both lists.
			if (innerSortSB.length() > 0) {
				innerSortSB.setLength(innerSortSB.length()-1);
				outerSortSB.setLength(outerSortSB.length()-1);
			}
			params.put("inner-order", innerSortSB);
			params.put("outer-order", outerSortSB);
		}
		// The end row is one-based and inclusive: start 11, count 10 gives 20.
		params.put("end", String.valueOf(start+count-1));
		params.put("count", String.valueOf(count));
		return params;
	}

	/**
	 * When a fields string is of the form "a, b, c, PERFIS.PROFILE, profile, f"
	 * this method checks to see if any field starts with an asterisk.&nbsp;
	 * If one is found, then that is the field we use in "count()" statements.<br>
	 * Otherwise, if the optional 'distinct' statement exists then we take
	 * the next field as the 'count-field'.&nbsp;
	 * Otherwise, we take the first field as the 'count-field'.<br>
	 * In the last two cases the count-field is the name of the field.
	 */
	private static void detectCountField(String fields, Map params) {
		fields = StringUtils.trimToEmpty(fields);
		// A bare "*" leaves count-field unset, so templates using it must not be paired with that
		// field list.
		if ("*".equals(fields))
			return;
		
		int position = fields.toUpperCase().indexOf("DISTINCT");
		if (position >= 0) // skip the DISTINCT keyword and the character that follows it
			fields = fields.substring(position + 1 + "DISTINCT".length()).trim();
		PatternCompiler compiler = new Perl5Compiler();
		Pattern pattern = null;
		try {
			pattern = compiler.compile("^\\*");
		} catch(Exception e) {
			// A compile failure is rethrown unchecked, so callers need not declare it.
			throw new IllegalArgumentException(e);
		}
		
		String[] fieldArray = fields.split(",");
		PatternMatcher matcher = new Perl5Matcher();

		String countField = null;
		for (String field : fieldArray) {
			String trimmedField = StringUtils.trimToEmpty(field);
			if (matcher.contains(trimmedField.trim(), pattern)) {
				countField = trimmedField.substring(1);
				break;
			}
		}
		if (countField == null)
			countField = StringUtils.trimToEmpty(fieldArray[0]);
		
		if (countField != null) {
			// Cutting at the first space drops an alias. For example, "u.nome apelido" becomes
			// "u.nome".
			int p = countField.indexOf(' ');
			if (p >= 0)
				countField = countField.substring(0, p);
		}
		
		params.put("count-field", countField);
	}
}
