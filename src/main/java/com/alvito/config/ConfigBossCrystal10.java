/*
 * Loads a properties file into public static fields: one GFX int, ten per-level _RND ints, ten
 * per-level _S ints and one DMG double. The class has its own Andy decoder, which uses different
 * XOR keys from ConfigBossCrystal09's. load() takes its charset name and defaults from
 * ConfigSkillDragon.Andy and its property keys from ConfigBossCrystal09.Andy. Each value is parsed
 * and stored in sequence, and any failure is rethrown as a ConfigErrorException.
 */
package com.alvito.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public final class ConfigBossCrystal10 {
	/**
	 * The ten _RND ints, LV1 to LV10, are stored exactly as parsed, with no range check.
	 */
	public static int B10_LV1_RND;

	public static int B10_LV2_RND;

	public static int B10_LV3_RND;

	public static int B10_LV4_RND;

	public static int B10_LV5_RND;

	public static int B10_LV6_RND;

	public static int B10_LV7_RND;

	public static int B10_LV8_RND;

	public static int B10_LV9_RND;

	public static int B10_LV10_RND;

	/**
	 * The ten _S ints are the last group load() reads, so any earlier failure leaves all of them
	 * unchanged.
	 */
	public static int B10_LV1_S;

	public static int B10_LV2_S;

	public static int B10_LV3_S;

	public static int B10_LV4_S;

	public static int B10_LV5_S;

	public static int B10_LV6_S;

	public static int B10_LV7_S;

	public static int B10_LV8_S;

	public static int B10_LV9_S;

	public static int B10_LV10_S;
	
	/**
	 * Read with Double.parseDouble, so fractional values such as 1.25 are accepted.
	 */
	public static double B10_DMG;
	
	public static int B10_GFX;


	private static final String EMPTY = "";

	/**
	 * Decodes a masked string, going from the last character backwards and
	 * XOR-ing with two alternating keys.
	 */
	public static String Andy(final Object s) {
		// A non-String argument fails the cast with ClassCastException, and null fails at length()
		// with NullPointerException.
		final String text = (String) s;
		final int length = text.length();
		final char[] chars = new char[length];
		final int evenKey = 37;
		final int oddKey = 17;
		// This is the same backward walk as ConfigBossCrystal09.Andy, but here the last character
		// takes 17 and the one before it 37. With length 2, index 1 uses 17 and index 0 uses 37.
		// Because the last character is XORed with 17 here but with 119 in ConfigBossCrystal09,
		// the two methods differ for any non-empty input.
		int index = length - 1;
		while (index >= 0) {
			chars[index] = (char) (text.charAt(index) ^ oddKey);
			index--;
			// Ends the loop for odd lengths once index 0 has taken oddKey, before the evenKey step
			// would read index -1.
			if (index < 0) {
				break;
			}
			chars[index] = (char) (text.charAt(index) ^ evenKey);
			index--;
		}
		// XOR with the same key is self-inverse, so running the result through this Andy again
		// restores the input.
		return new String(chars);
	}

	public static void load() throws ConfigErrorException {
		final Properties setting = new Properties();
		try {
			final File file = new File("");
			final InputStream is = new FileInputStream(file);
			// If the charset name from ConfigSkillDragon.Andy is unknown, the reader constructor
			// throws, and the catch below handles it.
			final InputStreamReader isr = new InputStreamReader(is, ConfigSkillDragon.Andy(""));
			setting.load(isr);
			is.close();			
			// getProperty substitutes the ConfigSkillDragon.Andy default when a key is missing, so
			// parsing fails only on malformed text.
			B10_GFX = Integer.parseInt(setting.getProperty(ConfigBossCrystal09.Andy(""), ConfigSkillDragon.Andy("")));	
			B10_LV1_RND = Integer.parseInt(setting.getProperty(ConfigBossCrystal09.Andy(""), ConfigSkillDragon.Andy("")));
			B10_LV2_RND = Integer.parseInt(setting.getProperty(ConfigBossCrystal09.Andy(""), ConfigSkillDragon.Andy("")));
			B10_LV3_RND = Integer.parseInt(setting.getProperty(ConfigBossCrystal09.Andy(""), ConfigSkillDragon.Andy("")));	
			B10_LV4_RND = Integer.parseInt(setting.getProperty(ConfigBossCrystal09.Andy(""), ConfigSkillDragon.Andy("")));
			B10_LV5_RND = Integer.parseInt(setting.getProperty(ConfigBossCrystal09.Andy(""), ConfigSkillDragon.Andy("")));
			B10_LV6_RND = Integer.parseInt(setting.getProperty(ConfigBossCrystal09.Andy(""), ConfigSkillDragon.Andy("")));
			B10_LV7_RND = Integer.parseInt(setting.getProperty(ConfigBossCrystal09.Andy(""), ConfigSkillDragon.Andy("")));
			B10_LV8_RND = Integer.parseInt(setting.getProperty(ConfigBossCrystal09.Andy(""), ConfigSkillDragon.Andy("")));
			B10_LV9_RND = Integer.parseInt(setting.getProperty(ConfigBossCrystal09.Andy(""), ConfigSkillDragon.Andy("")));	
			B10_LV10_RND = Integer.parseInt(setting.getProperty(ConfigBossCrystal09.Andy(""), ConfigSkillDragon.Andy("")));
			// Unlike ConfigBossCrystal08, DMG is parsed between the _RND and _S groups. A
			// malformed DMG therefore leaves all ten _S fields at their previous values while the
			// _RND fields are already updated.
			B10_DMG = Double.parseDouble(setting.getProperty(ConfigBossCrystal09.Andy(""), ConfigSkillDragon.Andy("")));
			B10_LV1_S = Integer.parseInt(setting.getProperty(ConfigBossCrystal09.Andy(""), ConfigSkillDragon.Andy("")));
			B10_LV2_S = Integer.parseInt(setting.getProperty(ConfigBossCrystal09.Andy(""), ConfigSkillDragon.Andy("")));
			B10_LV3_S = Integer.parseInt(setting.getProperty(ConfigBossCrystal09.Andy(""), ConfigSkillDragon.Andy("")));
			B10_LV4_S = Integer.parseInt(setting.getProperty(ConfigBossCrystal09.Andy(""), ConfigSkillDragon.Andy("")));
			B10_LV5_S = Integer.parseInt(setting.getProperty(ConfigBossCrystal09.Andy(""), ConfigSkillDragon.Andy("")));
			B10_LV6_S = Integer.parseInt(setting.getProperty(ConfigBossCrystal09.Andy(""), ConfigSkillDragon.Andy("")));
			B10_LV7_S = Integer.parseInt(setting.getProperty(ConfigBossCrystal09.Andy(""), ConfigSkillDragon.Andy("")));
			B10_LV8_S = Integer.parseInt(setting.getProperty(ConfigBossCrystal09.Andy(""), ConfigSkillDragon.Andy("")));
			B10_LV9_S = Integer.parseInt(setting.getProperty(ConfigBossCrystal09.Andy(""), ConfigSkillDragon.Andy("")));
			B10_LV10_S = Integer.parseInt(setting.getProperty(ConfigBossCrystal09.Andy(""), ConfigSkillDragon.Andy("")));
		} catch (final Exception e) {
			// Opening, reading and parsing failures all become one ConfigErrorException with an
			// Andy-produced message, and the caught exception is not attached.
			throw new ConfigErrorException(ConfigBossCrystal09.Andy(""));
		} finally {
			// Empties the local Properties whether load() succeeded or threw.
			setting.clear();
		}
	}
}
