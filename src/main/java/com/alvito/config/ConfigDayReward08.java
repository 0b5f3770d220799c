/*
 * Holds seven daily-award integers that load() parses from a properties file, with keys from
 * PcLvSkillList.Andy and defaults from L1WilliamSystemMessage.Andy. It defines its own Andy
 * character transform with its own key pair, also reachable as decrypt. Any I/O or number-format
 * failure is rethrown as ConfigErrorException.
 */
package com.alvito.config;

import com.alvito.list.PcLvSkillList;
import com.galvarix.L1WilliamSystemMessage;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public final class ConfigDayReward08 {

	private static final String EMPTY_STRING = "";

	public static int DailyAwardsTurnLevel;

	public static int DailyAwardsLevel;

	public static int DailyAwardsNeedItem;

	public static int DailyAwardsNeedItemCount;

	public static int DailyAwardsDelayTime;

	public static int DailyAwardsItem;

	public static int DailyAwardsCount;

	/**
	 * 字串解碼: 從尾端起交替以兩個鍵做 XOR
	 *
	 * @param data
	 * @return
	 */
	public static String Andy(final Object data) {
		// Shift binds tighter than ^, so k1 = (2 ^ 5) << 4 = 7 << 4 = 112, and k2 = (4 << 3) ^ 4 =
		// 36.
		final int k1 = (2 ^ 5) << 4;
		final int k2 = 4 << 3 ^ 4;

		// Casting a non-String throws ClassCastException, and null fails at length().
		final String str = (String) data;
		final int _length = str.length();
		final char[] chars = new char[_length];
		// Starting at the end, positions alternate between k1 and k2. For a length of 4, indexes 3
		// and 1 take k1 and indexes 2 and 0 take k2. XOR is its own inverse, so a second pass
		// restores the text.
		int n = _length - 1;
		while (n >= 0) {
			chars[n] = (char) (str.charAt(n) ^ k1);
			n--;
			if (n < 0) {
				break;
			}
			chars[n] = (char) (str.charAt(n) ^ k2);
			n--;
		}
		return new String(chars);
	}

	/**
	 * 載入檔案
	 *
	 * @throws ConfigErrorException
	 */
	public static void load() throws ConfigErrorException {
		final Properties set = new Properties();
		try {
			final InputStream is = new FileInputStream(new File(EMPTY_STRING));
			set.load(is);
			is.close();

			// A parse failure here or below leaves the fields already assigned with their new
			// values before the exception propagates.
			DailyAwardsItem = Integer.parseInt(set.getProperty(PcLvSkillList.Andy(""),
					L1WilliamSystemMessage.Andy("")));
			DailyAwardsCount = Integer.parseInt(set.getProperty(PcLvSkillList.Andy(""),
					L1WilliamSystemMessage.Andy("")));

			DailyAwardsLevel = Integer.parseInt(set.getProperty(PcLvSkillList.Andy(""),
					L1WilliamSystemMessage.Andy("")));
			DailyAwardsTurnLevel = Integer.parseInt(set.getProperty(PcLvSkillList.Andy(""),
					L1WilliamSystemMessage.Andy("")));
			DailyAwardsNeedItem = Integer.parseInt(set.getProperty(PcLvSkillList.Andy(""),
					L1WilliamSystemMessage.Andy("")));
			DailyAwardsNeedItemCount = Integer.parseInt(set.getProperty(PcLvSkillList.Andy(""),
					L1WilliamSystemMessage.Andy("")));
			DailyAwardsDelayTime = Integer.parseInt(set.getProperty(PcLvSkillList.Andy(""),
					L1WilliamSystemMessage.Andy("")));

		} catch (final Exception e) {
			throw new ConfigErrorException(PcLvSkillList.Andy(""));
		} finally {
			set.clear();
		}
	}

	/**
	 * Just another name for Andy.
	 */
	public static String decrypt(final Object obj) {
		return Andy(obj);
	}
}
