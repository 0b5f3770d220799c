/*
 * Loads a third faction-kill configuration with the same layout as the others: DropItem,
 * DropItemCount and DropItemRnd for five slots, then four GetScore values, all static ints. load()
 * reads the properties file through a reader with a named charset and parses every entry in
 * declaration order. A failure stops at the offending entry with earlier fields already
 * overwritten, and comes out as ConfigErrorException.
 */
package com.alvito.config;

import com.alvito.server.datatables.lock.ServerGmCommandReading;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * Static-only holder, so its values are shared by all callers and replaced field by field on each
 * load().
 */
public final class ConfigFactionKill_3 {

	// 道具掉落設定
	public static int DropItem_01;
	public static int DropItemCount_01;
	public static int DropItemRnd_01;

	public static int DropItem_02;
	public static int DropItemCount_02;
	public static int DropItemRnd_02;

	public static int DropItem_03;
	public static int DropItemCount_03;
	public static int DropItemRnd_03;

	public static int DropItem_04;
	public static int DropItemCount_04;
	public static int DropItemRnd_04;

	public static int DropItem_05;
	public static int DropItemCount_05;
	public static int DropItemRnd_05;

	// 積分設定
	public static int GetScore_1_1;
	public static int GetScore_1_2;
	public static int GetScore_2_1;
	public static int GetScore_2_2;

	private static final String EMPTY = "";

	/**
	 * 讀取設置檔資料
	 * 
	 * @throws ConfigErrorException
	 */
	public static void load() throws ConfigErrorException {
		// Each call builds its own Properties, so keys from a previous load() never mix into this
		// one.
		final Properties pp = new Properties();
		InputStream is = null;
		InputStreamReader isr = null;
		try {
			is = new FileInputStream(new File(""));
			// If the charset name is not supported, the constructor throws before any field is
			// touched.
			isr = new InputStreamReader(is, ServerGmCommandReading.decode(EMPTY));
			pp.load(isr);
			// 關閉
			is.close();

			// 道具掉落設定
			DropItem_01 = Integer.parseInt(pp.getProperty(ConfigDayReward04
					.decode(EMPTY), ServerGmCommandReading.decode(EMPTY)));

			// Fields are assigned strictly in this order; an exception here keeps DropItem_01's
			// new value but leaves DropItemCount_01 and everything after it as before.
			DropItemCount_01 = Integer.parseInt(pp.getProperty(ConfigDayReward04
					.decode(EMPTY), ServerGmCommandReading.decode(EMPTY)));

			DropItemRnd_01 = Integer.parseInt(pp.getProperty(ConfigDayReward04
					.decode(EMPTY), ServerGmCommandReading.decode(EMPTY)));

			DropItem_02 = Integer.parseInt(pp.getProperty(ConfigDayReward04
					.decode(EMPTY), ServerGmCommandReading.decode(EMPTY)));

			DropItemCount_02 = Integer.parseInt(pp.getProperty(ConfigDayReward04
					.decode(EMPTY), ServerGmCommandReading.decode(EMPTY)));

			DropItemRnd_02 = Integer.parseInt(pp.getProperty(ConfigDayReward04
					.decode(EMPTY), ServerGmCommandReading.decode(EMPTY)));

			DropItem_03 = Integer.parseInt(pp.getProperty(ConfigDayReward04
					.decode(EMPTY), ServerGmCommandReading.decode(EMPTY)));

			DropItemCount_03 = Integer.parseInt(pp.getProperty(ConfigDayReward04
					.decode(EMPTY), ServerGmCommandReading.decode(EMPTY)));

			DropItemRnd_03 = Integer.parseInt(pp.getProperty(ConfigDayReward04
					.decode(EMPTY), ServerGmCommandReading.decode(EMPTY)));

			DropItem_04 = Integer.parseInt(pp.getProperty(ConfigDayReward04
					.decode(EMPTY), ServerGmCommandReading.decode(EMPTY)));

			DropItemCount_04 = Integer.parseInt(pp.getProperty(ConfigDayReward04
					.decode(EMPTY), ServerGmCommandReading.decode(EMPTY)));

			// A value outside -2147483648 to 2147483647 overflows Integer.parseInt, which throws
			// NumberFormatException and ends the load at this slot.
			DropItemRnd_04 = Integer.parseInt(pp.getProperty(ConfigDayReward04
					.decode(EMPTY), ServerGmCommandReading.decode(EMPTY)));

			DropItem_05 = Integer.parseInt(pp.getProperty(ConfigDayReward04
					.decode(EMPTY), ServerGmCommandReading.decode(EMPTY)));

			DropItemCount_05 = Integer.parseInt(pp.getProperty(ConfigDayReward04
					.decode(EMPTY), ServerGmCommandReading.decode(EMPTY)));

			DropItemRnd_05 = Integer.parseInt(pp.getProperty(ConfigDayReward04
					.decode(EMPTY), ServerGmCommandReading.decode(EMPTY)));

			// 積分設定
			GetScore_1_1 = Integer.parseInt(pp.getProperty(ConfigDayReward04
					.decode(EMPTY), ServerGmCommandReading.decode(EMPTY)));

			// Properties keeps trailing spaces in values, so "10 " with a trailing blank fails to
			// parse and aborts the remaining score fields.
			GetScore_1_2 = Integer.parseInt(pp.getProperty(ConfigDayReward04
					.decode(EMPTY), ServerGmCommandReading.decode(EMPTY)));

			GetScore_2_1 = Integer.parseInt(pp.getProperty(ConfigDayReward04
					.decode(EMPTY), ServerGmCommandReading.decode(EMPTY)));

			GetScore_2_2 = Integer.parseInt(pp.getProperty(ConfigDayReward04
					.decode(EMPTY), ServerGmCommandReading.decode(EMPTY)));

		} catch (final Exception e) {
			// Every exception kind, I/O or parse, ends in the same ConfigErrorException, and its
			// message is the only trace logged.
			throw new ConfigErrorException(ConfigDayReward04.decode(EMPTY));

		} finally {
			// Runs after both success and failure; it only empties the temporary table and never
			// resets the static fields.
			pp.clear();
		}
	}
}
