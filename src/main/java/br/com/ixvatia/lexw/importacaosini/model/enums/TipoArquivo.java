package br.com.ixvatia.lexw.importacaosini.model.enums;

/**
 * Enum que representa o tipo de arquivo.
 */
public enum TipoArquivo {
	/** Layout novo (com tipo de operação). */
	NOVO, 
	
	/** Layout antigo (sem tipo de operação). */
	ANTIGO
}
