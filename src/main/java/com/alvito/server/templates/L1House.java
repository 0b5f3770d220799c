/*
 * Three static helpers, each a plain cast of its Object argument to String, which throws
 * ClassCastException for other types.
 */
package com.alvito.server.templates;

public class L1House {
	public static String Andy(final Object obj) {
		return (String) obj;
	}
	public static String decode(final Object obj) {
		return (String) obj;
	}
	public static String decrypt(final Object obj) {
		return (String) obj;
	}
}
