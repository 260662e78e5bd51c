/*
 * Single shared loader that reads a properties resource through Configuration, using
 * config.properties by default, and serves values from it. getString and getStringsComaSeparated
 * load the file lazily on first use, and loadFileProperty switches the file name and reloads.
 */
package br.com.ixvatia.lexw.importacaosini.model.cache.util;

import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * Classe responsavel pelo carregamento do arquivo de properties 
 */
public class PropertiesUtil {

	private String nomeArquivo = "config.properties";
	private Properties property;

	private static final PropertiesUtil INSTANCIA = new PropertiesUtil();

	private static final Logger LOGGER = Logger
			.getLogger(PropertiesUtil.class);

	private PropertiesUtil() {
		super();
	}

	public static PropertiesUtil getInstance() {
		return INSTANCIA;
	}

	/**
	 * Carrega no property o arquivo informado. 
	 * @param nomeArquivoNovo
	 * @return
	 */
	public Properties loadFileProperty(String nomeArquivoNovo) {
		this.nomeArquivo = nomeArquivoNovo;
		return this.loadProperty();
	}

	/**
	 * Carrega o arquivo de properties
	 * @return
	 */
	public Properties loadProperty() {
		try {
			// Builds a new Configuration on each call instead of using
			// Configuration.getProperties, so the file is read again every time.
			this.property = new Configuration(this.nomeArquivo);
		} catch (InstantiationException e) {
            LOGGER.fatal("Ocorreu um erro no m\u00e9todo loadProperty:  ", e );
			// With a null result the getters return null and try loading again on their next call.
			return null;
		}

		return property;

	}
	
	public String getString(String chave){
		if(this.property == null){
			this.property = this.loadProperty();
			if(this.property == null){
				return null;
			}
		}
		return this.property.getProperty(chave);
		
	}

	public String[] getStringsComaSeparated(String chave){
		if(this.property == null){
			this.property = this.loadProperty();
			if(this.property == null){
				return null;
			}
		}

		String tmp =  this.property.getProperty(chave);
		if (tmp == null) {
			return null;
		}
		// Values are not trimmed, so "a, b" gives "a" and " b".
		return tmp.split(",");
		
	}

	
}
