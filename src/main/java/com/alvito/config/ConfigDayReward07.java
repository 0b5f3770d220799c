/*
 * Reads seven daily-award integers from a properties file into public static fields when load() is
 * called. Keys come from L1TeleportLoc.Andy and defaults from EzpayReading1.Andy. Each field stays
 * 0 until a load succeeds, and any failure turns into ConfigErrorException.
 */
package com.alvito.config;

import com.alvito.server.datatables.lock.EzpayReading1;
import com.alvito.server.templates.L1TeleportLoc;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public final class ConfigDayReward07 {

	private static final String EMPTY_STRING = "";

	/**
	 * Public and mutable, so every reader sees whatever the most recent load() stored.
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

			// Fields are assigned in sequence, so a failed parse leaves the earlier fields updated
			// and the later ones holding their old values.
			DailyAwardsItem = Integer.parseInt(set.getProperty(L1TeleportLoc.Andy(""),
					EzpayReading1.Andy("")));
			DailyAwardsCount = Integer.parseInt(set.getProperty(L1TeleportLoc.Andy(""),
					EzpayReading1.Andy("")));

			DailyAwardsLevel = Integer.parseInt(set.getProperty(L1TeleportLoc.Andy(""),
					EzpayReading1.Andy("")));
			DailyAwardsTurnLevel = Integer.parseInt(set.getProperty(L1TeleportLoc.Andy(""),
					EzpayReading1.Andy("")));
			DailyAwardsNeedItem = Integer.parseInt(set.getProperty(L1TeleportLoc.Andy(""),
					EzpayReading1.Andy("")));
			DailyAwardsNeedItemCount = Integer.parseInt(set.getProperty(L1TeleportLoc.Andy(""),
					EzpayReading1.Andy("")));
			DailyAwardsDelayTime = Integer.parseInt(set.getProperty(L1TeleportLoc.Andy(""),
					EzpayReading1.Andy("")));

		} catch (final Exception e) {
			throw new ConfigErrorException(L1TeleportLoc.Andy(""));
		} finally {
			// Runs whether parsing succeeded or not, emptying the temporary Properties once the
			// values are copied into ints.
			set.clear();
		}
	}
}
