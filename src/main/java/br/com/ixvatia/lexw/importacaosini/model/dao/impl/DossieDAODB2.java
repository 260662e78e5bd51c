/*
 * Reads and updates legal case ("dossie") records in a DB2 database. It looks up a case with its
 * main lawyer and a reserve-tracking marker, lists the case's natures, totals payments made
 * against open claim reserves, and finds reserves by life-claim key. It also applies a batch of
 * semicolon-separated lines that set each case's branch and main line and add the policy number to
 * the case's closing observation. Each method opens its own connections through getConnection and
 * closes them in finally. Batch errors are collected and reported as one email event queued by
 * construirEmail.
 */
package br.com.ixvatia.lexw.importacaosini.model.dao.impl;

import br.com.ixvatia.bsad.exception.IntegrationException;
import br.com.ixvatia.lexw.bslexweb.model.vo.ReservaSinistroDossieVO;
import br.com.ixvatia.lexw.gerenciaworkflow.model.enums.NaturezaDossie;
import br.com.ixvatia.lexw.gerenciaworkflow.model.enums.SituacaoDossie;
import br.com.ixvatia.lexw.gerenciaworkflow.model.enums.SituacaoRamoMigrado;
import br.com.ixvatia.lexw.importacaosini.model.dao.AbstractDAO;
import br.com.ixvatia.lexw.importacaosini.model.dao.AbstractDAOFactory;
import br.com.ixvatia.lexw.importacaosini.model.dao.interfaces.DossieDAO;
import br.com.ixvatia.lexw.importacaosini.model.exception.ImportacaoSiniException;
import br.com.ixvatia.lexw.importacaosini.model.vo.DossieVO;
import br.com.ixvatia.lexw.importacaosini.model.vo.util_ajuste_integracao.EmailImportVO;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class DossieDAODB2 extends AbstractDAO implements DossieDAO {

	private static final Logger LOGGER = Logger.getLogger(DossieDAODB2.class);
	private static final String TABELA_DOSSIE = "PROCS_JURID";
	private static final String TABELA_NATUREZA_DOSSIE = "NATUZ_PROCS_JURID";
	/**
	 * Column order matters because consultarDossie reads columns 1 to 8 by position. The inner
	 * join on EMPR_DEJUR drops a case with no matching company, so the lookup then returns null.
	 * The left joins keep the case when no lawyer row or follow-up row exists, and leave those
	 * columns NULL.
	 */
	private static final String SQL_CONSULTAR_DOSSIE = 
			" SELECT  Dossie.CPROCS_JURID, CRAMO_SEGUR_PRINC, CDEPTO_JURID, CSIT_PROCS_JURID, CCIA_SEGDR, CSIT_RAMO_SNIST, advogadoMatriz.CPSSOA_ADVOG codPessoaAdvgMatriz, "
			+ " acomp.CTPO_ACOMP_RESER "
			+ " FROM " + TABELA_DOSSIE + " dossie "
			+ " JOIN  EMPR_DEJUR empresa ON empresa.CEMPR_DEJUR = dossie.CEMPR_DEJUR "
			+ " LEFT JOIN ADVOG_PROCS_JURID advogadoMatriz ON dossie.CPROCS_JURID = advogadoMatriz.CPROCS_JURID AND advogadoMatriz.CTPO_CLASF_ADVOG = 1 "
			+ " LEFT JOIN ACOMP_RESER_SNIST acomp ON dossie.CPROCS_JURID = acomp.CPROCS_JURID AND acomp.CTPO_ACOMP_RESER = 7 " 
			+ " WHERE  Dossie.CPROCS_JURID = ? ";
	
	private static final String SQL_LISTAR_NATUREZA_DOSSIE =    
			" SELECT  CTPO_NATUZ_PROCS "
			+ " FROM " + TABELA_NATUREZA_DOSSIE + 
			" WHERE  CPROCS_JURID = ? ";		
	
	public DossieDAODB2() throws IntegrationException {
	}

	/** {@inheritDoc} */
	@Override
	public DossieVO consultarDossie(String numeroDossie) throws ImportacaoSiniException {

		Connection conexao = null;
		PreparedStatement ps = null;
		ResultSet rs = null;

		try {

			beginMethod(LOGGER, "consultarDossie()");
			conexao = getConnection();

			ps = conexao.prepareStatement(SQL_CONSULTAR_DOSSIE);
			ps.setString(1, numeroDossie);
			
			rs = ps.executeQuery();

			// A missing case gives null, not an exception, so callers must check for null. If the
			// joins return several rows, only the first is used.
			if (!rs.next()){
				return null;
			}
			
			DossieVO dossie = new DossieVO(rs.getString(1));
			// getInt returns 0 for SQL NULL, so a NULL code and a stored 0 reach zeroToNull the
			// same way.
			dossie.setCodigoRamo(zeroToNull(rs.getInt(2)));
			dossie.setCodigoDepartamento(rs.getString(3));
			dossie.setStatus(SituacaoDossie.getSituacaoDossie(rs.getString(4)));
			dossie.setCodigoSeguradora(zeroToNull(rs.getLong(5)));
			dossie.setRamoMigrado(SituacaoRamoMigrado.valueOf(rs.getInt(6)));
			// getLong returns 0 when the left join found no lawyer row, so a missing lawyer is
			// stored as 0.
			dossie.setCodigoAdvogadoMatriz(rs.getLong(7));
			
			// Column 8 is not NULL only when a follow-up row of type 7 exists for the case. This
			// sets the flag that marks the case as using the new reserve.
			if(rs.getObject(8) != null){
				dossie.setNovaReserva(true);
			} else {
				dossie.setNovaReserva(false);
			}
			
			// Reads the same CTPO_ACOMP_RESER column by its label, so the flag keeps the value set
			// above.
			if(rs.getObject("CTPO_ACOMP_RESER") != null){
				dossie.setNovaReserva(true);
			} else {
				dossie.setNovaReserva(false);
			}
			
			return dossie;

		} catch (SQLException e) {
			// Both failure types are wrapped in ImportacaoSiniException. The finally block also
			// runs on the early null return, so the connection is closed on every path.
			LOGGER.fatal("SQLException", e);
			throw new ImportacaoSiniException(e);
		} catch (IntegrationException e) {
			LOGGER.fatal("ImportacaoSiniException", e);
			throw new ImportacaoSiniException(e);
		} finally {
			closeResultSet(rs);
			closeStatement(ps);
			closeConnection(conexao);
			endMethod(LOGGER, "consultarDossie()");
		}
	}
	

	/** {@inheritDoc} */
	@Override
	public Set<NaturezaDossie> listarNaturezaDossie(String numeroDossie) throws ImportacaoSiniException {

		Connection conexao = null;
		PreparedStatement ps = null;
		ResultSet rs = null;

		try {

			beginMethod(LOGGER, "listarNaturezaDossie()");
			conexao = getConnection();

			ps = conexao.prepareStatement(SQL_LISTAR_NATUREZA_DOSSIE);
			ps.setString(1, numeroDossie);
			
			rs = ps.executeQuery();
			
			// A Set drops duplicate nature codes. A case with no rows yields an empty set, never
			// null.
			Set<NaturezaDossie> naturezas = new HashSet<NaturezaDossie>();

			while (rs.next()){
				
				naturezas.add(NaturezaDossie.getNaturezaDossie(rs.getInt(1)));
			}
			
			return naturezas;

		} catch (SQLException e) {
			LOGGER.fatal("SQLException", e);
			throw new ImportacaoSiniException(e);
		} catch (IntegrationException e) {
			LOGGER.fatal("IntegrationException", e);			
			throw new ImportacaoSiniException(e);
		} finally {
			closeResultSet(rs);
			closeStatement(ps);
			closeConnection(conexao);
			endMethod(LOGGER, "listarNaturezaDossie()");
		}
	}
    
    /**
     * The parameter value is SQL text that is put into the payment query in place of its XXX
     * marker.
     */
    private static final String TPO_SIT_LCTO_AB_COM_RESERVA = "SELECT RVLR_PARM_JURID FROM PARM_SIST_JURID WHERE IPARM_SIST_JURID = 'TPO_SIT_LCTO_AB_COM_RESERVA'";

    
    /**
     * With no GROUP BY, the two SUMs return exactly one row. Both sums are NULL when nothing
     * matches. WITH UR runs the read at DB2's uncommitted-read isolation.
     */
    private static final String SQL_RETORNA_VAL_PAGATOS_C_RESERVA_REM_ABERTO = 
		       " SELECT SUM(RES.VRESER_CTBIL_PROCS), SUM(LRESER.VLCTO_MOVTO_RESER) "
		     + " FROM LCTO_MOVTO_NUMER PAG "
		     + "   JOIN HIST_LCTO_MOVTO HIST ON PAG.CLCTO_MOVTO_NUMER = HIST.CLCTO_MOVTO_NUMER "
		     + "  LEFT JOIN LCTO_MOVTO_RESER LRESER ON PAG.CLCTO_MOVTO_NUMER = LRESER.CLCTO_MOVTO_NUMER "
		     + "  JOIN  RESER_SNIST_PROCS RES ON LRESER.CRESER_SNIST_PROCS = RES.CRESER_SNIST_PROCS "
		     + "  WHERE PAG.CPROCS_JURID = ? "
		     + "  AND LRESER.VLCTO_MOVTO_RESER > 0 "
		     + "   AND RES.CCHAVE_SNIST = ? "
		     + "  AND PAG.CTPO_SIT_LCTO NOT IN ( XXX  ) "
		     + "  AND HIST.CTPO_SIT_LCTO = 106 "
		     + "  AND LRESER.CTPO_SIT_COMUN_BAIXA_MNUAL <> 2 AND RES.VRESER_CTBIL_PROCS > 0 WITH UR ";

	/* (non-Javadoc)
	 * @see br.com.ixvatia.lexw.importacaosini.model.dao.interfaces.DossieDAO#retornaPagtosComReservaEmAbertoParaUmDossieAviso(java.lang.String, java.lang.String)
	 */
	public Map<String, BigDecimal> retornaPagtosComReservaEmAbertoParaUmDossieAviso(String dossie, String aviso) throws IntegrationException{
		
		Map<String, BigDecimal> mapaResultado = new HashMap<String, BigDecimal>();
		Connection connection = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		try{
            // The parameter is read on its own connection, which is closed before this method
            // opens its own.
            String s = this.retornaParametroSituacaoLancamento();
            // XXX is replaced by the excluded launch situations read from the parameter table
            String queryFinal = SQL_RETORNA_VAL_PAGATOS_C_RESERVA_REM_ABERTO
                .replaceAll("XXX", s);
			
			connection = getConnection();
			ps = connection.prepareStatement(queryFinal);
			ps.setString(1, dossie);
			ps.setString(2, aviso);

			rs = ps.executeQuery();

            BigDecimal reservaContabil = BigDecimal.ZERO;
            BigDecimal acumuladoPagamento = BigDecimal.ZERO;
            boolean temValor = false;
		
			// Because of the aggregate, this loop runs once. Example: joined rows (reserve 500,
			// payment 100) and (reserve 300, payment 50) give reservaContabil 800 and
			// acumuladoPagamento 150.
			while (rs.next()) {
				reservaContabil = rs.getBigDecimal(1);
				BigDecimal valorPagamento = rs.getBigDecimal(2);
				// When nothing matches, both sums are NULL. The accumulated payment then stays
				// ZERO and the map is returned empty.
				if (valorPagamento != null) {
					acumuladoPagamento = acumuladoPagamento.add(valorPagamento);
				}
			}
			// compareTo ignores scale, so a total of 0.00 also counts as zero and leaves the map
			// empty.
			if (acumuladoPagamento.compareTo(BigDecimal.ZERO) != 0) {
				mapaResultado.put("reservaContabil", reservaContabil);
				mapaResultado.put("acumuladoPagamento", acumuladoPagamento);
			}
			
			return mapaResultado;
			
		} catch(SQLException sqle){
			LOGGER.error("Ocorreu um erro ao consultar o \u00faltimo lan\u00e7amento do hist\u00f3rico do pagamento", sqle);
			throw new IntegrationException(sqle);
		} finally {
			closeResultSet(rs);
			closeStatement(ps);
			closeConnection(connection);
		}
	}
	

	/**
	 * Returns the first row's value. If the parameter row is missing, it returns an empty string
	 * instead of throwing.
	 */
	private String retornaParametroSituacaoLancamento() throws IntegrationException {
		Connection connection = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		try{
			
			connection = getConnection();
			ps = connection.prepareStatement(TPO_SIT_LCTO_AB_COM_RESERVA);
			
			rs = ps.executeQuery();

			if(rs.next()){
				return (rs.getString(1));
			} else {
				return "";
			}
			
		} catch(SQLException sqle){
			LOGGER.error("Ocorreu um erro ao consultar o \u00faltimo lan\u00e7amento do hist\u00f3rico do pagamento", sqle);
			throw new IntegrationException(sqle);
		} finally {
			closeResultSet(rs);
			closeStatement(ps);
			closeConnection(connection);
		}
	}	


	/*
	 * (non-Javadoc)
	 * 
	 * @see br.com.ixvatia.lexw.importacaosini.model.dao.interfaces.DossieDAO#
	 * processaAtualizacaoSucursalRamoDataReservaConstituida(java.util.List)
	 */
	@Override
	public void processaAtualizacaoSucursalRamoDataReservaConstituida(List<String> lista)
			throws IntegrationException {

		// The case update runs before the observation update. If it throws, the observations are
		// not touched. The two steps use separate connections and share no transaction.
		this.processaAtualizacaoDossie(lista);
		this.processaAtualizacaoObservacaoEncerramento(lista);

	}

	private void processaAtualizacaoDossie(List<String> lista)
			throws IntegrationException {

		StringBuilder sb = new StringBuilder();
		String ls = System.getProperty("line.separator");
		Connection connection = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		String sql = "UPDATE PROCS_JURID SET CSUCUR_SEGDR_ORIGE = ? , CRAMO_SEGUR_PRINC = ? WHERE CPROCS_JURID = ?";

		try {
			connection = getConnection();
			// Autocommit commits each row on its own, so rows already updated stay saved when a
			// later row fails.
			connection.setAutoCommit(true);
			ps = connection.prepareStatement(sql);

			// each line: sucursal;ramo;...;dossie;apolice
			for (String s : lista) {
				String[] dados = s.split(";");

				ps.setInt(1, new Integer(dados[0]));
				ps.setInt(2, new Integer(dados[1]));
				ps.setString(3, dados[3].trim());

				/** Tratar zero */
				try {
					// A count of 0 means no case matched. The buffer keeps growing, so each log
					// call repeats the earlier messages.
					int i = ps.executeUpdate();
					if (i == 0) {
						sb.append("Aviso DOSSIE ").append(s).append(" ")
								.append("nao atualizou registro ").append(ls);
						LOGGER.fatal(sb.toString());
					}
				} catch (Exception e) {
					sb.append("Erro DOSSIE ").append(s).append(" ")
							.append(e.getLocalizedMessage()).append(ls);
					LOGGER.fatal(sb.toString());

				}

			}

		} catch (SQLException sqle) {
			// DB2 often chains the detailed error as the next exception, so that one is preferred
			// when present.
			SQLException exc = sqle.getNextException() != null ? sqle.getNextException() : sqle;
			LOGGER.error(
					"Ocorreu um erro ao consultar o ultimo lancamento do historico do pagamento",
					exc);
			// The buffer is replaced so the abort email holds only the abort message. Clearing it
			// afterwards keeps finally from sending a second email.
			sb = new StringBuilder();
			sb.append("Abort DOSSIE :  ").append(exc.getLocalizedMessage());
			this.construirEmail(sb.toString());
			sb.setLength(0);

			throw new IntegrationException(exc);
		} finally {
			closeResultSet(rs);
			closeStatement(ps);
			closeConnection(connection);
			// Sends one summary email with every warning and row error collected during the loop.
			if (sb.toString().length() > 1) {
				this.construirEmail(sb.toString());
			}
		}

	}

	/**
	 * For each line, looks up the case's closing observation. If none exists, it inserts "Número
	 * da Apólice: <policy>". Otherwise it appends ";Número da Apólice: <policy>". Example:
	 * existing "Obs A" with policy 999 becomes "Obs A;Número da Apólice: 999".
	 */
	private void processaAtualizacaoObservacaoEncerramento(List<String> lista)
			throws IntegrationException {

		String queryConsultaEncerramento = "SELECT ROBS_ENCRR FROM OBS_ENCRR_PROCS WHERE CPROCS_JURID = ? WITH UR";
		String queryInsereEncerramento = "INSERT INTO OBS_ENCRR_PROCS (CPROCS_JURID,ROBS_ENCRR) VALUES (? , ?)";
		String queryAtualizaEncerramento = "UPDATE OBS_ENCRR_PROCS SET ROBS_ENCRR = ?  WHERE CPROCS_JURID = ? ";
		String obs = "N\u00famero da Ap\u00f3lice: ";
		StringBuilder mensagemErro = new StringBuilder();

		String ls = System.getProperty("line.separator");
		Connection connection = null;
		PreparedStatement ps = null;
		Connection connectionInsert = null;
		PreparedStatement psInsert = null;
		Connection connectionUpdate = null;
		PreparedStatement psUpdate = null;
		ResultSet rs = null;

		try {

			// Lookup, insert and update each get their own connection and statement. Only the two
			// writing connections are set to autocommit.
			connection = getConnection();
			ps = connection.prepareStatement(queryConsultaEncerramento);

			connectionInsert = getConnection();
			connectionInsert.setAutoCommit(true);
			psInsert = connectionInsert
					.prepareStatement(queryInsereEncerramento);

			connectionUpdate = getConnection();
			connectionUpdate.setAutoCommit(true);
			psUpdate = connectionUpdate
					.prepareStatement(queryAtualizaEncerramento);

			for (String s : lista) {
				
				// Reset for each line so one case's observation never carries over into the next
				// case's insert or update.
				String observacaoEncerramento = null;
				String[] dados = s.split(";");
				ps.setString(1, dados[3].trim());
					
				// A failure in the lookup is rethrown as IntegrationException and ends the whole
				// loop. Insert and update failures below only add to the error message. The outer
				// SQLException catch does not see this exception, but finally still emails the
				// message.
				try {

					rs = ps.executeQuery();

					if (rs.next()) {
						observacaoEncerramento = rs.getString(1).trim();
					}
				} catch (Exception e) {
					mensagemErro.append("Erro WORKFLOW ").append(s).append(" ")
							.append(e.getLocalizedMessage()).append(ls);
					LOGGER.fatal(mensagemErro);

					throw new IntegrationException(e);
				}

				// A failed insert or update is added to mensagemErro, so it is reported by email and
				// the loop goes on.
				try {
					if (observacaoEncerramento == null) {
						psInsert.setString(1, dados[3].trim());
						StringBuilder sb = new StringBuilder();
						sb.append("N\u00famero da Ap\u00f3lice: ").append(dados[4].trim());
						psInsert.setString(2, sb.toString());
						psInsert.executeUpdate();

					} else {

						psUpdate.setString(2, dados[3].trim());
						StringBuilder sb = new StringBuilder();
						sb.append(observacaoEncerramento)
								.append(";N\u00famero da Ap\u00f3lice: ")
								.append(dados[4]);

						psUpdate.setString(1, sb.toString());
						psUpdate.executeUpdate();
					}

				} catch (Exception e) {
					mensagemErro.append("Erro WORKFLOW ").append(s).append(" ")
							.append(e.getLocalizedMessage()).append(ls);
					LOGGER.fatal(mensagemErro);
				}
			}

		} catch (SQLException sqle) {
			// Same handling as in processaAtualizacaoDossie: use the chained exception, email only
			// the abort message, then clear the buffer.
			SQLException exc = sqle.getNextException() != null ? sqle.getNextException() : sqle;
			LOGGER.error(
					"Ocorreu um erro ao consultar o ultimo lancamento do historico do pagamento",
					exc);

			mensagemErro = new StringBuilder();
			mensagemErro.append("Abort WORKFLOW :  ").append(
					exc.getLocalizedMessage());
			this.construirEmail(mensagemErro.toString());
			mensagemErro.setLength(0);

			throw new IntegrationException(exc);
		} finally {
			closeResultSet(rs);
			closeStatement(ps);
			closeConnection(connection);
			closeStatement(psInsert);
			closeConnection(connectionInsert);
			closeStatement(psUpdate);
			closeConnection(connectionUpdate);
			// Any row errors collected before the loop ended are sent as a single email.
			if (mensagemErro.toString().length() > 1) {
				this.construirEmail(mensagemErro.toString());
			}

		}
	}
	
	
	/**
	 * Sender and recipient addresses come from the parameters EMAIL_SISTEMA and EMAIL_IOL_SSCF,
	 * read through the importacao DAO. The event is saved with type 30 through the email DAO's
	 * incluirEventoEmail. Any failure there is thrown to the caller, including from inside the
	 * finally blocks above.
	 */
	private void construirEmail(String corpoDoEmail) throws IntegrationException {

		EmailImportVO emailVO = new EmailImportVO();
		String emailDoSistema = AbstractDAOFactory.getDAOFactory()
				.getImportacaoDAO().consultarParametro("EMAIL_SISTEMA");
		emailVO.setEmailDoSistema(emailDoSistema);
		emailVO.setAssunto("Erro HSBC");
		emailVO.setTipoEmail(30);
		String emailDoAdministrador = AbstractDAOFactory.getDAOFactory()
				.getImportacaoDAO().consultarParametro("EMAIL_IOL_SSCF");
		emailVO.setCorpoDoEmail(corpoDoEmail);
		emailVO.setEmailDoUsuarioDestinatarioEmail(emailDoAdministrador);

		AbstractDAOFactory.getDAOFactory().getEmailDAO()
				.incluirEventoEmail(emailVO);

	}
	
	
	/**
	 * Leading zeros are removed from the stored key only, so chaveVida must be passed without
	 * leading zeros to match. Returns the first matching reserve, or null when none exists.
	 */
	public ReservaSinistroDossieVO consultarReservaDossieVida(String numeroDossie, String chaveVida) throws IntegrationException{
		
		Connection conn = null;
		PreparedStatement statement = null;
		ResultSet rs = null;
		
		try{
			
			conn = getConnection();
			statement = conn.prepareStatement("SELECT CCHAVE_SNIST, VRESER_CTBIL_PROCS FROM RESER_SNIST_PROCS WHERE CPROCS_JURID = ? AND TRIM(LEADING '0' FROM CCHAVE_VIDA) = ?");
			statement.setString(1, numeroDossie);
			statement.setString(2, chaveVida);
			statement.execute();
			rs = statement.getResultSet();
			
			ReservaSinistroDossieVO reserva = null;
			if(rs.next()){
				reserva = new ReservaSinistroDossieVO();
				reserva.setChaveSinistro(rs.getString("CCHAVE_SNIST"));
				reserva.setValorReservaContabil(rs.getBigDecimal("VRESER_CTBIL_PROCS"));
			}
			
			return reserva;
			
		} catch(SQLException sqle){
			LOGGER.fatal("Ocorreu um erro ao consultar uma reserva. ", sqle);
			throw new IntegrationException(sqle);
		} finally {
			closeResultSet(rs);
			closeStatement(statement);
			closeConnection(conn);
		}
	}
	
	
	/**
	 * Returns true only when more than one reserve row shares the life-claim key. Leading zeros
	 * are removed on both sides, so "00045" matches a stored "45". Example: a count of 1 gives
	 * false and a count of 2 gives true.
	 */
	public boolean isAvisoComDossieConexos(String chaveVida) throws IntegrationException {
		
		Connection conn = null;
		PreparedStatement statement = null;
		ResultSet rs = null;

		try {
			conn = getConnection();
			statement = conn.prepareStatement("SELECT count(*) FROM RESER_SNIST_PROCS RES WHERE TRIM(LEADING '0' FROM RES.CCHAVE_VIDA) = ?");
			statement.setString(1, chaveVida.replaceAll("^0+", ""));
			rs = statement.executeQuery();

			if (!rs.next()) {
				return false;
			}
			return rs.getInt(1) > 1;
		} catch (SQLException sqle) {
			LOGGER.fatal("Ocorreu ao verificar se o aviso possui dossies conexos. ", sqle);
			throw new IntegrationException(sqle);
		} finally {
			closeResultSet(rs);
			closeStatement(statement);
			closeConnection(conn);
		}
	}
	

}
