package com.alvito.config;

import com.alvito.server.datatables.lock.OtherUserSellReading;
import com.alvito.server.model.L1HauntedHouse;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public final class ConfigAttrDark {
	private static final String EMPTY = "";

	/** TODO 無屬性-0 地屬性-1 水屬性-2 火屬性-3 風屬性-4 地屬性-5 水屬性-6 火屬性-7 風屬性-8 */

	/** TODO 元素掉率-1 */
	public static int Attr_Dark1_Rnd = 0;
	/** TODO 元素掉率-2 */
	public static int Attr_Dark2_Rnd = 0;
	/** TODO 元素掉率-3 */
	public static int Attr_Dark3_Rnd = 0;
	/** TODO 元素掉率-4 */
	public static int Attr_Dark4_Rnd = 0;
	/** TODO 元素掉率-5 */
	public static int Attr_Dark5_Rnd = 0;
	/** TODO 元素掉率-6 */
	public static int Attr_Dark6_Rnd = 0;
	/** TODO 元素掉率-7 */
	public static int Attr_Dark7_Rnd = 0;
	/** TODO 元素掉率-8 */
	public static int Attr_Dark8_Rnd = 0;
	/** TODO 元素掉率-9 */
	public static int Attr_Dark9_Rnd = 0;

	/** TODO 元素魔法動畫編號 */
	public static int Attr_Dark_Gfx = 0;

	/** TODO 元素傷害數字-1 */
	public static double Attr_Dark1_Dmg = 0;
	/** TODO 元素傷害數字-2 */
	public static double Attr_Dark2_Dmg = 0;
	/** TODO 元素傷害數字-3 */
	public static double Attr_Dark3_Dmg = 0;
	/** TODO 元素傷害數字-4 */
	public static double Attr_Dark4_Dmg = 0;
	/** TODO 元素傷害數字-5 */
	public static double Attr_Dark5_Dmg = 0;

	/** TODO 元素持續時間(毫秒) */
	public static int Attr_Dark1_Time = 0;
	/** TODO 元素持續時間(毫秒) */
	public static int Attr_Dark2_Time = 0;
	/** TODO 元素持續時間(毫秒) */
	public static int Attr_Dark3_Time = 0;

	public static void load() throws ConfigErrorException {
		// 建立屬性檔案管理員
		Properties _set = new Properties();
		try {
			// 載入檔案
			InputStream _in = new FileInputStream(new File(EMPTY));
			InputStreamReader _ir = new InputStreamReader(_in, OtherUserSellReading.Andy(EMPTY));
			// 將資源載入屬性管理員
			_set.load(_ir);
			_in.close();
			  
			/** TODO 無屬性-0 地屬性-1 水屬性-2 火屬性-3 風屬性-4 地屬性-5 水屬性-6 火屬性-7 風屬性-8 */

			/** TODO 元素掉率-1 */
			Attr_Dark1_Rnd = Integer.parseInt(_set.getProperty(L1HauntedHouse.Andy(EMPTY), OtherUserSellReading.Andy(EMPTY)));
			/** TODO 元素掉率-2 */
			Attr_Dark2_Rnd = Integer.parseInt(_set.getProperty(L1HauntedHouse.Andy(EMPTY), OtherUserSellReading.Andy(EMPTY)));
			/** TODO 元素掉率-3 */
			Attr_Dark3_Rnd = Integer.parseInt(_set.getProperty(L1HauntedHouse.Andy(EMPTY), OtherUserSellReading.Andy(EMPTY)));
			/** TODO 元素掉率-4 */
			Attr_Dark4_Rnd = Integer.parseInt(_set.getProperty(L1HauntedHouse.Andy(EMPTY), OtherUserSellReading.Andy(EMPTY)));
			/** TODO 元素掉率-5 */
			Attr_Dark5_Rnd = Integer.parseInt(_set.getProperty(L1HauntedHouse.Andy(EMPTY), OtherUserSellReading.Andy(EMPTY)));
			/** TODO 元素掉率-6 */
			Attr_Dark6_Rnd = Integer.parseInt(_set.getProperty(L1HauntedHouse.Andy(EMPTY), OtherUserSellReading.Andy(EMPTY)));
			/** TODO 元素掉率-7 */
			Attr_Dark7_Rnd = Integer.parseInt(_set.getProperty(L1HauntedHouse.Andy(EMPTY), OtherUserSellReading.Andy(EMPTY)));
			/** TODO 元素掉率-8 */
			Attr_Dark8_Rnd = Integer.parseInt(_set.getProperty(L1HauntedHouse.Andy(EMPTY), OtherUserSellReading.Andy(EMPTY)));
			/** TODO 元素掉率-9 */
			Attr_Dark9_Rnd = Integer.parseInt(_set.getProperty(L1HauntedHouse.Andy(EMPTY), OtherUserSellReading.Andy(EMPTY)));

			/** TODO 元素魔法動畫編號 */
			Attr_Dark_Gfx = Integer.parseInt(_set.getProperty(L1HauntedHouse.Andy(EMPTY), OtherUserSellReading.Andy(EMPTY)));

			/** TODO 元素持續時間(毫秒) */
			Attr_Dark1_Time = Integer.parseInt(_set.getProperty(L1HauntedHouse.Andy(EMPTY), OtherUserSellReading.Andy(EMPTY)));
			/** TODO 元素持續時間(毫秒) */
			Attr_Dark2_Time = Integer.parseInt(_set.getProperty(L1HauntedHouse.Andy(EMPTY), OtherUserSellReading.Andy(EMPTY)));
			/** TODO 元素持續時間(毫秒) */
			Attr_Dark3_Time = Integer.parseInt(_set.getProperty(L1HauntedHouse.Andy(EMPTY), OtherUserSellReading.Andy(EMPTY)));

			/** TODO 元素傷害數字-1 */
			Attr_Dark1_Dmg = Double.parseDouble(_set.getProperty(L1HauntedHouse.Andy(EMPTY), OtherUserSellReading.Andy(EMPTY)));
			/** TODO 元素傷害數字-2 */
			Attr_Dark2_Dmg = Double.parseDouble(_set.getProperty(L1HauntedHouse.Andy(EMPTY), OtherUserSellReading.Andy(EMPTY)));
			/** TODO 元素傷害數字-3 */
			Attr_Dark3_Dmg = Double.parseDouble(_set.getProperty(L1HauntedHouse.Andy(EMPTY), OtherUserSellReading.Andy(EMPTY)));
			/** TODO 元素傷害數字-4 */
			Attr_Dark4_Dmg = Double.parseDouble(_set.getProperty(L1HauntedHouse.Andy(EMPTY), OtherUserSellReading.Andy(EMPTY)));
			/** TODO 元素傷害數字-5 */
			Attr_Dark5_Dmg = Double.parseDouble(_set.getProperty(L1HauntedHouse.Andy(EMPTY), OtherUserSellReading.Andy(EMPTY)));

		} catch (Exception e) {
			throw new ConfigErrorException(L1HauntedHouse.Andy(EMPTY));
		} finally {
			_set.clear();
		}

	}
}
