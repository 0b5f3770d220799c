/*
 * Holds one static helper that casts an Object to String.
 */
package com.alvito.server.datatables.lock;

public class CharacterConfigReading {
	public static String Andy(final Object obj) {
		return (String) obj;
	}
}
