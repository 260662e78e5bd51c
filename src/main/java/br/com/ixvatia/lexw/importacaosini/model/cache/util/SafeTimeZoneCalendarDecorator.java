/*
 * Wraps another Calendar and forwards the reading, comparison and arithmetic methods shown here to
 * it, so all date state lives in the wrapped instance and the wrapper's own inherited Calendar
 * fields stay unused. Only code in this package can build one. The one added behaviour is in
 * setTimeZone, which reads a field before and after the zone change so the delegate keeps the same
 * instant and recomputes its fields in the new zone. Cloning produces a new wrapper around a
 * cloned delegate.
 */
package br.com.ixvatia.lexw.importacaosini.model.cache.util;

import java.util.Calendar;
import java.util.TimeZone;

public class SafeTimeZoneCalendarDecorator extends Calendar
{
	private static final long serialVersionUID = 1L;
	/**
	 * The wrapped calendar that holds all state; it is fixed at construction and never replaced.
	 */
	private final Calendar delegate;

	SafeTimeZoneCalendarDecorator(final Calendar calendar)
	{
		delegate = calendar;
	}

	@Override
	public int compareTo(final Calendar anotherCalendar)
	{
		return delegate.compareTo(anotherCalendar);

	}
	@Override
	public void add(final int field, final int amount)
	{
		delegate.add(field, amount);

	}

	/**
	 * Left empty because fields are computed and read through the delegate, never in this object's
	 * inherited arrays.
	 */
	@Override
	protected void computeFields()
	{
		// do nothing.

	}

	/**
	 * Left empty for the same reason as computeFields: the delegate computes its own milliseconds.
	 */
	@Override
	protected void computeTime()
	{
		// do nothing.

	}


	@Override
	public int getGreatestMinimum(final int field)
	{
		return delegate.getGreatestMinimum(field);

	}

	@Override
	public int getLeastMaximum(final int field)
	{
		return delegate.getLeastMaximum(field);

	}

	@Override
	public int getMaximum(final int field)
	{
		return delegate.getMaximum(field);

	}

	@Override
	public int getMinimum(final int field)
	{
		return delegate.getMinimum(field);

	}

	@Override
	public void roll(final int field, final boolean up)
	{
		delegate.roll(field, up);

	}

	@Override
	public boolean after(final Object when)
	{
		return delegate.after(when);

	}

	@Override
	public boolean before(final Object when)
	{
		return delegate.before(when);

	}


	/**
	 * The copy wraps a clone of the delegate, so changing the copy's date or zone does not affect
	 * this instance.
	 */
	@Override
	public Object clone()
	{
		super.clone();
		return new SafeTimeZoneCalendarDecorator((Calendar) delegate.clone());
	}


	/**
	 * Another decorator is unwrapped so two wrappers compare by their delegates; any other object
	 * is compared directly against the delegate.
	 */
	@Override
	public boolean equals(final Object obj)
	{
		if (obj instanceof SafeTimeZoneCalendarDecorator)
		{
			return delegate.equals(((SafeTimeZoneCalendarDecorator) obj).delegate);
		}
		return delegate.equals(obj);

	}


	@Override
	public int get(final int field)
	{
		return delegate.get(field);

	}


	@Override
	public int getActualMaximum(final int field)
	{
		return delegate.getActualMaximum(field);
	}


	@Override
	public int getActualMinimum(final int field)
	{
		return delegate.getActualMinimum(field);
	}


	@Override
	public int getFirstDayOfWeek()
	{
		return delegate.getFirstDayOfWeek();
	}


	@Override
	public int getMinimalDaysInFirstWeek()
	{
		return delegate.getMinimalDaysInFirstWeek();
	}


	@Override
	public long getTimeInMillis()
	{
		return delegate.getTimeInMillis();
	}


	@Override
	public TimeZone getTimeZone()
	{
		return delegate.getTimeZone();
	}


	@Override
	public int hashCode()
	{
		return delegate.hashCode();
	}


	@Override
	public boolean isLenient()
	{
		return delegate.isLenient();
	}


	@Override
	public void roll(final int field, final int amount)
	{
		delegate.roll(field, amount);
	}


	@Override
	public void set(final int field, final int value)
	{
		delegate.set(field, value);
	}


	@Override
	public void setFirstDayOfWeek(final int value)
	{
		delegate.setFirstDayOfWeek(value);
	}


	@Override
	public void setLenient(final boolean lenient)
	{
		delegate.setLenient(lenient);
	}


	@Override
	public void setMinimalDaysInFirstWeek(final int value)
	{
		delegate.setMinimalDaysInFirstWeek(value);
	}


	@Override
	public void setTimeInMillis(final long millis)
	{
		delegate.setTimeInMillis(millis);
	}


	/**
	 * Reading YEAR first makes the delegate resolve any pending set() calls into milliseconds
	 * under the old zone, so the zone change keeps that instant; the second read recomputes the
	 * fields in the new zone.
	 */
	@Override
	public final void setTimeZone(final TimeZone value)
	{
		delegate.get(Calendar.YEAR);
		delegate.setTimeZone(value);
	    delegate.get(Calendar.YEAR);
	}


	/**
	 * Prefixes the delegate's text with this class name in parentheses, for example
	 * "(...SafeTimeZoneCalendarDecorator) " followed by the delegate's own toString.
	 */
	@Override
	public final String toString()
	{
		return new StringBuilder("(").append(this.getClass().getName()).append(") ").append(delegate.toString()).toString();
	}


}
