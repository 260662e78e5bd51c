/*
 * Drives the Control-M bean the way the scheduler does, either with a remote command string or
 * through its dedicated executar methods. Cache clearing is observed indirectly: a bank listing
 * after the command rewrites the CICS snapshot file only if the cache was emptied. The transfer
 * checks are observed by counting e-mail events of a named type after seeding the newest
 * processed-file row for a prefix at a chosen age.
 */
package br.com.ixvatia.lexw.importacaosini.model.importacao.ejb;

import static br.com.ixvatia.servidorlocal.ServidorTeste.consultar;
import static br.com.ixvatia.servidorlocal.ServidorTeste.executar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import java.sql.Date;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import org.junit.BeforeClass;
import org.junit.Test;

import br.com.ixvatia.lexw.importacaosini.model.cache.generico.ejb.Cache;
import br.com.ixvatia.lexw.importacaosini.model.cache.generico.ejb.CacheHome;
import br.com.ixvatia.servidorlocal.ServidorLocal;
import br.com.ixvatia.servidorlocal.ServidorTeste;

/** The Control-M commands, as the scheduler runs them, through the remote ImportacaoSiniControlM home. */
public class ImportacaoSiniControlMTest {

    private static ImportacaoSiniControlM controlM;

    @BeforeClass
    public static void iniciar() throws Exception {
        ServidorTeste.iniciar();
        controlM = ((ImportacaoSiniControlMHome) ServidorTeste.lookup(ImportacaoSiniControlM.NOME_JNDI)).create();
    }

    private static long alarmes(String tipo) throws Exception {
        // Counts events by the type's description text, which is joined from TPO_EMAIL_JURID.
        return ((Number) consultar("SELECT COUNT(*) FROM EVNTO_EMAIL_JURID E JOIN TPO_EMAIL_JURID T"
                + " ON T.CTPO_EMAIL_JURID = E.CTPO_EMAIL_JURID WHERE T.ITPO_EMAIL_JURID = ?", tipo)).longValue();
    }

    /** With diasAtras null no file of that prefix was ever processed. */
    private static void ultimoArquivo(String prefixo, Integer diasAtras) throws Exception {
        // Removes every row of the prefix, so only the row inserted next (or none at all) defines
        // the last processed file.
        executar("DELETE FROM IMPOR_SNIST_PROCS WHERE IARQ_IMPOR_LCTO LIKE ?", prefixo + "%");
        if (diasAtras != null) {
            executar("INSERT INTO IMPOR_SNIST_PROCS (IARQ_IMPOR_LCTO, DMOVTO_IMPOR) VALUES (?, ?)", prefixo + "1.txt",
                    Date.valueOf(LocalDate.now().minusDays(diasAtras)));
        }
    }

    /** The age of the same day of the month, one month before the day diasAtras ago. */
    private static int umMesAntes(int diasAtras) {
        // Example: if today is 15 March of a non-leap year, umMesAntes(1) counts from 14 February
        // and returns 29. The date keeps the expected day of the month but falls in the previous
        // month.
        return (int) ChronoUnit.DAYS.between(LocalDate.now().minusDays(diasAtras).minusMonths(1), LocalDate.now());
    }

    private interface Comando {
        void executar() throws Exception;
    }

    /** Runs the command between two bank listings: the second reloads from CICS, rewriting the snapshot, only if the cache was cleared. */
    private static boolean limpaOCache(Comando comando) throws Exception {
        Cache cache = ((CacheHome) ServidorTeste.lookup(ServidorLocal.JNDI_CACHE)).create();
        cache.listarBancos();
        File snapshot = new File(ServidorTeste.arquivos("serializacaocics"), "banco.ser");
        // Removing the snapshot after the first listing means that its reappearance can only come
        // from a reload by the second listing.
        snapshot.delete();
        comando.executar();
        cache.listarBancos();
        return snapshot.exists();
    }

    @Test
    public void limparCacheELimparCachePorMetodoEsvaziamOCache() throws Exception {
        // With an empty command the second listing is served from the cache and writes no
        // snapshot.
        assertFalse(limpaOCache(() -> { }));
        assertTrue(limpaOCache(() -> controlM.recebeChamadoRemoto("LIMPAR_CACHE")));
        assertTrue(limpaOCache(controlM::executarLimparCache));
    }

    /** Records a last processed file of the given age, runs the check and gives how many alarms it added. */
    private static long novosAlarmes(String tipo, String prefixo, Integer diasAtras, Comando verificacao) throws Exception {
        long antes = alarmes(tipo);
        ultimoArquivo(prefixo, diasAtras);
        verificacao.executar();
        // The count is taken only after aguardarFilas returns.
        ServidorLocal.aguardarFilas();
        return alarmes(tipo) - antes;
    }

    @Test
    public void verificacaoTransferenciaSiniAlarmaSoQuandoFaltaOArquivoDeOntem() throws Exception {
        // An ARQUDOSS- file one day old raises no alarm. An age of three days, the same day a
        // month earlier, or no file at all each raise exactly one.
        assertEquals(0, novosAlarmes("Transferencia SINI", "ARQUDOSS-", 1, controlM::executarVerificacaoTransferenciaSini));
        assertEquals(1, novosAlarmes("Transferencia SINI", "ARQUDOSS-", 3, controlM::executarVerificacaoTransferenciaSini));
        assertEquals(1, novosAlarmes("Transferencia SINI", "ARQUDOSS-", umMesAntes(1), controlM::executarVerificacaoTransferenciaSini));
        assertEquals(1, novosAlarmes("Transferencia SINI", "ARQUDOSS-", null, controlM::executarVerificacaoTransferenciaSini));
    }

    @Test
    public void verificacaoTransferenciaSiseAlarmaSoQuandoFaltaOArquivoDeHoje() throws Exception {
        // For SNLEXDIA- the expected file is today's (age 0); yesterday's counts as missing.
        assertEquals(0, novosAlarmes("Transferencia SISE", "SNLEXDIA-", 0, controlM::executarVerificacaoTransferenciaSise));
        assertEquals(1, novosAlarmes("Transferencia SISE", "SNLEXDIA-", 1, controlM::executarVerificacaoTransferenciaSise));
        assertEquals(1, novosAlarmes("Transferencia SISE", "SNLEXDIA-", umMesAntes(0), controlM::executarVerificacaoTransferenciaSise));
        assertEquals(1, novosAlarmes("Transferencia SISE", "SNLEXDIA-", null, controlM::executarVerificacaoTransferenciaSise));
    }
}
