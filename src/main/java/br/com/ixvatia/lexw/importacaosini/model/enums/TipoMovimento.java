package br.com.ixvatia.lexw.importacaosini.model.enums;

/**
 * Enum que representa o tipo de movimentacao de um arquivo.
 */
public enum TipoMovimento {
	/** Movimentacao diaria. */
	DIARIO(1),
	
	/** Movimentacao mensal. */
	MENSAL(2);
	
	private Integer codigo;
	
	private TipoMovimento(Integer codigoNovo) {
		if (codigoNovo != null) {
			this.codigo = codigoNovo;
		}
	}	
	
	public Integer getCodigo() {
		return codigo;
	}
	
	/**
	 * Code 1 gives DIARIO and code 2 gives MENSAL. Any other code, including null, returns null
	 * rather than throwing.
	 */
	public static TipoMovimento valueOf(Integer codigo) {
        if (TipoMovimento.DIARIO.getCodigo().equals(codigo)) {
        	return TipoMovimento.DIARIO;
        } else if (TipoMovimento.MENSAL.getCodigo().equals(codigo)) {
        	return TipoMovimento.MENSAL;
        } else {
        	return null;
        }
    }
}
