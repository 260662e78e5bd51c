/*
 * Watches whether two daily imports, SINI and SISE, actually ran, and raises an email event when
 * one did not. The trigger is a JMS ObjectMessage whose payload is the text "SINI" or "SISE". For
 * that import, the bean reads the last recorded processing date from ImportacaoDAO and compares
 * its calendar day with the expected day: yesterday for SINI, today for SISE. When the date is
 * absent or falls on another day, construirEmail fills in the sender, subject, email type and
 * recipient. The event is then stored through the email DAO. Failures inside a check are logged
 * and swallowed, so the message still completes.
 */
package br.com.ixvatia.lexw.bslex.cache.model.generico.ejb.impl;

import br.com.ixvatia.bsad.base.model.SessionFacadeBase;
import br.com.ixvatia.bsad.exception.IntegrationException;
import br.com.ixvatia.lexw.importacaosini.model.dao.AbstractDAOFactory;
import br.com.ixvatia.lexw.importacaosini.model.dao.interfaces.ImportacaoDAO;
import br.com.ixvatia.lexw.importacaosini.model.vo.util_ajuste_integracao.EmailImportVO;

import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.ejb.EJBException;
import javax.ejb.MessageDrivenBean;
import javax.ejb.MessageDrivenContext;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;

import org.apache.log4j.Logger;

@SuppressWarnings("serial")
public class ControladorTransferenciaSiniSiseMDBBean extends SessionFacadeBase implements MessageDrivenBean,
        MessageListener {

    /**
     * Prefix for the error log lines written by the catch blocks of both control checks.
     */
    private static final String PROCESSA_CONTROLE_SINI = " processaControleSini : ";
    private static final long serialVersionUID = 430727621900899589L;

    /**
     * Set by the container through setMessageDrivenContext; in this class it is only read back by
     * the getter.
     */
    private MessageDrivenContext fMessageDrivenCtx;

    private static final Logger LOGGER = Logger.getLogger(ControladorTransferenciaSiniSiseMDBBean.class);
    private static final String QUEBRA_LINHA = "\n";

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

    public void ejbCreate() {}

    @Override
    public void onMessage(Message msg) {
        LOGGER.fatal("Iniciou onMessage em ControladorTransferenciaSiniSiseMDBBean");

        // Only ObjectMessage is accepted; any other message type ends in an EJBException. An
        // ObjectMessage whose payload is not a String, or is a String other than the two known
        // names, is consumed without doing anything.
        if (msg instanceof ObjectMessage) {
            ObjectMessage obj = (ObjectMessage) msg;
            try {
                // Texto "SINI" ou "SISE" dispara o controle correspondente
                if (obj.getObject() instanceof String) {

                    String s = (String) obj.getObject();

                    // The match ignores case, so "sini" or "Sini" also run the SINI check.
                    if (s.equalsIgnoreCase("SINI")) {
                        processaControleSini();
                    } else if (s.equalsIgnoreCase("SISE")) {
                        processaControleSise();
                    }
                }

            } catch (JMSException e) {
                LOGGER.fatal(e.getMessage());
                throw new EJBException(e.getMessage());
            }
        } else {
            throw new EJBException("Deu problema");
        }
    }

    /**
     * SINI is expected to have been processed on the previous calendar day, so the reference day
     * is today minus one.
     */
    private void processaControleSini() {

        LOGGER.fatal("Iniciou processaControleSini em ControladorTransferenciaSiniSiseMDBBean");

        try {

            ImportacaoDAO dao = AbstractDAOFactory.getDAOFactory().getImportacaoDAO();
            try {

                Calendar data = dao.consultarUltimoProcessamentoSINI();
                Calendar hoje = GregorianCalendar.getInstance();
                // Subtracting a day can cross the year boundary: on day-of-year 1, hoje moves to
                // the last day of the previous year, and YEAR is compared too. Otherwise, on
                // day-of-year 60 the expected day is 59.
                hoje.add(Calendar.DAY_OF_MONTH, -1);

                // Only year and day-of-year are compared, so the time of day of the last run is
                // irrelevant. A null date, meaning no run is recorded, also raises the email.
                if (data == null || data.get(Calendar.YEAR) != hoje.get(Calendar.YEAR)
                        || data.get(Calendar.DAY_OF_YEAR) != hoje.get(Calendar.DAY_OF_YEAR)) {

                    EmailImportVO emailImportVO = construirEmail("Transferencia SINI");

                    // The body ends with the day-of-month of hoje, which for SINI is yesterday's
                    // day number.
                    emailImportVO
                            .setCorpoDoEmail(new StringBuilder("Prezado, \nAcusamos o não processamento do SINI no dia ")
                                    .append(hoje.get(Calendar.DAY_OF_MONTH)).toString());

                    AbstractDAOFactory.getDAOFactory().getEmailDAO().incluirEventoEmail(emailImportVO);
                }
            } catch (Exception e) {
                LOGGER.fatal(new StringBuilder(PROCESSA_CONTROLE_SINI).append(e).toString());
            }

        } catch (IntegrationException e) {

            LOGGER.fatal(new StringBuilder(PROCESSA_CONTROLE_SINI).append(e).toString());
        }

    }

    private void processaControleSise() {

        LOGGER.fatal("Iniciou processaControleSise em ControladorTransferenciaSiniSiseMDBBean");

        try {

            ImportacaoDAO dao = AbstractDAOFactory.getDAOFactory().getImportacaoDAO();
            try {

                Calendar data = dao.consultarUltimoProcessamentoSISE();
                // Unlike SINI, SISE is checked against the current day with no shift.
                Calendar hoje = GregorianCalendar.getInstance();

                if (data == null || data.get(Calendar.YEAR) != hoje.get(Calendar.YEAR)
                        || data.get(Calendar.DAY_OF_YEAR) != hoje.get(Calendar.DAY_OF_YEAR)) {

                    EmailImportVO emailImportVO = construirEmail("Transferencia SISE");

                    emailImportVO
                            .setCorpoDoEmail(new StringBuilder("Prezado, \nAcusamos o não processamento do SISE no dia ")
                                    .append(hoje.get(Calendar.DAY_OF_MONTH)).toString());

                    AbstractDAOFactory.getDAOFactory().getEmailDAO().incluirEventoEmail(emailImportVO);
                }
            } catch (Exception e) {
                LOGGER.fatal(new StringBuilder(PROCESSA_CONTROLE_SINI).append(e).toString());
            }

        } catch (IntegrationException e) {

            LOGGER.fatal(new StringBuilder(PROCESSA_CONTROLE_SINI).append(e).toString());
        }

    }

    @Override
    public void ejbRemove() {}

    /**
     * @throws IntegrationException
     **/
    private EmailImportVO construirEmail(String tipoEmailDescricao) throws IntegrationException {
        EmailImportVO emailVO = new EmailImportVO();
        // PRENCHE EMAIL DO SISTEMA
        String emailDoSistema = AbstractDAOFactory.getDAOFactory().getImportacaoDAO()
                .consultarParametro("EMAIL_SISTEMA");
        emailVO.setEmailDoSistema(emailDoSistema);
        // PRENCHE ASSUNTO DO E-MAIL
        emailVO.setAssunto("Falta do arquivo ARQUDOSS / Snlexdia");
        // PRENCHE O TIPO DE E-MAIL
        int tipoEmail = AbstractDAOFactory.getDAOFactory().getEmailDAO().consultaCodigoTipoEmail(tipoEmailDescricao);
        emailVO.setTipoEmail(tipoEmail);
        // PRENCHE O DESTINATARIO
        String emailDoAdministrador = AbstractDAOFactory.getDAOFactory().getImportacaoDAO()
                .consultarParametro("EMAIL_ADMINISTRADOR");
        emailVO.setEmailDoUsuarioDestinatarioEmail(emailDoAdministrador);
        return emailVO;
    }
}
