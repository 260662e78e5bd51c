package br.com.ixvatia.lexw.importacaosini.model.cache.string.template;

import br.com.ixvatia.lexw.importacaosini.model.cache.string.StringJoinerKit;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Formatador de templates para consultas SQL baseado em um Bean, Mapa ou Relacao.
 * 
 */
public abstract class Template {

    protected static final DateFormat FORMATA_SQL = new SimpleDateFormat("yyyy-MM-dd-HH.mm.ss.S");

    /**
     * Objeto com os parâmetros alternativos.
     */
    private Template alternate;

    /**
     * Define o template alternativo.
     * 
     * @param template Objeto que servirá de alternativa.
     * @return O próprio objeto.
     */
    public Template withAlternate(Template template) {
        alternate = template;
        return this;
    }

    /**
     * Retira os objetos alternativos de um template.
     * 
     * @return O próprio objeto.
     */
    public final Template withoutAlternate() {
        return withAlternate(null);
    }

    /**
     * Retorna o objeto alternativo.
     * 
     * @return Objeto alternativo.
     */
    public Template getAlternate() {
        return alternate;
    }

    /**
     * Método abstrato que obtém o conteúdo.
     * 
     * @param key Chave para a requisição.
     * @return Conteúdo requisitado.
     */
    protected abstract Object internalGet(String key);

    /**
     * Método que retorna a requisição e seus parâmetros.
     * 
     * @param function Função a ser requisitada.
     * @param params Parâmetros de requisição para a função.
     * @return Requisição da função.
     */
    public Object get(String function, String[] params) {
        return "fn: '" + function + "'; Params: " + StringJoinerKit.toString(params);
    }

    /**
     * Altera o valor do objeto a partir de determinada chave.
     * 
     * @param key Chave do objeto.
     * @param val Novo valor do objeto.
     * @return null.
     */
    public Object put(String key, Object val) {
        return null;
    }

    /**
     * Obtém o valor do objeto a partir de determinada chave e o retorna.
     * 
     * @param key Chave do objeto.
     * @return Conteúdo requisitado.
     */
    public final Object get(String key) {
        Object result = null;
        boolean error = false;
        try {
            result = internalGet(key);
        } catch (RuntimeException rue) {
            if (alternate == null) {
                throw rue;
            }
            error = true;
        }
        return (error || result == null) && alternate != null ? alternate.get(key) : result;
    }

    protected final boolean appendValue(String key, StringBuffer dest) {
        Object result = get(key);
        if (result == null) {
            return false;
        }
        if (dest != null) {
            if (result instanceof Date) {
                synchronized (FORMATA_SQL) {
                    dest.append(FORMATA_SQL.format(result));
                }
            } else {
                dest.append(result);
            }
        }
        return true;
    }

    /**
     * Preenche todos os tokens em uma string de acordo com esse template.
     * 
     * @param msg
     *            a ser preenchida
     */
    public final String format(String msg) {
        StringBuffer sb = new StringBuffer(msg.length() + 200);
        return format(msg, sb).toString();
    }

    /**
     * Preenche todos os tokens em uma string de acordo com esse template.
     * 
     * @param msg Mensagem a ser preenchida.
     * @param dest String para onde a mensagem preenchida será gravada.
     */
    public final StringBuffer format(String msg, StringBuffer dest) {
        Matcher match = Pattern.compile("\\$\\{.*?\\}").matcher(msg);
        int posicao = 0;
        while (match.find()) {
            String token = msg.substring(match.start() + 2, match.end() - 1);
            String sql = msg.substring(posicao, match.start());
            posicao = match.end();
            dest.append(sql);
            appendValue(token, dest);
        }
        dest.append(msg.substring(posicao));
        return dest;
    }
}
