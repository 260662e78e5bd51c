/*
 * Stand-in for the CICS region the CICS Transaction Gateway reaches (the host can't be had):
 * answers the programs called by ECI from the rows of one data file, regiao.txt, beside this class.
 *
 * The file, one entry a line ("#" starts a comment), fields separated by "|":
 *   @PROGRAMA | diretiva=valor | ...        how the program answers
 *   PROGRAMA  | CAMPO=valor | ...           one row (a list occurrence, or a whole reply)
 * Directives:
 *   retorno=CAMPO        return code field, 0 on success
 *   chave=CAMPO,...      input fields a row must match (the row holds the same fields)
 *   naoencontrado=N      return code when no row matches (programs without lista)
 *   lista=GRUPO          OCCURS group the rows fill, one row an occurrence
 *   cursor=ENTRADA>CAMPO paging: rows whose CAMPO is after the input field ENTRADA, in CAMPO
 *                        order; the last CAMPO returned is written back into ENTRADA
 *   pagina=CAMPO         input field with the number of rows asked for (at most the occurrences)
 *   restantes=CAMPO      field that receives the count of rows left after this page
 * The reply is the input commarea with the answer written over it. With the system property
 * servidorlocal.cics.falhar=true the region is down and every call fails.
 */
package br.com.ixvatia.servidorlocal.cics;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public final class RegiaoCICS {

    private static Map<String, Map<String, String>> diretivas;

    private static Map<String, List<Map<String, String>>> linhas;

    private RegiaoCICS() {
    }

    /**
     * Runs a program.
     *
     * @param programa ECI program name (PGMNAME)
     * @param commareaEntrada input commarea
     * @param campos field positions: name -> {offset, width, 0 text / 1 numeric / 2 occurrence},
     *        occurrences named "GRUPO(i)" and their fields "GRUPO(i).CAMPO", i from 1
     * @return the output commarea, as long as the input one
     */
    public static String executar(String programa, String commareaEntrada, Map<String, int[]> campos) {
        if (Boolean.getBoolean("servidorlocal.cics.falhar")) {
            throw new IllegalStateException("Regiao CICS indisponivel (servidorlocal.cics.falhar)");
        }
        carregar();
        Map<String, String> diretiva = diretivas.get(programa);
        if (diretiva == null) {
            throw new IllegalArgumentException("Programa nao instalado na regiao CICS: " + programa);
        }
        StringBuilder area = new StringBuilder(commareaEntrada);
        List<String> chaves = diretiva.containsKey("chave") ? Arrays.asList(diretiva.get("chave").split(",")) : new ArrayList<String>();
        List<Map<String, String>> selecionadas = new ArrayList<Map<String, String>>();
        for (Map<String, String> linha : linhas.getOrDefault(programa, new ArrayList<Map<String, String>>())) {
            boolean atende = true;
            for (String chave : chaves) {
                atende = atende && comparar(linha.get(chave), ler(area, campos, chave), campo(campos, chave)[2]) == 0;
            }
            if (atende) {
                selecionadas.add(linha);
            }
        }
        String retorno = "0";
        String lista = diretiva.get("lista");
        if (lista == null) {
            if (selecionadas.isEmpty()) {
                retorno = diretiva.get("naoencontrado");
            } else {
                for (Map.Entry<String, String> valor : selecionadas.get(0).entrySet()) {
                    escrever(area, campo(campos, valor.getKey()), valor.getValue());
                }
            }
        } else {
            String[] cursor = diretiva.containsKey("cursor") ? diretiva.get("cursor").split(">") : null;
            if (cursor != null) {
                final String chaveLinha = cursor[1];
                final int tipo = campo(campos, lista + "(1)." + chaveLinha)[2];
                String anterior = ler(area, campos, cursor[0]);
                List<Map<String, String>> seguintes = new ArrayList<Map<String, String>>();
                for (Map<String, String> linha : selecionadas) {
                    if (comparar(linha.get(chaveLinha), anterior, tipo) > 0) {
                        seguintes.add(linha);
                    }
                }
                seguintes.sort((a, b) -> comparar(a.get(chaveLinha), b.get(chaveLinha), tipo));
                selecionadas = seguintes;
            }
            int quantidade = 0;
            while (campos.containsKey(lista + "(" + (quantidade + 1) + ")")) {
                quantidade++;
            }
            quantidade = Math.min(quantidade, selecionadas.size());
            if (diretiva.containsKey("pagina")) {
                long pedida = Long.parseLong(StringUtils.defaultIfEmpty(ler(area, campos, diretiva.get("pagina")), "0"));
                quantidade = (int) Math.min(quantidade, pedida);
            }
            for (Map.Entry<String, int[]> posicao : campos.entrySet()) {
                if (posicao.getKey().startsWith(lista + "(") && posicao.getValue()[2] != 2) {
                    escrever(area, posicao.getValue(), "");
                }
            }
            for (int i = 0; i < quantidade; i++) {
                for (Map.Entry<String, String> valor : selecionadas.get(i).entrySet()) {
                    if (!chaves.contains(valor.getKey())) {
                        escrever(area, campo(campos, lista + "(" + (i + 1) + ")." + valor.getKey()), valor.getValue());
                    }
                }
            }
            if (diretiva.containsKey("restantes")) {
                escrever(area, campo(campos, diretiva.get("restantes")), String.valueOf(selecionadas.size() - quantidade));
            }
            if (cursor != null && quantidade > 0) {
                escrever(area, campo(campos, cursor[0]), selecionadas.get(quantidade - 1).get(cursor[1]));
            }
        }
        escrever(area, campo(campos, diretiva.get("retorno")), retorno);
        return area.toString();
    }

    private static int[] campo(Map<String, int[]> campos, String nome) {
        int[] posicao = campos.get(nome);
        if (posicao == null) {
            throw new IllegalArgumentException("Campo inexistente na commarea: " + nome);
        }
        return posicao;
    }

    private static String ler(StringBuilder area, Map<String, int[]> campos, String nome) {
        int[] posicao = campo(campos, nome);
        return area.substring(posicao[0], posicao[0] + posicao[1]).trim();
    }

    /** Numbers zero-padded on the left, text blank-padded on the right, both cut to the width. */
    private static void escrever(StringBuilder area, int[] posicao, String valor) {
        String texto = StringUtils.defaultString(valor).trim();
        if (posicao[2] == 1) {
            texto = StringUtils.right(StringUtils.leftPad(texto, posicao[1], '0'), posicao[1]);
        } else {
            texto = StringUtils.left(StringUtils.rightPad(texto, posicao[1]), posicao[1]);
        }
        area.replace(posicao[0], posicao[0] + posicao[1], texto);
    }

    private static int comparar(String a, String b, int tipo) {
        String x = StringUtils.defaultString(a).trim();
        String y = StringUtils.defaultString(b).trim();
        if (tipo == 1) {
            return Long.compare(Long.parseLong(StringUtils.defaultIfEmpty(x, "0")), Long.parseLong(StringUtils.defaultIfEmpty(y, "0")));
        }
        return x.compareTo(y);
    }

    private static synchronized void carregar() {
        if (diretivas != null) {
            return;
        }
        Map<String, Map<String, String>> novasDiretivas = new HashMap<String, Map<String, String>>();
        Map<String, List<Map<String, String>>> novasLinhas = new HashMap<String, List<Map<String, String>>>();
        try (BufferedReader leitor = new BufferedReader(new InputStreamReader(
                RegiaoCICS.class.getResourceAsStream("regiao.txt"), StandardCharsets.UTF_8))) {
            String texto;
            while ((texto = leitor.readLine()) != null) {
                texto = texto.trim();
                if (texto.length() == 0 || texto.startsWith("#")) {
                    continue;
                }
                String[] partes = texto.split("\\|");
                Map<String, String> valores = new LinkedHashMap<String, String>();
                for (int i = 1; i < partes.length; i++) {
                    int igual = partes[i].indexOf('=');
                    valores.put(partes[i].substring(0, igual).trim(), partes[i].substring(igual + 1).trim());
                }
                String programa = partes[0].trim();
                if (programa.startsWith("@")) {
                    novasDiretivas.put(programa.substring(1), valores);
                } else {
                    novasLinhas.computeIfAbsent(programa, p -> new ArrayList<Map<String, String>>()).add(valores);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Erro lendo regiao.txt", e);
        }
        linhas = novasLinhas;
        diretivas = novasDiretivas;
    }
}
