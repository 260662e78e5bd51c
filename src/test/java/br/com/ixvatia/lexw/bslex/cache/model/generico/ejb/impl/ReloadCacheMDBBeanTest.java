/*
 * Integration test that drives the reload-cache listener through its JMS request queue and then
 * checks the rows it wrote. Each send is followed by ServidorLocal.aguardarFilas before any
 * assertion. E-mail events of one type are counted before and after each send to see which lines
 * were reported. The test seeds its own dossier rows, and because the counts are relative, events
 * already present don't matter.
 */
package br.com.ixvatia.lexw.bslex.cache.model.generico.ejb.impl;

import static br.com.ixvatia.servidorlocal.ServidorTeste.consultar;
import static br.com.ixvatia.servidorlocal.ServidorTeste.executar;
import static org.junit.Assert.assertEquals;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.Session;

import org.junit.BeforeClass;
import org.junit.Test;

import br.com.ixvatia.servidorlocal.ServidorLocal;
import br.com.ixvatia.servidorlocal.ServidorTeste;

/** The HSBC01 update, sent to the queue the ReloadCacheMDBBean listens on. */
public class ReloadCacheMDBBeanTest {

    @BeforeClass
    public static void iniciar() throws Exception {
        ServidorTeste.iniciar();
    }

    private static void enviar(Serializable corpo) throws Exception {
        ConnectionFactory fabrica = (ConnectionFactory) ServidorTeste.lookup("java:comp/env/jms/QCF.LEXW.IMPORTACAOSINIRef");
        // try-with-resources closes the connection even if the send fails; the connection is never
        // started, since it only produces.
        try (Connection conexao = fabrica.createConnection()) {
            Session sessao = conexao.createSession(false, Session.AUTO_ACKNOWLEDGE);
            sessao.createProducer((Destination) ServidorTeste.lookup("java:comp/env/jms/FL.LEXW.IMPORTACAOSINI.RELOADCACHE.REQRef"))
                    .send(sessao.createObjectMessage(corpo));
        }
        // Reached only after the connection is closed, just before the caller's assertions.
        ServidorLocal.aguardarFilas();
    }

    private static long avisos() throws Exception {
        // Counts only events whose type column equals 30, passed as a bind parameter.
        return ((Number) consultar("SELECT COUNT(*) FROM EVNTO_EMAIL_JURID WHERE CTPO_EMAIL_JURID = ?", 30)).longValue();
    }

    @Test
    public void hsbc01AtualizaSucursalRamoEObservacaoDoDossie() throws Exception {
        executar("INSERT INTO PROCS_JURID (CPROCS_JURID, CSUCUR_SEGDR_ORIGE, CRAMO_SEGUR_PRINC) VALUES (?, ?, ?)", "HS0000000000001", 1, 1);
        // Baseline taken after seeding, so later checks compare differences, not absolute counts.
        long antes = avisos();

        // The list's first element names the message kind; each later element is one
        // semicolon-separated line whose first two fields land in the two columns checked below,
        // whose fourth names the dossier and whose fifth is the policy number.
        enviar(new ArrayList<String>(Arrays.asList("HSBC01", "123;456;20261217;HS0000000000001;000777")));
        assertEquals(123, ((Number) consultar("SELECT CSUCUR_SEGDR_ORIGE FROM PROCS_JURID WHERE CPROCS_JURID = ?", "HS0000000000001")).intValue());
        assertEquals(456, ((Number) consultar("SELECT CRAMO_SEGUR_PRINC FROM PROCS_JURID WHERE CPROCS_JURID = ?", "HS0000000000001")).intValue());
        assertEquals("N\u00famero da Ap\u00f3lice: 000777", consultar("SELECT ROBS_ENCRR FROM OBS_ENCRR_PROCS WHERE CPROCS_JURID = ?", "HS0000000000001"));
        assertEquals(antes, avisos());

        // A second policy is appended to the note; a dossier that does not exist is reported by e-mail.
        enviar(new ArrayList<String>(Arrays.asList("HSBC01", "123;456;20261217;HS0000000000001;000888",
                "1;2;20261217;HS0000000000999;000999")));
        // Notes are appended with ';' rather than replaced, so the earlier policy number stays
        // first.
        assertEquals("N\u00famero da Ap\u00f3lice: 000777;N\u00famero da Ap\u00f3lice: 000888",
                consultar("SELECT ROBS_ENCRR FROM OBS_ENCRR_PROCS WHERE CPROCS_JURID = ?", "HS0000000000001"));
        // Only the missing dossier raises an event here, so the count grows by exactly one.
        assertEquals(antes + 1, avisos());

        // A line whose note can't be written (no policy) still updates the dossier and is reported by e-mail.
        executar("INSERT INTO PROCS_JURID (CPROCS_JURID, CSUCUR_SEGDR_ORIGE, CRAMO_SEGUR_PRINC) VALUES (?, ?, ?)", "HS0000000000002", 1, 1);
        // The line has only four fields, so no policy number is available for the note.
        enviar(new ArrayList<String>(Arrays.asList("HSBC01", "123;456;20261217;HS0000000000002")));
        assertEquals(123, ((Number) consultar("SELECT CSUCUR_SEGDR_ORIGE FROM PROCS_JURID WHERE CPROCS_JURID = ?", "HS0000000000002")).intValue());
        // The count rises by one more: the line still updated the dossier but was reported.
        assertEquals(antes + 2, avisos());
    }
}
