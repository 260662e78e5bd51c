/*
 * Describes the communication area for program CCEP0032 under transaction EP32, reached through
 * CICSFactory.getConsultarLocalidade. Unlike the other CCEP layouts, it has no GSBS block and no
 * repeating table. It opens with the CD-RETORNO and SQL error fields and then carries single UF,
 * CLOC, name, abbreviated name, CLOC-SUBOR and TIPO-LOC fields, with one list used for both input
 * and output.
 */
package br.com.ixvatia.lexw.importacaosini.model.cache.corp.cics.ccep;

import br.com.ixvatia.bsad.component.ctggateway.CTGProgram;
import br.com.ixvatia.bsad.component.ctggateway.CTGProgramImpl;
import br.com.ixvatia.bsad.component.ctggateway.CommonAreaMetaData;
import br.com.ixvatia.bsad.component.ctggateway.field.FieldType;
import br.com.ixvatia.bsad.component.ctggateway.field.LongFieldType;
import br.com.ixvatia.bsad.component.ctggateway.field.StringFieldType;

/**
 * The Class CCEP0032.
 */
public class CCEP0032 extends CTGProgramImpl{

  /** The Constant PGMNAME. */
  private static final String PGMNAME = "CCEP0032";

  /** The Constant TRANNAME. */
  private static final String TRANNAME = "EP32";

  /** The Constant COMMLENGTH. */
  private static final int COMMLENGTH = 282; 
  
  /** The Constant COMMON_FIELDS. */
  protected static final FieldType[] COMMON_FIELDS = new FieldType[] {
      new LongFieldType("CCEP0032-CD-RETORNO", 2),
      new StringFieldType("CCEP0032-SINAL-SQLCODE", 1), 
      new LongFieldType("CCEP0032-SQLCODE", 4),
      new LongFieldType("CCEP0032-SQLERRML", 4), 
      new StringFieldType("CCEP0032-SQLERRMC", 70),
      new StringFieldType("CCEP0032-TABELA-ERR", 18), 
      new StringFieldType("CCEP0032-DESCRICAO-ERR", 52),
      new StringFieldType("CCEP0032-UF", 2), 
      new LongFieldType("CCEP0032-CLOC", 10),
      new StringFieldType("CCEP0032-NOME-LOCALIDADE", 72),
      new StringFieldType("CCEP0032-NOME-LOC-ABREV", 36),
      new LongFieldType("CCEP0032-CLOC-SUBOR", 10), 
      new StringFieldType("CCEP0032-TIPO-LOC", 1)};
    
  
  /** The Constant COMMAREAIN. */
  private static final CommonAreaMetaData COMMAREAIN = new CommonAreaMetaData(COMMON_FIELDS);

  /** The Constant COMMAREAOUT. */
  private static final CommonAreaMetaData COMMAREAOUT = new CommonAreaMetaData(COMMON_FIELDS);

  /**
   * Instantiates a new CCEP0032.
   */
  public CCEP0032() {
    // COMMLENGTH equals the field total: 2+1+4+4+70+18+52 = 151 bytes of error fields plus
    // 2+10+72+36+10+1 = 131 bytes of locality fields makes 282.
    super(PGMNAME, TRANNAME, COMMLENGTH, COMMAREAIN, COMMAREAOUT);
    
  }

  /**
   * New instance.
   * 
   * @return the CTG program
   */
  public static CTGProgram newInstance() {
    // Returns a new CCEP0032 on each call, using the same static layouts.
    return new CCEP0032();
  }
  
  

}
