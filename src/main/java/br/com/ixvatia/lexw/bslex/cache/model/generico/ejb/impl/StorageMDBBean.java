/*
 * Receives JMS object messages carrying a file to store, writes the first file of the payload to
 * disk, and answers on a response queue with a text status tagged with the request id. onMessage
 * drives the flow: it unwraps the payload, calls gravarArquivo, and for a recognized payload
 * replies through produceMessageToServidor with "gravou" on success or "Nao gravou" when writing
 * returns false or throws. gravarArquivo either copies a temporary file through file channels or
 * writes the in-memory byte array. A file left with zero length is deleted and counted as not
 * written. Because gravarArquivo is static synchronized, writes from all instances of the bean in
 * the same class loader run one at a time.
 */
package br.com.ixvatia.lexw.bslex.cache.model.generico.ejb.impl;

import br.com.ixvatia.bsad.base.model.SessionFacadeBase;
import br.com.ixvatia.bsad.exception.IntegrationException;
import br.com.ixvatia.lexw.bslexweb.model.vo.ArquivoVO;
import br.com.ixvatia.lexw.bslexweb.model.vo.ObjetoParaTransmissaoGravacaoStorageVO;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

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
import javax.jms.TextMessage;
import javax.naming.InitialContext;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Fachada do Bean que faz o gerenciamento do Message-driven
 * 
 */
public class StorageMDBBean extends SessionFacadeBase implements MessageDrivenBean, MessageListener {
    private static final long serialVersionUID = -2623111166989923001L;
    /**
     * MessageDrivenContext do bean
     */
    private MessageDrivenContext fMessageDrivenCtx;
    
    /**
     * JNDI reference of the connection factory that produceMessageToServidor looks up for every
     * reply.
     */
    public static final String QUEUE_CONNECTION_FACTORY = "java:comp/env/jms/QCF.LEXW.IMPORTACAOSINIRef";
    public static final String DESTINATION_QUEUE_REQ = "java:comp/env/jms/FL.LEXW.IMPORTACAOSINI.STORAGE.REQRef";
    /**
     * JNDI reference of the queue that receives the status reply, looked up again for each message
     * sent.
     */
    public static final String DESTINATION_QUEUE_RSP = "java:comp/env/jms/FL.LEXW.IMPORTACAOSINI.STORAGE.RSPRef";
    

    /**
     * Logger
     */
    public static final Logger LOGGER = Logger.getLogger(StorageMDBBean.class);

    /**
     * Recupera o MessageDrivenContext do bean
     * 
     * @return MessageDrivenContext
     */
    public MessageDrivenContext getMessageDrivenContext() {
        return fMessageDrivenCtx;
    }

    /**
     * Altera o MessageDrivenContext do bean
     * 
     * @param ctx MessageDrivenContext
     */
    public void setMessageDrivenContext(MessageDrivenContext ctx) {
        // Set by the container; the context is only stored here and handed back by
        // getMessageDrivenContext.
        this.fMessageDrivenCtx = ctx;
    }

    /**
     * Cria do ejb no pool
     */
    public void ejbCreate() {
    }

    /**
     * Controlador de fluxo de um mdb
     * 
     * @see javax.jms.MessageListener#onMessage(javax.jms.Message)
     */
    public void onMessage(Message message) {

		// Messages that are not ObjectMessage are ignored, with no reply and no exception.
		if (message instanceof ObjectMessage) {			
			ObjetoParaTransmissaoGravacaoStorageVO objetoTransmissaoVO = null;
			ObjectMessage obj = (ObjectMessage) message;
			try {
				Object o = obj.getObject();
				// A payload of any other type is also dropped without a reply.
				if (o instanceof ObjetoParaTransmissaoGravacaoStorageVO){
					objetoTransmissaoVO = (ObjetoParaTransmissaoGravacaoStorageVO)o;					
					try{						
						// Only the first list element is written; an empty list or a non-ArquivoVO
						// element throws here, is caught below and answered with "Nao gravou".
						boolean gravou = gravarArquivo((ArquivoVO) objetoTransmissaoVO.getLista().get(0));
						if (gravou){
							// The payload id is sent as the reply's chaveRandomica property, which
							// lets a consumer match the status to its request.
							produceMessageToServidor(objetoTransmissaoVO.getId(), "gravou");
						}else{
							produceMessageToServidor(objetoTransmissaoVO.getId(), "Nao gravou");
						}						
					}catch (Exception e) {
						// Any failure from the write, including IntegrationException, is logged
						// and answered, and is not rethrown.
						LOGGER.fatal("onMessage Não funcionou: " + e.getMessage());
						produceMessageToServidor(objetoTransmissaoVO.getId(), "Nao gravou");
					}					
				}
			} catch (JMSException e) {
				LOGGER.fatal("MDB Não funcionou: " + e.getMessage());
				// A failure reading the message body ends with EJBException, and in that case no
				// status reply is sent.
				throw new EJBException(e.getMessage());
			}		
			
		} 
    }

    /**
     * Envia para a fila de resposta o status da gravacao
     * 
     * @param chaveRandomica chave randomica da transmissao
     * @param mensagem status da gravacao
     */
	private void produceMessageToServidor(long chaveRandomica, String mensagem) {				
		try { 
			// A new naming context and a new connection are opened for every reply, and both are
			// closed in the finally blocks below.
			InitialContext context = new InitialContext();
			Connection conn = null;
			try {
			javax.jms.ConnectionFactory cf = (ConnectionFactory) context.lookup(QUEUE_CONNECTION_FACTORY);
			//pega destino 
			Destination dest = (Destination) context.lookup(DESTINATION_QUEUE_RSP); 
			//abre uma conexao com destino e envia uma mensagem com o status
			conn = cf.createConnection();
			// The first argument false requests a session without a local JMS transaction, with
			// automatic acknowledgement.
			Session jmsSession = conn.createSession( false ,Session.AUTO_ACKNOWLEDGE); 
			
			MessageProducer producer = jmsSession.createProducer(dest);
			TextMessage textMessage = jmsSession.createTextMessage(mensagem);			
			// The id travels as a long message property, separate from the text body that holds
			// the status.
			textMessage.setLongProperty("chaveRandomica", chaveRandomica);

			producer.send(textMessage);
			producer.close();

			jmsSession.close();
			} finally {
				// The nested finally makes context.close run even when conn.close throws.
				try {
					if (conn != null) {
						conn.close();
					}
				} finally {
					context.close();
				}
			}
            
        }catch(Exception ne){
        	// Every failure is only logged; the caller gets no indication that the reply was not
        	// sent.
        	LOGGER.fatal("produceMessageToServidor Não funcionou: " + ne.getMessage());            
        }        
	}    
    
    /**
     * Encerra os recursos alocados pelo bean
     */
    public void ejbRemove() {
    }
    
    /**
     * Metodo que persiste o arquivo e retorna se a gravacao ocorreu.
     * 
     * Qualquer recurso aberto dentro deste método deve ser discriminado no finally.
     * 
     * @param arquivo
     * @return boolean
     */
    private static synchronized boolean gravarArquivo(ArquivoVO arquivo) throws IntegrationException {
        // Returns true only when bytes were written and the final file is not empty; every write
        // failure leaves as IntegrationException.
        FileOutputStream fos = null;
        BufferedOutputStream buffOut = null;
        BufferedInputStream buffIn = null;
        FileInputStream inTemp = null;
        int bytesRead;
        String path = StringUtils.EMPTY;
        boolean gravou = false;
        try {
            path = arquivo.getPath();
            // The path must contain File.separator, otherwise lastIndexOf gives -1 and substring
            // throws; for "/dados/a/x.pdf" the directory is "/dados/a".
            File dir = new File(path.substring(0, path.lastIndexOf(File.separator)));
            if (!dir.exists()) {
                // A failed mkdirs is only logged; the FileOutputStream below then fails with
                // FileNotFoundException, which is wrapped and rethrown.
                if(!dir.mkdirs()){
                    LOGGER.fatal("Não foi possível criar o diretório: " + dir.getAbsolutePath());
                }
            }            
            // Opening the stream truncates any file already at this path.
            fos = new FileOutputStream(new File(path));            
            buffOut = new BufferedOutputStream(fos);

            // Grava a partir do arquivo temporário, quando informado.
            if (StringUtils.isNotBlank(arquivo.getPathTemporario())) {
            	try {
            		File fTemp = new File(arquivo.getPathTemporario());
            		inTemp = new FileInputStream(fTemp);
            		long tamanhoTemp = fTemp.length();
            		long posicao = 0;
            		// transferTo may move fewer bytes than requested, so the offset advances until
            		// the whole length is copied; for 10 MB moved as 8 MB then 2 MB, posicao ends
            		// at 10 MB.
            		while (posicao < tamanhoTemp) {
            			long transferidos = inTemp.getChannel().transferTo(posicao, tamanhoTemp - posicao, fos.getChannel());
            			// A call that moves nothing stops the loop instead of spinning, leaving
            			// posicao short of the size.
            			if (transferidos <= 0) {
            				break;
            			}
            			posicao += transferidos;
            		}
            		// A zero-byte temporary file gives 0 == 0 and so true here, but the final
            		// finally deletes the empty result and sets gravou back to false.
            		gravou = posicao == tamanhoTemp;
            		
            		LOGGER.fatal("Gravação de arquivo via path temporário.");
            		
            	} catch (Exception e) {
            		LOGGER.fatal("Erro ao tentar encontrar o arquivo-FileNotFoundException- " + arquivo.getPath(), e);
            		throw new IntegrationException(e);
            		
				} finally {
		            if (fos != null) {
		                fos.flush();
		                fos.close();
		            }
		            if (inTemp != null) {
		                inTemp.close();
		            }
		            if (buffOut != null) {
		                buffOut.close();
		            }
		            if (buffIn != null) {
		                buffIn.close();
		            }
				}
            
            } else {
                // Fecha tudo ou grava o arquivo. Quando finalizar do finally pode-se verificar se o arquivo gravado tem tamanho zero.
                try {
                    // Null or empty data raises IntegrationException, which the catch just below
                    // wraps once more.
                    if (arquivo.getData() != null && arquivo.getData().length > 0) {
                        byte[] bytesArquivo = arquivo.getData();
                        buffIn = new BufferedInputStream(new ByteArrayInputStream(bytesArquivo));
                        
                        // For an array of n bytes the first read returns n and the next returns
                        // -1, so the whole array is written once.
                        while ((bytesRead = buffIn.read(bytesArquivo)) > 0) {
                            buffOut.write(bytesArquivo, 0, bytesRead);
                        }
                        gravou = true;
                    } else {
                        StringBuffer mensagemDeErro = new StringBuffer().append("O Arquivo a ser gravado é nulo ou possui o tamanho de Zero Bytes!");
                        LOGGER.fatal(mensagemDeErro.toString());
                        throw new IntegrationException(mensagemDeErro.toString());
                    }
                } catch (Exception e) {
                    LOGGER.fatal("Erro ao tentar escrever o arquivo-IOException- " + arquivo.getPath() + ", nome_original_tamanho : "
                            + arquivo.getNomeOriginal() + "_" + arquivo.getTamanho(), e);
                    throw new IntegrationException(e);
                    
                } finally {
                    // Each stream is closed and its variable set to null, so the outer finally
                    // skips what is already closed.
                    if (inTemp != null) {
                    	inTemp.close();
                    }
                    if (buffIn != null) {
                        buffIn.close();
                        buffIn = null;
                    }
                    if (buffOut != null) {
                        buffOut.flush();
                        buffOut.close();
                        buffOut = null;
                    }
                    if (fos != null) {
                        fos.flush();
                        fos.close();
                        fos = null;
                    }
                }
            }

        } catch (FileNotFoundException fnfe) {
            LOGGER.fatal("Erro ao tentar encontrar o arquivo-FileNotFoundException- " + arquivo.getPath() + ", nome_original : "
                    + arquivo.getNomeOriginal(), fnfe);
            throw new IntegrationException(fnfe);
        } catch (IOException ioe) {
            LOGGER.fatal("Erro ao tentar escrever o arquivo-IOException- " + arquivo.getPath() + ", nome_original_tamanho : "
                    + arquivo.getNomeOriginal() + "_" + arquivo.getTamanho(), ioe);
            throw new IntegrationException(ioe);
            
        } finally {
            try {
                if (inTemp != null) {
                	inTemp.close();
                }
                if (buffIn != null) {
                    buffIn.close();
                    buffIn = null;
                }
                if (buffOut != null) {
                    buffOut.flush();
                    buffOut.close();
                    buffOut = null;
                }
                if (fos != null) {
                    fos.flush();
                    fos.close();
                    fos = null;
                }
                
                // Arquivo gravado com tamanho zero é removido
                File arquivoGravado = new File(path);
                if (arquivoGravado != null && arquivoGravado.length() == 0) {
                    if(!arquivoGravado.delete()){
                        LOGGER.fatal("Não foi possível deletar o deletar o arquivo: " + arquivoGravado.getAbsolutePath());
                    }
                    gravou = false;
                }
                
            } catch (IOException ie) {
                LOGGER.fatal("Erro ao limpar o buffer de memória " + arquivo.getPath(), ie);
                throw new IntegrationException(ie);
            }
        }
        
        // Reached only when no exception left the method; false means a copy stopped short or the
        // file ended up empty.
        return gravou;
    }
}
