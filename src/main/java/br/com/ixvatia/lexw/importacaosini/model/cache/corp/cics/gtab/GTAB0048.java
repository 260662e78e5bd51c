/*
 * Defines the fixed layout of the area passed to CICS program GTAB0048 under transaction GT48: a
 * 206-position header followed by 350 repeated records. The constructor feeds the program name,
 * transaction, length and the shared input and output layouts to CTGProgramImpl. newInstance
 * returns a new instance as a CTGProgram.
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
 * Layout da área de comunicação do programa CICS GTAB0048.
 */

public class GTAB0048 extends CTGProgramImpl {

		private static final String PGMNAME = "GTAB0048";
		private static final String TRANNAME = "GT48";
		private static final int COMMLENGTH = 23656;
		/**
		 * Each GTAB1428-LISTA record spans 67 positions: 4+40+15+1+5+2.
		 */
		private static final CommonAreaMetaData GTAB1428_LISTA = new CommonAreaMetaData(
				new FieldType[]{
						new LongFieldType("GTAB1428-CODIGO", 4), 
						new StringFieldType("GTAB1428-NOME", 40),
						new StringFieldType("GTAB1428-NOME-ABREVIADO", 15),
						new StringFieldType("GTAB1428-SITUACAO", 1),
						new LongFieldType("GTAB1428-CD-RAMO-SUSEP", 5),
						new LongFieldType("GTAB1428-CD-GRUPO-SUSEP", 2)
					});
		/**
		 * Order defines position. Header widths total 206, with a single GTAB1428-SELECAO flag,
		 * and 350 records of 67 add 23450, so the area is 23656, the value of COMMLENGTH. Changing
		 * any width or the count of 350 moves that total away from it.
		 */
		protected static final FieldType[] COMMON_FIELDS =  {
	            new LongFieldType("GTAB1428-GSBS-ERR",4),
	            new LongFieldType("GTAB1428-GSBS-TIP-ERR",1),
	            new LongFieldType("GTAB1428-GSBS-SQLCODE",8),
	            new StringFieldType("FILLER", 7),
	            new LongFieldType("GTAB1428-CD-RETORNO",2),
	            new StringFieldType("GTAB1428-SINAL-SQLCODE",1),
	            new LongFieldType("GTAB1428-SQLCODE",4),
	            new LongFieldType("GTAB1428-SQLERRML",4),
	            new StringFieldType("GTAB1428-SQLERRMC",70),
	            new StringFieldType("GTAB1428-TABELA-ERR",18),
	            new StringFieldType("GTAB1428-DESCRICAO-ERR",52),
	            new StringFieldType("GTAB1428-SELECAO",1),
	            new LongFieldType("GTAB1428-CD-ANTERIOR",4),
	            new LongFieldType("GTAB1428-QT-RAMO",3),
	            new LongFieldType("GTAB1428-TOTAL",9),
	            new LongFieldType("GTAB1428-RETORNADOS",9),
	            new LongFieldType("GTAB1428-QT-RESTANTES",9),
	            new IndexedFieldType("GTAB1428-LISTA", 350, GTAB1428_LISTA)
		};
		/**
		 * Reusing one array for both layouts gives request and reply the same field positions.
		 */
		private static final CommonAreaMetaData COMMAREAIN = new CommonAreaMetaData(COMMON_FIELDS);
		private static final CommonAreaMetaData COMMAREAOUT = new CommonAreaMetaData(COMMON_FIELDS);
		
		
		public GTAB0048() {
	         super(PGMNAME, TRANNAME, COMMLENGTH, COMMAREAIN, COMMAREAOUT);
	    }

	    /**
	     * Returns the instance as the CTGProgram interface type, so callers need not depend on
	     * this class.
	     */
	    public static CTGProgram newInstance() {
	        return new GTAB0048();
	    }

}
