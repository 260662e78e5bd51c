/*
 * Integration tests of the cache beans on the local test server. List calls go through the remote
 * Cache bean and key look-ups through the local one, while a system property takes the back-end
 * region down to exercise the fallback. The @After hook clears that property, so tests don't
 * depend on order. A fresh load writes the list's .ser file under serializacaocics, so deleting or
 * checking those files shows whether a call reached the back end. The outage tests also rely on
 * those files to answer.
 */
package br.com.ixvatia.lexw.importacaosini.model.cache.generico.ejb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import br.com.ixvatia.lexw.importacaosini.model.cache.localidade.service.impl.CICSLocalidadeSERVICE;
import br.com.ixvatia.lexw.importacaosini.model.cache.util.CacheCriterio;
import br.com.ixvatia.lexw.importacaosini.model.cache.vo.CacheIndiceVO;
import br.com.ixvatia.lexw.importacaosini.model.cache.vo.CacheLocalidadeVO;
import br.com.ixvatia.lexw.importacaosini.model.cache.vo.CachePaisVO;
import br.com.ixvatia.lexw.importacaosini.model.cache.vo.CacheRamoVO;
import br.com.ixvatia.lexw.importacaosini.model.cache.vo.CacheSeguradoraVO;
import br.com.ixvatia.lexw.importacaosini.model.cache.vo.CacheSucursalCorpVO;
import br.com.ixvatia.lexw.importacaosini.model.cache.vo.InterfaceVO;
import br.com.ixvatia.servidorlocal.ServidorLocal;
import br.com.ixvatia.servidorlocal.ServidorTeste;

/**
 * The Cache jobs through the remote Cache home (lists) and the local one the program joins
 * (look-ups), over the rows of the local CICS region; every test starts from a cleared cache.
 */
public class CacheTest {

    /**
     * Created once and shared by every test; state between tests is reset through limparCache, not
     * by new instances.
     */
    private static Cache cache;
    private static CacheLocal local;

    @BeforeClass
    public static void iniciar() throws Exception {
        ServidorTeste.iniciar();
        cache = ((CacheHome) ServidorTeste.lookup(ServidorLocal.JNDI_CACHE)).create();
        local = ((CacheLocalHome) ServidorTeste.lookup("java:comp/env/ejb/CacheLocalRef")).create();
    }

    @Before
    public void limpar() throws Exception {
        cache.limparCache();
    }

    @After
    public void cicsNoAr() {
        // Runs even after a failing test, so a test that simulates an outage can't leave later
        // tests with the region down.
        System.clearProperty("servidorlocal.cics.falhar");
    }

    private static List<CacheCriterio> criterio(String campo, String operador, String valor) {
        // Wraps one criterion in a mutable list; the two booleans are passed as true and false for
        // every criterion the tests build.
        return new ArrayList<CacheCriterio>(Arrays.asList(new CacheCriterio(campo, operador, valor, true, false)));
    }

    private static String chaves(Collection<?> lista) {
        StringBuilder chaves = new StringBuilder();
        for (Object vo : lista) {
            // Joins getKey values with commas in iteration order, so the assertions also check
            // ordering; e.g. keys 14, 31 and 93 give "14,31,93".
            chaves.append(chaves.length() == 0 ? "" : ",").append(((InterfaceVO) vo).getKey());
        }
        return chaves.toString();
    }

    private static File snapshot(String nome) {
        // Snapshot files live in the serializacaocics folder, one per list, named after it.
        return new File(ServidorTeste.arquivos("serializacaocics"), nome);
    }

    @Test
    public void ramosListadosPorCodigoEConsultados() throws Exception {
        // Passing null as criteria lists every row.
        assertEquals("14,31,93", chaves(cache.listagemRamos(null)));
        CacheRamoVO ramo = local.consultarRamo(31);
        assertEquals("AUTOMOVEL", ramo.getNomeSimples());
        assertEquals(Long.valueOf(531), ramo.getCodigoSusep());
    }

    @Test
    public void paisesListados() throws Exception {
        Collection<CachePaisVO> paises = cache.listagemPaises();
        assertEquals(4, paises.size());
        // Only the first element is checked, so the order must put code 1058 first among the four.
        CachePaisVO brasil = paises.iterator().next();
        assertEquals(Long.valueOf(1058), brasil.getCodigo());
        assertEquals("BRASIL", brasil.getNome());
    }

    @Test
    public void indicesListadosPelaSiglaEConsultados() throws Exception {
        // 53 indices come in two pages of the sigla cursor, each once, in sigla order; TR, without a currency symbol, is left out.
        String[] chaves = chaves(cache.listarIndices(null)).split(",");
        // Keys aren't sorted numerically: position 18 holds "2" and position 48 holds "10",
        // because the order follows the sigla.
        assertEquals(53, chaves.length);
        assertEquals("11", chaves[0]);
        assertEquals("2", chaves[18]);
        assertEquals("10", chaves[48]);
        assertEquals("60", chaves[52]);
        CacheIndiceVO dolar = local.consultarIndice("10");
        assertEquals("USD", dolar.getSigla());
        assertEquals("US$", dolar.getSimbolo());
    }

    @Test
    public void bancosListadosEConsultados() throws Exception {
        assertEquals("1,104,237,341", chaves(cache.listarBancos()));
        assertEquals("BANCO BRADESCO S.A.", local.consultarBanco("237").getNome());
    }

    @Test
    public void empresasListadasComDetalheEConsultadas() throws Exception {
        assertEquals("531,688,5118", chaves(cache.listarEmpresas(null)));
        // consultarEmpresa takes criteria rather than a key; the detail record comes from
        // getSeguradoraVO.
        CacheSeguradoraVO vida = local.consultarEmpresa(criterio("codigoSeguradora", "=", "688")).getSeguradoraVO();
        assertEquals("IXVATIA VIDA E PREVIDENCIA S.A.", vida.getNome());
        assertEquals("22333444000172", vida.getCnpj());
        assertEquals("SP", vida.getUf());
    }

    @Test
    public void localidadesDeUmaUfListadasComDetalheEConsultadas() throws Exception {
        // Locality keys are the UF followed by the code, e.g. MG and 3646 give "MG3646".
        assertEquals("MG2754,MG3646", chaves(cache.listarLocalidades("MG")));
        CacheLocalidadeVO juizDeFora = local.consultarLocalidade("MG", 3646);
        assertEquals("JUIZ DE FORA", juizDeFora.getNome());
        assertEquals("J DE FORA", juizDeFora.getNomeAbreviado());
        // A code absent from the UF yields null, not an exception.
        assertNull(local.consultarLocalidade("MG", 9668));
    }

    /** Each of the 27 UFs is asked of the region; with it down, the service logs each failure and the call returns. */
    @Test
    public void localidadesDeTodasAsUfsPercorridas() throws Exception {
        // Collects every message logged by the locality service class while the region is failing.
        final List<Object> falhas = new ArrayList<Object>();
        AppenderSkeleton registro = new AppenderSkeleton() {
            protected void append(LoggingEvent evento) {
                falhas.add(evento.getMessage());
            }

            public void close() {
            }

            public boolean requiresLayout() {
                return false;
            }
        };
        Logger.getLogger(CICSLocalidadeSERVICE.class).addAppender(registro);
        // Set after the appender is attached so no failure message is missed; the @After hook
        // clears it.
        System.setProperty("servidorlocal.cics.falhar", "true");
        try {
            cache.listarLocalidades();
        } finally {
            // Removed in finally so the appender doesn't outlive this test.
            Logger.getLogger(CICSLocalidadeSERVICE.class).removeAppender(registro);
        }
        // One logged message per UF, so exactly 27.
        assertEquals(27, falhas.size());
    }

    @Test
    public void unidadesFederativasListadas() throws Exception {
        Collection<?> ufs = cache.listarUnidadesFederativas();
        assertEquals(27, ufs.size());
        assertTrue(chaves(ufs).contains("SP"));
    }

    @Test
    public void sucursaisListadasComDetalheEConsultadas() throws Exception {
        assertEquals("1,20,305", chaves(cache.listarSucursais(null)));
        CacheSucursalCorpVO rio = local.consultarSucursal("20").getSucursalCorpVO();
        assertEquals("SUCURSAL RIO DE JANEIRO", rio.getNome());
        assertEquals("Sucursal", rio.getTipo());
        assertEquals("RJ", rio.getUf());
        // getCodigoCia is an int and matches the single linked insurer key "5118".
        assertEquals(5118, rio.getCodigoCia());
        assertEquals("5118", chaves(rio.getSeguradoras()));
    }

    @Test
    public void unidadesNegocioListadasEConsultadas() throws Exception {
        assertEquals("1,2,3", chaves(cache.listarUnidadesNegocio(null)));
        assertEquals("RAMOS ELEMENTARES", local.consultarUnidadeNegocio("2").getNome());
    }

    @Test
    public void unidadesNegocioPgreListadasEConsultadas() throws Exception {
        assertEquals("1,2,5", chaves(cache.listarUnidadesNegocioPGRE(null)));
        assertEquals("VIDA E PREVIDENCIA", local.consultarUnidadeNegocioPGRE("5").getNome());
    }

    /** A loaded list is served without CICS (no new snapshot) until limparCache or recarregarCache. */
    @Test
    public void limparCacheERecarregarCacheFazemAListaVoltarAoCics() throws Exception {
        cache.listarBancos();
        // delete() returning true proves the first call wrote the snapshot; after deleting it, the
        // second call must not recreate it, showing it was served from memory.
        assertTrue(snapshot("banco.ser").delete());
        cache.listarBancos();
        assertFalse(snapshot("banco.ser").exists());
        // Clearing through the local bean also empties the list the remote bean serves, so the
        // next call reloads and writes banco.ser again.
        local.limparCache();
        cache.listarBancos();
        assertTrue(snapshot("banco.ser").delete());
        // After recarregarCache the file exists again, so the following call fetched the list anew
        // rather than serving it from memory.
        cache.recarregarCache();
        cache.listarBancos();
        assertTrue(snapshot("banco.ser").exists());
    }

    /** Both when the list is loaded from CICS and when it comes from the cache. */
    @Test
    public void criteriosFiltramAListaNaCargaENoCache() throws Exception {
        // Two passes: the first loads the lists from the back end with the criteria, the second
        // answers from memory, and both must filter the same way.
        for (int i = 0; i < 2; i++) {
            assertEquals("93", chaves(cache.listagemRamos(criterio("nomeRamo", "LIKE", "vida"))));
            // A criterion on status with value X keeps all three ramos, so it filters nothing out
            // here.
            assertEquals("14,31,93", chaves(cache.listagemRamos(criterio("status", "=", "X"))));
            assertEquals("10", chaves(cache.listarIndices(criterio("sigla", "=", "USD"))));
            assertEquals("5118", chaves(cache.listarEmpresas(criterio("uf", "=", "RJ"))));
            assertEquals("305", chaves(cache.listarSucursais(criterio("nire", "=", "35300012347"))));
            assertEquals("3", chaves(cache.listarUnidadesNegocio(criterio("codigo", "=", "3"))));
        }
    }

    /** The first look-up finds the list not loaded: it loads it with the criteria and looks again. */
    @Test
    public void consultasPelaChave() throws Exception {
        assertEquals("IXVATIA SEGUROS S.A.", local.consultarEmpresa(criterio("codigoSeguradora", "=", "531")).getSeguradoraVO().getNome());
        // Null criteria give null rather than an exception; so do a criterion on nomeEmpresa, an
        // empty sucursal key and an unknown bank code.
        assertNull(local.consultarEmpresa(null));
        assertNull(local.consultarEmpresa(criterio("nomeEmpresa", "LIKE", "VIDA")));
        assertNull(local.consultarSucursal(""));
        assertNull(local.consultarBanco("999"));
    }

    @Test
    public void cicsForaDevolveAListaDoSnapshot() throws Exception {
        cache.listagemRamos(null);
        cache.listarLocalidades("MG");
        cache.listarLocalidades("SP");
        // Only pais.ser is removed, while the ramo and locality snapshots remain, so the country
        // list has no fallback.
        snapshot("pais.ser").delete();
        cache.limparCache();
        System.setProperty("servidorlocal.cics.falhar", "true");
        assertEquals("14,31,93", chaves(cache.listagemRamos(null)));
        // Criteria are also applied to a list restored from a snapshot.
        assertEquals("93", chaves(cache.listagemRamos(criterio("codigo", "=", "93"))));
        // SP comes back from its snapshot with three localities, in key order.
        assertEquals("SP2550,SP8225,SP9668", chaves(cache.listarLocalidades("SP")));
        // With neither a snapshot nor the region, the list call returns null instead of throwing.
        assertNull(cache.listagemPaises());
    }

    /** With CICS down, a look-up on a cleared cache answers from the snapshot, or null without one. */
    @Test
    public void consultaComCicsForaUsaOSnapshot() throws Exception {
        cache.listarBancos();
        cache.listarEmpresas(null);
        // Only indice.ser is removed; banks and companies keep their snapshots.
        snapshot("indice.ser").delete();
        cache.limparCache();
        System.setProperty("servidorlocal.cics.falhar", "true");
        assertEquals("BANCO BRADESCO S.A.", local.consultarBanco("237").getNome());
        assertEquals("IXVATIA SEGUROS S.A.", local.consultarEmpresa(criterio("codigoSeguradora", "=", "531")).getSeguradoraVO().getNome());
        // No index snapshot exists, so the look-up returns null.
        assertNull(local.consultarIndice("10"));
    }

    /** The restored list is not taken as a fresh load: once CICS is back, the next call reloads it. */
    @Test
    public void listaDoSnapshotEhRecarregadaQuandoOCicsVolta() throws Exception {
        cache.listarUnidadesNegocio(null);
        cache.limparCache();
        System.setProperty("servidorlocal.cics.falhar", "true");
        // Served from the snapshot while the region is down.
        assertEquals("1,2,3", chaves(cache.listarUnidadesNegocio(null)));
        // Deleting the snapshot lets the next step show whether a fresh load rewrites it.
        assertTrue(snapshot("unidadenegocio.ser").delete());
        System.clearProperty("servidorlocal.cics.falhar");
        assertEquals("1,2,3", chaves(cache.listarUnidadesNegocio(null)));
        // The file reappears, so the restored list wasn't kept as current: once the property was
        // cleared, the call reloaded from the back end.
        assertTrue(snapshot("unidadenegocio.ser").exists());
    }
}
