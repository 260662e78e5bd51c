package br.com.ixvatia.lexw.importacaosini.model.cache.db;

/**
 * Row importer factory class, converts a result into Java objects.
 *
 */
public class RowImporterFactory {
	/** Private empty constructor */
	private RowImporterFactory() {
	}
	
	/**
	 * Creates a single-field row importer instance, used for single-column select sql queries.&nbsp;  
	 * The result is the value of the first field/column, accessed by index (1).
	 * 
	 * @return a single field instance
	 */
	public static RowImporter getSingleFieldInstance() {
		// The same instance is returned on every call. It holds no state.
		return SingleFieldRowImporter.INSTANCE;
	}
	
	/**
	 * Gets an array row importer instance.
	 * 
	 * @return {@link ArrayRowImporter} instance
	 */
	public static RowImporter getArrayInstance() {
		// The same shared instance is returned on every call.
		return ArrayRowImporter.INSTANCE;
	}
	
	/**
	 * Gets a {@link java.util.Map} row importer instance.
	 * 
	 * @return {@link MapRowImporter} instance
	 */
	public static RowImporter getMapInstance() {
		// The same shared instance is returned on every call.
		return MapRowImporter.INSTANCE;
	}
	
	/**
	 * Gets a string importer instance with a specified format string
	 * 
	 * @param formatString formatting string
	 * 
	 * @return {@link StringImporter} instance
	 */
	public static RowImporter getStringInstance(String formatString) {
		// A new instance is made per call because StringImporter remembers the last result set and
		// its template.
		return new StringImporter(formatString);
	}
}
