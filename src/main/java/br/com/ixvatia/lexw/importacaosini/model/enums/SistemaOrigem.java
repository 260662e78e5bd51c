/*
 * Pairs the source systems SINI and SISE with an Integer code and a display name, and looks a
 * constant up by its code.
 */
package br.com.ixvatia.lexw.importacaosini.model.enums;

public enum SistemaOrigem {

	SINI(1,"SINI"), SISE(2, "SISE");

	private Integer codigo;
	private String nome;

	private SistemaOrigem(Integer codigoNovo, String nomeNovo) {
		if (codigoNovo != null) {
			this.codigo = codigoNovo;
		}
		this.nome = nomeNovo;
	}

	public Integer getCodigo() {
		return codigo;
	}

	public String getNome() {
		return nome;
	}

	/**
	 * Scans the constants in order; a code of 2 returns SISE, while null or an unknown code such
	 * as 3 returns null.
	 */
	public static SistemaOrigem valueOf(Integer codigo) {
		for (SistemaOrigem sistemaOrigem : values()) {
			if (sistemaOrigem.getCodigo().equals(codigo)) {
				return sistemaOrigem;
			}
		}
		return null;
	}
}
