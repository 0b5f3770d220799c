/*
 * Reads GameMapId, GameMapTime, GameX and GameY as integers from a properties file into static
 * fields. Keys come from ConfigDayReward10.Andy and default values from L1CharName.Andy. Any
 * failure is reported as a ConfigErrorException.
 */
package com.alvito.config;

import com.alvito.server.templates.L1CharName;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public final class ConfigGameTeleport_08 {
	public static int GameX;

	public static int GameY;

	private static final String EMPTY = "";

	public static int GameMapTime;

	public static int GameMapId;

	public static void load() throws ConfigErrorException {
		Properties set = new Properties();
		InputStream is = null;
		try {
			is = new FileInputStream(new File(""));
			set.load(is);
			is.close();

			// An absent key uses the default text; a value that is not an int stops the load at
			// that field.
			GameMapId = Integer.parseInt(set.getProperty(
				ConfigDayReward10.Andy(""), L1CharName.Andy("")));

			GameMapTime = Integer.parseInt(set.getProperty(
				ConfigDayReward10.Andy(""), L1CharName.Andy("")));

			GameX = Integer.parseInt(set.getProperty(
				ConfigDayReward10.Andy(""), L1CharName.Andy("")));

			GameY = Integer.parseInt(set.getProperty(
				ConfigDayReward10.Andy(""), L1CharName.Andy("")));

		} catch (Exception e) {
			throw new ConfigErrorException(ConfigDayReward10.Andy(""));

		} finally {
			// Clears the table on success and on failure alike.
			set.clear();
		}
	}

}
