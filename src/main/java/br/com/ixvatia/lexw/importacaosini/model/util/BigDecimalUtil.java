package br.com.ixvatia.lexw.importacaosini.model.util;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

/**
 * Classe utilitária para operações com {@link BigDecimal}.
 * 
 */
public class BigDecimalUtil {

	/**
	 * Construtor privado.
	 */
	private BigDecimalUtil() {
		super();
	}

	/** Contexto de avaliação. */
	public static final MathContext CONTEXTO = new MathContext(50, RoundingMode.HALF_UP);

	/**
	 * Obtem o percentual de um valor.
	 * 
	 * @param valor
	 *            Valor em {@link BigDecimal} do qual será obtido o percentual.
	 * @param percentual
	 *            Percentual em {@link BigDecimal}.
	 * @return Valor do percentual em {@link BigDecimal}.
	 */
	public static final BigDecimal obterPercentual(final BigDecimal valor, final BigDecimal percentual) {
		// Every step uses CONTEXTO (50 significant digits, HALF_UP), so quotients such as 1/3 are
		// rounded instead of raising ArithmeticException. Example: 200 at 15 gives 3000, then 30.
		BigDecimal parcial = valor.multiply(percentual, CONTEXTO);
		return parcial.divide(new BigDecimal(100), CONTEXTO);
	}

	/**
	 * Adiciona um percentual ao valor.
	 * 
	 * @param valor
	 *            Valor em {@link BigDecimal} sobre ao qual será aplicado o
	 *            percentual.
	 * @param percentual
	 *            Percentual em {@link BigDecimal}
	 * @return Retorna o valor somado ao percentual em {@link BigDecimal}.
	 */
	public static final BigDecimal adicionarPercentual(final BigDecimal valor, final BigDecimal percentual) {
		// Example: 200 plus 15 percent is 200 + 30 = 230.
		BigDecimal valorPercentual = obterPercentual(valor, percentual);
		return valor.add(valorPercentual, CONTEXTO);
	}

	/**
	 * Subtrai um percentual do valor.
	 * 
	 * @param valor
	 *            Valor em {@link BigDecimal} sobre ao qual será aplicado o
	 *            percentual.
	 * @param percentual
	 *            Percentual em {@link BigDecimal}
	 * @return Retorna o valor subtraído do percentual em {@link BigDecimal}.
	 */
	public static final BigDecimal subtrairPercentual(final BigDecimal valor, final BigDecimal percentual) {
		// Example: 200 minus 15 percent is 200 - 30 = 170.
		BigDecimal valorPercentual = obterPercentual(valor, percentual);
		return valor.subtract(valorPercentual, CONTEXTO);
	}

	/**
	 * Obtem o valor do percentual proporcional entre dois valores.
	 * 
	 * @param dividendo
	 *            Valor em {@link BigDecimal} que será dividido.
	 * @param divisor
	 *            Valor em {@link BigDecimal} que será o divisor.
	 * @return Retorna o percentual equivalente entre os valores informados em
	 *         {@link BigDecimal}.
	 */
	public static final BigDecimal obterProporcaoPercentual(final BigDecimal dividendo, final BigDecimal divisor) {
		// Divides first, then scales to a percentage: 30 over 200 gives 0.15, then 15. A zero
		// divisor throws ArithmeticException.
		final BigDecimal parcial = dividendo.divide(divisor, CONTEXTO);
		return parcial.multiply(new BigDecimal(100), CONTEXTO);
	}

	/**
	 * Retorna o {@link BigDecimal} arrendondado para cima.
	 * 
	 * @param valor
	 *            Valor em {@link BigDecimal} para ser arrendondado.
	 * @param escala
	 *            Cassas de decimais para arredondamento.
	 * @return {@link BigDecimal} arrendondado com o número de cassas de decimais
	 *         informado no parametro para ser arredondado para cima
	 */
	public static final BigDecimal arredondarAcima(final BigDecimal valor, final int escala) {
		// HALF_UP rounds halves away from zero: 2.345 becomes 2.35 and -2.345 becomes -2.35. A
		// larger scale only pads zeros.
		return valor.setScale(escala, RoundingMode.HALF_UP);
	}

	/**
	 * Retorna o {@link BigDecimal} arrendondado para baixo.
	 * 
	 * @param valor
	 *            Valor em {@link BigDecimal} para ser arrendondado.
	 * @param escala
	 *            Cassas de decimais para arredondamento.
	 * @return {@link BigDecimal} arrendondado com o número de cassas de decimais
	 *         informado no parametro para ser arredondado para baixo
	 */
	public static final BigDecimal arredondarAbaixo(final BigDecimal valor, final int escala) {
		// HALF_DOWN sends only an exact half toward zero: 2.345 becomes 2.34, but 2.346 still
		// becomes 2.35.
		return valor.setScale(escala, RoundingMode.HALF_DOWN);
	}

	/**
	 * Retorna o {@link BigDecimal} arrendondado.
	 * 
	 * @param valor
	 *            Valor em {@link BigDecimal} para ser arrendondado.
	 * @param escala
	 *            Cassas de decimais para arredondamento.
	 * @return {@link BigDecimal} arrendondado com o número de cassas de decimais
	 *         informado no parametro
	 */
	public static final BigDecimal arredondar(final BigDecimal valor, final int escala) {
		// Same rule as arredondarAcima: 2.345 at scale 2 becomes 2.35.
		return valor.setScale(escala, RoundingMode.HALF_UP);
	}

	/**
	 * Retorna o {@link BigDecimal} abaixo sem arredondamento.
	 * 
	 * @param valor
	 *            Valor em {@link BigDecimal} para ser truncado.
	 * @param escala
	 *            Cassas de decimais para truncar.
	 * @return {@link BigDecimal} abaixo o número de cassas de decimais informado
	 *         no parametro.
	 */
	public static final BigDecimal truncar(final BigDecimal valor, final int escala) {
		// DOWN drops extra digits toward zero: 2.349 becomes 2.34 and -2.349 becomes -2.34.
		return valor.setScale(escala, RoundingMode.DOWN);
	}
}
