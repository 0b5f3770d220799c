/*
 * Holds one static helper that returns its argument cast to String.
 */
package com.alvito.config;

public class ConfigSkillDragon {
	public static String Andy(final Object obj) {
		return (String) obj;
	}
}
