/*
 * Holds one static helper returning its argument cast to String.
 */
package com.alvito.server.model;

public class L1UbPattern {
	public static String decode(final Object obj) {
		return (String) obj;
	}
}
