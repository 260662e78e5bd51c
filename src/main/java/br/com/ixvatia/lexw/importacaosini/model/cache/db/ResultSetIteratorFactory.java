package br.com.ixvatia.lexw.importacaosini.model.cache.db;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 *
 * Simple factory for ResultSetIterators.
 *
 */
public class ResultSetIteratorFactory {
  /**
   * Not instantiable; all the methods are static.
   */
  private ResultSetIteratorFactory() {}

  // methods about getSingleFieldInstance
  /**
   * Creates a ResultSetIterator that gets a single field from the ResultSet.
   * Will close the connection when it is ResultSetIterator#close()ed.
   * @param conn
   * @param rs
   * @return
   * @see RowImporterFactory#getSingleFieldInstance()
   */
  public static RowImporterResultSetIterator getSingleFieldInstance(Connection conn, ResultSet rs) {
    // With this default the iterator closes conn, so the caller hands the connection over; the
    // closePolicy overload keeps it open.
    return getSingleFieldInstance(conn, rs, ResultSetIterator.CLOSE_CONNECTION);
  }

  /**
   * Creates a ResultSetIterator that gets a single field from the ResultSet.
   * @param conn
   * @param rs
   * @param closePolicy
   * @return
   * @see RowImporterFactory#getSingleFieldInstance()
   */
  public static RowImporterResultSetIterator getSingleFieldInstance(Connection conn, ResultSet rs, int closePolicy) {
    // closePolicy must be one of the ResultSetIterator CLOSE_ constants; any other value is only
    // detected when the iterator is closed, as an IllegalStateException.
    return new RowImporterResultSetIterator(conn, rs, RowImporterFactory.getSingleFieldInstance(), closePolicy);
  }



  // methods about getArrayInstance
  /**
   * Creates an array ResultSetIterator that will close the Connection when it is closed.
   * @param conn
   * @param rs
   * @return
   * @see RowImporterFactory#getArrayInstance()
   */
  public static RowImporterResultSetIterator getArrayInstance(Connection conn, ResultSet rs) {
    return getArrayInstance(conn, rs, ResultSetIterator.CLOSE_CONNECTION);
  }

  /**
   * Creates an array ResultSetIterator
   * @param conn
   * @param rs
   * @param closePolicy
   * @return
   * @see RowImporterFactory#getArrayInstance()
   */
  public static RowImporterResultSetIterator getArrayInstance(Connection conn, ResultSet rs, int closePolicy) {
    return new RowImporterResultSetIterator(conn, rs, RowImporterFactory.getArrayInstance(), closePolicy);
  }



  // methods about getMapInstance
  /**
   * Creates a Map ResultSetIterator.
   * Will close the connection when it is closed.
   * @param conn
   * @param rs
   * @return
   * @throws SQLException
   */
  public static MapResultSetIterator getMapInstance(Connection conn, ResultSet rs) throws SQLException {
    return getMapInstance(conn, rs, ResultSetIterator.CLOSE_CONNECTION);
  }

  /**
   * Creates a Map ResultSetIterator
   * @param conn
   * @param rs
   * @param closePolicy
   * @return
   * @throws SQLException
   */
  public static MapResultSetIterator getMapInstance(Connection conn, ResultSet rs, int closePolicy) throws SQLException {
    return new MapResultSetIterator(conn, rs, closePolicy);
  }




  // methods about getStringInstance
  /**
   * Creates a String ResultSetIterator.
   * Will close the connection when it is closed.
   * @param conn
   * @param rs
   * @param formatString
   * @return
   * @see RowImporterFactory#getStringInstance(String)
   */
  public static RowImporterResultSetIterator getStringInstance(Connection conn, ResultSet rs, String formatString) {
    return getStringInstance(conn, rs, formatString, ResultSetIterator.CLOSE_CONNECTION);
  }

  /**
   * Creates a String ResultSetIterator.
   * @param conn
   * @param rs
   * @param formatString
   * @param closePolicy
   * @return
   * @see RowImporterFactory#getStringInstance(String)
   */
  public static RowImporterResultSetIterator getStringInstance(Connection conn, ResultSet rs, String formatString, int closePolicy) {
    // The cast requires RowImporterFactory to return a StringImporter for a format string; any
    // other importer fails here with ClassCastException.
    StringImporter importer = (StringImporter)RowImporterFactory.getStringInstance(formatString);

    importer.setFormatString(formatString);
    // The importer is bound to the same ResultSet the iterator advances over.
    importer.setResultSet(rs);

    return new RowImporterResultSetIterator(conn, rs, importer, closePolicy);
  }

  /**
   * Creates a ResultSetIterator that uses the given RowImporter for each row.
   */
  public static RowImporterResultSetIterator getInstance(Connection conn, ResultSet rs, RowImporter importer, int closePolicy) {
    return new RowImporterResultSetIterator(conn, rs, importer, closePolicy);
  }
}
