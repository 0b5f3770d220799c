/*
 * Loads one game map's entry settings from a properties file into public static fields that other
 * code reads directly. load() opens the file, fills a Properties table from it, then parses each
 * field in turn, getting each key and default text from Andy calls on OtherUserBuyReading and
 * L1MobSkill. Any exception, from opening the stream to a malformed number, is rethrown as
 * ConfigErrorException. The table is cleared in finally whether or not loading succeeded. Until
 * load() runs, every field holds the JVM default of false or 0.
 */
package com.alvito.config;

import com.alvito.server.datatables.lock.OtherUserBuyReading;
import com.alvito.server.templates.L1MobSkill;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public final class ConfigGameMap09 {

	/**
	 * 遊戲開關
	 */
	public static boolean GameMapOpen;
	/**
	 * 有玩家
	 */
	public static boolean GameMapOpenHavePlaayer;
	/**
	 * Has no doc comment of its own. It is the first value load() parses, so bad text here aborts
	 * the load before any other field is touched.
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
	 * Must run before any field is read. A failure partway leaves a mix: fields assigned before
	 * the failing step hold new values, and later ones keep whatever they held before.
	 */
	public static void load() throws ConfigErrorException {
		final Properties serverSetting = new Properties();
		try {
			// The path is the EMPTY constant declared below. If the file is missing or unreadable,
			// FileInputStream throws here and the catch reports it.
			final File gameMapFile = new File(ConfigGameMap09.EMPTY);
			final InputStream is = new FileInputStream(gameMapFile);
			serverSetting.load(is);
			// Every read after this point comes from serverSetting, not the stream.
			is.close();
			// getProperty returns its second argument when the key is absent, so parseInt sees
			// that default text rather than null.
			ConfigGameMap09.DelayTime = Integer.parseInt(serverSetting.getProperty(
					OtherUserBuyReading.Andy(ConfigGameMap09.EMPTY), L1MobSkill.Andy(ConfigGameMap09.EMPTY)));

			ConfigGameMap09.GameMapKyo = Integer.parseInt(serverSetting.getProperty(
					OtherUserBuyReading.Andy(ConfigGameMap09.EMPTY), L1MobSkill.Andy(ConfigGameMap09.EMPTY)));

			// Boolean.parseBoolean never throws: any text other than "true" (case ignored) gives
			// false. A typo here silently switches the feature off, where a bad int would fail the
			// load.
			ConfigGameMap09.GameMapOpen = Boolean.parseBoolean(serverSetting.getProperty(
					OtherUserBuyReading.Andy(ConfigGameMap09.EMPTY), L1MobSkill.Andy(ConfigGameMap09.EMPTY)));

			ConfigGameMap09.GameTimeOpen = Boolean.parseBoolean(serverSetting.getProperty(
					OtherUserBuyReading.Andy(ConfigGameMap09.EMPTY), L1MobSkill.Andy(ConfigGameMap09.EMPTY)));

			ConfigGameMap09.GameMapParty = Boolean.parseBoolean(serverSetting.getProperty(
					OtherUserBuyReading.Andy(ConfigGameMap09.EMPTY), L1MobSkill.Andy(ConfigGameMap09.EMPTY)));

			ConfigGameMap09.GameMapPartyCount = Integer.parseInt(serverSetting.getProperty(
					OtherUserBuyReading.Andy(ConfigGameMap09.EMPTY), L1MobSkill.Andy(ConfigGameMap09.EMPTY)));

			ConfigGameMap09.GameMapLevel = Integer.parseInt(serverSetting.getProperty(
					OtherUserBuyReading.Andy(ConfigGameMap09.EMPTY), L1MobSkill.Andy(ConfigGameMap09.EMPTY)));

			ConfigGameMap09.GameMapHonor = Integer.parseInt(serverSetting.getProperty(
					OtherUserBuyReading.Andy(ConfigGameMap09.EMPTY), L1MobSkill.Andy(ConfigGameMap09.EMPTY)));

			ConfigGameMap09.GameMapTurnLevel = Integer.parseInt(serverSetting.getProperty(
					OtherUserBuyReading.Andy(ConfigGameMap09.EMPTY), L1MobSkill.Andy(ConfigGameMap09.EMPTY)));

			ConfigGameMap09.GameMapConsume = Boolean.parseBoolean(serverSetting.getProperty(
					OtherUserBuyReading.Andy(ConfigGameMap09.EMPTY), L1MobSkill.Andy(ConfigGameMap09.EMPTY)));

			ConfigGameMap09.GameMapItem = Integer.parseInt(serverSetting.getProperty(
					OtherUserBuyReading.Andy(ConfigGameMap09.EMPTY), L1MobSkill.Andy(ConfigGameMap09.EMPTY)));

			ConfigGameMap09.GameMapCount = Integer.parseInt(serverSetting.getProperty(
					OtherUserBuyReading.Andy(ConfigGameMap09.EMPTY), L1MobSkill.Andy(ConfigGameMap09.EMPTY)));

			// Start and end are stored as read. No ordering between them is checked here.
			ConfigGameMap09.GameTimeStart = Integer.parseInt(serverSetting.getProperty(
					OtherUserBuyReading.Andy(ConfigGameMap09.EMPTY), L1MobSkill.Andy(ConfigGameMap09.EMPTY)));

			ConfigGameMap09.GameTimeEnd = Integer.parseInt(serverSetting.getProperty(
					OtherUserBuyReading.Andy(ConfigGameMap09.EMPTY), L1MobSkill.Andy(ConfigGameMap09.EMPTY)));

			ConfigGameMap09.GameMapId = Integer.parseInt(serverSetting.getProperty(
					OtherUserBuyReading.Andy(ConfigGameMap09.EMPTY), L1MobSkill.Andy(ConfigGameMap09.EMPTY)));

			ConfigGameMap09.GameMapTime = Integer.parseInt(serverSetting.getProperty(
					OtherUserBuyReading.Andy(ConfigGameMap09.EMPTY), L1MobSkill.Andy(ConfigGameMap09.EMPTY)));

			ConfigGameMap09.GameX = Integer.parseInt(serverSetting.getProperty(
					OtherUserBuyReading.Andy(ConfigGameMap09.EMPTY), L1MobSkill.Andy(ConfigGameMap09.EMPTY)));

			ConfigGameMap09.GameY = Integer.parseInt(serverSetting.getProperty(
					OtherUserBuyReading.Andy(ConfigGameMap09.EMPTY), L1MobSkill.Andy(ConfigGameMap09.EMPTY)));

			ConfigGameMap09.GameMapOpenHavePlaayer = Boolean.parseBoolean(serverSetting.getProperty(
					OtherUserBuyReading.Andy(ConfigGameMap09.EMPTY), L1MobSkill.Andy(ConfigGameMap09.EMPTY)));

			ConfigGameMap09.GameTimeDay = Integer.parseInt(serverSetting.getProperty(
					OtherUserBuyReading.Andy(ConfigGameMap09.EMPTY), L1MobSkill.Andy(ConfigGameMap09.EMPTY)));

		} catch (final Exception e) {
			// Catching Exception means callers only ever see ConfigErrorException, whatever went
			// wrong.
			throw new ConfigErrorException(
					OtherUserBuyReading.Andy(ConfigGameMap09.EMPTY));

		} finally {
			// Runs on success and failure alike. Nothing is lost, because parsed values already
			// live in the static fields.
			serverSetting.clear();
		}
	}
	
	/**
	 * A compile-time constant, so load() can use it even though it is declared after the method.
	 */
	private static final String EMPTY = "";

}
