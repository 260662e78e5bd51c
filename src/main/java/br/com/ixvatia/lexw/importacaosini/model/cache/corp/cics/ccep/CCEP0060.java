package br.com.ixvatia.lexw.importacaosini.model.cache.corp.cics.ccep;

import br.com.ixvatia.bsad.component.ctggateway.CTGProgram;
import br.com.ixvatia.bsad.component.ctggateway.CTGProgramImpl;
import br.com.ixvatia.bsad.component.ctggateway.CommonAreaMetaData;
import br.com.ixvatia.bsad.component.ctggateway.field.FieldType;
import br.com.ixvatia.bsad.component.ctggateway.field.IndexedFieldType;
import br.com.ixvatia.bsad.component.ctggateway.field.LongFieldType;
import br.com.ixvatia.bsad.component.ctggateway.field.StringFieldType;

/**
 * The Class CCEP0060.
 */
public class CCEP0060 extends CTGProgramImpl{

  /** The Constant PGMNAME. */
  private static final String PGMNAME = "CCEP0060";

  /** The Constant TRANNAME. */
  private static final String TRANNAME = "CE60";

  /** The Constant COMMLENGTH. */
  private static final int COMMLENGTH = 22000;
  
  /** The Constant CCEP_PAIS_LISTA. */
  private static final CommonAreaMetaData CCEP_PAIS_LISTA = new CommonAreaMetaData(new FieldType[] {
      new LongFieldType("CCEP-PAIS-COD", 4), 
      new StringFieldType("CCEP-PAIS-NOME", 72), 
      new StringFieldType("CCEP-PAIS-CSGL", 2),
      new StringFieldType("CCEP-PAIS-CSGL-SEC", 3), 
      new LongFieldType("CCEP-PAIS-ANS", 3)});
  
  /** The Constant COMMON_FIELDS. */
  protected static final FieldType[] COMMON_FIELDS = new FieldType[] {
      new StringFieldType("CCEP-PAIS-GSBS-ERR", 4), 
      new LongFieldType("CCEP-PAIS-GSBS-TIP-ERR", 1),
      new LongFieldType("CCEP-PAIS-GSBS-SQLCODE", 8), 
      new StringFieldType("FILLER", 7),      
      new LongFieldType("CCEP-PAIS-CD-RETORNO", 2), 
      new StringFieldType("CCEP-PAIS-SINAL-SQLCODE", 1),                
      new LongFieldType("CCEP-PAIS-SQLCODE", 4),
      new LongFieldType("CCEP-PAIS-SQLERRML", 4), 
      new StringFieldType("CCEP-PAIS-SQLERRMC", 70),
      new StringFieldType("CCEP-PAIS-TABELA-ERR", 18), 
      new StringFieldType("CCEP-PAIS-DESCRICAO-ERR", 52),
      new LongFieldType("CCEP-PAIS-ENT", 4),            
      new StringFieldType("DIFERENCA",5),
      new IndexedFieldType("CCEP-PAIS-RETORNADOS", 250, CCEP_PAIS_LISTA),
      new StringFieldType("FILLER",820)};
    
    
  /** The Constant COMMAREAIN. */
  private static final CommonAreaMetaData COMMAREAIN = new CommonAreaMetaData(COMMON_FIELDS);

  /** The Constant COMMAREAOUT. */
  private static final CommonAreaMetaData COMMAREAOUT = new CommonAreaMetaData(COMMON_FIELDS);

  /**
   * Instantiates a new CCEP0060.
   */
  public CCEP0060() {
    // Input and output share one field layout, sent with COMMLENGTH 22000. The header fields up to
    // DIFERENCA take 171+4+5 = 180 bytes. The country table follows, with 250 entries of
    // 4+72+2+3+3 = 84 bytes, or 21000 bytes in all, and then an 820-byte FILLER.
    super(PGMNAME, TRANNAME, COMMLENGTH, COMMAREAIN, COMMAREAOUT);
    
  }

  /**
   * New instance.
   * 
   * @return the CTG program
   */
  public static CTGProgram newInstance() {
    // Builds the same object as the public constructor. CICSFactory creates this class by
    // reflection and does not call this method.
    return new CCEP0060();
  }
  
  

}
