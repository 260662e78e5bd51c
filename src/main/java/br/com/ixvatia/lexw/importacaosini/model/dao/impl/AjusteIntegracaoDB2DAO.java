/*
 * For each dossier, compares the balances in table RESER_SNIST_PROCS with two caller-supplied
 * "base full" maps and builds fixed-width detail lines for every difference. A row with a null
 * life key is checked against the SINI map, and any other row against the SISE map. Matched map
 * entries are marked with setLanca(false), and afterwards entries that are still flagged and have
 * a positive balance are written out as well. Both line builders share getDossieFormatado for
 * padding, and the result VO collects the lines in its two StringBuilders.
 */
package br.com.ixvatia.lexw.importacaosini.model.dao.impl;

import br.com.ixvatia.bsad.exception.IntegrationException;
import br.com.ixvatia.lexw.importacaosini.model.dao.AbstractDAO;
import br.com.ixvatia.lexw.importacaosini.model.dao.interfaces.AjusteIntegracaoDAO;
import br.com.ixvatia.lexw.importacaosini.model.exception.ImportacaoSiniException;
import br.com.ixvatia.lexw.importacaosini.model.vo.RetornoAjusteIntegracaoVO;
import br.com.ixvatia.lexw.importacaosini.model.vo.util_ajuste_integracao.BaseFullSiniVO;
import br.com.ixvatia.lexw.importacaosini.model.vo.util_ajuste_integracao.BaseFullSiseVO;
import br.com.ixvatia.lexw.importacaosini.model.vo.util_ajuste_integracao.DossieBaseFullSiniVO;
import br.com.ixvatia.lexw.importacaosini.model.vo.util_ajuste_integracao.DossieBaseFullSiseVO;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class AjusteIntegracaoDB2DAO extends AbstractDAO implements AjusteIntegracaoDAO {

    private static final String QUEBRA_LINHA = System.getProperty("line.separator");

    /**
     * WITH UR is DB2's uncommitted-read isolation, so the query does not wait on locks and may
     * read balances that are not yet committed.
     */
    private static final String QUERY = "SELECT CCHAVE_SNIST, CCHAVE_VIDA, VRESER_CTBIL_PROCS FROM RESER_SNIST_PROCS WHERE CPROCS_JURID = ? WITH UR";

    private static final Logger LOGGER = Logger.getLogger(AjusteIntegracaoDB2DAO.class);
    
    public AjusteIntegracaoDB2DAO() throws IntegrationException {
    }

    /**
     * The setLanca calls change the caller's map entries, so the maps carry that state out of this
     * call. Any exception, checked or unchecked, is logged as fatal and rethrown wrapped in
     * ImportacaoSiniException once the finally block has closed the resources.
     */
    @Override
    public RetornoAjusteIntegracaoVO processaAjusteIntegracao(List<String> dossies,
            Map<String, DossieBaseFullSiniVO> baseFullSini, Map<String, DossieBaseFullSiseVO> baseFullSise)
            throws ImportacaoSiniException {

        final RetornoAjusteIntegracaoVO vo = new RetornoAjusteIntegracaoVO();
        vo.setDossies(dossies);
        // Every input dossier is recorded as both processed and criticized, whether or not any
        // line is produced for it.
        vo.setDossiesCriticados(dossies);

        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        try {

            conn = this.getConnection();

            for (String dossie : dossies) {

                // RESER_SNIST_PROCS
                closeResultSet(rs);
                // The previous dossier's result set and statement are released before the next one
                // is prepared, so at most one pair is open at a time. The last pair is closed in
                // finally.
                closeStatement(pstmt);
                pstmt = conn.prepareStatement(QUERY);
                pstmt.setString(1, dossie);
                rs = pstmt.executeQuery();

                boolean temNaBaseFull = false;

                while (rs.next()) {

                    // The flag is reset for each row, not just each dossier, so each table row is
                    // judged by its own match.
                    temNaBaseFull = false;
                    String chaveSinistro = rs.getString(1);
                    String chaveVida = rs.getString(2);
                    double saldo = rs.getDouble(3);

                    // BUSCA SE EXISTE NA BASE FULL
                    if (null == chaveVida) {

                        // PROCURA NA BASE SINI
                        DossieBaseFullSiniVO voBFSini = baseFullSini.get(dossie);
                        if (null != voBFSini) {
                            for (BaseFullSiniVO baseFullSiniVO : voBFSini.getLista()) {
                                // The first entry with the same claim key wins and the break stops
                                // the scan. Any duplicate keys after it keep their flag and can be
                                // written later by the final pass.
                                if (chaveSinistro.equals(baseFullSiniVO.getChaveSinistro())) {
                                    temNaBaseFull = true;
                                    // The tolerance is one cent. A table value of 100.00 against a
                                    // map value of 100.005 differs by 0.005 and produces no line.
                                    // A table value of 100.00 against 105.00 writes a line
                                    // carrying the map's 105.00.
                                    if (Math.abs(saldo - baseFullSiniVO.getSaldo()) > 0.01) {
                                        vo.getLinhasDetalhesSini().append(
                                                geraLinhasDetalheArqdos(chaveSinistro, dossie, baseFullSiniVO.getSaldo()));
                                        // The flag is cleared in both branches so that matched
                                        // entries stay out of the final pass, which would
                                        // otherwise write them again.
                                        baseFullSiniVO.setLanca(false);
                                    } else {
                                        baseFullSiniVO.setLanca(false);
                                    }
                                    break;
                                }
                            }
                        }

                    } else {

                        // PROCURA NA BASE SISE
                        DossieBaseFullSiseVO voBFSise = baseFullSise.get(dossie);
                        if (null != voBFSise) {
                            for (BaseFullSiseVO baseFullSiseVO : voBFSise.getLista()) {
                                if (chaveSinistro.equals(baseFullSiseVO.getChaveSinistro())
                                        && chaveVida.equals(baseFullSiseVO.getChaveVida())) {
                                    temNaBaseFull = true;
                                    if (Math.abs(saldo - baseFullSiseVO.getSaldo()) > 0.01) {
                                        vo.getLinhasDetalhesSise().append(
                                                geraLinhasDetalheSise(chaveSinistro, chaveVida, dossie, baseFullSiseVO.getSaldo()));
                                        baseFullSiseVO.setLanca(false);
                                    } else {
                                        baseFullSiseVO.setLanca(false);
                                    }
                                    break;
                                }
                            }
                        }

                    }

                    // A table row with no map match and a positive balance gets a line with value
                    // zero. A non-null but empty life key was searched in the SISE map above, yet
                    // here it is written as a SINI line.
                    if (!temNaBaseFull && saldo > 0.01) {
                        if (null == chaveVida || chaveVida.equals("")) {
                            vo.getLinhasDetalhesSini().append(geraLinhasDetalheArqdos(chaveSinistro, dossie, 0));
                        } else {
                            vo.getLinhasDetalhesSise().append(geraLinhasDetalheSise(chaveSinistro, chaveVida, dossie, 0));
                        }

                    }

                }

                // VERIFICA A BASE FULL SINI
                DossieBaseFullSiniVO voBaseFullSini = baseFullSini.get(dossie);
                // Map entries that no table row matched, still flagged and above one cent, are
                // written with their own balance.
                if (null != voBaseFullSini && voBaseFullSini.getLista().size() > 0) {
                    for (BaseFullSiniVO base : voBaseFullSini.getLista()) {
                        if (base.isLanca() && base.getSaldo() > 0.01) {
                            vo.getLinhasDetalhesSini().append(
                                    geraLinhasDetalheArqdos(base.getChaveSinistro(), dossie, base.getSaldo()));
                        }
                    }
                }

                // VERIFICA A BASE FULL SISE
                DossieBaseFullSiseVO voBaseFullSise = baseFullSise.get(dossie);
                if (null != voBaseFullSise && voBaseFullSise.getLista().size() > 0) {
                    for (BaseFullSiseVO base : voBaseFullSise.getLista()) {
                        if (base.isLanca() && base.getSaldo() > 0.01) {
                            vo.getLinhasDetalhesSise().append(
                                    geraLinhasDetalheSise(base.getChaveSinistro(), base.getChaveVida(), dossie, base.getSaldo()));
                        }
                    }
                }

            }

        } catch (Exception e) {
            LOGGER.fatal("processaAjusteIntegracao : ", e);
            throw new ImportacaoSiniException("processaAjusteIntegracao : ", e);
        } finally {
            closeResultSet(rs);
            closeStatement(pstmt);
            closeConnection(conn);
        }

        return vo;

    }

    /**
     * Builds one SINI detail line in this order: the claim key as given (not padded), the dossier
     * padded to 15, the value as 15 zero-filled cents, then fixed filler blocks, and finally the
     * line separator. For a saldo of 123.45 the value field is 000000000012345.
     */
    private StringBuilder geraLinhasDetalheArqdos(String chaveSinistro, String dossie, double saldo) {

        final StringBuilder sb = new StringBuilder();

        // 9(15) - VALOR - MONETÁRIO - CENTAVOS
        final Long valorCentavos = BigDecimal.valueOf(saldo).movePointRight(2).longValue();

        sb.append(chaveSinistro);
        sb.append(getDossieFormatado(dossie));
        sb.append(String.format("%015d", valorCentavos));
        sb.append("00000000000000000000000000");
        sb.append("                                                  ");
        sb.append("000000000000000000000000000000000000000000000N000000000000");
        sb.append(QUEBRA_LINHA);

        return sb;

    }

    // completa o dossiê com espaços à direita até 15 posições
    private String getDossieFormatado(String dossie) {

        // The dossier must be non-null and at most 15 characters long. Each call appends one space
        // until the length is exactly 15, so "ABC" gains twelve spaces. A longer value never
        // equals 15, so the recursion continues until the stack runs out.
        if (dossie.length() == 15) {
            return dossie;
        } else {
            return getDossieFormatado(dossie + " ");
        }

    }

    /**
     * Uses the same layout as the SINI line, except that the life key is inserted right after the
     * value field and the zero block that follows it is shorter.
     */
    private StringBuilder geraLinhasDetalheSise(String chaveSinistro, String chaveVida, String dossie, double saldo) {

        final StringBuilder sb = new StringBuilder();

        // 9(15) - VALOR - MONETÁRIO - CENTAVOS
        final Long valorCentavos = BigDecimal.valueOf(saldo).movePointRight(2).longValue();

        sb.append(chaveSinistro);
        sb.append(getDossieFormatado(dossie));
        sb.append(String.format("%015d", valorCentavos));
        sb.append(chaveVida);
        sb.append("00000000000000000");
        sb.append("                                                  ");
        sb.append("000000000000000000000000000000000000000000000N000000000000");
        sb.append(QUEBRA_LINHA);

        return sb;

    }

}
