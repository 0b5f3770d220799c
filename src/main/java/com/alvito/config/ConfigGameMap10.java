/*
 * Loads a second game map's entry settings from a properties file into public static fields, in
 * the same order and with the same error handling. Keys come from ConfigGameMap04.Andy and
 * defaults from ServerGmCommandReading.Andy. Andy here is a reversible character transform: it
 * walks a string from its last character backward and XORs the characters with two fixed keys in
 * turn. decode, decrypt and getText simply forward to Andy. The Properties table is cleared in
 * finally, so no parsed text outlives load().
 */
package com.alvito.config;

import com.alvito.server.datatables.lock.ServerGmCommandReading;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public final class ConfigGameMap10 {

	/**
	 * 遊戲開關
	 */
	public static boolean GameMapOpen;
	/**
	 * 有玩家
	 */
	public static boolean GameMapOpenHavePlaayer;
	/**
	 * Parsed first in load(). Non-numeric text throws there and leaves every other field
	 * unchanged.
	 */
	public static int DelayTime;
	/**
	 * 進入座標X
	 */
	public static int GameX;
	/**
	 * 進入座標Y
	 */
	public static int GameY;
	/**
	 * 進入地圖
	 */
	public static int GameMapId;

	/**
	 * 開放時間開關
	 */
	public static boolean GameTimeOpen;
	/**
	 * 開始時間
	 */
	public static int GameTimeStart;
	/**
	 * 結束時間
	 */
	public static int GameTimeEnd;
	/**
	 * 開放星期
	 */
	public static int GameTimeDay;
	/**
	 * 進場時間
	 */
	public static int GameMapTime;

	/**
	 * 強制組隊開關
	 */
	public static boolean GameMapParty;
	/**
	 * 最少組隊數量
	 */
	public static int GameMapPartyCount;
	/**
	 * 進場等級
	 */
	public static int GameMapLevel;
	/**
	 * 進場所需榮譽
	 */
	public static int GameMapHonor;

	/**
	 * 進場所需轉生等級
	 */
	public static int GameMapTurnLevel;
	/**
	 * 消耗開關
	 */
	public static boolean GameMapConsume;
	/**
	 * 物品編號
	 */
	public static int GameMapItem;
	/**
	 * 物品數量
	 */
	public static int GameMapCount;

	/**
	 * Parsed second in load() as a plain int, with no range check.
	 */
	public static int GameMapKyo;

	/**
	 * Call this before reading any field. If a parse fails midway, earlier fields keep their new
	 * values and later ones keep their old ones.
	 */
	public static void load() throws ConfigErrorException {
		final Properties serverSetting = new Properties();
		try {
			// The file path is the EMPTY constant. Any failure to open it surfaces through the
			// catch as ConfigErrorException.
			final File gameMapFile = new File(ConfigGameMap10.EMPTY);
			final InputStream is = new FileInputStream(gameMapFile);
			serverSetting.load(is);
			is.close();
			// The key and the default text come from two different classes' Andy methods. When the
			// key is missing, the default is what gets parsed.
			ConfigGameMap10.DelayTime = Integer.parseInt(serverSetting.getProperty(
					ConfigGameMap04.Andy(ConfigGameMap10.EMPTY), ServerGmCommandReading.Andy(ConfigGameMap10.EMPTY)));

			ConfigGameMap10.GameMapKyo = Integer.parseInt(serverSetting.getProperty(
					ConfigGameMap04.Andy(ConfigGameMap10.EMPTY), ServerGmCommandReading.Andy(ConfigGameMap10.EMPTY)));

			// parseBoolean maps anything but "true", case ignored, to false, so boolean fields
			// cannot make the load fail.
			ConfigGameMap10.GameMapOpen = Boolean.parseBoolean(serverSetting.getProperty(
					ConfigGameMap04.Andy(ConfigGameMap10.EMPTY), ServerGmCommandReading.Andy(ConfigGameMap10.EMPTY)));

			ConfigGameMap10.GameTimeOpen = Boolean.parseBoolean(serverSetting.getProperty(
					ConfigGameMap04.Andy(ConfigGameMap10.EMPTY), ServerGmCommandReading.Andy(ConfigGameMap10.EMPTY)));

			ConfigGameMap10.GameMapParty = Boolean.parseBoolean(serverSetting.getProperty(
					ConfigGameMap04.Andy(ConfigGameMap10.EMPTY), ServerGmCommandReading.Andy(ConfigGameMap10.EMPTY)));

			ConfigGameMap10.GameMapPartyCount = Integer.parseInt(serverSetting.getProperty(
					ConfigGameMap04.Andy(ConfigGameMap10.EMPTY), ServerGmCommandReading.Andy(ConfigGameMap10.EMPTY)));

			ConfigGameMap10.GameMapLevel = Integer.parseInt(serverSetting.getProperty(
					ConfigGameMap04.Andy(ConfigGameMap10.EMPTY), ServerGmCommandReading.Andy(ConfigGameMap10.EMPTY)));

			ConfigGameMap10.GameMapHonor = Integer.parseInt(serverSetting.getProperty(
					ConfigGameMap04.Andy(ConfigGameMap10.EMPTY), ServerGmCommandReading.Andy(ConfigGameMap10.EMPTY)));

			ConfigGameMap10.GameMapTurnLevel = Integer.parseInt(serverSetting.getProperty(
					ConfigGameMap04.Andy(ConfigGameMap10.EMPTY), ServerGmCommandReading.Andy(ConfigGameMap10.EMPTY)));

			ConfigGameMap10.GameMapConsume = Boolean.parseBoolean(serverSetting.getProperty(
					ConfigGameMap04.Andy(ConfigGameMap10.EMPTY), ServerGmCommandReading.Andy(ConfigGameMap10.EMPTY)));

			ConfigGameMap10.GameMapItem = Integer.parseInt(serverSetting.getProperty(
					ConfigGameMap04.Andy(ConfigGameMap10.EMPTY), ServerGmCommandReading.Andy(ConfigGameMap10.EMPTY)));

			ConfigGameMap10.GameMapCount = Integer.parseInt(serverSetting.getProperty(
					ConfigGameMap04.Andy(ConfigGameMap10.EMPTY), ServerGmCommandReading.Andy(ConfigGameMap10.EMPTY)));

			ConfigGameMap10.GameTimeStart = Integer.parseInt(serverSetting.getProperty(
					ConfigGameMap04.Andy(ConfigGameMap10.EMPTY), ServerGmCommandReading.Andy(ConfigGameMap10.EMPTY)));

			ConfigGameMap10.GameTimeEnd = Integer.parseInt(serverSetting.getProperty(
					ConfigGameMap04.Andy(ConfigGameMap10.EMPTY), ServerGmCommandReading.Andy(ConfigGameMap10.EMPTY)));

			ConfigGameMap10.GameMapId = Integer.parseInt(serverSetting.getProperty(
					ConfigGameMap04.Andy(ConfigGameMap10.EMPTY), ServerGmCommandReading.Andy(ConfigGameMap10.EMPTY)));

			ConfigGameMap10.GameMapTime = Integer.parseInt(serverSetting.getProperty(
					ConfigGameMap04.Andy(ConfigGameMap10.EMPTY), ServerGmCommandReading.Andy(ConfigGameMap10.EMPTY)));

			ConfigGameMap10.GameX = Integer.parseInt(serverSetting.getProperty(
					ConfigGameMap04.Andy(ConfigGameMap10.EMPTY), ServerGmCommandReading.Andy(ConfigGameMap10.EMPTY)));

			ConfigGameMap10.GameY = Integer.parseInt(serverSetting.getProperty(
					ConfigGameMap04.Andy(ConfigGameMap10.EMPTY), ServerGmCommandReading.Andy(ConfigGameMap10.EMPTY)));

			ConfigGameMap10.GameMapOpenHavePlaayer = Boolean.parseBoolean(serverSetting.getProperty(
					ConfigGameMap04.Andy(ConfigGameMap10.EMPTY), ServerGmCommandReading.Andy(ConfigGameMap10.EMPTY)));

			ConfigGameMap10.GameTimeDay = Integer.parseInt(serverSetting.getProperty(
					ConfigGameMap04.Andy(ConfigGameMap10.EMPTY), ServerGmCommandReading.Andy(ConfigGameMap10.EMPTY)));

		} catch (final Exception e) {
			// Every exception type ends up here, so callers handle only ConfigErrorException.
			throw new ConfigErrorException(
					ConfigGameMap04.Andy(ConfigGameMap10.EMPTY));

		} finally {
			// Always runs, after success or failure. The values needed are already copied into the
			// static fields.
			serverSetting.clear();
		}
	}
	
	private static final String EMPTY = "";
	
	/**
	 * Decodes a string by XOR-ing its characters with two alternating keys,
	 * starting from the last character.
	 */
	public static String Andy(Object object) {
		final String string = (String) object;
		final int length = string.length();
		final char[] chars = new char[length];
		// Both keys are fixed constant expressions. Since XOR with the same key restores a
		// character, applying Andy twice returns the original string.
		final int secondKey = 5 << 4 ^ (2 ^ 5);
		final int firstKey = 4 << 4 ^ (2 ^ 5) << 1;
		int index = length - 1;
		// For length 3: index 2 uses firstKey, index 1 uses secondKey, index 0 uses firstKey.
		// Positions are counted from the end, so the last character always gets firstKey.
		while (index >= 0) {
			chars[index] = (char) (string.charAt(index) ^ firstKey);
			index--;
			// Stops odd-length input from reaching charAt(-1). For length 1, index 0 is XORed with
			// firstKey, index drops to -1, and the loop exits here.
			if (index < 0) {
				break;
			}
			chars[index] = (char) (string.charAt(index) ^ secondKey);
			index--;
		}
		return new String(chars);
	}

	/**
	 * Delegates to Andy, so the results are identical.
	 */
	public static String decode(final Object obj) {
		return Andy(obj);
	}

	/**
	 * Another alias for Andy with the same result.
	 */
	public static String decrypt(final Object obj) {
		return Andy(obj);
	}

	/**
	 * Also forwards to Andy unchanged.
	 */
	public static String getText(final Object obj) {
		return Andy(obj);
	}
}
