/*
 * Both methods just cast to String; non-strings throw ClassCastException.
 */
package com.alvito.server.utils.collections;

public class Maps {
	public static String Andy(final Object obj) {
		return (String) obj;
	}
	public static String decode(final Object obj) {
		return (String) obj;
	}
}
