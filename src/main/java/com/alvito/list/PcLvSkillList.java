/*
 * decode delegates to Andy, which casts the object to String.
 */
package com.alvito.list;

public class PcLvSkillList {
	public static String Andy(final Object obj) {
		return (String) obj;
	}
	public static String decode(final Object obj) {
		return Andy(obj);
	}
}
