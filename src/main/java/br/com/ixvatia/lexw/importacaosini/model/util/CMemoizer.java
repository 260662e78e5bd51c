package br.com.ixvatia.lexw.importacaosini.model.util;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.MethodUtils;

/**
 * Caches method results. fetcherCache maps a Class to a Map from [method name, args...] to the
 * result. Results are keyed by class, not by instance, so every target of one class shares them.
 */
public class CMemoizer {

	/** Marcador para chamadas sem argumentos. */
	public static final Object NO_ARGS = new Object();

	/** Cache */
	private final Map fetcherCache;

	/**
	 * The inner map for each target class must already be in fetcherCache. invoke reads it and
	 * never creates it.
	 */
	public CMemoizer(Map fetcherCache) {
		this.fetcherCache = fetcherCache;
	}

	/**
	 * Chama um metodo sem argumento e implementa o padrao de memoizer
	 * 
	 * @param target
	 * @param method
	 * @return valor encontrado.
	 */
	public final Object invokeWithNoArgument(final Object target, final String method) {
		return invokeWithSingleArgument(target, method, NO_ARGS);
	}

	/**
	 * Chama um metodo com um argumento e implementa o padrao de memoizer
	 * 
	 * @param target
	 * @param method
	 * @param arg
	 * @return valor encontrado.
	 */
	public final Object invokeWithSingleArgument(final Object target, final String method, final Object arg) {
		Object[] argsInvk = null;
		// NO_ARGS is matched by identity. A null arg is therefore passed as one null argument.
		if (!NO_ARGS.equals(arg)) {
			argsInvk = new Object[] { arg };
		}
		return invoke(target, method, argsInvk);
	}

	/**
	 * Chama metodo e implementa o padrao de memoizer
	 * 
	 * @param target
	 * @param method
	 * @param args
	 * @return valor encontrado.
	 */
	public final Object invoke(final Object target, final String method, final Object[] args) {
		// Pegar cache de metodos dessa classe
		final Map softPassiveTimeOutMethodCache = (Map) fetcherCache.get(target.getClass());
		// Pegar cache do metodo
		final List key = getKey(method, args);
		// A stored null is a valid cached result. containsKey tells it apart from a missing entry,
		// so a method returning null runs only once.
		Object value = softPassiveTimeOutMethodCache.get(key);
		// Se nao tinha cache, executar metodo
		if ((value == null) && (!softPassiveTimeOutMethodCache.containsKey(key))) {
			try {
				// Executar metodo
				value = invokeMethod(target, method, args);
			} catch (InvocationTargetException e) {
				// Unwraps the reflection wrapper, so the cause is the exception the invoked method
				// threw.
				throw new IllegalArgumentException("Erro ao invocar método '" + method + "'.", e.getTargetException());
			} catch (Exception e) {
				throw new IllegalArgumentException("Erro ao invocar método '" + method + "'.", e);
			}
			// e put cache
			softPassiveTimeOutMethodCache.put(key, value);
		}
		return value;
	}

	private static final Object[] EMPTY_OBJECT_ARRAY = new Object[] {};

	/**
	 * Invoca o metodo por meio de
	 * {@link MethodUtils#invokeMethod(Object, String, Object[], Class[])}.
	 * 
	 * @param target
	 *            invocation target
	 * @param methodName
	 *            get method name
	 * @param args
	 *            use these args
	 * @return The value returned by the invoked method
	 */
	public static Object invokeMethod(Object target, String methodName, Object[] args) throws NoSuchMethodException,
	        IllegalAccessException, InvocationTargetException {
		return MethodUtils.invokeMethod(target, methodName, args, getArgumentTypes(args));
	}

	/**
	 * <p>
	 * Retorna tipos de param. Argumentos com argumentos nulo serao classe = 
	 * <code>null</code>. Argumentos de um <code>args[i]</code> cujo valor é na realidade um <code>Class</code>, será
	 * usado como retorno e o argumento passa a ser <code>null</code>.
	 * </p>
	 * 
	 */
	public static final Class[] getArgumentTypes(Object[] args) {
		if (args == null) {
			args = EMPTY_OBJECT_ARRAY;
		}
		final Class[] result = new Class[args.length];
		for (int i = args.length - 1; i >= 0; i--) {
			final Object arg = args[i];
			// A Class argument gives the type for a null value. args[i] is set to null in the
			// caller's array, so the method receives null.
			if (arg instanceof Class) {
				result[i] = (Class) arg;
				args[i] = null;
			} else {
				Class clsArg = null;
				if (arg != null) {
					clsArg = arg.getClass();
				}
				result[i] = clsArg;
			}
		}
		return result;
	}

	/**
	 * invoke builds this key before Class arguments are nulled, so the key keeps the Class itself.
	 * Example: ("find", {42}) gives ["find", 42].
	 */
	private static List getKey(String method, Object[] args) {
		List key = new ArrayList();
		key.add(method);
		if (args != null) {
			key.addAll(Arrays.asList(args));
		}
		return key;
	}

	public void clearAll() {
		synchronized (fetcherCache) {
			for (Iterator it = fetcherCache.values().iterator(); it.hasNext();) {
				((Map) it.next()).clear();
			}
		}
	}

	/**
	 * Drops every cached result for methods of that class.
	 */
	public void clear(Class klass) {
		final Map methodCache = (Map) fetcherCache.get(klass);
		if (methodCache != null) {
			methodCache.clear();
		}
	}

}
