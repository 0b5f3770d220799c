/*
 * Both methods cast the object to String and return it.
 */
package com.galvarix;

public class EtcItemForChar {
	public static String decode(final Object obj) {
		return (String) obj;
	}
	public static String decrypt(final Object obj) {
		return (String) obj;
	}
}
