/*
 * Loads twenty settings, fifteen int and five boolean, from one properties file into public static
 * fields. Each property name comes from ULong32.Andy and each fallback value from
 * ConfigArmorSpecial.Andy. The fields are set one at a time in the order below, which differs from
 * their declaration order. A failure midway leaves the earlier fields with their new values and
 * the later ones unchanged.
 */
package com.alvito.config;

import com.alvito.server.types.ULong32;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public final class ConfigGameMap01 {

	/**
	 * Path of the properties file that load opens.
	 */
	private static final String key = "";
	
	public static boolean GameMapOpen;
	public static boolean GameTimeOpen;
	public static int GameTimeDay;
	public static boolean GameMapParty;
	public static int GameMapPartyCount;
	public static int GameMapLevel;
	public static int GameMapHonor;
	public static int GameMapTurnLevel;
	public static boolean GameMapConsume;
	public static int GameMapItem;
	public static int GameMapCount;
	public static int GameTimeStart;
	public static int GameTimeEnd;
	public static int GameMapId;
	public static int GameMapTime;
	public static int GameX;
	public static int GameY;
	public static boolean GameMapOpenHavePlaayer;
	public static int DelayTime;
	public static int GameMapKyo;
	
	/** 載入設置 */
	public static void load() throws ConfigErrorException {
		final Properties set = new Properties();
		try {
			final InputStream is = new FileInputStream(new File(key));
			set.load(is);
			// The stream is closed right after loading and before any parsing, so a parse error
			// below does not leave the file open.
			is.close();
			
			// DelayTime and GameMapKyo are read first, so a bad value here stops the load before
			// any other field changes.
			DelayTime  = Integer.parseInt(set.getProperty(
					ULong32.Andy(""), ConfigArmorSpecial.Andy("")));

			GameMapKyo  = Integer.parseInt(set.getProperty(
					ULong32.Andy(""), ConfigArmorSpecial.Andy("")));
			// Boolean.parseBoolean gives true only for the text true in any letter case; any other
			// value, null included, gives false instead of throwing. Unlike the integer fields, a
			// bad boolean therefore never aborts the load.
			GameMapOpen = Boolean.parseBoolean(set.getProperty(
					ULong32.Andy(""), ConfigArmorSpecial.Andy("")));
			
			GameTimeOpen = Boolean.parseBoolean(set.getProperty(
					ULong32.Andy(""), ConfigArmorSpecial.Andy("")));
			

			GameMapParty = Boolean.parseBoolean(set.getProperty(
					ULong32.Andy(""), ConfigArmorSpecial.Andy("")));
			GameMapPartyCount = Integer.parseInt(set.getProperty(
					ULong32.Andy(""), ConfigArmorSpecial.Andy("")));
			GameMapLevel = Integer.parseInt(set.getProperty(
					ULong32.Andy(""), ConfigArmorSpecial.Andy("")));
			GameMapHonor = Integer.parseInt(set.getProperty(
					ULong32.Andy(""), ConfigArmorSpecial.Andy("")));
			GameMapTurnLevel = Integer.parseInt(set.getProperty(
					ULong32.Andy(""), ConfigArmorSpecial.Andy("")));

			GameMapConsume = Boolean.parseBoolean(set.getProperty(
					ULong32.Andy(""), ConfigArmorSpecial.Andy("")));
			GameMapItem = Integer.parseInt(set.getProperty(
					ULong32.Andy(""), ConfigArmorSpecial.Andy("")));
			GameMapCount = Integer.parseInt(set.getProperty(
					ULong32.Andy(""), ConfigArmorSpecial.Andy("")));
			GameTimeStart = Integer.parseInt(set.getProperty(
					ULong32.Andy(""), ConfigArmorSpecial.Andy("")));
			GameTimeEnd = Integer.parseInt(set.getProperty(
					ULong32.Andy(""), ConfigArmorSpecial.Andy("")));
			GameMapId = Integer.parseInt(set.getProperty(
					ULong32.Andy(""), ConfigArmorSpecial.Andy("")));
			GameMapTime = Integer.parseInt(set.getProperty(
					ULong32.Andy(""), ConfigArmorSpecial.Andy("")));
			GameX = Integer.parseInt(set.getProperty(
					ULong32.Andy(""), ConfigArmorSpecial.Andy("")));
			GameY = Integer.parseInt(set.getProperty(
					ULong32.Andy(""), ConfigArmorSpecial.Andy("")));
			GameMapOpenHavePlaayer = Boolean.parseBoolean(set.getProperty(
					ULong32.Andy(""), ConfigArmorSpecial.Andy("")));
			GameTimeDay = Integer.parseInt(set.getProperty(
					ULong32.Andy(""), ConfigArmorSpecial.Andy("")));

		} catch (final Exception ex) {
			throw new ConfigErrorException(ULong32.Andy(""));
		} finally {
			// Clearing in finally drops the loaded entries whether or not parsing succeeded; only
			// the static fields keep the values.
			set.clear();
		}
	}
}
