/*
 * Lays out the communication area of CICS program GTAB0049 (transaction GT49): header fields, 50
 * repeated records, a one-position selector and trailing padding. As in the neighbouring classes,
 * the constructor forwards the static constants and layouts to CTGProgramImpl. newInstance is a
 * factory returning a CTGProgram.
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
 * Layout da área de comunicação do programa CICS GTAB0049.
 */

public class GTAB0049 extends CTGProgramImpl {

	
	private static final String PGMNAME = "GTAB0049";
	private static final String TRANNAME = "GT49";
	private static final int COMMLENGTH = 5977;
	/**
	 * A GTAB1449-DADOS record is 107 positions wide (4+60+15+1+1+10+10+5+1). The two DT fields are
	 * declared as 10-wide StringFieldType, not numeric types.
	 */
	private static final CommonAreaMetaData GTAB1449_DADOS = new CommonAreaMetaData(
			new FieldType[]{
					new LongFieldType("GTAB1449-CODIGO", 4), 
					new StringFieldType("GTAB1449-NOME", 60),
					new StringFieldType("GTAB1449-SIGLA", 15),
					new LongFieldType("GTAB1449-PERIODICIDADE", 1),
					new StringFieldType("GTAB1449-OCOR-FERIADO", 1),
					new StringFieldType("GTAB1449-DT-INICIO-VIGENCIA", 10),
					new StringFieldType("GTAB1449-DT-FIM-VIGENCIA", 10),
					new StringFieldType("GTAB1449-SIMBOLO-MOEDA", 5),
					new StringFieldType("GTAB1449-TIPO-INDICE", 1)
	        });
	/**
	 * Fields before the repeated group total 177, and the 50 records add 5350, reaching 5527.
	 * GTAB1449-SEL-TIPO-INDICE takes the next single position, the 5528th, so it lies after the
	 * list rather than in the header. The 449-wide FILLER then brings the total to 5977, equal to
	 * COMMLENGTH.
	 */
	protected static final FieldType[] COMMON_FIELDS =  {
            new LongFieldType("GTAB1449-GSBS-ERR",4),
            new LongFieldType("GTAB1449-GSBS-TIP-ERR",1),
            new LongFieldType("GTAB1449-GSBS-SQLCODE",8),
            new StringFieldType("FILLER", 7),
            new LongFieldType("GTAB1449-CODIGO-RETORNO",3),
            new StringFieldType("GTAB1449-SINAL-SQLCODE",1),
            new LongFieldType("GTAB1449-SQLCODE",4),
            new LongFieldType("GTAB1449-SQLERRML",4),
            new StringFieldType("GTAB1449-SQLERRMC",70),
            new StringFieldType("GTAB1449-TABELA-ERR",18),
            new StringFieldType("GTAB1449-DESCRICAO-ERR",30),
            new StringFieldType("GTAB1449-ULT-SIGLA",15),
            new LongFieldType("GTAB1449-TOTAL",4),
            new LongFieldType("GTAB1449-RETORNADOS",4),
            new LongFieldType("GTAB1449-RESTANTES",4),
            new IndexedFieldType("GTAB1449-DADOS", 50, GTAB1449_DADOS),
            new StringFieldType("GTAB1449-SEL-TIPO-INDICE", 1),            
            new StringFieldType("FILLER", 449)
	};
	/**
	 * Input and output are built from the same array, so the selector and padding occupy the same
	 * places in both directions.
	 */
	private static final CommonAreaMetaData COMMAREAIN = new CommonAreaMetaData(COMMON_FIELDS);
	private static final CommonAreaMetaData COMMAREAOUT = new CommonAreaMetaData(COMMON_FIELDS);
	
	
	public GTAB0049() {
         super(PGMNAME, TRANNAME, COMMLENGTH, COMMAREAIN, COMMAREAOUT);
    }
	
	public static CTGProgram newInstance() {
        return new GTAB0049();
	}

}
