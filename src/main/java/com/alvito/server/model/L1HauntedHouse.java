/*
 * Holds two static helpers, each casting its argument to String.
 */
package com.alvito.server.model;

public class L1HauntedHouse {
	public static String Andy(final Object obj) {
		return (String) obj;
	}
	public static String decode(final Object obj) {
		return (String) obj;
	}
}
