package br.com.ixvatia.lexw.importacaosini.model.cache.db;

import br.com.ixvatia.lexw.importacaosini.model.cache.collections.AbstractIteratorAdapter;
import br.com.ixvatia.lexw.importacaosini.model.util.Restartable;

import com.ibm.websphere.ce.cm.ObjectClosedException;

import java.io.IOException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Iterates over the rows of a ResultSet; subclasses build the element returned for each row.<br>
 * On close, resources are released according to the close policy given in the constructor.
 */
public abstract class ResultSetIterator extends AbstractIteratorAdapter implements Restartable {
  // variables
  private ResultSet resultSet;
  /**
   * May be null; CLOSE_CONNECTION then falls back to the connection of the result set's statement.
   */
  private Connection connection;

  private int closePolicy;

  // methods
  ResultSetIterator(Connection conn, ResultSet rs, int closePolicyNovo) {
    super(closePolicyNovo != CLOSE_NONE);

    this.connection = conn;
    this.setResultSet(rs);
    this.closePolicy = closePolicyNovo;
  }

  @Override
  protected abstract Object doNext() throws IOException;

  /**
   * This is the connection associated with the current ResultSet.
   * @return
   */
  public final Connection getConnection() {
    return connection;
  }

  public void setResultSet(ResultSet resultSetNovo) {
    this.resultSet = resultSetNovo;
  }


  /**
   * @return ResultSet
   */
  public ResultSet getResultSet() {
    return resultSet;
  }

  /** do not close any resources */
  public static final int CLOSE_NONE = 0;
  /** close the result set */
  public static final int CLOSE_RESULT_SET = 1;
  /** close the statement and result set */
  public static final int CLOSE_STATEMENT = 2;
  /** close the result set and the connection */
  public static final int CLOSE_CONNECTION = 3;

  /**
   * @return One of {@link #CLOSE_NONE}, {@link #CLOSE_RESULT_SET}, {@link #CLOSE_STATEMENT} and {@link #CLOSE_CONNECTION}.
   */
  public final int getClosePolicy() {
    return this.closePolicy;
  }

  /**
   * Moves the cursor back to before the first row.
   */
  public final void restart() {
    try {
      // beforeFirst needs a scrollable ResultSet; on a TYPE_FORWARD_ONLY one the SQLException
      // surfaces as IllegalStateException.
      getResultSet().beforeFirst();
    } catch(SQLException e) {
      throw new IllegalStateException(e.toString());
    }
  }

  /**
   * Advances the underlying ResultSet to the next row.
   */
  @Override
  protected final boolean doPrepareNext() {
    try {
      // This override declares no checked exceptions, so SQLException is rethrown unchecked.
      return getResultSet().next();
    } catch(SQLException e) {
      throw new IllegalStateException("doPrepareNext() - " + e.toString());
    }
  }

  /**
   * Deletes a row from database.
   */
  @Override
  protected final void doRemove() throws IOException {
    try {
      // deleteRow needs an updatable ResultSet positioned on the row to delete.
      getResultSet().deleteRow();
    } catch(SQLException e) {
      throw new IOException("doRemove() - " + e.toString());
    }
  }

  /**
   * Closes the resources selected by the close policy.
   * An already closed object is silently ignored.
   */
  @Override
  protected final void doClose() {
    ResultSet rs = getResultSet();

    if(rs == null) {
      return;
    }

    try {
      Statement stmt = null;
      Connection conn = null;

      switch(closePolicy) {
        case CLOSE_NONE:
          // Do nothing here because no resource closings were requested
          break;
        case CLOSE_RESULT_SET:
          // only close the result set
          DBKit.close(rs, null, null);
          break;
        case CLOSE_STATEMENT:
          // get statement to close
          stmt = rs.getStatement();

          // close both the result set and statement
          DBKit.close(rs, stmt, null);

          break;
        case CLOSE_CONNECTION:
          // pick the connection to close
          conn = this.connection;

          // When a connection was given, stmt stays null, so only the result set and connection
          // are passed to DBKit.close.
          if(conn == null) {
            stmt = rs.getStatement();
            if(stmt != null) {
              conn = stmt.getConnection();
            }
          }

          DBKit.close(rs, stmt, conn);

          break;
        default:
          // Caught below, so an unknown policy reaches the caller as IllegalStateException.
          throw new SQLException("Unknown close policy type: " + closePolicy);
      }
    } catch(SQLException e) {
	    if(!(e instanceof ObjectClosedException)) {
        throw new IllegalStateException(e);
      }
    }
  }
}
