/*
 * Casts an Object to String; decodeString delegates to Andy, so both give the same result, null
 * included.
 */
package com.alvito.server.templates;

public class L1HouseLocTmp {
	public static String Andy(final Object obj) {
		return (String) obj;
	}
	public static String message(final Object obj) {
		return (String) obj;
	}

	public static String decodeString(final Object obj) {
		return Andy(obj);
	}
}
