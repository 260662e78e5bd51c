/*
 * Maps each import folder to a relative path, written with backslashes and with a separator at
 * both ends so a file name can be appended.
 */
package br.com.ixvatia.lexw.importacaosini.model.enums;

public enum PathFileServerEnum {
	
	IMPORTACAO_SINI("\\sini\\"), 
	IMPORTACAO_SINI_BASEFULL("\\sini\\basefull\\"), 
	SERIALIZACAO_CICS("\\serializacaocics\\"),
	IMPORTACAO_SISE("\\SISE\\"),
	SISE_PROCESSADOS("\\SISE\\PROCESSADOS\\"),
	SISE_JA_PROCESSADOS("\\SISE\\JA_PROCESSADOS\\"),
	SISE_RECUSADOS("\\SISE\\RECUSADOS\\");
	
	private String caminho;

	private PathFileServerEnum(String caminhoNovo) {
		this.caminho = caminhoNovo;
	}
	
	public String getCaminho() {
		// Swaps every backslash for the platform separator, so on a slash system SISE_RECUSADOS
		// gives /SISE/RECUSADOS/.
		return caminho.replace('\\', java.io.File.separatorChar);
	}
	
}
