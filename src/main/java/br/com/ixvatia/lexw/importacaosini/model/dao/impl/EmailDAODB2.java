/*
 * Records outgoing email events in relational tables through JDBC, and looks up email type codes
 * by their description. incluirEventoEmail inserts the event row and reads its database-generated
 * key into the EmailImportVO. It then calls incluirMensagemEmail and incluirDestinatarios, which
 * insert the message body and the recipient using that key. The VO carries state between these
 * steps: the event key and the description key must be set before the later inserts read them, so
 * the call order is fixed. Each method opens its own connection through getConnection and closes
 * it in a finally block, and SQL failures are logged and rethrown as IntegrationException.
 */
package br.com.ixvatia.lexw.importacaosini.model.dao.impl;

import br.com.ixvatia.bsad.exception.IntegrationException;
import br.com.ixvatia.lexw.importacaosini.model.dao.AbstractDAO;
import br.com.ixvatia.lexw.importacaosini.model.dao.interfaces.EmailDAO;
import br.com.ixvatia.lexw.importacaosini.model.vo.util_ajuste_integracao.EmailImportVO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;

public class EmailDAODB2 extends AbstractDAO implements EmailDAO {

	private final static Logger LOGGER = Logger.getLogger(EmailDAODB2.class);

	/**
	 * Matches on the type's description column and returns its numeric code;
	 * consultaCodigoTipoEmail runs it.
	 */
	private static final String SQL_CONSULTA_TIPO_EMAIL = "SELECT CTPO_EMAIL_JURID FROM TPO_EMAIL_JURID "
			+ "WHERE ITPO_EMAIL_JURID = ?";
	private static final String TABELA_DESCRICAO_EMAIL = "DESCR_EVNTO_JURID";
	private static final String TABELA_EVENTO_EMAIL = "EVNTO_EMAIL_JURID";
	/**
	 * Recipient insert; its first two parameters are the description key and the event key, both
	 * set earlier on the VO.
	 */
	private static final String INSERE_USUARIO = "INSERT INTO DSTNA_EMAIL_JURID(CSEQ_DSTNA_JURID,CSEQ_EVNTO_MSGEM,CUSUAR_DSTNA_EMAIL,REMAIL_DSTNA) VALUES(?,?,?,?)";
	private static final String TABELA_TIPO_EMAIL = "TPO_EMAIL_JURID";
	private static final String SQL_INCLUIR_DESCRICAO_EMAIL = " INSERT INTO " + TABELA_DESCRICAO_EMAIL + " ( "
			+ "CSEQ_EVNTO_JURID, " + "CSEQ_EVNTO_MSGEM, " + "RMSGEM_EVNTO_EMAIL " + ") " 
			+ " VALUES " + " (?, ?, ? ) ";

	private static final String SQL_CONSULTAR_EVENTO_EMAIL = "SELECT "
			+ " EMAIL.CSEQ_EVNTO_MSGEM, EMAIL.DCAD_EVNTO_MSGEM, EMAIL.CPROCS_JURID, EMAIL.CUSUAR_REMET_EMAIL, "
			+ "EMAIL.RMSGEM_ERRO_EMAIL, EMAIL.REMAIL_REMET, TPO_EMAIL.CTPO_EMAIL_JURID, TPO_EMAIL.ITPO_EMAIL_JURID "
			+ "FROM " + TABELA_EVENTO_EMAIL + " EMAIL "
			+ "INNER JOIN " + TABELA_TIPO_EMAIL + " TPO_EMAIL ON TPO_EMAIL.CTPO_EMAIL_JURID = EMAIL.CTPO_EMAIL_JURID "
			+ "WHERE CSEQ_EVNTO_MSGEM = ?";

	private static final String SQL_LISTAR_EMAILS =
	        " SELECT IPSSOA_DEJUR, REMAIL FROM PSSOA_DEJUR ";

		private static final String SQL_CONSULTAR_EMAIL_PESSOA =
				" SELECT IPSSOA_DEJUR, REMAIL FROM PSSOA_DEJUR WHERE CPSSOA_DEJUR = ?";

		private static final String SQL_CONSULTAR_EMAIL_RETIDOS =
		        "SELECT "
		        + " EMAIL.CSEQ_EVNTO_MSGEM as codigo, "
		        + "EMAIL.DCAD_EVNTO_MSGEM as data, "
		        + "EMAIL.CPROCS_JURID as num_dossie, "
		        + "EMAIL.CUSUAR_REMET_EMAIL as usuarRemet, "
		        + "EMAIL.RMSGEM_ERRO_EMAIL as msg_erro, "
		        + "EMAIL.REMAIL_REMET as remetente, "
		        + "TPO_EMAIL.CTPO_EMAIL_JURID as tipoEmail, "
		        + "TPO_EMAIL.ITPO_EMAIL_JURID as assunto "
		        + "FROM "
		        + TABELA_EVENTO_EMAIL + " EMAIL "
		        + "INNER JOIN "
		        + TABELA_TIPO_EMAIL + " TPO_EMAIL ON TPO_EMAIL.CTPO_EMAIL_JURID = EMAIL.CTPO_EMAIL_JURID "
		        + " WHERE EMAIL.RMSGEM_ERRO_EMAIL IS NOT NULL ";

	public EmailDAODB2() throws IntegrationException {
	}

	public Integer consultaCodigoTipoEmail(String tipoEmail)
			throws IntegrationException {

		Connection conexao = null;
		PreparedStatement ps = null;
		ResultSet rs = null;

		try {
			conexao = getConnection();

			ps = conexao.prepareStatement(SQL_CONSULTA_TIPO_EMAIL);
			ps.setString(1, tipoEmail);

			rs = ps.executeQuery();

			// Only the first matching row is read; a description with no row in the type table
			// yields null rather than an exception.
			if (rs.next()) {
				return rs.getInt(1);
			}

			return null;
		} catch (SQLException e) {
			LOGGER.fatal("SQLException", e);
			throw new IntegrationException(e);
		} finally {
			// Resources are released in reverse order of opening, and the finally block runs on
			// both the return path and the exception path.
			closeResultSet(rs);
			closeStatement(ps);
			closeConnection(conexao);
		}

	}
	
	@Override
	public void incluirEventoEmail(EmailImportVO email)
			throws IntegrationException {
		Connection conexao = null;
		PreparedStatement pst = null;
		ResultSet rs = null;

		// DML
		String sql = "INSERT INTO EVNTO_EMAIL_JURID "
				+ "(DCAD_EVNTO_MSGEM, CTPO_EMAIL_JURID, CUSUAR_REMET_EMAIL, "
				+ "REMAIL_REMET, RASSNT_EMAIL) VALUES " + "(current_timestamp, "
				+ "?, " + "?, " + "?, " + "?)";

		try {
			conexao = getConnection();

			// Obtem a chave artificial do email e seta em email
			pst = conexao.prepareStatement(sql, java.sql.Statement.RETURN_GENERATED_KEYS);
			pst.setInt(1, email.getTipoEmail());
			// A sender code of 0 means no sender, so the column is written as SQL NULL typed
			// SMALLINT; a code of 42 is stored as 42.
			if (email.getCodigoUsuarioRemetente() != 0)
				pst.setInt(2, email.getCodigoUsuarioRemetente());
			else
				pst.setNull(2, java.sql.Types.SMALLINT);
			pst.setString(3, email.getEmailDoSistema());
			pst.setString(4, email.getAssunto());
			pst.executeUpdate();

			// The first column of the first generated-key row is the new event key; storing it on
			// the VO lets the two following inserts link their rows to this event.
			rs = pst.getGeneratedKeys();
			rs.next();
			email.setChaveArtificialEventoEmailJurid(rs.getLong(1));

			// inclui mensagem, tabela DESCR_EVNTO_JURID
			incluirMensagemEmail(email);

			// inclui os destinatários da mensagem
			// tabela DSTNA_EMAIL_JURID
			incluirDestinatarios(email);

		} catch (SQLException sqle) {
			LOGGER.fatal(sqle.getMessage(), sqle);
			throw new IntegrationException(sqle);
		} finally {
			// Fecha conexao e statements
			closeResultSet(rs);
			closeStatement(pst);
			closeConnection(conexao);
		}
	}
	
	private void incluirMensagemEmail(EmailImportVO email)
			throws SQLException, IntegrationException {
		Connection conn = null;
		PreparedStatement ps = null;
		try {
			conn = getConnection();
			ps = conn.prepareStatement(SQL_INCLUIR_DESCRICAO_EMAIL);
			// The description key is set to 1 on the VO before the insert, and
			// incluirDestinatarios reads it back as its first parameter, so this method must run
			// first.
			email.setChaveArtificialDescricaoEventoEmail(1L);
			ps.setLong(1, email.getChaveArtificialDescricaoEventoEmail());
			ps.setLong(2, email.getChaveArtificialEventoEmailJurid());
			ps.setString(3, email.getCorpoDoEmail());
			ps.executeUpdate();
		} catch (SQLException sqle) {
			LOGGER.fatal(sqle.getMessage(), sqle);
			// The SQLException is replaced by an IntegrationException holding only its message
			// text, so such failures pass through the caller's SQLException handler untouched.
			throw new IntegrationException(sqle.getMessage());
		} finally {
			// Fecha conexao e statements
			closeStatement(ps);
			closeConnection(conn);
		}
	}
	
	private void incluirDestinatarios(EmailImportVO email)
			throws SQLException, IntegrationException {
		PreparedStatement ps = null;
		Connection conn = null;
		try {
			conn = getConnection();
			ps = conn.prepareStatement(INSERE_USUARIO);
			ps.setLong(1, email.getChaveArtificialDescricaoEventoEmail());
			ps.setLong(2, email.getChaveArtificialEventoEmailJurid());
			// One recipient row is written per call, taken from the VO's single destination user
			// code and address.
			ps.setInt(3, email.getCodigoUsuarioDestinatarioEmail());
			ps.setString(4, email.getEmailDoUsuarioDestinatarioEmail());
			ps.executeUpdate();
		} catch (SQLException sqle) {
			LOGGER.fatal(sqle.getMessage(), sqle);
			throw new IntegrationException(sqle.getMessage());
		} finally {
			// Fecha o statement e a connection
			closeStatement(ps);
			closeConnection(conn);
		}
	}

}
