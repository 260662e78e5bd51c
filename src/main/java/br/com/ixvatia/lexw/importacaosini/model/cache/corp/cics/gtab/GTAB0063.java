/*
 * Gives the layout of the 1421-position area exchanged with CICS program GTAB0063 under
 * transaction GT63, and registers it with CTGProgramImpl through the constructor; newInstance
 * returns a new instance. It opens with two text fields, GTAB0063-NM-TRANS and GTAB0063-TERMINAL.
 * After its repeated group it closes with WS1463-SQLCODE, a message and padding.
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
 * Layout da área de comunicação do programa CICS GTAB0063.
 */

public class GTAB0063 extends CTGProgramImpl {
	
		private static final String PGMNAME = "GTAB0063";
		private static final String TRANNAME = "GT63";
		private static final int COMMLENGTH = 1421;
		/**
		 * One WS1463-AREA-SAIDA entry takes 3+8+25+26 = 62 positions, repeated 20 times for 1240.
		 */
		private static final CommonAreaMetaData WS1463_AREA_SAIDA = new CommonAreaMetaData(
				new FieldType[]{
						new LongFieldType("WS1463-CSGMTO-NEGOC-S", 3), 
						new StringFieldType("WS1463-CRESP-ULT-ATULZ-S", 8),
						new StringFieldType("WS1463-ISGMTO-NEGOC-S", 25),
						new StringFieldType("WS1463-DHORA-ULT-ATULZ-S", 26)
		        });
		/**
		 * Position follows array order. 23 positions precede the repeated group and 158 follow it,
		 * so 23+1240+158 = 1421, matching COMMLENGTH.
		 */
		protected static final FieldType[] COMMON_FIELDS =  {
	            new StringFieldType("GTAB0063-NM-TRANS", 4),
	            new StringFieldType("GTAB0063-TERMINAL",16),
	            new LongFieldType("WS1463-CSGMTO-NEGOC-E",3),
	            new IndexedFieldType("WS1463-AREA-SAIDA", 20, WS1463_AREA_SAIDA),
	            new LongFieldType("WS1463-SQLCODE",3),
	            new StringFieldType("WS1463-MSG",55),
	            new StringFieldType("WS1463-FILLER",100)	
	    };
		private static final CommonAreaMetaData COMMAREAIN = new CommonAreaMetaData(COMMON_FIELDS); 		
		private static final CommonAreaMetaData COMMAREAOUT = new CommonAreaMetaData(COMMON_FIELDS); 	
		
		
		public GTAB0063() {
	         super(PGMNAME, TRANNAME, COMMLENGTH, COMMAREAIN, COMMAREAOUT);
	    }

	    public static CTGProgram newInstance() {
	        return new GTAB0063();
	    }
	
	
}
