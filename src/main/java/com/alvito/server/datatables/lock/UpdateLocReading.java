/*
 * Each of the three methods returns its argument cast to String; non-Strings throw
 * ClassCastException.
 */
package com.alvito.server.datatables.lock;

public class UpdateLocReading {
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
