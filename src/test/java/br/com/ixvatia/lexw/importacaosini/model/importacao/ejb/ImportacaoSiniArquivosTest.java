/*
 * Tests the file jobs of the session facade on the local server. The jobs covered are importing
 * SISE records into SINI output files, writing SINI files from raw lines or from adjustment value
 * objects, building the PP reserve file from a spreadsheet value object, the e-mail notice call,
 * and moving payment files. Each test writes its inputs under the server's folders, runs one
 * facade method, and checks the generated lines, the import flag rows, the in-memory communication
 * log of LogComunicacaoBean, and e-mail event counts. gerado lists the sini folder before the job
 * so that only files the job created are read, and it deletes them afterwards.
 */
package br.com.ixvatia.lexw.importacaosini.model.importacao.ejb;

import static br.com.ixvatia.servidorlocal.ServidorTeste.arquivos;
import static br.com.ixvatia.servidorlocal.ServidorTeste.consultar;
import static br.com.ixvatia.servidorlocal.ServidorTeste.executar;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.junit.BeforeClass;
import org.junit.Test;

import br.com.ixvatia.bsad.exception.IntegrationException;
import br.com.ixvatia.lexw.bslexweb.enums.FormaComunicacao;
import br.com.ixvatia.lexw.bslexweb.model.extratobancario.ejb.impl.ExtratoBancarioRemoteBean;
import br.com.ixvatia.lexw.bslexweb.model.logcomunicacao.ejb.impl.LogComunicacaoBean;
import br.com.ixvatia.lexw.bslexweb.model.vo.ImportacaoReservaPPRowVO;
import br.com.ixvatia.lexw.bslexweb.model.vo.ImportacaoReservaPPVO;
import br.com.ixvatia.lexw.bslexweb.model.vo.UsuarioVO;
import br.com.ixvatia.lexw.importacaosini.model.enums.PathFileServerEnum;
import br.com.ixvatia.lexw.importacaosini.model.vo.AjusteSiniVO;
import br.com.ixvatia.servidorlocal.ServidorLocal;
import br.com.ixvatia.servidorlocal.ServidorTeste;

/** The file jobs of the remote ImportacaoSiniSessionFacade (SISE, SINI files, PP, e-mail, move), through the home the server binds. */
public class ImportacaoSiniArquivosTest {

    private static ImportacaoSiniSessionFacade facade;

    @BeforeClass
    public static void iniciar() throws Exception {
        ServidorTeste.iniciar();
        facade = ((ImportacaoSiniSessionFacadeHome) ServidorTeste.lookup(ServidorLocal.JNDI_IMPORTACAO_SINI)).create();
        // The folder must exist before the first gerado call, because listFiles on a missing
        // directory returns null.
        arquivos("sini").mkdirs();
    }

    /** SISE record 01 (aviso) or, with a coverage code, 02: twelve zero values, closing code, total reserve. */
    private static String registro(String tipo, String aviso, String dossie, String cobertura, char encerramento, String reserva) {
        // Fields: the 2-char type, the aviso left-padded with zeros to 14, the dossier, the
        // coverage code (empty for type 01), 168 zeros, the one-char closing code, and the reserve
        // zero-padded to 20. Example: registro("01","12345",d,"",'A',"123456") gives "01" +
        // "00000000012345" + d + 168 zeros + "A" + "00000000000000123456".
        return tipo + StringUtils.leftPad(aviso, 14, '0') + dossie + cobertura + StringUtils.repeat("0", 168) + encerramento
                + StringUtils.leftPad(reserva, 20, '0');
    }

    /** Runs the job and returns the lines of the SINI files it generated (which are then removed). */
    private static List<String> gerado(String prefixo, Executavel job) throws Exception {
        // Snapshot of the folder before the job. File equality compares paths, so any name already
        // present is ignored afterwards even if the job rewrote it.
        List<File> antes = Arrays.asList(arquivos("sini").listFiles());
        job.executar();
        List<String> linhas = new ArrayList<String>();
        for (File f : arquivos("sini").listFiles()) {
            if (f.getName().startsWith(prefixo) && !antes.contains(f)) {
                linhas.addAll(Files.readAllLines(f.toPath(), StandardCharsets.UTF_8));
                // Deleting the generated file keeps it out of the before-listing of the next
                // gerado call.
                f.delete();
            }
        }
        return linhas;
    }

    /**
     * Lets method references that throw checked exceptions, such as facade::importarArquivoSise,
     * be passed in; Runnable would not allow that.
     */
    private interface Executavel {
        void executar() throws Exception;
    }

    private static File sise(String nome, String... linhas) throws Exception {
        File f = new File(arquivos("SISE"), nome);
        f.getParentFile().mkdirs();
        // A trailing newline follows the last line, which is why the moved payment file is later
        // compared with "conteudo\n".
        Files.write(f.toPath(), (String.join("\n", linhas) + "\n").getBytes(StandardCharsets.UTF_8));
        return f;
    }

    private static String cabecalhoSise() {
        // Fixed text, today's date as yyyyMMdd, then "1". This matches the first line the SISE
        // import and the adjustment file are expected to write.
        return "**EPESSISEARQUDOSS" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "1";
    }

    /**
     * Encodes each logged message of the dossier as two letters. The first is E for ENVIO and R
     * otherwise; the second is c if the XML contains MovimentoCobertura, a if it contains
     * AjusteSini, and m for anything else. So "EmRa" means an ENVIO of another kind followed by a
     * received AjusteSini message.
     */
    private static String logs(String dossie) {
        StringBuilder sb = new StringBuilder();
        for (LogComunicacaoBean.Registro r : LogComunicacaoBean.getRegistros().values()) {
            if (dossie.equals(r.getLogComunicacao().getCodigoDossie())) {
                sb.append(r.getLogComunicacao().getFormaComunicacao() == FormaComunicacao.ENVIO ? "E" : "R");
                sb.append(r.getXml().contains("MovimentoCobertura") ? "c" : r.getXml().contains("AjusteSini") ? "a" : "m");
            }
        }
        return sb.toString();
    }

    private static String indicativo(String dossie) throws Exception {
        // Reads the import flag of the dossier's item row. The coverage test expects null here for
        // a dossier that got no item row.
        return (String) consultar("SELECT CIND_REG_IMPOR FROM ITEM_IMPOR_SNIST WHERE CPROCS_JURID_ITEM = ?", dossie);
    }

    private static void workflowReserva(long codigo, String dossie) throws Exception {
        // Workflow row with type 1 and occurrence 4. It is seeded only for dossiers whose type-01
        // records the tests expect to go through the import.
        executar("INSERT INTO ACOMP_RESER_SNIST (CACOMP_RESER_SNIST, CPROCS_JURID, CTPO_ACOMP_RESER, CTPO_OCOR_RESER) VALUES (?, ?, ?, ?)",
                codigo, dossie, 1, 4);
    }

    @Test
    public void importarArquivoSiseGeraArquivoSiniLogaEMoveAEntrada() throws Exception {
        String dossie = "910000000000001";
        workflowReserva(910001, dossie);
        File entrada = sise("A1SISELEXM01.txt", registro("01", "12345", dossie, "", 'A', "123456"));

        List<String> linhas = gerado("LEXWSISELEXW", facade::importarArquivoSise);

        // Expected detail: the aviso padded to 28, the dossier, the reserve 123456 as 15 digits,
        // and the aviso again as 9 digits ("000012345").
        assertEquals(Arrays.asList(cabecalhoSise(),
                StringUtils.leftPad("12345", 28, '0') + dossie + "000000000123456" + "000012345"), linhas);
        assertEquals("S", indicativo(dossie));
        assertEquals("EmRa", logs(dossie));
        assertEquals(1L, ((Number) consultar("SELECT COUNT(*) FROM IMPOR_SNIST_PROCS WHERE IARQ_IMPOR_LCTO = ?", entrada.getName())).longValue());
        // The input leaves the SISE folder and reappears in SISE/PROCESSADOS under its base name
        // followed by "-".
        assertFalse(entrada.exists());
        assertEquals(1, arquivos("SISE/PROCESSADOS").list((d, n) -> n.startsWith("A1SISELEXM01-")).length);

        // the same name again is not imported twice
        sise(entrada.getName(), registro("01", "12345", dossie, "", 'A', "123456"));
        // A second file with the same name produces no output and goes to JAPROCESSADOS instead.
        assertEquals(0, gerado("LEXWSISELEXW", facade::importarArquivoSise).size());
        assertEquals(1, arquivos("SISE/JAPROCESSADOS").list((d, n) -> n.startsWith("A1SISELEXM01-")).length);
    }

    @Test
    public void siseRegistro01BaixadoEFechadoERegistro02() throws Exception {
        String baixado = "910000000000002", fechado = "910000000000003", cobertura = "910000000000004";
        workflowReserva(910002, baixado);
        workflowReserva(910003, fechado);
        // Three records: a type-01 record closed ('E') with a zero reserve, a type-01 record
        // closed with 5000, and a type-02 record carrying coverage code 000000000000007.
        File entrada = sise("A2SISELEXM01.txt", registro("01", "22", baixado, "", 'E', "0"), registro("01", "33", fechado, "", 'E', "5000"),
                registro("02", "44", cobertura, "000000000000007", 'A', "9900"));

        List<String> linhas = gerado("LEXWSISELEXW", facade::importarArquivoSise);

        // a written-off reserve (zero) is sent, a closed one with a value is only logged as not imported
        assertEquals(Arrays.asList(cabecalhoSise(), StringUtils.leftPad("22", 28, '0') + baixado + StringUtils.repeat("0", 15) + "000000022"),
                linhas);
        assertEquals("S", indicativo(baixado));
        assertEquals("N", indicativo(fechado));
        assertEquals("", logs(fechado));
        // The type-02 record is only logged as one ENVIO whose XML contains MovimentoCobertura. It
        // gets no item row, so its flag reads null below.
        assertEquals("Ec", logs(cobertura));
        assertEquals(null, indicativo(cobertura));
        assertEquals(1, arquivos("SISE/PROCESSADOS").list((d, n) -> n.startsWith("A2SISELEXM01-")).length);
    }

    @Test
    public void criarArquivoSiniGravaAsLinhasNoNomeDado() throws Exception {
        // The lines are written exactly as given, with no header added.
        facade.criarArquivoSini(Arrays.asList("**CABECALHO", "LINHA 1"), "CRIADO.txt");
        File f = new File(arquivos("sini"), "CRIADO.txt");
        assertEquals(Arrays.asList("**CABECALHO", "LINHA 1"), Files.readAllLines(f.toPath()));
        f.delete();
    }

    @Test
    public void criarArquivoSiniDeAjustesUsaAChaveDaReservaOuAChaveVida() throws Exception {
        // Reserve row for dossier 920000000000001 with claim key 1234567890 and life key
        // 000000777.
        executar("INSERT INTO RESER_SNIST_PROCS (CRESER_SNIST_PROCS, CPROCS_JURID, CCHAVE_SNIST, CCHAVE_VIDA, VRESER_CTBIL_PROCS)"
                + " VALUES (?, ?, ?, ?, ?)", 920001, "920000000000001", "1234567890", "000000777", 10);

        // The first value object matches the reserve row, so its 28-char key is the padded claim
        // key 1234567890. The second has no row, so its key is its own life key "888", padded to
        // 28 in the key field and to 9 ("000000888") at the end. The value texts "1.050" and "25"
        // become 000000000001050 and 000000000000025.
        List<String> linhas = gerado("LEXWSISELEXW", () -> facade.criarArquivoSini(Arrays.asList(
                new AjusteSiniVO("920000000000001", "000000777", "1.050"), new AjusteSiniVO("920000000000002", "888", "25"))));

        assertEquals(Arrays.asList(cabecalhoSise(),
                StringUtils.leftPad("1234567890", 28, '0') + "920000000000001" + "000000000001050" + "000000777",
                StringUtils.leftPad("888", 28, '0') + "920000000000002" + "000000000000025" + "000000888"), linhas);
        // 28 (key) + 15 (dossier) + 15 (value) + 9 (life key) = 67 characters.
        assertEquals(67, linhas.get(1).length());
        assertEquals("Ea", logs("920000000000002"));
    }

    private static long emails(String destinatario, int tipo) throws Exception {
        // Counts e-mail events of one type that have the given recipient, joining each event to
        // its recipient rows.
        return ((Number) consultar("SELECT COUNT(*) FROM EVNTO_EMAIL_JURID E JOIN DSTNA_EMAIL_JURID D ON D.CSEQ_EVNTO_MSGEM = E.CSEQ_EVNTO_MSGEM"
                + " WHERE D.REMAIL_DSTNA = ? AND E.CTPO_EMAIL_JURID = ?", destinatario, tipo)).longValue();
    }

    private static ImportacaoReservaPPRowVO linhaPP(String dossie, String chave, double valor) {
        ImportacaoReservaPPRowVO row = new ImportacaoReservaPPRowVO();
        row.setDossie(dossie);
        row.setChaveSinistro(chave);
        // With proposta "7" and beneficiary "1", the expected key for claim C2 becomes "PC2-7-1".
        row.setProcessoPAGB("P" + chave);
        row.setProposta("7");
        row.setNumeroBeneficiario("1");
        row.setValorProvisionado(valor);
        return row;
    }

    private static ImportacaoReservaPPVO planilha(String email, ImportacaoReservaPPRowVO... rows) {
        UsuarioVO usuario = new UsuarioVO();
        usuario.setEmail(email);
        ImportacaoReservaPPVO vo = new ImportacaoReservaPPVO();
        vo.setNomeArquivo("planilha.xls");
        vo.setUsuarioVO(usuario);
        vo.setRegistrosImportacaoReserva(Arrays.asList(rows));
        return vo;
    }

    @Test
    public void reservaPPGeraMovimentoParaLinhaAusenteOuComValorMudado() throws Exception {
        // Dossiers 930000000000001 and 930000000000002 are in department PP with a reserve of 100
        // each. Dossier 930000000000003 has no rows at all.
        for (int i = 1; i <= 2; i++) {
            executar("INSERT INTO PROCS_JURID (CPROCS_JURID, CDEPTO_JURID, CSIT_PROCS_JURID) VALUES (?, ?, ?)", "93000000000000" + i, "PP", "A");
            executar("INSERT INTO RESER_SNIST_PROCS (CRESER_SNIST_PROCS, CPROCS_JURID, CCHAVE_SNIST, VRESER_CTBIL_PROCS) VALUES (?, ?, ?, ?)",
                    930000 + i, "93000000000000" + i, "C" + i, 100);
        }
        long antes = emails("pp.ok@example.com", 4);

        // C1 keeps its 100, so it yields no line. C2 changes to 150.5, giving 15050. C3 has no
        // reserve and yields 2000. That makes a header plus two details, three lines in total.
        List<String> linhas = gerado("SNLEXDIA", () -> facade.gerarArquivoImportacaoReservaPP(planilha("pp.ok@example.com",
                linhaPP("930000000000001", "C1", 100.0), linhaPP("930000000000002", "C2", 150.5), linhaPP("930000000000003", "C3", 20))));

        assertEquals(3, linhas.size());
        assertTrue(linhas.get(0).startsWith("**SINI0393ARQUDOSS"));
        // Only the first 58 characters are compared: 28 for the key, 15 for the dossier and 15 for
        // the value.
        assertEquals(StringUtils.rightPad("PC2-7-1", 28) + "930000000000002" + "000000000015050", linhas.get(1).substring(0, 58));
        assertEquals(StringUtils.rightPad("PC3-7-1", 28) + "930000000000003" + "000000000002000", linhas.get(2).substring(0, 58));
        assertEquals(antes + 1, emails("pp.ok@example.com", 4));
    }

    @Test
    public void reservaPPSemGravarOArquivoAvisaOUsuarioEFalha() throws Exception {
        // directories under the names the file could take in the next seconds make the write fail
        List<File> bloqueios = new ArrayList<File>();
        // Creates a directory under each name the file could get during the next five seconds.
        // Whatever second the job writes in, the target path is a directory and the write fails.
        for (int s = 0; s < 5; s++) {
            File f = new File(arquivos("sini"), "SNLEXDIA" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date(System.currentTimeMillis() + s * 1000)) + ".txt");
            f.mkdirs();
            bloqueios.add(f);
        }
        // A failed write is expected to add one type-3 e-mail event for the user, while success
        // adds a type-4 one.
        long antes = emails("pp.falha@example.com", 3);
        try {
            facade.gerarArquivoImportacaoReservaPP(planilha("pp.falha@example.com", linhaPP("930000000000009", "C9", 1)));
            fail();
        } catch (IntegrationException e) {
            assertEquals(antes + 1, emails("pp.falha@example.com", 3));
        } finally {
            for (File f : bloqueios) {
                f.delete();
            }
        }
    }

    @Test
    public void enviarEmailLexChamaAsGarantias() throws Exception {
        // Static call counter on the bean class, read before and after a single call.
        int antes = ExtratoBancarioRemoteBean.getChamadasNotificarEmailGarantias();
        facade.enviarEmailLex();
        assertEquals(antes + 1, ExtratoBancarioRemoteBean.getChamadasNotificarEmailGarantias());
    }

    @Test
    public void moverArquivoPagamentoSiseMoveComDataHoraSemSobrescrever() throws Exception {
        File origem = sise("PAGAMENTO-RECUSADO.TXT", "conteudo");
        // Only the bare name is passed; the source file is the one created in the SISE folder,
        // which must be gone afterwards. The moved name gets "_" plus a 14-digit timestamp before
        // ".TXT".
        facade.moverArquivoPagamentoSISE(new File("PAGAMENTO-RECUSADO.TXT"), PathFileServerEnum.SISE_RECUSADOS);
        File[] movidos = arquivos("SISE/RECUSADOS").listFiles((d, n) -> n.matches("PAGAMENTO-RECUSADO_\\d{14}\\.TXT"));
        assertEquals(1, movidos.length);
        assertArrayEquals("conteudo\n".getBytes(), Files.readAllBytes(movidos[0].toPath()));
        assertFalse(origem.exists());

        // onto an existing file: refused, the source stays
        sise("PAGAMENTO-REPETIDO.TXT", "novo");
        // Pre-creating timestamped files for the next five seconds means the move finds its target
        // already taken, whichever second it runs in.
        for (int s = 0; s < 5; s++) {
            sise("PROCESSADOS/PAGAMENTO-REPETIDO_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis() + s * 1000)) + ".TXT", "antigo");
        }
        try {
            facade.moverArquivoPagamentoSISE(new File("PAGAMENTO-REPETIDO.TXT"), PathFileServerEnum.SISE_PROCESSADOS);
            fail();
        } catch (IntegrationException e) {
            assertTrue(new File(arquivos("SISE"), "PAGAMENTO-REPETIDO.TXT").exists());
        }
    }
}
