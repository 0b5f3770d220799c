/*
 * Two static helpers; each returns its argument cast to String.
 */
package com.alvito.server.types;

public class UChar8 {
	public static String Andy(final Object obj) {
		return (String) obj;
	}
	public static String decode(final Object obj) {
		return (String) obj;
	}
}
