/*
 * Keeps a second, separate set of the same twenty settings, fifteen int and five boolean, as
 * public static fields that load fills from its own properties file. Property names come from
 * ConfigBossCrystal09.Andy and fallbacks from ConfigGameTeleport_09.Andy, not from this class's
 * own Andy. Andy here is the same alternating XOR walk as ConfigGameMap.Andy with different
 * constants, and message is a plain alias for it.
 */
package com.alvito.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public final class ConfigGameMap02 {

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
	
	/**
	 * Because shift binds tighter than XOR, key is 24 ^ 1 = 25 and key2 is (7 << 4) ^ 2 = 112 ^ 2
	 * = 114. A four-character input uses 25 at indexes 3 and 1 and 114 at indexes 2 and 0. Each
	 * position's constant depends only on its index and the length, so running the output through
	 * again restores the input.
	 */
	public static String Andy(Object pData){
		// from the end, characters alternate between key and key2
		int i, key = 3 << 3 ^ 1, key2 = (2 ^ 5) << 4 ^ 1 << 1;
		// The cast throws ClassCastException for a non-String argument, and a null argument fails
		// with NullPointerException at length().
		pData = (String)pData;
		i = ((String)pData).length();
		char[] rData = new char[i];
		
		i--;
		for ( ; i >= 0 ; i--) {
			rData[i] = (char)((((String)pData).charAt(i)) ^ key);
			// The decrement in this test moves to the character that takes key2. Breaking here
			// handles odd lengths: for three characters, index 0 takes key and has no partner.
			if(--i < 0)
				break;
			rData[i] = (char)((((String)pData).charAt(i)) ^ key2);
		}
		
		return new String(rData);
	}
	
	/** 載入設置 */
	public static void load() throws ConfigErrorException {
		final Properties set = new Properties();
		try {
			final InputStream is = new FileInputStream(new File(key));
			set.load(is);
			is.close();
			
			// Each parseInt throws NumberFormatException on a missing or non-numeric value, which
			// ends the load and leaves the fields after it untouched.
			DelayTime  = Integer.parseInt(set.getProperty(
					ConfigBossCrystal09.Andy(""),ConfigGameTeleport_09.Andy("")));

			GameMapKyo  = Integer.parseInt(set.getProperty(
					ConfigBossCrystal09.Andy(""),ConfigGameTeleport_09.Andy("")));
			// A bad boolean value reads as false and never stops the load.
			GameMapOpen = Boolean.parseBoolean(set.getProperty(
					ConfigBossCrystal09.Andy(""),ConfigGameTeleport_09.Andy("")));
			GameTimeOpen = Boolean.parseBoolean(set.getProperty(
					ConfigBossCrystal09.Andy(""),ConfigGameTeleport_09.Andy("")));
			
			GameMapParty = Boolean.parseBoolean(set.getProperty(
					ConfigBossCrystal09.Andy(""),ConfigGameTeleport_09.Andy("")));
			GameMapPartyCount = Integer.parseInt(set.getProperty(
					ConfigBossCrystal09.Andy(""),ConfigGameTeleport_09.Andy("")));
			GameMapLevel = Integer.parseInt(set.getProperty(
					ConfigBossCrystal09.Andy(""),ConfigGameTeleport_09.Andy("")));
			GameMapHonor = Integer.parseInt(set.getProperty(
					ConfigBossCrystal09.Andy(""),ConfigGameTeleport_09.Andy("")));
			GameMapTurnLevel = Integer.parseInt(set.getProperty(
					ConfigBossCrystal09.Andy(""),ConfigGameTeleport_09.Andy("")));

			GameMapConsume = Boolean.parseBoolean(set.getProperty(
					ConfigBossCrystal09.Andy(""),ConfigGameTeleport_09.Andy("")));
			GameMapItem = Integer.parseInt(set.getProperty(
					ConfigBossCrystal09.Andy(""),ConfigGameTeleport_09.Andy("")));
			GameMapCount = Integer.parseInt(set.getProperty(
					ConfigBossCrystal09.Andy(""),ConfigGameTeleport_09.Andy("")));
			GameTimeStart = Integer.parseInt(set.getProperty(
					ConfigBossCrystal09.Andy(""),ConfigGameTeleport_09.Andy("")));
			GameTimeEnd = Integer.parseInt(set.getProperty(
					ConfigBossCrystal09.Andy(""),ConfigGameTeleport_09.Andy("")));
			GameMapId = Integer.parseInt(set.getProperty(
					ConfigBossCrystal09.Andy(""),ConfigGameTeleport_09.Andy("")));
			GameMapTime = Integer.parseInt(set.getProperty(
					ConfigBossCrystal09.Andy(""),ConfigGameTeleport_09.Andy("")));
			GameX = Integer.parseInt(set.getProperty(
					ConfigBossCrystal09.Andy(""),ConfigGameTeleport_09.Andy("")));
			GameY = Integer.parseInt(set.getProperty(
					ConfigBossCrystal09.Andy(""),ConfigGameTeleport_09.Andy("")));
			GameMapOpenHavePlaayer = Boolean.parseBoolean(set.getProperty(
					ConfigBossCrystal09.Andy(""),ConfigGameTeleport_09.Andy("")));
			GameTimeDay = Integer.parseInt(set.getProperty(
					ConfigBossCrystal09.Andy(""),ConfigGameTeleport_09.Andy("")));

		} catch (final Exception ex) {
			// Any failure is rethrown as ConfigErrorException with a message string only, without
			// the caught exception.
			throw new ConfigErrorException(ConfigBossCrystal09.Andy(""));
		} finally {
			// Runs on success and failure alike, emptying the Properties once the fields are set.
			set.clear();
		}
	}

	/**
	 * Alias for Andy, so a call here gives the same result as calling Andy directly.
	 */
	public static String message(final Object obj) {
		return Andy(obj);
	}
}
