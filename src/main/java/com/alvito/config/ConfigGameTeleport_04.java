/*
 * Reads four integers (GameMapId, GameMapTime, GameX, GameY) from a properties file into static
 * fields. Keys come from ConfigBossCrystal16.Andy and default values from
 * CharacterConfigReading.Andy. Any exception becomes a ConfigErrorException.
 */
package com.alvito.config;

import com.alvito.server.datatables.lock.CharacterConfigReading;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public final class ConfigGameTeleport_04 {
	private static final String EMPTY = "";

	public static int GameMapId;

	public static int GameY;

	public static int GameMapTime;

	public static int GameX;

	public static void load() throws ConfigErrorException {
		Properties set = new Properties();
		InputStream is = null;
		try {
			is = new FileInputStream(new File(""));
			set.load(is);
			is.close();

			// The default argument covers only a missing key; a present but non-numeric value
			// still fails the parse.
			GameMapId = Integer.parseInt(set.getProperty(
				ConfigBossCrystal16.Andy(""), CharacterConfigReading.Andy("")));

			GameMapTime = Integer.parseInt(set.getProperty(
				ConfigBossCrystal16.Andy(""), CharacterConfigReading.Andy("")));

			GameX = Integer.parseInt(set.getProperty(
				ConfigBossCrystal16.Andy(""), CharacterConfigReading.Andy("")));

			GameY = Integer.parseInt(set.getProperty(
				ConfigBossCrystal16.Andy(""), CharacterConfigReading.Andy("")));
		} catch (final Exception e) {
			throw new ConfigErrorException(ConfigBossCrystal16.Andy(""));

		} finally {
			// Runs after either branch, so the table is cleared even when the ConfigErrorException
			// propagates.
			set.clear();
		}
	}

}
