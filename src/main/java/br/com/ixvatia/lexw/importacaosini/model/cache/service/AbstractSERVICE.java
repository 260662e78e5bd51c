package br.com.ixvatia.lexw.importacaosini.model.cache.service;

import br.com.ixvatia.bsad.base.model.DataAccessObjectBase;
import br.com.ixvatia.bsad.exception.IntegrationException;
import br.com.ixvatia.lexw.importacaosini.model.cache.db.DBKit;
import br.com.ixvatia.lexw.importacaosini.model.cache.db.NamedStatement;
import br.com.ixvatia.lexw.importacaosini.model.cache.db.ResultSetIterator;
import br.com.ixvatia.lexw.importacaosini.model.cache.string.StringJoinerKit;
import br.com.ixvatia.lexw.importacaosini.model.cache.string.UtilsString;
import br.com.ixvatia.lexw.importacaosini.model.cache.util.CacheCriterio;
import br.com.ixvatia.lexw.importacaosini.model.cache.util.DataBaseKit;
import br.com.ixvatia.lexw.importacaosini.model.cache.util.DateKit;
import br.com.ixvatia.lexw.importacaosini.model.cache.util.GeradorCodigoUtil;
import br.com.ixvatia.lexw.importacaosini.model.util.SubClassException;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.sql.rowset.CachedRowSet;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.collections.Transformer;
import org.apache.commons.lang.NotImplementedException;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Abstract DAO para consultas ao cache do SINI.
 * Facilita o uso de paramentos de pesquisa, aplicados através do uso de campo de pesquisa/filtro generico.
 *
 */
public abstract class AbstractSERVICE extends DataAccessObjectBase{
    private static final String TIMESTAMP_ABPAR = " timestamp('";
    private static final String DATE_ABPAR = " date('";
    private static final String FECHA_PARENTESES = "') ";
    private static final Pattern PATTERN = Pattern.compile("[^0-9/\\s-\\.]+");

    /**
     * Quantidade máxima de registros a serem retornados.
     */
    protected static final int QUANTIDADE_MAXIMA_REGISTRO = 500;

    protected static final String  AND           = " AND ";
    protected static final String  OR            = " OR ";
    protected static final String  LIKE          = "LIKE";
    protected static final String  NOT_LIKE      = "NOT LIKE";
    protected static final String  INSERT        = " INSERT INTO ";
    protected static final String  SELECT_STATEMENT        = " SELECT ";
    protected static final String  UPDATE        = " UPDATE ";
    protected static final String  DELETE        = " DELETE ";

    protected static final String  FROM          = " FROM ";
    protected static final String  SET           = " SET ";
    protected static final String  AS            = " AS ";
    protected static final String  IN            = " IN ";
    protected static final String  NOT_IN        = "NOT IN";
    protected static final String  EQUAL         = " = ";
    protected static final String  VALUES        = " VALUES ";
    protected static final String  JOIN          = " JOIN ";
    protected static final String  UNION         = " UNION ";

    protected static final String  LEFT_JOIN     = " LEFT JOIN ";
    protected static final String  ON            = " ON ";
    protected static final String  ORDER_BY      = " ORDER BY ";
    protected static final String  WHERE         = " WHERE ";
    protected static final String  GROUP_BY      = " GROUP BY ";

    protected static final String  DATA_HORA_ATUAL    = " CURRENT_TIMESTAMP ";

    protected static final String  EMPTY         = "EMPTY";
    protected static final String  NOT_EMPTY     = "NOT EMPTY";
    protected static final int     IGUAL         = 0;
    protected static final int     MAIOR         = 1;
    protected static final int     MENOR         = -1;
    protected static final String  EMPTY_NULL        = " IS NULL ";
    protected static final String  EMPTY_NOT_NULL    = " IS NOT NULL ";

    protected static final DateFormat FORMATA_SQL = new SimpleDateFormat("yyyy-MM-dd-HH.mm.ss.S");
    protected static final DateFormat FORMATA_SEM_HORA_SQL = new SimpleDateFormat("yyyy-MM-dd");

    protected static final String FOR_READ_ONLY  = " FOR READ ONLY " ;
    protected static final String FETCH_FIRST    = " FETCH FIRST " ;
    protected static final String ROWS_ONLY      = " ROWS ONLY " ;

    /**
     * pattern todo original
     */
    protected static final String TRANSLANTE_ACENTOS = " translate( ${coluna}, 'AAAAAAAAEEEEEEIIOOOOOOUUUUCCNN','âàãáÁÂÀÃéêèÉÊÈíÍóôõÓÔÕüúÜÚÇçÑñ') ";


    /**
     * pattern forçando maiusculo
     */
    protected static final String TRANSLANTE_ACENTOS_INSENSITIVE ="translate(UPPER(LTRIM(RTRIM(${coluna}))), "
                + " 'AAAAAAAAEEEEEEIIOOOOOOUUUUCCNN', "
                + " 'âàãáÁÂÀÃéêèÉÊÈíÍóôõÓÔÕüúÜÚÇçÑñ') ";

    protected static final String ESCAPE_LIKE = " escape '¨' ";

    protected static final String WITH_UR= " WITH UR "; // Usar esta cláusula para consultar a tabela sem gerar trava de leitura.


    private Connection conexaoTransacao;
    private int conexoes = 0;

    private boolean existeCriterioCics;
    private boolean invalidarCache = true;
    private boolean transacao = false;

    protected CachedRowSet rowSet = null;

    /** Objeto usado para implementar um controle de acesso concorrente para evitar que uma única instância
     * deste DAO seja usada em mais de uma transação por vez.
     */
    public static final Object TRAVA = new Object();


    private static final Logger LOGGER = Logger.getLogger( AbstractSERVICE.class );  // NOSONAR

    /**
     * Constructor
     *
     * @throws IntegrationException é disparada quando não é possível obter a
     *             conexão com o banco de dados.
     */
    public AbstractSERVICE() throws IntegrationException {
    }

    /**
     * Inicia a transação no banco de dados.
     *
     * @throws SQLException
     *             é disparada quando acontece algum erro com o banco de dados.
     * @throws IntegrationException é disparada quando acontece algum erro com o banco de dados.
     */
    public void iniciarTransacao() throws SQLException, IntegrationException {
        transacao = true;
        conexaoTransacao = this.getConnection();
        conexaoTransacao.setAutoCommit(false);
    }

    /**
     * Finaliza a transação no banco de dados.
     *
     * @throws SQLException
     *             é disparada quando acontece algum erro com o banco de dados.
     */
    public void finalizarTransacao() throws SQLException {
      try{
        transacao = false;
        conexaoTransacao.commit();
        conexaoTransacao.setAutoCommit(true);
      }finally{
      closeConnection(conexaoTransacao);
      conexaoTransacao = null;
      }
    }

    /**
     * Cancela a transação no banco de dados.
     *
     * @throws SQLException
     *             é disparada quando acontece algum erro com o banco de dados.
     */
    public void cancelarTransacao() throws SQLException {
        try{
        transacao = false;
        conexaoTransacao.rollback();
        conexaoTransacao.setAutoCommit(true);
        }finally{
          closeConnection(conexaoTransacao);
          conexaoTransacao = null;
        }
    }

    /**
     * Verifica se está sendo executado uma transacao.
     *
     * @return boolean
     */
    public boolean isTransacao() {
        return transacao;
    }

    /**
     * Filtra os elementos da memória.
     * @param elementos elementos a ser filtrado em memória
     * @param criterios criterios
     *
     * @return os elementos.
     */
    public Collection filtrarElementos(Collection elementos, Collection criterios) {
        Collection resultado = new ArrayList();

        if(criterios != null && (!criterios.isEmpty())) {
            traduzirCampos(criterios);

            // Agrupa os criterios do mesmo campo.
            Map criteriosExistentes = getCriteriasAgrupadas(criterios, true);
            criterios = new ArrayList(criteriosExistentes.values());
            existeCriterioCics = false;

            // Mantém o elemento da collection que passe em ao menos um
            // criterio CICS; os demais elementos são rejeitados.
            Iterator itElemento = (elementos.iterator());
            Object bean;
            while(itElemento.hasNext()) {
                bean = itElemento.next();

                if(validar(criterios, bean)) {
                    resultado.add(bean);
                }
            }

            // Sem criterio CICS, a lista retornada contém todos os elementos.
            if(existeCriterioCics) {
                return resultado;
            }

            return elementos;
        }

        return elementos;
    }

    /**
     * Traduz os campos de tela para os campos da classe de modelo.
     * @param criteria criterios
     * @return criterios traduzidos
     */
    public Collection traduzirCampos(Collection criteria) {
        Iterator itCriterio = criteria.iterator();
        while(itCriterio.hasNext()) {
            CacheCriterio cacheCriterio = (CacheCriterio) itCriterio.next();
            traduzirCampo(cacheCriterio);
        }

        return criteria;
    }

    /**
     * Traduz o nome do campo de um critério do campo da tela para o atributo
     * da classe de modelo.
     * @param criterio cricterio a ser traduzido
     *
     * @return critério com o campo traduzido.
     */
    public  CacheCriterio traduzirCampo(CacheCriterio criterio) {
        return criterio;
    }

    /**
     * Verifica se um elemento é válido com os parâmetros enviados.
     * @param criterios criterions de pesquisa
     * @param bean objeto de pesquisa
     * @return <code>boolean</code> true se passar na pesquisa, false se nao passar
     */
    private boolean validar(Collection criterios, Object bean) {
        Iterator itCriteria = criterios.iterator();
        while(itCriteria.hasNext()) {
            Collection criteria = (Collection) itCriteria.next();

            Iterator itCriterio = criteria.iterator();
            while(itCriterio.hasNext()) {
                CacheCriterio criterio = (CacheCriterio) itCriterio.next();
                if(criterio.isCics()) {
                    existeCriterioCics = true;
                    // Se encontrar ao menos, um campo valido é retornado.
                    if(validarCampo(bean, criterio)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Valida se o campo do objeto de modedelo satisfaz a condição.
     *
     * @param bean  objeto a ser validado
     * @param criterio criterios de pesquisa
     *
     * @return boolean
     */
    private boolean validarCampo(Object bean, CacheCriterio criterio) {
        try {
            Object valor = PropertyUtils.getProperty(bean, criterio.getCampo());

            if(EMPTY.equals(criterio.getOperador())) {
                if(valor == null) {
                    return true;
                }
                return StringUtils.isBlank(valor.toString());
            }

            if(valor instanceof Number) {
                return compareTo((Number) valor, new Double(criterio.getValor()), criterio.getOperador());
            } else if(valor instanceof String) {
                return compareTo((String) valor, criterio.getValor(), criterio.getOperador());
            } else if(valor instanceof Date) {
                DateFormat formata = new SimpleDateFormat("dd/MM/yyyy");
                return compareTo((Date) valor, formata.parse(criterio.getValor()), criterio.getOperador());
            } else {
                return false;
            }
        } catch(NumberFormatException e) {
            LOGGER.fatal("O valor informado para o campo {0} não corresponde a um Número.", e);
            throw new SubClassException( "O valor informado para o campo {0} não corresponde a um Número." , e );
        } catch(ParseException e) {
            LOGGER.fatal( "O valor informado para o campo {0} não corresponde a um Número." , e);
            throw new SubClassException( "O valor informado para o campo {0} não corresponde a uma Data." , e);
        } catch (Exception e) {
            LOGGER.fatal( "O valor informado para o campo {0} não corresponde a um Número." , e);
            throw new SubClassException( e );
        }
    }

    /**
     * Método responsável pela comparação de dois números.
     *
     * @param beanValue valor do objeto do modelo.
     * @param criterioValue valor a ser pesquisado
     * @param operador operador usado para avaliação do campo
     *
     * @return boolean
     */
    private boolean compareTo(Number beanValue, Number criterioValue, String operador) {
        try {
            int resultado = Double.compare(beanValue.doubleValue(), criterioValue.doubleValue());
            return validarOperador(operador, resultado);
        } catch (Exception e) {
            LOGGER.fatal("Erro no método compareTo", e);
            return false;
        }
    }

    /**
     * Método responsável pela comparação de duas strings.
     *
     * @param beanValue valor do objeto do modelo.
     * @param criterioValue valor a ser pesquisado
     * @param operador operador usado para avaliação do campo
     *
     * @return boolean
     */
    private boolean compareTo(String beanValue, String criterioValue, String operador) {
        beanValue = StringUtils.trimToEmpty(beanValue).toUpperCase();
        criterioValue = StringUtils.trimToEmpty(criterioValue).toUpperCase();

        if("=".equals(operador)) {
            return beanValue.equals(criterioValue);
        } else if("<>".equals(operador)) {
            return !beanValue.equals(criterioValue);
        } else if(LIKE.equals(operador)) {
            if(beanValue.indexOf(criterioValue) >= 0) {
                return true;
            }
        } else if(NOT_LIKE.equals(operador)) {
            if(beanValue.indexOf(criterioValue) < 0) {
                return true;
            }
        } else if("STARTS WITH".equals(operador)) {
            return beanValue.startsWith(criterioValue);
        } else if("ENDS WITH".equals(operador)) {
            return beanValue.endsWith(criterioValue);
        } else if(">".equals(operador)) {
            if(Integer.parseInt(beanValue) > Integer.parseInt(criterioValue)) {
                return true;
            }
        } else if(">=".equals(operador)) {
            if(Integer.parseInt(beanValue) >= Integer.parseInt(criterioValue)) {
                return true;
            }
        } else if("<".equals(operador)) {
            if(Integer.parseInt(beanValue) < Integer.parseInt(criterioValue)) {
                return true;
            }
        } else if("<=".equals(operador)) {
            if(Integer.parseInt(beanValue) <= Integer.parseInt(criterioValue)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Método responsável pela comparação de duas datas.
     *
     * @param beanValue valor do objeto do modelo.
     * @param criterioValue valor a ser pesquisado
     * @param operador operador usado para avaliação do campo
     *
     * @return boolean
     */
    private boolean compareTo(Date beanValue, Date criterioValue, String operador) {
        try {
            int resultado = beanValue.compareTo(criterioValue);
            return validarOperador(operador, resultado);
        } catch (Exception e) {
            LOGGER.fatal("Erro método compareTo.", e);
            return false;
        }
    }

    /**
     * Método responsável pela validação do operador.
     *
     * @param operador operador usado para avaliação do campo
     * @param resultado valor da comparação
     *
     * @return boolean
     */
    private boolean validarOperador(String operador, int resultado) {
        boolean retorno = false;
        switch(resultado) {
            case IGUAL:
                /*
                 * Igual
                 */
                if("=".equals(operador) || ">=".equals(operador)
                        || "<=".equals(operador)) {
                    retorno = true;
                }
                break;
            case MAIOR:
                /*
                 * Maior
                 */
                if(">".equals(operador) || ">=".equals(operador) || "<>".equals(operador)) {
                    retorno = true;
                }
                break;
            case MENOR:
                /*
                 * Menor
                 */
                if("<".equals(operador) || "<=".equals(operador) || "<>".equals(operador)) {
                    retorno = true;
                }
                break;
            default:
                throw new IllegalArgumentException("tipo de operador inválido");
        }

        return retorno;
    }

    /**
     * Valida se a lista possuí criterio buscado pelo sql;
     * Caso contenha algum critério.. significa que a função precisa
     * recuperar a query SQL deste critério.
     *
     * @param listaCriterias lista de criterios
     *
     * @return boolean
     */
    protected boolean temCriterioSQL(Collection listaCriterias) {
        if((listaCriterias != null) && (!listaCriterias.isEmpty())) {
            Iterator criterios = listaCriterias.iterator();
            while(criterios.hasNext()) {
                CacheCriterio criterio = (CacheCriterio) criterios.next();
                if(!criterio.isCics()) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Traduz a query que será utilizada para fazer a consulta no banco de dados
     * @param listaCriterias lista de criterios
     * @param parametros recebe, na ordem, os valores dos '?' da query
     * @return string
     */
    public String translateQuery(Collection<CacheCriterio> listaCriterias, List<Object> parametros) {
        StringBuffer buffer = new StringBuffer(205);
        int count = 0;
        /*
         * agrupa os criterios do mesmo campo;
         *
         */
        if(temCriterioSQL(listaCriterias)) {
            Map criteriosExistentes = getCriteriasAgrupadas(listaCriterias);
            buffer.append(WHERE);

            for(Iterator it = criteriosExistentes.keySet().iterator(); it.hasNext();) {
                String key = (String) it.next();
                ArrayList criterias = (ArrayList) criteriosExistentes.get(key);

                if(count > 0) {
                    buffer.append(AND);
                }

                buffer.append(" (");

                for(int i = 0; i < criterias.size(); i++) {
                    CacheCriterio criteriaVO = (CacheCriterio) criterias.get(i);

                    //se possui algum valor com ' trocar por ''
                    criteriaVO.setValor(StringUtils.replace(criteriaVO.getValor(), "'", "''"));

                    //criterios de data do mesmo campo sao combinados com AND, os demais com OR
                    if(i > 0) {
                        if(criteriaVO.isData()) {
                            buffer.append(AND);
                        } else {
                            buffer.append(OR);
                        }
                    }

                    criteriosExistentes.put(criteriaVO.getCampo(), criteriaVO);
                    String operador = criteriaVO.getOperador();

                    if(criteriaVO.isString() && (!criteriaVO.isClob()) && (!EMPTY.equals(operador))) {
                        if(!criteriaVO.isIgnoreUpper() && PATTERN.matcher(criteriaVO.getValor()).find()) {
                            /*
                             * Valor com caracteres nao numericos: a coluna e comparada
                             * em maiusculo e sem acentos.
                             */
                            buffer.append(TRANSLANTE_ACENTOS.replace("${coluna}",
                                    new StringBuilder("UPPER(").append(traduzirCampo(criteriaVO.getCampo())).append(
                                    ")").toString()));
                        } else {
                            buffer.append(new StringBuilder(" ").append(traduzirCampo(criteriaVO.getCampo())).append(
                                    " ").toString());
                        }
                    } else if((!criteriaVO.isClob()) && (!EMPTY.equals(operador))) {
                        if(criteriaVO.isTime()) {
                            buffer.append("CONVERT(VARCHAR(5), dataHoraProt, 108)");
                        } else if (criteriaVO.isCampoChar()){
                        	buffer.append(new StringBuilder(" ").append(traduzirCampo(criteriaVO.getCampo())).append(" ").toString());
                        } else if (LIKE.equals(operador) || NOT_LIKE.equals(operador)) {
                            buffer.append("CAST(");
                            buffer.append("CAST(");
                            buffer.append(traduzirCampo(criteriaVO.getCampo()));
                            buffer.append(" AS CHAR(254))");
                            buffer.append("AS VARCHAR(8000)) ");
                        } else if(!criteriaVO.isData()) {
                            buffer.append(new StringBuilder(" ").append(traduzirCampo(criteriaVO.getCampo())).append(
                                    " ").toString());
                        }
                    } else {
                        buffer.append(new StringBuilder(" ").append(traduzirCampo(criteriaVO.getCampo())).append(" ").toString());
                    }

                    if((operador.indexOf("WITH") < 0) && (operador.indexOf("EMPTY") < 0)
                            && (!criteriaVO.isData())) {
                        buffer.append(operador);
                    }

                    if("IS".equals(operador.toUpperCase())) {
                        buffer.append(' ').append("NOT NULL".equalsIgnoreCase(StringUtils.trim(criteriaVO.getValor())) ? "NOT NULL" : "NULL");

                    } else if("=".equals(operador) || "<>".equals(operador) || ">".equals(operador)
                            || "<".equals(operador) || ">=".equals(operador) || "<=".equals(operador)) {
                        if(criteriaVO.isString()) {
                            if(criteriaVO.isIgnoreUpper()) {
                                buffer.append(new StringBuilder(" '").append(criteriaVO.getValor().trim()).append(
                                        "' ").toString());
                            } else {

                                buffer.append(new StringBuilder(" '").append(UtilsString.removerAcentos(
                                        criteriaVO.getValor().toUpperCase().trim())).append("' ").toString());
                            }
                        } else if (criteriaVO.isCampoChar()){
                        	buffer.append(new StringBuilder(" '").append(criteriaVO.getValor().trim()).append("' ").toString());
                        } else if(criteriaVO.isData()) {
                        	synchronized (FORMATA_SQL) {
                        	    constrQueryFrmtData(buffer, criteriaVO);
                        	}
                        } else if(criteriaVO.isMoney()) {
                            buffer.append(" ? ");
                            parametros.add(new BigDecimal(criteriaVO.getValor().replaceAll("\\.", "").replaceAll(",", ".").trim()));
                        } else if (criteriaVO.isTime()) {
                            buffer.append(" ? ");
                            parametros.add(criteriaVO.getValor());
                        } else {
                            if(LIKE.equals(operador) || NOT_LIKE.equals(operador)) {
                                buffer.append(criteriaVO.getValor());
                            }

                            buffer.append(" ? ");
                            parametros.add(new BigDecimal(criteriaVO.getValor().replaceAll(",", "\\.").trim()));
                        }

                        if("<>".equals(operador)) {
                            buffer.append(OR);
                            buffer.append(traduzirCampo(criteriaVO.getCampo()));
                            buffer.append(EMPTY_NULL);
                        }
                    } else if("STARTS WITH".equals(operador)) {
                        constrQueryStartWith(buffer, criteriaVO);
                    } else if("ENDS WITH".equals(operador)) {
                        buffer.append(LIKE);
                        buffer.append("'%");
                        buffer.append(getEscapeValue(UtilsString.removerAcentos(criteriaVO.getValor().toUpperCase().trim())));
                        buffer.append('\'');

                        if(buffer.indexOf("¨") >= 0) {
                            buffer.append(ESCAPE_LIKE);
                        }

                    } else if(LIKE.equals(operador) || NOT_LIKE.equals(operador)) {
                        constrQueryLike(buffer, criteriaVO, operador);
                    } else if("IN".equals(operador) || NOT_IN.equals(operador)) {
                        constrQueryIn(buffer, criteriaVO, parametros);
                    } else if((" ".equals(operador)) || (EMPTY.equals(operador))) {
                        constrQueryOpDefault(buffer, criteriaVO);
                    } else if(NOT_EMPTY.equals(operador)) {
                        buffer.append(EMPTY_NOT_NULL);
                    }
                }

                buffer.append(") ");
                count++;
            }
        }

        return buffer.toString();
    }

    /**
     * Constroi query de data.
     * @param buffer conteudo
     * @param criteriaVO criterio de pesquisa
     */
    private synchronized void constrQueryFrmtData(StringBuffer buffer, CacheCriterio criteriaVO) {
        buffer.append("  (");
        buffer.append(traduzirCampo(criteriaVO.getCampo()));

        if(StringUtils.contains(criteriaVO.getValor(), ':')) {
            if("=".equals(criteriaVO.getOperador()) || "<>".equals(criteriaVO.getOperador()))    {
                constrQueryIgual(buffer, criteriaVO);
            } else if("<=".equals(criteriaVO.getOperador())) {
                buffer.append(criteriaVO.getOperador());
                buffer.append(TIMESTAMP_ABPAR);
                buffer.append(FORMATA_SQL.format(DateKit.parsePtBr(criteriaVO.getValor())));
                buffer.append(FECHA_PARENTESES);
            } else if(">".equals(criteriaVO.getOperador())) {
                buffer.append(criteriaVO.getOperador());
                buffer.append(TIMESTAMP_ABPAR);
                buffer.append(FORMATA_SQL.format(DateKit.parsePtBr(criteriaVO.getValor())));
                buffer.append("') ");
            } else { // demais operadores
                buffer.append(criteriaVO.getOperador());
                buffer.append(TIMESTAMP_ABPAR);
                buffer.append(FORMATA_SQL.format(DateKit.parsePtBr(criteriaVO.getValor())));
                buffer.append(FECHA_PARENTESES);
            }
        } else {
            // data sem hora
            buffer.append(criteriaVO.getOperador());
            buffer.append(DATE_ABPAR);
            buffer.append(FORMATA_SEM_HORA_SQL.format(DateKit.parsePtBr(criteriaVO.getValor())));
            buffer.append(FECHA_PARENTESES);
        }

        // fechar parentese da condicao
        buffer.append(" )");
    }

    /**
     * Constroi query a partir do StartWith.
     * @param buffer conteudo da querie
     * @param criteriaVO criterios de pesquisa
     */
    private void constrQueryStartWith(StringBuffer buffer, CacheCriterio criteriaVO) {
        buffer.append(LIKE);

        // o valor de qualquer tipo vai entre aspas
        buffer.append('\'');
        buffer.append(getEscapeValue(UtilsString.removerAcentos(criteriaVO.getValor().toUpperCase().trim())))
            .append('%');
        buffer.append('\'');

        if(buffer.indexOf("¨") >= 0) {
            buffer.append(ESCAPE_LIKE);
        }
    }

    /**
     * Constroi query a partir de um operador default.
     *
     * @param buffer conteudo
     * @param criteriaVO criterio de pesquisa
     */
    private void constrQueryOpDefault(StringBuffer buffer, CacheCriterio criteriaVO) {
        if(criteriaVO.isString() && (!criteriaVO.isClob())) {
            buffer.append(EQUAL);
            buffer.append("''");
            buffer.append(OR);
            buffer.append(" UPPER(").append(traduzirCampo(criteriaVO.getCampo())).append(")").append(EMPTY_NULL);
        } else {
            if(criteriaVO.isClob() || criteriaVO.isTime() || criteriaVO.isCampoChar()) {
                buffer.append(EMPTY_NULL);
            } else if(criteriaVO.isData()) {
                buffer.append(traduzirCampo(criteriaVO.getCampo()));
                buffer.append(EMPTY_NULL);
            } else if(!criteriaVO.isString()) {
                buffer.append(EQUAL);
                buffer.append('0');
                buffer.append(OR);
                buffer.append(traduzirCampo(criteriaVO.getCampo()));
                buffer.append(EMPTY_NULL);
            }
        }
    }

    /**
     * Query com valor exato da procura.
     *
     * @param buffer conteudo da querie
     * @param criteriaVO criterios de pesquisa
     */
    private synchronized void constrQueryIgual(final StringBuffer buffer, final CacheCriterio criteriaVO) {
        final boolean isIgual = "=".equals(criteriaVO.getOperador());

        String operadorInicio = "<";
        if(isIgual)
          operadorInicio  = ">=";

        buffer.append(operadorInicio);
        buffer.append(TIMESTAMP_ABPAR);
        buffer.append(FORMATA_SQL.format(DateKit.parsePtBr(criteriaVO.getValor())));
        buffer.append(FECHA_PARENTESES);

        // fim da parte 1 '<' || '>='

        /*
         * cria nova data com horario 23:59:59
         */
        final Calendar dataNewCriterio = Calendar.getInstance();
        dataNewCriterio.setTimeInMillis(DateKit.convertPtBr2TimeInMillis(criteriaVO.getValor()));

        dataNewCriterio.set(Calendar.HOUR_OF_DAY, 23);
        dataNewCriterio.set(Calendar.MINUTE, 59);
        dataNewCriterio.set(Calendar.SECOND, 59);
        dataNewCriterio.add(Calendar.MILLISECOND, 999);

        if(isIgual) {
            buffer.append(AND);
        } else {
            buffer.append(OR);
        }

        buffer.append(traduzirCampo(criteriaVO.getCampo()));

        String operadorFim = ">";
        if(isIgual)
          operadorFim = "<=";

        // parte 2 '>' || '<='
        buffer.append(operadorFim);
        buffer.append(TIMESTAMP_ABPAR);
        buffer.append(FORMATA_SQL.format(dataNewCriterio.getTime()));
        buffer.append(FECHA_PARENTESES);
        // fim da parte 2 '>' || '<='
    }

    /**
     * Constroi query a partir do In.
     * @param buffer conteudo da querie
     * @param criteriaVO criterios de pesquisa
     * @param parametros recebe os valores da lista, quando nao e de texto
     */
    private void constrQueryIn(StringBuffer buffer, CacheCriterio criteriaVO, List<Object> parametros) {
        buffer.append(" (");

        if(criteriaVO.isString()) {
            buffer.append('\'');
            buffer.append(UtilsString.removerAcentos(criteriaVO.getValor().toUpperCase().trim()));
            buffer.append('\'');
        } else {
            String[] valores = criteriaVO.getValor().split(",");
            for(int i = 0; i < valores.length; i++) {
                buffer.append(i > 0 ? ", ?" : "?");
                parametros.add(UtilsString.removerAcentos(valores[i].toUpperCase().trim()));
            }
        }

        buffer.append(") ");
    }

    /**
     * Constroi query a partir do Like.
     *
     * @param buffer conteudo da querie
     * @param criteriaVO criterios de pesquisa
     * @param operador operador a ser usado
     */
    private void constrQueryLike(StringBuffer buffer, CacheCriterio criteriaVO, String operador) {
        if(!criteriaVO.isData()) {
            buffer.append(" '%");

            buffer.append(getEscapeValue(UtilsString.removerAcentos(criteriaVO.getValor().toUpperCase().trim())));

            buffer.append("%' ");

            if(buffer.indexOf("¨") >= 0) {
                buffer.append(ESCAPE_LIKE);
            }
        }

        if(NOT_LIKE.equals(operador)) {
            buffer.append(OR);
            buffer.append(traduzirCampo(criteriaVO.getCampo()));
            buffer.append(" IS NULL");
        }

    }

    /**
     * Faz o tratamento de alguns caracteres especiais do like.
     * @param valor condição
     *
     * @return valor da condição com '_' e '%' precedidos do caractere de escape '¨'.
     */
    private String getEscapeValue(final String valor) {
        String retorno = valor.replaceAll("\\_", "¨_");
        retorno = retorno.replaceAll("\\%", "¨%");

        return retorno;
    }

    /**
     * restringe a lista de processos ao critérios informados na tela.
     * @param listaCriterias criterios de pesquisa
     * @param idCorporativos id
     * @param nomeCampoID nome campo ID
     * @param parametros recebe, na ordem, os valores dos '?' da query
     * @return string
     */
    public String translateQuery(Collection listaCriterias, Collection idCorporativos, String nomeCampoID, List<Object> parametros) {
        StringBuffer sql = new StringBuffer(translateQuery(listaCriterias, parametros));

        // Caso exista uma lista de processos adiciona-os na consulta.
        if((idCorporativos != null) && (!idCorporativos.isEmpty())) {
            sql.append(AND);
            sql.append(nomeCampoID);
            sql.append(IN).append("( ");

            sql.append(StringJoinerKit.join(idCorporativos, ","));

            sql.append(" ) ");
        }

        return sql.toString();
    }

    /**
     * Recupera o ano  da query que traz o ano atuual.
     * <code> SELECT YEAR(CURRENT TIMESTAMP) FROM sysibm.SYSDUMMY1 </code>
     * @return ano
     * @throws IntegrationException exceção
     */
    public String getAnoAtual() throws IntegrationException {
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs =null;

        String query = "";
        query =  "SELECT year(current timestamp) ano FROM sysibm.sysdummy1";

        try{
            conn  = getConnection();
            pstmt = conn.prepareStatement( query );
            rs    = pstmt.executeQuery();

            while(rs.next()) {
                return rs.getString("ano");
            }
            return null;
        }catch (SQLException e) {
            LOGGER.fatal("Ocorreu um erro na query que retorna o ano atual ", e);
            throw new IntegrationException(e.getMessage());
        }finally{
            closeConnection(conn);
            closeResultSet(rs);
            closeStatement(pstmt);
        }
    }


    /**
     * Completa números com zeros(0) à esquerda.
     * @param valor valor
     * @param qtdZeros quantidade de zeros
     * @return número com zeros
     */
    private static String completaComZeros(int valor, int qtdZeros) {
        String zeros = "";

        for(int tamanho = Integer.toString(valor).length(); tamanho < qtdZeros; tamanho++) {
            zeros = zeros.concat("0");
        }

        return zeros + valor;
    }

    /**
     * Retorna os dois últimos dígitos do ano atual + "/" + numeroProtocolo (8 digitos).
     * @param chave tipo
     * @return número Dejur
     * @throws IntegrationException exceção
     */
    public String geraNumeroDijur(String chave) throws IntegrationException {

        String numeroProt = null;
        String anoAtual = getAnoAtual();
        Integer numeroDejur = null;

        if("NumDJurEntrada".equals(chave)) {
            numeroDejur = (getNumeroProtocolo(3)); // 3 Numero DJUR Entrada.
        } else {
            numeroDejur = (getNumeroProtocolo(4)); // 4 Numero DJUR Interno.
        }

        numeroProt =
            (new StringBuilder(String.valueOf(StringUtils.right(anoAtual, 2))).append("/")
            .append(String.format("%08d", numeroDejur)).toString());

        return numeroProt;
    }

    /**
     * Formata uma data dd/MM/yyyy [HH:mm] para o formato yyyy-MM-dd [HH:mm:00]
     * @param data data
     * @return string
     */
    public static String formataData(String data) {
        StringBuffer buffer = new StringBuffer();
        if(data.indexOf(':') > 0) {
            String soData = data.substring(0, data.indexOf(' '));
            String soHora = data.substring(data.indexOf(' ') + 1, data.length());

            String[] dataArray = soData.split("/");

            buffer.append(dataArray[2]);
            buffer.append('-');
            buffer.append(dataArray[1]);
            buffer.append('-');
            buffer.append(dataArray[0]);
            buffer.append(new StringBuilder(" ").append(soHora).append(":00").toString());
        } else {
            String[] dataArray = data.split("/");

            buffer.append(dataArray[2]);
            buffer.append('-');
            buffer.append(dataArray[1]);
            buffer.append('-');
            buffer.append(dataArray[0]);
        }

        return buffer.toString();
    }

    /**
     * Recupera o ano atual da conexao
     * @param con conexão
     * @return  retorn ano
     * @throws SQLException erro
     */
    public final String getAnoAtual(Connection con) throws SQLException {
        Date now = getCurrentTimeStamp(con);
        String strAno = null;

        if(now != null) {
            strAno = DateKit.formatISO8601DateShort(now).substring(0, 4);
        }

        return strAno;
    }

    /**
     * Recupera o TimeStamp atual da conexao
     * @param con conexão
     * @return  retorn data
     * @throws SQLException erro
     */
    public final Date getCurrentTimeStamp(Connection con) throws SQLException {
        return getCurrentTimeStamp(con, false);
    }

    /**
     * Recupera o TimeStamp atual da conexao
     * @param con conexão
     * @param closeConnection indicador de fechamento da conexão.
     * @return  retorn data
     * @throws SQLException erro
     */
    public final Date getCurrentTimeStamp(Connection con, boolean closeConnection) throws SQLException {
        String currentTimeStampQuery = getCurrentTimeStampQuery();

        // modo de fechamento usado pelo DBKit
        int modoFechamento;
        if( closeConnection ){
            modoFechamento = ResultSetIterator.CLOSE_CONNECTION;
        }else{
            modoFechamento = ResultSetIterator.CLOSE_RESULT_SET;
        }

        Iterator iterador = DBKit.selectAsSingleFieldIterator( con, currentTimeStampQuery, null, modoFechamento, 0 );
        Date retDate = null;
        if( iterador.hasNext() ){
            retDate = (Date) iterador.next();
        }

        return retDate;
    }

    /**
     * Retorna a query necessária para resgatar do banco a data atual
     * @return query que retorna o timestamp atual.
     */
    public String getCurrentTimeStampQuery(){
        return "SELECT CURRENT TIMESTAMP FROM sysibm.sysdummy1";
    }

    /**
     * Traduz o nome do campo da tela para o nome usado na consulta.
     * @param criterio nome do campo a ser traduzido
     * @return nome do campo traduzido.
     */
    public abstract String traduzirCampo(String criterio);

    /**
     * Agrupa os criteria com o mesmo campo.
     * @param colecaoDeCriterios coleção de criterios
     * @return critérios agrupados
     */
    public Map getCriteriasAgrupadas(Collection colecaoDeCriterios) {
        return getCriteriasAgrupadas(colecaoDeCriterios, false);
    }

    @SuppressWarnings("unchecked")
	private Map getCriteriasAgrupadas(Collection colecaoDeCriterios, boolean listaComCriteriosCICS) {
        Map criteriosAgrupados = new HashMap();
        Iterator criterios = colecaoDeCriterios.iterator();

        while(criterios.hasNext()) {
            CacheCriterio criterio = (CacheCriterio) criterios.next();
            if(!listaComCriteriosCICS && criterio.isCics()) {
                continue;
            }

            if(criteriosAgrupados.containsKey(criterio.getCampo())) {
                List listaCriterios = (List) criteriosAgrupados.get(criterio.getCampo());
                listaCriterios.add(criterio);
                criteriosAgrupados.put(criterio.getCampo(), listaCriterios);
            } else {
                List listaCriterios = new ArrayList();
                listaCriterios.add(criterio);

                criteriosAgrupados.put(criterio.getCampo(), listaCriterios);
            }
        }

        return criteriosAgrupados;
    }

    /**
     * Gera o codigo para o envio de documento
     *
     * @param modulo
     *            Modulo no qual se deseja obter o codigo
     */
    public String gerarCodigo(String modulo) {
        String codigo = null;
        codigo = GeradorCodigoUtil.getInstance().getUltimoCodigo(modulo);
        return codigo;
    }

    /**
     * Seleciona objetos do bando de dados, baseado nos parâmetros de pesquisa enviados.
     * @param criteria
     * @param connectionNovo
     * @return lista de objetos
     * @throws IntegrationException
     */
    protected Collection select(List<CacheCriterio> criteria, Connection connectionNovo) throws IntegrationException {
        if(conexaoTransacao == null) {
            return DataBaseKit.select(connectionNovo, getSelectString(criteria), getTransformer(), getEntityName());
        } else {
            return DataBaseKit.select(connectionNovo, getSelectString(criteria), getTransformer(),
                                      getEntityName(), true);
        }
    }

    /**
     * Retorna o nome simples da classe.
     * @return nome da entidade
     */
    protected String getEntityName() {
        String className = getClass().getName();

        int posicaoUltimoPonto = className.lastIndexOf('.');

        if(posicaoUltimoPonto >= 0) {
            return className.substring(posicaoUltimoPonto + 1);
        }

        return className;
    }

    /**
     * Retorna o transformer da entidade; deve ser sobrescrito pelas subclasses.
     * @return transformer
     */
    @SuppressWarnings("rawtypes")
	protected Transformer getTransformer() {
        throw new NotImplementedException(new StringBuilder(
                "O método 'getTransformer' ainda não foi implementado para a classe '").append(getClass()
                .getName()).append("'.").toString());
    }

    /**
     * Retorna a query de seleção de dados da base.
     * @param criteria critérios de pesquisa
     * @return string
     */
    protected String getSelectString(final List<CacheCriterio> criteria) {
        throw new NotImplementedException(new StringBuilder(
                "O método 'getSelectString' ainda não foi implementado para a classe '").append(getClass().getName()
                + "'.").toString());
    }

    /**
     * Retorna a conexão do banco de dados.
     *
     * @return conexão com o banco de dados.
     * @throws IntegrationException Caso não seja possível obter a conexão.
     */
    @Override
    public Connection getConnection() throws IntegrationException {
        if(conexaoTransacao == null) {
            conexaoTransacao = super.getConnection();
        }

        conexoes++;

        return conexaoTransacao;
    }

    /**
     * Retorna a conexão do banco de dados.
     *
     * @return conexão com o banco de dados.
     * @throws IntegrationException Caso não seja possível obter a conexão.
     */
    @Override
    public Connection getConnection(String dataSource) throws IntegrationException {
        if(conexaoTransacao == null) {
            return super.getConnection(dataSource);
        } else {
            return conexaoTransacao;
        }
    }

    /**
     * Recebe uma conexão criada externamente.
     * @param connectionNovo conexão
     */
    public void setConnection(Connection connectionNovo) {
        conexaoTransacao = connectionNovo;
    }

    /**
     * Fecha a conexão com o banco de dados.
     *
     * @param connectionNovo conexão a ser fechada
     */
    @Override
    public void closeConnection(Connection connectionNovo) {
        conexoes--;

        if(conexoes <= 0) {
            if(conexaoTransacao == null) {
                super.closeConnection(connectionNovo);
            } else {
                super.closeConnection(conexaoTransacao);
                conexaoTransacao = null;
            }

            conexoes = 0;
        }
    }

    /**
     * Faz o fechamento do Statement.
     *
     * @param statement
     *            NamedStatement
     */
    public void closeStatement(NamedStatement statement) {
        if(statement != null) {
            super.closeStatement(statement.getPreparedStatement());
        }
    }

    /**
     * Modo para manter o cache da aplicação.
     */
    public void manterCache() {
        invalidarCache = false;
    }

    public void limparCache() {
        invalidarCache = true;
    }

    /**
     * Retorna um objeto do tipo Timestamp, parseando a data passada como parametro
     * @param date data passada a ser convertida (DD/MM/AAAA)
     * @param isEnd se a data passada refere-se ao final do range de datas (data inicial/final)
     * @return objeto Timestamp
     */
    public static Timestamp getTimestamp(String date, boolean isEnd) {
    	String []dateSplit = date.split("/");
    	String vlEnd = " 23:59:59.999999999";
    	if (!isEnd) {
    		vlEnd = " 00:00:00.000000000";
    	}
    	return Timestamp.valueOf(new StringBuffer().append(dateSplit[2])
    			.append('-').append(dateSplit[1]).append('-').append(dateSplit[0]).append(vlEnd).toString());
    }

    /**
     * Utilizado para setar o parâmetro no PreparedStatement. Trata os tipos
     * BIGINT, CHAR, DECIMAL, INTEGER, SMALLINT, FLOAT, DOUBLE, VARCHAR, DATE, TIME e TIMESTAMP;
     * os demais tipos são ignorados.
     * @param ps PreparedStatement ao qual o parâmetro será enviado.
     * @param posicao Posição do parâmetro no statement.
     * @param valor Valor do parâmetro.
     * @param tipoDado Tipo do parâmetro conforme definido em <code>java.sql.Types</code>.
     *
     * @throws SQLException
     */
    protected void setParametroStatement(PreparedStatement ps, int posicao, Object valor, int tipoDado) throws SQLException {

        if (valor == null) {
            ps.setNull(posicao, tipoDado);
            return;
        }

        switch (tipoDado) {

            case Types.CHAR: // 1
                ps.setString(posicao, valor.toString());
                break;
            case Types.VARCHAR: // 12
                ps.setString(posicao, (String) valor);
                break;
            case Types.INTEGER: // 4
                ps.setInt( posicao, ((Integer) valor));
                break;
            case Types.TIMESTAMP: // 93
                ps.setTimestamp(posicao, new Timestamp(((Date) valor).getTime()));
                break;
            case Types.DATE:  // 91
                ps.setDate(posicao, new java.sql.Date(((Date) valor).getTime()));
                break;
            case Types.TIME:  // 92
                ps.setTime(posicao, new Time(((Date) valor).getTime()));
                break;
            case Types.BIGINT: // -5
                ps.setLong(posicao, ((Long) valor));
                break;
            case Types.DOUBLE:  // 8
                ps.setDouble(posicao, ((Double) valor));
                break;
            case Types.FLOAT: // 6
                ps.setFloat(posicao, ((Float) valor));
                break;
            case Types.DECIMAL:  // 3
                ps.setBigDecimal( posicao, ((BigDecimal) valor));
                break;
            case Types.SMALLINT: // 5
                ps.setInt( posicao, ((Integer) valor));
                break;
            default:
                break;
        }
    }

    protected <T extends Number> T zeroToNull(  T numero  ){

        if(  numero instanceof BigDecimal  ){
            if(  BigDecimal.ZERO.compareTo((  (BigDecimal)numero  )  ) == 0 ){
            return null;
        } else {
            return numero;
        }
        }else{
            if(  numero == null || (  numero.intValue()  ) == 0 ){
                return null;
            } else {
                return numero;
            }
        }

    }


    /**
     * Recupera um protocolo de um determido objeto & ano
     * Recupera o ultimo valor setado na tabela CTRL_NRO_OBJET e gera o próximo.
     * @param tipoObjeto Tipo de objeto para o qual o novo numero de protocolo será gerado
     * @return numeroProtocolo Novo numero de protocolo para o tipo de objeto pesquisado
     * @throws IntegrationException
     */
    public synchronized Integer getNumeroProtocolo(Integer tipoObjeto) throws IntegrationException{

        Connection connection = null;
        connection = getConnection(); // obter a conexão.
        Integer protocolo = null;

        try{
            protocolo = recurparUlimoNumeroObjeto(tipoObjeto, connection);

             if(protocolo.intValue() == 1){// Caso a coluna esteja setada com 1 significa que a base retornou a fila vazia, indicando que é o inicio.
                 atualizarUlitmoNumeroProtocoloEAnoBase(protocolo,tipoObjeto, Boolean.TRUE,connection);
             }else{
                 atualizarUlitmoNumeroProtocoloEAnoBase(protocolo,tipoObjeto, Boolean.FALSE,connection);
             }

        }finally{
            closeConnection( connection );
        }

        return protocolo;
    }




    /**
     * Recupera o ultimo número de protocolo da entidade desejada e caso seja nulo seta como 1.
     * @param tipoObjeto
     * @param connection
     * @return
     * @throws IntegrationException
     */
    private Integer recurparUlimoNumeroObjeto(Integer tipoObjeto, Connection connection) throws IntegrationException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        Integer ultimoNumeroDossie = null;

        try{
            ps = connection.prepareStatement(" SELECT COALESCE(MAX(NSEQ_TPO_OBJET_NRO),1)  "+
                   "FROM CTRL_NRO_OBJET  "+
                   "WHERE CTPO_OBJET_NRO = ? AND NANO_CTRL_NRO = YEAR(CURRENT_DATE)  "+
                   "WITH RS USE AND KEEP EXCLUSIVE LOCKS");

           // primeiro parâmetro: tipo de objeto desejado (ex.: 3 - numero DEJUR entrada, 4 - numero DEJUR interno)
           ps.setInt(1, tipoObjeto);

            rs = ps.executeQuery();

            while (rs.next()) {
                ultimoNumeroDossie = rs.getInt(1);
            }

            return ultimoNumeroDossie;
        } catch (SQLException e) {
            LOGGER.fatal( "Erro no método recurparUlimoNumeroObjeto.",e );
            throw new IntegrationException( e );
        } finally {
            closeResultSet(rs);
            closeStatement(ps);
        }
    }

    /**
     * Atualiza o numero que será usado para o protocolo e atualiza o ano para a criação
     * @param ultimoNumeroUtilizado
     * @param atualizaAno
     * @throws IntegrationException
     */
    private void atualizarUlitmoNumeroProtocoloEAnoBase(Integer ultimoNumeroUtilizado, Integer tipoObjeto, boolean atualizaAno, Connection connection) throws IntegrationException {
        PreparedStatement ps = null;
        ResultSet rs = null;

        try{

            final StringBuilder sb = new StringBuilder();
            sb.append( "UPDATE CTRL_NRO_OBJET SET NSEQ_TPO_OBJET_NRO = ?");

            if(atualizaAno){
                sb.append(", NANO_CTRL_NRO = YEAR(CURRENT_DATE) ");
            }

            sb.append(" WHERE CTPO_OBJET_NRO = ?");
            if(!atualizaAno){
                sb.append(" AND NANO_CTRL_NRO = YEAR(CURRENT_DATE)");
            }
            ps = connection.prepareStatement(sb.toString());

            ps.setInt(1, ultimoNumeroUtilizado+1); //seta o número do protocolo novo.
            ps.setInt(2, tipoObjeto);

            ps.executeUpdate();

        } catch (SQLException e) {
            LOGGER.fatal( "Erro no método atualizarUlitmoNumeroProtocoloEAnoBase", e );
            throw new IntegrationException( e );
        } finally {
            closeResultSet(rs);
            closeStatement(ps);
        }
    }

    /**
     * Recupera o proximo valor de uma sequence
     * @param sequenceName nome da sequence
     * @return numero da sequence
     * @throws IntegrationException
     */
    protected int retornaProxValorSequence( String sequenceName ) throws IntegrationException {
        int sequenceCod = 0;
        Connection connection = null;
        PreparedStatement ps = null;
        ResultSet res = null;

        try {
            if( (sequenceName != null) && (!sequenceName.equals( "" )) ) {

                connection = getConnection(); // obter a conexão.

                ps = connection.prepareStatement("SELECT next value for " + sequenceName + " FROM SYSIBM.SYSDUMMY1");
                res = ps.executeQuery();

                if(res.next()){
                    sequenceCod = res.getInt( 1 );
                }
            }
        } catch (SQLException e) {
            LOGGER.fatal( "Erro no método retornaProxValorSequence", e );
            throw new IntegrationException( e );
        }finally{
            closeResultSet( res );
            closeStatement( ps );
            closeConnection( connection );
        }
        return sequenceCod;
    }

}
