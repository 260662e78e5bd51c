package br.com.ixvatia.lexw.importacaosini.model.cache.util;

import br.com.ixvatia.lexw.importacaosini.model.cache.vo.InterfaceVO;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Lista de objetos para ser utilizados como cache. Essa lista podera controlar
 * a hora de carga.
 */
public class CachedList<T extends Serializable> {

	/**
	 * Lista de objetos do cache.
	 */
	private List<T> lista = null;

	/**
	 * Objetos do cache indexados pela chave.
	 */
	private Map<String, T> mapa = null;

	/**
	 * Data de carga do cache.
	 */
	private Date cachedIn = null;

	/**
	 * Tempo de expiracao do cache (Em Milesegundos). Zero indica que o cache
	 * nao expira.
	 */
	private long expireIn;

	/**
	 * 1 Hora
	 */
	public static final long HORA = 1000 * 60 * 60;

	/**
	 * 1 Segundo
	 */
	public static final long SEGUNDO = 1000;

	/**
	 * 1 Minuto
	 */
	public static final long MINUTO = 1000 * 60;

	/**
	 * 1 Dia
	 */
	public static final long DIA = 1000 * 60 * 60 * 24;

	/**
	 * 1 Semana
	 */
	public static final long SEMANA = 1000 * 60 * 60 * 24 * 7;

	/**
	 * Log.
	 */
	private static final Logger LOGGER = Logger.getLogger(CachedList.class);

	/**
	 * Constructor
	 * 
	 * @param pExpireIn
	 *            expiracao da Lista
	 */
	public CachedList(final long pExpireIn) {
		// The value is in milliseconds and zero means the cache never expires, e.g. 2 * HORA is
		// 7,200,000.
		this.expireIn = pExpireIn;
	}

	/**
	 * Faz a carga de objetos na lista
	 * 
	 * @param pLista
	 *            da lista de objtos
	 * @param updateCachedIn
	 *            se deve atualizar a data em que foi cacheado.
	 */
	public void carregarLista(final List<T> pLista, final boolean updateCachedIn) {
		// Keeps the caller's list itself, so later changes to pLista show in the cache. With
		// updateCachedIn false, the previous load time and therefore the old expiry are kept.
		this.lista = pLista;
		if (updateCachedIn) {
			this.cachedIn = new Date();
		}
	}

	/**
	 * Faz a carga de objetos na lista e no mapa.
	 * 
	 * @param pLista
	 *            da lista de objetos
	 * @param updateCachedIn
	 *            se deve atualizar a data em que foi cacheado.
	 */
	public void carregarListaMapa(final List<T> pLista, final boolean updateCachedIn) {
		this.lista = pLista;
		// Every element must implement InterfaceVO or the cast fails. An element with an existing
		// key overwrites the earlier one, so the map can hold fewer entries than the list.
		this.mapa = new HashMap<String, T>();
		for (T obj : pLista) {
			final InterfaceVO vo = (InterfaceVO) obj;
			this.mapa.put(vo.getKey(), obj);
		}
		if (updateCachedIn) {
			this.cachedIn = new Date();
		}
	}

	/**
	 * Retorna a data de carga da lista.
	 * 
	 * @return Data
	 */
	public Date getCachedIn() {
		return this.cachedIn;
	}

	/**
	 * Retorna a data de expiracao do cache.
	 * 
	 * @return Data
	 */
	public Date getExpireIn() {
		// cachedIn must already be set. For example, a list loaded at 10:00 with expireIn HORA
		// gives 11:00.
		return new Date(this.cachedIn.getTime() + this.expireIn);
	}

	/**
	 * Retorna se o cache esta carregado ou nao.
	 * 
	 * @return Boolean - se o cache esta carregado ou nao
	 */
	public boolean isLoaded() {
		// An empty list counts as not loaded, so consultar returns null for it.
		if (this.lista != null && this.lista.size() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * Retorna se o cache expirou.
	 * 
	 * @return Boolean - se o cache expirou ou nao.
	 */
	public boolean isExpired() {
		// se o tempo de expiracao for zero, nao vai expirar nunca
		if (this.expireIn == 0) {
			return false;
		}

		// se a data de cache for nula, entao ja expirou
		if (this.cachedIn == null) {
			return true;
		}

		// se o tempo de agora for maior que a data de cache + o tempo de
		// expiracao
		// ira expitar
		if (System.currentTimeMillis() > (this.cachedIn.getTime() + this.expireIn)) {
			return true;
		}

		return false;
	}

	/**
	 * Retorna um clone dos objetos a partir do criterio de pesquisa.
	 * 
	 * @param cacheCriterios
	 *            - Criterios de pesquisa.
	 * @return Colecao de valores.
	 */
	public List<T> consultar(final Collection<CacheCriterio> cacheCriterios) {
		return consultar(cacheCriterios, true);
	}

	/**
	 * Retorna uma lista de objetos a partir do criterio de pesquisa.
	 * 
	 * @param cacheCriterios
	 *            - Criterios de pesquisa.
	 * @param clona
	 *            - Flag que indica se deve ou nao retornar um clone.
	 * @return Colecao de valores.
	 */
	@SuppressWarnings({"rawtypes", "unchecked"})
	private List<T> consultar(final Collection<CacheCriterio> cacheCriterios, final boolean clona) {

		// Returns null, not an empty list, when nothing is loaded.
		if (!isLoaded()) {
			return null;
		}

		if (cacheCriterios != null && !cacheCriterios.isEmpty()) {

			final List<T> retorno = new ArrayList<T>();

			for (Iterator iterator = this.lista.iterator(); iterator.hasNext();) {
				final T objeto = (T) iterator.next();

				// Criteria on the same campo are OR-ed: once one passes for this object, the rest
				// for that field are skipped. Different fields are AND-ed below.
				final Map<String, Boolean> checagens = new HashMap<String, Boolean>();

				for (final CacheCriterio cacheCriterio : cacheCriterios) {

					if (checagens.containsKey(cacheCriterio.getCampo())
							&& checagens.get(cacheCriterio.getCampo())) {
						continue;
					}

					checagens.put(cacheCriterio.getCampo(), this.avaliar(objeto, cacheCriterio));

				}

				// For example, the criteria a=1, a=2 and b=3 accept an object with a=2 and b=3.
				boolean inserir = true;
				for (boolean ok : checagens.values()) {
					inserir &= ok;
				}

				if (inserir) {
					retorno.add(objeto);
				}
			}

			// Without a clone, the result shares elements with the cache, so changing them changes
			// the cached objects.
			if (clona) {
				return this.clone(retorno);
			}
			else {
				return retorno;
			}
		}

		if (clona) {
			return this.clone(this.lista);
		}
		else {
			return this.lista;
		}
	}

	/**
	 * Clona uma lista de objetos utilizando a tecnica de serializacao
	 * 
	 * @param pLista
	 *            - Lista a ser clonada.
	 * @return Lista clonada.
	 */
	@SuppressWarnings("unchecked")
	private List<T> clone(List<T> pLista) {

		ObjectOutputStream o = null;
		ObjectInputStream i = null;
		ByteArrayOutputStream bos = null;
		ByteArrayInputStream bis = null;
		try {

			bos = new ByteArrayOutputStream();
			o = new ObjectOutputStream(bos);
			// The serialization round trip gives a deep copy, so every element and everything it
			// references must be Serializable.
			o.writeObject(pLista);
			bis = new ByteArrayInputStream(bos.toByteArray());
			i = new ObjectInputStream(bis);
			final List<T> retorno = (List<T>) i.readObject();
			return retorno;

		}
		catch (IOException e) {
			LOGGER.fatal("Erro m\u00e9todo clone : ", e);
			// On failure the original list is returned, so the caller then shares the cached
			// objects.
			return pLista;
		}
		catch (ClassNotFoundException e) {
			LOGGER.fatal("Erro m\u00e9todo clone : ", e);
			return pLista;
		}
		finally {
			this.fecharStream(o);
			this.fecharStream(i);
		}
	}

	/**
	 * Fecha o stream passado como parametro.
	 * 
	 * @param pStream
	 *            - Stream a ser fechado.
	 */
	private void fecharStream(Closeable pStream) {
		try {
			if (pStream == null) {
				return;
			}
			pStream.close();
		}
		catch (IOException e) {
			LOGGER.fatal("Erro ao fechar stream", e);
		}
	}

	/**
	 * Avaliando se o objeto possui as condicoes impostas pelo criterio.
	 * 
	 * @param objeto
	 *            Objeto a ser avaliado.
	 * @param cacheCriterio
	 *            Condicoes a serem satisfeitas.
	 * @return True: Objeto possui todas as condicoes. False: caso contrario.
	 */
	private boolean avaliar(final T objeto, final CacheCriterio cacheCriterio) {

		try {

			// campo may be a dotted path; for example, "a.b" calls getA() and then getB() on its
			// result.
			final String[] camadas = cacheCriterio.getCampo().split("[.]");

			Object valor = objeto;

			for (final String camada : camadas) {

				if (valor == null) {
					break;
				}
				final String nomeMetodo = "get" + Character.toUpperCase(camada.charAt(0))
						+ camada.substring(1);
				// getDeclaredMethod finds only methods declared on the runtime class itself, not
				// inherited ones. A missing getter is logged and the object is rejected.
				final Method metodo = valor.getClass().getDeclaredMethod(nomeMetodo);

				valor = metodo.invoke(valor);
			}

			if (valor == null) {
				return this.validate(cacheCriterio.getOperador(), null, null);
			}

			final Object deveSer = this.objetify(cacheCriterio.getValor(), valor.getClass());

			// If objetify does not handle the value's type, the object is rejected.
			if (deveSer != null) {
				return this.validate(cacheCriterio.getOperador(), valor, deveSer);
			}
			else {
				return false;
			}

		}
		catch (NoSuchMethodException e) {
			LOGGER.fatal("Erro m\u00e9todo avaliar : ", e);
			return false;
		}
		catch (IllegalAccessException e) {
			LOGGER.fatal("Erro m\u00e9todo avaliar : ", e);
			return false;
		}
		catch (IllegalArgumentException e) {
			LOGGER.fatal("Erro m\u00e9todo avaliar : ", e);
			return false;
		}
		catch (InvocationTargetException e) {
			LOGGER.fatal("Erro m\u00e9todo avaliar : ", e);
			return false;
		}

	}

	/**
	 * Validacao dos criterios.
	 * 
	 * @param acao
	 *            Tipo de operador.
	 * @param valor
	 *            Valor do campo a ser pesquisado.
	 * @param deveSer
	 *            Valor a ser comparado
	 * @return True - valido False - invalido
	 */
	@SuppressWarnings({"rawtypes", "unchecked"})
	private boolean validate(final String acao, final Object valor, final Object deveSer) {

		final Comparador comp = Comparador.valueOfAcao(acao);

		Integer compare = null;
		// compare stays null for values that are not Comparable, and every ordering operator then
		// gives false.
		if (valor instanceof Comparable) {
			compare = ((Comparable) valor).compareTo(deveSer);
		}

		switch (comp) {

			case Diferente :
				// Strings compare ignoring case for both = and <>; other types use equals.
				if (valor instanceof String) {
					return !valor.toString().toLowerCase().equals(deveSer.toString().toLowerCase());
				}
				else {
					return !valor.equals(deveSer);
				}

			case Igual :
				if (valor instanceof String) {
					return valor.toString().equalsIgnoreCase(deveSer.toString());
				}
				else {
					return valor.equals(deveSer);
				}

			case Like :
				// Like is a case-insensitive substring test on toString(), e.g. "ABC" matches "b".
				return valor.toString().toLowerCase().contains(deveSer.toString().toLowerCase());

			case Maior :
				if (compare != null) {
					return compare > 0;
				}
				else {
					return false;
				}

			case MaiorIgual :
				if (compare != null) {
					return compare >= 0;
				}
				else {
					return false;
				}

			case Menor :
				if (compare != null) {
					return compare < 0;
				}
				else {
					return false;
				}

			case MenorIgual :
				if (compare != null) {
					return compare <= 0;
				}
				else {
					return false;
				}

			case Null :
				return (valor == null) ? true : false;

			case NotNull :
				return (valor != null) ? true : false;

			default :
				return false;
		}

	}

	/**
	 * Conversao da variavel do tipo String para outros tipos de objetos. Somente
	 * fornece suport para os tipos Integer, Double, Long, Date, Boolean e String.
	 * 
	 * @param valor
	 *            Dado a ser convertido.
	 * @param classe
	 *            Classe para a qual o dado servira de instancia.
	 * @return Null: Tipo inexistente. de outra forma valor Instanciado de acordo
	 *         com classe.
	 */
	private Object objetify(String valor, Class<?> classe) {

		if (classe == Integer.class) {
			return Integer.valueOf(valor);
		}

		if (classe == Double.class) {
			return Double.valueOf(valor);
		}

		if (classe == Long.class) {
			return Long.valueOf(valor);
		}

		if (classe == Date.class) {
			try {

				SimpleDateFormat formato = null;

				// A colon in the value selects the date-and-time pattern; otherwise the date-only
				// pattern is used.
				if (valor.contains(":")) {
					formato = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
				}
				else {
					formato = new SimpleDateFormat("dd/MM/yyyy");
				}

				return formato.parse(valor);

			}
			catch (ParseException e) {
				LOGGER.fatal("Erro m\u00e9todo avaliar : ", e);
				return null;
			}
		}

		if (classe == Boolean.class) {
			// Only an exact uppercase "S" is true; any other text, including "s", gives false.
			return "S".equals(valor);
		}

		if (classe == String.class) {
			return valor;
		}

		// Unsupported types give null, which avaliar treats as no match.
		return null;
	}

	/**
	 * Limpa as listas.
	 */
	public void clear() {
		// mapa is left as it was, so consultar(String) still answers after clear.
		this.lista = null;
		this.cachedIn = null;
	}

	/**
	 * @return The lista
	 */
	public List<T> getLista() {
		return this.lista;
	}

	/**
	 * @param chave
	 *            key
	 * @return objeto do Map
	 */
	public T consultar(final String chave) {
		// Needs carregarListaMapa to have run, because only that method fills mapa.
		return this.mapa.get(chave);
	}
}
