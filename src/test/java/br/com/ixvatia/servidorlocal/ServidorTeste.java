/*
 * Gives tests a running local server and one-statement access to its JNDI-bound DataSources.
 * iniciar picks the server folder, so it must run before lookup, arquivos or any query. Each SQL
 * helper looks up a DataSource, opens a connection, binds the arguments through preparar, runs one
 * statement and closes everything before returning.
 */
package br.com.ixvatia.servidorlocal;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Comparator;
import java.util.stream.Stream;

import javax.naming.InitialContext;
import javax.sql.DataSource;

/** Boots the local server once per test run, in a fresh folder, and reaches its databases. */
public final class ServidorTeste {

    private ServidorTeste() {
    }

    public static void iniciar() throws Exception {
        // A folder already named in the property is reused as it is, without being wiped.
        if (System.getProperty("servidorlocal.dir") == null) {
            File pasta = new File("target/servidorlocal-teste");
            if (pasta.exists()) {
                try (Stream<Path> caminhos = Files.walk(pasta.toPath())) {
                    // Reverse order lists each child before its parent, so a directory is already
                    // empty when its turn to be deleted comes.
                    caminhos.sorted(Comparator.reverseOrder()).forEach(caminho -> caminho.toFile().delete());
                }
            }
            // With the property now set, a later iniciar in the same JVM skips the wipe and keeps
            // this folder.
            System.setProperty("servidorlocal.dir", pasta.getPath());
        }
        ServidorLocal.iniciar();
    }

    public static Object lookup(String nome) throws Exception {
        // A new InitialContext with the default environment is built on each call.
        return new InitialContext().lookup(nome);
    }

    public static File arquivos(String pasta) {
        return new File(ServidorLocal.pasta("arquivos"), pasta);
    }

    /** Runs an update on the DB2 (or, for jdbc/dsApplicationSQLRef, SQL Server) database. */
    public static int executar(String sql, Object... parametros) throws Exception {
        return executarEm("java:comp/env/jdbc/dsApplicationRef", sql, parametros);
    }

    public static int executarEm(String banco, String sql, Object... parametros) throws Exception {
        // Try-with-resources closes the statement and then the connection, even when executeUpdate
        // throws; the result is the update count.
        try (Connection c = ((DataSource) lookup(banco)).getConnection(); PreparedStatement ps = preparar(c, sql, parametros)) {
            return ps.executeUpdate();
        }
    }

    /** The first column of the first row, or null. */
    public static Object consultar(String sql, Object... parametros) throws Exception {
        return consultarEm("java:comp/env/jdbc/dsApplicationRef", sql, parametros);
    }

    public static Object consultarEm(String banco, String sql, Object... parametros) throws Exception {
        try (Connection c = ((DataSource) lookup(banco)).getConnection(); PreparedStatement ps = preparar(c, sql, parametros);
                ResultSet rs = ps.executeQuery()) {
            // Only the first row is read. Null comes back both when there is no row and when that
            // column holds SQL NULL.
            return rs.next() ? rs.getObject(1) : null;
        }
    }

    private static PreparedStatement preparar(Connection c, String sql, Object... parametros) throws Exception {
        PreparedStatement ps = c.prepareStatement(sql);
        // JDBC numbers parameters from 1, so parametros[0] fills the first placeholder.
        for (int i = 0; i < parametros.length; i++) {
            ps.setObject(i + 1, parametros[i]);
        }
        return ps;
    }
}
