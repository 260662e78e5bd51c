package br.com.ixvatia.lexw.importacaosini.model.util_ajuste_integracao;

import br.com.ixvatia.lexw.importacaosini.model.enums.PathFileServerEnum;
import br.com.ixvatia.lexw.importacaosini.model.util.PathFileServerHelper;
import br.com.ixvatia.lexw.importacaosini.model.vo.util_ajuste_integracao.ProcsReservaSinistroVO;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Writes the SINI write-off file: a header, then one fixed-width line per reserve with positive
 * valorContabil. The balance on every line is zero.
 */
public class GeraArqImpBaixaSini {

    private static final String QUEBRA_LINHA = System.getProperty("line.separator");

    public void processaBaixa(List<DossiePendente> listMovimentoSini, String matricula)
            throws IOException {

        // An empty list writes no file. A non-empty list whose reserves are all non-positive still
        // writes a header-only file.
        if (listMovimentoSini.isEmpty()) {
            return;
        }

        File file = geraLabelCabecBaixa(matricula);
        // The whole text is built before the file is opened, so an exception while building leaves
        // no file.
        String text = geraHeaderBaixa() + geraLinhasDetalhe(listMovimentoSini);
        // Opening truncates any existing file with the same name, for example a second run in the
        // same second. PrintWriter reports no write errors; only opening can throw.
        PrintWriter prt = new PrintWriter(file);
        // println adds one more separator after the last detail line, so the file ends with an
        // empty line.
        prt.println(text);
        prt.close();
    }

    /**
     * RECUPERANDO NOME ARQUIVO CABECALHO
     * 
     * @return File
     */
    private File geraLabelCabecBaixa(String matricula) {
        // NOME DO ARQUIVO TEM QUE FINALIZAR COM DATA E HORA
        String dataFormatada = new SimpleDateFormat("yyyyMMdd-HHmmss").format(new Date());

        // DIRETORIO PARA GRAVAR ARQUIVO DOSSIES
        return new File(PathFileServerHelper.getInstance()
                .recuperarPath(PathFileServerEnum.IMPORTACAO_SINI) + "PSL" + matricula.trim() + "D"
                + dataFormatada + ".txt");
    }

    /**
     * GERANDO HEADER
     * 
     * @return String
     */
    private String geraHeaderBaixa() {
        String dataFormatada = new SimpleDateFormat("yyyyMMdd").format(new Date());
        return new StringBuilder().append("**SINI0393ARQUDOSS").append(dataFormatada).append("1")
                .append(QUEBRA_LINHA).toString();
    }

    /**
     * GERANDO LINHAS DETALHE DO ARQUIVO
     * 
     * @param listMovimentoSini
     * @return String
     */
    private String geraLinhasDetalhe(List<DossiePendente> listMovimentoSini) {

        StringBuilder sb = new StringBuilder();

        for (DossiePendente dossieVO : listMovimentoSini) {
            for (ProcsReservaSinistroVO vo : dossieVO.getListaReservas()) {

                if (vo.getValorContabil() > 0) {
                    // Chave sinistro
                    sb.append(vo.getChaveSinistro());

                    // Chave Processo
                    sb.append(getDossieFormatado(dossieVO.getDossie()));

                    // SALDO ZERADO
                    long l = 0;
                    sb.append(String.format("%015d", l));

                    // Vida a prova de escala
                    sb.append("00000000000000000000000000");

                    // Banco/Agencia/Conta sinistro (preencher com 50 espaços em
                    // branco)
                    sb.append("                                                  ");

                    // zeros com indicador N
                    sb.append("000000000000000000000000000000000000000000000N000000000000");

                    // incluindo quebra de linha
                    sb.append(QUEBRA_LINHA);
                }
            }
        }

        return sb.toString();
    }

    // INSERE ESPACO ATE O LENGTH DOSSIE FICAR 15
    private String getDossieFormatado(String s) {
        // Pads with trailing spaces to 15 characters; a 7-character dossier gets 8 spaces. Input
        // longer than 15 never matches, so the recursion runs until the stack overflows.
        if (s.length() == 15)
            return s;
        return getDossieFormatado(s + " ");
    }

}
