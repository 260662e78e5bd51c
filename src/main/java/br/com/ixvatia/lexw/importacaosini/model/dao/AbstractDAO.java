/*
 * Base class for the DAOs. It inherits connection handling from DataAccessObjectBase and adds
 * three things: space-padded SQL keyword fragments for building statements by concatenation, JDBC
 * parameter binding that handles null, and a helper that turns zero numbers into null.
 */
package br.com.ixvatia.lexw.importacaosini.model.dao;

import br.com.ixvatia.bsad.base.model.DataAccessObjectBase;
import br.com.ixvatia.bsad.exception.IntegrationException;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

public abstract class AbstractDAO extends DataAccessObjectBase {

    public AbstractDAO() throws IntegrationException {
    }

    /**
     * Each keyword has a space on both sides, so fragments can be joined without adding
     * separators.
     */
    protected static final String INSERT = " INSERT INTO ";

    protected static final String VALUES = " VALUES ";

    protected static final String FROM = " FROM ";

    protected static final String JOIN = " JOIN ";

    protected static final String UPDATE = " UPDATE ";

    protected static final String WHERE = " WHERE ";

    protected static final String SELECT = " SELECT ";

    protected static final String SET = " SET ";

    /**
     * Null is bound through setNull with JAVA_OBJECT. The BigDecimal overload below is chosen
     * instead whenever the argument's static type is BigDecimal, which includes a bare null
     * literal because it is the more specific overload.
     */
    protected void setParametroStatement(PreparedStatement pstmt, final int posicao, final Object valor)
            throws SQLException {
        if (valor == null) {
            pstmt.setNull(posicao, Types.JAVA_OBJECT);
        } else {
            pstmt.setObject(posicao, valor);
        }
    }

    protected void setParametroStatement(PreparedStatement pstmt, final int posicao, final BigDecimal valor)
            throws SQLException {
        if (valor == null) {
            pstmt.setNull(posicao, Types.NUMERIC);
        } else {
            pstmt.setBigDecimal(posicao, valor);
        }
    }

    /**
     * A BigDecimal zero in any scale, such as 0.00, becomes null. Other types are tested through
     * intValue(), so a Double of 0.5 also becomes null. A null input stays null.
     */
    @SuppressWarnings("unchecked")
    protected <T extends Number> T zeroToNull(final T numero) {
    	T ret = null;
        if (numero instanceof BigDecimal) {
            ret = 0 == BigDecimal.ZERO.compareTo((BigDecimal) numero) ? null : numero;
        } else {
        	ret = numero == null || numero.intValue() == 0 ? null : numero;
        }        
        return ret;
    }

}
