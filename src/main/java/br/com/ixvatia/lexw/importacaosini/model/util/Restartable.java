/*
 * Contract with a single no-argument restart method, whose effect is left to each implementer.
 */
package br.com.ixvatia.lexw.importacaosini.model.util;

public interface Restartable {
	public void restart();
}
