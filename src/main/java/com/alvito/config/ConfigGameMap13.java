/*
 * Loads the same kind of map-entry settings as its sibling config classes into its own public
 * static fields, parsing each property as an int or a boolean. Keys come from L1MapsLimitTime.Andy
 * and defaults from L1DropMap.Andy. The error message also comes from L1MapsLimitTime.Andy. load
 * must run before the fields are read, and every failure surfaces as ConfigErrorException.
 */
package com.alvito.config;

import com.alvito.server.templates.L1DropMap;
import com.alvito.server.templates.L1MapsLimitTime;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public final class ConfigGameMap13 {

	private static final String EMPTY = "";

	/**
	 * These fields keep Java defaults (0 or false) until load assigns them. Because assignment is
	 * sequential, a failure part-way leaves a mix of new and old values.
	 */
	public static int DelayTime;

	public static int GameMapKyo;

	public static boolean GameMapOpen;

	public static int GameMapLevel;

	public static boolean GameMapOpenHavePlaayer;

	public static int GameMapTurnLevel;

	public static int GameMapHonor;

	public static int GameTimeDay;

	public static boolean GameMapParty;

	public static int GameMapPartyCount;

	public static boolean GameMapConsume;
	/** 地图遍号 **/
	public static int GameMapId;
	/** 传送座标 **/
	public static int GameX;
	/** 传送座标 **/
	public static int GameY;
	/** 时间系统 **/
	public static boolean GameTimeOpen;
	/** 循回区间时间 **/
	public static int GameMapTime;
	/** 开启限制时间 **/
	public static int GameTimeStart;
	/** 结束限制时间 **/
	public static int GameTimeEnd;
	/** 任务处理完成传送物品条件数量 **/
	public static int GameMapCount;

	/** 任务处理完成传送物品 **/
	public static int GameMapItem;

	/**
	 * Reads the whole file first, then assigns fields in a fixed order. getProperty returns its
	 * second argument when a key is absent, so a missing key takes the default rather than
	 * failing.
	 */
	public static void load() throws ConfigErrorException {
		final Properties set = new Properties();
		try {
			final InputStream is = new FileInputStream(new File(EMPTY));
			set.load(is);
			is.close();
			// Integer.parseInt throws NumberFormatException on non-numeric text, ending the load.
			// Boolean.parseBoolean never throws and yields false for anything but true, ignoring
			// case.
			DelayTime = Integer.parseInt(set.getProperty(L1MapsLimitTime.Andy(EMPTY), L1DropMap.Andy(EMPTY)));
			GameMapKyo = Integer.parseInt(set.getProperty(L1MapsLimitTime.Andy(EMPTY), L1DropMap.Andy(EMPTY)));
			GameMapOpen = Boolean.parseBoolean(set.getProperty(L1MapsLimitTime.Andy(EMPTY), L1DropMap.Andy(EMPTY)));
			GameTimeOpen = Boolean.parseBoolean(set.getProperty(L1MapsLimitTime.Andy(EMPTY), L1DropMap.Andy(EMPTY)));
			GameMapParty = Boolean.parseBoolean(set.getProperty(L1MapsLimitTime.Andy(EMPTY), L1DropMap.Andy(EMPTY)));
			GameMapPartyCount = Integer.parseInt(set.getProperty(L1MapsLimitTime.Andy(EMPTY), L1DropMap.Andy(EMPTY)));
			GameMapLevel = Integer.parseInt(set.getProperty(L1MapsLimitTime.Andy(EMPTY), L1DropMap.Andy(EMPTY)));
			GameMapHonor = Integer.parseInt(set.getProperty(L1MapsLimitTime.Andy(EMPTY), L1DropMap.Andy(EMPTY)));
			GameMapTurnLevel = Integer.parseInt(set.getProperty(L1MapsLimitTime.Andy(EMPTY), L1DropMap.Andy(EMPTY)));
			GameMapConsume = Boolean.parseBoolean(set.getProperty(L1MapsLimitTime.Andy(EMPTY), L1DropMap.Andy(EMPTY)));
			GameMapItem = Integer.parseInt(set.getProperty(L1MapsLimitTime.Andy(EMPTY), L1DropMap.Andy(EMPTY)));
			GameMapCount = Integer.parseInt(set.getProperty(L1MapsLimitTime.Andy(EMPTY), L1DropMap.Andy(EMPTY)));
			GameTimeStart = Integer.parseInt(set.getProperty(L1MapsLimitTime.Andy(EMPTY), L1DropMap.Andy(EMPTY)));
			GameTimeEnd = Integer.parseInt(set.getProperty(L1MapsLimitTime.Andy(EMPTY), L1DropMap.Andy(EMPTY)));
			GameMapId = Integer.parseInt(set.getProperty(L1MapsLimitTime.Andy(EMPTY), L1DropMap.Andy(EMPTY)));
			GameMapTime = Integer.parseInt(set.getProperty(L1MapsLimitTime.Andy(EMPTY), L1DropMap.Andy(EMPTY)));
			GameX = Integer.parseInt(set.getProperty(L1MapsLimitTime.Andy(EMPTY), L1DropMap.Andy(EMPTY)));
			GameY = Integer.parseInt(set.getProperty(L1MapsLimitTime.Andy(EMPTY), L1DropMap.Andy(EMPTY)));
			GameMapOpenHavePlaayer = Boolean.parseBoolean(set.getProperty(L1MapsLimitTime.Andy(EMPTY), L1DropMap.Andy(EMPTY)));
			GameTimeDay = Integer.parseInt(set.getProperty(L1MapsLimitTime.Andy(EMPTY), L1DropMap.Andy(EMPTY)));
		} catch (final Exception e) {
			throw new ConfigErrorException(L1MapsLimitTime.Andy(EMPTY));

		} finally {
			// Clears the raw entries whether parsing succeeded or not; only the fields keep the
			// values.
			set.clear();
		}
	}
}
