/*
 * Measures milliseconds elapsed since construction or the last reset, and separately supplies a
 * Calendar set to the zone named in Config.TIME_ZONE.
 */
package com.alvito.server.utils;

import com.alvito.config.Config;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * 測定執行時間工具類別
 */
public class PerformanceTimer {
	private long startTime;

	public PerformanceTimer() {
		startTime = System.currentTimeMillis();
	}

	public void reset() {
		startTime = System.currentTimeMillis();
	}

	public static Calendar getRealTime() {
		return Calendar.getInstance(TimeZone.getTimeZone(Config.TIME_ZONE));
	}

	public long get() {
		return (System.currentTimeMillis() - startTime);
	}
}
