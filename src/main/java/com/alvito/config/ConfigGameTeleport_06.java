/*
 * Reads GameMapId, GameMapTime, GameX and GameY from a properties file into static fields. Keys
 * come from ConfigDoubleDmg.Andy and default values from L1Bank.Andy. Any failure is rethrown as a
 * ConfigErrorException.
 */
package com.alvito.config;

import com.alvito.server.templates.L1Bank;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public final class ConfigGameTeleport_06 {
	public static int GameY;

	public static int GameMapId;

	private static final String EMPTY = "";

	public static int GameMapTime;

	public static int GameX;

	public static void load() throws ConfigErrorException {
		Properties set = new Properties();
		InputStream is = null;
		try {
			is = new FileInputStream(new File(""));
			set.load(is);
			is.close();

			// The order matters on failure: fields parsed before a bad value keep their new
			// values, and later fields keep their previous ones.
			GameMapId = Integer.parseInt(set.getProperty(
				ConfigDoubleDmg.Andy(""), L1Bank.Andy("")));

			GameMapTime = Integer.parseInt(set.getProperty(
				ConfigDoubleDmg.Andy(""), L1Bank.Andy("")));

			GameX = Integer.parseInt(set.getProperty(
				ConfigDoubleDmg.Andy(""), L1Bank.Andy("")));

			GameY = Integer.parseInt(set.getProperty(
				ConfigDoubleDmg.Andy(""), L1Bank.Andy("")));

		} catch (Exception e) {
			throw new ConfigErrorException(ConfigDoubleDmg.Andy(""));

		} finally {
			// Executes on both paths, after the values have been copied into the fields.
			set.clear();
		}
	}
}
