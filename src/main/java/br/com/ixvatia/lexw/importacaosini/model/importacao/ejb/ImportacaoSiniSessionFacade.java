/*
 * Declares the remote business interface of the import session facade, created through
 * ImportacaoSiniSessionFacadeHome. Every method declares RemoteException because calls go through
 * the EJB remote view. The control bean in this package calls only importarArquivoSINI, looking
 * the facade up by JNDI and invoking it synchronously.
 */
package br.com.ixvatia.lexw.importacaosini.model.importacao.ejb;

import br.com.ixvatia.bsad.exception.IntegrationException;
import br.com.ixvatia.lexw.bslexweb.model.vo.ImportacaoReservaPPVO;
import br.com.ixvatia.lexw.importacaosini.model.enums.PathFileServerEnum;
import br.com.ixvatia.lexw.importacaosini.model.vo.AjusteSiniVO;
import br.com.ixvatia.lexw.importacaosini.model.vo.ArquivoSiniVO;
import br.com.ixvatia.lexw.importacaosini.model.vo.DetalheSiniVO;

import java.io.File;
import java.rmi.RemoteException;
import java.util.List;

import javax.ejb.EJBObject;

/**
 * Sessão com a classe de negócio ImportacaoSiniSessionFacade.
 * 
 */
public interface ImportacaoSiniSessionFacade extends EJBObject {
	
	public void importarArquivoSINI() throws RemoteException;
	
	public void enviarEmailLex() throws RemoteException;
	
	public void gerarArquivoImportacaoReservaPP(ImportacaoReservaPPVO importacaoReservaPPVO) throws RemoteException, IntegrationException;
	
	/**
	 * Overloaded with the AjusteSiniVO version below; this one takes the file's lines already
	 * built and the file name to write them under.
	 */
	public void criarArquivoSini(List<String> linhas , String nomeArquivo) throws IntegrationException, RemoteException;

	public void importarArquivoSise() throws RemoteException;
	
	/**
	 * Takes adjustment records instead of ready lines and has no file-name argument.
	 */
	public void criarArquivoSini(List<AjusteSiniVO> ajustesSiniVO) throws IntegrationException, RemoteException;
	
	/**
	 * Returns a Long produced for the logged file, which callers can keep alongside the
	 * ArquivoSiniVO.
	 */
	public Long logarArquivo(File arquivo, ArquivoSiniVO arquivoSiniVO) throws IntegrationException, RemoteException;
	
	public void logarArquivoDetalhe(ArquivoSiniVO arquivoVO, DetalheSiniVO detalheVO) throws IntegrationException, RemoteException;
	
	public String getPathFileServerImportacaoSINI(PathFileServerEnum entradaOuErro) throws IntegrationException, RemoteException;
	
	public void moverArquivoPagamentoSISE(File downloadPath, PathFileServerEnum path) throws IntegrationException, RemoteException;
	
}
