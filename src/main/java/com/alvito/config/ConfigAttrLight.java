/*
 * Holds weapon-attribute settings, documented as trigger rates, a graphic id and per-stage damage
 * bounds, in public static int fields that load fills from a properties file. load reads the file
 * through a reader whose charset name comes from DeClan.Andy, then looks up each key named by
 * ConfigDayReward08.Andy and parses it, falling back to a default when the key is absent. Any
 * failure while reading or parsing comes out as a single ConfigErrorException. Andy is a separate
 * char-by-char XOR transform that load itself does not call.
 */
package com.alvito.config;

import com.alvito.server.templates.DeClan;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public final class ConfigAttrLight {
	
	/**
	 * Path handed to File in load, so it names the one file every field is read from.
	 */
	private static final String EMPTY = "";
	
	/** 武器擴充-初級雷屬性攻擊武器(第一階段)武器傷害MIN */
	public static int Attr_Light1_DmgMin;
	/** 武器擴充-初級雷屬性攻擊武器(第二階段)武器傷害MIN */
	public static int Attr_Light2_DmgMin;
	/** 武器擴充-初級雷屬性攻擊武器(第三階段)武器傷害MIN */
	public static int Attr_Light3_DmgMin;
	/** 武器擴充-初級雷屬性攻擊武器(第四階段)武器傷害MIN */
	public static int Attr_Light4_DmgMin;
	/** 武器擴充-初級雷屬性攻擊武器(第五階段)武器傷害MIN */
	public static int Attr_Light5_DmgMin;
	/** 武器擴充-初級雷屬性攻擊武器(第一階段)武器傷害MAX */
	public static int Attr_Light1_DmgMax;
	/** 武器擴充-初級雷屬性攻擊武器(第二階段)武器傷害MAX */
	public static int Attr_Light2_DmgMax;
	/** 武器擴充-初級雷屬性攻擊武器(第三階段)武器傷害MAX */
	public static int Attr_Light3_DmgMax;
	/** 武器擴充-初級雷屬性攻擊武器(第四階段)武器傷害MAX */
	public static int Attr_Light4_DmgMax;
	/** 武器擴充-初級雷屬性攻擊武器(第五階段)武器傷害MAX */
	public static int Attr_Light5_DmgMax;
	
	/** 武器擴充-初級雷屬性攻擊武器(第一階段)觸發率 */
	public static int Attr_Light1_Rnd;
	/** 武器擴充-初級雷屬性攻擊武器(第二階段)觸發率 */
	public static int Attr_Light2_Rnd;
	/** 武器擴充-初級雷屬性攻擊武器(第三階段)觸發率 */
	public static int Attr_Light3_Rnd;
	/** 武器擴充-初級雷屬性攻擊武器(第四階段)觸發率 */
	public static int Attr_Light4_Rnd;
	/** 武器擴充-初級雷屬性攻擊武器(第五階段)觸發率 */
	public static int Attr_Light5_Rnd;
	
	/** 武器擴充-中級雷屬性攻擊武器(第一階段)觸發率 */
	public static int Attr_Light6_Rnd;
	/** 武器擴充-中級雷屬性攻擊武器(第二階段)觸發率 */
	public static int Attr_Light7_Rnd;
	/** 武器擴充-中級雷屬性攻擊武器(第三階段)觸發率 */
	public static int Attr_Light8_Rnd;
	/** 武器擴充-中級雷屬性攻擊武器(第四階段)觸發率 */
	public static int Attr_Light9_Rnd;
	
	/** 武器擴充-雷屬性攻擊武器時所需魔法圖示 */
	public static int Attr_Light_Gfx;
	
	/** Decodes a string by XOR-ing its chars from the end, alternating between two keys. */
	public static String Andy(Object paramObject){
        // First XOR key, applied to the last char and then to every second char moving toward the
        // front.
        int i = 25;
        String str = (String) paramObject;
        paramObject = str;
        // The output is as long as the input, so an empty string gives an empty string because the
        // loop never runs, while a null argument throws at length().
        int j = str.length();
        char[] arrayOfChar = new char[j];
        // Second XOR key, applied to the chars lying between those that i covers.
        int k = 114;
        int m;
        int i1;
        // m counts down from the last index, and each pass writes up to two chars; for a 3-char
        // input, index 2 is XORed with 25 and index 1 with 114, then the next pass XORs index 0
        // with 25 and leaves m at -1.
        for (int i2 = m = j - 1; i2 >= 0; i2 = m) {
          i1 = m--;
          arrayOfChar[i1] = (char)(((String) paramObject).charAt(i1) ^ i);
          // Stops an odd-length input once its first char is written, so charAt is never called
          // with -1.
          if (m < 0)
            break;
          i1 = m--;
          arrayOfChar[i1] = (char)(((String) paramObject).charAt(i1) ^ k);
        }
        return new String(arrayOfChar);
     }
	
	/**
	 * Until this runs, every field holds Java's default 0, so it must be called before any code
	 * reads them.
	 */
	public static void load() throws ConfigErrorException {
		final Properties set = new Properties();
		try {
			final InputStream is = new FileInputStream(new File(EMPTY));
			final InputStreamReader iS = new InputStreamReader(is,DeClan.Andy(""));
			set.load(iS);
			// Closed here because Properties.load has already read the whole stream by this point.
			is.close();

			// getProperty returns the default text when the key is missing, and a non-numeric
			// value makes parseInt throw. Fields set before a failing key keep their new values,
			// and the fields after it keep their old ones.
			Attr_Light1_Rnd = Integer.parseInt(set.getProperty(ConfigDayReward08.Andy(""),DeClan.Andy("")));
			Attr_Light2_Rnd = Integer.parseInt(set.getProperty(ConfigDayReward08.Andy(""),DeClan.Andy("")));
			Attr_Light3_Rnd = Integer.parseInt(set.getProperty(ConfigDayReward08.Andy(""),DeClan.Andy("")));
			Attr_Light4_Rnd = Integer.parseInt(set.getProperty(ConfigDayReward08.Andy(""),DeClan.Andy("")));
			Attr_Light5_Rnd = Integer.parseInt(set.getProperty(ConfigDayReward08.Andy(""),DeClan.Andy("")));
			Attr_Light6_Rnd = Integer.parseInt(set.getProperty(ConfigDayReward08.Andy(""),DeClan.Andy("")));
			Attr_Light7_Rnd = Integer.parseInt(set.getProperty(ConfigDayReward08.Andy(""),DeClan.Andy("")));
			Attr_Light8_Rnd = Integer.parseInt(set.getProperty(ConfigDayReward08.Andy(""),DeClan.Andy("")));
			Attr_Light9_Rnd = Integer.parseInt(set.getProperty(ConfigDayReward08.Andy(""),DeClan.Andy("")));
			
			Attr_Light_Gfx = Integer.parseInt(set.getProperty(ConfigDayReward08.Andy(""),DeClan.Andy("")));

			Attr_Light1_DmgMin = Integer.parseInt(set.getProperty(ConfigDayReward08.Andy(""),DeClan.Andy("")));
			Attr_Light2_DmgMin = Integer.parseInt(set.getProperty(ConfigDayReward08.Andy(""),DeClan.Andy("")));
			Attr_Light3_DmgMin = Integer.parseInt(set.getProperty(ConfigDayReward08.Andy(""),DeClan.Andy("")));
			Attr_Light4_DmgMin = Integer.parseInt(set.getProperty(ConfigDayReward08.Andy(""),DeClan.Andy("")));			
			Attr_Light5_DmgMin = Integer.parseInt(set.getProperty(ConfigDayReward08.Andy(""),DeClan.Andy("")));
			
			Attr_Light1_DmgMax = Integer.parseInt(set.getProperty(ConfigDayReward08.Andy(""),DeClan.Andy("")));
			Attr_Light2_DmgMax = Integer.parseInt(set.getProperty(ConfigDayReward08.Andy(""),DeClan.Andy("")));
			Attr_Light3_DmgMax = Integer.parseInt(set.getProperty(ConfigDayReward08.Andy(""),DeClan.Andy("")));
			Attr_Light4_DmgMax = Integer.parseInt(set.getProperty(ConfigDayReward08.Andy(""),DeClan.Andy("")));			
			Attr_Light5_DmgMax = Integer.parseInt(set.getProperty(ConfigDayReward08.Andy(""),DeClan.Andy("")));
		
		} catch (final Exception e) {
			// Every exception type raised above, from file access to number parsing, is turned
			// into this one exception.
			throw new ConfigErrorException(ConfigDayReward08.Andy(""));

		} finally {
			// Runs on success and on failure, emptying the local table once its values have been
			// copied into the static fields.
			set.clear();
		}
	}
}
