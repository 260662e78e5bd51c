/*
 * Describes the area for the CICS program PGRE0216 on transaction PG76, with one layout serving as
 * both request and reply. After the status and error fields come ordering and position fields,
 * then three nine-digit counters. The area ends with a list of 99 entries, each holding a
 * two-digit code and a thirty-character name.
 */
package br.com.ixvatia.lexw.importacaosini.model.cache.corp.cics.pgre;

import br.com.ixvatia.bsad.component.ctggateway.CTGProgram;
import br.com.ixvatia.bsad.component.ctggateway.CTGProgramImpl;
import br.com.ixvatia.bsad.component.ctggateway.CommonAreaMetaData;
import br.com.ixvatia.bsad.component.ctggateway.field.FieldType;
import br.com.ixvatia.bsad.component.ctggateway.field.IndexedFieldType;
import br.com.ixvatia.bsad.component.ctggateway.field.LongFieldType;
import br.com.ixvatia.bsad.component.ctggateway.field.StringFieldType;

public class PGRE1216 extends CTGProgramImpl {

	private static final String PGMNAME = "PGRE0216";
	private static final String TRANNAME = "PG76";
	/**
	 * Equals 206 bytes of flat fields plus 99 entries of 2 + 30 = 32 bytes, so 206 + 3168 = 3374.
	 * No filler absorbs changes here, so any change to a width or to the entry count has to change
	 * this value too.
	 */
	private static final int COMMLENGTH = 3374;

	/**
	 * Layout of one list entry, 32 bytes wide, which IndexedFieldType repeats 99 times.
	 */
	private static final CommonAreaMetaData PGRE1216_LISTA = new CommonAreaMetaData(new FieldType[] {
			new LongFieldType("PGRE1216-CODIGO", 2),
			new StringFieldType("PGRE1216-NOME", 30)
		});
	
	protected static final FieldType[] COMMON_FIELDS = {
			new LongFieldType("PGRE1216-GSBS-ERR", 4),
			new LongFieldType("PGRE1216-GSBS-TIP-ERR", 1),
			new LongFieldType("PGRE1216-GSBS-SQLCODE", 8),
			new StringFieldType("FILLER", 7),
			
			new LongFieldType("PGRE1216-CD-RETORNO", 2),
			new StringFieldType("PGRE1216-SINAL-SQLCODE", 1),
			new LongFieldType("PGRE1216-SQLCODE", 4),
			new LongFieldType("PGRE1216-SQLERRML", 4),
			new StringFieldType("PGRE1216-SQLERRMC", 70),
			
			new StringFieldType("PGRE1216-TABELA-ERR", 18),
			new StringFieldType("PGRE1216-DESCRICAO-ERR", 52),
			
			new StringFieldType("PGRE1216-ORDEM", 1),
			new LongFieldType("PGRE1216-CD-ANTERIOR", 4),
			new LongFieldType("PGRE1216-QT-UNID", 3),
			
			new LongFieldType("PGRE1216-TOTAL", 9),
			new LongFieldType("PGRE1216-RETORNADOS", 9),
			new LongFieldType("PGRE1216-QT-RESTANTES", 9),
			
			new IndexedFieldType("PGRE1216-LISTA", 99, PGRE1216_LISTA)
		};

	private static final CommonAreaMetaData COMMAREAIN = new CommonAreaMetaData(COMMON_FIELDS);
	private static final CommonAreaMetaData COMMAREAOUT = new CommonAreaMetaData(COMMON_FIELDS);

	public PGRE1216() {
		super(PGMNAME, TRANNAME, COMMLENGTH, COMMAREAIN, COMMAREAOUT);
	}

	/**
	 * Returns a new PGRE1216 on each call.
	 */
	public static CTGProgram newInstance() {
		return new PGRE1216();
	}

}
