/*
 * Describes a 100-byte area for the CICS program PGRE0214 on transaction PG74, used as both the
 * request and the reply layout. It has no filler, so its fields fill the length exactly: 28 bytes
 * of text header, 8 of numeric codes, a 30-byte message, a 4-digit SQL code and a 30-byte
 * description.
 */
package br.com.ixvatia.lexw.importacaosini.model.cache.corp.cics.pgre;

import br.com.ixvatia.bsad.component.ctggateway.CTGProgram;
import br.com.ixvatia.bsad.component.ctggateway.CTGProgramImpl;
import br.com.ixvatia.bsad.component.ctggateway.CommonAreaMetaData;
import br.com.ixvatia.bsad.component.ctggateway.field.FieldType;
import br.com.ixvatia.bsad.component.ctggateway.field.LongFieldType;
import br.com.ixvatia.bsad.component.ctggateway.field.StringFieldType;

public class PGRE1214 extends CTGProgramImpl {

    /**
     * The program name sent to the gateway is PGRE0214, not the class name, so calls go to that
     * program.
     */
    private static final String PGMNAME = "PGRE0214";
    private static final String TRANNAME = "PG74";
    private static final int COMMLENGTH = 100;

    protected static final FieldType[] COMMON_FIELDS = {
            new StringFieldType("PGRE0214-NM-TRANS", 4),
            new StringFieldType("PGRE0214-TERMINAL", 16),
            new StringFieldType("PGRE0214-PROGRAMA", 8),
    
            new LongFieldType("PGRE0214-TP-REGISTRO", 2),
            new LongFieldType("PGRE0214-CD-ORIGEM", 2),
            new LongFieldType("PGRE0214-UNID-NEGOC", 3),
            new LongFieldType("PGRE0214-COD-RETORNO", 1),
    
            new StringFieldType("PGRE0214-MSG", 30),
            
            new LongFieldType("PGRE0214-SQLCODE", 4),
            new StringFieldType("PGRE0214-DESCRICAO", 30)
        };

    private static final CommonAreaMetaData COMMAREAIN = new CommonAreaMetaData(COMMON_FIELDS);
    private static final CommonAreaMetaData COMMAREAOUT = new CommonAreaMetaData(COMMON_FIELDS);
    
    public PGRE1214() {
        super(PGMNAME, TRANNAME, COMMLENGTH, COMMAREAIN, COMMAREAOUT);
        
    }

    /**
     * Returns a fresh PGRE1214 on each call.
     */
    public static CTGProgram newInstance() {
        return new PGRE1214();
    }

}
