/*
 * Describes the communication area for program CCEP0006 under transaction EP06, obtained through
 * CICSFactory.getListarLocalidade, which instantiates the class from its name. Input and output
 * share one field list. After the same 171-byte GSBS and SQL error block used by CCEP0004 come a
 * UF, a LOCALIDADE-ANT value and five counters. Then comes the CCEP-LOC-LISTA table of 94 entries,
 * each holding CLOC, ILOC and a CEP-INI to CEP-FIM pair.
 */
package br.com.ixvatia.lexw.importacaosini.model.cache.corp.cics.ccep;

import br.com.ixvatia.bsad.component.ctggateway.CTGProgram;
import br.com.ixvatia.bsad.component.ctggateway.CTGProgramImpl;
import br.com.ixvatia.bsad.component.ctggateway.CommonAreaMetaData;
import br.com.ixvatia.bsad.component.ctggateway.field.FieldType;
import br.com.ixvatia.bsad.component.ctggateway.field.IndexedFieldType;
import br.com.ixvatia.bsad.component.ctggateway.field.LongFieldType;
import br.com.ixvatia.bsad.component.ctggateway.field.StringFieldType;

/**
 * The Class CCEP0006.
 */
public class CCEP0006 extends CTGProgramImpl{

  /** The Constant PGMNAME. */
  private static final String PGMNAME = "CCEP0006";

  /** The Constant TRANNAME. */
  private static final String TRANNAME = "EP06";

  /** The Constant COMMLENGTH. */
  private static final int COMMLENGTH = 9478; 
  

  /** The Constant CCEP_LOC_LISTA. */
  private static final CommonAreaMetaData CCEP_LOC_LISTA = new CommonAreaMetaData(new FieldType[] {
      new LongFieldType("CCEP-LOC-CLOC", 10),
      new StringFieldType("CCEP-LOC-ILOC", 72), new LongFieldType("CCEP-LOC-CEP-INI", 8),
      new LongFieldType("CCEP-LOC-CEP-FIM", 8)});
  
  /** The Constant COMMON_FIELDS. */
  protected static final FieldType[] COMMON_FIELDS = new FieldType[] {
      new LongFieldType("CCEP-LOC-GSBS-ERR", 4), 
      new LongFieldType("CCEP-LOC-GSBS-TIP-ERR", 1),
      new LongFieldType("CCEP-LOC-GSBS-SQLCODE", 8), 
      new StringFieldType("FILLER", 7),
      new LongFieldType("CCEP-LOC-CD-RETORNO", 2),
      new StringFieldType("CCEP-LOC-SINAL-SQLCODE", 1), 
      new LongFieldType("CCEP-LOC-SQLCODE", 4),
      new LongFieldType("CCEP-LOC-SQLERRML", 4), 
      new StringFieldType("CCEP-LOC-SQLERRMC", 70),
      new StringFieldType("CCEP-LOC-TABELA-ERR", 18), 
      new StringFieldType("CCEP-LOC-DESCRICAO-ERR", 52),
      new StringFieldType("CCEP-LOC-UF", 2), 
      new StringFieldType("CCEP-LOC-LOCALIDADE-ANT", 72),  
      new LongFieldType("CCEP-LOC-QT-LOCALIDADE", 3),
      new LongFieldType("CCEP-LOC-TOTAL", 5),
      new LongFieldType("CCEP-LOC-QT-ATE-INICIAL", 5),
      new LongFieldType("CCEP-LOC-RETORNADOS", 3),
      new LongFieldType("CCEP-LOC-QT-RESTANTE", 5),
      new IndexedFieldType("CCEP-LOC-LISTA", 94, CCEP_LOC_LISTA)};
    
  
  /** The Constant COMMAREAIN. */
  private static final CommonAreaMetaData COMMAREAIN = new CommonAreaMetaData(COMMON_FIELDS);

  /** The Constant COMMAREAOUT. */
  private static final CommonAreaMetaData COMMAREAOUT = new CommonAreaMetaData(COMMON_FIELDS);

  /**
   * Instantiates a new CCEP0006.
   */
  public CCEP0006() {
    // The sizes add up to COMMLENGTH: the header is 171 + 2+72+3+5+5+3+5 = 266 bytes and the table
    // is 94 × (10+72+8+8) = 9212 bytes, for 9478 in all. A width or count change in either part
    // needs COMMLENGTH changed to match.
    super(PGMNAME, TRANNAME, COMMLENGTH, COMMAREAIN, COMMAREAOUT);
    
  }

  /**
   * New instance.
   * 
   * @return the CTG program
   */
  public static CTGProgram newInstance() {
    // Returns a fresh CCEP0006 on every call, built from the shared static layouts.
    return new CCEP0006();
  }
  
  

}
