/*
 * Sends log4j messages under the logger of whichever class called it, prefixing each with the
 * calling method's name, which getChamada reads from a fresh stack trace. Every public method
 * calls getChamada directly, so the caller always sits at the same stack depth; montaMetodo
 * formats the name, and the class is never instantiated.
 */
package br.com.ixvatia.lexw.importacaosini.model.util;

import org.apache.log4j.Logger;

public class LoggerUtil {
	private LoggerUtil(){
		
	}
	
	private static Logger getLogger(String className) {
		return org.apache.log4j.Logger.getLogger(className);
	}

	public static Logger getLogger() {
		String[] strs = getChamada();
		return getLogger(strs[0]);
	}

	/**
	 * Example: debug("ok") called from method ler in class X logs "metodo=[ler] ok" at DEBUG on
	 * logger X; the other level methods build the message the same way.
	 */
	public static void debug(String msg) {
		StringBuilder buffer = new StringBuilder();
		String[] strs = getChamada();
		buffer.append(montaMetodo(strs[1]));
		buffer.append(" ");
		buffer.append(msg);
		getLogger(strs[0]).debug(buffer.toString());
	}

	public static void warn(String msg) {
		StringBuilder buffer = new StringBuilder();
		String[] strs = getChamada();
		buffer.append(montaMetodo(strs[1]));
		buffer.append(" ");
		buffer.append(msg);
		getLogger(strs[0]).warn(buffer.toString());
	}

	public static void info(String msg) {
		StringBuilder buffer = new StringBuilder();
		String[] strs = getChamada();
		buffer.append(montaMetodo(strs[1]));
		buffer.append(" ");
		buffer.append(msg);
		getLogger(strs[0]).info(buffer.toString());
	}

	public static void error(String msg) {
		StringBuilder buffer = new StringBuilder();
		String[] strs = getChamada();
		buffer.append(montaMetodo(strs[1]));
		buffer.append(" ");
		buffer.append(msg);
		getLogger(strs[0]).error(buffer.toString());
	}

	public static void error(String msg, Throwable exc) {
		StringBuilder buffer = new StringBuilder();
		String[] strs = getChamada();
		buffer.append(montaMetodo(strs[1]));
		buffer.append(" ");
		buffer.append(msg);
		getLogger(strs[0]).error(buffer.toString(), exc);
	}

	public static void fatal(String msg) {
		StringBuilder buffer = new StringBuilder();
		String[] strs = getChamada();
		buffer.append(montaMetodo(strs[1]));
		buffer.append(" ");
		buffer.append(msg);
		getLogger(strs[0]).fatal(buffer.toString());
	}

	public static void fatal(String msg, Throwable exc) {
		StringBuilder buffer = new StringBuilder();
		String[] strs = getChamada();
		buffer.append(montaMetodo(strs[1]));
		buffer.append(" ");
		buffer.append(msg);
		getLogger(strs[0]).fatal(buffer.toString(), exc);
	}

	// stack[2] corresponde a quem chamou o metodo publico desta classe
	private static String[] getChamada() {
		// Index 2 holds only because getChamada is called straight from a public method of this
		// class; an extra helper in between would push the caller one frame deeper and log the
		// wrong class and method.
		StackTraceElement[] stack = (new GenericoThrowable())
				.getStackTrace();
		String method = stack[2].getMethodName();
		String c  = stack[2].getClassName();
		String[] strs = new String[2];
		strs[0] = c;
		strs[1] = method;
		return strs;
	}

	private static String montaMetodo(String method) {
		return new StringBuilder("metodo=[").append(method).append("]").toString();
	}

	/**
	 * Returns only the name of the method that called getMetodo, without its class.
	 */
	public static String getMetodo(){
		String[] strs = getChamada();
		return strs[1];
	}

}
