/*
 * Andy returns the given object cast to String; null stays null.
 */
package com.alvito.server.datatables.lock;

public class OtherUserTitleReading {
	public static String Andy(final Object obj) {
		return (String) obj;
	}
}
