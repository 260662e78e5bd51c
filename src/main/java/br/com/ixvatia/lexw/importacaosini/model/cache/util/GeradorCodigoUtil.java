package br.com.ixvatia.lexw.importacaosini.model.cache.util;

import java.util.HashMap;
import java.util.Map;

public class GeradorCodigoUtil {
	
	/**
	 * One static map shared by all callers for the life of the class. The last value set for a
	 * module replaces the previous one.
	 */
	private static final Map CODIGOS = new HashMap();	
	private static final GeradorCodigoUtil INSTANCE = new GeradorCodigoUtil();
	
	private GeradorCodigoUtil(){
	}
	
	public static GeradorCodigoUtil getInstance(){
		return INSTANCE;
	}
	
	/**
	 * Retorna o ultimo codigo gerado para o modulo chamador
	 * @param modulo
	 * @return
	 */
	public String getUltimoCodigo(String modulo){
		// Returns null when nothing was set for the module, or when it was set to null.
		if (CODIGOS.get(modulo) != null){
			return (String)CODIGOS.get(modulo);
		} else {
			return null;
		}
	} 
	
	/**
	 * Atualiza o ultimo codigo gerado para o modulo chamador
	 * @param modulo
	 * @param valor
	 */
	public void setUltimoCodigo(String modulo, String valor){
		CODIGOS.put(modulo, valor);
	} 
	
}
