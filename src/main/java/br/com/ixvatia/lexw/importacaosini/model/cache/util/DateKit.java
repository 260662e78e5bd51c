package br.com.ixvatia.lexw.importacaosini.model.cache.util;

import java.text.ParseException;
import java.util.Date;

import org.apache.commons.lang.time.DateFormatUtils;
import org.apache.commons.lang.time.DateUtils;

/**
 * Toolkit com operacoes para datas nos formatos pt-BR e ISO 8601.
 */
public final class DateKit {

    private static final String[] FORMATOS_PT_BR = {"dd/MM/yyyy HH:mm:ss", "dd/MM/yyyy HH:mm", "dd/MM/yyyy"};

    private static final String[] FORMATOS_ISO8601 = {"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};

    private DateKit() {
    }

    /**
     * Le "dd/MM/yyyy", com ou sem hora ("HH:mm" ou "HH:mm:ss").
     *
     * @throws IllegalArgumentException valor fora desses formatos
     */
    public static Date parsePtBr(String valor) {
        return parse(valor, FORMATOS_PT_BR);
    }

    public static long convertPtBr2TimeInMillis(String valor) {
        return parsePtBr(valor).getTime();
    }

    /**
     * Le "yyyy-MM-dd", com ou sem hora ("'T'HH:mm:ss" ou " HH:mm:ss").
     *
     * @throws IllegalArgumentException valor fora desses formatos
     */
    public static Date parseISO8601(String valor) {
        return parse(valor, FORMATOS_ISO8601);
    }

    /**
     * @return a data como "yyyy-MM-dd"
     */
    public static String formatISO8601DateShort(Date data) {
        return DateFormatUtils.ISO_DATE_FORMAT.format(data);
    }

    private static Date parse(String valor, String[] formatos) {
        try {
            return DateUtils.parseDateStrictly(valor, formatos);
        } catch (ParseException e) {
            throw new IllegalArgumentException("Data invalida: " + valor, e);
        }
    }
}
