/*
 * Reads the legal-process DB2 tables used when importing daily and monthly movements: system
 * parameters, the log of imported files, dossiers with their claim reserves, and reserve-tracking
 * workflows. Each method gets its own connection from getConnection, runs one or more prepared
 * statements, and closes the result set, statement and connection in finally. Most methods log
 * SQLException as fatal and rethrow it wrapped in IntegrationException; gerarArquivoTXTHSBC
 * instead logs the error and returns whatever it has collected. carregaDossiesDoBanco only picks
 * dossiers whose DB2 flag is true, so verificarQualBancoDadosPertence must first run on the same
 * list to set that flag.
 */
package br.com.ixvatia.lexw.importacaosini.model.dao.impl;

import br.com.ixvatia.bsad.exception.IntegrationException;
import br.com.ixvatia.lexw.gerenciaworkflow.model.enums.TipoWorkflow;
import br.com.ixvatia.lexw.importacaosini.model.dao.AbstractDAO;
import br.com.ixvatia.lexw.importacaosini.model.dao.interfaces.ImportacaoDAO;
import br.com.ixvatia.lexw.importacaosini.model.enums.TipoMovimento;
import br.com.ixvatia.lexw.importacaosini.model.util_ajuste_integracao.DossiePendente;
import br.com.ixvatia.lexw.importacaosini.model.vo.ReservaVO;
import br.com.ixvatia.lexw.importacaosini.model.vo.util_ajuste_integracao.DossieBaseFullSiniVO;
import br.com.ixvatia.lexw.importacaosini.model.vo.util_ajuste_integracao.DossieBaseFullSiseVO;
import br.com.ixvatia.lexw.importacaosini.model.vo.util_ajuste_integracao.ProcsReservaSinistroVO;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Responsável pelas chamadas no banco relacionadas à importação de novos movimentos
 * diários e mensais.
 */
public class ImportacaoDAODB2 extends AbstractDAO implements ImportacaoDAO {


	private static final Logger LOGGER = Logger.getLogger(ImportacaoDAODB2.class);

	/**
	 * Appended to queries to read with DB2's uncommitted-read isolation, so reads do not wait on
	 * locks held by other transactions.
	 */
	protected static final String WITH_UR = " WITH UR ";
	
	private static final String TABELA_PARAMETRO = "PARM_SIST_JURID";
	private static final String TABELA_LOG_ARQUIVO = "IMPOR_SNIST_PROCS";
	private static final String TABELA_WORKFLOW = " ACOMP_RESER_SNIST ";
	
	private static final String SQL_CONSULTAR_PARAMETRO = " SELECT  RVLR_PARM_JURID " +
														" FROM " + TABELA_PARAMETRO +
														" WHERE  IPARM_SIST_JURID = ? ";
	
	private static final String SQL_CONSULTAR_ARQUIVO = " SELECT  IARQ_IMPOR_LCTO " +
														" FROM " + TABELA_LOG_ARQUIVO +
														" WHERE  IARQ_IMPOR_LCTO = ? ";
	
	/**
	 * The subquery picks the row with the highest sequence among those of the given file type
	 * whose generating program matches the LIKE pattern. The result is that row's movement date,
	 * which need not be the greatest movement date.
	 */
	private static final String SQL_ULTIMO_REGISTRO = "SELECT DMOVTO_IMPOR FROM IMPOR_SNIST_PROCS WHERE CSEQ_IMPOR_SNIST = "
			+ "(SELECT MAX(CSEQ_IMPOR_SNIST) FROM IMPOR_SNIST_PROCS WHERE "
			+ "CTPO_ARQ_IMPOR = ? " + "AND IPROG_GERDR LIKE ?)";
	
	private static final String SQL_PESQUISA_DOSSIE_DB2 = "SELECT CPROCS_JURID FROM PROCS_JURID WHERE CPROCS_JURID = ?";
	
	private static final String SQL_CONSULTA_TIPO_EMAIL = "SELECT CTPO_EMAIL_JURID FROM TPO_EMAIL_JURID WHERE ITPO_EMAIL_JURID = ?";
	
	/**
	 * MAX with no GROUP BY always yields exactly one row, whose value is NULL when no file name
	 * starts with the prefix.
	 */
	private static final String SQL_ULTIMO_PROCESSAMENTO_SINI = " SELECT MAX(DMOVTO_IMPOR) FROM IMPOR_SNIST_PROCS " +
																" WHERE IARQ_IMPOR_LCTO LIKE 'ARQUDOSS-%'  " +
																" WITH UR ";
	
	private static final String SQL_ULTIMO_PROCESSAMENTO_SISE = " SELECT MAX(DMOVTO_IMPOR) FROM IMPOR_SNIST_PROCS " +
																" WHERE IARQ_IMPOR_LCTO LIKE 'SNLEXDIA-%'  " +
																" WITH UR ";
	
	private static final String SQL_FLAG_RESERVA = "SELECT RVLR_PARM_JURID FROM PARM_SIST_JURID WHERE IPARM_SIST_JURID = ?";
	
	/**
	 * XXX is replaced at run time by one "?" per dossier, so the IN list holds as many bound
	 * parameters as there are dossiers. The LEFT JOIN yields one row per reserve, or one row with
	 * null reserve columns when a dossier has none. ORDER BY keeps each dossier's rows together,
	 * which the reading loop relies on.
	 */
	private static final StringBuilder SQL_CARREGAR_DOSSIE = new StringBuilder()
	.append("SELECT \tPJ.CPROCS_JURID, PJ.CSIT_PROCS_JURID,  RS.CCHAVE_SNIST, RS.CCHAVE_VIDA, ")
	.append(" RS.VRESER_CTBIL_PROCS , PJ.VRESER_CTBIL_PROCS, RS.CPROCS_JURID ")
	.append(" FROM \tPROCS_JURID PJ LEFT JOIN RESER_SNIST_PROCS RS")
	.append(" ON \tPJ.CPROCS_JURID = RS.CPROCS_JURID WHERE ")
	.append(" PJ.CPROCS_JURID IN (XXX) ")
	.append(" ORDER BY PJ.CPROCS_JURID WITH UR");
	
	private static final String VERIFICA_EXISTENCIA_WORKFLOW_RESERVA = "SELECT CPROCS_JURID FROM " + TABELA_WORKFLOW +
																		" WHERE " +
																		" CPROCS_JURID = ?" +
																		" AND CTPO_ACOMP_RESER = ?"; 
	
	/**
	 * XXXXX is replaced by the company codes from the EMPRESAS_HSBC parameter as literal SQL text,
	 * not as bound parameters.
	 */
	private static final String LISTA_EMPRESAS_HSBC = "SELECT CPROCS_JURID, CPROCS_ORIGE, CDEPTO_JURID FROM PROCS_JURID " +
						"WHERE CEMPR_DEJUR IN (XXXXX) " +
						"AND CPROCS_ORIGE IS NOT NULL " +
						"AND CDEPTO_JURID IS NOT NULL " +
						"ORDER BY CPROCS_JURID WITH UR ";

	
	public ImportacaoDAODB2() throws IntegrationException {
		super();
	}

	/**
	 * Método que consulta o valor de um parâmetro no banco de dados.
	 * 
	 * @param nomeParametro - Descrição do parâmetro
	 * @return Valor do parâmetro, ou null se não existir
	 * @throws IntegrationException 
	 */
	public String consultarParametro(String nomeParametro) throws IntegrationException {

		Connection conexao = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		try {
			conexao = getConnection();							

			ps = conexao.prepareStatement(SQL_CONSULTAR_PARAMETRO);
			ps.setString(1, nomeParametro);

			rs = ps.executeQuery();
			
			if(rs.next()){
				// Only the first matching row is read; a missing parameter gives null rather than
				// an exception.
				return rs.getString(1);
			}
			
			return null;

		} catch (SQLException e) {
			LOGGER.fatal("consultarParametro", e);
			throw new IntegrationException(e);
		} finally {
			closeResultSet(rs);
			closeStatement(ps);
			closeConnection(conexao);			
		}
	}
	
	/**
	 * Método que consulta se um arquivo ja foi processado.
	 * 
	 * @param nomeArquivo Nome do arquivo a ser importado.
	 * @return true - se o arquivo já foi processado
	 * @return false - se arquivo não foi processado
	 * @throws IntegrationException 
	 */
	public boolean verificarArquivoJaProcessado(String nomeArquivo) throws IntegrationException {

		Connection conexao = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		try {
			
			conexao = getConnection();
			ps = conexao.prepareStatement(SQL_CONSULTAR_ARQUIVO);
			ps.setString(1, nomeArquivo);
			
			rs = ps.executeQuery();
			
			if(rs.next()){
				// The query returns the file-name column itself, so any matching row yields a
				// non-null value and therefore true.
				return rs.getString(1) != null;
			}
			
			return false;

		} catch (SQLException e) {
			
			LOGGER.fatal("verificarArquivoJaProcessado", e);
			throw new IntegrationException(e);
			
		} finally {
			
			closeResultSet(rs);
			closeStatement(ps);
			closeConnection(conexao);			
		
		}
	}
	
	/**
	 * Método que consulta a data do último movimento importado do tipo e origem informados.
	 * 
	 * @param tipoArquivoMensalDiario Código do tipo de movimento
	 * @param origemArquivo Padrão (LIKE) do programa gerador
	 * @return Data do último movimento
	 * @throws IntegrationException 
	 */
	public Date consultarUltimoRegistro(String tipoArquivoMensalDiario, String origemArquivo) throws IntegrationException {
		
		Connection conexao = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		try {
			conexao = getConnection();	
			
			ps = conexao.prepareStatement(SQL_ULTIMO_REGISTRO);
			ps.setString(1, tipoArquivoMensalDiario);
			ps.setString(2, origemArquivo);
			
			rs = ps.executeQuery();
			
			Date data = null;
			
			if(rs.next()){
				data = rs.getDate(1);
			}
			
			return data;

		} catch (SQLException e) {
			LOGGER.fatal("consultarUltimoRegistro", e);
			throw new IntegrationException(e);
		} finally {
			closeResultSet(rs);
			closeStatement(ps);
			closeConnection(conexao);			
		}

	}
	
	/**
	 * Método que consulta se o último movimento diário do SINI já existe no banco de dados.
	 * 
	 * @return Date nullable
	 * @throws IntegrationException 
	 */
	public Date consultarUltimoRegistroDiarioDoSini() throws IntegrationException {
		// Same query as the monthly variants, differing only in the type code; the "SINI%" and
		// "EPES%" patterns pick the source system by program-name prefix.
		return consultarUltimoRegistro(Integer.toString(TipoMovimento.DIARIO.getCodigo()),"SINI%");
	}
	
	/**
	 * Método que consulta se o último movimento diário do SISE já existe no banco de dados.
	 * 
	 * @return Date nullable
	 * @throws IntegrationException 
	 */
	public Date consultarUltimoRegistroDiarioDoSise() throws IntegrationException {
		return consultarUltimoRegistro(Integer.toString(TipoMovimento.DIARIO.getCodigo()),"EPES%");
	}
	
	/**
	 * Método que consulta se o último movimento mensal do SINI já existe no banco de dados.
	 * 
	 * @return Date nullable
	 * @throws IntegrationException 
	 */
	public Date consultarUltimoRegistroMensalDoSini() throws IntegrationException {
		return consultarUltimoRegistro(Integer.toString(TipoMovimento.MENSAL.getCodigo()),"SINI%");
	}
	
	/**
	 * Método que consulta se o último movimento mensal do SISE já existe no banco de dados.
	 * 
	 * @return Date nullable
	 * @throws IntegrationException 
	 */
	public Date consultarUltimoRegistroMensalDoSise() throws IntegrationException {
		return consultarUltimoRegistro(Integer.toString(TipoMovimento.MENSAL.getCodigo()),"EPES%");
	}
	
	/**
	 * Verifica se o dossie já existe no banco de dados.
	 * @param lista
	 */
	public	List<DossiePendente> verificarQualBancoDadosPertence(List<DossiePendente> lista) throws IntegrationException	{
		Connection conexao = null;
		PreparedStatement ps = null;
		ResultSet rs = null;	
		
		try {
			// A single connection serves the whole list. Before each new statement is prepared,
			// the previous dossier's result set and statement are closed, so only one pair is open
			// at a time.
			conexao = getConnection();
			part:
			for(DossiePendente dossie: lista){
					closeResultSet(rs);
					closeStatement(ps);
					ps = conexao.prepareStatement(SQL_PESQUISA_DOSSIE_DB2);
					// The number is trimmed before lookup, so padded numbers from the input still
					// match.
					ps.setString(1,dossie.getDossie().trim());
					
					rs = ps.executeQuery(); 
					if(rs.next()){
						// The flag is set directly on the caller's objects; the list returned is
						// the same list that was passed in.
						dossie.setDb2(true);
						continue part;
					}
					
					dossie.setDb2(false);
			}
		} catch (SQLException e) {
			LOGGER.fatal("verificarQualBancoDadosPertence", e);
			throw new IntegrationException(e);
		} finally {
			closeResultSet(rs);
			closeStatement(ps);
			closeConnection(conexao);			
		}
		
		return lista;
	}
	/**
	 * Carrega do DB2 a situação, o valor contábil e as reservas dos dossies
	 * sem rejeição que existem no DB2.
	 * @param dossies
	 * @return
	 */
	public List<DossiePendente> carregaDossiesDoBanco( List<DossiePendente> dossies) throws Exception	{
		
		// mapa para acessar rapidamente os dossies pelo número ao percorrer o resultado
		Map<String, DossiePendente> mapa = new HashMap<String, DossiePendente>();
		
		StringBuilder numerosDossie = new StringBuilder(30);
		List<String> parametros = new ArrayList<String>();
		int contador = 0;
		int decrementador = 0;
		
		// This pass counts the dossiers to be skipped (those rejected or not in DB2). For example,
		// with 5 dossiers of which 2 are skipped, 3 remain to go into the IN list.
		for(DossiePendente dossie: dossies){
			if(dossie.getTextoDeRejeicao() != null ){  
				decrementador += 1;
				continue;
			}
			
			if(!dossie.isDb2()){  
				decrementador += 1;
				continue;
			}
		}
		
		for(DossiePendente dossie: dossies){
			
			if(dossie.getTextoDeRejeicao() != null || !dossie.isDb2() )
				continue;
			
			contador+=1;
			numerosDossie.append("?");
			parametros.add(dossie.getDossie().trim());
			mapa.put(dossie.getDossie().trim(), dossie);
			
			// A comma follows every placeholder except the last eligible one. With 3 eligible
			// dossiers, contador goes 1, 2, 3 against a limit of 3, which builds "?,?,?".
			if(contador<(dossies.size() - decrementador)){
				numerosDossie.append(",");
			}
		}
		
		// When no dossier is eligible, the database is not queried and the list comes back
		// unchanged.
		if(contador == 0 ) return dossies;
		
	
		String ctrDossie = "";
	
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		try {
			conn = getConnection();
			// The replacement text holds only "?" and ",", so regex replacement characters in
			// replaceAll play no part here.
			ps= conn.prepareStatement(SQL_CARREGAR_DOSSIE.toString().replaceAll("XXX", numerosDossie.toString()));
			for (int i = 0; i < parametros.size(); i++) {
				ps.setString(i + 1, parametros.get(i));
			}
				
			rs= ps.executeQuery();
			
			DossiePendente dossie = null;
			
			while(rs.next()){
				
				String numeroDossieRS;
				
				String numDossie = rs.getString(1).trim();
				
				// ctrDossie holds the dossier of the previous row. A change of number marks the
				// first row of a new dossier, and only on that row are situation and accounting
				// value loaded.
				if(!numDossie.equals(ctrDossie)){
					ctrDossie = numDossie;
					numeroDossieRS = null;
					// The map is keyed by trimmed number, the same key used when the placeholders
					// were bound.
					dossie = mapa.get(numDossie.trim());
					dossie.setSituacao(rs.getString(2));
					
					BigDecimal bd = rs.getBigDecimal(6);
					
					// compareTo ignores scale, so 0 and 0.00 both count as zero. A non-zero value
					// already on the dossier is added to the DB2 value: 100 plus 50 becomes 150. A
					// null or zero value is replaced by the DB2 value, which may itself be null.
					if(dossie.getValorContabil() != null && dossie.getValorContabil().compareTo(new BigDecimal(BigInteger.ZERO,0)) != 0){
						if(bd != null)
							dossie.setValorContabil(dossie.getValorContabil().add(bd));
					}else {
						dossie.setValorContabil(bd);
					}
					
					// Reserves are loaded only for dossiers in situation "A". Other dossiers keep
					// their situation and value but get no reserves.
					if(!dossie.getSituacao().equalsIgnoreCase("A"))
						continue;
						
					numeroDossieRS = rs.getString(7);
					
					// A null column 7 means the LEFT JOIN found no reserve, so this single row
					// adds no reserve.
					if(numeroDossieRS == null)
						continue;
					else
						numeroDossieRS = numeroDossieRS.trim();
				}else if(!dossie.getSituacao().equalsIgnoreCase("A"))
					continue;
							
				ctrDossie = numDossie;
					
				numeroDossieRS = rs.getString(7);
				
				if(numeroDossieRS != null)
					numeroDossieRS = numeroDossieRS.trim();
				
				if(numeroDossieRS != null ){
					ProcsReservaSinistroVO vo = new ProcsReservaSinistroVO();
					dossie.getListaReservas().add(vo);
						vo.setChaveSinistro(rs.getString(3));
					// The life key is stored trimmed, and only when it is not blank; otherwise the
					// reserve's chave vida is left unset.
					String cv = rs.getString(4);
					
					if(cv != null && cv.trim().length()>0)
						vo.setChaveVida(cv.trim());
					// getDouble turns a SQL NULL into 0.0.
					vo.setValorContabil(rs.getDouble(5));
				}
			}
			
			// Results are written into the DossiePendente objects received, and that same list is
			// returned.
			return dossies;

		} catch (SQLException e) {
			LOGGER.fatal("carregaDossiesDoBanco", e);
			throw new IntegrationException(e);
		} finally {
			closeResultSet(rs);
			closeStatement(ps);
			closeConnection(conn);			
		}
	}
	
	/**
	 * Método que verifica se o dossie já possui um workflow dentro do DB2.
	 * @param idDossie
	 * @param tipoWorkflow
	 * @return
	 * @throws IntegrationException 
	 */
	public Boolean existeWorkflow(String idDossie,
			TipoWorkflow tipoWorkflow) throws IntegrationException {

		Connection conexao = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		try {
			
			conexao = getConnection();
			
			StringBuilder sql = new StringBuilder(VERIFICA_EXISTENCIA_WORKFLOW_RESERVA);
			// The base SQL has no isolation clause, so WITH UR is appended here for this query.
			sql.append(WITH_UR);
			
			ps = conexao.prepareStatement(sql.toString());
			ps.setString(1, idDossie.trim());
			ps.setInt(2, tipoWorkflow.getCodigo());
			
			rs = ps.executeQuery();
			
			// True when at least one workflow of that type exists for the dossier; the row content
			// is not read.
			return rs.next();

		} catch (SQLException e) {
			LOGGER.fatal("existeWorkflow", e);
			throw new IntegrationException(e);
		} finally {
			closeStatement(ps);
			closeResultSet(rs);
			closeConnection(conexao);
		}
	}

	/**
	 * Não implementado; retorna sempre null.
	 * @throws Exception
	 */
	public List<DossiePendente> processarAjusteIntegracao(List<DossiePendente> dossies, Map<String, DossieBaseFullSiniVO> baseFullSini,	Map<String, DossieBaseFullSiseVO> baseFullSise) throws Exception {
		return null;
	}

	public Calendar consultarUltimoProcessamentoSINI() throws Exception {

		Connection conexao = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		try {
			conexao = getConnection();
			
			ps = conexao.prepareStatement(SQL_ULTIMO_PROCESSAMENTO_SINI);
			
			rs = ps.executeQuery();
			
			// The MAX query always returns one row, so next() is called without checking its
			// result.
			rs.next();
			java.sql.Date data = rs.getDate(1);
			
			if (data == null)
				return null;
			// getYear returns the year minus 1900, hence the +1900. getMonth is zero-based, which
			// matches what GregorianCalendar expects. The time of day is dropped.
			return new GregorianCalendar(data.getYear() + 1900, data.getMonth(), data.getDate());

		} catch (SQLException e) {
			LOGGER.fatal("consultarUltimoProcessamentoSINI", e);
			throw new IntegrationException(e);
		} finally {
			closeResultSet(rs);
			closeStatement(ps);
			closeConnection(conexao);
		}
	}
	
	
	public Calendar consultarUltimoProcessamentoSISE() throws Exception {

		Connection conexao = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		try {
			conexao = getConnection();
			
			ps = conexao.prepareStatement(SQL_ULTIMO_PROCESSAMENTO_SISE);
			
			rs = ps.executeQuery();
			
			// Same single-row MAX pattern as the SINI query, differing only in the file-name
			// prefix it filters on.
			rs.next();
			java.sql.Date data = rs.getDate(1);
			if (data == null)
				return null;
			
			return new GregorianCalendar(data.getYear() + 1900, data.getMonth(), data.getDate());

		} catch (SQLException e) {
			LOGGER.fatal("consultarUltimoProcessamentoSISE", e);
			throw new IntegrationException(e);
		} finally {
			closeResultSet(rs);
			closeStatement(ps);
			closeConnection(conexao);
		}
	}

	public boolean consultarFlagReservaPorDepartamento(String codDepartamento) throws Exception{
		
		Connection conexao = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		try {
			conexao = getConnection();
			
			ps = conexao.prepareStatement(SQL_FLAG_RESERVA);
			// The parameter key is "FLAG_RESERVA_" plus the upper-cased department code, so "pp"
			// looks up FLAG_RESERVA_PP.
			ps.setString(1, new StringBuilder("FLAG_RESERVA_").append(codDepartamento.toUpperCase()).toString());
			
			rs = ps.executeQuery();
			
			if(rs.next()){
				// Only the value "S", in any case, gives true; a missing parameter or any other
				// value falls through to false.
				if(rs.getString(1).equalsIgnoreCase("S"))
					return true;
			}

		} catch (SQLException e) {
			LOGGER.fatal("consultarFlagReservaPorDepartamento", e);
			throw new IntegrationException(e);
		} finally {
			closeResultSet(rs);
			closeStatement(ps);
			closeConnection(conexao);
		}
		
		return false;
	}

	public List<String> gerarArquivoTXTHSBC() {
		
		beginMethod(LOGGER, "gerarArquivoTXTHSBC()");
		
		String s = null;
		try {
			// A failed parameter lookup is only logged. s stays null, and the method returns an
			// empty list.
			s = consultarParametro("EMPRESAS_HSBC");
		} catch (IntegrationException e) {
			LOGGER.fatal("SQLException", e);
		}
		
		if (s == null) {
			endMethod(LOGGER, "gerarArquivoTXTHSBC()");
			return new ArrayList<String>();
		}
		// The parameter holds company codes separated by ";", which are re-joined with "," for the
		// IN clause: "1;2;3" becomes "1,2,3".
		String[] empresas = s.split(";");
		
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < empresas.length; i++) {
			if(i>0)
				sb.append(",");
			sb.append(empresas[i]);
		}
		
		List<String> lista = new ArrayList<String>(500);
		
		Connection conexao = null;
		PreparedStatement ps = null;
		ResultSet rs = null;	
		
		try {
			conexao = getConnection();
		} catch (IntegrationException e) {
			LOGGER.fatal("SQLException", e);
		}
						
		try{
			// A connection failure was only logged above, so a null connection returns the empty
			// list instead of throwing.
			if (conexao == null)
				return lista;
			ps = conexao.prepareStatement(LISTA_EMPRESAS_HSBC.replace("XXXXX", sb.toString()));
			rs = ps.executeQuery();

			StringBuilder sbb;
			while(rs.next()){
				sbb = new StringBuilder(15);
				// Each line is "dossier;origin;department", all three trimmed. Origin and
				// department cannot be null because the query filters out such rows.
				sbb.append(rs.getString(1).trim()).append(";")
				.append(rs.getString(2).trim()).append(";")
				.append(rs.getString(3).trim());
				
				lista.add(sbb.toString());
			}
		} catch (SQLException e) {
			// On a query error, the rows already read are kept and returned rather than discarded.
			LOGGER.fatal("gerarArquivoTXTHSBC", e);
		} finally {
			closeResultSet(rs);
			closeStatement(ps);
			closeConnection(conexao);
			endMethod(LOGGER, "gerarArquivoTXTHSBC()");
		}
		
		return lista;
	}

	public Map<Integer, ReservaVO> listaTodosSinistrosDoPP() throws IntegrationException {
		
		beginMethod(LOGGER, "listaTodosSinistrosDoPP()");
		
		StringBuilder sql = new StringBuilder();
		// Lists the reserves of dossiers in department PP with situation "A", joining reserves to
		// their dossiers.
		sql.append("SELECT RESER.cprocs_jurid, ");
		sql.append("       RESER.cchave_snist, ");
		sql.append("       RESER.vreser_ctbil_procs ");
		sql.append("FROM   RESER_SNIST_PROCS RESER, ");
		sql.append("       PROCS_JURID PROCS ");
		sql.append("WHERE  RESER.cprocs_jurid = PROCS.cprocs_jurid ");
		sql.append("       AND PROCS.CDEPTO_JURID = 'PP' ");
		sql.append("       AND PROCS.CSIT_PROCS_JURID = 'A' ");

		Map<Integer, ReservaVO> mapa = new HashMap<Integer, ReservaVO>();
		
		Connection conexao = null;
		PreparedStatement ps = null;
		ResultSet rs = null;	
		
		try {
			conexao = getConnection();
		} catch (IntegrationException e) {
			LOGGER.fatal("SQLException", e);
			endMethod(LOGGER, "listaTodosSinistrosDoPP()");
			// The end-of-method log entry is written here because the finally block below is not
			// reached on this path.
			throw e;
		}
		
		try{
			ps = conexao.prepareStatement(sql.toString());
			rs = ps.executeQuery();

			ReservaVO vo = null;
			while(rs.next()){
				vo = new ReservaVO();
				vo.setDossie(rs.getString(1));
				vo.setChaveSinistro(rs.getString(2));
				vo.setValor(rs.getBigDecimal(3));
				// Entries are keyed by the VO's hashCode, so reserves with equal hash codes
				// overwrite one another in the map.
				mapa.put(vo.hashCode(), vo);
			}
		} catch (SQLException e) {
			LOGGER.fatal("listaTodosSinistrosDoPP", e);
			throw new IntegrationException(e);
		} finally {
			closeResultSet(rs);
			closeStatement(ps);
			closeConnection(conexao);
			endMethod(LOGGER, "listaTodosSinistrosDoPP()");
		}
		
		return mapa;
	}

}
