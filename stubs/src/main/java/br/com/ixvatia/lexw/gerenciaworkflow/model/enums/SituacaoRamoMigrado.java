/*
 * Stand-in for the GerenciaWorkflow application's enum SituacaoRamoMigrado (that application's API
 * can't be had): whether the line of business of a claim was migrated to the SRES reinsurance system.
 * The file flag is "S"/"N" (column 68 of ArquivoNovo, 179 of ArquivoAntigo); INFORMADO is set only
 * by the SRES program (ArquivoAntigo), so its letter "I" is a guess. The numeric codes of
 * PROCS_JURID.CSIT_RAMO_SNIST (DossieDAODB2) are a guess too.
 */
package br.com.ixvatia.lexw.gerenciaworkflow.model.enums;

public enum SituacaoRamoMigrado {

    // codes: guesses; letters "S" and "N" from the file layouts
    MIGRADO(1, "S"),
    NAO_MIGRADO(2, "N"),
    INFORMADO(3, "I");

    private final Integer codigo;

    private final String ramoMigrado;

    SituacaoRamoMigrado(Integer codigo, String ramoMigrado) {
        this.codigo = codigo;
        this.ramoMigrado = ramoMigrado;
    }

    public String getRamoMigrado() {
        return ramoMigrado;
    }

    /** The situation of the file flag ("S"/"N"), or null when no situation has it. */
    public static SituacaoRamoMigrado getRamoMigrado(String ramoMigrado) {
        for (SituacaoRamoMigrado situacao : values()) {
            if (situacao.ramoMigrado.equals(ramoMigrado)) {
                return situacao;
            }
        }
        return null;
    }

    /** The situation of the code CSIT_RAMO_SNIST, or null when no situation has it (0 = NULL). */
    public static SituacaoRamoMigrado valueOf(Integer codigo) {
        for (SituacaoRamoMigrado situacao : values()) {
            if (situacao.codigo.equals(codigo)) {
                return situacao;
            }
        }
        return null;
    }
}
