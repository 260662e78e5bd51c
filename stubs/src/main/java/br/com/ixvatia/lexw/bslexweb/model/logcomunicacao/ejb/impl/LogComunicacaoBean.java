/*
 * Stand-in for the BsLexWeb application's EJB LogComunicacao (that application can't be had): a
 * plain bean with the business methods of the remote interface, which the local container exposes
 * through a proxy home/remote. The entries are kept in memory, shared by all instances (every call
 * of the caller creates a new bean), with increasing ids.
 */
package br.com.ixvatia.lexw.bslexweb.model.logcomunicacao.ejb.impl;

import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.log4j.Logger;

import br.com.ixvatia.bsad.exception.IntegrationException;
import br.com.ixvatia.lexw.bslexweb.model.vo.LogComunicacaoVO;

public class LogComunicacaoBean {

    private static final Logger LOGGER = Logger.getLogger(LogComunicacaoBean.class);

    private static final Map<Long, Registro> REGISTROS = new LinkedHashMap<Long, Registro>();

    private static long ultimoCodigo;

    /** One entry of the log: the VO and the XML stored with it. */
    public static class Registro {

        private final LogComunicacaoVO logComunicacao;

        private String xml;

        Registro(LogComunicacaoVO logComunicacao) {
            this.logComunicacao = logComunicacao;
        }

        public LogComunicacaoVO getLogComunicacao() {
            return logComunicacao;
        }

        public String getXml() {
            return xml;
        }
    }

    public LogComunicacaoBean() {
    }

    public Long inserirLogComunicacao(LogComunicacaoVO logComunicacao) {
        synchronized (REGISTROS) {
            Long codigo = ++ultimoCodigo;
            REGISTROS.put(codigo, new Registro(logComunicacao));
            LOGGER.info("Log de comunicacao " + codigo + ": dossie " + logComunicacao.getCodigoDossie() + ", "
                    + logComunicacao.getFormaComunicacao() + ", " + logComunicacao.getTipoComunicacao());
            return codigo;
        }
    }

    public void inserirArquivo(Long codigoLog, String xml) throws IntegrationException {
        synchronized (REGISTROS) {
            Registro registro = REGISTROS.get(codigoLog);
            if (registro == null) {
                throw new IntegrationException("Log de comunicacao inexistente: " + codigoLog);
            }
            registro.xml = xml;
        }
    }

    /** A copy of the entries recorded so far, by id. */
    public static Map<Long, Registro> getRegistros() {
        synchronized (REGISTROS) {
            return new LinkedHashMap<Long, Registro>(REGISTROS);
        }
    }
}
