/*
 * Reads seven integer daily-award settings from a properties file into public static fields. Keys
 * and the error message come from ConfigDayReward14.Andy, and defaults from ConfigGameMap08.Andy.
 * Fields stay 0 or keep prior values until load runs.
 */
package com.alvito.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public final class ConfigDayReward13 {
	public static int DailyAwardsTurnLevel;// 禮物變更等級
	public static int DailyAwardsItem;// 禮物編號
	public static int DailyAwardsCount;// 禮物數量
	public static int DailyAwardsLevel;// 贈送禮物等級
	public static int DailyAwardsNeedItem;// 需求道具編號
	private static final String EMPTY = "";
	public static int DailyAwardsNeedItemCount;// 需求數量
	public static int DailyAwardsDelayTime;// 禮物發放延遲時間

	/**
	 * Opening, reading or parsing errors are all wrapped in ConfigErrorException. A mid-way
	 * failure leaves only the earlier fields updated.
	 */
	public static void load() throws ConfigErrorException {
		final Properties set = new Properties();
		try {
			final InputStream is = new FileInputStream(new File(EMPTY));
			set.load(is);
			is.close();

			// An absent key falls back to the default text, while a present non-integer value
			// makes parseInt throw.
			DailyAwardsItem = Integer.parseInt(set.getProperty(ConfigDayReward14.Andy(EMPTY),
					ConfigGameMap08.Andy(EMPTY)));
			DailyAwardsCount = Integer.parseInt(set.getProperty(ConfigDayReward14.Andy(EMPTY),
					ConfigGameMap08.Andy(EMPTY)));
			DailyAwardsLevel = Integer.parseInt(set.getProperty(ConfigDayReward14.Andy(EMPTY),
					ConfigGameMap08.Andy(EMPTY)));
			DailyAwardsTurnLevel = Integer.parseInt(set.getProperty(ConfigDayReward14.Andy(EMPTY),
					ConfigGameMap08.Andy(EMPTY)));
			DailyAwardsNeedItem = Integer.parseInt(set.getProperty(ConfigDayReward14.Andy(EMPTY),
					ConfigGameMap08.Andy(EMPTY)));
			DailyAwardsNeedItemCount = Integer.parseInt(set.getProperty(ConfigDayReward14.Andy(EMPTY),
					ConfigGameMap08.Andy(EMPTY)));
			DailyAwardsDelayTime = Integer.parseInt(set.getProperty(ConfigDayReward14.Andy(EMPTY),
					ConfigGameMap08.Andy(EMPTY)));
		} catch (final Exception e) {
			throw new ConfigErrorException(ConfigDayReward14.Andy(EMPTY));
		} finally {
			// Empties the Properties on both success and failure, leaving the parsed fields as
			// they are.
			set.clear();
		}
	}
}
