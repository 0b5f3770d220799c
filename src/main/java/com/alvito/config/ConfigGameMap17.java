/*
 * Fills public static fields with one mini-game's settings read from a properties file. These
 * include the scheduler delay, tutorial length, open, timed and party modes, party size, level and
 * honor requirements, start-of-game item, opening window, map and coordinates, and runs per day.
 * The single method load() reads the file once, then converts each looked-up value with
 * Integer.parseInt or Boolean.parseBoolean. The int fields hold 0 and the boolean fields hold
 * false until load() assigns them.
 */
package com.alvito.config;

import com.alvito.server.templates.L1EmblemIcon;
import com.galvarix.GetNowTime;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

/** 小遊戲設置檔17 **/
public final class ConfigGameMap17 {

	/**
	 * Name of the settings file read by load().
	 */
	private static final String Andy = "";

	public static int DelayTime; // 定時運作(秒)

	public static int GameMapKyo; // 遊戲教學時間(秒)

	public static boolean GameMapOpen; // 遊戲開啟模式

	public static boolean GameTimeOpen; // 定時模式

	public static boolean GameMapParty; // 遊戲組隊模式

	public static int GameMapPartyCount; // 遊戲組隊人數

	public static int GameMapLevel; // 教學等級

	public static int GameMapHonor; // 教學榮譽度

	public static int GameMapTurnLevel; // 遊戲升級

	public static boolean GameMapConsume; // 遊戲開始時 保底道具模式

	public static int GameMapItem; // 遊戲開始時 保底道具編號

	public static int GameMapCount; // 遊戲開始時 保底道具數量

	public static int GameTimeStart; // 開啟時間

	public static int GameTimeEnd; // 結束時間

	public static int GameMapId; // 教學地圖

	public static int GameMapTime; // 遊戲時間(秒)

	public static int GameX; // 遊戲 Ｘ

	public static int GameY; // 遊戲 Ｙ

	public static boolean GameMapOpenHavePlaayer; // 有玩家是否自動開啟遊戲

	public static int GameTimeDay; // 每日遊戲開啟次數
	

	/**
	 * Rebuilds all fields from the file each time it is called. The first exception of any kind
	 * ends parsing, leaving earlier fields updated and later ones unchanged, and is reported as
	 * ConfigErrorException.
	 */
	public static void load() throws ConfigErrorException {
		final Properties set = new Properties();
		
		try {
			final InputStream is = new FileInputStream(new File(Andy));
			// The stream is read to its end here, so every later lookup works on the in-memory
			// copy.
			set.load(is);
			is.close();
			
			// Each lookup supplies a fallback from L1EmblemIcon.Andy, which getProperty returns
			// when the key from GetNowTime.Andy is not in the file.
			DelayTime = Integer.parseInt(
					set.getProperty(GetNowTime.Andy(""), L1EmblemIcon.Andy(""))
					);
			// Non-numeric text makes parseInt throw NumberFormatException, and the catch block
			// rewraps it.
			GameMapKyo = Integer.parseInt(
					set.getProperty(GetNowTime.Andy(""), L1EmblemIcon.Andy(""))
					);
			// parseBoolean is lenient: "TRUE" or "true" give true, while any other text gives
			// false without an error.
			GameMapOpen = Boolean.parseBoolean(
					set.getProperty(GetNowTime.Andy(""), L1EmblemIcon.Andy("")));
			GameTimeOpen = Boolean.parseBoolean(
					set.getProperty(GetNowTime.Andy(""), L1EmblemIcon.Andy("")));
			GameMapParty = Boolean.parseBoolean(
					set.getProperty(GetNowTime.Andy(""), L1EmblemIcon.Andy("")));
			GameMapPartyCount = Integer.parseInt(
					set.getProperty(GetNowTime.Andy(""), L1EmblemIcon.Andy(""))
					);
			GameMapLevel = Integer.parseInt(
					set.getProperty(GetNowTime.Andy(""), L1EmblemIcon.Andy(""))
					);
			GameMapHonor = Integer.parseInt(set.getProperty(GetNowTime.Andy(""), L1EmblemIcon.Andy("")));
			GameMapTurnLevel = Integer.parseInt(
					set.getProperty(GetNowTime.Andy(""), L1EmblemIcon.Andy(""))
					);
			GameMapConsume = Boolean.parseBoolean(
					set.getProperty(GetNowTime.Andy(""), L1EmblemIcon.Andy(""))
					);
			GameMapItem = Integer.parseInt(
					set.getProperty(GetNowTime.Andy(""), L1EmblemIcon.Andy(""))
					);
			GameMapCount = Integer.parseInt(
					set.getProperty(GetNowTime.Andy(""), L1EmblemIcon.Andy(""))
					);
			GameTimeStart = Integer.parseInt(
					set.getProperty(GetNowTime.Andy(""), L1EmblemIcon.Andy(""))
					);
			GameTimeEnd = Integer.parseInt(
					set.getProperty(GetNowTime.Andy(""), L1EmblemIcon.Andy(""))
					);
			GameMapId = Integer.parseInt(
					set.getProperty(GetNowTime.Andy(""), L1EmblemIcon.Andy(""))
					);
			GameMapTime = Integer.parseInt(set.getProperty(GetNowTime.Andy(""), L1EmblemIcon.Andy("")));
			GameX = Integer.parseInt(set.getProperty(GetNowTime.Andy(""), L1EmblemIcon.Andy("")));
			GameY = Integer.parseInt(set.getProperty(GetNowTime.Andy(""), L1EmblemIcon.Andy("")));
			GameMapOpenHavePlaayer = Boolean.parseBoolean(
					set.getProperty(GetNowTime.Andy(""), L1EmblemIcon.Andy("")));
			GameTimeDay = Integer.parseInt(
					set.getProperty(GetNowTime.Andy(""), L1EmblemIcon.Andy(""))
					);

		} catch (final Exception e) {
			// Only this message reaches the caller, since the caught exception is not chained.
			throw new ConfigErrorException(GetNowTime.Andy(""));

		} finally {
			// Always runs, discarding the loaded entries once the fields hold their values.
			set.clear();
		}
	}
}
