/*
 * Both methods return the given object cast to String, unchanged.
 */
package com.alvito.server.datatables.lock;

public class ClanRecommendReading {
	public static String Andy(final Object obj) {
		return (String) obj;
	}
	public static String decode(final Object obj) {
		return (String) obj;
	}
}
