/*
 * Reads one mini-game's settings from a properties file into public static fields, covering
 * timing, party rules, level and honor limits, a start-of-game item, map position and daily run
 * count. load() fills the fields one by one from the file and reports any problem as
 * ConfigErrorException. Andy(Object) is a separate static helper. It maps a string to another of
 * equal length by XORing each character with one of two keys, alternating from the last character
 * backward. The int fields read 0 and the boolean fields read false until load() sets them.
 */
package com.alvito.config;

import com.alvito.server.utils.SQLUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

/** 小遊戲設置檔16 **/
public final class ConfigGameMap16 {

	/**
	 * File path passed to FileInputStream in load().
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
	 * Replaces all field values on each call. A parse error stops at the failing line, so the
	 * fields before it are updated while the rest keep their previous values.
	 */
	public static void load() throws ConfigErrorException {
		final Properties set = new Properties();
		try {
			final InputStream is = new FileInputStream(new File(Andy));
			set.load(is);
			is.close();
			
			// Keys and fallback texts come from Andy calls on other classes. A key missing from
			// the file yields the fallback, not null.
			DelayTime = Integer.parseInt(
					set.getProperty(ConfigDayReward04.Andy(""), SQLUtil.Andy(""))
					);
			// A value that is not a plain integer, for example "10s", makes Integer.parseInt
			// throw, and the catch turns that into ConfigErrorException.
			GameMapKyo = Integer.parseInt(
					set.getProperty(ConfigDayReward04.Andy(""), SQLUtil.Andy(""))
					);
			// Boolean.parseBoolean gives true only for "true", ignoring case. Any other text,
			// including an empty one, gives false without an error.
			GameMapOpen = Boolean.parseBoolean(
					set.getProperty(ConfigDayReward04.Andy(""), SQLUtil.Andy("")));
			GameTimeOpen = Boolean.parseBoolean(
					set.getProperty(ConfigDayReward04.Andy(""), SQLUtil.Andy("")));
			GameMapParty = Boolean.parseBoolean(
					set.getProperty(ConfigDayReward04.Andy(""), SQLUtil.Andy("")));
			GameMapPartyCount = Integer.parseInt(
					set.getProperty(ConfigDayReward04.Andy(""), SQLUtil.Andy(""))
					);
			GameMapLevel = Integer.parseInt(
					set.getProperty(ConfigDayReward04.Andy(""), SQLUtil.Andy(""))
					);
			GameMapHonor = Integer.parseInt(set.getProperty(ConfigDayReward04.Andy(""), SQLUtil.Andy("")));
			GameMapTurnLevel = Integer.parseInt(
					set.getProperty(ConfigDayReward04.Andy(""), SQLUtil.Andy(""))
					);
			GameMapConsume = Boolean.parseBoolean(
					set.getProperty(ConfigDayReward04.Andy(""), SQLUtil.Andy(""))
					);
			GameMapItem = Integer.parseInt(
					set.getProperty(ConfigDayReward04.Andy(""), SQLUtil.Andy(""))
					);
			GameMapCount = Integer.parseInt(
					set.getProperty(ConfigDayReward04.Andy(""), SQLUtil.Andy(""))
					);
			GameTimeStart = Integer.parseInt(
					set.getProperty(ConfigDayReward04.Andy(""), SQLUtil.Andy(""))
					);
			GameTimeEnd = Integer.parseInt(
					set.getProperty(ConfigDayReward04.Andy(""), SQLUtil.Andy(""))
					);
			GameMapId = Integer.parseInt(
					set.getProperty(ConfigDayReward04.Andy(""), SQLUtil.Andy(""))
					);
			GameMapTime = Integer.parseInt(set.getProperty(ConfigDayReward04.Andy(""), SQLUtil.Andy("")));
			GameX = Integer.parseInt(set.getProperty(ConfigDayReward04.Andy(""), SQLUtil.Andy("")));
			GameY = Integer.parseInt(set.getProperty(ConfigDayReward04.Andy(""), SQLUtil.Andy("")));
			GameMapOpenHavePlaayer = Boolean.parseBoolean(
					set.getProperty(ConfigDayReward04.Andy(""), SQLUtil.Andy("")));
			GameTimeDay = Integer.parseInt(
					set.getProperty(ConfigDayReward04.Andy(""), SQLUtil.Andy(""))
					);

		} catch (final Exception e) {
			// The original exception is dropped, so callers see only this message.
			throw new ConfigErrorException(ConfigDayReward04.Andy(""));

		} finally {
			// Clears the Properties whether parsing succeeded or not. The static fields are
			// unaffected.
			set.clear();
		}
	}

    /** 字串解碼：由尾端開始，交替以兩個鍵值做 XOR **/
    public static String Andy(final Object obj) {
    	// A non-String argument makes the cast throw ClassCastException, and null makes length()
    	// throw NullPointerException.
    	final String s = (String) obj;
    	final int LenLast = s.length();
    	// Key applied to the second-to-last character and to every second character before it.
    	int nextKey = 0x3B ;
    	final char[] charLast = new char[LenLast];
    	// Key applied to the last character and to every second character before it.
    	int lastKey = 0x6D;
    	// Walks backward from the last index. For a three-character input, index 2 uses 0x6D,
    	// index 1 uses 0x3B and index 0 uses 0x6D again.
    	int i = LenLast - 1;
    	while (i >= 0) {
    	// Since XOR undoes itself and each position always gets the same key, applying Andy twice
    	// returns the original string.
    	charLast[i] = (char) (s.charAt(i) ^ lastKey);
    	i--;
    	// Needed for odd lengths. Once index 0 has been handled, this stops before charAt(-1)
    	// would be read.
    	if (i < 0) { break; }
    	charLast[i] = (char) (s.charAt(i) ^ nextKey);
    	i--;
    	}
    	// An empty input skips the loop and returns an empty string.
    	return new String(charLast);
    }

    
}
