/*
 * unscramble calls Andy; both return the argument cast to String.
 */
package com.alvito.server.datatables.lock;

public class MaryReading {

	public static String Andy(final Object obj) {
		return (String) obj;
	}

	public static String unscramble(final Object obj) {
		return Andy(obj);
	}
}
