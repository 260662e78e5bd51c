/*
 * An XStream converter that stores a Calendar as a single text value in the pattern dd/MM/yyy
 * HH:mm:ss and reads it back. marshal and unmarshal build their formatter from the same constant,
 * so text written by one can be parsed by the other.
 */
package br.com.ixvatia.lexw.importacaosini.model.util;

import com.thoughtworks.xstream.converters.ConversionException;
import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.apache.log4j.Logger;

/**
 * Configura um conversor para um objeto {@link Calendar} para XML e retornando
 * de um XML.
 * 
 */
public class CalendarConverterXML implements Converter {

	/** Logger */
	private static final Logger LOGGER = Logger.getLogger(CalendarConverterXML.class);

	/** Data no Formato dd/MM/yyy HH:mm:ss */
	private static final String DD_MM_YYY_HH_MM_SS = "dd/MM/yyy HH:mm:ss";
	
	/* (non-Javadoc)
	 * @see com.thoughtworks.xstream.converters.Converter#marshal(java.lang.Object, com.thoughtworks.xstream.io.HierarchicalStreamWriter, com.thoughtworks.xstream.converters.MarshallingContext)
	 */
	public void marshal(Object value, HierarchicalStreamWriter writer, MarshallingContext context) {
		final Calendar calendar = (Calendar) value;
		// A new formatter is built on each call, so no formatter state is shared between calls.
		final DateFormat dateFormat = new SimpleDateFormat(DD_MM_YYY_HH_MM_SS);
		writer.setValue(dateFormat.format(calendar.getTime()));
	}

	/* (non-Javadoc)
	 * @see com.thoughtworks.xstream.converters.Converter#unmarshal(com.thoughtworks.xstream.io.HierarchicalStreamReader, com.thoughtworks.xstream.converters.UnmarshallingContext)
	 */
	public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
		final GregorianCalendar calendar = new GregorianCalendar();
		final DateFormat dateFormat = new SimpleDateFormat(DD_MM_YYY_HH_MM_SS);
		try {
		    // The element text must follow the same pattern that marshal writes. The parsed Date
		    // is loaded into a fresh GregorianCalendar, so the result is always that subclass.
		    calendar.setTime(dateFormat.parse(reader.getValue()));
			return calendar;
		} catch (ParseException e) {
			// A parse failure is logged at fatal level and then rethrown as ConversionException,
			// so XStream aborts the unmarshalling.
			LOGGER.fatal(e);
			throw new ConversionException(e.getMessage(), e);
		}
	}

	/* (non-Javadoc)
	 * @see com.thoughtworks.xstream.converters.Converter#canConvert(java.lang.Class)
	 */
	public boolean canConvert(Class clazz) {
		// Calendar and any of its subclasses pass this check.
		return Calendar.class.isAssignableFrom(clazz);
	}

}
