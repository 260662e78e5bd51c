/*
 * Declares the communication-area layout for the CICS program GTAB0046, run under transaction
 * GT46. The layout is a header of numeric and text fields followed by a list of 290 repeated
 * records. The constructor passes these static layouts, with the total length, to CTGProgramImpl.
 * newInstance wraps that constructor behind the CTGProgram type, and nothing else happens here.
 */
package br.com.ixvatia.lexw.importacaosini.model.cache.corp.cics.gtab;

import br.com.ixvatia.bsad.component.ctggateway.CTGProgram;
import br.com.ixvatia.bsad.component.ctggateway.CTGProgramImpl;
import br.com.ixvatia.bsad.component.ctggateway.CommonAreaMetaData;
import br.com.ixvatia.bsad.component.ctggateway.field.FieldType;
import br.com.ixvatia.bsad.component.ctggateway.field.IndexedFieldType;
import br.com.ixvatia.bsad.component.ctggateway.field.LongFieldType;
import br.com.ixvatia.bsad.component.ctggateway.field.StringFieldType;

/**
 * Layout da área de comunicação do programa CICS GTAB0046.
 */

public class GTAB0046 extends CTGProgramImpl {
	
	    private static final String PGMNAME = "GTAB0046";
	    private static final String TRANNAME = "GT46";
	    private static final int COMMLENGTH = 23697;
	    /**
	     * One record of GTAB1426-LISTA: seven fields whose widths add up to 81 (4+1+4+50+20+1+1).
	     */
	    private static final CommonAreaMetaData GTAB1426_LISTA = new CommonAreaMetaData(
	            new FieldType[]{
	            		new LongFieldType("GTAB1426-CD-EXTERNO", 4), 
	            		new LongFieldType("GTAB1426-DV-CIA", 1),
	            		new LongFieldType("GTAB1426-CD-INTERNO", 4),
	            		new StringFieldType("GTAB1426-NOME", 50),
	            		new StringFieldType("GTAB1426-SIGLA", 20),
	            		new StringFieldType("GTAB1426-SITUACAO", 1),
	            		new StringFieldType("GTAB1426-GRUPO", 1)	            	
	            });
	    /**
	     * Fields sit in array order with no explicit offsets. Header widths sum to 207, and the
	     * 290 records at 81 each add 23490, giving 23697, the value of COMMLENGTH. Changing any
	     * width or the count of 290 moves that total away from it.
	     */
	    protected static final FieldType[] COMMON_FIELDS =  {
	            new LongFieldType("GTAB1426-GSBS-ERR",4),
	            new LongFieldType("GTAB1426-GSBS-TIP-ERR",1),
	            new LongFieldType("GTAB1426-GSBS-SQLCODE",8),
	            new StringFieldType("FILLER", 7),
	            new LongFieldType("GTAB1426-CD-RETORNO",2),
	            new StringFieldType("GTAB1426-SINAL-SQLCODE",1),
	            new LongFieldType("GTAB1426-SQLCODE",4),
	            new LongFieldType("GTAB1426-SQLERRML",4),
	            new StringFieldType("GTAB1426-SQLERRMC",70),
	            new StringFieldType("GTAB1426-TABELA-ERR",18),
	            new StringFieldType("GTAB1426-DESCRICAO-ERR",52),
	            new StringFieldType("GTAB1426-SELECAO-SITUACAO",1),
	            new StringFieldType("GTAB1426-SELECAO-GRUPO",1),
	            new LongFieldType("GTAB1426-CD-EXTER-ANTERIOR",4),
	            new LongFieldType("GTAB1426-QT-CIA",3),
	            new LongFieldType("GTAB1426-TOTAL",9),
	            new LongFieldType("GTAB1426-RETORNADOS",9),
	            new LongFieldType("GTAB1426-QT-RESTANTES",9),
	            new IndexedFieldType("GTAB1426-LISTA", 290, GTAB1426_LISTA) 
	    };
	    /**
	     * Both directions use this one array, so any field added here appears in the request and
	     * the reply alike.
	     */
	    private static final CommonAreaMetaData COMMAREAIN = new CommonAreaMetaData(COMMON_FIELDS);
	    private static final CommonAreaMetaData COMMAREAOUT = new CommonAreaMetaData(COMMON_FIELDS);
	    
	    public GTAB0046() {
	         super(PGMNAME, TRANNAME, COMMLENGTH, COMMAREAIN, COMMAREAOUT);
	    }

	    /**
	     * Returns a new object per call, while the layouts it relies on stay static and shared.
	     */
	    public static CTGProgram newInstance() {
	        return new GTAB0046();
	    }
	}
