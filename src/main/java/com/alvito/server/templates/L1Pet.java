/*
 * decode casts its argument to String; Andy simply delegates to decode.
 */
package com.alvito.server.templates;

public class L1Pet {
	public static String decode(final Object obj) {
		return (String) obj;
	}

	public static String Andy(final Object obj) {
		return decode(obj);
	}
}
