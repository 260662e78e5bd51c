/*
 * Reconciles pending dossies with reserve data held under the datasource dsApplicationSQLRef.
 * carregaDossiesDoBanco loads each eligible dossie's situation, accounting value and reserve list
 * into the DossiePendente objects. processarAjusteIntegracao, through processarAjusteIntegracaoV2,
 * compares those reserves with the SINI and SISE base full maps and calls
 * SINCR_Acerta_Workflow_Dossie wherever they differ. Dossies flagged db2 or already carrying
 * rejection text are skipped by both passes. A failed procedure call appends its message to the
 * dossie's rejection text. Each method opens and closes its own connection.
 */
package br.com.ixvatia.lexw.importacaosini.model.dao.impl;

import br.com.ixvatia.bsad.exception.IntegrationException;
import br.com.ixvatia.lexw.gerenciaworkflow.model.enums.TipoWorkflow;
import br.com.ixvatia.lexw.importacaosini.model.dao.AbstractDAO;
import br.com.ixvatia.lexw.importacaosini.model.dao.interfaces.ImportacaoDAO;
import br.com.ixvatia.lexw.importacaosini.model.util_ajuste_integracao.DossiePendente;
import br.com.ixvatia.lexw.importacaosini.model.vo.ReservaVO;
import br.com.ixvatia.lexw.importacaosini.model.vo.util_ajuste_integracao.BaseFullSiniVO;
import br.com.ixvatia.lexw.importacaosini.model.vo.util_ajuste_integracao.BaseFullSiseVO;
import br.com.ixvatia.lexw.importacaosini.model.vo.util_ajuste_integracao.DossieBaseFullSiniVO;
import br.com.ixvatia.lexw.importacaosini.model.vo.util_ajuste_integracao.DossieBaseFullSiseVO;
import br.com.ixvatia.lexw.importacaosini.model.vo.util_ajuste_integracao.ProcsReservaSinistroVO;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class ImportacaoDAOSQL extends AbstractDAO implements ImportacaoDAO {

	public ImportacaoDAOSQL() throws IntegrationException {
	}

	// XXX é substituído pela lista de parâmetros da cláusula IN
	private static final StringBuilder SQL_CARREGAR_DOSSIE = new StringBuilder("SELECT ")
    		.append(" PJ.numDOSSIE, PJ.status, SI.chaveSinistro, SI.chaveVida, SI.valContabil, SI.valContabil, SI.numDossie ")
    		.append(" FROM DOSSIES PJ")
    		.append(" LEFT JOIN SINIDOSSIES SI ON PJ.numDossie = SI.numDossie ")
    		.append(" WHERE PJ.numDOSSIE IN (XXX) ")
    		.append(" ORDER BY PJ.numDOSSIE ");

	private static final Logger LOGGER = Logger.getLogger(ImportacaoDAOSQL.class);

	/**
	 * Returns false only when the query yields no row and true otherwise. Any exception is logged
	 * and rethrown as IntegrationException carrying its message.
	 */
	public boolean existeDossie(String dossie) throws IntegrationException {
		PreparedStatement ps = null;
		ResultSet res = null;
		Connection connection = null;
		try {
			connection = getConnection("java:comp/env/jdbc/dsApplicationSQLRef");
			ps = connection.prepareStatement("");
			ps.setString(1, dossie);
			res = ps.executeQuery();
			if (!res.next()) {
				return false;
			}

		} catch (Exception e) {
			LOGGER.fatal("Ocorreu um erro no método existeDossie : " + e.getMessage(), e);
			throw new IntegrationException("Ocorreu um erro no método existeDossie : " + e.getMessage());
		} finally {
			closeConnection(connection);
			closeStatement(ps);
			closeResultSet(res);
		}

		return true;
	}

	@Override
	public List<DossiePendente> carregaDossiesDoBanco(List<DossiePendente> dossies) throws Exception {
		// Keyed by the trimmed dossie number. If the same number appears twice in the input, it
		// gets two placeholders but the map keeps the later object.
		Map<String, DossiePendente> mapa = new HashMap<String, DossiePendente>();

		StringBuilder numerosDossie = new StringBuilder(30);
		List<String> parametros = new ArrayList<String>();
		DossiePendente dossie;
        int contador = 0;
        int decrementador = 0;

        // Counts the dossies that will be skipped, so the placeholder loop below knows how many
        // commas to write.
        for (Iterator<DossiePendente> iter = dossies.iterator(); iter.hasNext();) {
			dossie = iter.next();

			if (dossie.getTextoDeRejeicao() != null) {
				decrementador++;
			} else if (dossie.isDb2()){
				decrementador++;
			}
		}

		for (Iterator<DossiePendente> iter = dossies.iterator(); iter.hasNext();) {
			dossie = iter.next();

			if (dossie.getTextoDeRejeicao() != null) {
				continue;
			} else if (dossie.isDb2()){
				continue;
			}

			contador++;
			numerosDossie.append("?");
			parametros.add(dossie.getDossie().trim());
			mapa.put(dossie.getDossie().trim(), dossie);

			// Se não for o ultimo numero
			if (contador < (dossies.size() - decrementador)) {
				// With 5 dossies of which 2 are skipped, decrementador is 2. A comma follows only
				// when contador is 1 or 2, giving "?,?,?".
				numerosDossie.append(",");
			}		    
		}

		// With no eligible dossie, no query is run and the list comes back unchanged.
		if (contador == 0) {
			return dossies;
		}

		String ctrDossie = "";
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;

		try {
			conn = getConnection("java:comp/env/jdbc/dsApplicationSQLRef");
			// The placeholder list replaces XXX, and the values are bound in the order they were
			// collected.
			ps = conn.prepareStatement(SQL_CARREGAR_DOSSIE.toString().replaceAll("XXX", numerosDossie.toString()));
			for (int i = 0; i < parametros.size(); i++) {
				ps.setString(i + 1, parametros.get(i));
			}
			rs = ps.executeQuery();

			dossie = null;
			// Rows arrive sorted by dossie number. ctrDossie holds the last number whose header
			// block ran, so that block runs once per dossie. Because of the LEFT JOIN, a dossie
			// without a SINIDOSSIES row yields a single row with nulls from column 3 on.
			while (rs.next()) {
				String numDossie = rs.getString(1).trim();

				String numeroDossieRS = null;

				if (!numDossie.equals(ctrDossie)) {
					dossie = mapa.get(numDossie.trim());
					dossie.setSituacao(rs.getString(2));
					
					// The select lists SI.valContabil twice, so columns 5 and 6 hold the same
					// value. Only the first row of each dossie feeds this total.
					BigDecimal bd = rs.getBigDecimal(6);
					// A nonzero existing value is summed, for example 10 plus 5 gives 15. A null
					// or zero value is replaced by the row's value, which may itself be null.
					if (dossie.getValorContabil() != null && dossie.getValorContabil().compareTo(new BigDecimal(BigInteger.ZERO, 0)) != 0) {
						if (bd != null) {
							dossie.setValorContabil(dossie.getValorContabil().add(bd));
						}
					} else {
						dossie.setValorContabil(bd);
					}
					// ctrDossie is also updated on this path, so later rows of a dossie outside
					// situation "A" skip this header block and add no reserve.
					if (!dossie.getSituacao().equalsIgnoreCase("A")) {
						ctrDossie = numDossie;
						continue;
					}
					numeroDossieRS = rs.getString(7);
					// A null column 7 means no joined SINIDOSSIES row, so no reserve is created.
					// ctrDossie is left unchanged.
					if (numeroDossieRS == null) {
						continue;
					}
					numeroDossieRS = numeroDossieRS.trim();
				} else if (!dossie.getSituacao().equalsIgnoreCase("A")) {
					continue;
				}

				ctrDossie = numDossie;
				numeroDossieRS = rs.getString(7);

				if (numeroDossieRS != null) {
					numeroDossieRS = numeroDossieRS.trim();
				}

				if (numeroDossieRS != null) {

					// The VO joins the dossie's list before it is filled. chaveVida stays unset
					// when the column is null or blank, which sends it down the SINI branch in
					// processarAjusteIntegracaoV2.
					ProcsReservaSinistroVO vo = new ProcsReservaSinistroVO();
					dossie.getListaReservas().add(vo);

					vo.setChaveSinistro(rs.getString(3));

					String cv = rs.getString(4);
					if (cv != null && cv.trim().length() > 0) {
						vo.setChaveVida(cv.trim());
					}
					// getDouble turns a SQL NULL into 0.0.
					vo.setValorContabil(rs.getDouble(5));
				}
			}
		} catch (SQLException e) {
			// Only SQLException is wrapped. Other exceptions leave through the method's throws
			// Exception clause after the finally block runs.
			LOGGER.fatal("SQLException", e);
			throw new IntegrationException(e);
		} finally {
			closeResultSet(rs);
			closeStatement(ps);
			closeConnection(conn);
		}
		return dossies;
	}

	@Override
	public String consultarParametro(String nomeParametro) throws IntegrationException {
		// Returns null without touching the database.
		return null;
	}

	@Override
	public Date consultarUltimoRegistroDiarioDoSini() throws IntegrationException {
		return null;
	}

	@Override
	public Date consultarUltimoRegistroDiarioDoSise() throws IntegrationException {
		return null;
	}

	@Override
	public Date consultarUltimoRegistroMensalDoSini() throws IntegrationException {
		return null;
	}

	@Override
	public Date consultarUltimoRegistroMensalDoSise() throws IntegrationException {
		return null;
	}

	@Override
	public boolean verificarArquivoJaProcessado(String nomeArquivo) throws IntegrationException {
		return false;
	}

	@Override
	public List<DossiePendente> verificarQualBancoDadosPertence(List<DossiePendente> lista) throws IntegrationException {
		// Returns null and does not read the list.
		return null;
	}

	@Override
	public List<DossiePendente> processarAjusteIntegracao(List<DossiePendente> dossies,
			Map<String, DossieBaseFullSiniVO> baseFullSini, Map<String, DossieBaseFullSiseVO> baseFullSise)
			throws Exception {
		// All reconciliation work happens in processarAjusteIntegracaoV2.
		return this.processarAjusteIntegracaoV2(dossies, baseFullSini, baseFullSise);
	}

	/**
	 * Runs the procedure with the given keys and value. A SQLException is not rethrown, so the
	 * caller goes on with the next reserve or dossie.
	 */
	private void executaProcConstituicaoReavaliacao(DossiePendente dossie, String chaveSinistro, String chaveVida,
			double valorContabil) throws IntegrationException {
		CallableStatement proc = null;
		Connection con = null;
		try {
			con = getConnection("java:comp/env/jdbc/dsApplicationSQLRef");

			proc = con.prepareCall("{ call SINCR_Acerta_Workflow_Dossie (?, ?, ?, ?) }");
			proc.setString(1, dossie.getDossie());
			proc.setString(2, chaveSinistro);
			proc.setString(3, chaveVida);
			proc.setDouble(4, valorContabil);

			proc.execute();
		} catch (SQLException e) {
			// The error text is appended to any existing rejection text, with an empty string
			// standing in for a null one. That text makes later passes skip the dossie.
			String s = dossie.getTextoDeRejeicao();
			if (s == null) {
				s = "";
			}
			dossie.setTextoDeRejeicao(s + e.getMessage());
			LOGGER.fatal(
					"Ocorreu um erro ao executar Procedure SINCR_Acerta_Workflow_Dossie : " + dossie.toString() + " - " + e, e);
		} finally {
			closeStatement(proc);
			closeConnection(con);
		}
	}

	/**
	 * Calls the same procedure as executaProcConstituicaoReavaliacao with the reserve's own keys
	 * and a fixed value of 0.0, and handles failures the same way.
	 */
	private void executaProcBaixa(DossiePendente dossie, ProcsReservaSinistroVO reserva) throws IntegrationException {
		CallableStatement proc = null;
		Connection con = null;
		try {
			con = getConnection("java:comp/env/jdbc/dsApplicationSQLRef");

			proc = con.prepareCall("{ call SINCR_Acerta_Workflow_Dossie (?, ?, ?, ?) }");
			proc.setString(1, dossie.getDossie());
			proc.setString(2, reserva.getChaveSinistro());
			proc.setString(3, reserva.getChaveVida());
			proc.setDouble(4, 0.0D);

			proc.execute();
		} catch (SQLException e) {
			String s = dossie.getTextoDeRejeicao();
			if (s == null) {
				s = "";
			}
			dossie.setTextoDeRejeicao(s + e.getMessage());
			LOGGER.fatal(
					"Ocorreu um erro ao executar Procedure SINCR_Acerta_Workflow_Dossie : " + dossie.toString() + " - " + e, e);
		} finally {
			closeConnection(con);
			closeStatement(proc);
		}
	}

	@Override
	public Calendar consultarUltimoProcessamentoSINI() throws Exception {
		return null;
	}

	@Override
	public Calendar consultarUltimoProcessamentoSISE() throws Exception {
		return null;
	}

	public List<DossiePendente> processarAjusteIntegracaoV2(List<DossiePendente> dossies,
			Map<String, DossieBaseFullSiniVO> baseFullSini, Map<String, DossieBaseFullSiseVO> baseFullSise)
			throws Exception {
		// Reset for every reserve and set only when a base full entry with the same chaveSinistro
		// is found.
		boolean temNaBaseFull = false;
		for (Iterator<DossiePendente> iter = dossies.iterator(); iter.hasNext();) {
			DossiePendente dossie = iter.next();
			if (dossie.isDb2()) {
				continue;
			}

			// Rejection text is checked only here. A procedure failure partway through this dossie
			// does not stop its remaining calls.
			if (dossie.getTextoDeRejeicao() != null) {
				continue;
			}

			for (Iterator<ProcsReservaSinistroVO> it = dossie.getListaReservas().iterator(); it.hasNext();) {
				ProcsReservaSinistroVO registroSQL = it.next();
				temNaBaseFull = false;
				// Breaking out of this block when the dossie has no base full entry leaves
				// temNaBaseFull false, which leads to the zeroing call below.
				buscaNaBaseFull: {
					// A nonblank chaveVida marks a SISE reserve. Anything else is looked up on the
					// SINI side.
					if ((registroSQL.getChaveVida() != null) && (!registroSQL.getChaveVida().equals(""))) {
						DossieBaseFullSiseVO fullSise = baseFullSise.get(dossie.getDossie().trim());
						if (fullSise == null) {
							break buscaNaBaseFull;
						}
						for (Iterator<BaseFullSiseVO> i = fullSise.getLista().iterator(); i.hasNext();) {
							BaseFullSiseVO bfSiseVO = i.next();
							if (!registroSQL.getChaveSinistro().equals(bfSiseVO.getChaveSinistro())) {
								continue;
							}
							temNaBaseFull = true;
							// A reserve of 100.00 against a saldo of 100.005 differs by 0.005, so
							// no call is made. Against a saldo of 150.00, the procedure receives
							// 150.00.
							if (Math.abs(registroSQL.getValorContabil() - bfSiseVO.getSaldo()) > 0.01D) {
								executaProcConstituicaoReavaliacao(dossie, bfSiseVO.getChaveSinistro(),
										bfSiseVO.getChaveVida(), bfSiseVO.getSaldo());
								// Clearing lanca in both branches keeps the sweep after the
								// reserve loop from posting this entry again.
								bfSiseVO.setLanca(false);
							} else {
								bfSiseVO.setLanca(false);
							}
							// Only the first entry with a matching chaveSinistro is compared.
							break;
						}
					} else {
						DossieBaseFullSiniVO fullSini = baseFullSini.get(dossie.getDossie().trim());
						if (fullSini == null) {
							break buscaNaBaseFull;
						}
						for (Iterator<BaseFullSiniVO> i = fullSini.getLista().iterator(); i.hasNext();) {
							BaseFullSiniVO bfSiniVO = i.next();
							if (!registroSQL.getChaveSinistro().equals(bfSiniVO.getChaveSinistro())) {
								continue;
							}
							temNaBaseFull = true;

							if (Math.abs(registroSQL.getValorContabil() - bfSiniVO.getSaldo()) > 0.01D) {
								// SINI entries have no life key, so an empty string is passed.
								executaProcConstituicaoReavaliacao(dossie, bfSiniVO.getChaveSinistro(), "",
										bfSiniVO.getSaldo());
								bfSiniVO.setLanca(false);
							} else {

								bfSiniVO.setLanca(false);
							}
							break;
						}
					}
				}
				// A reserve with no base full match and a value above 0.01 is sent with value 0. A
				// reserve at or below 0.01 is left as it is.
				if ((!temNaBaseFull) && (registroSQL.getValorContabil() > 0.01D)) {
					if ((registroSQL.getChaveVida() != null) && (!registroSQL.getChaveVida().equals(""))) {
						executaProcConstituicaoReavaliacao(dossie, registroSQL.getChaveSinistro(),
								registroSQL.getChaveVida(), 0);
					} else {
						executaProcConstituicaoReavaliacao(dossie, registroSQL.getChaveSinistro(), "", 0.0D);
					}
				}
			}

			// Runs after the reserve loop, once per dossie. Base full entries still
			// flagged lanca with saldo above 0.01 go to the procedure, also for a dossie
			// with an empty reserve list.
			DossieBaseFullSiniVO voSini = baseFullSini.get(dossie.getDossie().trim());
			// Entries whose lanca flag was not cleared above had no matching reserve in this
			// dossie.
			if ((voSini != null) && (voSini.getLista().size() > 0)) {
				for (Iterator<BaseFullSiniVO> i = voSini.getLista().iterator(); i.hasNext();) {
					BaseFullSiniVO bfSiniVO = i.next();
					if ((bfSiniVO.isLanca()) && (bfSiniVO.getSaldo() > 0.01D)) {
						executaProcConstituicaoReavaliacao(dossie, bfSiniVO.getChaveSinistro(), "",
								bfSiniVO.getSaldo());
					}
				}
			}

			// Same sweep on the SISE side, passing each entry's own chaveVida.
			DossieBaseFullSiseVO voSise = baseFullSise.get(dossie.getDossie().trim());
			if ((voSise != null) && (voSise.getLista().size() > 0)) {
				for (Iterator<BaseFullSiseVO> i = voSise.getLista().iterator(); i.hasNext();) {
					BaseFullSiseVO bfSiseVO = i.next();
					if ((bfSiseVO.isLanca()) && (bfSiseVO.getSaldo() > 0.01D)) {
						executaProcConstituicaoReavaliacao(dossie, bfSiseVO.getChaveSinistro(),
								bfSiseVO.getChaveVida(), bfSiseVO.getSaldo());
					}
				}
			}
		}

		return dossies;
	}

	@Override
	public boolean consultarFlagReservaPorDepartamento(String codDepartamento) throws Exception {
		return false;
	}

	@Override
	public Boolean existeWorkflow(String idDossie, TipoWorkflow tipoWorkflow) throws IntegrationException {
		// Returns a null Boolean rather than false.
		return null;
	}

	@Override
	public List<String> gerarArquivoTXTHSBC() {
		return null;
	}

	@Override
	public Map<Integer, ReservaVO> listaTodosSinistrosDoPP() throws IntegrationException {
		return null;
	}

}
