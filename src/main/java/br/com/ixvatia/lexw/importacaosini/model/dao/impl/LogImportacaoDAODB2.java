/*
 * Records an import run in four tables: a header row for each imported file, numbered error
 * messages for that file, one row for each imported item, and error messages for each item.
 * incluirLogArquivo inserts the header with both status flags at "N" and stores the generated key
 * in the file object. That key links the file's errors and its item rows, and each item's own
 * generated key links that item's errors and its later status update. Each single-record method
 * takes its own connection from the base class and closes it, with its statements and result sets,
 * in a finally block. Any SQLException is logged and rethrown as an IntegrationException.
 */
package br.com.ixvatia.lexw.importacaosini.model.dao.impl;

import br.com.ixvatia.bsad.exception.IntegrationException;
import br.com.ixvatia.lexw.importacaosini.model.dao.AbstractDAO;
import br.com.ixvatia.lexw.importacaosini.model.dao.interfaces.LogImportacaoDAO;
import br.com.ixvatia.lexw.importacaosini.model.vo.ArquivoSiniVO;
import br.com.ixvatia.lexw.importacaosini.model.vo.DetalheSiniVO;

import java.math.MathContext;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Collection;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class LogImportacaoDAODB2 extends AbstractDAO implements LogImportacaoDAO {

	private static final Logger LOGGER = Logger.getLogger(LogImportacaoDAODB2.class);
	
	/**
	 * Written as CUSUAR_SIST_JURID on every file header row, whatever file is being imported.
	 */
	private static final Long USUARIO_AREA_TECNICA = 665L;

	private static final String TABELA_LOG_ARQUIVO = "IMPOR_SNIST_PROCS";

	private static final String TABELA_LOG_ARQUIVO_ERRO = "ERRO_IMPOR_SNIST";

	private static final String TABELA_LOG_DETALHE = "ITEM_IMPOR_SNIST";

	private static final String TABELA_LOG_DETALHE_ERRO = "ERRO_IMPOR_ITEM";

	/**
	 * DRLIZC_IMPOR_ARQ comes from the database clock rather than a parameter, and CSEQ_IMPOR_SNIST
	 * is not in the column list.
	 */
	private static final String SQL_INCLUIR_LOG_ARQUIVO =
			" INSERT INTO " + TABELA_LOG_ARQUIVO +
			" ( IPROG_GERDR, CUSUAR_SIST_JURID, IARQ_IMPOR_LCTO, DMOVTO_IMPOR, CTPO_ARQ_IMPOR, CIND_SCESS_IMPOR, "+
			"CIND_FNAL_ARQ, DRLIZC_IMPOR_ARQ ) "+
			" VALUES "+
			" ( ?, ?, ?, ?, ?, ?, ?, current_timestamp ) ";

    private static final String SQL_INCLUIR_LOG_ARQUIVO_ERRO =
    		" INSERT INTO " + TABELA_LOG_ARQUIVO_ERRO +
    		" ( CSEQ_IMPOR_SNIST, CSEQ_ERRO_IMPOR, RMSGEM_ERRO_IMPOR ) "+
    		" VALUES "+
    		" ( ?,?,? ) ";

    /**
     * The maximum is taken over the whole table, not only the current file's rows, so error
     * numbers form one sequence shared by all files.
     */
    private static final String SQL_MAX_ID_LOG_ARQUIVO_ERRO = "SELECT MAX(CSEQ_ERRO_IMPOR) FROM "+TABELA_LOG_ARQUIVO_ERRO;

	private static final String SQL_INCLUIR_LOG_DETALHE =
			" INSERT INTO " + TABELA_LOG_DETALHE +
			" ( CSEQ_IMPOR_SNIST, CCHAVE_SNIST, VRESER_CTBIL_PROCS, CIND_REG_IMPOR, CTPO_OCOR_RESER, "+
			"CCHAVE_VIDA, CPROCS_JURID_ITEM ) "+
			" VALUES "+
			" ( ?, ?, ?, ?, ?, ?, ? ) ";

    private static final String SQL_INCLUIR_LOG_DETALHE_ERRO =
    		" INSERT INTO " + TABELA_LOG_DETALHE_ERRO +
    		" ( CSEQ_ITEM_SNIST, RERRO_ITEM_IMPOR ) "+
    		" VALUES "+
    		" ( ?, ? ) ";

    /**
     * The success flag is bound first and the finished flag second, while alterarLogArquivo takes
     * its arguments in the opposite order.
     */
    private static final String SQL_ALTERAR_LOG_ARQUIVO =
    		"UPDATE IMPOR_SNIST_PROCS SET CIND_SCESS_IMPOR = ?, CIND_FNAL_ARQ = ? WHERE CSEQ_IMPOR_SNIST = ?";

    private static final String SQL_ALTERAR_LOG_DETALHE =
    		"UPDATE ITEM_IMPOR_SNIST SET CIND_REG_IMPOR = ? WHERE CSEQ_ITEM_SNIST = ?";

	public LogImportacaoDAODB2() throws IntegrationException {
		super();
	}

	@Override
	public void incluirLogArquivo(ArquivoSiniVO arquivo) throws IntegrationException {
		Connection conexao = null;
		PreparedStatement ps = null;
		ResultSet rs = null;

		try{
			conexao = this.getConnection();

			ps = conexao.prepareStatement(SQL_INCLUIR_LOG_ARQUIVO, Statement.RETURN_GENERATED_KEYS);
			setParametroStatement(ps,1,arquivo.getProgramaGerador());
			setParametroStatement(ps, 2, USUARIO_AREA_TECNICA);
			setParametroStatement(ps, 3, arquivo.getNome());
			// A null movement date is stored as SQL NULL; otherwise its millisecond value is
			// turned into a java.sql.Date.
			if(arquivo.getDataMovimentacao() != null) {
				ps.setDate(4, new Date( arquivo.getDataMovimentacao().getTime() ));
			} else {
				ps.setNull(4, Types.DATE);
			}
			// The movement type must be non-null, because a NullPointerException here is not
			// caught by the SQLException handler.
			setParametroStatement(ps,5,arquivo.getTipoMovimento().getCodigo());
			// The success and finished flags both start as "N"; alterarLogArquivo changes them
			// when processing ends.
			setParametroStatement(ps,6,"N");
			setParametroStatement(ps,7,"N");

			ps.executeUpdate();

			// This generated key becomes the file's codigo, which is later passed as
			// CSEQ_IMPOR_SNIST; if no key is returned, codigo keeps its previous value.
			rs = ps.getGeneratedKeys();
			if(rs.next()) {
				arquivo.setCodigo(rs.getLong(1));
			}

		} catch(SQLException e) {
			LOGGER.fatal("incluirLogArquivo", e);
			throw new IntegrationException(e);
		} finally {
			closeStatement(ps);
			closeResultSet(rs);
			closeConnection(conexao);
		}

	}

	public void incluirLogArquivoErro(ArquivoSiniVO arquivo) throws IntegrationException {
		Connection conexao = null;
		PreparedStatement ps = null;
		PreparedStatement psAux = null;
		ResultSet rs = null;
		Short codigoErro = (short)1;

		try{
			conexao = this.getConnection();

			ps = conexao.prepareStatement(SQL_INCLUIR_LOG_ARQUIVO_ERRO);
			psAux = conexao.prepareStatement(SQL_MAX_ID_LOG_ARQUIVO_ERRO);

			// Each message is inserted on its own, using the file's codigo as the parent key, so
			// incluirLogArquivo must have run first.
			for(String erro : arquivo.getErros()) {

				// próximo sequencial de erro a partir do maior já gravado
				psAux.execute();
				rs = psAux.getResultSet();

				// For example, if the table's maximum is 41, this message gets 42. An empty table
				// yields SQL NULL, which getShort returns as 0, so numbering starts at 1.
				if(rs.next()) {
					codigoErro = rs.getShort(1);
					if(codigoErro != null && codigoErro != 0) {
						codigoErro = (short) (codigoErro + 1);
					} else {
						codigoErro = 1;
					}
				} else {
					codigoErro = 1;
				}

				setParametroStatement(ps,1,arquivo.getCodigo());
				setParametroStatement(ps,2,codigoErro);
				// Messages are cut to at most 999 characters, and shorter ones are kept whole.
				setParametroStatement(ps,3,erro.substring(0, Math.min(erro.length(), 999)));

				ps.executeUpdate();
			}

		} catch(SQLException e) {
			LOGGER.fatal("incluirLogArquivoErro", e);
			throw new IntegrationException(e);
		} finally {
			closeStatement(ps);
			closeStatement(psAux);
			closeResultSet(rs);
			closeConnection(conexao);
		}

	}

	@Override
	public void alterarLogArquivo(Long codigoLogArquivo, boolean terminouProcessamento,boolean processadoSucesso) throws IntegrationException{
		Connection conexao = null;
		PreparedStatement ps = null;

		try{
			conexao = this.getConnection();

			ps = conexao.prepareStatement(SQL_ALTERAR_LOG_ARQUIVO);

			// Each boolean becomes "S" when true and "N" when false, the same codes
			// incluirLogArquivo first wrote as "N".
			String strTerminouProcesso = "N";
			if(terminouProcessamento)
				strTerminouProcesso = "S";

			String strProcessadoSucesso = "N";
			if(processadoSucesso)
				strProcessadoSucesso = "S";

			setParametroStatement(ps,1,strProcessadoSucesso);
			setParametroStatement(ps, 2, strTerminouProcesso);
			setParametroStatement(ps, 3, codigoLogArquivo);

			ps.executeUpdate();

		} catch(SQLException e) {
			LOGGER.fatal("alterarLogArquivo", e);
			throw new IntegrationException(e);
		} finally {
			closeStatement(ps);
			closeConnection(conexao);
		}

	}


	@Override
	public void incluirLogDetalhe(Long codigoLogArquivo, Collection<DetalheSiniVO> detalhes) throws IntegrationException {
		// Each item is inserted through its own call in turn; the first exception stops the loop,
		// and the items after it are not attempted.
		for(DetalheSiniVO detalhe: detalhes){
			incluirLogDetalhe(codigoLogArquivo, detalhe);
		}

	}

	@Override
	public void incluirLogDetalhe(Long codigoLogArquivo, DetalheSiniVO detalhe) throws IntegrationException {
		Connection conexao = null;
		PreparedStatement ps = null;
		ResultSet rs = null;

		try{
			conexao = this.getConnection();

			ps = conexao.prepareStatement(SQL_INCLUIR_LOG_DETALHE, Statement.RETURN_GENERATED_KEYS);

			ps.setLong(1, codigoLogArquivo);
			ps.setString(2, detalhe.getChaveSinistro());
			// The reserve is stored as its absolute value rounded to DECIMAL64 (16 significant
			// digits), so -1500.75 is stored as 1500.75; a null reserve fails here.
			ps.setBigDecimal(3, detalhe.getValorReserva().abs(MathContext.DECIMAL64));

			// A null or blank indicator is stored as "N", and any other value is stored as given.
			String indRegImpor = "N";
			if(StringUtils.isNotBlank(detalhe.getIndicativoImp()))
				indRegImpor = detalhe.getIndicativoImp();

			ps.setString(4, indRegImpor);
			// CTPO_OCOR_RESER is always written as NULL by this insert.
			ps.setNull(5, Types.SMALLINT);
			ps.setString(6, detalhe.getChaveVida());
			ps.setString(7, detalhe.getNumeroDossieAtual());

			ps.executeUpdate();

			rs = ps.getGeneratedKeys();
			// The generated key becomes the item's codigo, which incluirLogDetalheErro and
			// atualizaLogDetalhe use to find this row.
			if(rs.next()) {
				detalhe.setCodigo(rs.getLong(1));
			}

		} catch(SQLException e) {
			LOGGER.fatal("incluirLogDetalhe", e);
			throw new IntegrationException(e);
		} finally {
			closeStatement(ps);
			closeResultSet(rs);
			closeConnection(conexao);
		}

	}

	@Override
	public void incluirLogDetalheErro(DetalheSiniVO detalhe) throws IntegrationException {
		Connection conexao = null;
		PreparedStatement ps = null;

		try{
			conexao = this.getConnection();

			ps = conexao.prepareStatement(SQL_INCLUIR_LOG_DETALHE_ERRO);

			// Every message for the item is written under the same CSEQ_ITEM_SNIST, with no
			// sequence number per message.
			for(String erro : detalhe.getErros()) {
				setParametroStatement(ps,1,detalhe.getCodigo());
				setParametroStatement(ps,2,erro);

				ps.executeUpdate();
			}

			// The list is cleared only after every insert has succeeded, so a repeated call does
			// not write the same messages twice; if an insert fails, the list is kept. The list
			// must be mutable.
			detalhe.getErros().clear();

		} catch(SQLException e) {
			LOGGER.fatal("incluirLogDetalheErro", e);
			throw new IntegrationException(e);
		} finally {
			closeStatement(ps);
			closeConnection(conexao);
		}
	}

	@Override
	public void incluirLogDetalheErro(Collection<DetalheSiniVO> detalhes) throws IntegrationException {
		for(DetalheSiniVO detalhe: detalhes){
			// Items with a null error list are skipped, but an empty list still opens a connection
			// and inserts nothing.
			if(detalhe.getErros() != null) {
				incluirLogDetalheErro(detalhe);
			}
		}

	}

	@Override
	public void atualizaLogDetalhe(Collection<DetalheSiniVO> detalhes) throws IntegrationException {
		for(DetalheSiniVO detalhe: detalhes){
			atualizaLogDetalhe(detalhe);
		}

	}

	@Override
	public void atualizaLogDetalhe(DetalheSiniVO detalhe) throws IntegrationException {
		Connection conexao = null;
		PreparedStatement ps = null;

		try{
			conexao = this.getConnection();

			ps = conexao.prepareStatement(SQL_ALTERAR_LOG_DETALHE);

			// The item indicator is always set to "S"; this method cannot set it back to "N".
			setParametroStatement(ps,1,"S");
			setParametroStatement(ps,2,detalhe.getCodigo());

			ps.executeUpdate();

		} catch(SQLException e) {
			LOGGER.fatal("atualizaLogDetalhe", e);
			throw new IntegrationException(e);
		} finally {
			closeStatement(ps);
			closeConnection(conexao);
		}
	}

}
