/*
 * Reads a list of stun timers and several whole-number and decimal skill settings from a
 * properties file into static fields via load(). The timer list comes from one property value
 * split into tokens, while the other settings are single numbers. Andy is the same backward
 * alternating XOR as in the illusion settings, here with 19 and 7, and both decode() and decrypt()
 * just call it.
 */
package com.alvito.config;

import com.alvito.server.datatables.lock.DwarfReading;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

/**
 * 騎士技能設置
 * 未來性框架
 */
public final class ConfigSkillKnight {

	private static final String Andy = "";

	/**
	 * 衝擊之暈 1級-3級
	 */
	public static int[] SHOCK_STUN_TIMER;
	public static int CounterBarrier;
	public static int ShockStun1;
	public static int ShockStun2;
	public static int ShockStun3;
	public static double ShockStun_INT;
	public static double ShockStun_MR;
	public static double CounterBarrierDmg;

	/**
	 * 字串解碼: 由尾端起交替以兩個鍵值做 XOR
	 */
	public static String Andy(Object s) {
		// For a length-2 input, index 1 is XORed with 19 and index 0 with 7. Running the result
		// through again restores the input.
		final String str = (String) s;
		final int length = str.length();
		final char[] chars = new char[length];
		final int evenKey = 7;
		final int oddKey = 19;
		int index = length - 1;
		while (index >= 0) {
			chars[index] = (char) (str.charAt(index) ^ oddKey);
			index--;
			// Ends the loop for odd lengths once index 0 has taken the odd key.
			if (index < 0) {
				break;
			}
			chars[index] = (char) (str.charAt(index) ^ evenKey);
			index--;
		}
		return new String(chars);
	}
	
	public static void load() throws ConfigErrorException {
		final Properties prop = new Properties();
		InputStream is = null;
		try {
			is = new FileInputStream(new File(ConfigSkillKnight.Andy));
			prop.load(is);
			is.close();
			is = null;
			
			// The same private field that names the file serves here as the default value and as
			// the regular expression given to split. Trailing empty tokens are dropped, so the
			// array is sized to the tokens that remain.
			final String[] st1 = prop.getProperty(DwarfReading.Andy(""), ConfigSkillKnight.Andy).split(ConfigSkillKnight.Andy);
			ConfigSkillKnight.SHOCK_STUN_TIMER = new int[st1.length];
			int i = 0;
			// i and j advance together, so token j is parsed into slot j. A single non-numeric
			// token aborts the whole load.
			for (int j = 0; j < st1.length; j++) {
				ConfigSkillKnight.SHOCK_STUN_TIMER[i++] = Integer.parseInt(st1[j]);
			}
			
			CounterBarrier = Integer.parseInt(prop.getProperty(ConfigBossCrystal02.Andy(""), DwarfReading.Andy("")));
			ShockStun1 = Integer.parseInt(prop.getProperty(ConfigBossCrystal02.Andy(""), DwarfReading.Andy("")));
			ShockStun2 = Integer.parseInt(prop.getProperty(ConfigBossCrystal02.Andy(""), DwarfReading.Andy("")));
			ShockStun3 = Integer.parseInt(prop.getProperty(ConfigBossCrystal02.Andy(""), DwarfReading.Andy("")));
			ShockStun_INT = Double.parseDouble(prop.getProperty(ConfigBossCrystal02.Andy(""), DwarfReading.Andy("")));
			ShockStun_MR = Double.parseDouble(prop.getProperty(ConfigBossCrystal02.Andy(""), DwarfReading.Andy("")));
			CounterBarrierDmg = Double.parseDouble(prop.getProperty(ConfigBossCrystal02.Andy(""), DwarfReading.Andy("")));
			
		} catch (final Exception e) {
			// Any failure, a bad timer token included, becomes ConfigErrorException, and the
			// fields not yet reached keep their earlier values.
			throw new ConfigErrorException(ConfigBossCrystal02.Andy(""));
		} finally {
			prop.clear();
		}
	}
	

	public static String decode(final Object obj) {
		return Andy(obj);
	}

	/**
	 * Returns exactly what decode() returns for the same argument.
	 */
	public static String decrypt(final Object obj) {
		return Andy(obj);
	}
}
