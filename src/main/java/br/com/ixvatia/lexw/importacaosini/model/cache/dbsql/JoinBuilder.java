package br.com.ixvatia.lexw.importacaosini.model.cache.dbsql;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Builds the joins partial select statement according to currently available
 * fields and user needs.&nbsp; This is so joins are not created unnecessarily.
 * The user needs to supply the main table, a map of fields to their tables,
 * and a map of the joins that are available.&nbsp;
 * 
 *
 */
public class JoinBuilder {
	/** The main table, ex: "tb_func f" */
	private String mainTable;
	/** The main table, possible aliased */
	private Object mainTableAlias;
	/** Available joins, some of which are needed based on user fields */
	private Map availableJoins;
	/** Maps fields to their tables, ex: map["foo"] returns "usuario.foo" */
	private Map fieldMap;
	/** Joins that are needed */
	private Set neededJoins;
	/** Total length of the needed join definitions, used to size the join string */
	private int joinStringSize;
	
	/** Creates a new instance with a specific field - table relation */
	public JoinBuilder(String mainTableNovo, Map fieldMapNovo, Map availableJoinsNovo) {
		mainTable = mainTableNovo;
		// The alias is the text after the last space. For example, "tb_func f" gives "f", and
		// "tb_func" stays whole.
		int pTab = mainTableNovo.lastIndexOf(' ');
		mainTableAlias = pTab > 0 ? mainTableNovo.substring(pTab+1) : mainTableNovo;
		fieldMap = fieldMapNovo;
		availableJoins = availableJoinsNovo;
		// The set ignores duplicates. Output order comes from availableJoins, not from this set.
		neededJoins = new LinkedHashSet();
	}
	
	/** Main table name */
	public final String getMainTable() {
		return mainTable;
	}
	
	/** Resets any joins */
	public JoinBuilder reset() {
		neededJoins.clear();
		joinStringSize = 0;
		return this;
	}
	
	/** Marks a join as needed */
	public JoinBuilder forceJoin(String join) {
		// A join is counted only the first time it is added. A name missing from availableJoins is
		// recorded but adds no text.
		if (neededJoins.add(join)) {
			String joinDefinition = (String) availableJoins.get(join);
			if (joinDefinition != null) {
				joinStringSize += joinDefinition.length();
			}
		}
		return this;
	}
	
	/** Gets the full field name, forcing the join of its table when it is qualified */
	public String getUnderlyingFieldName(String field) {
		String result = (String) fieldMap.get(field);
		// An unmapped field gives null and forces no join.
		if (result == null)
			return result;
		
		int p = result.indexOf('.');
		if (p > 0) {
			// With a space before the dot, the table is the text between that space and the dot.
			// For example, "x usuario.foo" forces "usuario".
			int t = result.substring(0, p).indexOf(" ");
			if (t > 0) {
				forceJoin(result.substring(t, p).trim());
			} else {
				forceJoin(result.substring(0, p));
			}
		} else {
			// An unqualified field takes the main table alias. For example, "foo" with "tb_func f"
			// becomes "f.foo".
			StringBuffer aux = new StringBuffer(mainTableAlias.toString());
			aux.append('.');
			aux.append(result);
			result = aux.toString();
		}
		return result;
	}
	
	/** The joins string, used when creating a select */
	private String getJoinsAsString() {
		// Capacity is the definitions plus one separating space per join.
		int sbCapacity = joinStringSize + neededJoins.size() ;

		StringBuffer result = new StringBuffer(sbCapacity);
		// Joins come out in availableJoins iteration order, so one join that refers to another
		// must come after it in that map.
		for (Iterator availableKeys = availableJoins.keySet().iterator(); availableKeys.hasNext(); ) {
			Object key = availableKeys.next();
			if (!neededJoins.contains(key))
				continue;
			
			result.append(availableJoins.get(key)).append(' ');
		}
		
		return result.toString();
	}
	
	/** Gets the main table plus any joins */
	public String getTableWithJoins() {
		// A null main table prints as "null". The result ends with a space.
		return new StringBuilder(String.valueOf(mainTable)).append(" ").append(getJoinsAsString()).toString();
	}
	
	/** Gets the full select statement using the specified fields and conditions */
	public String getSelect(String fieldsToShow, String where) {
		// The WHERE is always emitted, so the caller must pass a non-empty condition. All parts
		// are joined without escaping.
		return new StringBuilder("SELECT ")
				.append(fieldsToShow)
				.append(" FROM ")
				.append(getTableWithJoins())
				.append(" WHERE ")
				.append(where)
				.toString();
	}
}
