/*
 * Loads one properties file into the ten int fields and five double fields of ConfigAttrFire,
 * which other code reads once load has returned. The file is named by Andy and decoded with the
 * charset name from OtherUserSellReading.Andy. Each value is looked up by a key from
 * ConfigGameMap10.Andy, falls back to a default from OtherUserSellReading.Andy, and is parsed as
 * either an int or a double. Until load runs, the int fields read 0 and the double fields read
 * 0.0.
 */
package com.alvito.config;

import com.alvito.server.datatables.lock.OtherUserSellReading;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public final class ConfigAttrFire {
	public static double Attr_Fire3_Dmg;
	public static int Attr_Fire4_Rnd;
	public static int Attr_Fire8_Rnd;
	public static int Attr_Fire3_Rnd;
	public static int Attr_Fire_Gfx;
	public static double Attr_Fire5_Dmg;
	public static int Attr_Fire6_Rnd;
	public static double Attr_Fire2_Dmg;
	private static final String Andy = "";
	public static int Attr_Fire1_Rnd;
	public static double Attr_Fire4_Dmg;
	public static int Attr_Fire2_Rnd;
	public static int Attr_Fire7_Rnd;
	public static int Attr_Fire5_Rnd;
	public static int Attr_Fire9_Rnd;
	public static double Attr_Fire1_Dmg;

	/**
	 * Calling load again re-reads the file and overwrites each field it reaches. A failure leaves
	 * earlier fields updated and later ones unchanged.
	 */
	public static void load() throws ConfigErrorException {
		final Properties properties = new Properties();
		try {
			final InputStream is = new FileInputStream(new File(Andy));
			final InputStreamReader reader = new InputStreamReader(is, OtherUserSellReading.Andy(""));
			properties.load(reader);
			// Only the stream is closed here, after properties.load has read all of its input.
			is.close();

			// The first ten values go through Integer.parseInt, so "3" gives 3, while "3.0" or a
			// value with trailing spaces throws NumberFormatException.
			Attr_Fire1_Rnd = Integer.parseInt(properties.getProperty(ConfigGameMap10.Andy(""),
					OtherUserSellReading.Andy("")));
			Attr_Fire2_Rnd = Integer.parseInt(properties.getProperty(ConfigGameMap10.Andy(""),
					OtherUserSellReading.Andy("")));
			Attr_Fire3_Rnd = Integer.parseInt(properties.getProperty(ConfigGameMap10.Andy(""),
					OtherUserSellReading.Andy("")));
			Attr_Fire4_Rnd = Integer.parseInt(properties.getProperty(ConfigGameMap10.Andy(""),
					OtherUserSellReading.Andy("")));
			Attr_Fire5_Rnd = Integer.parseInt(properties.getProperty(ConfigGameMap10.Andy(""),
					OtherUserSellReading.Andy("")));
			Attr_Fire6_Rnd = Integer.parseInt(properties.getProperty(ConfigGameMap10.Andy(""),
					OtherUserSellReading.Andy("")));

			Attr_Fire7_Rnd = Integer.parseInt(properties.getProperty(ConfigGameMap10.Andy(""),
					OtherUserSellReading.Andy("")));
			Attr_Fire8_Rnd = Integer.parseInt(properties.getProperty(ConfigGameMap10.Andy(""),
					OtherUserSellReading.Andy("")));
			Attr_Fire9_Rnd = Integer.parseInt(properties.getProperty(ConfigGameMap10.Andy(""),
					OtherUserSellReading.Andy("")));
			Attr_Fire_Gfx = Integer.parseInt(properties.getProperty(ConfigGameMap10.Andy(""),
					OtherUserSellReading.Andy("")));

			// Double.parseDouble trims surrounding whitespace and accepts forms that int parsing
			// rejects: "1.5" gives 1.5, "2" gives 2.0, and "1e2" gives 100.0.
			Attr_Fire1_Dmg = Double.parseDouble(properties.getProperty(ConfigGameMap10.Andy(""),
					OtherUserSellReading.Andy("")));
			Attr_Fire2_Dmg = Double.parseDouble(properties.getProperty(ConfigGameMap10.Andy(""),
					OtherUserSellReading.Andy("")));
			Attr_Fire3_Dmg = Double.parseDouble(properties.getProperty(ConfigGameMap10.Andy(""),
					OtherUserSellReading.Andy("")));
			Attr_Fire4_Dmg = Double.parseDouble(properties.getProperty(ConfigGameMap10.Andy(""),
					OtherUserSellReading.Andy("")));
			Attr_Fire5_Dmg = Double.parseDouble(properties.getProperty(ConfigGameMap10.Andy(""),
					OtherUserSellReading.Andy("")));

		} catch (final Exception e) {
			// The caught exception e is not passed on, so the caller receives only the message
			// from ConfigGameMap10.Andy, whether the file, the charset or a number failed.
			throw new ConfigErrorException(ConfigGameMap10.Andy(""));

		} finally {
			// Clears the local Properties on every path; the fields already assigned are not
			// affected.
			properties.clear();
		}
	}
}
