package br.com.ixvatia.lexw.importacaosini.model.cache.collections;

import br.com.ixvatia.lexw.importacaosini.model.cache.db.ResultSetIterator;
import br.com.ixvatia.lexw.importacaosini.model.cache.db.ResultSetIteratorFactory;
import br.com.ixvatia.lexw.importacaosini.model.util.LoggerUtil;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.commons.collections.iterators.EnumerationIterator;

/**
 * This class has complementary methods for objects that may be iterated through, such as arrays and Java collections.
 *
 * @see ListIteratorAdapter
 */
public class CollectionKit {

	/**
	 * All members are static, so the class is never instantiated.
	 */
	private CollectionKit() {
		/* prevents instantiation */
	}

	/**
	 * Check if object can be iterated by (converted to) another of the CollectionKit methods.
	 *
	 * @param src		object to check.
	 * @return	true if object src may be converted to a collection, i.e., if it is an instance of Iterator, Enumeration, Collection, Map,
	 * 			FastStack, ResultSet, ArrayAdaptee or array.
	 */
	public static boolean canIterate(final Object src) {
		// Null is reported as not iterable instead of throwing. asIterator itself does not accept
		// null, because null falls through to src.getClass().
		if (src == null)
			return false;

		// Strings are not in this list, so this returns false for a String even though
		// asIterator(Object, String) can split one.
		if (src instanceof Iterator || src instanceof Enumeration || src instanceof Collection || src instanceof Map || src instanceof FastStack || src instanceof ResultSet ||
				src instanceof ArrayAdaptee || src.getClass().isArray())
			return true;

		return false;
	}

	/**
	 * Converts string <code>src</code> into map, assuming comma (,) is entry token and equals (=) is key<->value token.
	 *
	 * @param src		string to convert.
	 * @return	map with key/value pairs decoded from string.
	 * @see #asMap(String, String)
	 */
	public static Map asMap(final String src) {
		return asMap(src, ",");
	}

	/**
	 * Converts string <code>src</code> into map, using entryToken to separate entries and equals (=) is key<->value token.
	 *
	 * @param src		string to convert.
	 * @param entryToken string to separate map entries from each other. If an entry has no equals (=) character
	 * 				after its first position, the whole entry is used as key and the value is null.
	 * @return	map with key/value pairs decoded from string.
	 * @see #asMap(String)
	 */
	public static Map asMap(final String src, final String entryToken) {
		// Example with the default comma: "a=1,b,=c,a=2" gives {a="2", b=null, "=c"=null}. A
		// repeated key keeps its last value, and an empty src gives an empty map.
		final Map result = new HashMap();
		// src is declared String, so this resolves to asIterator(String, String) and always
		// tokenizes, even for a one-entry string.
		final Iterator it = CollectionKit.asIterator(src, entryToken);
		while (it.hasNext()) {
			String key;
			String val;
			final String element = it.next().toString();
			// Only the first '=' splits the entry: "k=x=y" gives key "k" and value "x=y".
			final int p = element.indexOf('=');
			// p == 0 means the entry starts with '='. Such an entry is kept whole as the key
			// rather than producing an empty key.
			if (p <= 0) {
				key = element;
				val = null;
			} else {
				key = element.substring(0, p);
				val = element.substring(p + 1);
			}
			result.put(key, val);
		}
		return result;
	}

	/**
	 * Gets a ListIterator to iterate through Object <code>src</code>. It is a convenience method for asIterator(&lt;Object&gt;).
	 *
	 * @param src		object to get iterator for.
	 * @return			ListIterator for array src.
	 */
	public static ListIterator asListIterator(final Object src) {
		// The GenericArrayAdaptee constructor rejects non-arrays with IllegalArgumentException.
		// Primitive arrays are accepted and read through reflection, so their elements come back
		// boxed.
		return asIterator(new GenericArrayAdaptee(src));
	}

	/**
	 * Gets an Iterator to iterate through Object <code>src</code>. Object <code>src</code> may be:
	 * <ul>
	 * <li><code>java.util.Iterator</code>: returns <code>src</code>.</li>
	 * <li><code>java.util.Enumeration</code>: calls to asIterator(Enumeration).</li>
	 * <li><code>java.util.Collection</code>: calls to asIterator(Collection).</li>
	 * <li><code>java.util.Map</code>: calls to asIterator(Map).</li>
	 * <li><code>Java array</code>: calls to asListIterator(&lt;Object&gt;).</li>
	 * <li>everything else, strings included: singletonIterator(src).</li>
	 * </ul>
	 *
	 * @param src		object to get iterator for.
	 * 				If object is not a known iterator, then is seen as a singleton.
	 * @return			Iterator for object src.
	 * @see #asIterator(Object, String)
	 */
	public static Iterator asIterator(final Object src) {
		// With a null separator a String is not split and comes back as a single element.
		return asIterator(src, null);
	}

	/**
	 * Gets an Iterator to iterate through Object <code>src</code>, which may be:
	 * <ul>
	 * <li><code>java.util.Iterator</code>: returns <code>src</code>.</li>
	 * <li><code>java.util.Enumeration</code>: calls to asIterator(Enumeration).</li>
	 * <li><code>java.util.Collection</code>: calls to asIterator(Collection).</li>
	 * <li><code>java.util.Map</code>: calls to asIterator(Map).</li>
	 * <li><code>Java array</code>: calls to asListIterator(&lt;Object&gt;).</li>
	 * <li><code>java.lang.String</code>: calls to asIterator(String, String).</li>
	 * <li>everything else: singletonIterator(src).</li>
	 * </ul>
	 *
	 * @param src		object to get iterator for.
	 * @param stringSeparator
	 * 				if <code>src</code> is a string, then
	 * 				java.util.StringTokenizer is used, with stringSeparator as string separator.
	 * 				If stringSeparator is null, the string is seen as a singleton.
	 * 				If stringSeparator is the empty string (""), asIterator(String), with default comma (,) delimiter is called.
	 * @return			Iterator for object src.
	 * @see #asIterator(Object)
	 */
	public static Iterator asIterator(final Object src, final String stringSeparator) {
		// Order matters. An object that is both an Iterator and a Collection is returned as is.
		// Object[] is tested before the generic isArray check, so reference arrays get
		// ObjectArrayIterator while primitive arrays go through reflection.
		if (src instanceof Iterator)
			return (Iterator) src;

		if (src instanceof Enumeration)
			return asIterator((Enumeration) src);

		if (src instanceof Collection)
			return asIterator((Collection) src);

		if (src instanceof Map)
			return asIterator((Map) src);

		if (src instanceof FastStack)
			return asIterator((FastStack) src);

		if (src instanceof ResultSet)
			return ResultSetIteratorFactory.getArrayInstance(null, (ResultSet) src, ResultSetIterator.CLOSE_NONE);

		if (src instanceof Object[])
			return asIterator((Object[]) src);

		if (src instanceof ArrayAdaptee)
			return asIterator((ArrayAdaptee) src);

		if (src.getClass().isArray())
			return asListIterator(src);

		if (src instanceof String && stringSeparator != null)
			if (stringSeparator.length() == 0)
				return asIterator((String) src);
		else
			return asIterator((String) src, stringSeparator);

		// Anything not matched above, including a String when no separator is given, yields a
		// one-element iterator.
		return Collections.singletonList(src).iterator();
	}

	/**
	 * Returns same iterator. Use to interpret <code>src</code> as Iterator.
	 *
	 * @param src	Iterator to return.
	 * @return same src
	 */
	public static Iterator asIterator(final Iterator src) {
		return src;
	}

	/**
	 * Returns a limited size iterator. If <code>limit</code> is 0, returns <code>src</code>.
	 *
	 * @param src		Iterator to test. Assumed to be non-null.
	 * @param limit 	maximum number of elements to return.
	 * @return	another iterator. Returned Iterator always returns limit elements or less. After
	 * 			limit elements being read, hasNext() returns false.
	 * @see #asIterator(Iterator, int, long)
	 */
	public static Iterator asIterator(final Iterator src, final int limit) {
		// A limit of 0 means no limit. A negative limit makes ConstrainedIterator throw
		// IllegalArgumentException.
		return (limit != 0) ? new ConstrainedIterator(src, limit) : src;
	}

	/**
	 * Returns an limited size and offset iterator. If both <code>limit</code> and <code>offset</code> are not positive, returns <code>src</code>.
	 *
	 * @param src		Iterator to test. Assumed to be non-null.
	 * @param limit 	maximum number of elements to return.
	 * @param offset 	number of src elements to ignore before starting returning.
	 * @return	another iterator. Returned Iterator always returns limit elements or less. After
	 * 			limit elements being read, hasNext() returns false.
	 * 			Iterator is guaranteed to be non-null, even if limit and offset are provided but src has no elements.
	 * @see #asIterator(Iterator)
	 * @see #asIterator(Iterator, int)
	 */
	public static Iterator asIterator(final Iterator src, final int limit, final long offset) {
		// When a wrapper is built, offset elements are consumed from src at once, inside the
		// ConstrainedIterator constructor. Limit 0 with offset 5 skips five elements and then
		// reads without limit.
		return ((limit <= 0) && (offset <= 0)) ? src : new ConstrainedIterator(src, limit, offset);
	}

	/**
	 * Gets an Iterator to iterate through Enumeration <code>src</code>.
	 *
	 * @param src		object to get iterator for.
	 * @return			Iterator for object src.
	 */
	public static Iterator asIterator(final Enumeration src) {
		return new EnumerationIterator(src);
	}

	/**
	 * Gets an Iterator to iterate through Collection <code>src</code>.
	 *
	 * @param src		object to get iterator for.
	 * @return			Iterator for object src.
	 */
	public static Iterator asIterator(final Collection src) {
		return src.iterator();
	}

	/**
	 * Gets an Iterator to iterate through Map <code>src</code>. Objects returned by Iterator's next() methods are java.util.Map.Entry
	 * instances.
	 *
	 * @param src		object to get iterator for.
	 * @return			Iterator for object src.
	 * @see java.util.Map#entrySet()
	 */
	public static Iterator asIterator(final Map src) {
		return src.entrySet().iterator();
	}

	/**
	 * Gets an iterator to iterate through FastStack <code>src</code>.
	 *
	 * @param src		FastStack object to get iterator for.
	 * @return			PoppingFastStackIterator for FastStack src.
	 */
	public static Iterator asIterator(final FastStack src) {
		return new PoppingFastStackIterator(src);
	}

	/**
	 * Gets an iterator to iterate a FastStack <code>src</code>. Similar to asIterator(FastStack), except it
	 * will pop only <code>limit</code> elements from src.
	 *
	 * @param src	FastStack object to get iterator for.
	 * @param limit maximum number of elements to return. If src has less than limit elements,
	 * 				that limit will be ignored.
	 * @return			PoppingFastStackIterator for FastStack src.
	 * @see #asIterator(FastStack)
	 */
	public static Iterator asIterator(final FastStack src, final int limit) {
		return new PoppingFastStackIterator(src, limit);
	}

	/**
	 * Gets an iterator to iterate a FastStack <code>src</code>. Similar to asIterator(FastStack), except it
	 * will pop only <code>limit</code> elements from src.
	 *
	 * @param src	FastStack object to get iterator for.
	 * @param limit maximum number of elements to return. If src has less than limit elements, that
	 * 				limit will be ignored.
	 * @param offset number of elements to ignore before start returning.
	 * @return			PoppingFastStackIterator for FastStack src.
	 * @see #asIterator(FastStack, int)
	 * @see #asIterator(FastStack)
	 */
	public static Iterator asIterator(final FastStack src, final int limit, final long offset) {
		return new PoppingFastStackIterator(src, limit, offset);
	}

	/**
	 * Gets an iterator to iterate through array <code>src</code>.
	 *
	 * @param src		array to get iterator for.
	 * @return			iterator for array src.
	 */
	public static AbstractListIteratorAdapter asIterator(final Object[] src) {
		return new ObjectArrayIterator(src);
	}

	/**
	 * Gets an iterator to iterate through array <code>src</code>, starting from <code>initialIndex</code>.
	 *
	 * @param src		array to get iterator for.
	 * @param initialIndex index in array to start iterating.
	 * @return			iterator for array src.
	 */
	public static AbstractListIteratorAdapter asIterator(final Object[] src, final int initialIndex) {
		return new ObjectArrayIterator(src, initialIndex);
	}

	/**
	 * Gets an iterator to iterate through array <code>src</code>, starting from <code>initialIndex</code> to <code>endIndex</code>.
	 *
	 * @param src		array to get iterator for.
	 * @param initialIndex index in array to start iterating.
	 * @param endIndex index in array to stop iterating (exclusive).
	 * @return			iterator for array src.
	 */
	public static AbstractListIteratorAdapter asIterator(final Object[] src, final int initialIndex, final int endIndex) {
		return new ObjectArrayIterator(src, initialIndex, endIndex);
	}


	/**
	 * Gets an iterator to iterate through an ArrayAdaptee <code>adaptee</code>.
	 *
	 * @param adaptee		ArrayAdaptee to get iterator for.
	 * @return			iterator for adaptee.
	 */
	public static AbstractListIteratorAdapter asIterator(final ArrayAdaptee adaptee) {
		return new ListIteratorAdapter(adaptee);
	}

	/**
	 * Gets an iterator to iterate through an ArrayAdaptee <code>adaptee</code>, starting from <code>initialIndex</code>.
	 *
	 * @param adaptee		ArrayAdaptee to get iterator for.
	 * @param initialIndex index in ArrayAdaptee to start iterating.
	 * @return			iterator for adaptee.
	 */
	public static AbstractListIteratorAdapter asIterator(final ArrayAdaptee adaptee, final int initialIndex) {
		return new ListIteratorAdapter(adaptee, initialIndex);
	}

	/**
	 * Gets an iterator to iterate through ArrayAdaptee <code>adaptee</code>, starting from <code>initialIndex</code> to <code>endIndex</code>.
	 *
	 * @param adaptee		ArrayAdaptee to get iterator for.
	 * @param initialIndex index in ArrayAdaptee to start iterating.
	 * @param endIndex index in ArrayAdaptee to stop iterating (exclusive).
	 * @return			iterator for adaptee.
	 */
	public static AbstractListIteratorAdapter asIterator(final ArrayAdaptee adaptee, final int initialIndex, final int endIndex) {
		return new ListIteratorAdapter(adaptee, initialIndex, endIndex);
	}


	/**
	 * Gets an Iterator to iterate through String <code>src</code>, using comma (,) as separator.
	 * <code>java.util.StringTokenizer</code> is used.
	 *
	 * @param src		string to iterate through.
	 * @return			Iterator for <code>src</code>'s components.
	 * @see java.util.StringTokenizer
	 * @see #asIterator(String, String)
	 */
	public static Iterator asIterator(final String src) {
		return asIterator(src, ",");
	}

	/**
	 * Gets an Iterator to iterate through String <code>src</code>.
	 * <code>java.util.StringTokenizer</code> is used.
	 *
	 * @param src		string to iterate through.
	 * @param separator separator for string tokenizer
	 * @return			Iterator for <code>src</code>'s components.
	 * @see java.util.StringTokenizer
	 * @see #asIterator(String)
	 */
	public static Iterator asIterator(final String src, final String separator) {
		// StringTokenizer treats each character of separator as a delimiter and skips empty
		// tokens. With separator ", ", "a, b,,c" splits into "a", "b" and "c".
		return asIterator(new StringTokenizer(src, separator));
	}

	/**
	 * Gets a ListIterator to iterate through List <code>src</code> backwards.
	 *
	 * @param src List for which a ListIterator is desired.
	 * @return ListIterator to go through List <code>src</code> backwards.
	 */
	public static ListIterator asReverseIterator(final List src) {
		// The cursor starts after the last element, so the first next() returns it.
		return new ReverseListIterator(src.listIterator(src.size()));
	}

	/**
	 * Gets a looping iterator to iterate through an Iterator <code>iterator</code>. After all elements in iterator
	 * have been read, it is <code>restart()</code>ed.
	 * Iterator must implement Restartable interface.
	 * @param iterator to get iterator for.
	 * @return			looping iterator for iterator.
	 * @see #asLoopingIterator(Iterator, int)
	 * @see br.com.ixvatia.lexw.importacaosini.model.util.Restartable
	 */
	public static AbstractLoopingIterator asLoopingIterator(final Iterator iterator) {
		return asLoopingIterator(iterator, 0);
	}

	/**
	 * Gets a looping iterator to iterate through an Iterator <code>iterator</code>. A defined number of times, after all elements in iterator
	 * have been read, it is <code>restart()</code>ed. Iterator must implement Restartable interface.
	 * @param iterator to get iterator for. This Iterator must implement Restartable.
	 * @param loops number of times to go through iterator.
	 * @return			looping iterator for iterator.
	 * @see #asLoopingIterator(Iterator)
	 * @see br.com.ixvatia.lexw.importacaosini.model.util.Restartable
	 */
	public static AbstractLoopingIterator asLoopingIterator(final Iterator iterator, final int loops) {
		// Throws IllegalArgumentException unless the iterator implements Restartable.
		return new GenericLoopingIterator(iterator, loops);
	}

	/**
	 * Gets a looping iterator to iterate through an ArrayAdaptee <code>array</code>. After all elements in array
	 * have been read, it is <code>restart()</code>ed.
	 *
	 * @param array to get iterator for.
	 * @return			looping iterator for array.
	 * @see #asLoopingIterator(ArrayAdaptee, int)
	 */
	public static AbstractLoopingIterator asLoopingIterator(final ArrayAdaptee array) {
		return asLoopingIterator(array, 0);
	}

	/**
	 * Gets a looping iterator to iterate through an ArrayAdaptee <code>array</code>. A defined number of times, after all elements in array
	 * have been read, it is <code>restart()</code>ed.
	 *
	 * @param array to get iterator for.
	 * @param loops number of times to go through array.
	 * @return			looping iterator for array.
	 * @see #asLoopingIterator(Iterator)
	 */
	public static AbstractLoopingIterator asLoopingIterator(final ArrayAdaptee array, final int loops) {
		return new ArrayAdapteeLoopingIterator(array, loops);
	}

	/**
	 * Gets a looping iterator to iterate through chain of iterators. A defined number of times, after all elements in chain
	 * have been read, a <code>restart()</code> is issued to every iterator in it.
	 * Store of Iterators must implement Restartable interface.
	 *
	 * @param iterators to get iterator for.
	 * @param loops number of times to go through iterator store.
	 * @return			looping iterator for the chain.
	 * @see br.com.ixvatia.lexw.importacaosini.model.util.Restartable
	 */
	public static AbstractLoopingIterator asLoopingIteratorChain(final List iterators, final int loops) {
		return new LoopingIteratorChain(iterators, loops);
	}


	/**
	 * Gets a List to store Enumeration <code>src</code>.
	 *
	 * @param src		Enumeration to based on to create List.
	 * @return			List based on Enumeration src (same objects).
	 */
	public static List asList(final Enumeration src) {
		// Reads the enumeration to its end into a new list, so the enumeration is exhausted
		// afterwards.
		return Collections.list(src);
	}

	/**
	 * Returns a List object. If Collection src is already a List, it is returned, else it is transformed to array and object is returned by calling asList(Object[] src).
	 *
	 * @param src collection to convert to List.
	 * @return 	has contents same as src.
	 */
	public static List asList(final Collection src) {
		// A List is returned itself, not copied, so changes to the result reach src. Other
		// collections are snapshotted through toArray().
		return (src instanceof List) ? (List) src : asList(src.toArray());
	}

	/**
	 * Gets a List to store array <code>src</code>.
	 *
	 * @param src array to convert to List.
	 * @return			has contents same as src.
	 */
	public static List asList(final Object[] src) {
		return new ObjectArrayList(src);
	}

	/**
	 * Gets a List to store array <code>src</code>.
	 *
	 * @param src array to convert to List.
	 * @param initialIndex index in array to start at. List will start containing objects in array <code>src</code> from this index forward.
	 * @return			has contents same as src.
	 */
	public static List asList(final Object[] src, final int initialIndex) {
		return new ObjectArrayList(src, initialIndex);
	}

	/**
	 * Returns a List to hold contents of String <code>src</code>.
	 * @param src string to generate list of.
	 * @return	Returns a list of String objects.
	 */
	public static List asList(final String src) {
		// Splits on commas only and keeps surrounding spaces, so "a, b" gives "a" and " b".
		return asList(asIterator(src));
	}

	/**
	 * Create a list out of iterator <code>src</code>.
	 * @param iter iterator to get data from.
	 * @return	returns a java.util.List containing objects by that iterator.
	 * @see #asList(Iterator, int)
	 */
	public static List asList(final Iterator iter) {
		// Limit 0 means every remaining element is read.
		return asList(iter, 0);
	}

	/**
	 * Create a list out of iterator <code>src</code>.
	 * @param iter iterator to get data from.
	 * @param limit number of objects to read from iterator.
	 * @return	returns a java.util.List containing objects by that iterator.
	 * @see #asList(Iterator)
	 */
	public static List asList(final Iterator iter, final int limit) {
		if (limit < 0)
			throw new IllegalArgumentException("'limit' must be non-negative.");

		final List result = new ArrayList();
		// The counter starts one above limit and is pre-decremented. For limit 3 it goes 4, 3, 2,
		// 1 and stops on reaching 0, after three elements. For limit 0 it stays 0 and never ends
		// the loop.
		int i = (limit != 0) ? limit + 1 : limit;
		// hasNext() is tested before the counter, and next() is never called once the limit is
		// hit, so iter loses no element beyond those returned.
		while (iter.hasNext() && (i == 0 || --i > 0))
			result.add(iter.next());

		return result;
	}

	/**
	 * Create a list out of ArrayAdaptee <code>adaptee</code>.
	 * @param adaptee ArrayAdaptee to read data from.
	 * @return	returns a java.util.List containing objects by that ArrayAdaptee object.
	 */
	public static List asList(final ArrayAdaptee adaptee) {
		// An endIndex of 0 stands for "to the end".
		return asList(adaptee, 0);
	}

	/**
	 * Create a list out of ArrayAdaptee <code>adaptee</code>. All elements after <code>initialIndex</code> are returned in it.
	 * @param adaptee ArrayAdaptee to read data from.
	 * @return	returns a java.util.List containing objects by that ArrayAdaptee.
	 */
	public static List asList(final ArrayAdaptee adaptee, final int initialIndex) {
		return asList(adaptee, initialIndex, 0);
	}

	/**
	 * Create a list out of ArrayAdaptee <code>adaptee</code>. All elements after <code>initialIndex</code> are returned in it.
	 * @param adaptee ArrayAdaptee to read data from.
	 * @return	returns a java.util.List containing objects by that ArrayAdaptee.
	 */
	public static List asList(final ArrayAdaptee adaptee, final int initialIndex, final int endIndex) {
		// When the whole of a list-backed adaptee is asked for (start 0, end 0 or its size), the
		// List it holds is returned itself instead of a wrapper.
		return (adaptee instanceof ListArrayAdaptee && initialIndex == 0 && (endIndex == 0 || endIndex == adaptee.doSize())) ?
				((ListArrayAdaptee) adaptee).getSource() : new ListAdapter(adaptee, initialIndex, endIndex);
	}


	/**
	 * Gets a ArrayAdaptee to store Object <code>src</code>.
	 *
	 * @param src		object to get iterator for.
	 * @return			ArrayAdaptee for object src.
	 */
	public static ArrayAdaptee asArrayAdaptee(final Object src) {
		// An adaptee is returned unchanged, not wrapped again.
		if (src instanceof ArrayAdaptee)
			return (ArrayAdaptee) src;

		// Unwrapping returns the whole source adaptee, so the ListAdapter's start and end window
		// is dropped.
		if (src instanceof ListAdapter)
			return ((ListAdapter) src).getSource();

		if (src instanceof List)
			return asArrayAdaptee((List) src);

		// Any other object must be an array, or the GenericArrayAdaptee constructor throws
		// IllegalArgumentException.
		return new GenericArrayAdaptee(src);
	}

	/**
	 * Gets a ArrayAdaptee to store a List.
	 *
	 * @param src		object to get iterator for.
	 * @return			ArrayAdaptee for object src.
	 */
	public static ArrayAdaptee asArrayAdaptee(final List src) {
		return new ListArrayAdaptee(src);
	}

	/**
	 * Returns array by reordering another array according to an array of integers specifying element order.
	 *
	 * @param adaptee ArrayAdaptee to reorder.
	 * @param index integer array specifying old index order, for the new ArrayAdaptee to be returned.
	 * @return ArrayAdaptee with elements reordered as specified in array index.
	 */
	public static ArrayAdaptee shuffle(final ArrayAdaptee adaptee, final int[] index) {
		return new ReorderedArrayAdaptee(adaptee, index);
	}

	/**
	 * Converts Map to a StringBuffer containing key/value pairs.
	 *
	 * @param map		map to convert.
	 * @param keyValSep	key/value token (e.g., '.', '->').
	 * @param entrySep	entry separator.
	 * @param sb StringBuffer to receive converted map.
	 * @return	StringBuffer
	 */
	public static StringBuffer toStringBuffer(final Map map, final StringBuffer sb, final String keyValSep, final String entrySep) {
		// The entry separator follows every entry, the last one included. {a=1, b=2} with "=" and
		// ";" appends "a=1;b=2;" in the map's iteration order. Null keys and values append as
		// "null".
		for (final Iterator iter = map.entrySet().iterator(); iter.hasNext();) {
			final Map.Entry e = (Map.Entry) iter.next();
			sb.append(e.getKey()).append(keyValSep).append(e.getValue()).append(entrySep);
		}
		return sb;
	}

	/**
	 * Gets first element in Collection <code>c</code>.
	 */
	public static Object first(final Collection c) {
		// An empty collection makes next() throw NoSuchElementException.
		return c.iterator().next();
	}

	/**
	 * Trims <code>count</code> elements from start of collection (0-based). Return value is new Collection object, with all remaining elements inserted in it.
	 */
	public static Collection trimStart(final Collection c, final int count) {
		// The result is always a new ArrayList, never c itself. Example: [a, b, c] with count 1
		// gives [b, c], and count 3 or more gives [].
		if (count >= c.size())
			return new ArrayList();

		// Lists are copied from a subList view. A negative count makes subList throw
		// IndexOutOfBoundsException here, while the generic path below skips nothing.
		if (c instanceof List)
			return new ArrayList(((List) c).subList(count, c.size()));

		int countAux = count;
		final Iterator iter = c.iterator();
		while (countAux-- > 0 && iter.hasNext())
			iter.next();
		final Collection result = new ArrayList();
		addAll(iter, result);
		return result;
	}

	/**
	 * Adds all elements in array <code>o</code> to <code>c</code>. It is more a convenience method, as
	 * it assigns to calls to Collection.addAll(Arrays.asList(o)).
	 * @param o	objects to add to c.
	 * @param c collection that will receive o's contents.
	 */
	public static void addAll(final Object[] o, final Collection c) {
		// Arrays.asList gives a fixed-size view over o, which addAll only reads.
		c.addAll(Arrays.asList(o));
	}

	/**
	 * Instantiates a List from iterator src, and adds all elements form it to <code>dest</code>.
	 * @param src source of objects to add.
	 * @param dest destination of objects from src.
	 * @see #addAll(Object[], Collection)
	*/
	public static void addAll(final Iterator src, final Collection dest) {
		// Reads src to its end, so src is exhausted afterwards.
		dest.addAll(asList(src));
	}

	/**
	 * Adds all elements in <code>mapEntries</code> to destination <code>dest</code>.
	 * A map entry is added to dest as a key/value pair. Execution is equivalent to:
	 *                    <tt>
	 *                    for (Iterator iter=mapEntries.iterator(); iter.hasNext(); ) {
	 *                      Map.Entry entry = (Map.Entry) iter.next();
	 *                      dest.put(entry.getKey(), entry.getValue());
	 *                    }
	 *                    return dest;
	 *                    </tt>
	 * @param mapEntries to traverse and insert into dest.
	 * @param dest map collection to insert into.
	 * @see #putAllSerializableMapEntries(Map, Collection)
	 */
	public static Map putAllMapEntries(final Collection mapEntries, final Map dest) {
		for (final Iterator iter = mapEntries.iterator(); iter.hasNext();) {
			// Every element must be a Map.Entry, or ClassCastException is thrown. A later entry
			// with an equal key overwrites an earlier one.
			final Map.Entry entry = (Map.Entry) iter.next();
			dest.put(entry.getKey(), entry.getValue());
		}
		return dest;
	}

	/**
	 * Decorator that makes a Map.Entry serializable, copying its key and value.
	 * @see CollectionKit#putAllSerializableMapEntries(Map, Collection)
	 */
	private static class SerializableMapEntryDecorator implements Map.Entry, Serializable {
		private static final long serialVersionUID = 1L;
		private Object key;
		private Object value;

		public SerializableMapEntryDecorator(final Map.Entry mapEntry) {
			this.key = mapEntry.getKey();
			this.value = mapEntry.getValue();
		}

		public Object getKey() {
			return this.key;
		}

		public Object getValue() {
			return this.value;
		}

		/**
		 * SetValue only works locally, not on top of map it is meant for.
		 */
		public Object setValue(final Object valueNovo) {
			final Object valueAntigo = this.value;
			this.value = valueNovo;
			return valueAntigo;
		}
	}

	/**
	 * Traverses <code>map</code> and adds entries to <code>c</code> as Map.Entry objects of type SerializableMapEntryDecorator.
	 *
	 * @param map map to traverse.
	 * @param c collection to set entries into.
	 * @return c collection received as parameter.
	 */
	public static Collection putAllSerializableMapEntries(final Map map, final Collection c) {
		for (final Iterator iter = map.entrySet().iterator(); iter.hasNext();) {
			final Map.Entry mapEntry = (Map.Entry) iter.next();
			// c receives detached copies, not the map's live entries.
			c.add(new SerializableMapEntryDecorator(mapEntry));
		}
		return c;
	}

	/**
	 * Inserts into Map <code>dest</code> an entry for each array contained in <code>items</code> Iterator,
	 * keyed by the first element of the array and with the following elements, as a List, as value.
	 * Equivalent to calling:
	 *                    <tt>
	 *                    while (items.hasNext()) {
	 *                      Object[] array = (Object[]) items.next();
	 *                      dest.put(array[0], asList(array, 1));
	 *                    }
	 *                    return dest;
	 *                    </tt>
	 * @param items iterator containing arrays to get entries from. The first element of each array
	 * 		will be used as a key, and its following values will be used as values.
	 * @param dest map that will receive entries.
	 * @return dest map with inserted entries.
	 */
	public static Map putAllArrayItems(final Iterator items, final Map dest) {
		while (items.hasNext()) {
			// Every element must be a non-empty Object[], or an empty array throws
			// ArrayIndexOutOfBoundsException. A repeated first element keeps the last array's
			// values.
			final Object[] array = (Object[]) items.next();
			dest.put(array[0], asList(array, 1));
		}
		return dest;
	}


	/**
	 * Copies elements in <code>obj</code> to <code>pMap</code>, relating each one to the position on the array.
	 * @param obj	array to copy elements in and to get indices from.
	 * @param pMap	map to insert array elements and index found in array.
	 * @return		map containing references from elements to index in array (of type java.lang.Integer).
	 */
	public static Map putAllWithIndex(final String[] obj, final Map pMap) {
		// A repeated string keeps its last index: {"a", "b", "a"} maps a to 2 and b to 1.
		final int oLen = obj.length;
		for (int i = 0; i < oLen; i++)
			pMap.put(obj[i], new Integer(i));
		return pMap;
	}

	/**
	 * Calls a public method without any parameters, looked up by name, on all objects in this collection, and returns
	 * an array of the results.
	 *
	 * @param coll collection with objects to apply operation to.
	 * @param methodName name of method to apply.
	 * @return Object[]
	 */
	public static Object[] applyVoidMethod(final Collection coll, final String methodName) {
		// The method is looked up on each element's runtime class, so mixed types work as long as
		// each has a public no-argument method of that name. Any failure is logged and rethrown as
		// IllegalArgumentException, including a null element or an exception from the method
		// itself, and partial results are dropped.
		final Object[] result = new Object[coll.size()];
		try {
			int i = 0;
			Object elm;
			Method met;

			for (final Iterator iter = coll.iterator(); iter.hasNext();) {
				elm = iter.next();
				met = elm.getClass().getMethod(methodName, null);
				result[i++] = met.invoke(elm, null);
			}
			return result;
		} catch (final Exception excao) {
			LoggerUtil.error("Erro ao applyVoidMethod",excao);			
			throw new IllegalArgumentException(excao);
		}
	}

	/**
	 * Calls a static function taking a single argument on all objects in this collection,
	 * and returns an array of the results.<br>
	 * Usually used to apply converter methods, such as Math.sqrt(double).
	 *
	 * @param coll collection with objects to apply operation to.
	 * @param method function to apply.
	 * @return Object[]
	 */
	public static Object[] applyStaticMethod(final Collection coll, final Method method) {
		// The receiver is null because the method is static, and each element is its single
		// argument. Reflection unwraps the element for primitive parameters, such as a Double for
		// Math.sqrt(double). Failures are logged and rethrown as IllegalArgumentException.
		final Object[] result = new Object[coll.size()];
		try {
			int i = 0;
			Object elm;

			for (final Iterator iter = coll.iterator(); iter.hasNext();) {
				elm = iter.next();
				result[i++] = method.invoke(null, elm);
			}
			return result;
		} catch (final Exception excao) {
			LoggerUtil.fatal("Erro ao applyVoidMethod",excao);			
			throw new IllegalArgumentException(excao);
		}
	}

}
