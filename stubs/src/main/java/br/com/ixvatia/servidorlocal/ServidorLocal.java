/*
 * The local server: a plain stand-in for the WebSphere server and the Control-M scheduler (neither can be
 * had). It boots H2 for the DB2 and SQL Server databases, an embedded ActiveMQ broker for the queues and
 * simple-jndi for the names the beans look up, attaches the message-driven beans to their queues and runs
 * the Control-M command given on its command line through the remote ImportacaoSiniControlM home.
 */
package br.com.ixvatia.servidorlocal;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Arrays;

import javax.jms.MessageListener;
import javax.jms.Session;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NamingException;

import org.apache.activemq.ActiveMQConnection;
import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;
import org.apache.activemq.command.ActiveMQQueue;
import org.h2.jdbcx.JdbcDataSource;

import br.com.ixvatia.lexw.bslexweb.model.extratobancario.ejb.impl.ExtratoBancarioRemoteBean;
import br.com.ixvatia.lexw.bslexweb.model.extratobancario.ejb.interfaces.ExtratoBancarioRemote;
import br.com.ixvatia.lexw.bslexweb.model.extratobancario.ejb.interfaces.ExtratoBancarioRemoteHome;
import br.com.ixvatia.lexw.bslexweb.model.logcomunicacao.ejb.impl.LogComunicacaoBean;
import br.com.ixvatia.lexw.bslexweb.model.logcomunicacao.ejb.interfaces.LogComunicacao;
import br.com.ixvatia.lexw.bslexweb.model.logcomunicacao.ejb.interfaces.LogComunicacaoHome;
import br.com.ixvatia.lexw.bslexweb.model.servicossessionfacade.ejb.impl.ServicosSessionFacadeBean;
import br.com.ixvatia.lexw.bslexweb.model.servicossessionfacade.ejb.interfaces.ServicosSessionFacade;
import br.com.ixvatia.lexw.bslexweb.model.servicossessionfacade.ejb.interfaces.ServicosSessionFacadeHome;
import br.com.ixvatia.lexw.gerenciaworkflow.model.gerencia.ejb.impl.GerenciaWorkflowBean;
import br.com.ixvatia.lexw.gerenciaworkflow.model.gerencia.ejb.interfaces.GerenciaWorkflow;
import br.com.ixvatia.lexw.gerenciaworkflow.model.gerencia.ejb.interfaces.GerenciaWorkflowHome;
import br.com.ixvatia.lexw.bslex.cache.model.generico.ejb.impl.ControladorTransferenciaSiniSiseMDBBean;
import br.com.ixvatia.lexw.bslex.cache.model.generico.ejb.impl.ReloadCacheMDBBean;
import br.com.ixvatia.lexw.bslex.cache.model.generico.ejb.impl.StorageMDBBean;
import br.com.ixvatia.lexw.importacaosini.model.cache.generico.ejb.Cache;
import br.com.ixvatia.lexw.importacaosini.model.cache.generico.ejb.CacheHome;
import br.com.ixvatia.lexw.importacaosini.model.cache.generico.ejb.EJSLocalStatelessCacheHome_d9a06a0a;
import br.com.ixvatia.lexw.importacaosini.model.cache.generico.ejb.EJSLocalStatelessCache_d9a06a0a;
import br.com.ixvatia.lexw.importacaosini.model.cache.generico.ejb.EJSRemoteStatelessCache_d9a06a0a;
import br.com.ixvatia.lexw.importacaosini.model.cache.generico.ejb.EJSStatelessCacheHomeBean_d9a06a0a;
import br.com.ixvatia.lexw.importacaosini.model.cache.generico.ejb.impl.CacheBean;
import br.com.ixvatia.lexw.importacaosini.model.importacao.ejb.*;

import com.ibm.ejs.container.EJSContainer;

public final class ServidorLocal {

    /** Names bound for the remote homes: ImportacaoSiniControlMBean looks up the import's; callers outside reach the other two. */
    public static final String JNDI_CACHE = "java:comp/env/ejb/CacheRemoteRef";
    public static final String JNDI_AJUSTE_INTEGRACAO = "java:comp/env/ejb/AjusteIntegracaoRef";
    public static final String JNDI_IMPORTACAO_SINI = "java:comp/env/ejb/ImportacaoSiniLocalRef";

    private static final String[] FILAS = {"FL.LEXW.IMPORTACAOSINI.CTSINISISE.REQ", "FL.LEXW.IMPORTACAOSINI.STORAGE.REQ",
        "FL.LEXW.IMPORTACAOSINI.RELOADCACHE.REQ", "FL.LEXW.IMPORTACAOSINI.STORAGE.RSP"};

    private static BrokerService broker;
    private static ActiveMQConnection conexao;

    private ServidorLocal() {
    }

    /** The folder of this server's files: setting servidorlocal.dir, default ./servidorlocal. */
    public static File pasta(String nome) {
        File pasta = new File(System.getProperty("servidorlocal.dir", "servidorlocal"), nome).getAbsoluteFile();
        pasta.mkdirs();
        return pasta;
    }

    /** Boots everything and returns once every name is bound and every message-driven bean listens. */
    public static synchronized void iniciar() throws Exception {
        if (broker != null) {
            return;
        }
        // Every name bound below goes into one in-memory simple-jndi tree that all InitialContexts
        // of the JVM share. In a Java EE container, java:comp/env is a private namespace of each
        // component. Here every bean can look up every other bean's references, and a rebind by
        // one is seen by all.
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, "org.osjava.sj.MemoryContextFactory");
        System.setProperty("org.osjava.sj.jndi.shared", "true");
        System.setProperty("org.osjava.sj.jndi.ignoreClose", "true");
        System.setProperty("org.osjava.sj.delimiter", "/");

        ligar("java:comp/env/str/PathFileServerRef", pasta("arquivos").getPath());
        pasta("arquivos/sini");
        pasta("arquivos/SISE");
        ligar("java:comp/env/jdbc/dsApplicationRef", banco("db2", "DB2"));
        ligar("java:comp/env/jdbc/dsApplicationSQLRef", banco("sqlserver", "MSSQLServer"));

        EJSContainer container = new EJSContainer();
        container.registrar(EJSLocalStatelessCacheHome_d9a06a0a.class, EJSStatelessCacheHomeBean_d9a06a0a.class);
        container.registrar(EJSLocalStatelessCache_d9a06a0a.class, CacheBean.class);
        container.registrar(EJSRemoteStatelessCache_d9a06a0a.class, CacheBean.class);
        container.registrar(EJSLocalStatelessImportacaoArquivoHome_43ba7c52.class, EJSStatelessImportacaoArquivoHomeBean_43ba7c52.class);
        container.registrar(EJSLocalStatelessImportacaoArquivo_43ba7c52.class, ImportacaoArquivoSessionFacadeBean.class);
        container.registrar(EJSLocalStatelessImportacaoSiniControlMHome_b3f5da9e.class, EJSStatelessImportacaoSiniControlMHomeBean_b3f5da9e.class);
        container.registrar(EJSLocalStatelessImportacaoSiniControlM_b3f5da9e.class, ImportacaoSiniControlMBean.class);
        container.registrar(EJSRemoteStatelessImportacaoSini_cd050e0f.class, ImportacaoSiniSessionFacadeBean.class);
        container.registrar(EJSRemoteStatelessAjusteIntegracao_bc36c8f9.class, AjusteIntegracaoBean.class);

        ligar("java:comp/env/ejb/CacheLocalRef", container.criarWrapper(EJSLocalStatelessCacheHome_d9a06a0a.class));
        ligar("java:comp/env/ejb/ImportacaoArquivoLocalRef", container.criarWrapper(EJSLocalStatelessImportacaoArquivoHome_43ba7c52.class));
        ligar("java:comp/env/ejb/ImportacaoSiniControlMRef", container.criarWrapper(EJSLocalStatelessImportacaoSiniControlMHome_b3f5da9e.class));
        ligar(ImportacaoSiniControlM.NOME_JNDI, container.criarHomeRemota(ImportacaoSiniControlMHome.class, ImportacaoSiniControlM.class, ImportacaoSiniControlMBean.class));
        ligar(JNDI_IMPORTACAO_SINI, container.criarHomeRemota(ImportacaoSiniSessionFacadeHome.class, ImportacaoSiniSessionFacade.class, EJSRemoteStatelessImportacaoSini_cd050e0f.class));
        ligar(JNDI_CACHE, container.criarHomeRemota(CacheHome.class, Cache.class, EJSRemoteStatelessCache_d9a06a0a.class));
        ligar("java:comp/env/ejb/GerenciaWorkflowRef", container.criarHomeRemota(GerenciaWorkflowHome.class, GerenciaWorkflow.class, GerenciaWorkflowBean.class));
        ligar("java:comp/env/ejb/ServicosSessionFacadeRef", container.criarHomeRemota(ServicosSessionFacadeHome.class, ServicosSessionFacade.class, ServicosSessionFacadeBean.class));
        ligar("java:comp/env/ejb/LogComunicacaoLocalRef", container.criarHomeRemota(LogComunicacaoHome.class, LogComunicacao.class, LogComunicacaoBean.class));
        ligar("java:comp/env/ejb/ExtratoBancarioRemoteRef", container.criarHomeRemota(ExtratoBancarioRemoteHome.class, ExtratoBancarioRemote.class, ExtratoBancarioRemoteBean.class));
        ligar(JNDI_AJUSTE_INTEGRACAO, container.criarHomeRemota(AjusteIntegracaoHome.class, AjusteIntegracao.class, EJSRemoteStatelessAjusteIntegracao_bc36c8f9.class));

        broker = new BrokerService();
        broker.setBrokerName("servidorlocal");
        broker.setPersistent(false);
        broker.setUseJmx(false);
        broker.start();
        ActiveMQConnectionFactory fabrica = new ActiveMQConnectionFactory("vm://servidorlocal?create=false");
        fabrica.setAlwaysSyncSend(true);
        fabrica.setTrustedPackages(Arrays.asList("br.com.ixvatia", "java.lang", "java.util", "java.math", "java.io"));
        ligar("java:comp/env/jms/QCF.LEXW.IMPORTACAOSINIRef", fabrica);
        for (String fila : FILAS) {
            ligar("java:comp/env/jms/" + fila + "Ref", new ActiveMQQueue(fila));
        }
        conexao = (ActiveMQConnection) fabrica.createConnection();
        ControladorTransferenciaSiniSiseMDBBean controlador = new ControladorTransferenciaSiniSiseMDBBean();
        // The context passed is null. An EJB container instead hands each message-driven bean a
        // MessageDrivenContext before ejbCreate, so any use of that context inside these beans
        // meets null here.
        controlador.setMessageDrivenContext(null);
        controlador.ejbCreate();
        escutar(FILAS[0], controlador);
        StorageMDBBean storage = new StorageMDBBean();
        storage.setMessageDrivenContext(null);
        storage.ejbCreate();
        escutar(FILAS[1], storage);
        ReloadCacheMDBBean reload = new ReloadCacheMDBBean();
        reload.setMessageDrivenContext(null);
        reload.ejbCreate();
        escutar(FILAS[2], reload);
        conexao.start();
    }

    /** Waits until the queues the message-driven beans listen on are drained. */
    public static void aguardarFilas() throws Exception {
        boolean vazias = false;
        while (!vazias) {
            Thread.sleep(100);
            vazias = true;
            for (int i = 0; i < 3; i++) {
                vazias &= broker.getDestination(new ActiveMQQueue(FILAS[i])).getDestinationStatistics().getMessages().getCount() == 0;
            }
        }
    }

    public static synchronized void parar() throws Exception {
        if (broker != null) {
            conexao.close();
            broker.stop();
            broker = null;
        }
    }

    private static void escutar(String fila, MessageListener bean) throws Exception {
        // Each bean gets a single non-transacted AUTO_ACKNOWLEDGE session. Its queue's messages
        // are therefore delivered one at a time and acknowledged when onMessage returns, whatever
        // transaction attribute or instance pool the bean would be given by a container.
        Session sessao = conexao.createSession(false, Session.AUTO_ACKNOWLEDGE);
        sessao.createConsumer(new ActiveMQQueue(fila)).setMessageListener(bean);
    }

    private static JdbcDataSource banco(String nome, String modo) throws Exception {
        File arquivo = new File(pasta("banco"), nome);
        boolean novo = !new File(arquivo.getPath() + ".mv.db").exists();
        JdbcDataSource ds = new JdbcDataSource();
        // H2 in DB2 or MSSQLServer compatibility mode emulates only part of each database's SQL
        // and behaviour. A statement that runs against these files may still fail on the real DB2
        // or SQL Server, and the reverse.
        ds.setURL("jdbc:h2:file:" + arquivo.getPath() + ";MODE=" + modo + ";DB_CLOSE_DELAY=-1");
        if (novo) {
            try (Connection c = ds.getConnection(); Statement s = c.createStatement()) {
                s.execute("RUNSCRIPT FROM 'classpath:/" + nome + ".sql'");
            }
        }
        return ds;
    }

    private static void ligar(String nome, Object objeto) throws NamingException {
        Context contexto = new InitialContext();
        String[] partes = nome.split("/");
        for (int i = 0; i < partes.length - 1; i++) {
            try {
                contexto = contexto.createSubcontext(partes[i]);
            } catch (NameAlreadyBoundException e) {
                contexto = (Context) contexto.lookup(partes[i]);
            }
        }
        contexto.rebind(partes[partes.length - 1], objeto);
    }

    /** Control-M's call: a method of ImportacaoSiniControlM without parameters, or a value for recebeChamadoRemoto. */
    public static void main(String[] args) {
        int saida = 0;
        try {
            iniciar();
            ImportacaoSiniControlM controlM = ((ImportacaoSiniControlMHome) new InitialContext().lookup(ImportacaoSiniControlM.NOME_JNDI)).create();
            try {
                ImportacaoSiniControlM.class.getMethod(args[0]).invoke(controlM);
            } catch (NoSuchMethodException e) {
                controlM.recebeChamadoRemoto(args[0]);
            } catch (InvocationTargetException e) {
                throw (Exception) e.getCause();
            }
            aguardarFilas();
        } catch (Exception e) {
            e.printStackTrace();
            saida = 1;
        }
        try {
            parar();
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.exit(saida);
    }
}
