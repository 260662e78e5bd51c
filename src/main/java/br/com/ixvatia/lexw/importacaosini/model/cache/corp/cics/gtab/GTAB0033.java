/*
 * Describes the fixed-length communication area exchanged with the CICS program named by PGMNAME
 * under transaction TRANNAME, as an ordered list of named numeric and text fields with widths. The
 * class holds no logic of its own. Its constructor hands the program name, transaction, total
 * length and the two layouts to CTGProgramImpl, and newInstance gives callers a fresh CTGProgram.
 * All layout objects are static, so every instance shares them.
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
 * Layout da área de comunicação do programa CICS GTAB0133.
 */

public class GTAB0033 extends CTGProgramImpl {

	private static final String PGMNAME = "GTAB0133";
	private static final String TRANNAME = "G133";
	private static final int COMMLENGTH = 538;
	/**
	 * Element layout for the WS-CIA-EMISSORA group: one 4-wide numeric field, which the
	 * IndexedFieldType entry below repeats 20 times, taking 80 positions.
	 */
	private static final CommonAreaMetaData WS_CIA_EMISSORA = new CommonAreaMetaData(
			new FieldType[] { new LongFieldType("WS-CIA-EMISSORA", 4) });
	/**
	 * No entry carries an offset, so each field's position follows from its place in this array,
	 * and inserting or reordering entries shifts every field after it. Summed in order, the widths
	 * reach 394 before the repeated group, 474 after it (394 + 20 x 4) and 538 at the end, equal
	 * to COMMLENGTH.
	 */
	protected static final FieldType[] COMMON_FIELDS = {
			new LongFieldType("WS-GSBS-ERR-SUC", 4),
			new LongFieldType("WS-GSBS-TIP-ERR-SUC", 1),
			new LongFieldType("WS-GSBS-SQLCODE-SUC", 8),
			new StringFieldType("FILLER", 7),
			new LongFieldType("WS-CODIGO-RETORNO", 3),
			new StringFieldType("WS-SINAL-SQLCODE", 1),
			new LongFieldType("WS-SQLCODE", 4),
			new LongFieldType("WS-SQLERRML", 4),
			new StringFieldType("WS-SQLERRMC", 70),
			new StringFieldType("WS-NM-TABELA-ERR", 18),
			new StringFieldType("WS-CD-EXCLUIDO", 1),
			new StringFieldType("WS-CD-EXISTE", 1),
			new LongFieldType("WS-CD-SUCURSAL", 4),
			new LongFieldType("WS-CD-PESSOA", 18),
			new StringFieldType("WS-NOME-SUC", 50),
			new LongFieldType("WS-CNPJ-SUC", 14),
			new LongFieldType("WS-CD-VICE-PRES-SUC", 3),
			new LongFieldType("WS-CD-DIR-PROD-SUC", 3),
			new LongFieldType("WS-CD-DIR-REGION-SUC", 3),
			new StringFieldType("WS-NM-LOGRADOURO-SUC", 30),
			new LongFieldType("WS-NUMERO-END-SUC", 6),
			new StringFieldType("WS-COMPLEMENTO-SUC", 20),
			new StringFieldType("WS-BAIRRO-SUC", 20),
			new StringFieldType("WS-CIDADE-SUC", 20),
			new StringFieldType("WS-UF-SUC", 2),
			new LongFieldType("WS-CEP-SUC", 8),
			new LongFieldType("WS-DDD-FONE-SUC", 2),
			new LongFieldType("WS-NRO-FONE-SUC", 10),
			new LongFieldType("WS-CD-CIA-SUC", 4),
			new LongFieldType("WS-TPO-SUC", 1),
			new LongFieldType("WS-CD-SUC-VINCULADA", 4),
			new StringFieldType("WS-CD-RESP-SUC", 8),
			new StringFieldType("WS-DT-HR-ULT-ATU-SUC", 26),
			new StringFieldType("WS-DT-ATIVACAO-REG", 10),
			new LongFieldType("WS-QT-CIA-EMIS-EXISTENTE", 3),
			new LongFieldType("WS-QT-CIA-EMIS-RETORNADA", 3),
			new IndexedFieldType("WS-CIA-EMISSORA", 20, WS_CIA_EMISSORA),
			new StringFieldType("WS-NOME-SUC-ABREVIADO", 14),
			new StringFieldType("WS-EMAIL-SUCURSAL", 50),

	};
	/**
	 * Input and output layouts are separate objects built over the same field array, so the
	 * request and the reply share one shape.
	 */
	private static final CommonAreaMetaData COMMAREAIN = new CommonAreaMetaData(COMMON_FIELDS);
	private static final CommonAreaMetaData COMMAREAOUT = new CommonAreaMetaData(COMMON_FIELDS);

	public GTAB0033() {
		super(PGMNAME, TRANNAME, COMMLENGTH, COMMAREAIN, COMMAREAOUT);
	}

	/**
	 * Each call builds a new object, but the layouts it uses are the shared static ones.
	 */
	public static CTGProgram newInstance() {
		return new GTAB0033();
	}

}
