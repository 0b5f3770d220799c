/*
 * Holds two static helpers that each cast an Object to String.
 */
package com.alvito.server.datatables.lock;

public class ClanAllianceReading {
	public static String Andy(final Object obj) {
		return (String) obj;
	}
	public static String decode(final Object obj) {
		return (String) obj;
	}
}
