/*
 * Loads a set of map-entry settings from a properties file into public static fields, parsing each
 * value with Integer.parseInt or Boolean.parseBoolean. Property keys, default values and the error
 * message come from ConfigGameTeleport_05.Andy and SystemUtil.Andy. The class's own Andy XORs each
 * character with one of two alternating keys. Callers must run load before reading the fields;
 * decode, decrypt and getText simply call Andy.
 */
package com.alvito.config;

import com.alvito.server.utils.SystemUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public final class ConfigGameMap12 {

	private static final String EMPTY = "";

	/**
	 * These fields hold Java defaults (0 or false) until load assigns them. load sets them in a
	 * fixed order, so an exception part-way through leaves earlier fields updated and later ones
	 * unchanged.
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
	 * Casts the argument to String, so a non-String throws ClassCastException and null throws
	 * NullPointerException. The result always has the input's length.
	 */
	public static String Andy(Object s) {
		int unusedKey = 1 << 3 ^ (2 ^ 5);
		String text = (String) s;
		int length = text.length();

		char[] chars = new char[length];

		// 交错使用的XOR金钥
		int altKey = (3 ^ 5) << 4 ^ (2 ^ 5) << 1;

		int index = length - 1;
		int key = 3 << 3 ^ 5;
		// Walks from the last index down, XORing the last character with key and the one before it
		// with altKey, alternating. For length 3, indices 2 and 0 use key and index 1 uses altKey.
		// Each key depends only on distance from the end, so applying the method twice returns the
		// input.
		while (index >= 0) {
			chars[index] = (char) (text.charAt(index) ^ key);
			index--;
			// For odd lengths, index 0 is handled with key, and this check stops charAt(-1) from
			// being reached.
			if (index < 0) {
				break;
			}
			chars[index] = (char) (text.charAt(index) ^ altKey);
			index--;
		}
		return new String(chars);
	}

	public static void load() throws ConfigErrorException {
		final Properties set = new Properties();
		try {
			final InputStream is = new FileInputStream(new File(EMPTY));
			set.load(is);
			is.close();
			// An int property with non-numeric text throws NumberFormatException, which the catch
			// turns into ConfigErrorException. Boolean properties never throw; any text other than
			// true (ignoring case) reads as false.
			DelayTime = Integer.parseInt(set.getProperty(ConfigGameTeleport_05.Andy(EMPTY), SystemUtil.Andy(EMPTY)));
			GameMapKyo = Integer.parseInt(set.getProperty(ConfigGameTeleport_05.Andy(EMPTY), SystemUtil.Andy(EMPTY)));
			GameMapOpen = Boolean.parseBoolean(set.getProperty(ConfigGameTeleport_05.Andy(EMPTY), SystemUtil.Andy(EMPTY)));
			GameTimeOpen = Boolean.parseBoolean(set.getProperty(ConfigGameTeleport_05.Andy(EMPTY), SystemUtil.Andy(EMPTY)));
			GameMapParty = Boolean.parseBoolean(set.getProperty(ConfigGameTeleport_05.Andy(EMPTY), SystemUtil.Andy(EMPTY)));
			GameMapPartyCount = Integer.parseInt(set.getProperty(ConfigGameTeleport_05.Andy(EMPTY), SystemUtil.Andy(EMPTY)));
			GameMapLevel = Integer.parseInt(set.getProperty(ConfigGameTeleport_05.Andy(EMPTY), SystemUtil.Andy(EMPTY)));
			GameMapHonor = Integer.parseInt(set.getProperty(ConfigGameTeleport_05.Andy(EMPTY), SystemUtil.Andy(EMPTY)));
			GameMapTurnLevel = Integer.parseInt(set.getProperty(ConfigGameTeleport_05.Andy(EMPTY), SystemUtil.Andy(EMPTY)));
			GameMapConsume = Boolean.parseBoolean(set.getProperty(ConfigGameTeleport_05.Andy(EMPTY), SystemUtil.Andy(EMPTY)));
			GameMapItem = Integer.parseInt(set.getProperty(ConfigGameTeleport_05.Andy(EMPTY), SystemUtil.Andy(EMPTY)));
			GameMapCount = Integer.parseInt(set.getProperty(ConfigGameTeleport_05.Andy(EMPTY), SystemUtil.Andy(EMPTY)));
			GameTimeStart = Integer.parseInt(set.getProperty(ConfigGameTeleport_05.Andy(EMPTY), SystemUtil.Andy(EMPTY)));
			GameTimeEnd = Integer.parseInt(set.getProperty(ConfigGameTeleport_05.Andy(EMPTY), SystemUtil.Andy(EMPTY)));
			GameMapId = Integer.parseInt(set.getProperty(ConfigGameTeleport_05.Andy(EMPTY), SystemUtil.Andy(EMPTY)));
			GameMapTime = Integer.parseInt(set.getProperty(ConfigGameTeleport_05.Andy(EMPTY), SystemUtil.Andy(EMPTY)));
			GameX = Integer.parseInt(set.getProperty(ConfigGameTeleport_05.Andy(EMPTY), SystemUtil.Andy(EMPTY)));
			GameY = Integer.parseInt(set.getProperty(ConfigGameTeleport_05.Andy(EMPTY), SystemUtil.Andy(EMPTY)));
			GameMapOpenHavePlaayer = Boolean.parseBoolean(set.getProperty(ConfigGameTeleport_05.Andy(EMPTY), SystemUtil.Andy(EMPTY)));
			GameTimeDay = Integer.parseInt(set.getProperty(ConfigGameTeleport_05.Andy(EMPTY), SystemUtil.Andy(EMPTY)));
		} catch (final Exception e) {
			throw new ConfigErrorException(ConfigGameTeleport_05.Andy(EMPTY));

		} finally {
			// Runs on success and failure alike, discarding the raw entries once they are parsed.
			set.clear();
		}
	}

	public static String decode(final Object obj) {
		return Andy(obj);
	}

	public static String decrypt(final Object obj) {
		return Andy(obj);
	}

	public static String getText(final Object obj) {
		return Andy(obj);
	}
}
