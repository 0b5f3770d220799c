/*
 * Fills GameX, GameY, GameMapTime and GameMapId from a properties file. Keys come from
 * CharShiftingReading.Andy and defaults from ConfigGameTeleport_20.Andy. This class's own Andy is
 * a two-key XOR transform that runs from the last character backwards, and decode and getText are
 * aliases for it.
 */
package com.alvito.config;

import com.alvito.server.datatables.lock.CharShiftingReading;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public final class ConfigGameTeleport_12 {

	public static int GameX;

	public static int GameY;

	public static int GameMapTime;

	public static int GameMapId;

	private static final String Andy = "";

	public static void load()
			throws ConfigErrorException {

		final Properties pp = new Properties();
		InputStream fis = null;
		try {
			fis = new FileInputStream(new File(Andy));
			pp.load(fis);
			fis.close();

			// The default is used only when the key is absent, and it must also be numeric text.
			GameMapId = Integer.parseInt(pp.getProperty(
					CharShiftingReading.Andy(""),
					ConfigGameTeleport_20.Andy("")));
			GameMapTime = Integer.parseInt(pp.getProperty(CharShiftingReading
					.Andy(""), ConfigGameTeleport_20.Andy("")));
			GameX = Integer.parseInt(pp.getProperty(CharShiftingReading
					.Andy(""), ConfigGameTeleport_20.Andy("")));
			GameY = Integer.parseInt(pp.getProperty(CharShiftingReading
					.Andy(""), ConfigGameTeleport_20.Andy("")));
		} catch (final Exception e) {
			throw new ConfigErrorException(CharShiftingReading
					.Andy(""));
		} finally {
			// Clears the table on both the success path and the exception path.
			pp.clear();
		}
	}

	/**
	 * Throws ClassCastException for a non-String argument. For length 4, indices 3 and 1 take keya
	 * and 2 and 0 take keyb, and the loop then ends on its own condition. For odd lengths it ends
	 * at the break instead.
	 */
	public static String Andy(Object Andy) {
		String andyKeyName = (String) Andy;
		char[] charArray = andyKeyName.toCharArray();
		int keya = (3 ^ 5) << 4 ^ 5;
		int keyb = 2 ^ 5;
		// 從字串尾端起，以兩個金鑰交替 XOR 還原字元
		for (int i = charArray.length - 1; i >= 0; i--) {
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

	public static String getText(final Object obj) {
		return Andy(obj);
	}
}
