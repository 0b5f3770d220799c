/*
 * Loads a GFX number, ten per-level ints and ten per-level doubles from a properties file into
 * public static fields through load(). The charset name and the fallback values come from
 * IterableNodeList.decode, and the key names come from L1WizardItemSummon.decode. Any failure
 * while opening, reading or parsing becomes a ConfigErrorException, and the Properties object is
 * cleared afterwards either way. decode applies the same backward, alternating two-key XOR as
 * ConfigBossCrystal16.decode, but with different keys.
 */
package com.alvito.config;

import com.alvito.server.utils.IterableNodeList;
import com.galvarix.L1WizardItemSummon;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * Only static members; fields hold 0 or 0.0 until assigned.
 */
public final class ConfigBossCrystal18 {

	private static final String EMPTY_STRING = "";

	/** 特殊GFX編號 */
	public static int B18_GFX;
	
	/**
	 * First of ten per-level ints, LV1 through LV10.
	 */
	public static int B18_LV1_RND;
	
	public static int B18_LV2_RND;
	
	public static int B18_LV3_RND;
	
	public static int B18_LV4_RND;
	
	public static int B18_LV5_RND;
	
	public static int B18_LV6_RND;
	
	public static int B18_LV7_RND;
	
	public static int B18_LV8_RND;
	
	public static int B18_LV9_RND;
	
	public static int B18_LV10_RND;
	
	/**
	 * Ten per-level doubles parsed with Double.parseDouble, so fractional values such as 0.25 are
	 * accepted.
	 */
	public static double B18_LV1_DMG;
	
	public static double B18_LV2_DMG;
	
	public static double B18_LV3_DMG;
	
	public static double B18_LV4_DMG;
	
	public static double B18_LV5_DMG;
	
	public static double B18_LV6_DMG;
	
	public static double B18_LV7_DMG;
	
	public static double B18_LV8_DMG;
	
	public static double B18_LV9_DMG;
	
	public static double B18_LV10_DMG;
	
	/** 魔晶石的設定 */
	public static void load() throws ConfigErrorException {
		// 區域變數
		final Properties set = new Properties();
		
		// Fields are filled in declaration order, so an exception partway leaves earlier fields
		// updated and later ones unchanged.
		try {
			final InputStream is = new FileInputStream(new File(EMPTY_STRING));
			// An unsupported charset name throws inside the try and becomes ConfigErrorException.
			final InputStreamReader isr = new InputStreamReader(is, IterableNodeList.decode(""));
			set.load(isr);

			// The stream is fully read by Properties.load, so it can be closed before the lookups.
			is.close();
			
			// The default argument is used only when the key is absent, and non-numeric text
			// throws NumberFormatException into the catch.
			B18_GFX = Integer.parseInt(set.getProperty(L1WizardItemSummon.decode(""), IterableNodeList.decode("")));
			
			B18_LV1_RND = Integer.parseInt(set.getProperty(L1WizardItemSummon.decode(""), IterableNodeList.decode("")));
			
			B18_LV2_RND = Integer.parseInt(set.getProperty(L1WizardItemSummon.decode(""), IterableNodeList.decode("")));
			
			B18_LV3_RND = Integer.parseInt(set.getProperty(L1WizardItemSummon.decode(""), IterableNodeList.decode("")));
			
			B18_LV4_RND = Integer.parseInt(set.getProperty(L1WizardItemSummon.decode(""), IterableNodeList.decode("")));
			
			B18_LV5_RND = Integer.parseInt(set.getProperty(L1WizardItemSummon.decode(""), IterableNodeList.decode("")));
			
			B18_LV6_RND = Integer.parseInt(set.getProperty(L1WizardItemSummon.decode(""), IterableNodeList.decode("")));
			
			B18_LV7_RND = Integer.parseInt(set.getProperty(L1WizardItemSummon.decode(""), IterableNodeList.decode("")));
			
			B18_LV8_RND = Integer.parseInt(set.getProperty(L1WizardItemSummon.decode(""), IterableNodeList.decode("")));
			
			B18_LV9_RND = Integer.parseInt(set.getProperty(L1WizardItemSummon.decode(""), IterableNodeList.decode("")));
			
			B18_LV10_RND = Integer.parseInt(set.getProperty(L1WizardItemSummon.decode(""), IterableNodeList.decode("")));
			
			
			// Double.parseDouble trims surrounding whitespace, so these values tolerate spaces
			// that the int parses above would reject.
			B18_LV1_DMG = Double.parseDouble(set.getProperty(L1WizardItemSummon.decode(""), IterableNodeList.decode("")));
			
			B18_LV2_DMG = Double.parseDouble(set.getProperty(L1WizardItemSummon.decode(""), IterableNodeList.decode("")));
			
			B18_LV3_DMG = Double.parseDouble(set.getProperty(L1WizardItemSummon.decode(""), IterableNodeList.decode("")));
			
			B18_LV4_DMG = Double.parseDouble(set.getProperty(L1WizardItemSummon.decode(""), IterableNodeList.decode("")));
			
			B18_LV5_DMG = Double.parseDouble(set.getProperty(L1WizardItemSummon.decode(""), IterableNodeList.decode("")));
			
			B18_LV6_DMG = Double.parseDouble(set.getProperty(L1WizardItemSummon.decode(""), IterableNodeList.decode("")));
			
			B18_LV7_DMG = Double.parseDouble(set.getProperty(L1WizardItemSummon.decode(""), IterableNodeList.decode("")));
			
			B18_LV8_DMG = Double.parseDouble(set.getProperty(L1WizardItemSummon.decode(""), IterableNodeList.decode("")));
			
			B18_LV9_DMG = Double.parseDouble(set.getProperty(L1WizardItemSummon.decode(""), IterableNodeList.decode("")));
			
			B18_LV10_DMG = Double.parseDouble(set.getProperty(L1WizardItemSummon.decode(""), IterableNodeList.decode("")));
			
		} catch (final Exception e) {
			// The original exception is not attached; the caller receives only the decoded
			// message.
			throw new ConfigErrorException(L1WizardItemSummon.decode(""));
		} finally {
			// Runs on success and on failure, and leaves the assigned static fields untouched.
			set.clear();
		}

	}
	
	/*
	 * 解码回传字串.
	 * 自尾端起交替以兩個鍵值做 XOR.
	 */ 
	public static String decode( final Object obj ) {
		int i = 3 ^ 5;
		// A non-String argument throws ClassCastException, and null fails at length().
		String tmpStr = (String)obj;
		final int strLength = tmpStr.length();
		final char[] tmpChars = new char[strLength];
		// These keys differ from the ones in ConfigBossCrystal16.decode, so the same input yields
		// different output from the two methods.
		final int evenKey = (3 ^ 5) << 3;
		final int oddKey = (2 ^ 5) << 4 ^ (2 ^ 5);
		// Walks from the last index down: with 4 characters, indexes 3 and 1 use oddKey and
		// indexes 2 and 0 use evenKey.
		int j = strLength - 1;
		while ( j >= 0 ) {
			tmpChars[j] = (char)(tmpStr.charAt(j) ^ oddKey);
			j--;
			// On an odd length, index 0 has just taken oddKey, and this exit keeps the next step
			// from reading index -1.
			if ( j < 0 ) {
				break;
			}
			tmpChars[j] = (char)(tmpStr.charAt(j) ^ evenKey);
			j--;
		}
		// An empty input skips the loop and returns an empty string.
		return new String(tmpChars);
	}

	public static String decodeString(final Object obj) {
		// Gives the same result as decode for any argument.
		return decode(obj);
	}
}
