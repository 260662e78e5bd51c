/*
 * Stand-in for the maker's CICS Transaction Gateway wrapper, class
 * br.com.ixvatia.bsad.component.ctggateway.CTGProgramImpl (the framework and the gateway can't be
 * had): builds the input commarea from the layout and the InputSet, hands it by program name to the
 * local CICS region stand-in and reads the returned commarea with the output layout.
 */
package br.com.ixvatia.bsad.component.ctggateway;

import br.com.ixvatia.bsad.component.ctggateway.field.FieldType;
import br.com.ixvatia.bsad.component.ctggateway.field.IndexedFieldType;
import br.com.ixvatia.bsad.component.ctggateway.field.LongFieldType;
import br.com.ixvatia.bsad.exception.IntegrationException;
import br.com.ixvatia.servidorlocal.cics.RegiaoCICS;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class CTGProgramImpl implements CTGProgram {

    private final String pgmName;

    private final String tranName;

    private final int commLength;

    private final CommonAreaMetaData commareaIn;

    private final CommonAreaMetaData commareaOut;

    private final InputSet inputSet;

    public CTGProgramImpl(String pgmName, String tranName, int commLength, CommonAreaMetaData commareaIn,
            CommonAreaMetaData commareaOut) {
        this.pgmName = pgmName;
        this.tranName = tranName;
        this.commLength = commLength;
        this.commareaIn = commareaIn;
        this.commareaOut = commareaOut;
        this.inputSet = new InputSet(commareaIn);
    }

    public InputSet getInputSet() {
        return inputSet;
    }

    public String getPgmName() {
        return pgmName;
    }

    public ResultSet execute() throws IntegrationException {
        StringBuilder entrada = new StringBuilder(commLength);
        montar(commareaIn, inputSet, entrada);
        Map<String, int[]> campos = new HashMap<String, int[]>();
        mapear(commareaIn, 0, "", campos);
        String saida;
        try {
            saida = RegiaoCICS.executar(pgmName, StringUtils.rightPad(entrada.toString(), commLength), campos);
        } catch (RuntimeException e) {
            throw new IntegrationException("Erro na chamada ECI do programa " + pgmName + " (" + tranName + ")", e);
        }
        return new ResultSet(saida, commareaOut, new int[] {0}, 0);
    }

    /** Appends the fields in layout order; unset fields (and all occurrences) blank or zero. */
    private static void montar(CommonAreaMetaData layout, InputSet valores, StringBuilder area) {
        for (FieldType campo : layout.getCampos()) {
            if (campo instanceof IndexedFieldType) {
                IndexedFieldType grupo = (IndexedFieldType) campo;
                for (int i = 0; i < grupo.getOcorrencias(); i++) {
                    montar(grupo.getOcorrencia(), null, area);
                }
            } else {
                Object valor = valores == null ? null : valores.getValor(campo.getNome());
                String texto = valor == null ? "" : String.valueOf(valor);
                if (campo instanceof LongFieldType) {
                    texto = StringUtils.right(StringUtils.leftPad(texto, campo.getTamanho(), '0'), campo.getTamanho());
                } else {
                    texto = StringUtils.left(StringUtils.rightPad(texto, campo.getTamanho()), campo.getTamanho());
                }
                area.append(texto);
            }
        }
    }

    /**
     * Field positions for the region: name -> {offset, width, 0 text / 1 numeric / 2 occurrence};
     * occurrences as "GROUP(i)" and their fields as "GROUP(i).FIELD" (i from 1).
     */
    private static void mapear(CommonAreaMetaData layout, int inicio, String prefixo, Map<String, int[]> campos) {
        FieldType[] lista = layout.getCampos();
        for (int i = 0; i < lista.length; i++) {
            int posicao = inicio + layout.getPosicao(i);
            String nome = prefixo + lista[i].getNome();
            if (lista[i] instanceof IndexedFieldType) {
                IndexedFieldType grupo = (IndexedFieldType) lista[i];
                int tamanho = grupo.getOcorrencia().getTamanho();
                for (int j = 0; j < grupo.getOcorrencias(); j++) {
                    String ocorrencia = nome + "(" + (j + 1) + ")";
                    campos.putIfAbsent(ocorrencia, new int[] {posicao + j * tamanho, tamanho, 2});
                    mapear(grupo.getOcorrencia(), posicao + j * tamanho, ocorrencia + ".", campos);
                }
            } else {
                campos.putIfAbsent(nome, new int[] {posicao, lista[i].getTamanho(), lista[i] instanceof LongFieldType ? 1 : 0});
            }
        }
    }
}
