/*
 * Describes the request and reply area for the CICS program GTAB0133, run under transaction G133,
 * and passes it to CTGProgramImpl. The area has the same status and error header as the company
 * layout, followed here by branch data. One field array serves as both input and output area.
 * Besides the flat fields, it holds a repeated group of 20 four-digit entries, described by a
 * nested metadata object and preceded by two three-digit count fields.
 */
package br.com.ixvatia.lexw.importacaosini.model.cache.corp.cics.gtab;

import br.com.ixvatia.bsad.component.ctggateway.CTGProgram;
import br.com.ixvatia.bsad.component.ctggateway.CTGProgramImpl;
import br.com.ixvatia.bsad.component.ctggateway.CommonAreaMetaData;
import br.com.ixvatia.bsad.component.ctggateway.field.FieldType;
import br.com.ixvatia.bsad.component.ctggateway.field.IndexedFieldType;
import br.com.ixvatia.bsad.component.ctggateway.field.LongFieldType;
import br.com.ixvatia.bsad.component.ctggateway.field.StringFieldType;

public class GTAB0133 extends CTGProgramImpl {

    private static final String PGMNAME = "GTAB0133";
    private static final String TRANNAME = "G133";
    /**
     * Equals the summed widths of the area: 120 bytes of status and error fields, 258 of branch
     * fields up to the update timestamp, 10 for the activation date, 6 for the two counts, 80 for
     * 20 repeats of the 4-digit entry, 129 of trailing fields and a 952-byte filler, 1555 in all.
     */
    private static final int COMMLENGTH = 1555;

    /**
     * Layout of one occurrence of the repeated group, a single 4-byte numeric field. The
     * IndexedFieldType below repeats it 20 times, so the group takes 80 bytes of the area.
     */
    private static final CommonAreaMetaData WS_CIA_EMISSORA = new CommonAreaMetaData(new FieldType[] {
            new LongFieldType("WS-CIA-EMISSORA", 4)
        });
    
    /**
     * The repeated group sits at a fixed offset. Changing its count of 20 or its entry width
     * shifts every later field, and the difference has to be balanced in the final FILLER.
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

            new StringFieldType("WS-DINIC-VGCIA", 10),
            new StringFieldType("WS-DFIM-VGCIA", 10),

            new StringFieldType("WS-INSCR-MUNIC-SUC", 15),
            new StringFieldType("WS-INSCR-EST-SUC", 15),
            new StringFieldType("WS-NIRE-SUC", 15),

            new StringFieldType("FILLER", 952)
        };

    /**
     * Request and reply share this one layout, because both are built from COMMON_FIELDS.
     */
    private static final CommonAreaMetaData COMMAREAIN = new CommonAreaMetaData(COMMON_FIELDS);
    private static final CommonAreaMetaData COMMAREAOUT = new CommonAreaMetaData(COMMON_FIELDS);
    
    public GTAB0133() {
        super(PGMNAME, TRANNAME, COMMLENGTH, COMMAREAIN, COMMAREAOUT);
    }

    /**
     * Returns a new GTAB0133 on each call, as a CTGProgram.
     */
    public static CTGProgram newInstance() {
        return new GTAB0133();
    }

}
