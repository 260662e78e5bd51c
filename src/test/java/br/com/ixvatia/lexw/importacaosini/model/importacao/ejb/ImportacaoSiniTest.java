/*
 * Tests the SINI file import and the facade's logging members on the local server. Helpers insert
 * DB2 dossiers, workflows and claims whose keys come from one increasing sequence. They also write
 * fixed-width files to the sini folder, in the new 330-column layout or in the old SINI, EPES and
 * SRES layouts. A call to importarArquivoSINI then processes the files the test wrote. Checks read
 * the item flags and errors, the file success flags, the e-mail folder, and the subfolder each
 * file was moved to.
 */
package br.com.ixvatia.lexw.importacaosini.model.importacao.ejb;

import static br.com.ixvatia.servidorlocal.ServidorTeste.arquivos;
import static br.com.ixvatia.servidorlocal.ServidorTeste.consultar;
import static br.com.ixvatia.servidorlocal.ServidorTeste.executar;
import static org.apache.commons.lang.StringUtils.leftPad;
import static org.apache.commons.lang.StringUtils.repeat;
import static org.apache.commons.lang.StringUtils.rightPad;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.junit.BeforeClass;
import org.junit.Test;

import br.com.ixvatia.lexw.importacaosini.model.enums.PathFileServerEnum;
import br.com.ixvatia.lexw.importacaosini.model.enums.TipoMovimento;
import br.com.ixvatia.lexw.importacaosini.model.vo.ArquivoSiniVO;
import br.com.ixvatia.lexw.importacaosini.model.vo.DetalheSiniVO;
import br.com.ixvatia.servidorlocal.ServidorLocal;
import br.com.ixvatia.servidorlocal.ServidorTeste;

/** The SINI file import (importarArquivoSINI and its logging members) through the remote homes, on files and rows it writes. */
public class ImportacaoSiniTest {

    /**
     * Computed once when the class loads and used in every file header.
     */
    private static final String HOJE = new SimpleDateFormat("yyyyMMdd").format(new Date());
    private static ImportacaoSiniSessionFacade facade;
    /**
     * Shared key counter. It is incremented before each use, so each inserted workflow, notice and
     * reserve row gets a new key.
     */
    private static long sequencia = 7100000;

    @BeforeClass
    public static void iniciar() throws Exception {
        ServidorTeste.iniciar();
        facade = ((ImportacaoSiniSessionFacadeHome) ServidorTeste.lookup(ServidorLocal.JNDI_IMPORTACAO_SINI)).create();
        // MERGE keeps company 9001 to a single row even if the class runs again on the same
        // database.
        executar("MERGE INTO EMPR_DEJUR KEY (CEMPR_DEJUR) VALUES (?, ?)", 9001, 1);
        arquivos("sini").mkdirs();
    }

    // ---- data

    /** A claim key whose ramo (4-7) is 531 and cia (7-10) 001, as the dossiers below. */
    private static String chave(int n) {
        // 10 + 18 = 28 characters; for example chave(2) = "0001531001" followed by seventeen zeros
        // and "2".
        return "0001531001" + leftPad(String.valueOf(n), 18, '0');
    }

    /** An active dossier of the department, nature "sinistro", lawyer 1; ramoMigrado = PROCS_JURID.CSIT_RAMO_SNIST. */
    private static String dossie(String numero, String depto, Integer ramoMigrado) throws Exception {
        // The dossier is tied to company 9001 and ramo 531 with situation "A". CSIT_RAMO_SNIST
        // stays null unless a value is given.
        executar("INSERT INTO PROCS_JURID (CPROCS_JURID, CEMPR_DEJUR, CRAMO_SEGUR_PRINC, CDEPTO_JURID, CSIT_PROCS_JURID, CSIT_RAMO_SNIST)"
                + " VALUES (?, ?, ?, ?, ?, ?)", numero, 9001, 531, depto, "A", ramoMigrado);
        executar("INSERT INTO NATUZ_PROCS_JURID (CPROCS_JURID, CTPO_NATUZ_PROCS) VALUES (?, ?)", numero, 1);
        executar("INSERT INTO ADVOG_PROCS_JURID (CPROCS_JURID, CTPO_CLASF_ADVOG, CPSSOA_ADVOG) VALUES (?, ?, ?)", numero, 1, 1);
        return numero;
    }

    /** A workflow (ACOMP_RESER_SNIST) of type 1 = reserva / 7 = nova reserva in the given situation. */
    private static void workflow(String dossie, int tipo, int situacao) throws Exception {
        // Positional insert of five values: the next sequence number, the dossier, the type, the
        // situation and 1.
        executar("INSERT INTO ACOMP_RESER_SNIST VALUES (?, ?, ?, ?, ?)", ++sequencia, dossie, tipo, situacao, 1);
    }

    /** A claim (RESER_SNIST_PROCS) with its notice (AVISO_SNIST) of the dossier's department. */
    private static void sinistro(String dossie, String chave, String depto, String contabil, int situacao) throws Exception {
        // Each call takes two sequence values, one for the notice and one for the reserve row.
        long aviso = ++sequencia;
        executar("INSERT INTO AVISO_SNIST VALUES (?, ?, ?)", aviso, chave, depto);
        // The contabil value fills three columns: the accounting reserve, the requested reserve
        // and the gross reserve.
        executar("INSERT INTO RESER_SNIST_PROCS (CRESER_SNIST_PROCS, CPROCS_JURID, CCHAVE_SNIST, VRESER_CTBIL_PROCS, VSOLTC_RESER,"
                + " CTPO_OCOR_RESER, CSEQ_AVISO_SNIST, VBRUTO_RESER_SNIST) VALUES (?, ?, ?, ?, ?, ?, ?, ?)", ++sequencia, dossie, chave,
                new BigDecimal(contabil), new BigDecimal(contabil), situacao, aviso, new BigDecimal(contabil));
    }

    /** An AU dossier with a reserve workflow (type 1) and a claim of 100.00, both in the situation given. */
    private static String reserva(String numero, String chave, int situacao) throws Exception {
        workflow(dossie(numero, "AU", null), 1, situacao);
        sinistro(numero, chave, "AU", "100.00", situacao);
        return numero;
    }

    // ---- files

    private static String novo(int tipoMovimento, int origem) {
        // Example: novo(1, 1) gives "0PROGSINI11", today's date twice and "1200" (31 characters),
        // padded to 330. Each of the two codes is assumed to be one digit.
        return rightPad("0PROGSINI" + tipoMovimento + origem + HOJE + HOJE + "1200", 330);
    }

    /** A new-layout detail: key, dossier, previous dossier, event, payment and reserve (cents). */
    private static String novo(String chave, String dossie, String anterior, int evento, long pagamento, long reserva) {
        // Field widths: 1 + 28 + 9 + 15 + 15 + 5 + 8 + 50 + 2 + 15 + 15 + 105 = 268 characters,
        // padded to 330. The event is two digits (01 to 06, or 80 in the monthly test).
        return rightPad("1" + chave + repeat(" ", 9) + dossie + rightPad(anterior, 15) + "N0001"
                + "00000001" + rightPad("SEGURADO", 50) + leftPad("" + evento, 2, '0')
                + leftPad("" + pagamento, 15, '0') + leftPad("" + reserva, 15, '0')
                + repeat("0", 105), 330);
    }

    private static String trailer(int linhas) {
        // The count includes the header and the trailer. In the daily file, 1 header + 6 details +
        // 1 trailer gives trailer(8).
        return rightPad("9" + leftPad("" + linhas, 8, '0'), 330);
    }

    /** An old-layout detail of 192 columns (key, dossier, reserve, ..., ramo migrado 'N' at 179). */
    private static String antigo(String chave, String dossie, long reserva) {
        // 28 + 15 + 15 + 121 + 1 + 12 = 192 characters.
        return chave + dossie + leftPad("" + reserva, 15, '0') + repeat("0", 121) + "N"
                + repeat("0", 12);
    }

    /** Writes the lines, joined by the platform's line separator, to a new file of the sini folder. */
    private static String arquivo(String prefixo, String... linhas) throws Exception {
        // The nanoTime suffix keeps names unique. movido finds the moved copy by the name without
        // ".txt" followed by "-".
        String nome = prefixo + "-" + System.nanoTime() + ".txt";
        Files.write(new File(arquivos("sini"), nome).toPath(),
                String.join(System.lineSeparator(), linhas).getBytes(StandardCharsets.ISO_8859_1));
        return nome;
    }

    // ---- checks

    private static boolean movido(String nome, String pasta) {
        String[] movidos = new File(arquivos("sini"), pasta).list();
        // True only if the target folder holds a name starting with the base name plus "-" and the
        // original file is gone. A missing folder counts as false.
        return movidos != null && Arrays.stream(movidos).anyMatch(m -> m.startsWith(nome.replace(".txt", "-")))
                && !new File(arquivos("sini"), nome).exists();
    }

    private static boolean email(String trecho) throws Exception {
        // Any e-mail file in the folder containing the text is a match.
        for (File arquivo : ServidorLocal.pasta("email").listFiles()) {
            if (new String(Files.readAllBytes(arquivo.toPath()), StandardCharsets.UTF_8).contains(trecho)) {
                return true;
            }
        }
        return false;
    }

    /** 'S' when every logged detail of the dossier was processed; the message gives the logged errors. */
    private static void processado(String dossie, String esperado) throws Exception {
        assertEquals(dossie + ": " + erros(dossie), esperado,
                consultar("SELECT MIN(CIND_REG_IMPOR) FROM ITEM_IMPOR_SNIST WHERE CPROCS_JURID_ITEM = ?", dossie));
    }

    private static Object erros(String dossie) throws Exception {
        // LISTAGG yields null when the dossier has no error rows, which the claimless revaluation
        // case asserts.
        return consultar("SELECT LISTAGG(E.RERRO_ITEM_IMPOR, ?) FROM ERRO_IMPOR_ITEM E JOIN ITEM_IMPOR_SNIST I"
                + " ON I.CSEQ_ITEM_SNIST = E.CSEQ_ITEM_SNIST WHERE I.CPROCS_JURID_ITEM = ?", " | ", dossie);
    }

    private static Object sucesso(String nome) throws Exception {
        // Concatenates the two indicator columns of the file's row into one two-letter string such
        // as "SS" or "NS".
        return consultar("SELECT CIND_SCESS_IMPOR || CIND_FNAL_ARQ FROM IMPOR_SNIST_PROCS WHERE IARQ_IMPOR_LCTO = ?", nome);
    }

    // ---- jobs

    @Test
    public void importaArquivoNovoDeCadaEventoEMensal() throws Exception {
        String constituicao = dossie("TSININOVO000001", "AU", null);
        String reavaliacao = reserva("TSININOVO000002", chave(2), 3);
        String baixa = reserva("TSININOVO000003", chave(3), 4);
        String baixaPagamento = reserva("TSININOVO000004", chave(4), 4);
        String juizo = reserva("TSININOVO000005", chave(5), 2);
        String anterior = dossie("TSININOVO000006", "AU", null);
        workflow(anterior, 1, 2);
        String transferencia = dossie("TSININOVO000007", "AU", null);
        String mensal = reserva("TSININOVO000008", chave(8), 2);

        // Six details with events 1 to 6. The transfer detail names the dossier anterior in the
        // previous-dossier field.
        String diario = arquivo("TSINI-NOVO", novo(1, 1), novo(chave(1), constituicao, "", 1, 0, 10000),
                novo(chave(2), reavaliacao, "", 2, 0, 20000), novo(chave(3), baixa, "", 3, 0, 0),
                novo(chave(4), baixaPagamento, "", 4, 5000, 0), novo(chave(5), juizo, "", 5, 0, 10000),
                novo(chave(7), transferencia, anterior, 6, 0, 10000), trailer(8));
        String mensalArq = arquivo("TSINI-NOVOMENSAL", novo(2, 1), novo(chave(8), mensal, "", 80, 0, 30000), trailer(3));
        facade.importarArquivoSINI();

        for (String dossie : new String[] {constituicao, reavaliacao, baixa, baixaPagamento, juizo, transferencia, mensal}) {
            processado(dossie, "S");
        }
        for (String dossie : new String[] {constituicao, reavaliacao, baixa, baixaPagamento}) {
            assertTrue(dossie, email(dossie));
        }
        assertFalse("mensal nao envia e-mail", email(mensal));
        assertTrue(movido(diario, "PROCESSADOS"));
        assertTrue(movido(mensalArq, "PROCESSADOS"));
        // Two letters per file, so both files fully flagged gives "SSSS".
        assertEquals("SSSS", "" + sucesso(diario) + sucesso(mensalArq));
    }

    @Test
    public void importaArquivoAntigoSiniSiseESres() throws Exception {
        String constituicao = dossie("TSINIANTIGO0001", "AU", null);
        String reavaliacao = reserva("TSINIANTIGO0002", chave(12), 3);
        String baixa = reserva("TSINIANTIGO0003", chave(13), 4);
        // migrated branch (1): the EPES line carries no ramo flag; SRES sends the reinsurance of such dossiers
        String vida = dossie("TSINIANTIGO0004", "VD", 1);
        String sres = dossie("TSINIANTIGO0005", "AU", 1);
        workflow(sres, 1, 2);
        sinistro(sres, chave(15), "AU", "500.00", 2);

        // Old SINI header, then three 192-column details, with no trailer.
        String sini = arquivo("TSINI-ANTIGO", "**SINI0393ARQUDOSS" + HOJE + "1", antigo(chave(11), constituicao, 10000),
                antigo(chave(12), reavaliacao, 20000), antigo(chave(13), baixa, 0));
        // EPES detail: key, dossier, 15-digit reserve and a 9-character life key, with no ramo
        // flag.
        String sise = arquivo("TSINI-EPES", "**EPESSISEARQUDOSS" + HOJE + "1",
                chave(14) + vida + leftPad("30000", 15, '0') + "000012345");
        // SRES file: an "*H" header with today's date, one detail, and an "*T" trailer carrying
        // the count 1 and the 17-digit total 20000.
        String mensal = arquivo("TSINI-SRES", "*HSRES0001MENSAL  " + HOJE, chave(15) + sres + leftPad("20000", 15, '0'),
                "*T" + repeat(" ", 16) + "00000001" + leftPad("20000", 17, '0'));
        facade.importarArquivoSINI();

        for (String dossie : new String[] {constituicao, reavaliacao, baixa, vida, sres}) {
            processado(dossie, "S");
        }
        for (String dossie : new String[] {constituicao, reavaliacao, baixa, vida}) {
            assertTrue(dossie, email(dossie));
        }
        assertTrue(movido(sini, "PROCESSADOS"));
        assertTrue(movido(sise, "PROCESSADOS"));
        assertTrue(movido(mensal, "PROCESSADOS"));
        assertEquals("SS", sucesso(mensal));
    }

    @Test
    public void controlMExecutaImportacaoSini() throws Exception {
        String dossie = dossie("TSINICONTROLM01", "AU", null);
        String nome = arquivo("TSINI-CONTROLM", novo(1, 1), novo(chave(21), dossie, "", 1, 0, 10000), trailer(3));
        ImportacaoSiniControlM controlM = ((ImportacaoSiniControlMHome) ServidorTeste.lookup(ImportacaoSiniControlM.NOME_JNDI)).create();
        // with the DB2 log table out of reach the scheduler sees the import fail, and the file waits for the next run
        executar("ALTER TABLE IMPOR_SNIST_PROCS RENAME TO IMPOR_SNIST_PROCS_FORA");
        try {
            controlM.recebeChamadoRemoto("EXECUTAR_IMPORTACAO_SINI");
            // fail throws an AssertionError, which the RemoteException handler does not catch, so
            // a call that succeeds fails the test.
            fail("a importacao falhou");
        } catch (RemoteException e) {
            assertFalse(movido(nome, "PROCESSADOS"));
        } finally {
            executar("ALTER TABLE IMPOR_SNIST_PROCS_FORA RENAME TO IMPOR_SNIST_PROCS");
        }
        // The file left in place by the failed run is imported on this second run.
        controlM.recebeChamadoRemoto("EXECUTAR_IMPORTACAO_SINI");
        processado(dossie, "S");
        assertTrue(email(dossie));
        assertTrue(movido(nome, "PROCESSADOS"));
    }

    @Test
    public void logaArquivoEDetalheEDevolveOCodigo() throws Exception {
        String nome = "TSINI-LOG-" + System.nanoTime() + ".txt";
        File arquivo = new File(arquivos("sini"), nome);
        ArquivoSiniVO vo = new ArquivoSiniVO(nome, "PROGSINI", new Date(), TipoMovimento.DIARIO);
        // The returned code is the generated key of the new file log row.
        Long codigo = facade.logarArquivo(arquivo, vo);
        assertEquals(nome, consultar("SELECT IARQ_IMPOR_LCTO FROM IMPOR_SNIST_PROCS WHERE CSEQ_IMPOR_SNIST = ?", codigo));

        DetalheSiniVO detalhe = new DetalheSiniVO("000012345", "TSINILOG0000001", new BigDecimal("-12.34"), "N");
        facade.logarArquivoDetalhe(vo, detalhe);
        // The detail was given as -12.34 and is read back as 12.34.
        assertEquals(new BigDecimal("12.34"), consultar("SELECT VRESER_CTBIL_PROCS FROM ITEM_IMPOR_SNIST WHERE CSEQ_IMPOR_SNIST = ?"
                + " AND CPROCS_JURID_ITEM = ?", codigo, "TSINILOG0000001"));

        // Creating the file on disk lets the second logarArquivo call of the same name move it
        // into JAPROCESSADOS, after returning null.
        Files.write(arquivo.toPath(), new byte[] {'*'});
        assertNull("ja logado", facade.logarArquivo(arquivo, vo));
        assertTrue(movido(nome, "JAPROCESSADOS"));
    }

    @Test
    public void caminhoDoServidorDeArquivos() throws Exception {
        // The expected path ends with the platform separator.
        assertEquals(arquivos("sini").getPath() + File.separator, facade.getPathFileServerImportacaoSINI(PathFileServerEnum.IMPORTACAO_SINI));
    }

    // ---- branches

    @Test
    public void arquivoJaProcessadoInvalidoEDossieInexistente() throws Exception {
        String dossie = "TSINIFALTA00001";
        // The dossier is never inserted, so its detail fails with a "does not exist" error while
        // the file itself still gets processed.
        String nome = arquivo("TSINI-FALTA", novo(1, 1), novo(chave(31), dossie, "", 1, 0, 10000), trailer(3));
        // A file that does not follow any layout is moved to RECUSADOS, and an event description
        // naming it is recorded.
        String invalido = arquivo("TSINI-INVALIDO", "X nao e SINI");
        facade.importarArquivoSINI();
        processado(dossie, "N");
        assertEquals(1L, ((Number) consultar("SELECT COUNT(*) FROM ERRO_IMPOR_ITEM E JOIN ITEM_IMPOR_SNIST I ON I.CSEQ_ITEM_SNIST ="
                + " E.CSEQ_ITEM_SNIST WHERE I.CPROCS_JURID_ITEM = ? AND E.RERRO_ITEM_IMPOR LIKE ?", dossie,
                "Erro ao processar detalhe.%Atual n_o existe%")).longValue());
        assertEquals("NS", sucesso(nome));
        // The file-error e-mail contains the file name followed by "(" and the support address.
        assertTrue("e-mail para TI", email(nome + "(") && email("suporte.ti@empresa.example"));
        assertTrue(movido(nome, "PROCESSADOS"));
        assertTrue(movido(invalido, "RECUSADOS"));
        assertEquals(1L, ((Number) consultar("SELECT COUNT(*) FROM DESCR_EVNTO_JURID WHERE RMSGEM_EVNTO_EMAIL = ?",
                "Erro ao processar arquivo " + invalido + "!")).longValue());

        // A second file with an already logged name is moved to JAPROCESSADOS.
        Files.write(new File(arquivos("sini"), nome).toPath(), "0".getBytes());
        facade.importarArquivoSINI();
        assertTrue(movido(nome, "JAPROCESSADOS"));
    }

    @Test
    public void linhasMalFormadasNaoInterrompemAImportacao() throws Exception {
        String positiva = dossie("TSINIFORMA00001", "AU", 1);
        String negativa = dossie("TSINIFORMA00002", "AU", 1);
        for (String dossie : new String[] {positiva, negativa}) {
            workflow(dossie, 1, 2);
            sinistro(dossie, chave(dossie.equals(positiva) ? 51 : 52), "AU", "500.00", 2);
        }
        // a blank line is skipped; a negative monthly reserve is refused like a zero one
        String comLinhaEmBranco = arquivo("TSINI-BRANCO", "*HSRES0001MENSAL  " + HOJE, chave(51) + positiva + leftPad("20000", 15, '0'), "",
                chave(52) + negativa + "-" + leftPad("20000", 14, '0'), "*T" + repeat(" ", 16) + "00000002" + repeat("0", 17));
        // A single short detail ("ABC") is enough to send the whole file to RECUSADOS.
        String comLinhaCurta = arquivo("TSINI-CURTA", "*HSRES0001MENSAL  " + HOJE, "ABC", "*T" + repeat(" ", 16) + "00000001" + repeat("0", 17));
        // A header with no details and no trailer is refused.
        String soCabecalho = arquivo("TSINI-CABECALHO", "0PROGSINI11" + HOJE + HOJE + "1200");
        // The first "11" is the pair of codes right after "0PROGSINI", so the movement type
        // becomes the non-numeric "X".
        String tipoNaoNumerico = arquivo("TSINI-TIPOX", novo(1, 1).replaceFirst("11", "X1"), trailer(2));
        facade.importarArquivoSINI();

        processado(positiva, "S");
        processado(negativa, "N");
        assertTrue(String.valueOf(erros(negativa)), String.valueOf(erros(negativa)).contains("igual ou menor que 0"));
        assertTrue(movido(comLinhaEmBranco, "PROCESSADOS"));
        assertTrue(movido(comLinhaCurta, "RECUSADOS"));
        assertTrue(movido(soCabecalho, "RECUSADOS"));
        assertTrue(movido(tipoNaoNumerico, "RECUSADOS"));
    }

    @Test
    public void arquivoNovoDeMaisDe330LinhasPassaNoTrailer() throws Exception {
        // 331 lines: the header at index 0, 329 details at indices 1 to 329, and the trailer at
        // 330, whose count of 331 exceeds 330.
        String[] linhas = new String[331];
        linhas[0] = novo(1, 1);
        for (int i = 1; i < 330; i++) {
            // Every detail names a dossier that was never inserted; only file-level errors are
            // checked below, and none are expected.
            linhas[i] = novo(chave(1000 + i), "TSINIGRANDE0001", "", 1, 0, 10000);
        }
        linhas[330] = trailer(331);
        String nome = arquivo("TSINI-GRANDE", linhas);
        facade.importarArquivoSINI();
        assertTrue(movido(nome, "PROCESSADOS"));
        assertEquals(0L, ((Number) consultar("SELECT COUNT(*) FROM ERRO_IMPOR_SNIST E JOIN IMPOR_SNIST_PROCS P"
                + " ON P.CSEQ_IMPOR_SNIST = E.CSEQ_IMPOR_SNIST WHERE P.IARQ_IMPOR_LCTO = ?", nome)).longValue());
    }

    @Test
    public void reservaNovaAUSoAvisaDivergenciaEVidaDoSiniViraReserva() throws Exception {
        String divergente = dossie("TSINIRESERVA001", "AU", null);
        // Type-7 workflows in situation 1 (divergente, vida) or 3 (semSinistro).
        workflow(divergente, 7, 1);
        // a revaluation of a claim LEXW does not have: skipped, not an error
        String semSinistro = dossie("TSINIRESERVA002", "AU", null);
        workflow(semSinistro, 7, 3);
        String vida = dossie("TSINIRESERVA003", "VD", null);
        workflow(vida, 7, 1);
        arquivo("TSINI-RESERVA", novo(1, 1), novo(chave(41), divergente, "", 1, 0, 10000),
                novo(chave(42), semSinistro, "", 2, 0, 10000), novo(chave(43), vida, "", 1, 0, 10000), trailer(5));
        facade.importarArquivoSINI();

        processado(divergente, "N");
        assertTrue(email("para o dossie nao " + divergente + " - Dados divergentes"));
        processado(semSinistro, "N");
        assertNull(erros(semSinistro));
        processado(vida, "S");
        // After the import, the life dossier's workflow is read back as type 1.
        assertEquals(1, ((Number) consultar("SELECT CTPO_ACOMP_RESER FROM ACOMP_RESER_SNIST WHERE CPROCS_JURID = ?", vida)).intValue());
    }
}
