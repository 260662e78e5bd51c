/*
 * Commons BeanUtils converter that turns a java.util.Date into a java.sql.Timestamp with the same
 * millisecond value.
 */
package br.com.ixvatia.lexw.importacaosini.model.cache.util;

import java.sql.Timestamp;
import java.util.Date;

import org.apache.commons.beanutils.Converter;

/**
 * 
 * Converte objeto do tipo Date pra java.sql.Timestamp
 */
public class TimestampBeanConvert implements Converter
{
	/**
	 * A null value gives null; any non-Date value fails on the cast with ClassCastException.
	 */
	public  Object convert(final Class type, final Object value)
	{
		Date data = null;
		Date data1 = (Date) value;
		if (value != null)
		{
			if (!(data1.toString().length() <= 0))
			{
				data = new Timestamp(data1.getTime());
			}
		}
		return data;
	}

}
