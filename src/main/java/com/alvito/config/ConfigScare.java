/*
 * Reads four integer level values from a properties file into static fields, taking the charset
 * and defaults from ConfigDoubleDmg.Andy and the keys from ConfigSkillKnight.Andy; any failure
 * becomes ConfigErrorException.
 */
package com.alvito.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public final class ConfigScare {

	private static final String Andy = "";

	public static int Level_01;

	public static int Level_02;

	public static int Level_03;

	public static int Level_04;

	public static void load() throws ConfigErrorException {
		final Properties loadSet = new Properties();
		File fileName = null;
		InputStream is = null;
		InputStreamReader isr = null;
		try {
			fileName = new File(Andy);
			is = new FileInputStream(fileName);
			isr = new InputStreamReader(is, ConfigDoubleDmg.Andy(""));
			loadSet.load(isr);
			is.close();

			// A non-numeric value or default makes parseInt throw, so the levels after it stay
			// unchanged.
			Level_01 = Integer.parseInt(loadSet.getProperty(ConfigSkillKnight.Andy(""), ConfigDoubleDmg.Andy("")));

			Level_02 = Integer.parseInt(loadSet.getProperty(ConfigSkillKnight.Andy(""), ConfigDoubleDmg.Andy("")));

			Level_03 = Integer.parseInt(loadSet.getProperty(ConfigSkillKnight.Andy(""), ConfigDoubleDmg.Andy("")));

			Level_04 = Integer.parseInt(loadSet.getProperty(ConfigSkillKnight.Andy(""), ConfigDoubleDmg.Andy("")));

		} catch (final Exception e) {
			throw new ConfigErrorException(ConfigSkillKnight.Andy(""));
		} finally {
			// Runs on success and failure alike.
			loadSet.clear();
		}
	}

}
