/*
 * Holds the tuning values for special armour and weapon effects as public static fields: proc
 * chances, physical and magic damage percentages, a second series of chance values, a hit flag and
 * an effect graphic number. load() reads a properties file and overwrites every field in
 * declaration order, and each file path, charset name, property key and default value it uses is
 * produced by passing the shared EMPTY constant to Andy methods on other classes. Andy in this
 * class reverses an alternating two-key XOR over a string, and decode is a second name for it.
 * Until load() runs, readers of the fields see only the initial 0 and false.
 */
package com.alvito.config;

import com.alvito.echo.PacketWc;
import com.alvito.server.datatables.lock.DwarfReading;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * Only static state and static methods; nothing is ever instantiated, so every caller shares the
 * same field values, and a second load() call simply overwrites them.
 */
public final class ConfigArmorSpecial {
	/**
	 * Every file name, charset name, property key and fallback value in load() is derived from
	 * this one constant, so changing it changes all of them at once.
	 */
	private static final String EMPTY = "";

	/** TODO 屬性裝備全暴(true暴OFF,false暴ON) */
	public static boolean Open = false;
	/** TODO 寒冰地獄盔甲發動機率 */
	public static int ArmorSkillRnd_01 = 0;
	/** TODO 屠宰者盔甲發動機率 */
	public static int ArmorSkillRnd_02 = 0;
	/** TODO 制裁者盔甲發動機率 */
	public static int ArmorSkillRnd_03 = 0;
	/** TODO 騎士團盔甲發動機率 */
	public static int ArmorSkillRnd_04 = 0;
	/** TODO 聖騎士睿智盔發動機率 */
	public static int ArmorSkillRnd_05 = 0;
	/** TODO 執行者睿智盔發動機率 */
	public static int ArmorSkillRnd_06 = 0;
	/** TODO 裁判者睿智盔發動機率 */
	public static int ArmorSkillRnd_07 = 0;
	/** TODO 騎士團睿智盔發動機率 */
	public static int ArmorSkillRnd_08 = 0;
	/** TODO 聖騎士睿智盔發動機率 */
	public static int ArmorSkillRnd_09 = 0;
	/** TODO 執行者睿智盔發動機率 */
	public static int ArmorSkillRnd_10 = 0;
	/** TODO 裁判者睿智盔發動機率 */
	public static int ArmorSkillRnd_11 = 0;
	/** TODO 騎士團睿智盔發動機率 */
	public static int ArmorSkillRnd_12 = 0;
	/*****************************************/
	/** TODO 直接攻擊傷害0%~300%%(暴擊攻擊百分比) */
	public static int DmgPercent_01 = 0;
	/** TODO 寒冰地獄弓DMG(百分比) */
	public static int DmgPercent_02 = 0;
	/** TODO 屠宰者弓DMG(百分比) */
	public static int DmgPercent_03 = 0;
	/** TODO 制裁DMG(百分比) */
	public static int DmgPercent_04 = 0;
	/** TODO 死神DMG(百分比) */
	public static int DmgPercent_05 = 0;
	/** TODO GM盔甲DMG(百分比) */
	public static int DmgPercent_06 = 0;
	/** TODO 美杜莎DMG(百分比) */
	public static int DmgPercent_07 = 0;
	/** TODO 女神弓DMG(百分比) */
	public static int DmgPercent_08 = 0;
	/** TODO 拉斯頓DMG(百分比) */
	public static int DmgPercent_09 = 0;
	/** TODO 聖甲-決心DMG(百分比) */
	public static int DmgPercent_10 = 0;
	/** TODO 聖甲-執迷DMG(百分比) */
	public static int DmgPercent_11 = 0;
	/** TODO 聖甲-希望DMG(百分比) */
	public static int DmgPercent_12 = 0;
	/*****************************************/
	/** TODO 寒冰地獄魔法攻擊傷害0%~300%(暴擊攻擊百分比) */
	public static int MagiDmgPercent_01 = 0;
	/** TODO 寒冰地獄盔DMG(百分比) */
	public static int MagiDmgPercent_02 = 0;
	/** TODO 屠宰者魔法攻擊 */
	public static int MagiDmgPercent_03 = 0;
	/** TODO 制裁DMG(百分比) */
	public static int MagiDmgPercent_04 = 0;
	/** TODO 死神DMG(百分比) */
	public static int MagiDmgPercent_05 = 0;
	/** TODO GM盔DMG(百分比) */
	public static int MagiDmgPercent_06 = 0;
	/** TODO 美杜莎DMG(百分比) */
	public static int MagiDmgPercent_07 = 0;
	/** TODO 聖甲-惡夢-魔攻(百分比) */
	public static int MagiDmgPercent_08 = 0;
	/** TODO 拉斯頓DMG(百分比) */
	public static int MagiDmgPercent_09 = 0;
	/** TODO 聖甲-決心DMG(百分比) */
	public static int MagiDmgPercent_10 = 0;
	/** TODO 聖甲-執迷DMG(百分比) */
	public static int MagiDmgPercent_11 = 0;
	/** TODO 聖甲-希望DMG(百分比) */
	public static int MagiDmgPercent_12 = 0;
	/*****************************************/
	/** TODO 寒冰地獄盔甲發動機率 */
	public static int DoubleDmg_01 = 0;
	/** TODO 屠宰者盔甲發動機率 */
	public static int DoubleDmg_02 = 0;
	/** TODO 制裁者盔甲發動機率 */
	public static int DoubleDmg_03 = 0;
	/** TODO 騎士團盔甲發動機率 */
	public static int DoubleDmg_04 = 0;
	/** TODO 聖騎士睿智盔發動機率 */
	public static int DoubleDmg_05 = 0;
	/** TODO 執行者睿智盔發動機率 */
	public static int DoubleDmg_06 = 0;
	/** TODO 裁判者睿智盔發動機率 */
	public static int DoubleDmg_07 = 0;
	/** TODO 騎士團睿智盔發動機率 */
	public static int DoubleDmg_08 = 0;
	/** TODO 聖騎士睿智盔發動機率 */
	public static int DoubleDmg_09 = 0;
	/** TODO 執行者睿智盔發動機率 */
	public static int DoubleDmg_10 = 0;
	/** TODO 裁判者睿智盔發動機率 */
	public static int DoubleDmg_11 = 0;
	/**
	 * Last field of the DoubleDmg series; load() fills it like the eleven before it, and it has no
	 * note of its own.
	 */
	public static int DoubleDmg_12 = 0;
	/*****************************************/
	/** TODO 被寒冰地獄弓射中判斷 */ 
	public static int DoubleDmgHurt = 0;
	/** TODO 暴擊動畫 */
	public static int Gfx = 0;

	/**
	 * 從字串尾端往前，交替以兩個鍵值做 XOR 還原字元。
	 */
	public static String Andy(Object input) {
		int unusedKey = 5 << 4 ^ 3;
		// The cast means a non-String argument throws ClassCastException, and a null argument
		// fails on the length call below with NullPointerException.
		String text = (String) input;
		// The output has the same length as the input because each character maps to exactly one
		// output character at the same position.
		int length = text.length();
		// Each slot of this array is written exactly once by the loop below, so no slot keeps its
		// default value.
		char[] chars = new char[length];
		// 3 << 3 is 24, and 24 ^ 1 gives 25; this key is applied to the second-to-last character
		// and every second one before it.
		int evenKey = 3 << 3 ^ 1;
		// 4 << 4 is 64 and 2 << 2 ^ 1 is 9, so the key is 64 ^ 9 = 73; it is applied to the last
		// character and every second one before it.
		int oddKey = 4 << 4 ^ (2 << 2 ^ 1);
		// Walking starts at the end, so the key a character gets depends on its distance from the
		// end, not on the parity of its index: for length 3, index 2 gets 73, index 1 gets 25 and
		// index 0 gets 73 again.
		int index = length - 1;

		// Each pass handles up to two characters, one per key, moving toward index 0.
		while (index >= 0) {
			// XOR is its own inverse, so running this method twice on the same string gives back
			// the original text.
			chars[index] = (char) (text.charAt(index) ^ oddKey);
			index--;
			// Stops an odd-length string after its final odd-key step, which keeps the even-key
			// line from reading index -1.
			if (index < 0) {
				break;
			}
			// Only reached when a character remains, so every even-key step is paired with a
			// preceding odd-key step.
			chars[index] = (char) (text.charAt(index) ^ evenKey);
			index--;
		}
		return new String(chars);
	}

	/**
	 * Parses every setting from the file into the static fields; the assignments run one after
	 * another, so a failure partway leaves earlier fields with new values and later fields with
	 * their previous ones.
	 */
	public static void load() throws ConfigErrorException {
		// 建立屬性檔案管理員
		Properties _set = new Properties();
		// The single try covers opening, charset lookup, parsing and every number conversion, so
		// any of these failures leaves the method as a ConfigErrorException.
		try {

			// 載入檔案
			InputStream _in = new FileInputStream(new File(EMPTY));
			// The charset name comes from another class's Andy method; a name the JVM does not
			// support throws here and is caught below.
			InputStreamReader _ir = new InputStreamReader(_in, PacketWc.Andy(EMPTY));
			// 將資源載入屬性管理員
			_set.load(_ir);
			// The Properties object has read the whole reader by now, so the stream can be closed
			// before the string values are converted.
			_in.close();

			/** TODO 屬性裝備全暴(true暴OFF,false暴ON) */
			Open = Boolean.parseBoolean(_set.getProperty(DwarfReading.Andy(EMPTY), PacketWc.Andy(EMPTY)));
			/** TODO 寒冰地獄盔甲發動機率 */
			ArmorSkillRnd_01 = Integer.parseInt(_set.getProperty(DwarfReading.Andy(EMPTY),
							PacketWc.Andy(EMPTY)));
			/** TODO 屠宰者盔甲發動機率 */
			ArmorSkillRnd_02 = Integer.parseInt(_set.getProperty(DwarfReading.Andy(EMPTY),
							PacketWc.Andy(EMPTY)));
			/** TODO 制裁者盔甲發動機率 */
			ArmorSkillRnd_03 = Integer.parseInt(_set.getProperty(DwarfReading.Andy(EMPTY),
							PacketWc.Andy(EMPTY)));
			/** TODO 騎士團盔甲發動機率 */
			ArmorSkillRnd_04 = Integer.parseInt(_set.getProperty(DwarfReading.Andy(EMPTY),
							PacketWc.Andy(EMPTY)));
			/** TODO 聖騎士睿智盔發動機率 */
			ArmorSkillRnd_05 = Integer.parseInt(_set.getProperty(DwarfReading.Andy(EMPTY),
							PacketWc.Andy(EMPTY)));
			/** TODO 執行者睿智盔發動機率 */
			ArmorSkillRnd_06 = Integer.parseInt(_set.getProperty(DwarfReading.Andy(EMPTY),
							PacketWc.Andy(EMPTY)));
			/** TODO 裁判者睿智盔發動機率 */
			ArmorSkillRnd_07 = Integer.parseInt(_set.getProperty(DwarfReading.Andy(EMPTY),
							PacketWc.Andy(EMPTY)));
			/** TODO 騎士團睿智盔發動機率 */
			ArmorSkillRnd_08 = Integer.parseInt(_set.getProperty(DwarfReading.Andy(EMPTY),
							PacketWc.Andy(EMPTY)));
			/** TODO 聖騎士睿智盔發動機率 */
			ArmorSkillRnd_09 = Integer.parseInt(_set.getProperty(DwarfReading.Andy(EMPTY),
							PacketWc.Andy(EMPTY)));
			/** TODO 執行者睿智盔發動機率 */
			ArmorSkillRnd_10 = Integer.parseInt(_set.getProperty(DwarfReading.Andy(EMPTY),
							PacketWc.Andy(EMPTY)));
			/** TODO 裁判者睿智盔發動機率 */
			ArmorSkillRnd_11 = Integer.parseInt(_set.getProperty(DwarfReading.Andy(EMPTY),
							PacketWc.Andy(EMPTY)));
			/** TODO 騎士團睿智盔發動機率 */
			ArmorSkillRnd_12 = Integer.parseInt(_set.getProperty(DwarfReading.Andy(EMPTY),
							PacketWc.Andy(EMPTY)));
			/*****************************************/
			/** TODO 直接攻擊傷害0%~300%%(暴擊攻擊百分比) */
			DmgPercent_01 = Integer.parseInt(_set.getProperty(DwarfReading.Andy(EMPTY),
							PacketWc.Andy(EMPTY)));
			/** TODO 寒冰地獄弓DMG(百分比) */
			DmgPercent_02 = Integer.parseInt(_set.getProperty(DwarfReading.Andy(EMPTY),
							PacketWc.Andy(EMPTY)));
			/** TODO 屠宰者弓DMG(百分比) */
			DmgPercent_03 = Integer.parseInt(_set.getProperty(DwarfReading.Andy(EMPTY),
							PacketWc.Andy(EMPTY)));
			/** TODO 制裁DMG(百分比) */
			DmgPercent_04 = Integer.parseInt(_set.getProperty(DwarfReading.Andy(EMPTY),
							PacketWc.Andy(EMPTY)));
			/** TODO 死神DMG(百分比) */
			DmgPercent_05 = Integer.parseInt(_set.getProperty(DwarfReading.Andy(EMPTY),
							PacketWc.Andy(EMPTY)));
			/** TODO GM盔甲DMG(百分比) */
			DmgPercent_06 = Integer.parseInt(_set.getProperty(DwarfReading.Andy(EMPTY),
							PacketWc.Andy(EMPTY)));
			/** TODO 美杜莎DMG(百分比) */
			DmgPercent_07 = Integer.parseInt(_set.getProperty(DwarfReading.Andy(EMPTY),
							PacketWc.Andy(EMPTY)));
			/** TODO 女神弓DMG(百分比) */
			DmgPercent_08 = Integer.parseInt(_set.getProperty(DwarfReading.Andy(EMPTY),
							PacketWc.Andy(EMPTY)));
			/** TODO 拉斯頓DMG(百分比) */
			DmgPercent_09 = Integer.parseInt(_set.getProperty(DwarfReading.Andy(EMPTY),
							PacketWc.Andy(EMPTY)));
			/** TODO 聖甲-決心DMG(百分比) */
			DmgPercent_10 = Integer.parseInt(_set.getProperty(DwarfReading.Andy(EMPTY),
							PacketWc.Andy(EMPTY)));
			/** TODO 聖甲-執迷DMG(百分比) */
			DmgPercent_11 = Integer.parseInt(_set.getProperty(DwarfReading.Andy(EMPTY),
							PacketWc.Andy(EMPTY)));
			/** TODO 聖甲-希望DMG(百分比) */
			DmgPercent_12 = Integer.parseInt(_set.getProperty(DwarfReading.Andy(EMPTY),
							PacketWc.Andy(EMPTY)));
			/*****************************************/
			/** TODO 寒冰地獄魔法攻擊傷害0%~300%(暴擊攻擊百分比) */
			MagiDmgPercent_01 = Integer.parseInt(_set.getProperty(DwarfReading.Andy(EMPTY),
							PacketWc.Andy(EMPTY)));
			/** TODO 寒冰地獄盔DMG(百分比) */
			MagiDmgPercent_02 = Integer.parseInt(_set.getProperty(DwarfReading.Andy(EMPTY),
							PacketWc.Andy(EMPTY)));
			/** TODO 屠宰者魔法攻擊 */
			MagiDmgPercent_03 = Integer.parseInt(_set.getProperty(DwarfReading.Andy(EMPTY),
							PacketWc.Andy(EMPTY)));
			/** TODO 制裁DMG(百分比) */
			MagiDmgPercent_04 = Integer.parseInt(_set.getProperty(DwarfReading.Andy(EMPTY),
							PacketWc.Andy(EMPTY)));
			/** TODO 死神DMG(百分比) */
			MagiDmgPercent_05 = Integer.parseInt(_set.getProperty(DwarfReading.Andy(EMPTY),
							PacketWc.Andy(EMPTY)));
			/** TODO GM盔DMG(百分比) */
			MagiDmgPercent_06 = Integer.parseInt(_set.getProperty(DwarfReading.Andy(EMPTY),
							PacketWc.Andy(EMPTY)));
			/** TODO 美杜莎DMG(百分比) */
			MagiDmgPercent_07 = Integer.parseInt(_set.getProperty(DwarfReading.Andy(EMPTY),
							PacketWc.Andy(EMPTY)));
			/** TODO 聖甲-惡夢-魔攻(百分比) */
			MagiDmgPercent_08 = Integer.parseInt(_set.getProperty(DwarfReading.Andy(EMPTY),
							PacketWc.Andy(EMPTY)));
			/** TODO 拉斯頓DMG(百分比) */
			MagiDmgPercent_09 = Integer.parseInt(_set.getProperty(DwarfReading.Andy(EMPTY),
							PacketWc.Andy(EMPTY)));
			/** TODO 聖甲-決心DMG(百分比) */
			MagiDmgPercent_10 = Integer.parseInt(_set.getProperty(DwarfReading.Andy(EMPTY),
							PacketWc.Andy(EMPTY)));
			/** TODO 聖甲-執迷DMG(百分比) */
			MagiDmgPercent_11 = Integer.parseInt(_set.getProperty(DwarfReading.Andy(EMPTY),
							PacketWc.Andy(EMPTY)));
			/** TODO 聖甲-希望DMG(百分比) */
			MagiDmgPercent_12 = Integer.parseInt(_set.getProperty(DwarfReading.Andy(EMPTY),
							PacketWc.Andy(EMPTY)));
			/*****************************************/
			/** TODO 寒冰地獄盔甲發動機率 */
			DoubleDmg_01 = Integer.parseInt(_set.getProperty(DwarfReading.Andy(EMPTY),
							PacketWc.Andy(EMPTY)));
			/** TODO 屠宰者盔甲發動機率 */
			DoubleDmg_02 = Integer.parseInt(_set.getProperty(DwarfReading.Andy(EMPTY),
							PacketWc.Andy(EMPTY)));
			/** TODO 制裁者盔甲發動機率 */
			DoubleDmg_03 = Integer.parseInt(_set.getProperty(DwarfReading.Andy(EMPTY),
							PacketWc.Andy(EMPTY)));
			/** TODO 騎士團盔甲發動機率 */
			DoubleDmg_04 = Integer.parseInt(_set.getProperty(DwarfReading.Andy(EMPTY),
							PacketWc.Andy(EMPTY)));
			/** TODO 聖騎士睿智盔發動機率 */
			DoubleDmg_05 = Integer.parseInt(_set.getProperty(DwarfReading.Andy(EMPTY),
							PacketWc.Andy(EMPTY)));
			/** TODO 執行者睿智盔發動機率 */
			DoubleDmg_06 = Integer.parseInt(_set.getProperty(DwarfReading.Andy(EMPTY),
							PacketWc.Andy(EMPTY)));
			/** TODO 裁判者睿智盔發動機率 */
			DoubleDmg_07 = Integer.parseInt(_set.getProperty(DwarfReading.Andy(EMPTY),
							PacketWc.Andy(EMPTY)));
			/** TODO 騎士團睿智盔發動機率 */
			DoubleDmg_08 = Integer.parseInt(_set.getProperty(DwarfReading.Andy(EMPTY),
							PacketWc.Andy(EMPTY)));
			/** TODO 聖騎士睿智盔發動機率 */
			DoubleDmg_09 = Integer.parseInt(_set.getProperty(DwarfReading.Andy(EMPTY),
							PacketWc.Andy(EMPTY)));
			/** TODO 執行者睿智盔發動機率 */
			DoubleDmg_10 = Integer.parseInt(_set.getProperty(DwarfReading.Andy(EMPTY),
							PacketWc.Andy(EMPTY)));
			/** TODO 裁判者睿智盔發動機率 */
			DoubleDmg_11 = Integer.parseInt(_set.getProperty(DwarfReading.Andy(EMPTY),
							PacketWc.Andy(EMPTY)));
			// A missing key falls back to the default string, and Integer.parseInt throws
			// NumberFormatException for any text that is not a whole number; that exception ends
			// the remaining assignments.
			DoubleDmg_12 = Integer.parseInt(_set.getProperty(DwarfReading.Andy(EMPTY),
							PacketWc.Andy(EMPTY)));
			/*****************************************/
			/** TODO 被寒冰地獄弓射中判斷 */
			DoubleDmgHurt = Integer.parseInt(_set.getProperty(DwarfReading.Andy(EMPTY),
							PacketWc.Andy(EMPTY)));
			/** TODO 暴擊動畫 */
			Gfx = Integer.parseInt(_set.getProperty(DwarfReading.Andy(EMPTY),
							PacketWc.Andy(EMPTY)));
		} catch (Exception e) {
			// The message is produced by DwarfReading.Andy rather than taken from the caught
			// exception, so callers see this fixed message whatever went wrong.
			throw new ConfigErrorException(DwarfReading.Andy(EMPTY));
		} finally {
			// Runs after success and after failure alike; the fields already hold parsed
			// primitives, so emptying the Properties loses nothing they depend on.
			_set.clear();
		}
	}

	/**
	 * Passes the argument straight to Andy, so it has the same result and the same
	 * ClassCastException and NullPointerException cases.
	 */
	public static String decode(final Object obj) {
		return Andy(obj);
	}
}
