/*
 * Describes the area exchanged with CICS program GTAB0069 (transaction GT69). The area is a header
 * of numeric and text fields plus a list of 150 records, each carrying its own nested list of 10
 * numeric codes. The constructor hands the name, transaction, length and shared layouts to
 * CTGProgramImpl, and newInstance returns a new instance as a CTGProgram. The header starts with
 * GTAB1468-CD-RETORNO, with no GSBS fields ahead of it.
 */
package br.com.ixvatia.lexw.importacaosini.model.cache.corp.cics.gtab;

import br.com.ixvatia.bsad.component.ctggateway.CTGProgram;
import br.com.ixvatia.bsad.component.ctggateway.CTGProgramImpl;
import br.com.ixvatia.bsad.component.ctggateway.CommonAreaMetaData;
import br.com.ixvatia.bsad.component.ctggateway.field.FieldType;
import br.com.ixvatia.bsad.component.ctggateway.field.IndexedFieldType;
import br.com.ixvatia.bsad.component.ctggateway.field.IntegerFieldType;
import br.com.ixvatia.bsad.component.ctggateway.field.LongFieldType;
import br.com.ixvatia.bsad.component.ctggateway.field.StringFieldType;

public class GTAB0069 extends CTGProgramImpl {
	
	    private static final String PGMNAME = "GTAB0069";
	    private static final String TRANNAME = "GT69";
	    private static final int COMMLENGTH = 20265;
	    /**
	     * Element of the inner GTAB1468-CODIGO-INTERNO list: a single 4-wide numeric field,
	     * repeated 10 times inside every outer record, so 40 positions per record.
	     */
	    private static final CommonAreaMetaData GTAB1468_CODIGO_INTERNO = new CommonAreaMetaData(
	            new FieldType[]{
	            		new LongFieldType("GTAB1468-CD-BANCO-INTERNO",4)
	            	
	            });
	    /**
	     * GTAB1468-CD-BANCO-EXTERNO is the only field here declared as IntegerFieldType; the other
	     * numbers in this file use LongFieldType. A record is 4+50+14+1+15+10+40 = 134 positions,
	     * the last 40 being the nested list.
	     */
	    private static final CommonAreaMetaData GTAB1468_LISTA = new CommonAreaMetaData(
	            new FieldType[]{
	            		new IntegerFieldType("GTAB1468-CD-BANCO-EXTERNO", 4), 
	            		new StringFieldType("GTAB1468-NOME-BANCO", 50),
	            		new LongFieldType("GTAB1468-CNPJ-BANCO", 14),
	            		new StringFieldType("GTAB1468-DV-BANCO", 1),
	            		new StringFieldType("GTAB1468-SIGLA-BANCO", 15),
	            		new StringFieldType("GTAB1468-DATA-CADASTRO-BANCO", 10),
	            		new IndexedFieldType("GTAB1468-CODIGO-INTERNO", 10, GTAB1468_CODIGO_INTERNO) 
	            	
	            });
	    /**
	     * Header widths sum to 165, and 150 records of 134 add 20100, so the area is 20265, equal
	     * to COMMLENGTH. Because the nested list lies inside each record, changing its count of 10
	     * changes the record width and, 150 times over, the total.
	     */
	    protected static final FieldType[] COMMON_FIELDS =  {
	            new LongFieldType("GTAB1468-CD-RETORNO", 3),
	            new StringFieldType("GTAB1468-SINAL-SQLCODE",1),
	            new LongFieldType("GTAB1468-SQLCODE", 4),
	            new LongFieldType("GTAB1468-SQLERRML", 4),
	            new StringFieldType("GTAB1468-SQLERRMC", 70),
	            new StringFieldType("GTAB1468-NM-TABELA-ERR", 18),
	            new StringFieldType("GTAB1468-DESCRICAO-ERR", 30),
	            new LongFieldType("GTAB1468-QT-BANCO", 3),
	            new StringFieldType("GTAB1468-CLASSIFICACAO", 1),
	            new LongFieldType("GTAB1468-CD-BANCO-ANTERIOR", 4),
	            new LongFieldType("GTAB1468-TOTAL", 9),
	            new LongFieldType("GTAB1468-RETORNADOS", 9),
	            new LongFieldType("GTAB1468-QT-RESTANTES", 9),
	            new IndexedFieldType("GTAB1468-LISTA", 150, GTAB1468_LISTA)    
	    };
	    /**
	     * One field array serves both directions, so the nested lists sit at the same positions in
	     * request and reply.
	     */
	    private static final CommonAreaMetaData COMMAREAIN = new CommonAreaMetaData(COMMON_FIELDS); 		
	    private static final CommonAreaMetaData COMMAREAOUT = new CommonAreaMetaData(COMMON_FIELDS); 
	 
	    public GTAB0069() {
	         super(PGMNAME, TRANNAME, COMMLENGTH, COMMAREAIN, COMMAREAOUT);
	    }
	    
	    public static CTGProgram newInstance() {
	        return new GTAB0069();
	    }

}
