/*
 * Writes a fixed-width import file for write-off requests. It holds one header line, then one
 * detail line per reserve whose valor contabil is above zero, taken across the given dossiers in
 * list order. processaBaixa builds the whole text in memory from geraHeaderBaixa and
 * geraLinhasDetalhe, then writes it in one go. An empty list creates no file.
 */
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

public class GeraArqImpBaixaSise {

    private static final String QUEBRA_LINHA = System.getProperty("line.separator");

    public void processaBaixa(List<DossiePendente> listMovimentoSise, String matricula)
            throws IOException {

        if (listMovimentoSise.isEmpty()) {
            return;
        }

        // The name is the IMPORTACAO_SINI directory, "PSE", the trimmed matricula and a
        // yyyyMMdd-HHmmss stamp. Two runs with the same matricula in the same second get the same
        // name, and PrintWriter overwrites the earlier file.
        File file = geraLabelCabecBaixa(matricula);
        String text = geraHeaderBaixa() + geraLinhasDetalhe(listMovimentoSise);
        PrintWriter prt = new PrintWriter(file);
        // println adds one more line separator after the text, which already ends with the
        // separator of the last detail line.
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
                .recuperarPath(PathFileServerEnum.IMPORTACAO_SINI) + "PSE" + matricula.trim()
                + dataFormatada + ".txt");
    }

    /**
     * GERANDO HEADER
     * 
     * @return String
     */
    private String geraHeaderBaixa() {
        String dataFormatada = new SimpleDateFormat("yyyyMMdd").format(new Date());
        return new StringBuilder().append("**EPES0304ARQUDOSS").append(dataFormatada).append("1")
                .append(QUEBRA_LINHA).toString();
    }

    /**
     * GERANDO LINHAS DETALHE DO ARQUIVO
     * 
     * @param listBaixasSisi
     * @return String
     */
    private String geraLinhasDetalhe(List<DossiePendente> listBaixasSisi) {

        StringBuilder sb = new StringBuilder();

        for (DossiePendente dossieVO : listBaixasSisi) {
            for (ProcsReservaSinistroVO vo : dossieVO.getListaReservas()) {

                // Reserves valued at zero or less produce no line, so a dossier can add nothing to
                // the file.
                if (vo.getValorContabil() > 0) {
                    // Chave sinistro
                    sb.append(vo.getChaveSinistro());

                    // Chave Processo
                    sb.append(getDossieFormatado(dossieVO.getDossie()));

                    // SALDO ZERADO
                    long l = 0;
                    // The balance is written here as fifteen zeros; chave sinistro above is
                    // appended as-is, with no padding.
                    sb.append(String.format("%015d", l));

                    // CHAVE VIDA
                    long chaveVida = Long.parseLong(vo.getChaveVida());
                    // parseLong throws NumberFormatException on a non-numeric chave vida, and then
                    // no file is written. "123" becomes "000000123"; a value longer than nine
                    // digits comes out wider.
                    sb.append(String.format("%09d", chaveVida));

                    // BRANCOS A CRITERIO DO SOLICITANTE
                    sb.append("                                 ");

                    // incluindo quebra de linha
                    sb.append(QUEBRA_LINHA);
                }
            }
        }
        return sb.toString();
    }

    // INSERE ESPACO ATE O LENGTH DOSSIE FICAR 15
    private String getDossieFormatado(String s) {
        // Pads with trailing spaces, one recursive call per space, so "12345" gains ten spaces.
        // The dossier must be at most 15 characters long, or the base case is never reached.
        if (s.length() == 15)
            return s;
        return getDossieFormatado(s + " ");
    }

}
