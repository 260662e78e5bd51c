package br.com.ixvatia.lexw.importacaosini.model.util_ajuste_integracao;

import br.com.ixvatia.lexw.importacaosini.model.enums.PathFileServerEnum;
import br.com.ixvatia.lexw.importacaosini.model.util.LoggerUtil;
import br.com.ixvatia.lexw.importacaosini.model.util.PathFileServerHelper;
import br.com.ixvatia.lexw.importacaosini.model.vo.util_ajuste_integracao.BaseFullSiniVO;
import br.com.ixvatia.lexw.importacaosini.model.vo.util_ajuste_integracao.DossieBaseFullSiniVO;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Writes the SINI constitution/reassessment file: one line for every base-full entry of each
 * pending dossier, carrying that entry's balance in cents.
 */
public class GeraArqImpConstituicaoSini {

    private static final String QUEBRA_LINHA = System.getProperty("line.separator");

    public void processaConstituicao(List<DossiePendente> listMovimentoSini,
            Map<String, DossieBaseFullSiniVO> baseFullSini, String matricula) throws IOException {

        // An empty list writes no file. If every dossier is missing from the base, only the header
        // is written.
        if (listMovimentoSini.isEmpty()) {
            return;
        }

        // The C in the name keeps this file apart from the write-off file, which uses D.
        File file = geraLabelCabecConst(matricula);
        String text = geraHeaderConst() + geraLinhasDetalhe(listMovimentoSini, baseFullSini);
        PrintWriter prt = new PrintWriter(file);
        prt.println(text);
        prt.close();
    }

    /**
     * RECUPERANDO NOME ARQUIVO CABECALHO
     * 
     * @return File
     */
    private File geraLabelCabecConst(String matricula) {
        // NOME DO ARQUIVO TEM QUE FINALIZAR COM DATA E HORA
        String dataFormatada = new SimpleDateFormat("yyyyMMdd-HHmmss").format(new Date());

        // DIRETORIO PARA GRAVAR ARQUIVO DOSSIES
        return new File(PathFileServerHelper.getInstance()
                .recuperarPath(PathFileServerEnum.IMPORTACAO_SINI) + "PSL" + matricula.trim() + "C"
                + dataFormatada + ".txt");
    }

    /**
     * GERANDO HEADER
     * 
     * @return String
     */
    private String geraHeaderConst() {
        String dataFormatada = new SimpleDateFormat("yyyyMMdd").format(new Date());
        return new StringBuilder().append("**SINI0393ARQUDOSS").append(dataFormatada).append("1")
                .append(QUEBRA_LINHA).toString();
    }

    /**
     * GERANDO LINHAS DETALHE DO ARQUIVO
     * 
     * @param listMovimentoSini
     * @param baseFullSini
     * @return String
     */
    private String geraLinhasDetalhe(List<DossiePendente> listMovimentoSini,
            Map<String, DossieBaseFullSiniVO> baseFullSini) {

        StringBuilder sb = new StringBuilder();

        for (DossiePendente dossieVO : listMovimentoSini) {

            // The key is getDossie() exactly as stored, without trimming. It must match the map
            // key built by LeitorArquivoPSLHelper.
            DossieBaseFullSiniVO siniFull = baseFullSini.get(dossieVO.getDossie());

            // A missing dossier is logged and skipped; the other dossiers still produce lines.
            if (siniFull == null) {
                LoggerUtil.fatal(new StringBuilder("Dossie : ").append(dossieVO.getDossie())
                        .append(" não existe na base full. Rejeitado procesamento!").toString());
                continue;
            }

            int numeroRegistrosASeremGeradas = 0;
            if (siniFull != null) {
                // o tamanho da lista se refere a quantos registros serao
                // gerados no arquivo
                numeroRegistrosASeremGeradas = siniFull.getLista().size();
            }

            // Every entry produces a line, including entries with a zero balance.
            for (int i = 0; i < numeroRegistrosASeremGeradas; i++) {

                // The balance is multiplied by 100 and rounded to whole cents. So 12.75
                // becomes 1275, written as "000000000001275". The SISE version multiplies first.
                BaseFullSiniVO baseFullSiniVO = siniFull.getLista().get(i);

                // MULTIPLICA POR 100
                Long l = Math.round(baseFullSiniVO.getSaldo() * 100);

                // Chave sinistro
                sb.append(baseFullSiniVO.getChaveSinistro());

                // Chave Processo
                sb.append(getDossieFormatado(dossieVO.getDossie()));

                // Logged once per generated line, not once per dossier.
                LoggerUtil.fatal(new StringBuilder(String.valueOf(dossieVO.getDossie())).append(" SERÁ CONSTITUÍDO/REAVALIADO!").toString());

                // Saldo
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

        return sb.toString();
    }

    // INSERE ESPACO ATE O LENGTH DOSSIE FICAR 15
    private String getDossieFormatado(String s) {
        // Pads with trailing spaces to 15 characters. Input longer than 15 recurses until the
        // stack overflows.
        if (s.length() == 15)
            return s;
        return getDossieFormatado(s + " ");
    }

}
