/*
 * Loads four int settings from a properties file into static fields. Keys come from SQLUtil.Andy
 * and defaults from ServerGmCommandReading.Andy. load() must complete before the values are used.
 */
package com.alvito.config;

import com.alvito.server.datatables.lock.ServerGmCommandReading;
import com.alvito.server.utils.SQLUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public final class ConfigGameTeleport_15 {

	public static int GameX;

	public static int GameMapTime;

	public static int GameMapId;

	public static int GameY;

	private static final String Andy = "";

	public static void load()
			throws ConfigErrorException {

		final Properties pp = new Properties();
		InputStream fis = null;
		try {
			fis = new FileInputStream(new File(Andy));
			pp.load(fis);
			fis.close();

			// The key is looked up first, with the default used only when it is missing, and the
			// text is then parsed to an int.
			GameMapId = Integer.parseInt(pp.getProperty(
					SQLUtil.Andy(""), ServerGmCommandReading.Andy("")));

			GameMapTime = Integer.parseInt(pp.getProperty(SQLUtil.Andy(""),
					ServerGmCommandReading.Andy("")));

			GameX = Integer.parseInt(pp.getProperty(SQLUtil.Andy(""),
					ServerGmCommandReading.Andy("")));

			GameY = Integer.parseInt(pp.getProperty(SQLUtil.Andy(""),
					ServerGmCommandReading.Andy("")));

		} catch (final Exception e) {
			// File, read and parse failures all surface as one ConfigErrorException whose message
			// comes from SQLUtil.Andy.
			throw new ConfigErrorException(SQLUtil
					.Andy(""));
		} finally {
			pp.clear();
		}
	}
}
