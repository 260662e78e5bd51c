package br.com.ixvatia.lexw.importacaosini.model.util;

import br.com.ixvatia.lexw.bslexweb.model.vo.ImportacaoReservaPPRowVO;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

/**
 * Builds the lines of a movement file: one header line, then one fixed-width line per record. Each
 * instance takes its file name and header date from the moment it is created.
 */
public class HelperGeracaoArqDoss {
    private static final String HEADER = "**SINI0393ARQUDOSS";
    private static final String RESTANTE_DA_LINHA = "00000000000000000000000000                                                  000000000000000000000000000000000000000000000N000000000000";
    private static final String COMPLETE_DATE = "yyyyMMdd_HHmmss";
    private static final String SHORT_DATE = "yyyyMMdd";
    private StringBuffer fileName;
    private SimpleDateFormat completeFormat;
    private SimpleDateFormat shortFormat; 
    private StringBuffer  headerTemplate;
    private String restanteDaLinha;
    
    public HelperGeracaoArqDoss(){
        this.fileName = new StringBuffer();
        this.completeFormat =  new SimpleDateFormat(COMPLETE_DATE);
        this.shortFormat = new SimpleDateFormat(SHORT_DATE);
        this.headerTemplate =  new StringBuffer(23);
        this.restanteDaLinha = RESTANTE_DA_LINHA;
        fileName.append("SNLEXDIA");        
        fileName.append(completeFormat.format(Calendar.getInstance().getTime()));
        fileName.append(".txt");
        headerTemplate.append(HEADER);
        // The header is "**SINI0393ARQUDOSS", the date as yyyyMMdd, and the digit 1, for 27
        // characters in all.
        headerTemplate.append(shortFormat.format(Calendar.getInstance().getTime())).append("1");
    }
    /**
     * Dada a lista de vos gera a as linhas para o movimento
     * @param movimento {@link Collection} de {@link ImportacaoReservaPPRowVO}
     * @return {@link List} de {@link String}
     */
    public List<String> geraLinhaMovimento(Collection<ImportacaoReservaPPRowVO> movimento) {
        StringBuilder sb = null; 
        List<String> linhasMovimento = new ArrayList<String>();
       
        // The header is always the first line, even for an empty collection.
        linhasMovimento.add(headerTemplate.toString());
        
        for (ImportacaoReservaPPRowVO vo : movimento) {
        	sb = new StringBuilder();
        	// Field order is fixed: key in 28 columns, dossier in 15, value in 15, then the
        	// constant tail.
        	sb.append(getChaveSinistro(vo));
        	sb.append(getDossie(vo));
        	sb.append(getValorEmString(vo)); //Valor a receber = Valor provisionado
        	sb.append(this.restanteDaLinha);
        	linhasMovimento.add(sb.toString());
        }
        return linhasMovimento;
    }
    /**
     * Dado a vo extrai a chave do sinistro.<br>
     * Processo-Proposta-Beneficiario
     * @param {@link ImportacaoReservaPPRowVO} vo 
     * @return {@link String}}
     */
    private String getChaveSinistro(ImportacaoReservaPPRowVO vo){
    	StringBuilder sb = new StringBuilder(vo.getProcessoPAGB());
    	sb.append("-").append(vo.getProposta());
    	sb.append("-").append(vo.getNumeroBeneficiario());
    	// Pads with spaces to 28 characters. A longer key is kept whole, which shifts the
    	// following fields.
    	for(int i = sb.length(); i < 28 ; i ++){
    		sb.append(" ");
    	}
    	return sb.toString();    	
    }
    /**
     * Dado a vo extrai o dossie.<br>
     * @param {@link ImportacaoReservaPPRowVO} vo 
     * @return {@link String}}
     */
    private String getDossie(ImportacaoReservaPPRowVO vo){
    	// Pads with spaces to 15 characters. A longer value is not cut.
    	StringBuilder sb = new StringBuilder(vo.getDossie());
    	if(sb.length() < 15){
    		for(int i = sb.length(); i < 15 ; i ++){
    			sb.append(" ");
    		}    		
    	}
    	return sb.toString();    	
    }
    /**
     * Nome do arquivo de dossies para movimento: SNLEXDIA seguido do
     * timestamp e da extensao .txt.
     * @return fileName
     */
	public StringBuffer getFileName() {
		return fileName;
	}
	/**
	 * @param fileName fileName to set.
	 */
	public void setFileName(StringBuffer fileName) {
		this.fileName = fileName;
	}
	/**
	 * Retorna o valor provisionado em centavos com 15 digitos.
	 * @param vo
	 * @return {@link String}
	 */
	private String getValorEmString(ImportacaoReservaPPRowVO vo) {
		// Example: 1234.56 gives 123456, printed as "000000000123456". The double only
		// approximates 1234.56, so HALF_UP at scale 2 restores 123456.00 before longValue drops
		// the fraction.
		return String.format("%015d", new BigDecimal(vo.getValorProvisionado().doubleValue()).multiply(new BigDecimal(100)).setScale(2, RoundingMode.HALF_UP).longValue());
	}
}
