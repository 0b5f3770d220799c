/*
 * Reads weapon and armor settings (hole counts and limits, board toggles and thresholds, a damage
 * factor, durability and upgrade values) from a properties file into public static fields. load
 * takes its charset and defaults from L1HauntedHouse.Andy and its keys and error message from
 * ConfigDayReward12.Andy. This class's own Andy, with its decode and decrypt aliases, uses
 * different keys and is not called by load.
 */
package com.alvito.config;

import com.alvito.server.model.L1HauntedHouse;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public final class ConfigWeaponArmor {
	/**
	 * Every field is static and set only by load. Callers see default Java values (false, 0, 0.0)
	 * until load succeeds at least once.
	 */
	public static boolean PowerItemSetOpen;
	public static int HoleCount;
	public static int HoleCount2;

	public static int HOLE_LIMIT;
	public static int HOLE_LIMIT2;
	// 開關
	public static boolean ARMOR_MSG;
	public static boolean SuccessBoard;

	public static int WeaponOverSafeBoard;
	public static int ArmorOverSafeBoard;

	public static double Kiringku_Dmg;
	// 武器/防具裝備最高耐久度
	public static int MaxDurability;
	public static int WeaponUp50;
	public static int ArmorUp50;
	public static int WEAPON100;
	public static int ARMOR100;

	public static boolean FailBoard;
	public static int WeaponFailBoard;
	public static int ArmorFailBoard;

	
	private static final String EMPTY = "";

	public static void load()
			throws ConfigErrorException {
		// The Properties object is local and cleared in finally, whether parsing finishes or
		// throws.
		final Properties setting = new Properties();
		try {
			final File file = new File(EMPTY);
			final InputStream iStream = new FileInputStream(file);
			final InputStreamReader isr = new InputStreamReader(iStream,
					L1HauntedHouse.Andy(EMPTY));
			setting.load(isr);
			iStream.close();

			// The fields are read in declaration order. A parse failure partway through leaves the
			// earlier fields updated and the later ones unchanged.
			PowerItemSetOpen = Boolean.parseBoolean(setting.getProperty(
					ConfigDayReward12.Andy(EMPTY), L1HauntedHouse.Andy(EMPTY)));
			// Integer.parseInt rejects decimals, blank text and values outside the int range, for
			// example 3000000000. Each of these throws NumberFormatException and ends as
			// ConfigErrorException.
			HoleCount = Integer.parseInt(setting.getProperty(
					ConfigDayReward12.Andy(EMPTY), L1HauntedHouse.Andy(EMPTY)));
			HoleCount2 = Integer.parseInt(setting.getProperty(
					ConfigDayReward12.Andy(EMPTY), L1HauntedHouse.Andy(EMPTY)));

			HOLE_LIMIT = Integer.parseInt(setting.getProperty(
					ConfigDayReward12.Andy(EMPTY), L1HauntedHouse.Andy(EMPTY)));
			HOLE_LIMIT2 = Integer.parseInt(setting.getProperty(
					ConfigDayReward12.Andy(EMPTY), L1HauntedHouse.Andy(EMPTY)));

			ARMOR_MSG = Boolean.parseBoolean(setting.getProperty(
					ConfigDayReward12.Andy(EMPTY), L1HauntedHouse.Andy(EMPTY)));
			SuccessBoard = Boolean.parseBoolean(setting.getProperty(
					ConfigDayReward12.Andy(EMPTY), L1HauntedHouse.Andy(EMPTY)));
			WeaponOverSafeBoard = Integer.parseInt(setting.getProperty(
					ConfigDayReward12.Andy(EMPTY), L1HauntedHouse.Andy(EMPTY)));
			ArmorOverSafeBoard = Integer.parseInt(setting.getProperty(
					ConfigDayReward12.Andy(EMPTY), L1HauntedHouse.Andy(EMPTY)));

			// Kiringku_Dmg is the only fractional setting, so it alone goes through
			// Double.parseDouble.
			Kiringku_Dmg = Double.parseDouble(setting.getProperty(
					ConfigDayReward12.Andy(EMPTY), L1HauntedHouse.Andy(EMPTY)));
			MaxDurability = Integer.parseInt(setting.getProperty(
					ConfigDayReward12.Andy(EMPTY), L1HauntedHouse.Andy(EMPTY)));
			WeaponUp50 = Integer.parseInt(setting.getProperty(
					ConfigDayReward12.Andy(EMPTY), L1HauntedHouse.Andy(EMPTY)));
			ArmorUp50 = Integer.parseInt(setting.getProperty(
					ConfigDayReward12.Andy(EMPTY), L1HauntedHouse.Andy(EMPTY)));
			WEAPON100 = Integer.parseInt(setting.getProperty(
					ConfigDayReward12.Andy(EMPTY), L1HauntedHouse.Andy(EMPTY)));
			ARMOR100 = Integer.parseInt(setting.getProperty(
					ConfigDayReward12.Andy(EMPTY), L1HauntedHouse.Andy(EMPTY)));

			// These three lines repeat the same lookup pattern: a missing key falls back to the
			// decoded default before parsing.
			FailBoard = Boolean.parseBoolean(setting.getProperty(ConfigDayReward12.Andy(EMPTY),L1HauntedHouse.Andy(EMPTY)));
			WeaponFailBoard = Integer.parseInt(setting.getProperty(ConfigDayReward12.Andy(EMPTY),L1HauntedHouse.Andy(EMPTY)));
			ArmorFailBoard = Integer.parseInt(setting.getProperty(ConfigDayReward12.Andy(EMPTY),L1HauntedHouse.Andy(EMPTY)));

		} catch (final Exception e) {
			throw new ConfigErrorException(
					ConfigDayReward12.Andy(EMPTY));
		} finally {
			setting.clear();
		}
	}

	// Decodes a string by XOR-ing its characters from the end with two alternating keys.
	public static String Andy(final Object text) {
		// A null or non-String argument throws here or at temp.length(), and an empty string
		// returns an empty string.
		final String temp = (String) text;
		final int oddKey = 5 << 4 ^ 3;
		final int lastKey = (2 ^ 5) << 4;

		char[] result = new char[temp.length()];
		// The loop walks from the last index toward 0 two characters at a time. For length 4,
		// indexes 3 and 1 use lastKey and indexes 2 and 0 use oddKey.
		for (int i = result.length - 1; i >= 0; i--) {
			// The break after the inner decrement stops an odd-length string from reaching index
			// -1.
			result[i] = (char) (temp.charAt(i) ^ lastKey); i--; if (i < 0) break;
			result[i] = (char) (temp.charAt(i) ^ oddKey);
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
