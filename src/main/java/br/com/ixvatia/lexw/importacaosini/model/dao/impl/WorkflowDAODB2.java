/*
 * Reads claim-reserve and workflow-tracking data from DB2 through JDBC and maps it into value
 * objects. Each public method opens its own connection with the inherited getConnection, runs one
 * prepared query, and closes the result set, statement and connection in finally, whether it
 * returns or throws. The workflow lookups choose the tracking row with the highest
 * CACOMP_RESER_SNIST for a dossier number, some limited to tracking types 1 and 7. The claim
 * lookups share setSinistro, which depends on the column order of their SELECTs. SQL and
 * integration failures are logged at fatal level and rethrown wrapped.
 */
package br.com.ixvatia.lexw.importacaosini.model.dao.impl;

import br.com.ixvatia.bsad.exception.IntegrationException;
import br.com.ixvatia.lexw.gerenciaworkflow.model.enums.SituacaoWorkflow;
import br.com.ixvatia.lexw.importacaosini.model.dao.AbstractDAO;
import br.com.ixvatia.lexw.importacaosini.model.dao.interfaces.WorkflowDAO;
import br.com.ixvatia.lexw.importacaosini.model.exception.ImportacaoSiniException;
import br.com.ixvatia.lexw.importacaosini.model.util.LoggerUtil;
import br.com.ixvatia.lexw.importacaosini.model.vo.DetalheSiniVO;
import br.com.ixvatia.lexw.importacaosini.model.vo.SinistroVO;
import br.com.ixvatia.lexw.importacaosini.model.vo.WorkflowVO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.log4j.Logger;

/**
 * DAO de workflow na base DB2.
 */
public class WorkflowDAODB2 extends AbstractDAO implements WorkflowDAO {

	private static final Logger LOGGER = Logger.getLogger(WorkflowDAODB2.class);
	
	/**
	 * Fallback user code returned by consultarResponsavelAlteracao when the dossier has no
	 * tracking row or its latest situation is not one of the three awaiting states.
	 */
	private static final Long USUARIO_AREA_TECNICA = 665L;
	
	private static final String TABELA_SINISTRO = "RESER_SNIST_PROCS";
	
	private static final String TABELA_WORKFLOW = "ACOMP_RESER_SNIST";
	

	/**
	 * The LEFT JOIN keeps reserve rows that have no matching notice, and for those the chaveSini
	 * column is NULL. Columns 1 to 6 must keep this order because setSinistro reads them by
	 * position.
	 */
	private static final String SQL_LISTAR_SINISTRO = " SELECT  RESER.CRESER_SNIST_PROCS, "
			+ "RESER.CCHAVE_SNIST, RESER.CCHAVE_VIDA, RESER.VRESER_CTBIL_PROCS, RESER.VSOLTC_RESER, RESER.CTPO_OCOR_RESER, AVISO.CCHAVE_SNIST chaveSini  FROM RESER_SNIST_PROCS RESER  LEFT JOIN AVISO_SNIST AVISO ON AVISO.CSEQ_AVISO_SNIST = RESER.CSEQ_AVISO_SNIST  WHERE  CPROCS_JURID = ? ";
	
	private static final String SQL_CONSULTAR_ULTIMO_CODIGO_WORKFLOW = " SELECT  MAX( CACOMP_RESER_SNIST )  FROM ACOMP_RESER_SNIST "
			+ "WHERE  CPROCS_JURID = ? ";
	
	/**
	 * Highest tracking code for a dossier, counting only rows whose CTPO_ACOMP_RESER is 1 or 7.
	 */
	private static final String SQL_CONSULTAR_ULTIMO_CODIGO_WORKFLOW_RESERVA = 
					     " SELECT  MAX( CACOMP_RESER_SNIST )  " +
						 "FROM ACOMP_RESER_SNIST " +
						 "WHERE  CPROCS_JURID = ? " +
						 "AND CTPO_ACOMP_RESER IN (1, 7) ";
	
	/**
	 * The subquery finds the highest tracking code for the dossier, and the outer query returns
	 * the row carrying it. Both placeholders take the same dossier number.
	 */
	private static final String SQL_CONSULTAR_WORKFLOW = 
					     " SELECT  CACOMP_RESER_SNIST, CTPO_OCOR_RESER, CUSUAR_ULT_ATULZ  " +
					     "FROM ACOMP_RESER_SNIST " +
					     "WHERE  CPROCS_JURID = ? " +
					     "AND CACOMP_RESER_SNIST = " +
					     "(  SELECT  MAX( CACOMP_RESER_SNIST )  " +
					     "FROM ACOMP_RESER_SNIST " +
					     "WHERE  CPROCS_JURID = ?  ) ";
	
	/**
	 * The type filter appears in both the subquery and the outer query, so the maximum is taken
	 * among type 1 and 7 rows only. A newer row of another type therefore does not hide the latest
	 * reserve row.
	 */
	private static final String SQL_CONSULTAR_WORKFLOW_RESERVA = 
					     " SELECT  CACOMP_RESER_SNIST, CTPO_OCOR_RESER, CUSUAR_ULT_ATULZ  " +
					     "FROM ACOMP_RESER_SNIST " +
					     "WHERE  CTPO_ACOMP_RESER IN (1, 7) " +
					     "AND CPROCS_JURID = ? " +
					     "AND CACOMP_RESER_SNIST = " +
					     "(  SELECT  MAX( CACOMP_RESER_SNIST )  " +
					     "FROM ACOMP_RESER_SNIST " +
					     "WHERE  CPROCS_JURID = ? " +
					     "AND CTPO_ACOMP_RESER IN (1, 7)  ) ";
	
	/**
	 * Uses the same latest-row selection as SQL_CONSULTAR_WORKFLOW but returns only the situation
	 * (column 1) and the last updating user (column 2).
	 */
	private static final String SQL_CONSULTAR_RESPONSAVEL_ALTERACAO = " SELECT  CTPO_OCOR_RESER, CUSUAR_ULT_ATULZ  "
			+ "FROM ACOMP_RESER_SNIST WHERE  CPROCS_JURID = ? AND CACOMP_RESER_SNIST = (  SELECT  MAX( CACOMP_RESER_SNIST )  "
			+ "FROM ACOMP_RESER_SNIST WHERE  CPROCS_JURID = ?  ) ";
	
	/**
	 * Has no WHERE clause of its own; consultarValoresSinistro appends either WHERE_SINISTRO or
	 * WHERE_CHAVE_VIDA at run time.
	 */
	private static final String SQL_CONSULTAR_VALOR_RESERVA = " SELECT  VBRUTO_RESER_SNIST, VRSSRO_RESER_SNIST, VCSSRO_CIA_RESER,"
			+ " VCSSRO_CNGRE_RESER  FROM RESER_SNIST_PROCS";
	
	/**
	 * Used when the detail has no life key. It matches rows with CCHAVE_VIDA IS NULL, because
	 * binding a null to "= ?" would match no row in SQL.
	 */
	private static final String WHERE_SINISTRO = " WHERE  CPROCS_JURID = ? AND ( CCHAVE_SNIST = ? AND CCHAVE_VIDA IS NULL ) ";
	
	private static final String WHERE_CHAVE_VIDA = " WHERE  CPROCS_JURID = ? AND ( CCHAVE_SNIST = ? AND CCHAVE_VIDA = ? ) ";
	
	/**
	 * The WHERE clause tests an AVISO column, so reserve rows without a matching notice are
	 * excluded even though the join is LEFT. consultarSinistro appends the key condition after
	 * this.
	 */
	private static final String SQL_CONSULTAR_SINISTRO = 
			"SELECT RESER.CRESER_SNIST_PROCS, " +
			"RESER.CCHAVE_SNIST, " +
			"RESER.CCHAVE_VIDA, " +
			"RESER.VRESER_CTBIL_PROCS, " +
			"RESER.VSOLTC_RESER, " +
			"RESER.CTPO_OCOR_RESER, " +
			"AVISO.CCHAVE_SNIST chaveSini " +
			"FROM RESER_SNIST_PROCS RESER " +
			"LEFT JOIN AVISO_SNIST AVISO ON AVISO.CSEQ_AVISO_SNIST = RESER.CSEQ_AVISO_SNIST " +
			"WHERE AVISO.CDEPTO_JURID = ?";
	
	public WorkflowDAODB2() throws IntegrationException {
		super();
	}

	/**
	 * Returns CUSUAR_ULT_ATULZ of the dossier's latest tracking row when its situation awaits
	 * constitution, reevaluation or write-off of the reserve. In every other case, including when
	 * no row exists, it returns USUARIO_AREA_TECNICA.
	 */
	@Override
	public Long consultarResponsavelAlteracao(DetalheSiniVO detalheVO) throws ImportacaoSiniException {
		beginMethod(LoggerUtil.getLogger(), LoggerUtil.getMetodo());
		
		Connection conexao = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		try {
			
			conexao = getConnection();
			
			ps = conexao.prepareStatement(SQL_CONSULTAR_RESPONSAVEL_ALTERACAO);
			// The first placeholder belongs to the outer query and the second to the subquery, so
			// both receive the dossier number.
			ps.setString(1, detalheVO.getNumeroDossieAtual());
			ps.setString(2, detalheVO.getNumeroDossieAtual());
			
			rs = ps.executeQuery();
			
			if ( rs.next() ) {
				final SituacaoWorkflow situacao = SituacaoWorkflow.valueOf(Integer.valueOf(rs.getInt(1)));
				switch (situacao) {
				case AGUARDANDO_CONSTITUICAO_RESERVA:
				case AGUARDANDO_REAVALIACAO_RESERVA:
				case AGUARDANDO_BAIXA_RESERVA:
					// getLong yields 0 for a NULL user column, so such a row returns 0, not the
					// fallback.
					return rs.getLong(2);
				default:
					break;
				}
			}
			
			return USUARIO_AREA_TECNICA;
			
		} 
		catch (SQLException e) {
			LOGGER.fatal("consultarResponsavelAlteracao", e);
			throw new ImportacaoSiniException(e);
		}
		catch (IntegrationException e) {
			LOGGER.fatal("consultarResponsavelAlteracao", e);
			throw new ImportacaoSiniException(e);
		}
		finally {
			closeResultSet(rs);
			closeStatement(ps);
			closeConnection(conexao);
			endMethod(LoggerUtil.getLogger(), LoggerUtil.getMetodo());
		}
	}

	/**
	 * Writes the four reserve amounts into detalheVO in place and reads only the first matching
	 * row. When nothing matches, the fields keep their previous values. Unlike the other methods,
	 * it rethrows failures as IntegrationException.
	 */
	@Override
	public void consultarValoresSinistro(DetalheSiniVO detalheVO) throws IntegrationException {
		beginMethod(LoggerUtil.getLogger(), LoggerUtil.getMetodo());
		Connection conexao = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		try {
			conexao = getConnection();
			StringBuilder sql = new StringBuilder(SQL_CONSULTAR_VALOR_RESERVA);
			if ( detalheVO.getChaveVida() == null ) {
				sql.append(WHERE_SINISTRO);
			}
			else {
				sql.append(WHERE_CHAVE_VIDA);
			}
			ps = conexao.prepareStatement(sql.toString());
			
			setParametroStatement(ps, 1, detalheVO.getNumeroDossieAtual());
			setParametroStatement(ps, 2, detalheVO.getChaveSinistro());
			// The third value is bound only when WHERE_CHAVE_VIDA was appended, which keeps the
			// bound values in step with the placeholders chosen above.
			if ( detalheVO.getChaveVida() != null ) {
				setParametroStatement(ps, 3, detalheVO.getChaveVida());
			}
			
			rs = ps.executeQuery();
			if ( rs.next() ) {
				detalheVO.setValorReserva(rs.getBigDecimal(1));
				detalheVO.setValorResseguro(rs.getBigDecimal(2));
				detalheVO.setValorCosseguroNossoGrupo(rs.getBigDecimal(3));
				detalheVO.setValorCosseguroExtraGrupo(rs.getBigDecimal(4));
			}
		} 
		catch (SQLException e) {
			LOGGER.fatal("consultarValoresSinistro", e);
			throw new IntegrationException(e);
		}
		finally {
			closeResultSet(rs);
			closeStatement(ps);
			closeConnection(conexao);
			endMethod(LoggerUtil.getLogger(), LoggerUtil.getMetodo());
		}
	}

	/**
	 * Returns the dossier's latest tracking row, or null when the dossier has none. The return
	 * inside try still runs the finally block before the value leaves the method.
	 */
	@Override
	public WorkflowVO consultarWorkflow(String numeroDossie) throws ImportacaoSiniException {
		beginMethod(LoggerUtil.getLogger(), LoggerUtil.getMetodo());
		Connection conexao = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			conexao = getConnection();
			ps = conexao.prepareStatement(SQL_CONSULTAR_WORKFLOW);
			ps.setString(1, numeroDossie);
			ps.setString(2, numeroDossie);
			
			rs = ps.executeQuery();
			
			if ( rs.next() ) {
				final WorkflowVO workflow = new WorkflowVO();
				workflow.setCodigo(rs.getLong(1));
				// SituacaoWorkflow.valueOf receives the boxed CTPO_OCOR_RESER code. A NULL column
				// reaches it as 0, because getInt returns 0 for NULL.
				workflow.setSituacao(SituacaoWorkflow.valueOf(Integer.valueOf(rs.getInt(2))));
				workflow.setCodigoResponsavelAlteracao(rs.getLong(3));
				return workflow;
			}
		} 
		catch (SQLException e) {
			LOGGER.fatal("consultarWorkflow", e);
			throw new ImportacaoSiniException(e);
		}
		catch (IntegrationException e) {
			LOGGER.fatal("consultarWorkflow", e);
			throw new ImportacaoSiniException(e);
		}
		finally {
			closeResultSet(rs);
			closeStatement(ps);
			closeConnection(conexao);
			endMethod(LoggerUtil.getLogger(), LoggerUtil.getMetodo());
		}
		return null;
		
	}

	/**
	 * Works like consultarWorkflow but considers only tracking types 1 and 7, through
	 * SQL_CONSULTAR_WORKFLOW_RESERVA.
	 */
	@Override
	public WorkflowVO consultarWorkflowReserva(String numeroDossie) throws ImportacaoSiniException {
		beginMethod(LoggerUtil.getLogger(), LoggerUtil.getMetodo());
		Connection conexao = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			conexao = getConnection();
			ps = conexao.prepareStatement(SQL_CONSULTAR_WORKFLOW_RESERVA);
			ps.setString(1, numeroDossie);
			ps.setString(2, numeroDossie);
			
			rs = ps.executeQuery();
			
			if ( rs.next() ) {
				final WorkflowVO workflow = new WorkflowVO();
				workflow.setCodigo(rs.getLong(1));
				workflow.setSituacao(SituacaoWorkflow.valueOf(Integer.valueOf(rs.getInt(2))));
				workflow.setCodigoResponsavelAlteracao(rs.getLong(3));
				return workflow;
			}
		} 
		catch (SQLException e) {
			LOGGER.fatal("consultarWorkflowReserva", e);
			throw new ImportacaoSiniException(e);
		}
		catch (IntegrationException e) {
			LOGGER.fatal("consultarWorkflow", e);
			throw new ImportacaoSiniException(e);
		}
		finally {
			closeResultSet(rs);
			closeStatement(ps);
			closeConnection(conexao);
			endMethod(LoggerUtil.getLogger(), LoggerUtil.getMetodo());
		}
		return null;
		
	}
	
	/**
	 * Returns a new ArrayList with one SinistroVO per reserve row of the dossier, in the order the
	 * database returns them. The list is empty, not null, when the dossier has no reserves.
	 */
	@Override
	public Collection<SinistroVO> listarSinistros(String numeroDossie) throws ImportacaoSiniException {
		
		beginMethod(LoggerUtil.getLogger(), LoggerUtil.getMetodo());
		
		Connection conexao = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		try {
			
			conexao = getConnection();
			ps = conexao.prepareStatement(SQL_LISTAR_SINISTRO);
			ps.setString(1, numeroDossie);
			
			rs = ps.executeQuery();
			
			final Collection<SinistroVO> sinistros = new ArrayList<SinistroVO>();
			
			while ( rs.next() ) {
				final SinistroVO sinistro = new SinistroVO();
				setSinistro(rs, sinistro);
				sinistros.add(sinistro);
			}
			
			return sinistros;
			
		}
		catch (SQLException e) {
			LOGGER.fatal("listarSinistros", e);
			throw new ImportacaoSiniException(e);
		} 
		catch (IntegrationException e) {
			LOGGER.fatal("listarSinistros", e);
			throw new ImportacaoSiniException(e);
		}
		finally {
			closeResultSet(rs);
			closeStatement(ps);
			closeConnection(conexao);
			endMethod(LoggerUtil.getLogger(), LoggerUtil.getMetodo());
		}
		
	}

	/**
	 * The claim key is compared with the reserve's own CCHAVE_SNIST only for department "VD". Any
	 * other value, null included, compares it with the notice's key.
	 */
	@Override
	public SinistroVO consultarSinistro(String chaveSinistro, String codigoDepartamento) throws ImportacaoSiniException {
		
		Connection conexao = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		try {
			conexao = getConnection();
			
			StringBuilder sql = new StringBuilder(SQL_CONSULTAR_SINISTRO);
			if("VD".equals(codigoDepartamento)){
				sql.append(" AND RESER.CCHAVE_SNIST = ?");
			}else{
				sql.append(" AND AVISO.CCHAVE_SNIST = ?");
			}
			
			ps = conexao.prepareStatement(sql.toString());
			// The department fills the placeholder in the base SQL and the key fills the appended
			// one. For example, a null department binds AVISO.CDEPTO_JURID = NULL, which no row
			// satisfies, so the method returns null.
			ps.setString(1, codigoDepartamento);
			ps.setString(2, chaveSinistro);
			
			rs = ps.executeQuery();
			// Null is returned when nothing matches. Only the first matching row is used.
			SinistroVO sinistro = null;
			
			if ( rs.next() ) {
				sinistro = new SinistroVO();
				setSinistro(rs, sinistro);
			}
			
			return sinistro;
		} 
		catch (SQLException e) {
			LOGGER.fatal("consultarSinistro", e);
			throw new ImportacaoSiniException(e);
		}
		catch (IntegrationException e) {
			LOGGER.fatal("consultarSinistro", e);
			throw new ImportacaoSiniException(e);
		}
		finally {
			closeResultSet(rs);
			closeStatement(ps);
			closeConnection(conexao);
		}
	}

	/**
	 * Preenche o sinistro com os dados da linha atual do ResultSet.
	 */
	private void setSinistro(ResultSet rs, final SinistroVO sinistro) throws SQLException {
		// Positions 1 to 6 follow the SELECT lists of SQL_LISTAR_SINISTRO and
		// SQL_CONSULTAR_SINISTRO, so reordering those columns breaks this mapping.
		sinistro.setCodigo(rs.getLong(1));
		sinistro.setChaveSinistro(rs.getString(2));
		sinistro.setChaveVida(rs.getString(3));
		sinistro.setValorReservaContabil(rs.getBigDecimal(4));
		sinistro.setValorReservaSolicitada(rs.getBigDecimal(5));
		// A NULL CTPO_OCOR_RESER becomes 0 here, because getLong returns 0 for NULL.
		sinistro.setSituacaoSinistro(rs.getLong(6));
		// Read by alias rather than position, so this value does not depend on column order. It is
		// null when the reserve has no matching notice.
		sinistro.setChaveSini(rs.getString("chaveSini"));
	}

}
