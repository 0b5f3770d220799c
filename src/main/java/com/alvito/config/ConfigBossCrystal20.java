/*
 * Loads one properties file into public static int fields: one GFX value, then ten RND and ten HP
 * values, one for each level from 1 to 10. load decodes the file with a charset name returned by a
 * helper, looks up each key with a fallback default, and parses it with Integer.parseInt. Any
 * failure becomes ConfigErrorException, and the Properties table is cleared on every exit.
 */
package com.alvito.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public final class ConfigBossCrystal20 {

	private static final String EMPTY = "";

	public static int B20_GFX;

	/**
	 * These are declared before the RND fields, but load assigns every RND value first and the HP
	 * values last, so a failed HP parse still leaves the RND fields updated.
	 */
	public static int B20_LV1_HP;
	public static int B20_LV2_HP;
	public static int B20_LV3_HP;
	public static int B20_LV4_HP;
	public static int B20_LV5_HP;
	public static int B20_LV6_HP;
	public static int B20_LV7_HP;
	public static int B20_LV8_HP;
	public static int B20_LV9_HP;
	public static int B20_LV10_HP;


	public static int B20_LV1_RND;
	public static int B20_LV2_RND;
	public static int B20_LV3_RND;
	public static int B20_LV4_RND;
	public static int B20_LV5_RND;
	public static int B20_LV6_RND;
	public static int B20_LV7_RND;
	public static int B20_LV8_RND;
	public static int B20_LV9_RND;
	public static int B20_LV10_RND;


	/**
	 * Assigns 21 fields in sequence, and a failing parse stops it part way: earlier fields keep
	 * their new values and later ones keep their previous values, which are 0 if load never
	 * succeeded.
	 */
	public static void load() throws ConfigErrorException {
		final Properties set = new Properties();
		InputStream is = null;
		try {
			is = new FileInputStream(new File(EMPTY));
			InputStreamReader isr = null;
			isr = new InputStreamReader(is, ConfigSQL.Andy(EMPTY));
			set.load(isr);
			is.close();

			// When the key is absent, getProperty returns the second argument, so that default
			// must also parse as an int.
			B20_GFX = Integer.parseInt(set.getProperty(ConfigGameTeleport_03.Andy(EMPTY), ConfigSQL.Andy(EMPTY)));

			B20_LV1_RND = Integer.parseInt(set.getProperty(ConfigGameTeleport_03.Andy(EMPTY), ConfigSQL.Andy(EMPTY)));
			B20_LV2_RND = Integer.parseInt(set.getProperty(ConfigGameTeleport_03.Andy(EMPTY), ConfigSQL.Andy(EMPTY)));
			B20_LV3_RND = Integer.parseInt(set.getProperty(ConfigGameTeleport_03.Andy(EMPTY), ConfigSQL.Andy(EMPTY)));
			B20_LV4_RND = Integer.parseInt(set.getProperty(ConfigGameTeleport_03.Andy(EMPTY), ConfigSQL.Andy(EMPTY)));
			B20_LV5_RND = Integer.parseInt(set.getProperty(ConfigGameTeleport_03.Andy(EMPTY), ConfigSQL.Andy(EMPTY)));
			B20_LV6_RND = Integer.parseInt(set.getProperty(ConfigGameTeleport_03.Andy(EMPTY), ConfigSQL.Andy(EMPTY)));
			B20_LV7_RND = Integer.parseInt(set.getProperty(ConfigGameTeleport_03.Andy(EMPTY), ConfigSQL.Andy(EMPTY)));
			B20_LV8_RND = Integer.parseInt(set.getProperty(ConfigGameTeleport_03.Andy(EMPTY), ConfigSQL.Andy(EMPTY)));
			B20_LV9_RND = Integer.parseInt(set.getProperty(ConfigGameTeleport_03.Andy(EMPTY), ConfigSQL.Andy(EMPTY)));
			B20_LV10_RND = Integer.parseInt(set.getProperty(ConfigGameTeleport_03.Andy(EMPTY), ConfigSQL.Andy(EMPTY)));

			B20_LV1_HP = Integer.parseInt(set.getProperty(ConfigGameTeleport_03.Andy(EMPTY), ConfigSQL.Andy(EMPTY)));
			B20_LV2_HP = Integer.parseInt(set.getProperty(ConfigGameTeleport_03.Andy(EMPTY), ConfigSQL.Andy(EMPTY)));
			B20_LV3_HP = Integer.parseInt(set.getProperty(ConfigGameTeleport_03.Andy(EMPTY), ConfigSQL.Andy(EMPTY)));
			B20_LV4_HP = Integer.parseInt(set.getProperty(ConfigGameTeleport_03.Andy(EMPTY), ConfigSQL.Andy(EMPTY)));
			B20_LV5_HP = Integer.parseInt(set.getProperty(ConfigGameTeleport_03.Andy(EMPTY), ConfigSQL.Andy(EMPTY)));
			B20_LV6_HP = Integer.parseInt(set.getProperty(ConfigGameTeleport_03.Andy(EMPTY), ConfigSQL.Andy(EMPTY)));
			B20_LV7_HP = Integer.parseInt(set.getProperty(ConfigGameTeleport_03.Andy(EMPTY), ConfigSQL.Andy(EMPTY)));
			B20_LV8_HP = Integer.parseInt(set.getProperty(ConfigGameTeleport_03.Andy(EMPTY), ConfigSQL.Andy(EMPTY)));
			B20_LV9_HP = Integer.parseInt(set.getProperty(ConfigGameTeleport_03.Andy(EMPTY), ConfigSQL.Andy(EMPTY)));
			B20_LV10_HP = Integer.parseInt(set.getProperty(ConfigGameTeleport_03.Andy(EMPTY), ConfigSQL.Andy(EMPTY)));

		}

		catch (final Exception e) {
			// Wraps any failure, from opening the file to a bad number, in one exception with a
			// fixed message and no cause attached.
			throw new ConfigErrorException(ConfigGameTeleport_03.Andy(EMPTY));
		}

		finally {
			// Clears the temporary table whether parsing succeeded or threw.
			set.clear();
		}
	}
}
