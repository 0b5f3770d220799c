/*
 * Three static methods return their argument cast to String, and non-strings throw
 * ClassCastException.
 */
package com.alvito.server.model.Instance;

public class L1PcOriginal {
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
