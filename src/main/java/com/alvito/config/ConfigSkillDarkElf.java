/*
 * Holds one static helper that returns its argument cast to String.
 */
package com.alvito.config;

public class ConfigSkillDarkElf {

	public static String decode(final Object obj) {
		return (String) obj;
	}
}
