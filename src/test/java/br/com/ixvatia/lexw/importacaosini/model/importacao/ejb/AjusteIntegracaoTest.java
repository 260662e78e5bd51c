/*
 * Tests the integration adjustment end to end on the local test server. It seeds a DB2 dossier
 * with its reserve, two SQL Server dossiers, and a base-full folder of SINI and SISE text files,
 * then calls processarAjusteIntegracao once with four dossier numbers. The assertions check the
 * rejection text returned at each position, that exactly one generated SINI file reached the
 * processed folder, that the SQL Server balances were rewritten from the base-full cents, and that
 * one e-mail event was added. The shared ajuste reference is created once in iniciar, after the
 * server has started.
 */
package br.com.ixvatia.lexw.importacaosini.model.importacao.ejb;

import static br.com.ixvatia.servidorlocal.ServidorTeste.arquivos;
import static br.com.ixvatia.servidorlocal.ServidorTeste.consultar;
import static br.com.ixvatia.servidorlocal.ServidorTeste.consultarEm;
import static br.com.ixvatia.servidorlocal.ServidorTeste.executar;
import static br.com.ixvatia.servidorlocal.ServidorTeste.executarEm;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

import br.com.ixvatia.lexw.importacaosini.model.vo.AjusteIntegracaoVO;
import br.com.ixvatia.servidorlocal.ServidorLocal;
import br.com.ixvatia.servidorlocal.ServidorTeste;

/** The integration adjustment through the remote AjusteIntegracao home. */
public class AjusteIntegracaoTest {

    /**
     * JNDI name handed to executarEm and consultarEm so a statement runs on the SQL Server data
     * source; executar and consultar without it use the DB2 one.
     */
    private static final String SQL_SERVER = "java:comp/env/jdbc/dsApplicationSQLRef";

    private static AjusteIntegracao ajuste;

    @BeforeClass
    public static void iniciar() throws Exception {
        ServidorTeste.iniciar();
        // The lookup resolves the home from the server that ServidorTeste.iniciar starts, so the
        // order of these two lines matters.
        ajuste = ((AjusteIntegracaoHome) ServidorTeste.lookup(ServidorLocal.JNDI_AJUSTE_INTEGRACAO)).create();
    }

    /** A base-full line: 1 blank, the 28-char claim key, the 15-char dossier, the balance in cents, and the life key. */
    private static String linha(String chave, String dossie, long centavos, String chaveVida) {
        // Example: linha(key, dossier, 14917, "") gives one space, the key padded to 28, the
        // dossier padded to 15, and "00000000000014917" (17 digits). The life key is appended
        // without padding, so an empty one adds nothing.
        return String.format(" %-28s%-15s%017d%s", chave, dossie, centavos, chaveVida);
    }

    /**
     * Only sini_pend_auto and sise_pend_vida receive detail lines. Every other file holds just a
     * header and a "9" trailer.
     */
    private static void baseFull(String sini, String sise) throws Exception {
        File pasta = arquivos("sini/basefull");
        pasta.mkdirs();
        // These seven files exist but contain no details, so the only balances in the folder are
        // the ones passed in.
        for (String nome : new String[] {"baixa_auto", "baixa_re", "baixa_saude", "baixa_vida", "pend_re", "pend_saude", "pend_vida"}) {
            Files.write(new File(pasta, "sini_" + nome + ".txt").toPath(), Arrays.asList("HEADER", "9"));
        }
        // The sini argument may itself contain "\n". Three joined linha results are then written
        // as three separate detail lines between the header and the trailer.
        Files.write(new File(pasta, "sini_pend_auto.txt").toPath(), Arrays.asList("HEADER", sini, "9"));
        Files.write(new File(pasta, "sise_baixa_vida.txt").toPath(), Arrays.asList("HEADER", "9"));
        Files.write(new File(pasta, "sise_pend_vida.txt").toPath(), Arrays.asList("HEADER", sise, "9"));
    }

    private static AjusteIntegracaoVO pedido(String... dossies) {
        AjusteIntegracaoVO vo = new AjusteIntegracaoVO();
        vo.setDossies(dossies);
        // One empty (null) slot per requested dossier, so both arrays have the same length.
        vo.setSolicitacao(new String[dossies.length]);
        vo.setEmail("solicitante@example.com");
        vo.setCodigoUsuario("1");
        return vo;
    }

    /**
     * The count is taken before and after the call, so events left by other tests cancel out.
     */
    private static long eventos() throws Exception {
        return ((Number) consultar("SELECT COUNT(*) FROM EVNTO_EMAIL_JURID WHERE RASSNT_EMAIL = ?",
                "Acerto de Baixa/Constituicao/Reavaliacao")).longValue();
    }

    @Test
    public void ajusteGravaArquivoDB2AcertaSQLServerEDisparaImportacao() throws Exception {
        executar("INSERT INTO PROCS_JURID (CPROCS_JURID, CDEPTO_JURID, CSIT_PROCS_JURID) VALUES (?, ?, ?)", "AJ0000000000001", "AU", "A");
        executar("INSERT INTO RESER_SNIST_PROCS (CRESER_SNIST_PROCS, CPROCS_JURID, CCHAVE_SNIST, VRESER_CTBIL_PROCS)"
                + " VALUES (?, ?, ?, ?)", 9001, "AJ0000000000001", "AJ00000000000000000000000001", new BigDecimal("100.00"));
        executarEm(SQL_SERVER, "INSERT INTO DOSSIES (numDossie, status) VALUES (?, ?)", "AJ0000000000002", "A");
        executarEm(SQL_SERVER, "INSERT INTO SINIDOSSIES (numDossie, chaveSinistro, chaveVida, valContabil)"
                + " VALUES (?, ?, ?, ?)", "AJ0000000000002", "AJ00000000000000000000000002", "", new BigDecimal("50.00"));
        // A SQL Server dossier with no reserve row still gets its base-full balance.
        executarEm(SQL_SERVER, "INSERT INTO DOSSIES (numDossie, status) VALUES (?, ?)", "AJ0000000000004", "A");
        // Traced values: dossier 1 has a DB2 reserve of 100.00 against 14917 cents (149.17).
        // Dossier 2 has a SQL Server balance of 50.00 against 8000 cents (80.00). Dossier 4 has no
        // SINIDOSSIES row against 2500 cents (25.00). The SISE line carries dossier 3 with a life
        // key.
        baseFull(linha("AJ00000000000000000000000001", "AJ0000000000001", 14917, "") + "\n" + linha("AJ00000000000000000000000002", "AJ0000000000002", 8000, "")
                + "\n" + linha("AJ00000000000000000000000004", "AJ0000000000004", 2500, ""),
                linha("AJ00000000000000000000000003", "AJ0000000000003", 100, "123456789"));
        long antes = eventos();

        // Dossier 1 appears at positions 0 and 2, so the rejection is expected at index 2 only.
        AjusteIntegracaoVO resposta = ajuste.processarAjusteIntegracao(pedido("AJ0000000000001", "AJ0000000000002", "AJ0000000000001", "AJ0000000000004"));

        // Each requested dossier's rejection text comes back at its position.
        assertArrayEquals(new String[] {null, null, "Solicitacao rejeitada. Dossie em duplicidade.", null}, resposta.getCriticaPreliminar());

        // The DB2 dossier's difference went, to the cent, to a SINI file, which the import it set going has processed.
        File[] gerados = arquivos("sini/PROCESSADOS").listFiles((pasta, nome) -> nome.startsWith("PSL_ARQUIDOSSBC"));
        assertEquals(1, gerados.length);
        String conteudo = new String(Files.readAllBytes(gerados[0].toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(conteudo, conteudo.startsWith("**SINI0393ARQUDOSS"));
        // In the generated file the cents take 15 digits instead of the 17 used in base-full:
        // 14917 becomes "000000000014917".
        String detalhe = String.format("%-28s%-15s%015d", "AJ00000000000000000000000001", "AJ0000000000001", 14917);
        // The dossier asked for twice is rejected the second time: one line only.
        assertTrue(conteudo, conteudo.contains(detalhe) && conteudo.indexOf(detalhe) == conteudo.lastIndexOf(detalhe));
        // The SQL Server dossier was set right by the procedure.
        assertEquals(0, new BigDecimal("80.00").compareTo((BigDecimal) consultarEm(SQL_SERVER,
                "SELECT valContabil FROM SINIDOSSIES WHERE chaveSinistro = ?", "AJ00000000000000000000000002")));
        assertEquals(0, new BigDecimal("25.00").compareTo((BigDecimal) consultarEm(SQL_SERVER,
                "SELECT valContabil FROM SINIDOSSIES WHERE chaveSinistro = ?", "AJ00000000000000000000000004")));
        // The whole request adds one event, not one per dossier.
        assertEquals(antes + 1, eventos());
    }
}
