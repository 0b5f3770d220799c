/*
 * Two static helpers that cast an Object argument to String.
 */
package com.alvito.server.templates;

public class L1DropMap {
	public static String Andy(final Object obj) {
		return (String) obj;
	}
	public static String decode(final Object obj) {
		return (String) obj;
	}
}
