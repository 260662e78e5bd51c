/*
 * Integration test for the storage listener. gravar sends one file request over JMS and waits for
 * the reply matched by its id; the tests then check the file on disk. Covered cases are writing
 * into folders that don't exist yet, copying from a temporary file when no bytes are given, and
 * refusing empty content.
 */
package br.com.ixvatia.lexw.bslex.cache.model.generico.ejb.impl;

import static br.com.ixvatia.servidorlocal.ServidorTeste.lookup;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.junit.BeforeClass;
import org.junit.Test;

import br.com.ixvatia.lexw.bslexweb.model.vo.ArquivoVO;
import br.com.ixvatia.lexw.bslexweb.model.vo.ObjetoParaTransmissaoGravacaoStorageVO;
import br.com.ixvatia.servidorlocal.ServidorLocal;
import br.com.ixvatia.servidorlocal.ServidorTeste;

/** The storage service: a request on its queue writes the file and answers on the reply queue. */
public class StorageMDBBeanTest {

    @BeforeClass
    public static void iniciar() throws Exception {
        ServidorTeste.iniciar();
    }

    /** Sends the request and returns the reply that carries its id. */
    private static String gravar(long id, File destino, byte[] dados, String temporario) throws Exception {
        ArquivoVO arquivo = new ArquivoVO();
        arquivo.setPath(destino.getPath());
        arquivo.setData(dados);
        arquivo.setPathTemporario(temporario);
        ObjetoParaTransmissaoGravacaoStorageVO vo = new ObjetoParaTransmissaoGravacaoStorageVO();
        vo.setId(id);
        vo.setLista(Collections.singletonList(arquivo));
        // The connection is started because this session also consumes the reply; without start(),
        // receive would only wait out its timeout.
        Connection conexao = ((ConnectionFactory) lookup(StorageMDBBean.QUEUE_CONNECTION_FACTORY)).createConnection();
        try {
            conexao.start();
            Session sessao = conexao.createSession(false, Session.AUTO_ACKNOWLEDGE);
            sessao.createProducer((Destination) lookup(StorageMDBBean.DESTINATION_QUEUE_REQ)).send(sessao.createObjectMessage(vo));
            // The selector keeps only the reply whose chaveRandomica property equals this
            // request's id, leaving replies to other requests alone. receive waits up to 20000 ms
            // and returns null on timeout, so a missing reply fails the test with a
            // NullPointerException at getText.
            TextMessage resposta = (TextMessage) sessao.createConsumer((Destination) lookup(StorageMDBBean.DESTINATION_QUEUE_RSP),
                    "chaveRandomica = " + id).receive(20000);
            return resposta.getText();
        } finally {
            // Closed in finally so a failed send or receive doesn't leave the connection open.
            conexao.close();
        }
    }

    private static File pasta() {
        return ServidorLocal.pasta("storage");
    }

    @Test
    public void gravaOsDadosNumaPastaNova() throws Exception {
        // Neither nova nor sub exists beforehand; the reply must still be "gravou" and the bytes
        // must match.
        File destino = new File(pasta(), "nova/sub/dados.bin");
        assertEquals("gravou", gravar(71, destino, "conteudo".getBytes(), null));
        assertArrayEquals("conteudo".getBytes(), Files.readAllBytes(destino.toPath()));
    }

    @Test
    public void gravaDoArquivoTemporarioOuRecusaSemConteudo() throws Exception {
        File temporario = new File(pasta(), "temporario.tmp");
        Files.write(temporario.toPath(), "do temporario".getBytes());
        File destino = new File(pasta(), "copia.bin");
        // Data is null and a temporary path is given, so the content must come from that file.
        assertEquals("gravou", gravar(72, destino, null, temporario.getPath()));
        assertArrayEquals("do temporario".getBytes(), Files.readAllBytes(destino.toPath()));

        File vazio = new File(pasta(), "vazio.bin");
        // An empty byte array counts as no content: the reply is "Nao gravou" and no file is
        // created.
        assertEquals("Nao gravou", gravar(73, vazio, new byte[0], null));
        assertFalse(vazio.exists());
    }
}
