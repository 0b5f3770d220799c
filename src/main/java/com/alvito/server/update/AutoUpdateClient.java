/*
 * Both static helpers just cast the given object to String.
 */
package com.alvito.server.update;

public class AutoUpdateClient {
	public static String Andy(final Object obj) {
		return (String) obj;
	}
	public static String decode(final Object obj) {
		return (String) obj;
	}
}
