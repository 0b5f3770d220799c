/*
 * Holds two Ein settings in static fields that load() fills from a properties file. It also
 * supplies decode(), a per-character XOR transform, and Andy() and message() simply forward to it.
 * load() reads the file through a charset-aware reader, parses both values and turns any failure
 * into a ConfigErrorException. Until load() returns normally the fields keep their previous
 * values, which is zero before the first call.
 */
package com.alvito.config;

import com.alvito.list.PcLvSkillList;
import com.alvito.server.datatables.lock.OtherUserBuyReading;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * Ein config
 * 
 */
public final class ConfigEin {
	// Ein config
	public static long EIN_POINT_PER_EXP; // 每xx經驗值累加為1點Ein

	public static int EIN_ONLINE_TIME_PER_POINT; // 每xx分鐘累加一點Ein點數

	private static final String EMPTY = "";

	/**
	 * 字串解碼: 由尾端開始, 交替以兩個鍵值做 XOR
	 */
	public static String decode(Object in) {
		// The cast throws ClassCastException for a non-String argument, and str.length() throws
		// NullPointerException for null.
		final String str = (String) in;
		final int length = str.length();
		final char[] chars = new char[length];
		int index = length - 1;
		// Walks backward from the last character, XORing with 4 and 66 in turn: a 3-char input
		// gets 4 at index 2, 66 at index 1 and 4 at index 0, so the length's parity decides which
		// key the first character gets.
		while (index >= 0) {
			chars[index] = (char) (str.charAt(index) ^ 4);
			index--;
			// Stops an odd-length input once index 0 is written, so the second XOR never calls
			// charAt(-1).
			if (index < 0) {
				break;
			}
			chars[index] = (char) (str.charAt(index) ^ 66);
			index--;
		}
		return new String(chars);
	}

	/**
	 * 讀取設置檔資料
	 * 
	 * @throws ConfigErrorException
	 */
	public static void load() throws ConfigErrorException {
		final Properties pp = new Properties();
		InputStream is = null;
		InputStreamReader isr = null;
		try {
			is = new FileInputStream(new File(""));
			isr = new InputStreamReader(is, PcLvSkillList.decode(EMPTY));
			pp.load(isr);
			// 關閉
			is.close();

			// Ein config
			EIN_POINT_PER_EXP = Long.parseLong(pp.getProperty(OtherUserBuyReading
					.decode(EMPTY), PcLvSkillList.decode(EMPTY)));

			// Parsed with Integer.parseInt, so a value beyond the int range throws and aborts
			// load(), after EIN_POINT_PER_EXP has already been assigned.
			EIN_ONLINE_TIME_PER_POINT = Integer.parseInt(pp.getProperty(
					OtherUserBuyReading.decode(EMPTY), PcLvSkillList
							.decode(EMPTY)));

		} catch (final Exception e) {
			// Any exception (unreadable file, unknown charset, non-numeric value) becomes a
			// ConfigErrorException, and only the message string is passed on.
			throw new ConfigErrorException(OtherUserBuyReading.decode(EMPTY));

		} finally {
			// Runs on success and failure alike; the parsed numbers already sit in the static
			// fields, so clearing only empties the local key/value table.
			pp.clear();
		}
	}

	public static String Andy(final Object obj) {
		return decode(obj);
	}

	public static String message(final Object obj) {
		return decode(obj);
	}
}
