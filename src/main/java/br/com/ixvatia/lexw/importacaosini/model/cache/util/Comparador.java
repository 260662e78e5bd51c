/*
 * Maps the operator text stored in a criterion to a comparison kind, which CachedList.validate
 * then switches on.
 */
package br.com.ixvatia.lexw.importacaosini.model.cache.util;

/**
 * Criterios para consulta..
 * 
 */
enum Comparador {

	Igual("="), Like("LIKE"), Null("NULL"), NotNull("NOT NULL"), Maior(">"), MaiorIgual(">="), Menor("<"), MenorIgual(
			"<="), Diferente("<>");

	private String acao = "";

	Comparador(String pAcao) {
		this.acao = pAcao;
	}

	public String getAcao() {
		return acao;
	}

	/**
	 * Matching is exact and case-sensitive, so "like" returns null instead of Like.
	 */
	public static Comparador valueOfAcao(String pAcao) {

		for (Comparador com : Comparador.values()) {
			if (com.getAcao().equals(pAcao)) {
				return com;
			}
		}

		return null;
	}

}
