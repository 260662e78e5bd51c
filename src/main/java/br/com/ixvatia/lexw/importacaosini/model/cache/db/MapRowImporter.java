package br.com.ixvatia.lexw.importacaosini.model.cache.db;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Stateless, so the single shared INSTANCE serves every caller. The private constructor keeps it
 * the only instance.
 */
public final class MapRowImporter implements RowImporter {

  /** Stateless singleton instance, for convenience. */
  public static final MapRowImporter INSTANCE = new MapRowImporter();
  /**
   * Constructor.
   */
  private MapRowImporter() {
  }

  /**
   * Imports next row from the received ResultSet into a Map of objects indexed by column name.
   * 
   * @see RowImporter#importFrom(ResultSet)
   */
  @Override
public Object importFrom(ResultSet rs) throws SQLException {
    return ResultSetKit.toMap(rs);
  }
}
