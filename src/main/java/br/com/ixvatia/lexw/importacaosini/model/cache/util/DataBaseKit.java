package br.com.ixvatia.lexw.importacaosini.model.cache.util;

import br.com.ixvatia.bsad.exception.IntegrationException;
import br.com.ixvatia.lexw.importacaosini.model.cache.db.DBKit;
import br.com.ixvatia.lexw.importacaosini.model.cache.dbsql.SQLHelperFactory;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.beanutils.RowSetDynaClass;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.Transformer;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Static JDBC helpers. Each method decides whether the Connection it receives is closed when it
 * returns.
 */
public class DataBaseKit {

    /**
     * Logger
     */
    private static final Logger LOGGER = Logger.getLogger(DataBaseKit.class);
    
    /**
     * Nao pode instanciar esta classe!
     */
    private DataBaseKit() {
        super();
    }


    /**
     * Implementacao de MapEntry e Serializable para o metodo:
     * {@link DataBaseKit#putAllSerializableMapEntries(Map map, Collection c)}.
     */
    private static final class SerializableMapEntryDecorator
            implements Map.Entry, Serializable {
        private static final long serialVersionUID = 1L;
        private Object key;
        private Object value;

        public SerializableMapEntryDecorator(final Map.Entry mapEntry) {
            super();
            this.key = mapEntry.getKey();
            this.value = mapEntry.getValue();
        }

        public Object getKey() {
            return this.key;
        }

        public Object getValue() {
            return this.value;
        }

        public Object setValue(Object valueNovo) {
            final Object valorAnterior = this.value;
            this.value = valueNovo;
            return valorAnterior;
        }
    }



    /**
     * Executa duas queries ("select-count" e "select-range"), substituindo na
     * Map o valor de "select-count" pelo total obtido e o de "select-range"
     * pelo resultado da consulta com o transformer fornecido.
     * 
     * @param connection
     *           conexao
     * @param sqlMap
     *           Map com as queries
     * @param transformer
     *           {@link Transformer} que deve ajustar a Map do ResultSet
     * @param entityName
     *           nome da entidade que esta sendo consultada (usado para
     *           logging da exception)
     * @return -
     * @throws IntegrationException
     *            -
     */
	public static Map selectAndCount(final Connection connection, final Map sqlMap,
			final Transformer transformer, final String entityName)
			throws IntegrationException {
		// Keeps the connection open with the last argument true, because the range query below
		// reuses it. Swapping these two calls would run the range query on a closed connection.
		boolean contagemOk = false;
		try {
			final Collection countCol = DataBaseKit.select(connection, (String) sqlMap
					.get("select-count"), SQLHelperFactory.FULL_COUNT_TRANSFORMER,
					entityName, true);
			// Takes only the first transformed row. An empty count result makes next() throw
			// NoSuchElementException.
			sqlMap.put("select-count", countCol.iterator().next());
			contagemOk = true;
		} finally {
			if (!contagemOk) {
				try {
					DataBaseKit.closeAndWrapException(null, null, connection);
				} catch (IntegrationException ie) {
					// ja registrado em closeAndWrapException; propaga o erro original
				}
			}
		}

		// This overload closes the connection. The map is changed in place: both SQL strings are
		// replaced by their results, and the same map is returned.
		sqlMap.put("select-range", DataBaseKit.select(connection, (String) sqlMap
				.get("select-range"), transformer, entityName));

		return sqlMap;
	}
	
    /**
     * Executa a select em sql, utilizando connection, e aplicando o Transformer
     * 
     * @param connection
     *           Connection
     * @param sql
     *           String sql de consulta
     * @param transformer
     *           Transformer para ajustar a consulta
     * @param entityName
     *           String da entidade para acrescentar nas Mensagens de LOG
     *           de erros, se ocorrerem
     * 
     * @return Collection com a aplicacao do Transformer sobre cada item da
     *         consulta efetuada
     * 
     * @throws IntegrationException
     *            lanca se houver alguma exception de acesso a banco!
     */
	public static final Collection select(final Connection connection, final String sql,
			final Transformer transformer, final String entityName)
			throws IntegrationException {

		return DataBaseKit.select(connection, sql, transformer, entityName, false);
	}

    /**
     * Executa a select em sql, utilizando connection, e aplicando o Transformer
     * 
     * @param connection
     *           Connection
     * @param sql
     *           String sql de consulta
     * @param transformer
     *           Transformer para ajustar a consulta
     * @param entityName
     *           String da entidade para acrescentar nas Mensagens de LOG
     *           de erros, se ocorrerem
     * @param keepConnectionOpen
     *            mantem a connection aberta!
     * 
     * @return Collection com a aplicacao do Transformer sobre cada item da
     *         consulta efetuada
     * 
     * @throws IntegrationException
     *            lanca se houver alguma exception de acesso a banco!
     */
	public static final Collection select(final Connection connection, final String sql,
			final Transformer transformer, final String entityName,
			final boolean keepConnectionOpen) throws IntegrationException {

		// DECLARA VARIAVEIS
		Statement stmt = null;
		// The rows are copied into rsdc before the finally block closes rs and stmt. The transform
		// at the end therefore works on memory, not on the open cursor.
		ResultSet rs = null;
		RowSetDynaClass rsdc = null;

		try {
			/** Obtem registros */
			stmt = connection.createStatement();
			rs = stmt.executeQuery(sql);

			// Copia ate 2500 linhas do ResultSet
			rsdc = new RowSetDynaClass(rs, false, 2500);

		} catch (SQLException sqle) {
			// Loga uma mensagem de erro.
			LOGGER.fatal("Ocorreu um erro ao consultar listagem de "
					+ entityName, sqle);

			// propaga erro para a camada mais acima!
			throw new IntegrationException(sqle);
		} finally {
            // A null connection tells closeAndWrapException to leave it open. rs and stmt are
            // always passed for closing.
            Connection conn = null;
            if(!keepConnectionOpen){
                conn = connection;
            }
			DataBaseKit.closeAndWrapException(rs, stmt, conn);
		}
		// RETORNA RESULTADOS COLETADOS
		return CollectionUtils.collect(rsdc.getRows(), transformer, new ArrayList());

	}
	
    /**
     * Insere o bean.
     * 
     * @param bean
     *           Objeto a ser inserido.
     * @param conn
     *           Estrutura de conexao com o banco de dados.
     * @param sql
     *           String sql a ser executada.
     * @param keepConnectionOpen
     *            mantem a connection aberta!
     * @param returnKeys
     *            define se retorna valores gerados (seq)
     * 
     * @return valor da chave gerada na insercao
     * 
     * @throws IntegrationException
     *            Se houver algum Exception com o banco de dados.
     */
	public static final Object insert(final Object bean, final Connection conn,
			final String sql, final boolean keepConnectionOpen, final boolean returnKeys)
			throws IntegrationException {

		Object itemGenKey = null;

		try {
			// Executa a operacao de insercao no banco de dados, e obtem a
			// chave que foi gerada para esse item inserido.
			final Object[] generatedKeys = DBKit.insert(conn, sql, bean, returnKeys);

			// Returns only the first generated key. The result is null when DBKit returns null or
			// an empty array.
			if ((generatedKeys != null) && (generatedKeys.length > 0)) {
				itemGenKey = generatedKeys[0];
			}

		} catch (Exception e) {
			// Loga uma mensagem de erro.
			LOGGER.fatal("Ocorreu um erro ao inserir "
					+ bean.getClass().getName(), e);

			/** Propaga exception */
			throw new IntegrationException(e);

		} finally {
			// Only the connection is handed over here. rs and stmt are passed as null.
			if (!keepConnectionOpen) {
				DataBaseKit.closeAndWrapException(null, null, conn);
			}
		}

		/** Retorna chave gerada ao efetuar o insert */
		return itemGenKey;

	}
	
	   /**
     * Executa o close do ResultSet, Statement e Connection.
     * 
     * @param rs  - ResultSet
     * @param stmt - Statement
     * @param conn - Connection
     * 
     * @throws IntegrationException - Erro na integração (JDBC, rede, etc).
     */
	public static void closeAndWrapException(ResultSet rs, Statement stmt,
			Connection conn) throws IntegrationException {
		try {
			// Callers pass null for resources they do not want closed; select does this to keep
			// its connection open.
			DBKit.close(rs, stmt, conn);
		} catch (SQLException e) {
			LOGGER.fatal("Erro m\u00e9todo closeAndWrapException : ", e);
			throw new IntegrationException(e);
		}
	}

    /**
     * Retorna uma String para a chamada da utilizacao de paginacao no DB2.
     * Por ex: supondo que faca a consulta fields, table e where, e que
     * deseje uma paginacao em orderBy a String retornada seria:
     * 
     * SELECT fields FROM table WHERE where ORDER BY orderBy WITH UR
     * 
     * @param fields - campos a serem consultados
     * @param table - tabela
     * @param where - condicoes
     * @param orderBy - criterios, se houverem
     * 
     * @return a String para a consulta conforme construida anteriormente
     */
    public static String selectRange(final String fields, final String table,
                                     final String where, final String orderBy) {
        // Arguments are concatenated verbatim, with no quoting or escaping. Example: ("A,B", "T",
        // "X=1", "A") gives "SELECT A,B FROM T WHERE X=1 ORDER BY A  WITH UR".
        final StringBuffer result = new StringBuffer("SELECT ");
        result.append(fields);
        result.append(" FROM ");
        result.append(table);
        // A null or blank where skips the WHERE clause entirely.
        if (StringUtils.isNotBlank(where)) {
            result.append(" WHERE ");
            result.append(where);
        }

        // A null or blank orderBy skips the ORDER BY clause entirely.
        if (StringUtils.isNotBlank(orderBy)) {
            result.append(" ORDER BY ");
            result.append(orderBy);
        }

        result.append("  WITH UR");

        return result.toString();
    }

    /**
     * Insere no dest todas as map-entries (chave e valor) contidas na
     * mapEntries fornecida.
     * 
     * @param mapEntries
     *           Collection de Entry de Map
     * @param dest
     *           Map de destino
     * 
     * @return a Map preenchida
     */
    public static Map putAllMapEntries(final Collection mapEntries,
                                       final Map     dest) {
        final Iterator iter = mapEntries.iterator();

        while(iter.hasNext()){
            // Every element must be a Map.Entry, or a ClassCastException is thrown. When keys
            // repeat, the later entry overwrites the earlier one.
            final Map.Entry entry = (Map.Entry)iter.next();
            dest.put(entry.getKey(), entry.getValue());
        }

        return dest;
    }

    /**
     * Insere no Collection (destino), as map-entries (chave e valor) contidas na
     * Map (origem) fornecida, decorando-as com a classe
     * {@link SerializableMapEntryDecorator}.
     * 
     * @param map 
     *            Mapa de origem dos dados
     * @param c
     *           Collection de destino
     * 
     * @return a Collection de destino preenchida contendo MapEntry serializaveis,
     *            decoradas.
     */
    public static Collection putAllSerializableMapEntries(final Map        map,
                                                          final Collection c) {
        final Iterator iter = map.entrySet().iterator();
        
        while(iter.hasNext()){
            final Map.Entry mapEntry = (Map.Entry)iter.next();
            // The collection holds copies, so it is serializable only if every key and value is.
            c.add(new SerializableMapEntryDecorator(mapEntry));
        }
        
        return c;
    }

    /**
     * Popula um Map de acordo com o vetor fornecido contendo pares de valores
     * chave:valor na forma "chave=valor".
     * @param pares Vetor dos pares de valores "chave=valor".
     * @param mapa Map para ser populado de acordo com o Vetor de pares chave-valores
     * @return Map Map contendo o mapeamento chave-valor do vetor de String fornecido
     */
    public static Map carregarMapa(String[] pares, Map mapa) {
        for ( int i = 0; i < pares.length; i++ ) {
            String par = pares[i];
            // Splits at the first '=' only: "a=b=c" gives key "a" and value "b=c". An item with no
            // '=' makes indexOf return -1, and substring then throws
            // StringIndexOutOfBoundsException.
            int posicao = par.indexOf('=');
            // When keys repeat, the later pair wins.
            mapa.put(par.substring(0, posicao), par.substring(posicao + 1));            
        }
        return mapa;
    }
    
}
