/*
 * Loads a GFX number, one double and two ten-level integer series from a properties file into
 * public static fields through load(). Key names come from L1WizardItemSummon.decode. The fallback
 * values and the reader's charset name come from L1WizardTurnLevelElf.decode. Any exception raised
 * while opening, reading or parsing is replaced by ConfigErrorException, and the Properties object
 * is cleared however load() ends.
 */
package com.alvito.config;

import com.galvarix.L1WizardItemSummon;
import com.galvarix.L1WizardTurnLevelElf;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * Only static members; fields keep their Java defaults, 0 or 0.0, until assigned.
 */
public final class ConfigBossCrystal17 {

	private static final String EMPTY_STRING = "";

	/** 特殊GFX編號 */
	public static int B17_GFX;
	
	/**
	 * The only double in this class, parsed with Double.parseDouble, so a fractional value such as
	 * 1.5 is accepted where the int fields would reject it.
	 */
	public static double B17_MAXDMG;
	
	/**
	 * First ten-level int series, LV1 through LV10.
	 */
	public static int B17_LV1_RND;
	
	public static int B17_LV2_RND;
	
	public static int B17_LV3_RND;
	
	public static int B17_LV4_RND;
	
	public static int B17_LV5_RND;
	
	public static int B17_LV6_RND;
	
	public static int B17_LV7_RND;
	
	public static int B17_LV8_RND;
	
	public static int B17_LV9_RND;
	
	public static int B17_LV10_RND;
	
	/**
	 * Second ten-level int series, assigned after the RND series.
	 */
	public static int B17_LV1_HP;
	
	public static int B17_LV2_HP;
	
	public static int B17_LV3_HP;
	
	public static int B17_LV4_HP;
	
	public static int B17_LV5_HP;
	
	public static int B17_LV6_HP;
	
	public static int B17_LV7_HP;
	
	public static int B17_LV8_HP;
	
	public static int B17_LV9_HP;
	
	public static int B17_LV10_HP;
	
	/** 魔晶石的設定 */
	public static void load() throws ConfigErrorException {
		// 區域變數
		final Properties set = new Properties();
		
		// Assignments follow declaration order, so a failure partway leaves earlier fields updated
		// and later ones unchanged.
		try {
			final InputStream is = new FileInputStream(new File(EMPTY_STRING));
			// An unsupported charset name throws here and is turned into ConfigErrorException by
			// the catch.
			final InputStreamReader isr = new InputStreamReader(is, L1WizardTurnLevelElf.decode(""));
			set.load(isr);

			// Properties.load has already read everything, so closing the stream before the
			// lookups is harmless.
			is.close();
			
			// A missing key falls back to the getProperty default before parsing, and non-numeric
			// text throws NumberFormatException into the catch.
			B17_GFX = Integer.parseInt(set.getProperty(L1WizardItemSummon.decode(""), L1WizardTurnLevelElf.decode("")));
			
			// Double.parseDouble trims surrounding whitespace, so a trailing space after a number
			// still parses here, while the same space would make Integer.parseInt fail for the int
			// fields.
			B17_MAXDMG = Double.parseDouble(set.getProperty(L1WizardItemSummon.decode(""), L1WizardTurnLevelElf.decode("")));
			
			B17_LV1_RND = Integer.parseInt(set.getProperty(L1WizardItemSummon.decode(""), L1WizardTurnLevelElf.decode("")));
			
			B17_LV2_RND = Integer.parseInt(set.getProperty(L1WizardItemSummon.decode(""), L1WizardTurnLevelElf.decode("")));
			
			B17_LV3_RND = Integer.parseInt(set.getProperty(L1WizardItemSummon.decode(""), L1WizardTurnLevelElf.decode("")));
			
			B17_LV4_RND = Integer.parseInt(set.getProperty(L1WizardItemSummon.decode(""), L1WizardTurnLevelElf.decode("")));
			
			B17_LV5_RND = Integer.parseInt(set.getProperty(L1WizardItemSummon.decode(""), L1WizardTurnLevelElf.decode("")));
			
			B17_LV6_RND = Integer.parseInt(set.getProperty(L1WizardItemSummon.decode(""), L1WizardTurnLevelElf.decode("")));
			
			B17_LV7_RND = Integer.parseInt(set.getProperty(L1WizardItemSummon.decode(""), L1WizardTurnLevelElf.decode("")));
			
			B17_LV8_RND = Integer.parseInt(set.getProperty(L1WizardItemSummon.decode(""), L1WizardTurnLevelElf.decode("")));
			
			B17_LV9_RND = Integer.parseInt(set.getProperty(L1WizardItemSummon.decode(""), L1WizardTurnLevelElf.decode("")));
			
			B17_LV10_RND = Integer.parseInt(set.getProperty(L1WizardItemSummon.decode(""), L1WizardTurnLevelElf.decode("")));
			
			
			B17_LV1_HP = Integer.parseInt(set.getProperty(L1WizardItemSummon.decode(""), L1WizardTurnLevelElf.decode("")));
			
			B17_LV2_HP = Integer.parseInt(set.getProperty(L1WizardItemSummon.decode(""), L1WizardTurnLevelElf.decode("")));
			
			B17_LV3_HP = Integer.parseInt(set.getProperty(L1WizardItemSummon.decode(""), L1WizardTurnLevelElf.decode("")));
			
			B17_LV4_HP = Integer.parseInt(set.getProperty(L1WizardItemSummon.decode(""), L1WizardTurnLevelElf.decode("")));
			
			B17_LV5_HP = Integer.parseInt(set.getProperty(L1WizardItemSummon.decode(""), L1WizardTurnLevelElf.decode("")));
			
			B17_LV6_HP = Integer.parseInt(set.getProperty(L1WizardItemSummon.decode(""), L1WizardTurnLevelElf.decode("")));
			
			B17_LV7_HP = Integer.parseInt(set.getProperty(L1WizardItemSummon.decode(""), L1WizardTurnLevelElf.decode("")));
			
			B17_LV8_HP = Integer.parseInt(set.getProperty(L1WizardItemSummon.decode(""), L1WizardTurnLevelElf.decode("")));
			
			B17_LV9_HP = Integer.parseInt(set.getProperty(L1WizardItemSummon.decode(""), L1WizardTurnLevelElf.decode("")));
			
			B17_LV10_HP = Integer.parseInt(set.getProperty(L1WizardItemSummon.decode(""), L1WizardTurnLevelElf.decode("")));
			
			
		} catch (final Exception e) {
			// The caught exception is not chained, so only this decoded message reaches the
			// caller.
			throw new ConfigErrorException(L1WizardItemSummon.decode(""));
		} finally {
			// Empties the map on both paths; the fields keep their own copies of the parsed
			// values.
			set.clear();
		}

	}

	
}
