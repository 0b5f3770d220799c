/*
 * Loads one properties file into thirty-one public static ints: a single value, then three groups
 * of ten per-level values. load() reads the file through a reader whose charset name comes from
 * CharacterConfigReading.Andy, takes each key from RangeLong.Andy and each fallback from
 * CharacterConfigReading.Andy, and parses the values in a fixed order. The class also holds Andy,
 * a reversible per-character XOR transform, and decode, which forwards to it. The fields start at
 * zero and are written one by one without locking, so a reader running at the same time as load()
 * can see some new and some old values.
 */
package com.alvito.config;

import com.alvito.server.datatables.lock.CharacterConfigReading;
import com.alvito.server.utils.RangeLong;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public final class ConfigBossCrystal06 {
	public static int B06_GFX;
	
	public static int B06_LV1_RND;
	public static int B06_LV2_RND;
	public static int B06_LV3_RND;
	public static int B06_LV4_RND;
	public static int B06_LV5_RND;
	public static int B06_LV6_RND;
	public static int B06_LV7_RND;
	public static int B06_LV8_RND;
	public static int B06_LV9_RND;
	public static int B06_LV10_RND;
	
	public static int B06_LV1_DELAY;
	public static int B06_LV2_DELAY;
	public static int B06_LV3_DELAY;
	public static int B06_LV4_DELAY;
	public static int B06_LV5_DELAY;
	public static int B06_LV6_DELAY;
	public static int B06_LV7_DELAY;
	public static int B06_LV8_DELAY;
	public static int B06_LV9_DELAY;
	public static int B06_LV10_DELAY;
	
	public static int B06_LV1_S;
	public static int B06_LV2_S;
	public static int B06_LV3_S;
	public static int B06_LV4_S;
	public static int B06_LV5_S;
	public static int B06_LV6_S;
	public static int B06_LV7_S;
	public static int B06_LV8_S;
	public static int B06_LV9_S;
	public static int B06_LV10_S;
	
	private static final String EMPTY = "";

	/**
	 * A failure at any step is rethrown as ConfigErrorException after the earlier fields have
	 * already been overwritten, so a failed call can leave part of the configuration updated.
	 */
	public static void load() throws ConfigErrorException {
		final Properties props = new Properties();
		try {
			final InputStream is = new FileInputStream(new File(
					EMPTY));
			// Naming an unsupported charset makes this constructor throw, and the catch block
			// handles that like any other failure.
			final InputStreamReader isr = new InputStreamReader(is, CharacterConfigReading.Andy(""));
			props.load(isr);
			is.close();
			
			// When the key is missing, the fallback string is parsed instead, and a value parseInt
			// cannot read ends the whole load at this point.
			B06_GFX = Integer.parseInt(props.getProperty(RangeLong.Andy(""), CharacterConfigReading.Andy("")));
			
			B06_LV1_RND = Integer.parseInt(props.getProperty(RangeLong.Andy(""), CharacterConfigReading.Andy("")));
			B06_LV2_RND = Integer.parseInt(props.getProperty(RangeLong.Andy(""), CharacterConfigReading.Andy("")));
			B06_LV3_RND = Integer.parseInt(props.getProperty(RangeLong.Andy(""), CharacterConfigReading.Andy("")));
			B06_LV4_RND = Integer.parseInt(props.getProperty(RangeLong.Andy(""), CharacterConfigReading.Andy("")));
			B06_LV5_RND = Integer.parseInt(props.getProperty(RangeLong.Andy(""), CharacterConfigReading.Andy("")));
			B06_LV6_RND = Integer.parseInt(props.getProperty(RangeLong.Andy(""), CharacterConfigReading.Andy("")));
			B06_LV7_RND = Integer.parseInt(props.getProperty(RangeLong.Andy(""), CharacterConfigReading.Andy("")));
			B06_LV8_RND = Integer.parseInt(props.getProperty(RangeLong.Andy(""), CharacterConfigReading.Andy("")));
			B06_LV9_RND = Integer.parseInt(props.getProperty(RangeLong.Andy(""), CharacterConfigReading.Andy("")));
			B06_LV10_RND = Integer.parseInt(props.getProperty(RangeLong.Andy(""), CharacterConfigReading.Andy("")));
			
			// The ten DELAY values are read with the same key and fallback sources and checks as
			// the RND group above.
			B06_LV1_DELAY = Integer.parseInt(props.getProperty(RangeLong.Andy(""), CharacterConfigReading.Andy("")));
			B06_LV2_DELAY = Integer.parseInt(props.getProperty(RangeLong.Andy(""), CharacterConfigReading.Andy("")));
			B06_LV3_DELAY = Integer.parseInt(props.getProperty(RangeLong.Andy(""), CharacterConfigReading.Andy("")));
			B06_LV4_DELAY = Integer.parseInt(props.getProperty(RangeLong.Andy(""), CharacterConfigReading.Andy("")));
			B06_LV5_DELAY = Integer.parseInt(props.getProperty(RangeLong.Andy(""), CharacterConfigReading.Andy("")));
			B06_LV6_DELAY = Integer.parseInt(props.getProperty(RangeLong.Andy(""), CharacterConfigReading.Andy("")));
			B06_LV7_DELAY = Integer.parseInt(props.getProperty(RangeLong.Andy(""), CharacterConfigReading.Andy("")));
			B06_LV8_DELAY = Integer.parseInt(props.getProperty(RangeLong.Andy(""), CharacterConfigReading.Andy("")));
			B06_LV9_DELAY = Integer.parseInt(props.getProperty(RangeLong.Andy(""), CharacterConfigReading.Andy("")));
			B06_LV10_DELAY = Integer.parseInt(props.getProperty(RangeLong.Andy(""), CharacterConfigReading.Andy("")));
			
			// The S group is parsed last, so a bad entry here leaves every RND and DELAY field
			// already updated.
			B06_LV1_S = Integer.parseInt(props.getProperty(RangeLong.Andy(""), CharacterConfigReading.Andy("")));
			B06_LV2_S = Integer.parseInt(props.getProperty(RangeLong.Andy(""), CharacterConfigReading.Andy("")));
			B06_LV3_S = Integer.parseInt(props.getProperty(RangeLong.Andy(""), CharacterConfigReading.Andy("")));
			B06_LV4_S = Integer.parseInt(props.getProperty(RangeLong.Andy(""), CharacterConfigReading.Andy("")));
			B06_LV5_S = Integer.parseInt(props.getProperty(RangeLong.Andy(""), CharacterConfigReading.Andy("")));
			B06_LV6_S = Integer.parseInt(props.getProperty(RangeLong.Andy(""), CharacterConfigReading.Andy("")));
			B06_LV7_S = Integer.parseInt(props.getProperty(RangeLong.Andy(""), CharacterConfigReading.Andy("")));
			B06_LV8_S = Integer.parseInt(props.getProperty(RangeLong.Andy(""), CharacterConfigReading.Andy("")));
			B06_LV9_S = Integer.parseInt(props.getProperty(RangeLong.Andy(""), CharacterConfigReading.Andy("")));
			B06_LV10_S = Integer.parseInt(props.getProperty(RangeLong.Andy(""), CharacterConfigReading.Andy("")));
		} catch (Exception e) {
			// Only the message text from RangeLong.Andy reaches the caller.
			throw new ConfigErrorException(RangeLong.Andy(""));
		} finally {
			// Runs whether parsing succeeded or not, emptying the temporary table while the fields
			// keep their parsed values.
			props.clear();
		}
	}
	
	// XORs each character from the end of the string, alternating between two keys
	public static String Andy(Object obj) {
		// A null argument throws NullPointerException at str.length(), a non-String throws
		// ClassCastException, and an empty string yields an empty result.
		String str = ((String) obj);
		char[] chars = new char[str.length()];
		int length = str.length();
		// Walking from the end, the last character always uses 0x7D and the keys alternate toward
		// the start. In a five-character string, indices 4, 2 and 0 use 0x7D and indices 3 and 1
		// use 0x42. In a four-character string, index 0 uses 0x42. The second post-decrement both
		// steps to the next index and stops the loop once index 0 is written.
		while (length-- > 0) {
			chars[length] = (char) (str.charAt(length) ^ 0x7D);
			if (length-- <= 0) {
				break;
			}
			chars[length] = (char) (str.charAt(length) ^ 0x42);
		}
		// XOR with the same key undoes itself, and each index's key depends only on the length, so
		// running Andy on its own output returns the input.
		return new String(chars);
	}

	/**
	 * Gives the same result as Andy, so the transform can be reached under either name.
	 */
	public static String decode(final Object obj) {
		return Andy(obj);
	}
}
