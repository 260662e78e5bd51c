/*
 * Stand-in for the SQL Server stored procedure SINCR_Acerta_Workflow_Dossie of the local server
 * (the procedure can't be had): registered in H2 by CREATE ALIAS (src/main/resources/sqlserver.sql),
 * it sets the claim's reserve value on the dossier's row in SINIDOSSIES, adding the row if the claim has none.
 */
package br.com.ixvatia.servidorlocal.sqlserver;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class ProcedimentosSQLServer {

    public static void acertaWorkflowDossie(Connection conexao, String dossie, String chaveSinistro, String chaveVida,
            double valor) throws SQLException {
        String vida = chaveVida == null ? "" : chaveVida.trim();
        PreparedStatement ps = conexao.prepareStatement("UPDATE SINIDOSSIES SET valContabil = ? WHERE numDossie = ? "
                + "AND chaveSinistro = ? AND COALESCE(TRIM(chaveVida), '') = ?");
        try {
            ps.setDouble(1, valor);
            ps.setString(2, dossie.trim());
            ps.setString(3, chaveSinistro);
            ps.setString(4, vida);
            if (ps.executeUpdate() > 0) {
                return;
            }
        } finally {
            ps.close();
        }
        ps = conexao.prepareStatement("INSERT INTO SINIDOSSIES (numDossie, chaveSinistro, chaveVida, valContabil) VALUES (?, ?, ?, ?)");
        try {
            ps.setString(1, dossie.trim());
            ps.setString(2, chaveSinistro);
            ps.setString(3, vida.length() == 0 ? null : vida);
            ps.setDouble(4, valor);
            ps.executeUpdate();
        } finally {
            ps.close();
        }
    }
}
