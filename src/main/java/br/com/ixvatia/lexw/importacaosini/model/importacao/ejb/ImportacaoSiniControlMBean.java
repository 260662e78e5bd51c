/*
 * Exposes control operations as a session bean: clearing a cache, running the SINI import, and
 * posting a "SINI" or "SISE" marker onto a JMS queue. The bean holds no instance state between
 * calls; each call looks up its collaborator afresh, either a local cache bean, the remote import
 * facade or the JMS factory and queue. Every error is logged at fatal level and rethrown. Cache
 * and import failures surface as RemoteException, and queue failures as IntegrationException.
 */
package br.com.ixvatia.lexw.importacaosini.model.importacao.ejb;

import br.com.ixvatia.bsad.base.model.SessionFacadeBase;
import br.com.ixvatia.bsad.exception.IntegrationException;
import br.com.ixvatia.bsad.jndi.ServiceLocator;
import br.com.ixvatia.bsad.jndi.ServiceLocatorException;
import br.com.ixvatia.lexw.importacaosini.model.cache.generico.ejb.CacheLocal;
import br.com.ixvatia.lexw.importacaosini.model.cache.generico.ejb.CacheLocalHome;
import br.com.ixvatia.lexw.importacaosini.model.exception.ImportacaoSiniException;
import br.com.ixvatia.lexw.importacaosini.model.util.LoggerUtil;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.MessageProducer;
import javax.jms.ObjectMessage;
import javax.jms.Session;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.log4j.Logger;

public class ImportacaoSiniControlMBean extends SessionFacadeBase implements
				SessionBean {
	static final long serialVersionUID = 3206093459760846163L;

	public static final String NOME_JNDI = "java:comp/env/ejb/ImportacaoSiniControlMLocalRef";

	/**
	 * JNDI names of the connection factory and target queue; both are resolved on every call of
	 * incluirMensagemFilaControleTransferenciaSiniSise.
	 */
	private static final String QUEUE_CONNECTION_FACTORY = "java:comp/env/jms/QCF.LEXW.IMPORTACAOSINIRef";
	
	private static final String DESTINATION_QUEUE_CT_SINI_SISE = "java:comp/env/jms/FL.LEXW.IMPORTACAOSINI.CTSINISISE.REQRef";
	
	private static final Logger LOGGER = Logger.getLogger(ImportacaoSiniControlMBean.class);

	// ------------------- Negócios ----------------------------------------

	public ImportacaoSiniControlMBean() {
	}

	/*
	 * Método de negócio para execução das atividades solicitadas
	 */
	public void recebeChamadoRemoto(String parametro) throws RemoteException {
		// parametro must not be null; it is matched ignoring case, so "limpar_cache" also clears
		// the cache, and any value other than the two names returns without doing anything.
		if (parametro.equalsIgnoreCase("LIMPAR_CACHE")) {
			try {
				getCacheLocaL().limparCache();
				// Success is logged at fatal level, as every LOGGER call in this class is.
				LOGGER.fatal("Limpar cache executado.");
			} catch (Exception e) {
				LOGGER.fatal("Erro no método recebeChamadoRemoto,  ", e);
				// Cache failures reach the caller as RemoteException, as import failures do.
				throw new RemoteException("Erro em recebeChamadoRemoto : ", e);
			}
		} else if (parametro.equalsIgnoreCase("EXECUTAR_IMPORTACAO_SINI")) {
				// Runs synchronously in this call; errors are logged inside importarArquivoSINI
				// and reach the caller as RemoteException.
				importarArquivoSINI();
		}
	}

	/**
	 * Same effect as the LIMPAR_CACHE branch of recebeChamadoRemoto, exposed as its own operation.
	 */
	public void executarLimparCache() throws RemoteException {
		try {
			getCacheLocaL().limparCache();
			LOGGER.fatal("executarLimparCache() executado.");
		} catch (Exception e) {
			LOGGER.fatal("Erro no método executarLimparCache,  ", e);
			throw new RemoteException("Erro em executarLimparCache : ", e);
		}
	}
	
	/**
	 * Creates a new local cache bean from its home on each call; lookup and create failures are
	 * logged and wrapped in ImportacaoSiniException, which callers catch as Exception and turn
	 * into RemoteException.
	 */
	private CacheLocal getCacheLocaL() throws ImportacaoSiniException {
		try {
			CacheLocalHome home = (CacheLocalHome) new ServiceLocator().getLocalHome("java:comp/env/ejb/CacheLocalRef");
			return home.create();
		} catch ( ServiceLocatorException e ) {
			LOGGER.fatal("ServiceLocatorException", e);
			throw new ImportacaoSiniException(e);
		} catch ( CreateException e ) {
			LOGGER.fatal("CreateException", e);
			throw new ImportacaoSiniException(e);
		}
	}
	
	/**
	 * Sends one ObjectMessage whose payload is the given string; the public callers pass "SINI" or
	 * "SISE".
	 */
	private void incluirMensagemFilaControleTransferenciaSiniSise(String siniOuSise) throws IntegrationException {
		Connection conn = null;
		try {
			LOGGER.fatal("Iniciou incluirMensagemFilaControleTransferenciaSiniSise");
			InitialContext ctx = new InitialContext();
			ConnectionFactory cf = (ConnectionFactory) ctx.lookup(QUEUE_CONNECTION_FACTORY);
			Destination dest = (Destination) ctx.lookup(DESTINATION_QUEUE_CT_SINI_SISE);
			conn = cf.createConnection();
			// The session is non-transacted with auto-acknowledge, so the send completes on its
			// own rather than waiting for a JMS commit.
			Session jmsSession = conn.createSession(false,Session.AUTO_ACKNOWLEDGE);
			MessageProducer producer = jmsSession.createProducer(dest);
			ObjectMessage mensagem = jmsSession.createObjectMessage();
			mensagem.setObject(siniOuSise);
			producer.send(mensagem);
			producer.close();
			jmsSession.close();
			conn.close();
		} catch (NamingException ne) {
			LOGGER.fatal("incluirMensagemFilaControleTransferenciaSiniSise", ne);
			throw new IntegrationException(ne);
		} catch (JMSException e) {
			LOGGER.fatal("incluirMensagemFilaControleTransferenciaSiniSise", e);
			throw new IntegrationException(e);
		} finally {
			// Runs on every path, so a connection created before a failed send is still closed;
			// closing a JMS connection also closes its sessions and producers. A close failure is
			// only logged so it cannot replace the exception already being thrown.
			if (conn != null) {
				try {
					conn.close();
				} catch (JMSException e) {
					LOGGER.fatal("incluirMensagemFilaControleTransferenciaSiniSise", e);
				}
			}
		}
	}
	
	public void executarVerificacaoTransferenciaSini() throws RemoteException, IntegrationException {
		try {
			LOGGER.fatal("Iniciou executarVerificacaoTransferenciaSini");
			incluirMensagemFilaControleTransferenciaSiniSise("SINI");
		} catch (IntegrationException e) {
			LOGGER.fatal("Erro ao executar executarVerificacaoTransferenciaSini", e);
			// Wraps the caught exception again, so the caller sees the original cause nested one
			// level deeper.
			throw new IntegrationException(e);
		}
	}
	
	public void executarVerificacaoTransferenciaSise() throws RemoteException, IntegrationException {
		try {
			LOGGER.fatal("Iniciou executarVerificacaoTransferenciaSise");
			incluirMensagemFilaControleTransferenciaSiniSise("SISE");
		} catch (IntegrationException e) {
			LOGGER.fatal("Erro ao executar executarVerificacaoTransferenciaSise", e);
			throw new IntegrationException(e);
		}
	}

	// ------------------- Métodos auxiliares ----------------------------------------
	
	private void importarArquivoSINI() throws RemoteException {
		// Runs the import synchronously inside the remote facade; any failure, including lookup or
		// create of the facade, becomes a RemoteException after being logged.
		ImportacaoSiniSessionFacade importacaoSini;

		// Pega referência do Session Facade
	 	beginMethod(LOGGER,"importarArquivoSINI");
		try {
			importacaoSini = getImportacaoSiniSessionFacade();

			importacaoSini.importarArquivoSINI();

		} catch (Exception e) {
			LOGGER.fatal("Ocorreu um erro ao executar serviço de importação de Arquivo SINI",e);
			throw new RemoteException("Erro em importarArquivoSINI : ", e);
		}
		finally{
		    // In finally so the end-of-method log runs whether the import succeeded or threw; it
		    // uses LoggerUtil's logger and method name rather than LOGGER.
		    endMethod(LoggerUtil.getLogger(),LoggerUtil.getMetodo());
		}
	}

	/**
	 * Looks up the remote home with its interface class for narrowing and creates a new facade per
	 * call; lookup, create and remote failures are all wrapped in ImportacaoSiniException.
	 */
	private ImportacaoSiniSessionFacade getImportacaoSiniSessionFacade() throws ImportacaoSiniException {
		try {
			ImportacaoSiniSessionFacadeHome home = (ImportacaoSiniSessionFacadeHome) new ServiceLocator()
					.getRemoteHome("java:comp/env/ejb/ImportacaoSiniLocalRef", ImportacaoSiniSessionFacadeHome.class);
			return home.create();
		} catch (ServiceLocatorException e) {
			LOGGER.fatal("ServiceLocatorException", e);
			throw new ImportacaoSiniException(e);
		} catch (CreateException e) {
			LOGGER.fatal("CreateException", e);
			throw new ImportacaoSiniException(e);
		} catch (RemoteException e) {
			LOGGER.fatal("RemoteException", e);
			throw new ImportacaoSiniException(e);
		}
	}
}
