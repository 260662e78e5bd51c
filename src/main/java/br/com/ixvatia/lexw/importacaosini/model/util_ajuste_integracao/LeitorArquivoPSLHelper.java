/*
 * Loads fixed-width extract files from one base directory into maps keyed by dossier number,
 * gathering every record of a dossier into one list. carregaBaseFullSiniDossie reads eight SINI
 * files, each baixa file before each pend file, and carregaBaseFullSiseDossie reads two SISE vida
 * files. Both skip the header line, stop at a line starting with "9", and keep only lines whose
 * columns 30 to 43 are not all blank.
 */
package br.com.ixvatia.lexw.importacaosini.model.util_ajuste_integracao;

import br.com.ixvatia.lexw.importacaosini.model.vo.util_ajuste_integracao.BaseFullSiniVO;
import br.com.ixvatia.lexw.importacaosini.model.vo.util_ajuste_integracao.BaseFullSiseVO;
import br.com.ixvatia.lexw.importacaosini.model.vo.util_ajuste_integracao.DossieBaseFullSiniVO;
import br.com.ixvatia.lexw.importacaosini.model.vo.util_ajuste_integracao.DossieBaseFullSiseVO;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class LeitorArquivoPSLHelper {

    public static Map<String, DossieBaseFullSiniVO> carregaBaseFullSiniDossie(String caminhoBase)
            throws IOException {

        Map<String, DossieBaseFullSiniVO> dossieBaseFullSiniDossie =
                new HashMap<String, DossieBaseFullSiniVO>();

        FileInputStream stream = null;
        InputStreamReader streamReader = null;
        BufferedReader reader = null;
        String line = null;

        String[] diretoriosSINI = new String[8];

        // caminhoBase is concatenated as-is, so it must already end with a path separator.
        diretoriosSINI[0] = caminhoBase + "sini_baixa_auto.txt";
        diretoriosSINI[1] = caminhoBase + "sini_baixa_re.txt";
        diretoriosSINI[2] = caminhoBase + "sini_baixa_saude.txt";
        diretoriosSINI[3] = caminhoBase + "sini_baixa_vida.txt";

        diretoriosSINI[4] = caminhoBase + "sini_pend_auto.txt";
        diretoriosSINI[5] = caminhoBase + "sini_pend_re.txt";
        diretoriosSINI[6] = caminhoBase + "sini_pend_saude.txt";
        diretoriosSINI[7] = caminhoBase + "sini_pend_vida.txt";

        int contador = 1;
        // Files are opened in array order. A missing file raises FileNotFoundException, and the
        // whole load fails, so the map built so far is never returned.
        for (String diretorio : diretoriosSINI) {
            stream = new FileInputStream(diretorio);
            streamReader = new InputStreamReader(stream);
            reader = new BufferedReader(streamReader);
            try {

            // lendo header
            reader.readLine();

            // Every line before the trailer must be at least 61 characters long, or substring
            // throws; an empty line already fails at the trailer check.
            while ((line = reader.readLine()) != null) {

                contador++;

                // Leu trailler, sai
                if (line.substring(0, 1).equals("9")) {
                    break;
                }

                // Tests 0-based columns 30 to 43 for any non-space; the dossier field cut below
                // starts one column earlier, at 29.
                if (line.substring(30, 44).replace(" ", "").length() > 0) {

                    // Cuts columns 1-28, 29-43 (trimmed) and 44-60; column 0 is only used for the
                    // trailer check.
                    BaseFullSiniVO sini = new BaseFullSiniVO(line.substring(1, 29), line.substring(29, 44).trim(),
                            line.substring(44, 61));

                    // A dossier seen in an earlier line or file reuses its entry, so its baixa and
                    // pend records pile into one list in file order, then line order.
                    DossieBaseFullSiniVO vo = dossieBaseFullSiniDossie.get(sini.getNumeroDossie());

                    if (vo == null) {
                        vo = new DossieBaseFullSiniVO();
                        vo.setNumeroDossie(sini.getNumeroDossie());
                        dossieBaseFullSiniDossie.put(sini.getNumeroDossie(), vo);
                    }

                    vo.getLista().add(sini);
                }
            }
            } finally {
            // Closed in finally, so each file is released even when a line fails to parse, before
            // the next file is opened.
            reader.close();
            streamReader.close();
            stream.close();
            }
        }
        return dossieBaseFullSiniDossie;
    }

    public static Map<String, DossieBaseFullSiseVO> carregaBaseFullSiseDossie(String caminhoBase)
            throws IOException {

        Map<String, DossieBaseFullSiseVO> dossieBaseFullSiseDossie =
                new HashMap<String, DossieBaseFullSiseVO>();

        FileInputStream stream = null;
        InputStreamReader streamReader = null;
        BufferedReader reader = null;
        String line = null;

        String[] diretoriosSISE = new String[2];

        diretoriosSISE[0] = caminhoBase + "sise_baixa_vida.txt";
        diretoriosSISE[1] = caminhoBase + "sise_pend_vida.txt";

        for (String diretorio : diretoriosSISE) {
            stream = new FileInputStream(diretorio);
            streamReader = new InputStreamReader(stream);
            reader = new BufferedReader(streamReader);
            try {

            // lendo header
            reader.readLine();

            while ((line = reader.readLine()) != null) {

                // Leu trailler, sai
                if (line.substring(0, 1).equals("9")) {
                    break;
                }

                // The same blank-column rule applies, but here lines must reach 70 characters for
                // the extra field below.
                if (line.substring(30, 44).replace(" ", "").length() > 0) {
                    // Same slicing as the SINI reader, plus a fourth 9-character field from
                    // columns 61 to 69.
                    BaseFullSiseVO sise = new BaseFullSiseVO(line.substring(1, 29), line.substring(29, 44).trim(),
                            line.substring(44, 61), line.substring(61, 70));

                    DossieBaseFullSiseVO vo =
                            dossieBaseFullSiseDossie.get(sise.getNumeroDossie());

                    if (vo == null) {
                        vo = new DossieBaseFullSiseVO();
                        vo.setNumeroDossie(sise.getNumeroDossie());
                        dossieBaseFullSiseDossie.put(sise.getNumeroDossie(), vo);
                    }
                    vo.getLista().add(sise);
                }
            }
            } finally {
            reader.close();
            streamReader.close();
            stream.close();
            }
        }
        return dossieBaseFullSiseDossie;
    }

}
