/*
 * Reads three damage settings from a properties file into static fields through load(). It also
 * supplies Andy, a reversible per-character XOR transform that decode() simply calls.
 */
package com.alvito.config;

import com.alvito.server.model.item.L1ItemId;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

/**
 * 幻術師技能設置
 * 未來性框架
 */
public final class ConfigSkillIllusion {

	/**
	 * Path opened by load(). ConfigSkillIllusion.Andy without parentheses means this field, not
	 * the method of the same name.
	 */
	private static final String Andy = "";

	/**
	 * 增加錯覺技能5%攻擊力
	 */
	public static double IllusionAddDmg;

	/**
	 * 痛苦的歡愉隨機痛擊
	 */
	public static int JOY_OF_PAIN_DMG;
	public static int JOY_OF_PAIN_COUNTDMG;

	/**
	 * 字串解碼: 由尾端起交替以兩個鍵值做 XOR
	 */
	public static String Andy(Object s) {
		// Walks backward from the last character, XORing it with 119, the one before with 14, and
		// so on. A length-3 input gets 119, 14, 119 at positions 2, 1, 0. Applying it twice
		// returns the input, and null input throws NullPointerException.
		final String str = (String) s;
		final int length = str.length();
		final char[] chars = new char[length];
		final int evenKey = 14;
		final int oddKey = 119;
		int index = length - 1;
		while (index >= 0) {
			chars[index] = (char) (str.charAt(index) ^ oddKey);
			index--;
			// Needed for odd lengths: index 0 has just taken the odd key, and index is now -1.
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
			is = new FileInputStream(new File(ConfigSkillIllusion.Andy));
			prop.load(is);
			is.close();
			is = null;
			// A missing key falls back to the default text. A bad number aborts load() and leaves
			// the later fields unchanged.
			IllusionAddDmg = Double.parseDouble(prop.getProperty(ConfigBossCrystal16.Andy(""), L1ItemId.Andy("")));
			JOY_OF_PAIN_DMG = Integer.parseInt(prop.getProperty(ConfigBossCrystal16.Andy(""), L1ItemId.Andy("")));
			JOY_OF_PAIN_COUNTDMG = Integer.parseInt(prop.getProperty(ConfigBossCrystal16.Andy(""), L1ItemId.Andy("")));
		} catch (final Exception e) {
			throw new ConfigErrorException(ConfigBossCrystal16.Andy(""));
		} finally {
			prop.clear();
		}
	}

	public static String decode(final Object obj) {
		return Andy(obj);
	}
}
