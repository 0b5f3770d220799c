/*
 * One static helper that casts its argument to String, unchanged.
 */
package com.alvito.server.templates;

public class L1Turn {
	public static String decode(final Object obj) {
		return (String) obj;
	}
}
