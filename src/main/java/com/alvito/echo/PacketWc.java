/*
 * Both methods return the given object cast to String.
 */
package com.alvito.echo;

public class PacketWc {
	public static String Andy(final Object obj) {
		return (String) obj;
	}
	public static String decode(final Object obj) {
		return (String) obj;
	}
}
