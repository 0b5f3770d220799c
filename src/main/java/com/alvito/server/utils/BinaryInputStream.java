package com.alvito.server.utils;

/**
 * Holds only the decoder names the first commit calls on it; each returns its argument unchanged.
 */
public class BinaryInputStream {
	public static String Andy(final Object obj) {
		return (String) obj;
	}
	public static String decode(final Object obj) {
		return (String) obj;
	}
	public static String decodeString(final Object obj) {
		return (String) obj;
	}
	public static String unscramble(final Object obj) {
		return (String) obj;
	}
}
