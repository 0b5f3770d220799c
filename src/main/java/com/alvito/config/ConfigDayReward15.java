/*
 * Loads the same seven daily reward settings as ConfigDayReward14, into this class's own static
 * fields. Keys come from L1WizardItemSummon.Andy and defaults from ConfigBossCrystal04.Andy. A
 * failure in opening, reading or parsing becomes ConfigErrorException, and the Properties table is
 * always cleared afterwards.
 */
package com.alvito.config;

import com.galvarix.L1WizardItemSummon;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public final class ConfigDayReward15 {

    private static final String EMPTY = "";

    // 入包道具(0为无)
    public static int DailyAwardsItem;
    // 领取需要道具(0为无)
    public static int DailyAwardsNeedItem;
    // 入包道具档次达到多少档次(1~N) 会登入通知
    public static int DailyAwardsTurnLevel;

    // 入包道具个数
    public static int DailyAwardsCount;

    // 玩家小于该档次时，没有领取动作
    public static int DailyAwardsLevel;

    // 领取需要道具个数
    public static int DailyAwardsNeedItemCount;

    // 领取间隔时间(秒)
    public static int DailyAwardsDelayTime;

	/**
	 * 载入设置
	 */
	public static void load() throws ConfigErrorException {
		// Only the parsed int fields outlive this call, because the table is cleared in finally.
		final Properties set = new Properties();
		try {
			final InputStream is = new FileInputStream(new File(EMPTY));
			set.load(is);
			is.close();

			// A missing key yields the decoded default. A non-numeric value makes Integer.parseInt
			// throw, and the fields assigned before that point keep their new values.
			DailyAwardsItem = Integer.parseInt(set.getProperty(L1WizardItemSummon.Andy(EMPTY), ConfigBossCrystal04.Andy(EMPTY))); // 入包道具
			DailyAwardsCount = Integer.parseInt(set.getProperty(L1WizardItemSummon.Andy(EMPTY), ConfigBossCrystal04.Andy(EMPTY))); // 入包道具个数
			DailyAwardsLevel = Integer.parseInt(set.getProperty(L1WizardItemSummon.Andy(EMPTY), ConfigBossCrystal04.Andy(EMPTY))); // 玩家小于该档次时，没有领取动作
			DailyAwardsTurnLevel = Integer.parseInt(set.getProperty(L1WizardItemSummon.Andy(EMPTY), ConfigBossCrystal04.Andy(EMPTY))); // 道具档次达到多少档次(1~N) 会登入通知
			DailyAwardsNeedItem = Integer.parseInt(set.getProperty(L1WizardItemSummon.Andy(EMPTY), ConfigBossCrystal04.Andy(EMPTY))); // 领取需要道具
			DailyAwardsNeedItemCount = Integer.parseInt(set.getProperty(L1WizardItemSummon.Andy(EMPTY), ConfigBossCrystal04.Andy(EMPTY))); // 领取需要道具个数
			DailyAwardsDelayTime = Integer.parseInt(set.getProperty(L1WizardItemSummon.Andy(EMPTY), ConfigBossCrystal04.Andy(EMPTY))); // 领取间隔时间(秒)
		} catch (final Exception e) {
			// Only a decoded message is passed on; the underlying exception is dropped.
			throw new ConfigErrorException(L1WizardItemSummon.Andy(EMPTY));
		} finally {
			set.clear();
		}
	}

}
