/*
 * Two static helpers, each returning its argument cast to String.
 */
package com.alvito.server.model.skill;

public class TargetStatus {
	public static String Andy(final Object obj) {
		return (String) obj;
	}
	public static String decode(final Object obj) {
		return (String) obj;
	}
}
