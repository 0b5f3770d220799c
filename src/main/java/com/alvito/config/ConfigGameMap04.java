/*
 * Loads a map's entry settings from a properties file into public static fields and carries its
 * own string routine, Andy, with two aliases. load takes each key from LogChatReading.Andy and
 * each fallback value from this class's Andy. It parses each setting in a fixed order and wraps
 * any failure in ConfigErrorException. Andy XORs each character with one of two keys chosen by its
 * distance from the end of the text.
 */
package com.alvito.config;

import com.alvito.server.datatables.lock.LogChatReading;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public final class ConfigGameMap04 {

	/**
	 * Boolean read next to last; stays at its old value when an earlier setting fails.
	 */
	public static boolean GameMapOpenHavePlaayer;

	/** 開啟地圖是否需要組隊 */
	public static boolean GameMapParty;
	/** 開啟地圖是否需要滿足時間 */
	public static boolean GameTimeOpen;
	/**
	 * Any text other than true, in any letter case, gives false without an error.
	 */
	public static boolean GameMapOpen;
	/** 需要貢獻值 */
	public static int GameMapHonor;
	/** 是否需要消耗道具 */
	public static boolean GameMapConsume;
	public static int GameTimeDay;
	public static int GameMapPartyCount;
	public static int GameTimeEnd;
	/** 進入座標 */
	public static int GameY, GameX;
	public static int DelayTime;
	/**
	 * Integer read second in load, right after DelayTime.
	 */
	public static int GameMapKyo;

	public static int GameMapItem;
	/** 進入地圖ID */
	public static int GameMapId;
	public static int GameTimeStart;
	public static int GameMapTurnLevel;
	public static int GameMapLevel;
	public static int GameMapCount;
	/** 進入時間 */
	public static int GameMapTime;

	/** XORs the text from its last character backwards, alternating between two keys. */
	public static String Andy(Object arg0) {
		int unused = (3 ^ 5) << 3 ^ 4;
		// A non-String argument fails this cast with ClassCastException, and null fails at
		// length().
		final String text = (String) arg0;
		final int length = text.length();
		final char[] chArray = new char[length];
		final int secondKey = 5 << 4 ^ 1 << 1;
		// Walking starts at the last index so that the last character always gets firstKey
		// whatever the length.
		int n = length - 1;
		final int firstKey = 5 << 4 ^ (2 << 2 ^ 3);
		// Keys alternate backwards: for length 4, indexes 3 and 1 use firstKey and indexes 2 and 0
		// use secondKey.
		while (n >= 0) {
			chArray[n] = (char) (text.charAt(n) ^ firstKey);
			--n;
			// Needed for odd lengths; for length 3 the loop ends after index 0 takes firstKey, and
			// without the check n would reach -1 and the write would go out of bounds.
			if (n < 0) break;
			chArray[n] = (char) (text.charAt(n) ^ secondKey);
			--n;
		}
		return new String(chArray);
	}

	/**
	 * Each field is overwritten as soon as its value parses, so a failure part way leaves a mix of
	 * new and old values.
	 */
	public static void load() throws ConfigErrorException {
		// 啟動檔案物件
		final Properties properties = new Properties();
		try {
			// 讀取檔案
			final InputStream is = new FileInputStream(new File(ConfigGameMap04.EMPTY));

			// 載入屬性字串
			properties.load(is);

			// 關閉檔案
			is.close();

			// 讀取檔案內容
			DelayTime = Integer.parseInt(properties.getProperty(LogChatReading.Andy(ConfigGameMap04.EMPTY), Andy(ConfigGameMap04.EMPTY)));

			// A non-numeric value here throws NumberFormatException, which the catch below turns
			// into ConfigErrorException.
			GameMapKyo = Integer.parseInt(properties.getProperty(LogChatReading.Andy(ConfigGameMap04.EMPTY), Andy(ConfigGameMap04.EMPTY)));

			GameMapOpen = Boolean.parseBoolean(properties.getProperty(LogChatReading.Andy(ConfigGameMap04.EMPTY), Andy(ConfigGameMap04.EMPTY)));

			// 開啟地圖是否需要滿足時間
			GameTimeOpen = Boolean.parseBoolean(properties.getProperty(LogChatReading.Andy(ConfigGameMap04.EMPTY), Andy(ConfigGameMap04.EMPTY)));

			// 開啟地圖是否需要組隊
			GameMapParty = Boolean.parseBoolean(properties.getProperty(LogChatReading.Andy(ConfigGameMap04.EMPTY), Andy(ConfigGameMap04.EMPTY)));

			// 需要隊伍人數
			GameMapPartyCount = Integer.parseInt(properties.getProperty(LogChatReading.Andy(ConfigGameMap04.EMPTY), Andy(ConfigGameMap04.EMPTY)));

			// 需要等級
			GameMapLevel = Integer.parseInt(properties.getProperty(LogChatReading.Andy(ConfigGameMap04.EMPTY), Andy(ConfigGameMap04.EMPTY)));

			// 需要貢獻值
			GameMapHonor = Integer.parseInt(properties.getProperty(LogChatReading.Andy(ConfigGameMap04.EMPTY), Andy(ConfigGameMap04.EMPTY)));

			// 轉生等級
			GameMapTurnLevel = Integer.parseInt(properties.getProperty(LogChatReading.Andy(ConfigGameMap04.EMPTY), Andy(ConfigGameMap04.EMPTY)));

			// 是否需要消耗道具
			GameMapConsume = Boolean.parseBoolean(properties.getProperty(LogChatReading.Andy(ConfigGameMap04.EMPTY), Andy(ConfigGameMap04.EMPTY)));

			// 消耗道具編號
			GameMapItem = Integer.parseInt(properties.getProperty(LogChatReading.Andy(ConfigGameMap04.EMPTY), Andy(ConfigGameMap04.EMPTY)));

			// 消耗道具數量
			GameMapCount = Integer.parseInt(properties.getProperty(LogChatReading.Andy(ConfigGameMap04.EMPTY), Andy(ConfigGameMap04.EMPTY)));

			// 開始時間
			GameTimeStart = Integer.parseInt(properties.getProperty(LogChatReading.Andy(ConfigGameMap04.EMPTY), Andy(ConfigGameMap04.EMPTY)));

			// 結束時間
			GameTimeEnd = Integer.parseInt(properties.getProperty(LogChatReading.Andy(ConfigGameMap04.EMPTY), Andy(ConfigGameMap04.EMPTY)));

			// 進入地圖ID
			GameMapId = Integer.parseInt(properties.getProperty(LogChatReading.Andy(ConfigGameMap04.EMPTY), Andy(ConfigGameMap04.EMPTY)));

			// 進入時間
			GameMapTime = Integer.parseInt(properties.getProperty(LogChatReading.Andy(ConfigGameMap04.EMPTY), Andy(ConfigGameMap04.EMPTY)));

			// 進入座標
			GameX = Integer.parseInt(properties.getProperty(LogChatReading.Andy(ConfigGameMap04.EMPTY), Andy(ConfigGameMap04.EMPTY)));
			// Y is read after X, so a bad Y leaves X already updated.
			GameY = Integer.parseInt(properties.getProperty(LogChatReading.Andy(ConfigGameMap04.EMPTY), Andy(ConfigGameMap04.EMPTY)));

			GameMapOpenHavePlaayer = Boolean.parseBoolean(properties.getProperty(LogChatReading.Andy(ConfigGameMap04.EMPTY), Andy(ConfigGameMap04.EMPTY)));

			// 開啟地圖時間
			GameTimeDay = Integer.parseInt(properties.getProperty(LogChatReading.Andy(ConfigGameMap04.EMPTY), Andy(ConfigGameMap04.EMPTY)));

		} catch (final Exception e) {
			// Reached by file errors and parse errors alike.
			throw new ConfigErrorException(LogChatReading.Andy(ConfigGameMap04.EMPTY));
		} finally {
			// 清除物件暫存
			properties.clear();
		}
	}

	private static final String EMPTY = "";

	/**
	 * Delegates to Andy; each position's key depends only on its index and the length, which XOR
	 * leaves unchanged, so passing Andy's output back in returns the original text.
	 */
	public static String decode(final Object obj) {
		return Andy(obj);
	}

	/**
	 * Same delegation as decode, so the two give identical results for any input.
	 */
	public static String decrypt(final Object obj) {
		return Andy(obj);
	}
}
