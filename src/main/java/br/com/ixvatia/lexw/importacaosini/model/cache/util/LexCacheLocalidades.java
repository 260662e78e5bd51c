/*
 * Caches localities grouped by UF, and each UF is loaded as a batch that stays valid for one day.
 * carregaLocalidades files a batch under the UF of its first element, indexes every element by UF
 * and code, and records an expiry of now plus one day. Readers then list by UF, list everything,
 * or look up one locality by UF and code. Only isLocalidadeCarregadaeNaoExpirada reports expiry;
 * the read methods still return expired data, so callers must check it and reload.
 */
package br.com.ixvatia.lexw.importacaosini.model.cache.util;

import br.com.ixvatia.lexw.importacaosini.model.cache.vo.CacheLocalidadeVO;
import br.com.ixvatia.lexw.importacaosini.model.cache.vo.CacheUnidadeFederativaVO;
import br.com.ixvatia.lexw.importacaosini.model.cache.vo.ChaveUfLocalidade;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Cache de Municipios por UF, com expiracao diaria por UF.
 */
public class LexCacheLocalidades {

	/**
	 * Three static maps kept in step by carregaLocalidades. Only clearCache and carregaLocalidades are synchronized.
	 */
	private static Map<String, CacheUnidadeFederativaVO> mapaPorEstado = new HashMap<String, CacheUnidadeFederativaVO>();
	private static Map<ChaveUfLocalidade, CacheLocalidadeVO> mapaPorUfLocalidade = new HashMap<ChaveUfLocalidade, CacheLocalidadeVO>();
	private static Map<String, Calendar> mapaExpiraCache = new HashMap<String, Calendar>();

	public static boolean isLocalidadesCarregadas() {
		// True once any UF has been loaded; it says nothing about whether that UF has expired.
		if (mapaPorEstado == null || mapaPorEstado.isEmpty()) {
			return false;
		} else {
			return true;
		}
	}

	public static boolean isLocalidadeCarregadaeNaoExpirada(
			String unidadeFederativa) {
		if (mapaExpiraCache.containsKey(unidadeFederativa)) {
			Calendar dataHoje = Calendar.getInstance();
			Calendar dataExpira = mapaExpiraCache.get(unidadeFederativa);
			// A UF counts as fresh only while the current time is strictly before its stored
			// expiry. A UF that was never loaded counts as not fresh.
			if (dataHoje.compareTo(dataExpira) < 0) {
				return true;
			}
		}
		return false;
	}

	public static synchronized void clearCache() {
		mapaPorEstado = null;
		mapaPorEstado = new HashMap<String, CacheUnidadeFederativaVO>();
		mapaPorUfLocalidade = null;
		mapaPorUfLocalidade = new HashMap<ChaveUfLocalidade, CacheLocalidadeVO>();
		mapaExpiraCache = null;
		mapaExpiraCache = new HashMap<String, Calendar>();
	}

	public static synchronized void carregaLocalidades(List<CacheLocalidadeVO> lista) {
		// An empty list is ignored, leaving any earlier load of that UF and its expiry unchanged.
		if (!lista.isEmpty()) {
			CacheLocalidadeVO localidade = lista.get(0);
			CacheUnidadeFederativaVO vo = new CacheUnidadeFederativaVO();
			vo.setSigla(localidade.getUfSigla());
			// Reloading a UF replaces its VO and resets its expiry. Keys from the earlier load
			// are removed from mapaPorUfLocalidade.
			CacheUnidadeFederativaVO anterior = mapaPorEstado.get(vo.getSigla());
			if (anterior != null) {
				for (CacheLocalidadeVO antiga : anterior.getLocalidades()) {
					mapaPorUfLocalidade.remove(new ChaveUfLocalidade(antiga.getUfSigla(),
							antiga.getCodigo()));
				}
			}
			mapaPorEstado.put(vo.getSigla(), vo);
			Calendar expiracao = Calendar.getInstance();
			// For example, a load at 10:00 expires at 10:00 the next day.
			expiracao.add(Calendar.DATE, 1);
			mapaExpiraCache.put(vo.getSigla(), expiracao);
			for (CacheLocalidadeVO obj : lista) {
				vo.addLocalidade(obj);
				// Each key uses the element's own UF sigla, while the VO is filed under the sigla
				// of the first element.
				mapaPorUfLocalidade.put(new ChaveUfLocalidade(obj.getUfSigla(),
						obj.getCodigo()), obj);
			}
		}
	}

	public static List<CacheLocalidadeVO> listarLocalidades(String uf) {
		if (mapaPorEstado.containsKey(uf)) {
			// Returns null, not an empty list, for a UF that was never loaded.
			return mapaPorEstado.get(uf).getLocalidades();
		}
		return null;
	}

	public static List<CacheLocalidadeVO> listarLocalidades() {
		List<CacheLocalidadeVO> lista = new ArrayList<CacheLocalidadeVO>();
		// The order follows HashMap iteration, so the UFs come out in no fixed order.
		Iterator it = mapaPorEstado.keySet().iterator();
		while (it.hasNext()) {
			String chave = (String) it.next();
			CacheUnidadeFederativaVO obj = mapaPorEstado.get(chave);
			lista.addAll(obj.getLocalidades());
		}
		return lista;
	}

	public static CacheLocalidadeVO consultarLocalidade(String uf,
			Integer codLocalidade) {
		ChaveUfLocalidade chave = new ChaveUfLocalidade(uf, codLocalidade);
		if (mapaPorUfLocalidade.containsKey(chave)) {
			return mapaPorUfLocalidade.get(chave);
		} else {
			return null;
		}
	}

}
