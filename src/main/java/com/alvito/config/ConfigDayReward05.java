/*
 * Reads seven daily-award integers from a properties file into public static fields in one load()
 * pass. Each key and default comes from Andy calls on two other classes. Before load() succeeds,
 * the fields read as 0, and any failure is reported as ConfigErrorException.
 */
package com.alvito.config;

import com.alvito.server.model.item.L1ItemId;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public final class ConfigDayReward05 {

	private static final String EMPTY_STRING = "";

	/**
	 * Non-final, so a later load() replaces the value that callers see.
	 */
	public static int DailyAwardsTurnLevel;

	public static int DailyAwardsLevel;

	public static int DailyAwardsNeedItem;

	public static int DailyAwardsNeedItemCount;

	public static int DailyAwardsDelayTime;

	public static int DailyAwardsItem;

	public static int DailyAwardsCount;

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

			// Fields are set one after another. A parse failure partway through leaves the earlier
			// fields updated and the later ones unchanged before the exception is thrown.
			DailyAwardsItem = Integer.parseInt(set.getProperty(ConfigGameTeleport_20.Andy(""),
					L1ItemId.Andy("")));
			DailyAwardsCount = Integer.parseInt(set.getProperty(ConfigGameTeleport_20.Andy(""),
					L1ItemId.Andy("")));

			DailyAwardsLevel = Integer.parseInt(set.getProperty(ConfigGameTeleport_20.Andy(""),
					L1ItemId.Andy("")));
			DailyAwardsTurnLevel = Integer.parseInt(set.getProperty(ConfigGameTeleport_20.Andy(""),
					L1ItemId.Andy("")));
			DailyAwardsNeedItem = Integer.parseInt(set.getProperty(ConfigGameTeleport_20.Andy(""),
					L1ItemId.Andy("")));
			DailyAwardsNeedItemCount = Integer.parseInt(set.getProperty(ConfigGameTeleport_20.Andy(""),
					L1ItemId.Andy("")));
			DailyAwardsDelayTime = Integer.parseInt(set.getProperty(ConfigGameTeleport_20.Andy(""),
					L1ItemId.Andy("")));

		} catch (final Exception e) {
			throw new ConfigErrorException(ConfigGameTeleport_20.Andy(""));
		} finally {
			set.clear();
		}
	}
}
