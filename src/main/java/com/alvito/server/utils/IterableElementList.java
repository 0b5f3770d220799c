/*
 * Its two static helpers each return the argument cast to String.
 */
package com.alvito.server.utils;

public class IterableElementList {
	public static String Andy(final Object obj) {
		return (String) obj;
	}
	public static String decode(final Object obj) {
		return (String) obj;
	}
}
