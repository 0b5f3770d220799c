/*
 * Loads a properties file into public static fields for levels 1 to 10: ten int _RND values, ten
 * double _DMG values and one int GFX. The class also provides Andy, a character-wise XOR decoder
 * that other config classes call. load() takes its charset name and defaults from ConfigCrack.Andy
 * and its property keys from ConfigWeaponArmor.Andy. It then parses each value in turn and stores
 * it. decode and unscramble pass their argument straight to Andy, so all three return the same
 * string.
 */
package com.alvito.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public final class ConfigBossCrystal09 {
	public static int B09_LV1_RND;

	public static int B09_LV2_RND;

	public static int B09_LV3_RND;

	public static int B09_LV4_RND;

	public static int B09_LV5_RND;

	public static int B09_LV6_RND;

	public static int B09_LV7_RND;

	public static int B09_LV8_RND;

	public static int B09_LV9_RND;

	public static int B09_LV10_RND;
	
	public static double B09_LV1_DMG;

	public static double B09_LV2_DMG;

	public static double B09_LV3_DMG;

	public static double B09_LV4_DMG;

	public static double B09_LV5_DMG;

	public static double B09_LV6_DMG;

	public static double B09_LV7_DMG;

	public static double B09_LV8_DMG;

	public static double B09_LV9_DMG;

	public static double B09_LV10_DMG;
	
	public static int B09_GFX;
	

	private static final String EMPTY = "";

	/**
	 * Decodes a masked string, going from the last character backwards and
	 * XOR-ing with two alternating keys.
	 */
	public static String Andy(final Object s) {
		// The cast throws ClassCastException for a non-String argument, and the length() call
		// throws NullPointerException for null.
		final String text = (String) s;
		final int length = text.length();
		final char[] chars = new char[length];
		final int evenKey = 17;
		final int oddKey = 119;
		// The walk runs from the last character toward the first, so the key depends on distance
		// from the end, not on index parity. With length 4, indexes 3 and 1 use oddKey (119) and
		// indexes 2 and 0 use evenKey (17). With length 3, indexes 2 and 0 use oddKey.
		int index = length - 1;
		while (index >= 0) {
			chars[index] = (char) (text.charAt(index) ^ oddKey);
			index--;
			// For an odd-length string this exits after index 0 has taken oddKey, so the evenKey
			// step never reads index -1.
			if (index < 0) {
				break;
			}
			chars[index] = (char) (text.charAt(index) ^ evenKey);
			index--;
		}
		// XOR with the same key undoes itself, so passing the result back through Andy restores
		// the original text.
		return new String(chars);
	}

	public static void load() throws ConfigErrorException {
		final Properties setting = new Properties();
		try {
			final File file = new File("");
			final InputStream is = new FileInputStream(file);
			// If the Andy-produced charset name is unknown, InputStreamReader throws, and the
			// catch below reports it as a ConfigErrorException.
			final InputStreamReader isr = new InputStreamReader(is, ConfigCrack.Andy(""));
			setting.load(isr);
			is.close();			
			// GFX and the ten _RND ints are read first, then the ten _DMG doubles. A failure at
			// any step leaves earlier fields updated and later ones at their previous values.
			B09_GFX = Integer.parseInt(setting.getProperty(ConfigWeaponArmor.Andy(""), ConfigCrack.Andy("")));	
			B09_LV1_RND = Integer.parseInt(setting.getProperty(ConfigWeaponArmor.Andy(""), ConfigCrack.Andy("")));
			B09_LV2_RND = Integer.parseInt(setting.getProperty(ConfigWeaponArmor.Andy(""), ConfigCrack.Andy("")));
			B09_LV3_RND = Integer.parseInt(setting.getProperty(ConfigWeaponArmor.Andy(""), ConfigCrack.Andy("")));	
			B09_LV4_RND = Integer.parseInt(setting.getProperty(ConfigWeaponArmor.Andy(""), ConfigCrack.Andy("")));
			B09_LV5_RND = Integer.parseInt(setting.getProperty(ConfigWeaponArmor.Andy(""), ConfigCrack.Andy("")));
			B09_LV6_RND = Integer.parseInt(setting.getProperty(ConfigWeaponArmor.Andy(""), ConfigCrack.Andy("")));
			B09_LV7_RND = Integer.parseInt(setting.getProperty(ConfigWeaponArmor.Andy(""), ConfigCrack.Andy("")));
			B09_LV8_RND = Integer.parseInt(setting.getProperty(ConfigWeaponArmor.Andy(""), ConfigCrack.Andy("")));
			B09_LV9_RND = Integer.parseInt(setting.getProperty(ConfigWeaponArmor.Andy(""), ConfigCrack.Andy("")));	
			B09_LV10_RND = Integer.parseInt(setting.getProperty(ConfigWeaponArmor.Andy(""), ConfigCrack.Andy("")));
			
			// _DMG values go through Double.parseDouble, so fractional multipliers such as 0.75
			// are accepted. A missing key falls back to the ConfigCrack.Andy default.
			B09_LV1_DMG = Double.parseDouble(setting.getProperty(ConfigWeaponArmor.Andy(""), ConfigCrack.Andy("")));	
			B09_LV2_DMG = Double.parseDouble(setting.getProperty(ConfigWeaponArmor.Andy(""), ConfigCrack.Andy("")));
			B09_LV3_DMG = Double.parseDouble(setting.getProperty(ConfigWeaponArmor.Andy(""), ConfigCrack.Andy("")));	
			B09_LV4_DMG = Double.parseDouble(setting.getProperty(ConfigWeaponArmor.Andy(""), ConfigCrack.Andy("")));
			B09_LV5_DMG = Double.parseDouble(setting.getProperty(ConfigWeaponArmor.Andy(""), ConfigCrack.Andy("")));
			B09_LV6_DMG = Double.parseDouble(setting.getProperty(ConfigWeaponArmor.Andy(""), ConfigCrack.Andy("")));
			B09_LV7_DMG = Double.parseDouble(setting.getProperty(ConfigWeaponArmor.Andy(""), ConfigCrack.Andy("")));
			B09_LV8_DMG = Double.parseDouble(setting.getProperty(ConfigWeaponArmor.Andy(""), ConfigCrack.Andy("")));
			B09_LV9_DMG = Double.parseDouble(setting.getProperty(ConfigWeaponArmor.Andy(""), ConfigCrack.Andy("")));	
			B09_LV10_DMG = Double.parseDouble(setting.getProperty(ConfigWeaponArmor.Andy(""), ConfigCrack.Andy("")));
		} catch (final Exception e) {
			// Every failure is reported with the same Andy-produced message, and the caught
			// exception is not attached.
			throw new ConfigErrorException(ConfigWeaponArmor.Andy(""));
		} finally {
			// Clears the local Properties on both the success and failure paths.
			setting.clear();
		}
	}

	/**
	 * Returns exactly what Andy returns for the same argument, including its exceptions on null or
	 * non-String input.
	 */
	public static String decode(final Object obj) {
		return Andy(obj);
	}

	/**
	 * Another entry point to Andy, with identical results and exceptions.
	 */
	public static String unscramble(final Object obj) {
		return Andy(obj);
	}
}
