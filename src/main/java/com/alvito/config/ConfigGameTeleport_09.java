/*
 * Reads four int settings (GameMapId, GameMapTime, GameX, GameY) from a properties file into
 * public static fields. It also provides Andy, a reversible per-character XOR transform; decode
 * and decrypt simply delegate to it. load() has to run before the fields are read, because until
 * then they hold 0.
 */
package com.alvito.config;

import com.alvito.server.templates.L1MobSkill;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public final class ConfigGameTeleport_09 {

	public static int GameMapTime;

	public static int GameMapId;

	public static int GameX;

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

			// Keys and defaults come from other classes' transforms. getProperty returns the
			// default when a key is absent, and any text that is not an integer makes parseInt
			// throw.
			GameMapId = Integer.parseInt(pp.getProperty(
					ConfigGameTeleport_10.Andy(""), L1MobSkill.Andy("")));
			GameMapTime = Integer.parseInt(pp.getProperty(ConfigGameTeleport_10
					.Andy(""), L1MobSkill.Andy("")));
			GameX = Integer.parseInt(pp.getProperty(ConfigGameTeleport_10
					.Andy(""), L1MobSkill.Andy("")));
			GameY = Integer.parseInt(pp.getProperty(ConfigGameTeleport_10
					.Andy(""), L1MobSkill.Andy("")));

		} catch (final Exception e) {
			throw new ConfigErrorException(ConfigGameTeleport_10
					.Andy(""));
		} finally {
			// Runs whether or not parsing succeeded. Emptying the table does not affect the
			// results, which already live in the static fields.
			pp.clear();
		}
	}

	/**
	 * Casts to String, so a non-String argument throws ClassCastException. Each character is XORed
	 * once, so calling Andy on its own output restores the input.
	 */
	public static String Andy(Object Andy) {
		String andyKeyName = (String) Andy;
		char[] charArray = andyKeyName.toCharArray();
		int keya = (3 << 3) ^ (2 ^ 5);
		int keyb = (4 << 4) ^ 3;
		// 從字串尾端起，以兩個金鑰交替 XOR 還原字元
		for (int i = charArray.length - 1; i >= 0; i--) {
			// Working back from the end, the keys alternate. For length 5, indices 4, 2 and 0 take
			// keya, and 3 and 1 take keyb.
			charArray[i--] ^= keya;
			if (i < 0) {
				break;
			}
			charArray[i] ^= keyb;
		}
		return new String(charArray);
	}

	public static String decode(final Object obj) {
		return Andy(obj);
	}

	public static String decrypt(final Object obj) {
		return Andy(obj);
	}
}
