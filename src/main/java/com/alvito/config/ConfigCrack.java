/*
 * Loads the settings for a nine-stage challenge from a properties file into public static fields:
 * an on/off switch, three timing values, one teleport point and nine stage positions. load() reads
 * the file through a reader whose charset name comes from ConfigGameTeleport_03.Andy. It looks up
 * each key through CharShiftingReading.Andy and takes each default from
 * ConfigGameTeleport_03.Andy. Fields are filled in the order they are declared, and callers must
 * run load() before they read them. Andy undoes a two-key XOR on a string, and decode only passes
 * its argument to Andy.
 */
package com.alvito.config;

import com.alvito.server.datatables.lock.CharShiftingReading;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public final class ConfigCrack {

	/*開放闖關系統*/
	public static boolean Crackswitch;

	/*比賽開始時間*/
	public static int CrackStartTime;

	/*比賽開放時間*/
	public static int CrackOpenTime;

	/*比賽開放間隔*/
	public static int CrackInterval;

	/*傳送坐標X*/
	public static int CrackTX;

	/*傳送坐標Y*/
	public static int CrackTY;

	/*傳送地圖ID*/
	public static int CrackTMapId;

	/*第1關坐標X*/
	public static int CrackX_1;

	/*第1關坐標Y*/
	public static int CrackY_1;

	/*第1關地圖ID*/
	public static int CrackMapId_1;

	/*第2關坐標X*/
	public static int CrackX_2;

	/*第2關坐標Y*/
	public static int CrackY_2;

	/*第2關地圖ID*/
	public static int CrackMapId_2;

	/*第3關坐標X*/
	public static int CrackX_3;

	/*第3關坐標Y*/
	public static int CrackY_3;

	/*第3關地圖ID*/
	public static int CrackMapId_3;

	/*第4關坐標X*/
	public static int CrackX_4;

	/*第4關坐標Y*/
	public static int CrackY_4;

	/*第4關地圖ID*/
	public static int CrackMapId_4;

	/*第5關坐標X*/
	public static int CrackX_5;

	/*第5關坐標Y*/
	public static int CrackY_5;

	/*第5關地圖ID*/
	public static int CrackMapId_5;

	/*第6關坐標X*/
	public static int CrackX_6;

	/*第6關坐標Y*/
	public static int CrackY_6;

	/*第6關地圖ID*/
	public static int CrackMapId_6;

	/*第7關坐標X*/
	public static int CrackX_7;

	/*第7關坐標Y*/
	public static int CrackY_7;

	/*第7關地圖ID*/
	public static int CrackMapId_7;

	/*第8關坐標X*/
	public static int CrackX_8;

	/*第8關坐標Y*/
	public static int CrackY_8;

	/*第8關地圖ID*/
	public static int CrackMapId_8;

	/*第9關坐標X*/
	public static int CrackX_9;

	/*第9關坐標Y*/
	public static int CrackY_9;

	/*第9關地圖ID*/
	public static int CrackMapId_9;

	
	private static final String EMPTY = "";

	/**
	 * 由尾端往前，以兩組鍵值交替對每個字元做 XOR 還原字串
	 * @param arg
	 * @return
	 */
	public static String Andy(final Object arg) {
		final int key1 = (2 ^ 5) << 3;
		// A null arg throws NullPointerException here and a non-String throws ClassCastException;
		// an empty string comes back empty.
		final char[] strArray = ((String) arg).toCharArray();
		int tail = strArray.length - 1;
		// key11 is (5 << 3) ^ (3 ^ 5) = 40 ^ 6 = 46. key22 is ((3 ^ 5) << 3) ^ 3 = 48 ^ 3 = 51.
		final int key11 = 5 << 3 ^ (3 ^ 5);
		final int key22 = (3 ^ 5) << 3 ^ 3;
		// Works from the tail backwards, so the last char always gets key22. For length 4, index 3
		// gets 51, index 2 gets 46, index 1 gets 51 and index 0 gets 46. A second pass restores
		// the input.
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
			// An unknown charset name throws here, and the catch below wraps that error like any
			// other failure.
			final InputStreamReader isr = new InputStreamReader(is, ConfigGameTeleport_03.Andy(""));
			set.load(isr);
			is.close();

			// 對設定賦值
			Crackswitch = Boolean.parseBoolean(set.getProperty(CharShiftingReading.Andy(""), ConfigGameTeleport_03.Andy("")));

			// 對設定賦值
			CrackStartTime = Integer.parseInt(set.getProperty(CharShiftingReading.Andy(""), ConfigGameTeleport_03.Andy("")));

			// 對設定賦值
			CrackOpenTime = Integer.parseInt(set.getProperty(CharShiftingReading.Andy(""), ConfigGameTeleport_03.Andy("")));

			// 對設定賦值
			CrackInterval = Integer.parseInt(set.getProperty(CharShiftingReading.Andy(""), ConfigGameTeleport_03.Andy("")));

			// 對設定賦值
			CrackTX = Integer.parseInt(set.getProperty(CharShiftingReading.Andy(""), ConfigGameTeleport_03.Andy("")));

			// 對設定賦值
			CrackTY = Integer.parseInt(set.getProperty(CharShiftingReading.Andy(""), ConfigGameTeleport_03.Andy("")));

			// 對設定賦值
			CrackTMapId = Integer.parseInt(set.getProperty(CharShiftingReading.Andy(""), ConfigGameTeleport_03.Andy("")));

			// 對設定賦值
			CrackX_1 = Integer.parseInt(set.getProperty(CharShiftingReading.Andy(""), ConfigGameTeleport_03.Andy("")));

			// 對設定賦值
			CrackY_1 = Integer.parseInt(set.getProperty(CharShiftingReading.Andy(""), ConfigGameTeleport_03.Andy("")));

			// 對設定賦值
			CrackMapId_1 = Integer.parseInt(set.getProperty(CharShiftingReading.Andy(""), ConfigGameTeleport_03.Andy("")));

			// 對設定賦值
			CrackX_2 = Integer.parseInt(set.getProperty(CharShiftingReading.Andy(""), ConfigGameTeleport_03.Andy("")));

			// 對設定賦值
			CrackY_2 = Integer.parseInt(set.getProperty(CharShiftingReading.Andy(""), ConfigGameTeleport_03.Andy("")));

			// 對設定賦值
			CrackMapId_2 = Integer.parseInt(set.getProperty(CharShiftingReading.Andy(""), ConfigGameTeleport_03.Andy("")));

			// 對設定賦值
			CrackX_3 = Integer.parseInt(set.getProperty(CharShiftingReading.Andy(""), ConfigGameTeleport_03.Andy("")));

			// 對設定賦值
			CrackY_3 = Integer.parseInt(set.getProperty(CharShiftingReading.Andy(""), ConfigGameTeleport_03.Andy("")));

			// 對設定賦值
			CrackMapId_3 = Integer.parseInt(set.getProperty(CharShiftingReading.Andy(""), ConfigGameTeleport_03.Andy("")));

			// 對設定賦值
			CrackX_4 = Integer.parseInt(set.getProperty(CharShiftingReading.Andy(""), ConfigGameTeleport_03.Andy("")));

			// 對設定賦值
			CrackY_4 = Integer.parseInt(set.getProperty(CharShiftingReading.Andy(""), ConfigGameTeleport_03.Andy("")));

			// 對設定賦值
			CrackMapId_4 = Integer.parseInt(set.getProperty(CharShiftingReading.Andy(""), ConfigGameTeleport_03.Andy("")));

			// 對設定賦值
			CrackX_5 = Integer.parseInt(set.getProperty(CharShiftingReading.Andy(""), ConfigGameTeleport_03.Andy("")));

			// 對設定賦值
			CrackY_5 = Integer.parseInt(set.getProperty(CharShiftingReading.Andy(""), ConfigGameTeleport_03.Andy("")));

			// 對設定賦值
			CrackMapId_5 = Integer.parseInt(set.getProperty(CharShiftingReading.Andy(""), ConfigGameTeleport_03.Andy("")));

			// 對設定賦值
			CrackX_6 = Integer.parseInt(set.getProperty(CharShiftingReading.Andy(""), ConfigGameTeleport_03.Andy("")));

			// 對設定賦值
			CrackY_6 = Integer.parseInt(set.getProperty(CharShiftingReading.Andy(""), ConfigGameTeleport_03.Andy("")));

			// 對設定賦值
			CrackMapId_6 = Integer.parseInt(set.getProperty(CharShiftingReading.Andy(""), ConfigGameTeleport_03.Andy("")));

			// 對設定賦值
			CrackX_7 = Integer.parseInt(set.getProperty(CharShiftingReading.Andy(""), ConfigGameTeleport_03.Andy("")));

			// 對設定賦值
			CrackY_7 = Integer.parseInt(set.getProperty(CharShiftingReading.Andy(""), ConfigGameTeleport_03.Andy("")));

			// 對設定賦值
			CrackMapId_7 = Integer.parseInt(set.getProperty(CharShiftingReading.Andy(""), ConfigGameTeleport_03.Andy("")));

			// 對設定賦值
			CrackX_8 = Integer.parseInt(set.getProperty(CharShiftingReading.Andy(""), ConfigGameTeleport_03.Andy("")));

			// 對設定賦值
			CrackY_8 = Integer.parseInt(set.getProperty(CharShiftingReading.Andy(""), ConfigGameTeleport_03.Andy("")));

			// 對設定賦值
			CrackMapId_8 = Integer.parseInt(set.getProperty(CharShiftingReading.Andy(""), ConfigGameTeleport_03.Andy("")));

			// 對設定賦值
			CrackX_9 = Integer.parseInt(set.getProperty(CharShiftingReading.Andy(""), ConfigGameTeleport_03.Andy("")));

			// 對設定賦值
			CrackY_9 = Integer.parseInt(set.getProperty(CharShiftingReading.Andy(""), ConfigGameTeleport_03.Andy("")));

			// 對設定賦值
			CrackMapId_9 = Integer.parseInt(set.getProperty(CharShiftingReading.Andy(""), ConfigGameTeleport_03.Andy("")));

		} catch (final Exception e) {
			// Wraps every failure the same way, whether from opening the file, decoding, reading
			// or parsing; the cause is not attached.
			throw new ConfigErrorException(CharShiftingReading.Andy(""));

		} finally {
			// Runs on both paths, so set holds no entries once load returns.
			set.clear();
		}
	}

	/**
	 * Same result as Andy, including its exceptions on null or non-String input.
	 */
	public static String decode(final Object obj) {
		return Andy(obj);
	}
}
