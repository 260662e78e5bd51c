/*
 * Runs a remote integration adjustment for a batch of dossiers. It loads the two base-full files,
 * rejects repeated dossier numbers and asks the DAO which database each dossier belongs to. DB2
 * dossiers are adjusted by writing up to two timestamped PSL text files, and SQL Server dossiers
 * through the SQL DAO. When either path did work, it calls the import control bean and records an
 * email event. It then returns the request with one rejection text per dossier, and any exception
 * in the main method reaches the caller wrapped in IntegrationException.
 */
package br.com.ixvatia.lexw.importacaosini.model.importacao.ejb;

import br.com.ixvatia.bsad.base.model.SessionFacadeBase;
import br.com.ixvatia.bsad.exception.IntegrationException;
import br.com.ixvatia.bsad.jndi.ServiceLocator;
import br.com.ixvatia.bsad.jndi.ServiceLocatorException;
import br.com.ixvatia.lexw.importacaosini.model.dao.AbstractDAOFactory;
import br.com.ixvatia.lexw.importacaosini.model.enums.PathFileServerEnum;
import br.com.ixvatia.lexw.importacaosini.model.exception.ImportacaoSiniException;
import br.com.ixvatia.lexw.importacaosini.model.util.PathFileServerHelper;
import br.com.ixvatia.lexw.importacaosini.model.util_ajuste_integracao.DossiePendente;
import br.com.ixvatia.lexw.importacaosini.model.util_ajuste_integracao.LeitorArquivoPSLHelper;
import br.com.ixvatia.lexw.importacaosini.model.vo.AjusteIntegracaoVO;
import br.com.ixvatia.lexw.importacaosini.model.vo.RetornoAjusteIntegracaoVO;
import br.com.ixvatia.lexw.importacaosini.model.vo.util_ajuste_integracao.DossieBaseFullSiniVO;
import br.com.ixvatia.lexw.importacaosini.model.vo.util_ajuste_integracao.DossieBaseFullSiseVO;
import br.com.ixvatia.lexw.importacaosini.model.vo.util_ajuste_integracao.EmailImportVO;

import java.io.File;
import java.io.PrintWriter;
import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import org.apache.log4j.Logger;

/**
 * AjusteIntegracao
 * 
 * <br>
 * <b>Descrição:</b> Bean para o ajuste de integracao de baixa constituicao
 * reavaliacao.
 */
public class AjusteIntegracaoBean extends SessionFacadeBase implements SessionBean {

	/**
	 * Method names passed to beginMethod/endMethod, which bracket each step in the log; the last
	 * one prefixes both the fatal log and the IntegrationException message.
	 */
	private static final String GERA_HEADER_CONST_SISE = "geraHeaderConstSise";
	private static final String GERA_LABEL_CABEC_CONST_SISE = "geraLabelCabecConstSise";
	private static final String GERA_HEADER_CONST_ARQDOS = "geraHeaderConstArqdos";
	private static final String GERA_LABEL_CABEC_CONST_ARQDOS = "geraLabelCabecConstArqdos";
	private static final String GET_IMPORTACAO_SINI_CONTROL_MBEAN = "getImportacaoSiniControlMBean";
	private static final String CONSTRUIR_EMAIL = "construirEmail";
	private static final String CONSTROI_CORPO_DA_MENSAGEM_DO_EMAIL = "constroiCorpoDaMensagemDoEmail";
	private static final String PROCESSAR_AJUSTE_INTEGRACAO = "processarAjusteIntegracao";
	private static final String ERRO_PROCESSAR_AJUSTE_INTEGRACAO = "Erro : processarAjusteIntegracao ";

	static final long serialVersionUID = 3206093459760846163L;

	/**
	 * Quebra de linha.
	 */
	private static final String QUEBRA_LINHA = System.getProperty("line.separator");

	private static final Logger LOGGER = Logger.getLogger(AjusteIntegracaoBean.class);

	private SessionContext mySessionCtx;

	/**
	 * Realiza o ajuste de integracao
	 * 
	 * @return AjusteIntegracaoVO VO que contem o dossie e texto de rejeicao
	 *         alteradado.
	 * @throws IntegrationException
	 * @throws RemoteException
	 */
	public AjusteIntegracaoVO processarAjusteIntegracao(AjusteIntegracaoVO objeto) throws RemoteException, IntegrationException {

		// Declared outside the try so the catch can log it; it is still null if the path lookup
		// itself fails.
		String caminhoBasicoArquivos = null;

		try {
			beginMethod(LOGGER, PROCESSAR_AJUSTE_INTEGRACAO);

			// Set when a DB2 file is written or the SQL Server step runs; only then are the
			// control bean called and the email recorded.
			boolean flag = false;

			caminhoBasicoArquivos = PathFileServerHelper.getInstance().recuperarPath(PathFileServerEnum.IMPORTACAO_SINI_BASEFULL);

			List<DossiePendente> listaDossiesLEXWBsLexWeb = new ArrayList<DossiePendente>(objeto.getDossies().length);

			List<DossiePendente> listaDadosDossiesDoBanco = null;

			Map<String, DossieBaseFullSiniVO> baseFullSini = null;

			Map<String, DossieBaseFullSiseVO> baseFullSise = null;

			// Both maps are loaded once and shared by the DB2 and SQL Server steps; a read failure
			// aborts before anything is written.
			baseFullSini = LeitorArquivoPSLHelper.carregaBaseFullSiniDossie(caminhoBasicoArquivos);

			baseFullSise = LeitorArquivoPSLHelper.carregaBaseFullSiseDossie(caminhoBasicoArquivos);

			// Pairs each dossier with the baixa request at the same index, so the two arrays must
			// line up one to one.
			for (int i = 0; i < objeto.getDossies().length; i++) {
				DossiePendente dossieSolicitado = new DossiePendente(objeto.getDossie(i), objeto.getSolicitacaoBaixa(i));
				listaDossiesLEXWBsLexWeb.add(dossieSolicitado);
			}

			/* ----- INICIO TRATANDO DOSSIES EM DUPLICIDADE ----- */						
			Map<String, DossiePendente> mapa = new HashMap<String, DossiePendente>();
			// The first occurrence of a trimmed number wins, and later ones stay in the list with
			// a rejection text. For example, "123", " 123", "456" rejects only the second.
			for (DossiePendente dossie : listaDossiesLEXWBsLexWeb) {				
				if (mapa.get(dossie.getDossie().trim()) != null) //Seta dossies duplicados na tela web como "Solicitacao rejeitada. Dossie em duplicidade."
					dossie.setTextoDeRejeicao("Solicitacao rejeitada. Dossie em duplicidade.");				
				else				
					mapa.put(dossie.getDossie().trim(), dossie);
			}
			/* ----- FIM TRATANDO DOSSIES EM DUPLICIDADE ----- */

			// Retorna uma lista de com os lexweb, boolean isDB2() e isSQL()
			listaDossiesLEXWBsLexWeb = AbstractDAOFactory.getDAOFactory().getImportacaoDAO().verificarQualBancoDadosPertence(listaDossiesLEXWBsLexWeb);

			List<String> listaDossiesDB2 = new ArrayList<String>(Collections.EMPTY_LIST);

			// Reads the list returned by the DAO; only DB2 dossiers with no rejection are sent,
			// untrimmed.
			for (DossiePendente dp : listaDossiesLEXWBsLexWeb) {
				if (dp.isDb2() && dp.getTextoDeRejeicao() == null) {
					listaDossiesDB2.add(dp.getDossie());
				}
			}

			// Each output file is created only when its buffer is non-empty, so a run can produce
			// none, one or both.
			if (!listaDossiesDB2.isEmpty()) {

				// Recebe os dossies DB2 e atualiza na base DB2 ARQUIDOSS e
				// SINILEX/SISE

				RetornoAjusteIntegracaoVO retornoVO = AbstractDAOFactory.getDAOFactory().getAjusteIntegracaoDAO().processaAjusteIntegracao(listaDossiesDB2, baseFullSini, baseFullSise);

				// Persiste os dados de ARQUDOSS io
				if (retornoVO.getLinhasDetalhesSini().length() > 0) {
					// Header first, then the SINI detail lines, and println adds a final
					// separator; PrintWriter(File) creates or truncates the file.
					File arqdos = geraLabelCabecConstArqdos();
					PrintWriter prt = new PrintWriter(arqdos);

					StringBuilder s = new StringBuilder();
					s.append(geraHeaderConstArqdos());
					s.append(retornoVO.getLinhasDetalhesSini().toString());
					prt.println(s);
					prt.close();
					flag = true;
				}
				// Persiste os dados de SNLEXDIA BC
				if (retornoVO.getLinhasDetalhesSise().length() > 0) {
					File sinilex = geraLabelCabecConstSise();
					PrintWriter prt = new PrintWriter(sinilex);

					StringBuilder s = new StringBuilder();
					s.append(geraHeaderConstSise());
					// The cast selects append(Object), which appends the buffer's toString(), the
					// same text the ARQUIDOSS block gets.
					s.append((Object) retornoVO.getLinhasDetalhesSise());
					prt.println(s);
					prt.close();
					flag = true;
				}
			}

			// #Carrega cada uma das DossieBaseSiniPendenteVO a partir da lista
			// de LEXWBs pegando os dados do banco de dados apartir dos dossies
			listaDadosDossiesDoBanco = AbstractDAOFactory.getDAOFactory().getImportacaoDAO().carregaDossiesDoBanco(listaDossiesLEXWBsLexWeb);

			// One non-DB2 dossier in the default reload is enough to run the SQL Server step for
			// the whole list.
			boolean temSQLServer = false;

			for (DossiePendente dos : listaDadosDossiesDoBanco) {
				if (!dos.isDb2()) {
					temSQLServer = true;
					break;
				}
			}

			// The SQL factory's reload replaces the list, and that is what the SQL adjustment and
			// the email body receive.
			if (temSQLServer) {

				// Recarrega a lista para fazer update no SQL
				listaDadosDossiesDoBanco = AbstractDAOFactory.getDAOFactory(AbstractDAOFactory.SQL).getImportacaoDAO().carregaDossiesDoBanco(listaDossiesLEXWBsLexWeb);

				// #Passo 3 processando ajuste de integracao SQL
				AbstractDAOFactory.getDAOFactory(AbstractDAOFactory.SQL).getImportacaoDAO().processarAjusteIntegracao(listaDadosDossiesDoBanco, baseFullSini, baseFullSise);

				flag = true;
			}


			// With no file written and no SQL Server dossier, no bean call or email happens, but
			// rejection texts are still returned.
			if (flag) {

				// $$Chamada ao MBean $$$ //
				getImportacaoSiniControlMBean().recebeChamadoRemoto("EXECUTAR_IMPORTACAO_SINI");

				// Runs after the bean call, so a failed bean lookup leaves no email event; a
				// non-numeric user code fails here and is wrapped.
				EmailImportVO emailVO = construirEmail(objeto.getEmail(), objeto.getCodigoUsuario());

				// #Constroi square_Corpo_Msg
				constroiCorpoDaMensagemDoEmail(listaDadosDossiesDoBanco, emailVO);

				// #Gravando no banco de dados
				AbstractDAOFactory.getDAOFactory().getEmailDAO().incluirEventoEmail(emailVO);
			}

			// One rejection text per requested dossier, in the request's order (null when accepted).
			String[] criticaPreliminar = new String[listaDossiesLEXWBsLexWeb.size()];
			for (int i = 0; i < criticaPreliminar.length; i++) {
				criticaPreliminar[i] = listaDossiesLEXWBsLexWeb.get(i).getTextoDeRejeicao();
			}
			objeto.setCriticaPreliminar(criticaPreliminar);

		} catch (Exception e) {
			// Prefix, base path and cause message are joined with no separators; the original
			// exception stays as the cause.
			LOGGER.fatal(ERRO_PROCESSAR_AJUSTE_INTEGRACAO + caminhoBasicoArquivos + e.getMessage());
			throw new IntegrationException(ERRO_PROCESSAR_AJUSTE_INTEGRACAO, e);
		} finally {
			endMethod(LOGGER, PROCESSAR_AJUSTE_INTEGRACAO);
		}

		return objeto;
	}

	/**
	 * The body is the same for every request: a fixed greeting plus the platform line separator.
	 */
	private void constroiCorpoDaMensagemDoEmail(List<DossiePendente> listaDadosDossiesDoBanco, EmailImportVO emailVO) {
		try {
			beginMethod(LOGGER, CONSTROI_CORPO_DA_MENSAGEM_DO_EMAIL);

			StringBuilder sb = new StringBuilder("Prezad(o)(a), sua solicitação foi encaminhada. Verifique o resultado!").append(QUEBRA_LINHA);

			emailVO.setCorpoDoEmail(sb.toString());
		} finally {
			endMethod(LOGGER, CONSTROI_CORPO_DA_MENSAGEM_DO_EMAIL);
		}
	}

	/**
	 * Sender and recipient get the same code, parsed with new Integer, which throws
	 * NumberFormatException on null or non-numeric input. The subject also keys the email type
	 * lookup, so both strings must change together.
	 */
	private EmailImportVO construirEmail(String email, String codigoUsuario) throws IntegrationException {

		try {
			beginMethod(LOGGER, CONSTRUIR_EMAIL);
			EmailImportVO emailVO = new EmailImportVO();

			// Pegar do codigoUsuario
			emailVO.setCodigoUsuarioRemetente(new Integer(codigoUsuario));

			emailVO.setCodigoUsuarioDestinatarioEmail(emailVO.getCodigoUsuarioRemetente());

			String emailDoSistema = AbstractDAOFactory.getDAOFactory().getImportacaoDAO().consultarParametro("EMAIL_SISTEMA");

			emailVO.setEmailDoSistema(emailDoSistema);

			emailVO.setAssunto("Acerto de Baixa/Constituicao/Reavaliacao");

			int tipoEmail = AbstractDAOFactory.getDAOFactory().getEmailDAO().consultaCodigoTipoEmail("Acerto de Baixa/Constituicao/Reavaliacao");
			emailVO.setTipoEmail(tipoEmail);

			emailVO.setEmailDoUsuarioDestinatarioEmail(email);

			return emailVO;
		} finally {
			endMethod(LOGGER, CONSTRUIR_EMAIL);
		}
	}

	/**
	 * Each call looks up the local home through the component's ejb reference and creates a new
	 * bean; lookup or create failures become ImportacaoSiniException.
	 */
	private ImportacaoSiniControlMLocal getImportacaoSiniControlMBean() throws ImportacaoSiniException {
		try {
			beginMethod(LOGGER, GET_IMPORTACAO_SINI_CONTROL_MBEAN);
			ImportacaoSiniControlMLocalHome home = (ImportacaoSiniControlMLocalHome) new ServiceLocator().getLocalHome("java:comp/env/ejb/ImportacaoSiniControlMRef");

			return home.create();
		} catch (ServiceLocatorException e) {
			LOGGER.fatal("ServiceLocatorException", e);
			throw new ImportacaoSiniException(e);
		} catch (CreateException e) {
			LOGGER.fatal("CreateException", e);
			throw new ImportacaoSiniException(e);
		} finally {
			endMethod(LOGGER, GET_IMPORTACAO_SINI_CONTROL_MBEAN);
		}

	}

	/**
	 * Gera o label para o cabecalho para as constituicao,alteracao,correcoes
	 * 
	 * @return File
	 */
	private File geraLabelCabecConstArqdos() {
		// The path is the IMPORTACAO_SINI directory, then PSL_ARQUIDOSSBC, a yyyyMMdd-HHmmss stamp
		// and .txt, with no separator added. The name is second-precise, so runs in the same
		// second get the same file.
		try {
			beginMethod(LOGGER, GERA_LABEL_CABEC_CONST_ARQDOS);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd-HHmmss");

			String dataFormatada = sdf.format(new Date());

			String pathArqdos = new StringBuilder(String.valueOf(PathFileServerHelper.getInstance().recuperarPath(PathFileServerEnum.IMPORTACAO_SINI))).append("PSL_ARQUIDOSSBC").append(dataFormatada).append(".txt").toString();

			File logResultadoARQUIDOSS = new File(pathArqdos);

			return logResultadoARQUIDOSS;
		} finally {
			endMethod(LOGGER, GERA_LABEL_CABEC_CONST_ARQDOS);
		}
	}

	/**
	 * Gera o cabecalho para o ARQUIDOSS
	 * 
	 * @return String
	 */
	private String geraHeaderConstArqdos() {
		// The header is the fixed ARQUDOSS prefix, today's yyyyMMdd, a literal 1 and a line
		// separator, so details start on the next line. Its date is taken separately from the file
		// name's, so near midnight they can differ.
		try {
			beginMethod(LOGGER, GERA_HEADER_CONST_ARQDOS);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

			String dataFormatada = sdf.format(new Date());

			return new StringBuilder("**SINI0393ARQUDOSS").append(dataFormatada).append("1").append(QUEBRA_LINHA).toString();
		} finally {
			endMethod(LOGGER, GERA_HEADER_CONST_ARQDOS);
		}
	}

	/**
	 * Gera o label para o cabecalho das exclusoes e correcoes
	 * 
	 * @return File
	 */
	private File geraLabelCabecConstSise() {
		// Same scheme as the ARQUIDOSS path, with PSL_SNLEXDIA and BC before the timestamp.
		try {
			beginMethod(LOGGER, GERA_LABEL_CABEC_CONST_SISE);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd-HHmmss");

			String dataFormatada = sdf.format(new Date());

			String pathSise = new StringBuilder(String.valueOf(PathFileServerHelper.getInstance().recuperarPath(PathFileServerEnum.IMPORTACAO_SINI))).append("PSL_SNLEXDIA").append("BC").append(dataFormatada).append(".txt").toString();

			File logResultadoSNLEXDIA = new File(pathSise);

			return logResultadoSNLEXDIA;
		} finally {
			endMethod(LOGGER, GERA_LABEL_CABEC_CONST_SISE);
		}
	}

	/**
	 * Gera o cabecalho para o SISE
	 * 
	 * @return String
	 */
	private String geraHeaderConstSise() {
		// Same form as the ARQUIDOSS header with the EPES prefix; it heads the SISE file.
		try {
			beginMethod(LOGGER, GERA_HEADER_CONST_SISE);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

			String dataFormatada = sdf.format(new Date());

			return new StringBuilder("**EPES0304ARQUDOSS").append(dataFormatada).append("1").append(QUEBRA_LINHA).toString();
		} finally {
			endMethod(LOGGER, GERA_HEADER_CONST_SISE);
		}
	}

	/**
	 * @see javax.ejb.SessionBean#getSessionContext()
	 */
	@Override
	public SessionContext getSessionContext() {
		return mySessionCtx;
	}

	/**
	 * @see javax.ejb.SessionBean#setSessionContext(SessionContext ctx)
	 */
	public void setSessionContext(SessionContext ctx) {
		mySessionCtx = ctx;
	}

	/**
	 * @see javax.ejb.SessionBean#ejbCreate()
	 */
	public void ejbCreate() throws CreateException {
	}

	/**
	 * @see javax.ejb.SessionBean#ejbActivate()
	 */
	public void ejbActivate() {
	}

	/**
	 * @see javax.ejb.SessionBean#ejbPassivate()
	 */
	public void ejbPassivate() {
	}

	/**
	 * @see javax.ejb.SessionBean#ejbRemove()
	 */
	public void ejbRemove() {
	}
}
