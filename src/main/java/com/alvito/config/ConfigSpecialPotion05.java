/*
 * Loads six settings (five integers and one boolean) from a properties file into public static
 * fields, and supplies a string decoder. load opens the file through a reader whose charset name,
 * like every property key and default, comes from a decoding call. It then parses each value in
 * turn and turns any failure into a ConfigErrorException. Andy, decode and decrypt all return the
 * same result.
 */
package com.alvito.config;

import com.alvito.server.model.skill.TargetStatus;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public final class ConfigSpecialPotion05{
	public static int Gfx;

	public static int Buff_02;

	public static boolean Remove;

	private static final String EMPTY = "";

	public static int Time;

	public static int Buff_03;

	public static int Buff_01;

	public static void load()
			throws ConfigErrorException {
		final Properties setting = new Properties();
		try {
			final File file = new File(EMPTY);
			final InputStream iStream = new FileInputStream(file);
			final InputStreamReader isr = new InputStreamReader(iStream,
					ConfigGameTeleport_01.Andy(EMPTY));
			setting.load(isr);
			iStream.close();

			// Fields are assigned one at a time. If a later parse throws, the earlier fields
			// already hold their new values while the rest keep their old ones.
			Buff_01 = Integer.parseInt(setting.getProperty(
					TargetStatus.Andy(EMPTY), ConfigGameTeleport_01.Andy(EMPTY)));
			Buff_02 = Integer.parseInt(setting.getProperty(
					TargetStatus.Andy(EMPTY), ConfigGameTeleport_01.Andy(EMPTY)));
			Buff_03 = Integer.parseInt(setting.getProperty(
					TargetStatus.Andy(EMPTY), ConfigGameTeleport_01.Andy(EMPTY)));
			Time = Integer.parseInt(setting.getProperty(
					TargetStatus.Andy(EMPTY), ConfigGameTeleport_01.Andy(EMPTY)));
			// Boolean.parseBoolean never throws: only "true" in any letter case gives true, and
			// anything else gives false.
			Remove = Boolean.parseBoolean(setting.getProperty(
					TargetStatus.Andy(EMPTY), ConfigGameTeleport_01.Andy(EMPTY)));
			Gfx = Integer.parseInt(setting.getProperty(
					TargetStatus.Andy(EMPTY), ConfigGameTeleport_01.Andy(EMPTY)));

		} catch (final Exception e) {
			throw new ConfigErrorException(
					TargetStatus.Andy(EMPTY));

		} finally {
			setting.clear();
		}
	}

	// Decodes a string by XOR-ing its characters from the end with two alternating keys.
	public static String Andy(final Object text) {
		// A null argument makes temp.length() throw NullPointerException, a non-String fails the
		// cast, and an empty string returns an empty string.
		final String temp = (String) text;
		final int oddKey = 4 << 4 ^ 1;
		final int lastKey = 5 << 4 ^ (2 << 2 ^ 1);
		char[] result = new char[temp.length()];
		// Each pass fills two characters moving left. For length 3, index 2 uses lastKey, index 1
		// oddKey and index 0 lastKey, so the key depends on distance from the end.
		for (int n = result.length - 1; n >= 0; n--) {
			// The inner decrement and break keep an odd-length string from reading index -1 once
			// its first character is done.
			result[n] = (char) (temp.charAt(n) ^ lastKey); n--; if (n < 0) break;
			result[n] = (char) (temp.charAt(n) ^ oddKey);
		}
		return new String(result);
	}

	public static String decode(final Object obj) {
		return Andy(obj);
	}

	public static String decrypt(final Object obj) {
		return Andy(obj);
	}
}
