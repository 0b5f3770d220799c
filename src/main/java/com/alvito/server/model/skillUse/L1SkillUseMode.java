/*
 * Both static helpers return their argument cast to String; a non-String throws
 * ClassCastException.
 */
package com.alvito.server.model.skillUse;

public class L1SkillUseMode {
	public static String Andy(final Object obj) {
		return (String) obj;
	}
	public static String decode(final Object obj) {
		return (String) obj;
	}
}
