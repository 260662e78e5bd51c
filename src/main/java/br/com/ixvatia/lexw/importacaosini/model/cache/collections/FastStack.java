package br.com.ixvatia.lexw.importacaosini.model.cache.collections;

import br.com.ixvatia.lexw.importacaosini.model.util.LoggerUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Iterator;

/**
 * Array-backed stack with no synchronization. Slots 0 to pointer - 1 hold the elements, and the
 * top is at pointer - 1.
 */
public final class FastStack implements Cloneable, Serializable {

	private static final long serialVersionUID = 118653515226379962L;

	/**
	 * Stack of objects.
	 */
	private transient Object[] stack;

	/**
	 * Points to next position in stack to be filled. The range of valid stack
	 * positions is from 0 to pointer - 1.
	 */
	private int pointer;

	/**
	 * Creates new stack and stores initial capacity.
	 */
	public FastStack(final int initialCapacity) {
		stack = new Object[initialCapacity];
	}

	/**
	 * Creates new stack and wraps it to array <code>array</code>.
	 * 
	 * @param array array that will be used to contain stack elements. Changes
	 *        made by this class to the array are reflected in it while it is
	 *        not replaced by a resize.
	 */
	public FastStack(final Object[] array) {
		// The array is used, not copied, and is taken as full, so the first push reallocates it to
		// twice its length.
		this(array, array.length, false);
	}

	/**
	 * Creates new stack and wraps stack to array <code>array</code> and set to
	 * pointer the value of parameter <code>size</code> (thus, an empty stack
	 * must have size=0).
	 * 
	 * @param array array that will be used to contain stack elements. Elements
	 *        in array must start in position 0, and their current number must
	 *        be parameter <code>size</code>
	 * @param size number of elements in array.
	 * @param useCopyOnWrite ignored.
	 */
	public FastStack(final Object[] array, final int size, final boolean useCopyOnWrite) {
		wrap(array, size, false);
	}

	/**
	 * Wraps array <code>array</code>, including all of its values, as stack.
	 */
	public FastStack wrap(final Object[] array) {
		return wrap(array, array.length, false);
	}

	/**
	 * Wraps array <code>array</code> as stack, using <code>size</code> as size
	 * of stack.
	 * 
	 * @param array array that will be used to contain stack elements. Elements
	 *        in array must start in position 0, and their current number must
	 *        be parameter <code>size</code>
	 * @param size number of elements in array.
	 * @param useCopyOnWrite ignored.
	 */
	public FastStack wrap(final Object[] array, final int size, final boolean useCopyOnWrite) {
		// The array is shared with the caller until a resize replaces it. size is not checked
		// against array.length.
		stack = array;
		pointer = size;
		return this;
	}

	/**
	 * Push any object <code>value</code>, doubling the capacity if the stack
	 * is full.
	 * 
	 * @param value value to push, may be null.
	 * @return parameter <code>value</code>.
	 */
	public Object push(final Object value) {
		if (pointer >= stack.length)
			resize(Math.max(1, stack.length << 1));
		stack[pointer++] = value;
		return value;
	}

	/**
	 * Pops (without returning) the top of stack. Stack must not be empty.
	 * Performs a little faster than pop(), since it does not return value
	 * itself; the top position is set to null.
	 */
	public void popSilently() {
		// The stack must not be empty, or indexing at -1 throws ArrayIndexOutOfBoundsException.
		// Nulling the slot drops the reference for the garbage collector.
		stack[--pointer] = null;
	}

	/**
	 * Pops (returning) the top of stack. Stack must not be empty. Top
	 * position will be set to null and value returned will be the one found
	 * on top of stack.
	 */
	public Object pop() {
		final Object r = stack[--pointer];
		// Clears the slot so the stack does not keep the popped object reachable.
		stack[pointer] = null;
		return r;
	}

	/**
	 * Returns the top of stack, without popping it, or null if the stack is
	 * empty.
	 */
	public Object peek() {
		// A null result can also mean a null element on top. Use hasStuff() or size() to tell the
		// two apart.
		return (pointer == 0) ? null : stack[pointer - 1];
	}

	/**
	 * Clears stack. After calling this method, size() will return zero (i.e.,
	 * pointer=0) and stack will not keep references to objects (i.e., all will
	 * be set to null).
	 */
	public void clear() {
		// Only slots below pointer are cleared, and capacity is unchanged.
		for (int p = pointer; p-- > 0;)
			stack[p] = null;
		pointer = 0;
	}

	/**
	 * The number of elements in this stack.
	 * 
	 * @see #clear()
	 */
	public int size() {
		return pointer;
	}

	/**
	 * Length of the array backing this stack.
	 * 
	 * @see #size()
	 */
	public int capacity() {
		return stack.length;
	}

	/**
	 * Checks whether the stack has elements or is empty.
	 * 
	 * @see #clear()
	 * @see #size()
	 */
	public boolean hasStuff() {
		return (pointer > 0) ? true : false;
	}

	/**
	 * Gets value at zero-based stack position <i>index</i>.
	 * 
	 * @return value at stack position index.
	 */
	public Object get(final int index) {
		// index is bounded by capacity, not by size(), so slots at or above size() can be read.
		return stack[index];
	}

	/**
	 * Gets the array it is wrapping. Since array is streched as needed,
	 * <code>array.length</code> may be more than <code>size()</code>.
	 * 
	 * @see #capacity()
	 * @see #size()
	 * @see #clear()
	 * @return object array that this stack is using.
	 */
	public Object[] getArray() {
		// This is the live backing array. Writes through it change the stack until the next
		// resize.
		return stack;
	}

	/**
	 * Iterator that may iterate through this stack.
	 * 
	 * @return ReverseArrayIterator for stack.
	 */
	public Iterator iterator() {
		// The iterator gets the array and pointer as of this call, so later pushes and any resize
		// are not seen by it.
		return new ReverseArrayIterator(stack, pointer);
	}

	/** Trims the capacity of the array to the size of stack. */
	public void trim() {
		// An empty stack trims to a zero-length array, and the next push grows it to 1.
		resize(this.pointer);
	}

	/**
	 * Assures that stack's memory storage is at least of given capacity. If it
	 * is not, enlarges it to the greater of <code>capacity</code> and twice
	 * the current capacity.
	 */
	public void ensureCapacity(final int capacity) {
		// Example: capacity 10 with a request for 12 gives 20, and a request for 30 gives 30.
		if (capacity > stack.length)
			resize(Math.max(capacity, stack.length << 1));
	}

	/**
	 * Resizes backed array for stack, using 'newCapacity' as the size of the new
	 * array. If 'newCapacity' is smaller than current stack <code>pointer</code>,
	 * only the first 'newCapacity' elements are kept. There is no validation
	 * (<code>newCapacity</code> must not be negative).
	 * 
	 * @param newCapacity new capacity to set the backed array.
	 */
	private void resize(final int newCapacity) {
		final Object[] newStack = new Object[newCapacity];
		// min() covers shrinking from trim(), keeping only the first newCapacity elements.
		System.arraycopy(stack, 0, newStack, 0, Math.min(pointer, newCapacity));
		stack = newStack;
	}

	/** Transforms this stack into a string. */
	public String toString() {
		final StringBuffer result = new StringBuffer("[");
		for (int i = 0; i < pointer; i++) {
			if (i > 0)
				result.append(", ");
			result.append(stack[i]);
		}

		result.append(']');
		return result.toString();
	}

	/** Returns the hash code value for this stack. */
	public int hashCode() {
		// Only elements below pointer contribute, so unused capacity never affects the hash.
		int result = pointer + 1;
		final Object[] ts = stack;
		for (int i = pointer - 1; i >= 0; i--) {
			final Object o = ts[i];
			result = result << (5 - result);
			if (o != null)
				result += o.hashCode();
		}
		return result;
	}

	/**
	 * Compares this stack with another object. Returns <code>true</code> if and
	 * only if the specified object is also a stack, both stacks have the same
	 * size, and all corresponding pairs of elements are are equal. In other
	 * words, two stacks are defined to be equal if they contain the same
	 * elements in the same order.
	 */
	public boolean equals(final Object o) {
		if (this == o)
			return true;

		if (!(o instanceof FastStack))
			return false;

		final FastStack fs = (FastStack) o;

		if (this.pointer != fs.pointer)
			return false;

		final Object[] ts = stack;
		final Object[] os = fs.stack;
		if (ts.length == os.length && ts.length == pointer)
			return Arrays.equals(ts, os);

		boolean condicao;
		// Otherwise only the live elements are compared, from the top down. A null
		// matches only a null.
		for (int i = pointer - 1; i >= 0; i--) {
			if (ts[i] == null)
				condicao = (os[i] != null);
			else
				condicao = !ts[i].equals(os[i]);

			if (condicao)
				return false;
		}
		return true;
	}

	/**
	 * Returns a copy of this stack.
	 * 
	 * @return newly created FastStack, containing same elements as this one,
	 *         backed by a new array trimmed to the size of this stack.
	 */
	public FastStack newClone() {
		final int size = pointer;
		final Object[] newStack = new Object[size];
		// Element references are copied, not the elements themselves, and the copy's capacity
		// equals its size.
		System.arraycopy(stack, 0, newStack, 0, size);
		return new FastStack(newStack, size, false);
	}

	/**
	 * Returns a copy of this stack, backed by a new array.
	 */
	public Object clone() {
		FastStack result = null;

		try {
			final int size = pointer;
			// super.clone() copies pointer. The array is then replaced so the clone does not share
			// storage, though the elements are shared.
			result = (FastStack) super.clone();

			final Object[] newStack = new Object[size];
			System.arraycopy(stack, 0, newStack, 0, size);
			result.stack = newStack;
			return result;
		} catch (final CloneNotSupportedException clonenotsupportedexception) {
			LoggerUtil.fatal("Erro ao clone",clonenotsupportedexception);			
			// Not expected to happen, since the class implements Cloneable.
			throw new InternalError();
		}
	}

	/**
	 * Writes stack to object output stream: the array length followed by the
	 * elements up to the stack size.
	 */
	private void writeObject(final ObjectOutputStream out) throws IOException {
		// stack is transient, so defaultWriteObject writes only pointer. The capacity is written
		// next so readObject can restore it, followed by the live elements only.
		out.defaultWriteObject();
		out.writeInt(stack.length);
		final int size = pointer;
		final Object[] objects = stack;
		for (int i = 0; i < size; i++)
			out.writeObject(objects[i]);
	}

	/**
	 * Reads stack from object input stream, replacing <code>stack</code> array
	 * with a new one of the written length.
	 */
	private void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		final int stackLength = in.readInt();
		// pointer was already restored by defaultReadObject and serves as the element count. Reads
		// must follow writeObject's order.
		stack = new Object[stackLength];
		final Object[] objects = stack;
		final int size = pointer;
		for (int i = 0; i < size; i++)
			objects[i] = in.readObject();
	}
}
