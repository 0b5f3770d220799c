/*
 * Loads nine integer settings into public static fields when load() runs, so callers must run
 * load() before reading them. Each property key comes from Maps.Andy and each default from
 * L1ItemUpdata.Andy. Andy here undoes a two-key XOR on a string, and decode and getText both pass
 * straight to it.
 */
package com.alvito.config;

import com.alvito.server.model.L1ItemUpdata;
import com.alvito.server.utils.collections.Maps;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public final class ConfigClangame {

	/**
	 * Stays 0 until load() assigns it, as do the eight fields below.
	 */
	public static int Game_ZhuduiPK1;
	public static int Game_ZhuduiPK2;
	public static int Game_ZhuduiPK3;
	public static int Game_ZhuduiPK4;
	public static int Game_ZhuduiPK5;
	public static int Game_ZhuduiPK6;
	public static int Game_ZhuduiPK7;
	public static int Game_ZhuduiPK8;
	public static int Game_ZhuduiPK9;
	private static final String EMPTY = "";

	/**
	 * 由尾端往前，以兩組鍵值交替對每個字元做 XOR 還原字串
	 * @param arg
	 * @return
	 */
	public static String Andy(final Object arg) {
		final int key1 = 5 << 3 ^ 4;
		// A null arg throws NullPointerException here and a non-String throws ClassCastException;
		// an empty string comes back empty.
		final char[] strArray = ((String) arg).toCharArray();
		int tail = strArray.length - 1;
		// key11 is 5 and key22 is (2 << 3) ^ 4 = 20, since the shift binds tighter than XOR.
		final int key11 = 5;
		final int key22 = 2 << 3 ^ 4;
		// Works from the last char backwards, XORing with key22 and key11 in turn. For length 3,
		// index 2 gets 20, index 1 gets 5 and index 0 gets 20. Running the output through again
		// gives back the input.
		while (tail >= 0) {
			strArray[tail] = (char) (strArray[tail] ^ key22);
			tail--;
			// Stops an odd-length array before the second XOR would use index -1.
			if (tail < 0) {
				break;
			}
			strArray[tail] = (char) (strArray[tail] ^ key11);
			tail--;
		}
		return new String(strArray);
	}

	/**
	 * 參數設定檔值初使化
	 * @throws ConfigErrorException 當匯入設定檔發生錯誤.
	 */
	public static void load() throws ConfigErrorException {
		final Properties set = new Properties();
		try {
			final InputStream is = new FileInputStream(new File(""));
			set.load(is);
			is.close();

			// 對設定賦值
			Game_ZhuduiPK1 = Integer.parseInt(set.getProperty(Maps.Andy(""), L1ItemUpdata.Andy("")));
			// 對設定賦值
			Game_ZhuduiPK2 = Integer.parseInt(set.getProperty(Maps.Andy(""), L1ItemUpdata.Andy("")));
			// 對設定賦值
			Game_ZhuduiPK3 = Integer.parseInt(set.getProperty(Maps.Andy(""), L1ItemUpdata.Andy("")));
			// 對設定賦值
			Game_ZhuduiPK4 = Integer.parseInt(set.getProperty(Maps.Andy(""), L1ItemUpdata.Andy("")));
			// 對設定賦值
			Game_ZhuduiPK5 = Integer.parseInt(set.getProperty(Maps.Andy(""), L1ItemUpdata.Andy("")));
			// 對設定賦值
			Game_ZhuduiPK6 = Integer.parseInt(set.getProperty(Maps.Andy(""), L1ItemUpdata.Andy("")));
			// 對設定賦值
			Game_ZhuduiPK7 = Integer.parseInt(set.getProperty(Maps.Andy(""), L1ItemUpdata.Andy("")));
			// 對設定賦值
			Game_ZhuduiPK8 = Integer.parseInt(set.getProperty(Maps.Andy(""), L1ItemUpdata.Andy("")));
			// 對設定賦值
			Game_ZhuduiPK9 = Integer.parseInt(set.getProperty(Maps.Andy(""), L1ItemUpdata.Andy("")));

		} catch (final Exception e) {
			// Wraps any failure, including a non-numeric value. Fields set before the failure keep
			// their new values.
			throw new ConfigErrorException(Maps.Andy(""));

		} finally {
			// Runs on success and on failure, so set holds no entries once load returns.
			set.clear();
		}
	}

	public static String decode(final Object obj) {
		return Andy(obj);
	}

	public static String getText(final Object obj) {
		return Andy(obj);
	}
}
