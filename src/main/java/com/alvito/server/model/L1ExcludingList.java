/*
 * Holds one static helper that casts its argument to String.
 */
package com.alvito.server.model;

public class L1ExcludingList {
	public static String Andy(final Object obj) {
		return (String) obj;
	}
}
