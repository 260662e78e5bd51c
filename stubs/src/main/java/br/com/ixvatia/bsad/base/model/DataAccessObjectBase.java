/*
 * Stand-in for the maker's framework class br.com.ixvatia.bsad.base.model.DataAccessObjectBase
 * (the framework can't be had): base of the DAOs; connections come from the DataSources bound in JNDI,
 * the default DB2 one under DEFAULT_DATASOURCE.
 */
package br.com.ixvatia.bsad.base.model;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

import org.apache.log4j.Logger;

import br.com.ixvatia.bsad.exception.IntegrationException;

public abstract class DataAccessObjectBase {

    public static final String DEFAULT_DATASOURCE = "java:comp/env/jdbc/dsApplicationRef";

    private static final Logger LOGGER = Logger.getLogger(DataAccessObjectBase.class);

    public Connection getConnection() throws IntegrationException {
        return getConnection(DEFAULT_DATASOURCE);
    }

    public Connection getConnection(String jndiName) throws IntegrationException {
        try {
            return ((DataSource) new InitialContext().lookup(jndiName)).getConnection();
        } catch (NamingException e) {
            throw new IntegrationException(e);
        } catch (SQLException e) {
            throw new IntegrationException(e);
        }
    }

    public void closeConnection(Connection connection) {
        try {
            if (connection != null) {
                connection.close();
            }
        } catch (SQLException e) {
            LOGGER.warn("Erro ao fechar a conexao", e);
        }
    }

    public void closeStatement(Statement statement) {
        try {
            if (statement != null) {
                statement.close();
            }
        } catch (SQLException e) {
            LOGGER.warn("Erro ao fechar o statement", e);
        }
    }

    public void closeResultSet(ResultSet resultSet) {
        try {
            if (resultSet != null) {
                resultSet.close();
            }
        } catch (SQLException e) {
            LOGGER.warn("Erro ao fechar o resultset", e);
        }
    }

    protected void beginMethod(Logger logger, String method) {
        logger.debug("Inicio " + method);
    }

    protected void endMethod(Logger logger, String method) {
        logger.debug("Fim " + method);
    }
}
