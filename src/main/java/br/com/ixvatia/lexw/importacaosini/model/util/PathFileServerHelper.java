/*
 * Reads, writes, lists and deletes files under a root directory found by a JNDI lookup, each
 * operation joining that root with the caminho of a PathFileServerEnum. A single eager instance
 * caches the root in pathServidor once a lookup succeeds. getPathServer builds root plus caminho
 * and either creates that directory (writes and serialization) or throws
 * ArquivoInexistenteException when it is missing (reads, deletes and listings). File failures
 * surface as ImportacaoSiniException or its subclasses, while lookup and serialization failures
 * surface as EJBException. Collections are serialized to the SERIALIZACAO_CICS folder, and string
 * lists are written out as text lines.
 */
package br.com.ixvatia.lexw.importacaosini.model.util;

import br.com.ixvatia.bsad.jndi.ServiceLocator;
import br.com.ixvatia.bsad.jndi.ServiceLocatorException;
import br.com.ixvatia.lexw.importacaosini.model.enums.PathFileServerEnum;
import br.com.ixvatia.lexw.importacaosini.model.exception.ArquivoInexistenteException;
import br.com.ixvatia.lexw.importacaosini.model.exception.ArquivoNaoCriadoException;
import br.com.ixvatia.lexw.importacaosini.model.exception.ExclusaoNaoPermitadaException;
import br.com.ixvatia.lexw.importacaosini.model.exception.ImportacaoSiniException;
import br.com.ixvatia.lexw.importacaosini.model.exception.SobrescritaException;

import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.util.Collection;
import java.util.List;

import javax.ejb.EJBException;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class PathFileServerHelper {

	private static final Logger LOGGER = Logger
			.getLogger(PathFileServerHelper.class);

	/**
	 * Built when the class loads, so the constructor's first lookup attempt runs then; getInstance
	 * returns this same object every time.
	 */
	private static final PathFileServerHelper INSTANCIA = new PathFileServerHelper();

	/**
	 * JNDI name of the string entry whose value is the file server root path.
	 */
	public static final String JNDI_PATH_FILE_SERVER = "java:comp/env/str/PathFileServerRef";

	// Path do servidor de arquivos
	private String pathServidor;

	private PathFileServerHelper() {
		try {
			getPathServidor();
		} catch (EJBException e) {
			// A failed lookup is already logged; it is retried on the next use of pathServidor.
		}
	}

	public static PathFileServerHelper getInstance() {
		return INSTANCIA;
	}

	/**
	 * While pathServidor is still null, each call repeats the lookup; a failure is logged and
	 * rethrown as an unchecked EJBException, which reaches callers of every public method that
	 * needs the root.
	 */
	private String getPathServidor() {
		if (pathServidor == null) {
			try {
				pathServidor = new ServiceLocator()
						.getString(JNDI_PATH_FILE_SERVER);
			} catch (ServiceLocatorException e) {
				LOGGER.fatal("Ocorreu um erro ao consultar jndi de servidor de arquivos",
						e);
				throw new EJBException(e.getMessage());
			}
		}
		return pathServidor;
	}

	/**
	 * Grava o arquivo com o byte[] conforme nome recebido, sem permitir
	 * sobrescrita.
	 * 
	 * @param path
	 * @param arquivo
	 * @param nomeArquivo
	 * @return
	 * 
	 * @throws ImportacaoSiniException
	 */
	public String gravarArquivo(PathFileServerEnum path, byte[] arquivo,
			String nomeArquivo) throws ImportacaoSiniException {
		// Without overwrite, an existing file with that name raises SobrescritaException.
		return gravarArquivo(path, arquivo, nomeArquivo, false);
	}

	/**
	 * Grava um arquivo com o byte[] conforme nome recebido e define se o
	 * arquivo podera ser sobrescrito.
	 * 
	 * @param path
	 * @param arquivo
	 * @param nomeArquivo
	 * @param sobrescrever
	 * @return
	 * 
	 * @throws ImportacaoSiniException
	 */
	public String gravarArquivo(PathFileServerEnum path, byte[] arquivo,
			String nomeArquivo, boolean sobrescrever)
			throws ImportacaoSiniException {

		FileOutputStream out = null;
		try {

			// Passing true creates the type's directory if it is missing. Example: with root
			// "/dados" and caminho "/imp", the file is "a.txt" inside "/dados/imp".
			File file = new File(getPathServer(path, true), nomeArquivo);
			if (file.exists()) {
				if (sobrescrever) {
					LOGGER.fatal("sobrescrevendo o arquivo: " + file.getName());
				} else {
					throw new SobrescritaException();
				}
			} else {
				// The parent can lie below the type's directory when nomeArquivo holds subfolders,
				// as in "lote1/a.txt", so it is created here as well.
				if (!file.getParentFile().exists()) {
					boolean criado = file.getParentFile().mkdirs();
					if (criado) {
						LOGGER.fatal("Diretorio criado: " + file.getPath());
					}
				}
				// createNewFile returns false if the file appeared after the exists check, and
				// that case raises ArquivoNaoCriadoException.
				if (!file.createNewFile()) {
					throw new ArquivoNaoCriadoException();
				}
			}

			// Opening the stream truncates any existing content, so an overwrite replaces the
			// whole file.
			out = new FileOutputStream(file);
			out.write(arquivo);
			out.flush();

			// Returns the canonical path, with "." and ".." resolved, rather than the path as it
			// was joined.
			return file.getCanonicalPath();

		} catch (FileNotFoundException e) {
			LOGGER.fatal("FileNotFoundException", e);
			// FileNotFoundException is an IOException, so it has to be caught before the general
			// IOException handler to map to ArquivoInexistenteException.
			throw new ArquivoInexistenteException(e);
		} catch (IOException e) {
			LOGGER.fatal("IOException", e);
			throw new ImportacaoSiniException(e);
		} finally {
			// A failure to close is only logged, so a write that has already succeeded still
			// returns its path.
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					LOGGER.fatal("gravarArquivo", e);
				}
			}
		}
	}

	/**
	 * Exclui o arquivo referente ao nome recebido.
	 * 
	 * @param path
	 * @param nomeArquivo
	 * @throws ImportacaoSiniException
	 */
	public void excluirArquivo(PathFileServerEnum path, String nomeArquivo)
			throws ImportacaoSiniException {
		// The type's directory must already exist, otherwise ArquivoInexistenteException is thrown
		// before the file itself is looked at.
		excluirArquivo(getPathServer(path, false) + File.separator
				+ nomeArquivo);
	}

	/**
	 * Realiza a exclusao do arquivo recebido no path.
	 * 
	 * @param pathArquivo
	 * @throws ImportacaoSiniException
	 */
	public void excluirArquivo(String pathArquivo)
			throws ImportacaoSiniException {

		File file = new File(pathArquivo);

		// Existence is checked first so that a missing file and a refused delete raise different
		// exceptions.
		if (!file.exists()) {
			throw new ArquivoInexistenteException();
		}

		if (!file.delete()) {
			throw new ExclusaoNaoPermitadaException();
		}
	}

	/**
	 * Recupera o path referente ao tipo recebido
	 * 
	 * @param path
	 * @return String
	 */
	public String recuperarPath(PathFileServerEnum path) {
		// Unlike getPathServer, this neither checks that the directory exists nor creates it.
		return (getPathServidor().concat(path.getCaminho()));
	}

	/**
	 * Recupera o byte[] do arquivo.
	 * 
	 * @param path
	 * @param nomeArquivo
	 * @return
	 * 
	 * @throws ImportacaoSiniException
	 */
	public byte[] recuperarArquivo(PathFileServerEnum path, String nomeArquivo)
			throws ImportacaoSiniException {

		return recuperarArquivo(getPathServer(path, false) + File.separator
				+ nomeArquivo);
	}

	/**
	 * Recupera o arquivo. Caso seja passado o nomeArquivo nulo entao retornara
	 * apenas o caminho.
	 * 
	 * @param path
	 * @param nomeArquivo
	 * @return
	 * @throws ImportacaoSiniException
	 */
	public File recuperarFile(PathFileServerEnum path, String nomeArquivo)
			throws ImportacaoSiniException {

		// With a null or empty nomeArquivo the directory itself is returned, and it still has to
		// exist.
		String strPathArquivo = getPathServer(path, false);

		if (StringUtils.isNotEmpty(nomeArquivo)) {
			strPathArquivo = strPathArquivo.concat(File.separator).concat(
					nomeArquivo);
		}
		return recuperarFile(strPathArquivo);
	}

	private File recuperarFile(String caminhoArquivo)
			throws ImportacaoSiniException {
		File file = new File(caminhoArquivo);

		if (!file.exists()) {
			throw new ArquivoInexistenteException(caminhoArquivo);
		}
		return file;
	}

	/**
	 * An IOException thrown here comes out of the finally block in recuperarArquivo, so it
	 * replaces that method's result or any exception the read raised.
	 */
	private void closeResources(FileInputStream in, DataInputStream dis)
			throws ImportacaoSiniException {
		try {
			if (in != null) {
				in.close();
			}
			if (dis != null) {
				dis.close();
			}
		} catch (IOException e) {
			LOGGER.fatal("IOException", e);
			throw new ImportacaoSiniException(e);
		}
	}

	public byte[] recuperarArquivo(String caminhoArquivo)
			throws ImportacaoSiniException {

		FileInputStream in = null;
		DataInputStream dis = null;
		try {
			File file = recuperarFile(caminhoArquivo);
			in = new FileInputStream(file);
			dis = new DataInputStream(in);
			// The buffer is sized from the file's length at this moment; readFully throws
			// EOFException, an IOException, if fewer bytes remain to be read.
			byte[] result = new byte[(int) file.length()];
			dis.readFully(result);

			return result;

		} catch (IOException e) {
			LOGGER.fatal("IOException", e);
			throw new ImportacaoSiniException(e);
		} finally {
			closeResources(in, dis);
		}
	}

	/**
	 * Recupera uma lista de File.
	 * 
	 * @param path
	 * @param caminhoPastaArquivos
	 * @return
	 * 
	 * @throws ImportacaoSiniException
	 */
	public File[] recuperarArquivos(PathFileServerEnum path,
			String caminhoPastaArquivos) throws ImportacaoSiniException {

		// listFiles returns null when the joined path is not a readable directory; the subfolder
		// itself is not checked first.
		File pathArquivos = new File(getPathServer(path, false)
				+ File.separator + caminhoPastaArquivos);

		return pathArquivos.listFiles(new FilenameFilter() {

			@Override
			public boolean accept(File dir, String name) {
				// Matching is case-sensitive, so a name ending in ".TXT" is left out.
				return name.endsWith(".txt");
			}
		});
	}

	/**
	 * Recupera o Path do servidor
	 */
	private String getPathServer(PathFileServerEnum path, boolean criarDiretorio)
			throws ImportacaoSiniException {
		path.getCaminho();

		// The root and caminho are concatenated with no separator added between them.
		String pathCompleto = getPathServidor().concat(path.getCaminho());
		File file = new File(pathCompleto);

		// When mkdirs returns false, nothing is logged and the path is still returned.
		if (!file.exists()) {
			if (criarDiretorio) {
				boolean criado = file.mkdirs();
				if (criado) {
					LOGGER.fatal("Diretorio criado: " + file.getPath());
				}
			} else {
				throw new ArquivoInexistenteException();
			}
		}

		return pathCompleto;
	}

	/**
	 * Writes the whole collection with Java serialization, so every element must be serializable.
	 * Any exception is logged and rethrown as an EJBException that carries only the message.
	 */
	public void serializar(Collection c, String nomeArquivoSemPath) {
		try {
			PathFileServerEnum.SERIALIZACAO_CICS.getCaminho();
			String path = getPathServer(PathFileServerEnum.SERIALIZACAO_CICS,
					true);
			// nomeArquivoSemPath is appended straight to the directory string, with no
			// File.separator between them.
			FileOutputStream fileOut = new FileOutputStream(path
					+ nomeArquivoSemPath);
			try {
				ObjectOutputStream out = new ObjectOutputStream(fileOut);
				out.writeObject(c);
				out.close();
			} finally {
				fileOut.close();
			}
		} catch (Exception e) {
			LOGGER.fatal("Erro método serializar ", e);
			throw new EJBException(e.getMessage());
		}
	}

	public Collection desserializar(String nomeArquivoSemPath) {

		try {

			String path = getPathServer(
					PathFileServerEnum.SERIALIZACAO_CICS, true);

			FileInputStream fileIn = new FileInputStream(path
					+ nomeArquivoSemPath);
			try {
				ObjectInputStream in = new ObjectInputStream(fileIn);
				try {
					// Returns whatever object was stored under that name, typically by serializar,
					// and casts it to Collection.
					return (Collection) in.readObject();
				} finally {
					in.close();
				}
			} finally {
				fileIn.close();
			}
		} catch (Exception e) {
			LOGGER.fatal("Erro método desserializar", e);
			throw new EJBException(e.getMessage());
		}

	}
	
	
	/**
	 * Cria o diretório de trabalho caso ainda não exista
	 * @param directoryName
	 */
	public void criarLimparDiretorioDeTrabalho(String directoryName){
		// mkdir creates only the last level of the path, not missing parents; an existing
		// directory is left as it is, contents included.
		File theDir = new File(directoryName);

		// if the directory does not exist, create it
		if ((!theDir.exists())) {
			boolean result = false;

			try {
			theDir.mkdir();
			result = true;
			} 
			catch( SecurityException se ){
				LOGGER.fatal(se.getLocalizedMessage());
			}
			
		}
	}

	
	/**
	 * Apaga recursivamente o arquivo ou diretório informado
	 * @param f
	 */
	private void delete(File f) {
		
		// Goes depth-first, deleting the children before their directory, because File.delete does
		// not remove a directory that still has entries.
		if (f.isDirectory()) {
			for (File c : f.listFiles())
				delete(c);
			f.delete();
		} else {
			f.delete();
		}
	}
	
	/**
	 * Cria um arquivo de texto a partir de uma lista
	 * @param lista
	 * @param pathArquivo
	 */
	public void criarArquivo(List<String> lista,  String pathArquivo){
		 // Uses the platform's default charset and line separator, and every entry is followed by
		 // a separator, so an empty list gives an empty file. An existing file is truncated, and
		 // any error is only logged, so the caller gets no signal.
		 try{
	         String newLine = System.getProperty("line.separator");
	         
	         File fout = new File(pathArquivo);
	         FileOutputStream fos = new FileOutputStream(fout);
	         try {
	         BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(fos));
	        
	         for(String s : lista){
        		 bw.write(s);
        		 bw.write(newLine);
	        }
	       	bw.flush();
	       	bw.close();
	         } finally {
	        	 fos.close();
	         }
		 }
		 catch(Exception e){
			 LOGGER.fatal(e.getLocalizedMessage());
		 }
     }
	
	/**
	 * Returns true only when the writes and close succeed. If closing fos in the finally block
	 * throws after "return true", the catch logs it and false is returned.
	 */
	public boolean criarArquivoRefatorado(List<String> lista,  String pathArquivo){
		try{
	         String newLine = System.getProperty("line.separator");
	         
	         File fout = new File(pathArquivo);
	         FileOutputStream fos = new FileOutputStream(fout);
	         try {
	         BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(fos));
	        
	         for(String s : lista){
	        		 bw.write(s);
	        		 bw.write(newLine);
	         }
	       	bw.flush();
	       	bw.close();
	       	return true;
	         } finally {
	        	 fos.close();
	         }
		 }
		 catch(Exception e){
			 LOGGER.fatal(e.getLocalizedMessage());
		 }
			
		return false;
	}
}
