package br.com.ixvatia.lexw.importacaosini.model.cache.string;

import br.com.ixvatia.lexw.importacaosini.model.cache.string.template.Template;
import br.com.ixvatia.lexw.importacaosini.model.cache.string.template.TemplateFactory;

import java.util.Map;

/**
 * Funções de ajuda para a formatação de string.
 *
 */
public class TemplateKit {

    private TemplateKit() {
    }

    /**
     * Cria formatações com templates.
     * 
     * @param msg Mensagem a ser formatada.
     * @param params Bean/Parâmetros para a formatação.
     */
    public static String format(String msg, Object params) {
    	String tmplt;
        if (params instanceof Map) {
        	tmplt = format(msg, (Map) params);
        } else if (params instanceof Object[] || params == null) {
        	tmplt = StringKit.format(msg, (Object[]) params);
        } else if (params instanceof Template) {
        	tmplt = ((Template) params).format(msg);
        } else {
        	tmplt = format(msg, new Object[] { params });
        }
        return tmplt;
    }

    /**
     * Cria formatações com templates.
     * 
     * @param msg Mensagem a ser formatada.
     * @param mp Bean/Parâmetros para a formatação.
     */
    public static String format(String msg, Map mp) {
        return TemplateFactory.getInstance(mp).format(msg);
    }
}
