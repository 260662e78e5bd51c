/*
 * Stand-in for the BsLexWeb application's EJB ExtratoBancarioRemote (that application can't be had):
 * a plain bean with the business methods of the remote interface, which the local container exposes
 * through a proxy home/remote. The guarantees e-mails belong to BsLexWeb, so it only records the
 * call: a log line and a counter shared by all instances.
 */
package br.com.ixvatia.lexw.bslexweb.model.extratobancario.ejb.impl;

import java.util.concurrent.atomic.AtomicInteger;

import org.apache.log4j.Logger;

public class ExtratoBancarioRemoteBean {

    private static final Logger LOGGER = Logger.getLogger(ExtratoBancarioRemoteBean.class);

    private static final AtomicInteger CHAMADAS_NOTIFICAR_EMAIL_GARANTIAS = new AtomicInteger();

    public ExtratoBancarioRemoteBean() {
    }

    public void notificarEmailGarantias() {
        LOGGER.info("notificarEmailGarantias chamado " + CHAMADAS_NOTIFICAR_EMAIL_GARANTIAS.incrementAndGet() + " vez(es)");
    }

    /** How many times notificarEmailGarantias was called. */
    public static int getChamadasNotificarEmailGarantias() {
        return CHAMADAS_NOTIFICAR_EMAIL_GARANTIAS.get();
    }
}
