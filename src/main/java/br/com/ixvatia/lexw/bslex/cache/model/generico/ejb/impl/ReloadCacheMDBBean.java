/*
 * A JMS message-driven bean that routes object messages by payload shape. A TiposFase payload is
 * only logged. An ArrayList whose first element is "HSBC01" has that marker removed, and the rest
 * goes to DossieDAO.processaAtualizacaoSucursalRamoDataReservaConstituida. Any other object
 * payload is ignored, and non-object messages throw. The class also holds a phased cache load.
 * executarFase runs one load step on a CacheLocal bean, then uses incluirMensagemFila to post the
 * next TiposFase to a reload queue. Each step therefore travels as its own message: FASE_01 clears
 * the cache first, and FASE_09_TO posts nothing further.
 */
package br.com.ixvatia.lexw.bslex.cache.model.generico.ejb.impl;

import br.com.ixvatia.bsad.base.model.SessionFacadeBase;
import br.com.ixvatia.bsad.exception.IntegrationException;
import br.com.ixvatia.bsad.jndi.ServiceLocator;
import br.com.ixvatia.bsad.jndi.ServiceLocatorException;
import br.com.ixvatia.lexw.importacaosini.model.cache.generico.ejb.CacheLocal;
import br.com.ixvatia.lexw.importacaosini.model.cache.generico.ejb.CacheLocalHome;
import br.com.ixvatia.lexw.importacaosini.model.dao.AbstractDAOFactory;
import br.com.ixvatia.lexw.importacaosini.model.util.TiposFase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.MessageDrivenBean;
import javax.ejb.MessageDrivenContext;
import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.MessageProducer;
import javax.jms.ObjectMessage;
import javax.jms.Session;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.log4j.Logger;

@SuppressWarnings("serial")
public class ReloadCacheMDBBean extends SessionFacadeBase implements MessageDrivenBean, MessageListener {

    private static final long serialVersionUID = -382988447705163610L;
    /**
     * JNDI names of the connection factory and the destination queue that incluirMensagemFila
     * looks up on every send.
     */
    private static final String QUEUE_CONNECTION_FACTORY = "java:comp/env/jms/QCF.LEXW.IMPORTACAOSINIRef";
    private static final String DESTINATION_QUEUE = "java:comp/env/jms/FL.LEXW.IMPORTACAOSINI.RELOADCACHE.REQRef";

    private static final Logger LOGGER = Logger.getLogger(ReloadCacheMDBBean.class);

    /**
     * Set by the container through setMessageDrivenContext and only read back by the getter.
     */
    private MessageDrivenContext fMessageDrivenCtx;

    /**
     * @return Returns the messageDrivenCtx.
     */
    public MessageDrivenContext getMessageDrivenContext() {
        return fMessageDrivenCtx;
    }

    /**
     * @param ctx - The messageDrivenCtx to set.
     */
    @Override
    public void setMessageDrivenContext(MessageDrivenContext ctx) {
        fMessageDrivenCtx = ctx;
    }

    public void ejbCreate() {
    }

    /**
     * Um metodo de mensagem assíncrono.
     * 
     * @param msg Mensagem topicada.
     */
    @Override
    public void onMessage(Message msg) {

        if (msg instanceof ObjectMessage) {
            ObjectMessage obj = (ObjectMessage) msg;
            try {
                // Recarga do cache por TiposFase esta desativada; apenas registra
                if (obj.getObject() instanceof TiposFase) {
                    LOGGER.fatal("Recarregar lista desativado via MQ.");
                } else if (isHSBC01(obj)) {
                    LOGGER.fatal("Nao e erro : encontrou HSBC01");
                    try {
                        List<String> lista = (List<String>) obj.getObject();
                        // Drops the "HSBC01" marker so the DAO receives only the data entries; for
                        // example, ["HSBC01", "x", "y"] becomes ["x", "y"].
                        lista.remove(0);
                        AbstractDAOFactory.getDAOFactory().getDossieDAO()
                                .processaAtualizacaoSucursalRamoDataReservaConstituida(lista);
                    } catch (IntegrationException e) {
                        LOGGER.fatal(e.getMessage());
                        // A DAO failure is rethrown as an EJBException so the message fails
                        // instead of being silently consumed.
                        throw new EJBException(e.getMessage());
                    }

                }

            } catch (JMSException e) {
                LOGGER.fatal(e.getMessage());
                throw new EJBException(e.getMessage());
            }
        } else {
            // Any message that is not an ObjectMessage is rejected with an EJBException.
            throw new EJBException("Deu problema");
        }

    }

    /**
     * Valida se a semantica da mensagem é HSBC01
     */
    private boolean isHSBC01(ObjectMessage obj) {

        try {
            // The payload must be an ArrayList, not just any List. An empty ArrayList makes get(0)
            // throw IndexOutOfBoundsException, which this method does not catch.
            if (!(obj.getObject() instanceof ArrayList)) {
                return false;
            } else {
                List<String> lista = (List<String>) obj.getObject();
                String s = lista.get(0);
                // The comparison is exact and case-sensitive; a null first element returns false.
                if (!"HSBC01".equals(s))
                    return false;
                else
                    return true;
            }

        } catch (JMSException e) {
            LOGGER.info("Faz parte do ciclo normal");
            return false;
        }
    }

    @Override
    public void ejbRemove() {
    }

    /**
     * Sends one ObjectMessage carrying the given phase to DESTINATION_QUEUE, using a fresh JNDI
     * context, connection and session on each call. Lookup or send failures become an
     * EJBException.
     */
    private void incluirMensagemFila(TiposFase tipoFase) {
        getSessionContext();
        InitialContext context;
        Connection conn = null;
        try {
            context = new InitialContext();
            ConnectionFactory cf = (ConnectionFactory) context.lookup(QUEUE_CONNECTION_FACTORY);
            Destination dest = (Destination) context.lookup(DESTINATION_QUEUE);
            conn = cf.createConnection();
            // A non-transacted, auto-acknowledge session, so the send is not part of any container
            // transaction.
            Session jmsSession = conn.createSession(false, Session.AUTO_ACKNOWLEDGE);
            MessageProducer producer = jmsSession.createProducer(dest);

            ObjectMessage mensagem = jmsSession.createObjectMessage();
            mensagem.setObject(tipoFase);
            producer.send(mensagem);
            producer.close();
            jmsSession.close();
            conn.close();
        } catch (NamingException ne) {

            LOGGER.fatal(ne.getMessage());
            throw new EJBException(ne.getMessage());

        } catch (JMSException e) {
            e.getLinkedException();
            LOGGER.fatal(e.getMessage());
            throw new EJBException(e.getMessage());
        } finally {
            if (conn != null) {
                try {
                    conn.close();
                } catch (JMSException e) {
                    LOGGER.fatal(e.getMessage());
                }
            }
        }

    }

    /**
     * Performs a new ServiceLocator lookup and home.create() on every call, so each use in
     * executarFase gets its own local reference. A failure in either step becomes an EJBException.
     */
    private CacheLocal getCacheLocaL() {
        CacheLocalHome home;
        try {
            home = (CacheLocalHome) new ServiceLocator().getLocalHome("java:comp/env/ejb/CacheLocalRef");
            return home.create();

        } catch (ServiceLocatorException e) {
            LOGGER.fatal("ServiceLocatorException", e);
            throw new EJBException(e);
        } catch (CreateException e) {
            LOGGER.fatal("CreateException", e);
            throw new EJBException(e);
        }
    }

    /**
     * Runs the single load step for the given phase, then queues its successor. The successor is
     * sent only after the step returns, so a failing step stops the chain at that phase.
     */
    private void executarFase(TiposFase tipo) {
        try {
            switch (tipo) {
            // FASE_01 is the only phase that clears the cache, so the following phases load into
            // an empty cache.
            case FASE_01:
                getCacheLocaL().limparCache();
                getCacheLocaL().listagemPaises();
                incluirMensagemFila(TiposFase.FASE_02);
                break;
            case FASE_02:
                getCacheLocaL().listagemRamos(Collections.EMPTY_LIST);
                incluirMensagemFila(TiposFase.FASE_03);
                break;
            case FASE_03:
                getCacheLocaL().listarIndices(Collections.EMPTY_LIST);
                incluirMensagemFila(TiposFase.FASE_04);
                break;
            case FASE_04:
                getCacheLocaL().listarBancos();
                incluirMensagemFila(TiposFase.FASE_05);
                break;
            case FASE_05:
                getCacheLocaL().listarEmpresas(Collections.EMPTY_LIST);

                incluirMensagemFila(TiposFase.FASE_06);
                break;
            case FASE_06:
                getCacheLocaL().listarUnidadesFederativas();
                incluirMensagemFila(TiposFase.FASE_07);
                break;
            case FASE_07:
                getCacheLocaL().listarSucursais(Collections.EMPTY_LIST);
                incluirMensagemFila(TiposFase.FASE_08);
                break;
            case FASE_08:
                getCacheLocaL().listarUnidadesNegocio(Collections.EMPTY_LIST);

                incluirMensagemFila(TiposFase.FASE_09_AC);
                break;

            // Twenty-seven FASE_09 phases load localities one state code at a time. Their
            // successors follow alphabetical order (AC, AL, AM, AP, BA ... SE, SP, TO), even
            // though the cases are listed in a different order.
            case FASE_09_AC:
                getCacheLocaL().listarLocalidades("AC");
                incluirMensagemFila(TiposFase.FASE_09_AL);
                break;
            case FASE_09_AL:
                getCacheLocaL().listarLocalidades("AL");
                incluirMensagemFila(TiposFase.FASE_09_AM);
                break;
            case FASE_09_AP:
                getCacheLocaL().listarLocalidades("AP");
                incluirMensagemFila(TiposFase.FASE_09_BA);
                break;
            case FASE_09_AM:
                getCacheLocaL().listarLocalidades("AM");

                incluirMensagemFila(TiposFase.FASE_09_AP);
                break;
            case FASE_09_BA:
                getCacheLocaL().listarLocalidades("BA");
                incluirMensagemFila(TiposFase.FASE_09_CE);
                break;
            case FASE_09_CE:
                getCacheLocaL().listarLocalidades("CE");
                incluirMensagemFila(TiposFase.FASE_09_DF);
                break;
            case FASE_09_DF:
                getCacheLocaL().listarLocalidades("DF");
                incluirMensagemFila(TiposFase.FASE_09_ES);
                break;
            case FASE_09_ES:
                getCacheLocaL().listarLocalidades("ES");
                incluirMensagemFila(TiposFase.FASE_09_GO);
                break;
            case FASE_09_GO:
                getCacheLocaL().listarLocalidades("GO");
                incluirMensagemFila(TiposFase.FASE_09_MA);
                break;
            case FASE_09_MA:
                getCacheLocaL().listarLocalidades("MA");

                incluirMensagemFila(TiposFase.FASE_09_MG);
                break;
            case FASE_09_MT:
                getCacheLocaL().listarLocalidades("MT");
                incluirMensagemFila(TiposFase.FASE_09_PA);
                break;

            case FASE_09_MS:
                getCacheLocaL().listarLocalidades("MS");
                incluirMensagemFila(TiposFase.FASE_09_MT);
                break;
            case FASE_09_MG:
                getCacheLocaL().listarLocalidades("MG");
                incluirMensagemFila(TiposFase.FASE_09_MS);
                break;
            case FASE_09_PA:
                getCacheLocaL().listarLocalidades("PA");

                incluirMensagemFila(TiposFase.FASE_09_PB);
                break;
            case FASE_09_PB:
                getCacheLocaL().listarLocalidades("PB");
                incluirMensagemFila(TiposFase.FASE_09_PE);
                break;
            case FASE_09_PR:
                getCacheLocaL().listarLocalidades("PR");
                incluirMensagemFila(TiposFase.FASE_09_RJ);
                break;

            case FASE_09_PE:
                getCacheLocaL().listarLocalidades("PE");
                incluirMensagemFila(TiposFase.FASE_09_PI);
                break;
            case FASE_09_PI:
                getCacheLocaL().listarLocalidades("PI");
                incluirMensagemFila(TiposFase.FASE_09_PR);
                break;
            case FASE_09_RJ:
                getCacheLocaL().listarLocalidades("RJ");
                incluirMensagemFila(TiposFase.FASE_09_RN);
                break;
            case FASE_09_RN:
                getCacheLocaL().listarLocalidades("RN");

                incluirMensagemFila(TiposFase.FASE_09_RO);
                break;
            case FASE_09_RS:
                getCacheLocaL().listarLocalidades("RS");
                incluirMensagemFila(TiposFase.FASE_09_SC);
                break;
            case FASE_09_RO:
                getCacheLocaL().listarLocalidades("RO");
                incluirMensagemFila(TiposFase.FASE_09_RR);
                break;

            case FASE_09_RR:
                getCacheLocaL().listarLocalidades("RR");
                incluirMensagemFila(TiposFase.FASE_09_RS);
                break;
            case FASE_09_SC:
                getCacheLocaL().listarLocalidades("SC");
                incluirMensagemFila(TiposFase.FASE_09_SE);
                break;
            case FASE_09_SP:
                getCacheLocaL().listarLocalidades("SP");
                incluirMensagemFila(TiposFase.FASE_09_TO);
                break;
            case FASE_09_SE:
                getCacheLocaL().listarLocalidades("SE");

                incluirMensagemFila(TiposFase.FASE_09_SP);
                break;
            // The final phase loads TO localities and posts no further message, ending the chain.
            case FASE_09_TO:
                getCacheLocaL().listarLocalidades("TO");
                break;
            // A TiposFase constant with no case here does nothing and posts no successor.
            default:
                break;
            }

        } catch (Exception e) {
            LOGGER.fatal("CaseException", e);
            throw new EJBException(e);
        }
    }

}
