/*
 * Maps the communication area of CICS program GTAB0047 (transaction GT47) as a header plus up to
 * 300 list records. Each record holds a code, two names, a status and two numeric fields. Only
 * static layout data and a constructor that forwards it to CTGProgramImpl live here, and
 * newInstance is the factory callers use to get a CTGProgram.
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
 * Layout da área de comunicação do programa CICS GTAB0047.
 */

public class GTAB0047 extends CTGProgramImpl{
		
		private static final String PGMNAME = "GTAB0047";
		private static final String TRANNAME = "GT47";
		private static final int COMMLENGTH = 22407;
		/**
		 * Each GTAB1427-LISTA record is 74 positions wide: 4+50+14+1+1+4.
		 */
		private static final CommonAreaMetaData GTAB1427_LISTA = new CommonAreaMetaData(
				new FieldType[]{
						new LongFieldType("GTAB1427-CODIGO", 4), 
						new StringFieldType("GTAB1427-NOME", 50),
						new StringFieldType("GTAB1427-NOME-ABREVIADO", 14),
						new StringFieldType("GTAB1427-SITUACAO", 1),
						new LongFieldType("GTAB1427-TIPO", 1),
						new LongFieldType("GTAB1427-CD-SUC-VINC", 4)
		        });
		/**
		 * Position comes from array order alone. The header adds up to 207 positions and the 300
		 * records to 22200, so the whole area is 22407, matching COMMLENGTH.
		 */
		protected static final FieldType[] COMMON_FIELDS =  {
	            new LongFieldType("GTAB1427-GSBS-ERR",4),
	            new LongFieldType("GTAB1427-GSBS-TIP-ERR",1),
	            new LongFieldType("GTAB1427-GSBS-SQLCODE",8),
	            new StringFieldType("FILLER", 7),
	            new LongFieldType("GTAB1427-CD-RETORNO",2),
	            new StringFieldType("GTAB1427-SINAL-SQLCODE",1),
	            new LongFieldType("GTAB1427-SQLCODE",4),
	            new LongFieldType("GTAB1427-SQLERRML",4),
	            new StringFieldType("GTAB1427-SQLERRMC",70),
	            new StringFieldType("GTAB1427-TABELA-ERR",18),
	            new StringFieldType("GTAB1427-DESCRICAO-ERR",52),
	            new StringFieldType("GTAB1427-ORDEM",1),
	            new StringFieldType("GTAB1427-SELECAO",1),
	            new LongFieldType("GTAB1427-CD-ANTERIOR",4),
	            new LongFieldType("GTAB1427-QT-SUC",3),
	            new LongFieldType("GTAB1427-TOTAL",9),
	            new LongFieldType("GTAB1427-RETORNADOS",9),
	            new LongFieldType("GTAB1427-QT-RESTANTES",9),
	            new IndexedFieldType("GTAB1427-LISTA", 300, GTAB1427_LISTA) 

	    };
		/**
		 * The request and reply layouts are two objects over the same field array, so they always
		 * have the same shape.
		 */
		private static final CommonAreaMetaData COMMAREAIN = new CommonAreaMetaData(COMMON_FIELDS); 		
		private static final CommonAreaMetaData COMMAREAOUT = new CommonAreaMetaData(COMMON_FIELDS); 	
		
		
		/**
		 * Takes no arguments, so every instance is configured identically from the static
		 * constants.
		 */
		public GTAB0047() {
	         super(PGMNAME, TRANNAME, COMMLENGTH, COMMAREAIN, COMMAREAOUT);
	    }

	    public static CTGProgram newInstance() {
	        return new GTAB0047();
	    }
}
