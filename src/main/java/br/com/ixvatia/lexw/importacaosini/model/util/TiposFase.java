/*
 * Import phases: eight numbered constants followed by 27 FASE_09 constants, each with a two-letter
 * suffix. None of them carries fields, so only the name and the declaration order tell them apart,
 * and reordering them changes ordinal().
 */
package br.com.ixvatia.lexw.importacaosini.model.util;

/**
 * <p>
 * Classe de enum para as fases da importação
 * 
 */
public enum TiposFase {

	FASE_01(),
	FASE_02(),
	FASE_03(),
	FASE_04(),
	FASE_05(),
	FASE_06(),
	FASE_07(),
	FASE_08(),
	FASE_09_AC(),
	FASE_09_AL(),
	FASE_09_AP(),
	FASE_09_AM(),
	FASE_09_BA(),
	FASE_09_CE(),
	FASE_09_DF(),
	FASE_09_ES(),
	FASE_09_GO(),
	FASE_09_MA(),
	FASE_09_MT(),
	FASE_09_MS(),
	FASE_09_MG(),
	FASE_09_PA(),
	FASE_09_PB(),
	FASE_09_PR(),
	FASE_09_PE(),
	FASE_09_PI(),
	FASE_09_RJ(),
	FASE_09_RN(),
	FASE_09_RS(),
	FASE_09_RO(),
	FASE_09_RR(),
	FASE_09_SC(),
	FASE_09_SP(),
	FASE_09_SE(),
	FASE_09_TO()
	
}
