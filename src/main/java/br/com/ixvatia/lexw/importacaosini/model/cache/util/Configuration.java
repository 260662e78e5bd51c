package br.com.ixvatia.lexw.importacaosini.model.cache.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * Properties read once from a classpath resource; instances are shared and cached per file name by
 * getProperties.
 */
public class Configuration extends Properties {

	private static final long serialVersionUID = 1L;

	/** Logger da aplicacao */
	private static final Logger LOGGER = Logger.getLogger(Configuration.class);

	/**
	 * Cache of loaded files keyed by file name. Entries are never removed, and it is only touched
	 * inside the synchronized getProperties.
	 */
	private static Hashtable managers = new Hashtable();

	/**
	 * O metodo construtor le o arquivo de properties informado.
	 * 
	 * @param nomeArquivo Nome do arquivo de configuracao.
	 * 
	 * @throws InstantiationException Lance se nao for possivel ler o arquivo de
	 *             propriedades.
	 */
	public Configuration(String nomeArquivo) throws InstantiationException {

		try {
			Properties myConfig = new Properties();

			// The name is resolved by the class loader, so it is relative to the classpath root,
			// not to this package.
			InputStream is = getClass().getClassLoader().getResourceAsStream(nomeArquivo);
			if (is == null) {
				throw new InstantiationException("N\u00e3o foi encontrado o arquivo de configura\u00e7\u00f5es: " + nomeArquivo);
			}
			myConfig.load(is);
			// Copies the loaded entries into this instance, which is the object callers receive.
			putAll(myConfig);
			is.close();
		} catch (IOException e) {
			LOGGER.fatal("Erro m\u00e9todo construtor : ", e);
			throw new InstantiationException("N\u00e3o foi lido o arquivo de configura\u00e7\u00f5es: " + nomeArquivo);
		}
	}

	/**
	 * Synchronized so two threads cannot both load the same file. A failed load is not cached, so
	 * the next call retries the file.
	 */
	public static synchronized Properties getProperties(String nomeArquivo) throws InstantiationException {

		Properties properties = (Properties) managers.get(nomeArquivo);

		if (properties == null) {
			properties = new Configuration(nomeArquivo);
			managers.put(nomeArquivo, properties);
		}
		return properties;
	}

}
