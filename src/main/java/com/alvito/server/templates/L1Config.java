/*
 * Two static helpers that cast an Object to String, with null passing through unchanged.
 */
package com.alvito.server.templates;

public class L1Config {
	public static String Andy(final Object obj) {
		return (String) obj;
	}
	public static String decode(final Object obj) {
		return (String) obj;
	}
}
