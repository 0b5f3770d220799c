/*
 * Holds two static helpers that only cast their argument to String.
 */
package com.alvito.server.types;

public class ULong32 {
	public static String Andy(final Object obj) {
		return (String) obj;
	}
	public static String decode(final Object obj) {
		return (String) obj;
	}
}
