/*
 * Two static helpers, each a plain cast of an Object to String.
 */
package com.alvito.server.templates;

public class L1Exp {
	public static String Andy(final Object obj) {
		return (String) obj;
	}
	public static String message(final Object obj) {
		return (String) obj;
	}
}
