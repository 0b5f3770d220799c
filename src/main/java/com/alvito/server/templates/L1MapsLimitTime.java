/*
 * Three static methods that each only cast their argument to String; a non-String throws
 * ClassCastException, and null comes back as null.
 */
package com.alvito.server.templates;

public class L1MapsLimitTime {
	public static String Andy(final Object obj) {
		return (String) obj;
	}
	public static String decode(final Object obj) {
		return (String) obj;
	}
	public static String decodeString(final Object obj) {
		return (String) obj;
	}
}
