/*
 * Loads trigger rates, a graphic id and per-stage time values for a weapon attribute from a
 * properties file into public static int fields. load gets the reader's charset name from
 * ConfigFactionKill_2.Andy and the key and error-message strings from ConfigAttrWind.Andy. Each
 * key is parsed with Integer.parseInt and falls back to a default when absent, and any failure
 * ends in a ConfigErrorException.
 */
package com.alvito.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public final class ConfigAttrThund {
	
	/**
	 * File path that load opens, and the only source of the values below.
	 */
	private static final String EMPTY = "";
	
	/** 武器擴充-初級雷電屬性攻擊武器(第一階段)觸發率 */
	public static int Attr_Thund1_Rnd;
	/** 武器擴充-初級雷電屬性攻擊武器(第二階段)觸發率 */
	public static int Attr_Thund2_Rnd;
	/** 武器擴充-初級雷電屬性攻擊武器(第三階段)觸發率 */
	public static int Attr_Thund3_Rnd;
	/** 武器擴充-初級雷電屬性攻擊武器(第四階段)觸發率 */
	public static int Attr_Thund4_Rnd;
	/** 武器擴充-初級雷電屬性攻擊武器(第五階段)觸發率 */
	public static int Attr_Thund5_Rnd;
	
	/** 武器擴充-中級雷電屬性攻擊武器(第一階段)觸發率 */
	public static int Attr_Thund6_Rnd;
	/** 武器擴充-中級雷電屬性攻擊武器(第二階段)觸發率 */
	public static int Attr_Thund7_Rnd;
	/** 武器擴充-中級雷電屬性攻擊武器(第三階段)觸發率 */
	public static int Attr_Thund8_Rnd;
	/** 武器擴充-中級雷電屬性攻擊武器(第四階段)觸發率 */
	public static int Attr_Thund9_Rnd;
	
	/** 武器擴充-雷電屬性攻擊武器時所需魔法圖示 */
	public static int Attr_Thund_Gfx;
	
	/** 武器擴充-初級雷電屬性攻擊武器(第一階段)加速數值 */
	public static int Attr_Thund1_Time;
	/** 武器擴充-初級雷電屬性攻擊武器(第二階段)加速數值 */
	public static int Attr_Thund2_Time;
	/** 武器擴充-初級雷電屬性攻擊武器(第三階段)加速數值 */
	public static int Attr_Thund3_Time;
	/** 武器擴充-初級雷電屬性攻擊武器(第四階段)加速數值 */
	public static int Attr_Thund4_Time;
	/** 武器擴充-初級雷電屬性攻擊武器(第五階段)加速數值 */
	public static int Attr_Thund5_Time;
	
	/**
	 * The fields stay at 0 until this succeeds, so it has to run before anything reads them.
	 */
	public static void load() throws ConfigErrorException {
		final Properties set = new Properties();
		try {
			final InputStream is = new FileInputStream(new File(EMPTY));
			final InputStreamReader iS = new InputStreamReader(is,ConfigFactionKill_2.Andy(""));
			set.load(iS);
			// Closing is safe here because load has already consumed the entire stream.
			is.close();

			// Fields are set one by one in the order below. If a key's text is not a valid int,
			// parsing stops at that field, and everything before it is already updated.
			Attr_Thund1_Rnd = Integer.parseInt(set.getProperty(ConfigAttrWind.Andy(""),ConfigFactionKill_2.Andy("")));
			Attr_Thund2_Rnd = Integer.parseInt(set.getProperty(ConfigAttrWind.Andy(""),ConfigFactionKill_2.Andy("")));
			Attr_Thund3_Rnd = Integer.parseInt(set.getProperty(ConfigAttrWind.Andy(""),ConfigFactionKill_2.Andy("")));
			Attr_Thund4_Rnd = Integer.parseInt(set.getProperty(ConfigAttrWind.Andy(""),ConfigFactionKill_2.Andy("")));
			Attr_Thund5_Rnd = Integer.parseInt(set.getProperty(ConfigAttrWind.Andy(""),ConfigFactionKill_2.Andy("")));
			Attr_Thund6_Rnd = Integer.parseInt(set.getProperty(ConfigAttrWind.Andy(""),ConfigFactionKill_2.Andy("")));
			Attr_Thund7_Rnd = Integer.parseInt(set.getProperty(ConfigAttrWind.Andy(""),ConfigFactionKill_2.Andy("")));
			Attr_Thund8_Rnd = Integer.parseInt(set.getProperty(ConfigAttrWind.Andy(""),ConfigFactionKill_2.Andy("")));
			Attr_Thund9_Rnd = Integer.parseInt(set.getProperty(ConfigAttrWind.Andy(""),ConfigFactionKill_2.Andy("")));
			
			// Read from the same table as the rate keys, parsed as an int like all the others.
			Attr_Thund_Gfx = Integer.parseInt(set.getProperty(ConfigAttrWind.Andy(""),ConfigFactionKill_2.Andy("")));
			
			// The five Time values follow the same default-and-parse rule as the rates above.
			Attr_Thund1_Time = Integer.parseInt(set.getProperty(ConfigAttrWind.Andy(""),ConfigFactionKill_2.Andy("")));
			Attr_Thund2_Time = Integer.parseInt(set.getProperty(ConfigAttrWind.Andy(""),ConfigFactionKill_2.Andy("")));
			Attr_Thund3_Time = Integer.parseInt(set.getProperty(ConfigAttrWind.Andy(""),ConfigFactionKill_2.Andy("")));
			Attr_Thund4_Time = Integer.parseInt(set.getProperty(ConfigAttrWind.Andy(""),ConfigFactionKill_2.Andy("")));
			Attr_Thund5_Time = Integer.parseInt(set.getProperty(ConfigAttrWind.Andy(""),ConfigFactionKill_2.Andy("")));
		
		} catch (final Exception e) {
			// All exceptions from opening, reading or parsing become this single checked exception
			// for the caller.
			throw new ConfigErrorException(ConfigAttrWind.Andy(""));

		} finally {
			// Empties the local table on both paths, since its contents are no longer needed after
			// the copy.
			set.clear();
		}
	}
}
