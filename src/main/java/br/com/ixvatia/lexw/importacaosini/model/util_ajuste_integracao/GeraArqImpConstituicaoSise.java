package br.com.ixvatia.lexw.importacaosini.model.util_ajuste_integracao;

import br.com.ixvatia.lexw.importacaosini.model.enums.PathFileServerEnum;
import br.com.ixvatia.lexw.importacaosini.model.util.LoggerUtil;
import br.com.ixvatia.lexw.importacaosini.model.util.PathFileServerHelper;
import br.com.ixvatia.lexw.importacaosini.model.vo.util_ajuste_integracao.BaseFullSiseVO;
import br.com.ixvatia.lexw.importacaosini.model.vo.util_ajuste_integracao.DossieBaseFullSiseVO;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Writes the SISE constitution/reassessment file: one line per base-full entry of each pending
 * dossier, with its balance in cents and its life key.
 */
public class GeraArqImpConstituicaoSise {

    private static final String QUEBRA_LINHA = System.getProperty("line.separator");

    public void processaConstituicao(List<DossiePendente> listMovimentoSise,
            Map<String, DossieBaseFullSiseVO> baseFullSise, String matricula) throws IOException {

        if (listMovimentoSise.isEmpty()) {
            return;
        }

        // Shares the PSE prefix with the SISE write-off file. Only the timestamp tells them apart.
        File file = geraLabelCabecConst(matricula);
        String text = geraHeaderConst() + geraLinhasDetalhe(listMovimentoSise, baseFullSise);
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
                .recuperarPath(PathFileServerEnum.IMPORTACAO_SINI) + "PSE" + matricula.trim()
                + dataFormatada + ".txt");
    }

    /**
     * GERANDO HEADER
     * 
     * @return String
     */
    private String geraHeaderConst() {
        String dataFormatada = new SimpleDateFormat("yyyyMMdd").format(new Date());
        return new StringBuilder().append("**EPES0304ARQUDOSS").append(dataFormatada).append("1")
                .append(QUEBRA_LINHA).toString();
    }

    /**
     * GERANDO LINHAS DETALHE DO ARQUIVO
     * 
     * @param listMovimentoSise
     * @param baseFullSise
     * @return String
     */
    private String geraLinhasDetalhe(List<DossiePendente> listMovimentoSise,
            Map<String, DossieBaseFullSiseVO> baseFullSise) {

        StringBuilder sb = new StringBuilder();

        for (DossiePendente dossieVO : listMovimentoSise) {

            // The lookup uses getDossie() untrimmed, so it must equal the reader's key exactly.
            DossieBaseFullSiseVO siseFull = baseFullSise.get(dossieVO.getDossie());

            // A missing dossier is logged and skipped without stopping the run.
            if (siseFull == null) {
                LoggerUtil.fatal(new StringBuilder("Dossie : ").append(dossieVO.getDossie())
                        .append(" não existe na base full. Rejeitado procesamento!").toString());
                continue;
            }

            // o tamanho da lista se refere a quantos registros serao gerados no
            // arquivo
            int numeroRegistrosASeremGeradas = siseFull.getLista().size();

            for (int i = 0; i < numeroRegistrosASeremGeradas; i++) {

                // The balance is multiplied by 100 and rounded to whole cents, so 12.75 becomes 1275,
                // written as "000000000001275". Fractions of a cent are rounded, and a negative
                // value keeps its minus sign within the 15 characters.
                BaseFullSiseVO baseFullSiseVO = siseFull.getLista().get(i);

                // saldo multiplicado por 100
                Long l = Math.round(baseFullSiseVO.getSaldo() * 100);

                // Chave sinistro
                sb.append(baseFullSiseVO.getChaveSinistro());

                // Chave Processo
                sb.append(getDossieFormatado(dossieVO.getDossie()));

                // Logged per line. The life key below is appended as read, without the zero
                // padding of the write-off file.
                LoggerUtil.fatal(new StringBuilder(String.valueOf(dossieVO.getDossie())).append(" SERÁ CONSTITUÍDO/REAVALIADO!").toString());

                // Saldo
                sb.append(String.format("%015d", l));

                // CHAVE VIDA
                sb.append(baseFullSiseVO.getChaveVida());

                // BRANCOS A CRITERIO DO SOLICITANTE
                sb.append("                                 ");

                // incluindo quebra de linha
                sb.append(QUEBRA_LINHA);
            }
        }

        return sb.toString();
    }

    // INSERE ESPACO ATE O LENGTH DOSSIE FICAR 15
    private String getDossieFormatado(String s) {
        // Pads with trailing spaces to 15 characters. Input longer than 15 never terminates.
        if (s.length() == 15)
            return s;
        return getDossieFormatado(s + " ");
    }

}
