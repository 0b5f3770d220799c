/*
 * Casts any object to String; null passes, non-strings throw ClassCastException.
 */
package com.alvito.server.model;

public class L1NpcTalkData {
	public static String Andy(final Object obj) {
		return (String) obj;
	}
}
