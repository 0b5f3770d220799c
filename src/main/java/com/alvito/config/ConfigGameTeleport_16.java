/*
 * Loads GameMapId, GameMapTime, GameX and GameY from a properties file. Keys come from
 * L1WilliamCrackSystemMessage.Andy and defaults from ConfigBossCrystal06.Andy. Andy is a two-key
 * XOR transform applied from the last character backwards, so it reverses its own output.
 */
package com.alvito.config;

import com.galvarix.L1WilliamCrackSystemMessage;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public final class ConfigGameTeleport_16 {

	public static int GameMapId;

	public static int GameX;

	private static final String Andy = "";

	public static int GameMapTime;

	public static int GameY;

	public static void load()
			throws ConfigErrorException {

		final Properties pp = new Properties();
		InputStream fis = null;
		try {
			fis = new FileInputStream(new File(Andy));
			pp.load(fis);
			fis.close();

			// Assigned in order, so a parse failure leaves the earlier fields updated and the
			// later ones at their previous values.
			GameMapId = Integer.parseInt(pp.getProperty(
					L1WilliamCrackSystemMessage.Andy(""),
					ConfigBossCrystal06.Andy("")));
			GameMapTime = Integer.parseInt(pp.getProperty(L1WilliamCrackSystemMessage
					.Andy(""), ConfigBossCrystal06.Andy("")));
			GameX = Integer.parseInt(pp.getProperty(L1WilliamCrackSystemMessage
					.Andy(""), ConfigBossCrystal06.Andy("")));
			GameY = Integer.parseInt(pp.getProperty(L1WilliamCrackSystemMessage
					.Andy(""), ConfigBossCrystal06.Andy("")));
		} catch (final Exception e) {
			throw new ConfigErrorException(L1WilliamCrackSystemMessage
					.Andy(""));
		} finally {
			pp.clear();
		}
	}

	/**
	 * Casts to String, so a non-String argument throws ClassCastException. For length 2, index 1
	 * takes keya and index 0 takes keyb.
	 */
	public static String Andy(Object Andy) {
		String andyKeyName = (String) Andy;
		char[] charArray = andyKeyName.toCharArray();
		int keya = (5 << 4) ^ (2 << 1);
		int keyb = (3 ^ 5) << 4 ^ (4 << 1);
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
}
