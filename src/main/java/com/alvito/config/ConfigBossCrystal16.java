/*
 * Loads a GFX number and two ten-level integer series from a properties file into public static
 * fields, which hold their values until load() runs again. load() opens the file and reads it with
 * a charset name taken from DeName.decode. It then looks up each key named by
 * ConfigGameTeleport_03.decode, falls back to a DeName.decode default, and parses the text with
 * Integer.parseInt. Any failure while opening, reading or parsing is rethrown as
 * ConfigErrorException. decode and its two aliases rebuild a string by XORing its characters with
 * two alternating keys, working from the last character backwards.
 */
package com.alvito.config;

import com.alvito.server.templates.DeName;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * Only static members; each field starts at 0 and keeps it until load() or other code assigns it.
 */
public final class ConfigBossCrystal16 {

	private static final String EMPTY_STRING = "";

	/** 特殊GFX編號 */
	public static int B16_GFX;
	
	/**
	 * First of ten per-level ints, LV1 through LV10, each parsed from its own property.
	 */
	public static int B16_LV1_RND;
	
	public static int B16_LV2_RND;
	
	public static int B16_LV3_RND;
	
	public static int B16_LV4_RND;
	
	public static int B16_LV5_RND;
	
	public static int B16_LV6_RND;
	
	public static int B16_LV7_RND;
	
	public static int B16_LV8_RND;
	
	public static int B16_LV9_RND;
	
	public static int B16_LV10_RND;
	
	/**
	 * Second ten-level series, filled after the RND series in the same load() pass.
	 */
	public static int B16_LV1_S;
	
	public static int B16_LV2_S;
	
	public static int B16_LV3_S;
	
	public static int B16_LV4_S;
	
	public static int B16_LV5_S;
	
	public static int B16_LV6_S;
	
	public static int B16_LV7_S;
	
	public static int B16_LV8_S;
	
	public static int B16_LV9_S;
	
	public static int B16_LV10_S;
	
	/** 魔晶石的設定 */
	public static void load() throws ConfigErrorException {
		// 區域變數
		final Properties set = new Properties();
		
		// Fields are assigned one by one, so when a parse fails midway, fields set before it keep
		// their new values and later ones keep their previous values.
		try {
			final InputStream is = new FileInputStream(new File(EMPTY_STRING));
			// An unsupported charset name throws inside the try and so surfaces as
			// ConfigErrorException.
			final InputStreamReader isr = new InputStreamReader(is, DeName.decode(""));
			set.load(isr);

			// Properties.load has already consumed the whole stream, so closing it before the
			// lookups loses nothing.
			is.close();
			
			// 特殊GFX編號
			B16_GFX = Integer.parseInt(set.getProperty(ConfigGameTeleport_03.decode(""), DeName.decode("")));
			
			// getProperty returns its second argument when the key is absent; only then is the
			// text parsed, so a value that is not a base-10 int throws NumberFormatException into
			// the catch.
			B16_LV1_RND = Integer.parseInt(set.getProperty(ConfigGameTeleport_03.decode(""), DeName.decode("")));
			
			B16_LV2_RND = Integer.parseInt(set.getProperty(ConfigGameTeleport_03.decode(""), DeName.decode("")));
			
			B16_LV3_RND = Integer.parseInt(set.getProperty(ConfigGameTeleport_03.decode(""), DeName.decode("")));
			
			B16_LV4_RND = Integer.parseInt(set.getProperty(ConfigGameTeleport_03.decode(""), DeName.decode("")));
			
			B16_LV5_RND = Integer.parseInt(set.getProperty(ConfigGameTeleport_03.decode(""), DeName.decode("")));
			
			B16_LV6_RND = Integer.parseInt(set.getProperty(ConfigGameTeleport_03.decode(""), DeName.decode("")));
			
			B16_LV7_RND = Integer.parseInt(set.getProperty(ConfigGameTeleport_03.decode(""), DeName.decode("")));
			
			B16_LV8_RND = Integer.parseInt(set.getProperty(ConfigGameTeleport_03.decode(""), DeName.decode("")));
			
			B16_LV9_RND = Integer.parseInt(set.getProperty(ConfigGameTeleport_03.decode(""), DeName.decode("")));
			
			B16_LV10_RND = Integer.parseInt(set.getProperty(ConfigGameTeleport_03.decode(""), DeName.decode("")));
			
			
			B16_LV1_S = Integer.parseInt(set.getProperty(ConfigGameTeleport_03.decode(""), DeName.decode("")));
			
			B16_LV2_S = Integer.parseInt(set.getProperty(ConfigGameTeleport_03.decode(""), DeName.decode("")));
			
			B16_LV3_S = Integer.parseInt(set.getProperty(ConfigGameTeleport_03.decode(""), DeName.decode("")));
			
			B16_LV4_S = Integer.parseInt(set.getProperty(ConfigGameTeleport_03.decode(""), DeName.decode("")));
			
			B16_LV5_S = Integer.parseInt(set.getProperty(ConfigGameTeleport_03.decode(""), DeName.decode("")));
			
			B16_LV6_S = Integer.parseInt(set.getProperty(ConfigGameTeleport_03.decode(""), DeName.decode("")));
			
			B16_LV7_S = Integer.parseInt(set.getProperty(ConfigGameTeleport_03.decode(""), DeName.decode("")));
			
			B16_LV8_S = Integer.parseInt(set.getProperty(ConfigGameTeleport_03.decode(""), DeName.decode("")));
			
			B16_LV9_S = Integer.parseInt(set.getProperty(ConfigGameTeleport_03.decode(""), DeName.decode("")));
			
			B16_LV10_S = Integer.parseInt(set.getProperty(ConfigGameTeleport_03.decode(""), DeName.decode("")));
			
		} catch (final Exception e) {
			// Every exception from the try ends here, and the original exception is not attached,
			// so the caller sees only the decoded message.
			throw new ConfigErrorException(ConfigGameTeleport_03.decode(""));
		} finally {
			// Runs whether load() succeeds or fails; the static fields already hold their parsed
			// values, so emptying the map does not affect them.
			set.clear();
		}
	}
	
	/*
	 * 解码回传字串.
	 * 自尾端起交替以兩個鍵值做 XOR.
	 */
	public static String decode(final Object obj) {
		int i = 4 << 4 ^ 5;
		// A non-String argument throws ClassCastException here, and a null one fails at length().
		String tmpStr = (String) obj;
		final int strLength = tmpStr.length();
		final char[] tmpChars = new char[strLength];
		final int evenKey = 5;
		final int oddKey = (3 ^ 5) << 4 ^ 1;
		// For a 3-character input, indexes 2 and 0 use oddKey and index 1 uses evenKey, so a
		// character's key depends on its distance from the end, not from the start.
		int j = strLength - 1;
		while (j >= 0) {
			tmpChars[j] = (char) (tmpStr.charAt(j) ^ oddKey);
			j--;
			// With an odd length, index 0 takes oddKey and j reaches -1, so this exit prevents
			// charAt(-1).
			if (j < 0) {
				break;
			}
			tmpChars[j] = (char) (tmpStr.charAt(j) ^ evenKey);
			j--;
		}
		// An empty input skips the loop and yields an empty string.
		return new String(tmpChars);
	}
	

	public static String Andy(final Object obj) {
		// Returns exactly what decode returns for the same argument.
		return decode(obj);
	}

	public static String decodeText(final Object obj) {
		return decode(obj);
	}
}
