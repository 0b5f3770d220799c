/*
 * Fills thirty-one static int settings for one crystal summon: a graphic value plus ten per-level
 * values in each of three groups, all read in load from a properties file. Each value is fetched
 * with Properties.getProperty and a default string, then converted with Integer.parseInt, in a
 * fixed order from B01_GFX through B01_LV10_DMG. Path, charset, key, default and error texts come
 * from unscramble calls on other classes. Until load succeeds every field holds the int default 0.
 */
package com.alvito.config;

import com.alvito.server.datatables.lock.MaryReading;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/** 水晶系統設置 */
public final class ConfigBossCrystal01 {

	/** 召喚型態 */
	public static int B01_GFX;

	/** 攻擊機率 */
	public static int B01_LV1_RND;
	/**
	 * Levels 2 to 10 each have their own field, assigned in ascending order by load.
	 */
	public static int B01_LV2_RND;
	public static int B01_LV3_RND;
	public static int B01_LV4_RND;
	public static int B01_LV5_RND;
	public static int B01_LV6_RND;
	public static int B01_LV7_RND;
	public static int B01_LV8_RND;
	public static int B01_LV9_RND;
	public static int B01_LV10_RND;

	/** 阻礙機率 */
	public static int B01_LV1_S;
	public static int B01_LV2_S;
	public static int B01_LV3_S;
	public static int B01_LV4_S;
	public static int B01_LV5_S;
	public static int B01_LV6_S;
	public static int B01_LV7_S;
	public static int B01_LV8_S;
	public static int B01_LV9_S;
	public static int B01_LV10_S;

	/** 攻擊傷害 */
	public static int B01_LV1_DMG;
	public static int B01_LV2_DMG;
	public static int B01_LV3_DMG;
	public static int B01_LV4_DMG;
	public static int B01_LV5_DMG;
	public static int B01_LV6_DMG;
	public static int B01_LV7_DMG;
	public static int B01_LV8_DMG;
	public static int B01_LV9_DMG;
	public static int B01_LV10_DMG;

	private static final String emptyText = "";
	
	/** 資料設置 */
	public static void load() throws ConfigErrorException {
		// A fresh Properties object per call means keys from an earlier load cannot carry over
		// into this one.
		final Properties set = new Properties();
		try {
			final InputStream is =
					new FileInputStream(new File(emptyText));
			final InputStreamReader isr = new InputStreamReader(is,
					MaryReading.unscramble(emptyText));
			set.load(isr);
			// After this close, every later step reads from the in-memory Properties, not the
			// file.
			is.close();

			// A missing key falls back to the default string; text Integer.parseInt rejects, such
			// as " 5" with a space or "5a", throws and ends the load here.
			B01_GFX = Integer.parseInt(set.getProperty(
					ConfigBossCrystal09.unscramble(emptyText), MaryReading.unscramble(emptyText)));

			// No range check is applied, so a negative or oversized chance is stored exactly as
			// written.
			B01_LV1_RND = Integer.parseInt(set.getProperty(
					ConfigBossCrystal09.unscramble(emptyText), MaryReading.unscramble(emptyText)));

			B01_LV2_RND = Integer.parseInt(set.getProperty(
					ConfigBossCrystal09.unscramble(emptyText), MaryReading.unscramble(emptyText)));

			B01_LV3_RND = Integer.parseInt(set.getProperty(
					ConfigBossCrystal09.unscramble(emptyText), MaryReading.unscramble(emptyText)));

			B01_LV4_RND = Integer.parseInt(set.getProperty(
					ConfigBossCrystal09.unscramble(emptyText), MaryReading.unscramble(emptyText)));

			B01_LV5_RND = Integer.parseInt(set.getProperty(
					ConfigBossCrystal09.unscramble(emptyText), MaryReading.unscramble(emptyText)));

			B01_LV6_RND = Integer.parseInt(set.getProperty(
					ConfigBossCrystal09.unscramble(emptyText), MaryReading.unscramble(emptyText)));

			B01_LV7_RND = Integer.parseInt(set.getProperty(
					ConfigBossCrystal09.unscramble(emptyText), MaryReading.unscramble(emptyText)));

			B01_LV8_RND = Integer.parseInt(set.getProperty(
					ConfigBossCrystal09.unscramble(emptyText), MaryReading.unscramble(emptyText)));

			B01_LV9_RND = Integer.parseInt(set.getProperty(
					ConfigBossCrystal09.unscramble(emptyText), MaryReading.unscramble(emptyText)));

			B01_LV10_RND = Integer.parseInt(set.getProperty(
					ConfigBossCrystal09.unscramble(emptyText), MaryReading.unscramble(emptyText)));

			// Assignments run in order, so if B01_LV5_S fails to parse, B01_GFX, all RND fields
			// and B01_LV1_S to B01_LV4_S already hold new values while the rest keep those from
			// before.
			B01_LV1_S = Integer.parseInt(set.getProperty(
					ConfigBossCrystal09.unscramble(emptyText), MaryReading.unscramble(emptyText)));

			B01_LV2_S = Integer.parseInt(set.getProperty(
					ConfigBossCrystal09.unscramble(emptyText), MaryReading.unscramble(emptyText)));

			B01_LV3_S = Integer.parseInt(set.getProperty(
					ConfigBossCrystal09.unscramble(emptyText), MaryReading.unscramble(emptyText)));

			B01_LV4_S = Integer.parseInt(set.getProperty(
					ConfigBossCrystal09.unscramble(emptyText), MaryReading.unscramble(emptyText)));

			B01_LV5_S = Integer.parseInt(set.getProperty(
					ConfigBossCrystal09.unscramble(emptyText), MaryReading.unscramble(emptyText)));

			B01_LV6_S = Integer.parseInt(set.getProperty(
					ConfigBossCrystal09.unscramble(emptyText), MaryReading.unscramble(emptyText)));

			B01_LV7_S = Integer.parseInt(set.getProperty(
					ConfigBossCrystal09.unscramble(emptyText), MaryReading.unscramble(emptyText)));

			B01_LV8_S = Integer.parseInt(set.getProperty(
					ConfigBossCrystal09.unscramble(emptyText), MaryReading.unscramble(emptyText)));

			B01_LV9_S = Integer.parseInt(set.getProperty(
					ConfigBossCrystal09.unscramble(emptyText), MaryReading.unscramble(emptyText)));

			B01_LV10_S = Integer.parseInt(set.getProperty(
					ConfigBossCrystal09.unscramble(emptyText), MaryReading.unscramble(emptyText)));

			// Damage values are stored as plain ints with no clamp, unlike ConfigAttrWind, which
			// raises a non-positive AreaDmgMax to 1.
			B01_LV1_DMG = Integer.parseInt(set.getProperty(
					ConfigBossCrystal09.unscramble(emptyText), MaryReading.unscramble(emptyText)));

			B01_LV2_DMG = Integer.parseInt(set.getProperty(
					ConfigBossCrystal09.unscramble(emptyText), MaryReading.unscramble(emptyText)));

			B01_LV3_DMG = Integer.parseInt(set.getProperty(
					ConfigBossCrystal09.unscramble(emptyText), MaryReading.unscramble(emptyText)));

			B01_LV4_DMG = Integer.parseInt(set.getProperty(
					ConfigBossCrystal09.unscramble(emptyText), MaryReading.unscramble(emptyText)));

			B01_LV5_DMG = Integer.parseInt(set.getProperty(
					ConfigBossCrystal09.unscramble(emptyText), MaryReading.unscramble(emptyText)));

			B01_LV6_DMG = Integer.parseInt(set.getProperty(
					ConfigBossCrystal09.unscramble(emptyText), MaryReading.unscramble(emptyText)));

			B01_LV7_DMG = Integer.parseInt(set.getProperty(
					ConfigBossCrystal09.unscramble(emptyText), MaryReading.unscramble(emptyText)));

			B01_LV8_DMG = Integer.parseInt(set.getProperty(
					ConfigBossCrystal09.unscramble(emptyText), MaryReading.unscramble(emptyText)));

			B01_LV9_DMG = Integer.parseInt(set.getProperty(
					ConfigBossCrystal09.unscramble(emptyText), MaryReading.unscramble(emptyText)));

			// This is the last assignment; getting past it means all thirty-one fields were
			// updated from the same file.
			B01_LV10_DMG = Integer.parseInt(set.getProperty(
					ConfigBossCrystal09.unscramble(emptyText), MaryReading.unscramble(emptyText)));

		} catch (final Exception e) {
			// Every failure, from opening the file to parsing, becomes a ConfigErrorException
			// without the original cause attached.
			throw new ConfigErrorException(ConfigBossCrystal09.unscramble(emptyText));

		} finally {
			// Clears the temporary Properties whether load succeeded or failed; the parsed values
			// live on only in the static fields.
			set.clear();
		}
	}
}
