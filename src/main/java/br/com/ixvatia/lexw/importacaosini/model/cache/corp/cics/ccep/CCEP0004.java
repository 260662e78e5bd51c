/*
 * Describes the communication area for program CCEP0004 under transaction EP04, which
 * CICSFactory.getListarUF loads by reflection from the class name. One field list serves as both
 * the input and the output layout. It holds a 175-byte header of GSBS error, SQL error and count
 * fields, then the CCEP-UF-LISTA table, whose 40 entries each pair a 2-byte sigla with a 72-byte
 * nome.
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
 * The Class CCEP0004.
 */
public class CCEP0004 extends CTGProgramImpl{

  /** The Constant PGMNAME. */
  private static final String PGMNAME = "CCEP0004";

  /** The Constant TRANNAME. */
  private static final String TRANNAME = "EP04";

  /** The Constant COMMLENGTH. */
  private static final int COMMLENGTH = 3135;
  
  /** The Constant CCEP_UF_LISTA. */
  private static final CommonAreaMetaData CCEP_UF_LISTA = new CommonAreaMetaData(new FieldType[] {
      new StringFieldType("CCEP-UF-SIGLA", 2), new StringFieldType("CCEP-UF-NOME", 72) });

  
  /** The Constant COMMON_FIELDS. */
  protected static final FieldType[] COMMON_FIELDS = new FieldType[] {
  
   
      new LongFieldType("CCEP-UF-GSBS-ERR", 4), 
      new LongFieldType("CCEP-UF-GSBS-TIP-ERR", 1),
      new LongFieldType("CCEP-UF-GSBS-SQLCODE", 8), 
      new StringFieldType("FILLER", 7),
      new LongFieldType("CCEP-UF-CD-RETORNO", 2),
      new StringFieldType("CCEP-UF-SINAL-SQLCODE", 1), 
      new LongFieldType("CCEP-UF-SQLCODE", 4),
      new LongFieldType("CCEP-UF-SQLERRML", 4), 
      new StringFieldType("CCEP-UF-SQLERRMC", 70),
      new StringFieldType("CCEP-UF-TABELA-ERR", 18), 
      new StringFieldType("CCEP-UF-DESCRICAO-ERR", 52),
      new LongFieldType("CCEP-UF-TOTAL", 2), 
      new LongFieldType("CCEP-UF-RETORNADOS", 2),
      new IndexedFieldType("CCEP-UF-LISTA", 40, CCEP_UF_LISTA)};
    
  
  /** The Constant COMMAREAIN. */
  private static final CommonAreaMetaData COMMAREAIN = new CommonAreaMetaData(COMMON_FIELDS);

  /** The Constant COMMAREAOUT. */
  private static final CommonAreaMetaData COMMAREAOUT = new CommonAreaMetaData(COMMON_FIELDS);

  /**
   * Instantiates a new CCEP0004.
   */
  public CCEP0004() {
    // COMMLENGTH matches the layout's size: 4+1+8+7+2+1+4+4+70+18+52+2+2 = 175 header bytes plus
    // 40 × (2+72) = 2960 table bytes gives 3135. A change to a field width or to the entry count
    // would leave the two out of step.
    super(PGMNAME, TRANNAME, COMMLENGTH, COMMAREAIN, COMMAREAOUT);
    
  }

  /**
   * New instance.
   * 
   * @return the CTG program
   */
  public static CTGProgram newInstance() {
    // Builds a new instance on each call; this and the public no-argument constructor used by
    // CICSFactory both pass the same static layouts.
    return new CCEP0004();
  }
  

}
