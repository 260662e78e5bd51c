/*
 * Describes the request and reply area for the CICS program GTAB0132, run under transaction G132,
 * and hands it to CTGProgramImpl so the gateway code can call that program. One ordered field
 * array serves as both the input and the output area, so a caller writes and reads the same
 * positions. The field widths are laid end to end: 20 bytes of status, 100 of return code and SQL
 * error details, 614 of company data and a 1000-byte filler, 1734 in all.
 */
package br.com.ixvatia.lexw.importacaosini.model.cache.corp.cics.gtab;

import br.com.ixvatia.bsad.component.ctggateway.CTGProgram;
import br.com.ixvatia.bsad.component.ctggateway.CTGProgramImpl;
import br.com.ixvatia.bsad.component.ctggateway.CommonAreaMetaData;
import br.com.ixvatia.bsad.component.ctggateway.field.FieldType;
import br.com.ixvatia.bsad.component.ctggateway.field.LongFieldType;
import br.com.ixvatia.bsad.component.ctggateway.field.StringFieldType;

public class GTAB0132 extends CTGProgramImpl {

    private static final String PGMNAME = "GTAB0132";
    private static final String TRANNAME = "G132";
    /**
     * Must equal the sum of every width in COMMON_FIELDS: 120 + 482 + 132 + 1000 = 1734. If a
     * field is widened or added elsewhere, the final FILLER has to shrink by the same amount to
     * keep this total.
     */
    private static final int COMMLENGTH = 1734;

    /**
     * Array order is byte order in the area, so inserting, removing or resizing an entry moves
     * every field after it. The second argument of each entry is its width. The first two groups,
     * 20 and 100 bytes, carry status and SQL error details, and the remaining entries carry the
     * company record. The two entries named FILLER hold only padding.
     */
    protected static final FieldType[] COMMON_FIELDS = {
            new LongFieldType("WS-GSBS-ERR-CIA", 4),
            new LongFieldType("WS-GSBS-TIP-ERR-CIA", 1),
            new LongFieldType("WS-GSBS-SQLCODE-CIA", 8),
            new StringFieldType("FILLER", 7),
            
            new LongFieldType("WS-CODIGO-RETORNO", 3),
            new StringFieldType("WS-SINAL-SQLCODE", 1),
            new LongFieldType("WS-SQLCODE", 4),
            new LongFieldType("WS-SQLERRML", 4),
            new StringFieldType("WS-SQLERRMC", 70),
            new StringFieldType("WS-NM-TABELA-ERR", 18),
            
            new StringFieldType("WS-CD-EXCLUIDO", 1),
            new StringFieldType("WS-CD-EXISTE", 1),
            new LongFieldType("WS-CD-CIA-EXTERNO", 4),
            new LongFieldType("WS-CD-CIA-INTERNO", 4),
            new LongFieldType("WS-CD-PESSOA", 18),
            new StringFieldType("WS-NOME-CIA", 50),
            new LongFieldType("WS-CNPJ-CIA", 14),
            new LongFieldType("WS-DV-CIA", 1),
            new StringFieldType("WS-NM-LOGRADOURO-CIA", 30),
            new StringFieldType("WS-COMPLEMENTO-CIA", 20),
            new LongFieldType("WS-NUMERO-END-CIA", 6),
            new StringFieldType("WS-BAIRRO-CIA", 20),
            new StringFieldType("WS-CIDADE-CIA", 20),
            new LongFieldType("WS-CEP-CIA", 8),
            new StringFieldType("WS-UF-CIA", 2),
            new LongFieldType("WS-DDD-FONE-CIA", 2),
            new LongFieldType("WS-NRO-FONE-CIA", 10),
            new LongFieldType("WS-DDD-FAX-CIA", 2),
            new LongFieldType("WS-NRO-FAX-CIA", 10),
            new StringFieldType("WS-EMAIL-CIA", 50),
            new LongFieldType("WS-CX-POSTAL-CIA", 7),
            new LongFieldType("WS-CEP-CX-POSTAL-CIA", 8),
            new LongFieldType("WS-BANCO-COSSEGURO-CIA", 4),
            new LongFieldType("WS-AGENCIA-COSSEGURO-CIA", 5),
            new StringFieldType("WS-CONTA-COSSEGURO-CIA", 14),
            new StringFieldType("WS-SIGLA-CIA", 20),
            new StringFieldType("WS-OBSERVACAO-CIA", 75),
            new StringFieldType("WS-LEI-CIA", 6),
            new StringFieldType("WS-DATA-PUBL-LEI-CIA", 10),
            new StringFieldType("WS-SE-GRP-BRADESCO-CIA", 1),
            new StringFieldType("WS-CD-PROC-FENASEG-CIA", 5),
            new StringFieldType("WS-DT-PROC-FENASEG-CIA", 10),
            new StringFieldType("WS-CD-RESP-CIA", 8),
            new StringFieldType("WS-DT-HR-ULT-ATU-CIA", 26),
            new StringFieldType("WS-DT-ATIVACAO-REG", 10),

            new StringFieldType("WS-INSCR-MUNIC-CIA", 15),
            new StringFieldType("WS-INSCR-EST-CIA", 15),
            new StringFieldType("WS-NIRE-CIA", 15),
            new StringFieldType("WS-UF-JUNTA-CIA", 2),
            new StringFieldType("WS-INSCR-JUNTA-CIA", 14),
            new StringFieldType("WS-DT-ABERTURA-EMPR-CIA", 10),
            new StringFieldType("WS-DT-ENCERR-EMPR-CIA", 10),
            new LongFieldType("WS-TIPO-ATIVIDADE-CIA", 1),
            new StringFieldType("WS-UF-CRC-CTDOR-CIA", 2),
            new StringFieldType("WS-NRO-CRC-CTDOR-CIA", 16),
            new LongFieldType("WS-CPF-CTDOR-CIA", 11),
            new StringFieldType("WS-DT-INCL-REG-CIA", 10),
            new StringFieldType("WS-DT-DESATV-REG-CIA", 10),
            new LongFieldType("WS-TIPO-RLCTO-GRP-CIA", 1),

            new StringFieldType("FILLER", 1000)
        };

    /**
     * Both areas are built from the same array, so a request and its reply share one layout, and
     * any edit to COMMON_FIELDS changes both at once.
     */
    private static final CommonAreaMetaData COMMAREAIN = new CommonAreaMetaData(COMMON_FIELDS);
    private static final CommonAreaMetaData COMMAREAOUT = new CommonAreaMetaData(COMMON_FIELDS);
    
    /**
     * Passes the fixed program name, transaction, length and the two area descriptions to
     * CTGProgramImpl. The class keeps no state of its own beyond these constants.
     */
    public GTAB0132() {
        super(PGMNAME, TRANNAME, COMMLENGTH, COMMAREAIN, COMMAREAOUT);
        
    }

    /**
     * Factory that returns a new GTAB0132 on every call, typed as the CTGProgram interface.
     */
    public static CTGProgram newInstance() {
        return new GTAB0132();
    }

}
