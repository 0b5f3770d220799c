/*
 * Loads seven integer daily-award settings from a properties file into public static fields. It
 * also provides Andy, which XORs characters alternately with two fixed keys, and decode, which
 * just calls Andy. load draws its keys and error text from SpecialReelTable.Andy and its defaults
 * from ConfigGameMap02.Andy.
 */
package com.alvito.config;

import com.alvito.server.datatables.SpecialReelTable;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public final class ConfigDayReward12 {
	private static final String EMPTY = "";
	public static int DailyAwardsTurnLevel;// 禮物變更等級
	public static int DailyAwardsLevel;// 贈送禮物等級
	public static int DailyAwardsDelayTime;// 禮物發放延遲時間
	public static int DailyAwardsCount;// 禮物數量
	public static int DailyAwardsNeedItemCount;// 需求數量
	public static int DailyAwardsItem;// 禮物編號
	public static int DailyAwardsNeedItem;// 需求道具編號

	// Walks the string from its end, XOR-ing characters with two alternating keys
	public static String Andy(final Object value) {
		// Shifts bind before XOR, so KEY1 is 96 ^ 4 = 100, and KEY2 is 8 ^ 6 = 14.
		final int KEY1 = (3 ^ 5) << 4 ^ 2 << 1;
		final int KEY2 = 1 << 3 ^ (3 ^ 5);
		final String s = (String) value;
		final int n = s.length();
		final char[] array = new char[n];
		// Keys alternate from the end: for length 4, indexes 3 and 1 use KEY2 and indexes 2 and 0
		// use KEY1.
		int i = n - 1;
		while (i >= 0) {
			array[i] = (char) (s.charAt(i) ^ KEY2);
			--i;
			// Only odd lengths reach this break, after index 0 has taken KEY2.
			if (i < 0) {
				break;
			}
			array[i] = (char) (s.charAt(i) ^ KEY1);
			--i;
		}
		// Applying Andy twice restores the original string, since each XOR cancels itself.
		return new String(array);
	}

	/**
	 * Any failure is rethrown as ConfigErrorException, with fields set before it left updated.
	 */
	public static void load() throws ConfigErrorException {
		final Properties set = new Properties();
		try {
			final InputStream is = new FileInputStream(new File(EMPTY));
			set.load(is);
			is.close();

			DailyAwardsItem = Integer.parseInt(set.getProperty(SpecialReelTable.Andy(EMPTY),
					ConfigGameMap02.Andy(EMPTY)));
			DailyAwardsCount = Integer.parseInt(set.getProperty(SpecialReelTable.Andy(EMPTY),
					ConfigGameMap02.Andy(EMPTY)));
			DailyAwardsLevel = Integer.parseInt(set.getProperty(SpecialReelTable.Andy(EMPTY),
					ConfigGameMap02.Andy(EMPTY)));
			DailyAwardsTurnLevel = Integer.parseInt(set.getProperty(SpecialReelTable.Andy(EMPTY),
					ConfigGameMap02.Andy(EMPTY)));
			DailyAwardsNeedItem = Integer.parseInt(set.getProperty(SpecialReelTable.Andy(EMPTY),
					ConfigGameMap02.Andy(EMPTY)));
			DailyAwardsNeedItemCount = Integer.parseInt(set.getProperty(SpecialReelTable.Andy(EMPTY),
					ConfigGameMap02.Andy(EMPTY)));
			DailyAwardsDelayTime = Integer.parseInt(set.getProperty(SpecialReelTable.Andy(EMPTY),
					ConfigGameMap02.Andy(EMPTY)));
		} catch (final Exception e) {
			throw new ConfigErrorException(SpecialReelTable.Andy(EMPTY));
		} finally {
			// Runs on every path, discarding the temporary Properties.
			set.clear();
		}
	}

	/**
	 * A null argument fails inside Andy with NullPointerException.
	 */
	public static String decode(final Object obj) {
		return Andy(obj);
	}
}
