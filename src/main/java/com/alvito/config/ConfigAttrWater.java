/*
 * Loads water-attribute weapon settings from a properties file into public static fields: HP
 * trigger values as doubles, and MP bounds, trigger rates and a graphic id as ints. load takes the
 * reader's charset name from ConfigGameMap06.Andy and the keys and error text from
 * L1Name_Power.Andy, with a default used when a key is missing. Andy is a char-by-char XOR
 * transform with its own pair of keys, and decode and message both simply return its result.
 */
package com.alvito.config;

import com.alvito.server.templates.L1Name_Power;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public final class ConfigAttrWater {
	
	/**
	 * Path of the properties file that load reads, passed straight to File.
	 */
	private static final String EMPTY = "";
	
	/** 水屬性擴充-初級水屬性攻擊武器觸發HP值*/
	public static double Attr_Water1_Hp;
	
	/** 水屬性擴充-中級水屬性攻擊武器觸發HP值*/
	public static double Attr_Water2_Hp;
	
	/** 水屬性擴充-進階水屬性攻擊武器觸發HP值*/
	public static double Attr_Water3_Hp;
	
	/** 水屬性擴充-終極水屬性攻擊武器觸發HP值*/
	public static double Attr_Water4_Hp;
	
	/** 水屬性擴充-神蹟水屬性攻擊武器觸發HP值*/
	public static double Attr_Water5_Hp;
	
	/** 水屬性擴充-初級水屬性攻擊武器觸發回復MP值*/
	public static int Attr_Water1_MpMin;
	
	/** 水屬性擴充-中級水屬性攻擊武器觸發回復MP值*/
	public static int Attr_Water2_MpMin;
	
	/** 水屬性擴充-進階水屬性攻擊武器觸發回復MP值*/
	public static int Attr_Water3_MpMin;
	
	/** 水屬性擴充-終極水屬性攻擊武器觸發回復MP值*/
	public static int Attr_Water4_MpMin;
	
	/** 水屬性擴充-神蹟水屬性攻擊武器觸發回復MP值*/
	public static int Attr_Water5_MpMin;
	
	/** 水屬性擴充-初級水屬性攻擊武器觸發回復MP值*/
	public static int Attr_Water1_MpMax;
	
	/** 水屬性擴充-中級水屬性攻擊武器觸發回復MP值*/
	public static int Attr_Water2_MpMax;
	
	/** 水屬性擴充-進階水屬性攻擊武器觸發回復MP值*/
	public static int Attr_Water3_MpMax;
	
	/** 水屬性擴充-終極水屬性攻擊武器觸發回復MP值*/
	public static int Attr_Water4_MpMax;
	
	/** 水屬性擴充-神蹟水屬性攻擊武器觸發回復MP值*/
	public static int Attr_Water5_MpMax;
	
	/** 水屬性擴充-初級水屬性攻擊武器(第一階段)觸發率*/
	public static int Attr_Water1_Rnd;
	
	/** 水屬性擴充-初級水屬性攻擊武器(第二階段)觸發率*/
	public static int Attr_Water2_Rnd;
	
	/** 水屬性擴充-初級水屬性攻擊武器(第三階段)觸發率*/
	public static int Attr_Water3_Rnd;
	
	/** 水屬性擴充-初級水屬性攻擊武器(第四階段)觸發率*/
	public static int Attr_Water4_Rnd;
	
	/** 水屬性擴充-初級水屬性攻擊武器(第五階段)觸發率*/
	public static int Attr_Water5_Rnd;
	
	/** 水屬性擴充-中級水屬性攻擊武器(第一階段)觸發率*/
	public static int Attr_Water6_Rnd;
	
	/** 水屬性擴充-中級水屬性攻擊武器(第二階段)觸發率*/
	public static int Attr_Water7_Rnd;
	
	/** 水屬性擴充-中級水屬性攻擊武器(第三階段)觸發率*/
	public static int Attr_Water8_Rnd;
	
	/** 水屬性擴充-中級水屬性攻擊武器(第四階段)觸發率*/
	public static int Attr_Water9_Rnd;
	
	/** 水屬性擴充-水屬性攻擊武器時所需魔法圖示*/
	public static int Attr_Water_Gfx;
	
	/**
	 * The fields keep Java's defaults, 0 or 0.0, until this runs, so callers must load before
	 * reading them.
	 */
	public static void load() throws ConfigErrorException {
		final Properties set = new Properties();
		try {
			final InputStream is = new FileInputStream(new File(EMPTY));
			final InputStreamReader iS = new InputStreamReader(is,ConfigGameMap06.Andy(""));
			set.load(iS);
			// The stream is fully consumed by Properties.load, so it is closed before parsing
			// starts.
			is.close();

			// The HP values go through Double.parseDouble, so unlike the other fields they accept
			// fractional text. A value that cannot be parsed throws, and earlier fields stay
			// updated.
			Attr_Water1_Hp = Double.parseDouble(set.getProperty(L1Name_Power.Andy(""),ConfigGameMap06.Andy("")));
			Attr_Water2_Hp = Double.parseDouble(set.getProperty(L1Name_Power.Andy(""),ConfigGameMap06.Andy("")));
			Attr_Water3_Hp = Double.parseDouble(set.getProperty(L1Name_Power.Andy(""),ConfigGameMap06.Andy("")));
			Attr_Water4_Hp = Double.parseDouble(set.getProperty(L1Name_Power.Andy(""),ConfigGameMap06.Andy("")));
			Attr_Water5_Hp = Double.parseDouble(set.getProperty(L1Name_Power.Andy(""),ConfigGameMap06.Andy("")));
			
			// The MpMin and MpMax pairs are read as separate keys, and no comparison between them
			// is made here.
			Attr_Water1_MpMin = Integer.parseInt(set.getProperty(L1Name_Power.Andy(""),ConfigGameMap06.Andy("")));
			Attr_Water2_MpMin = Integer.parseInt(set.getProperty(L1Name_Power.Andy(""),ConfigGameMap06.Andy("")));
			Attr_Water3_MpMin = Integer.parseInt(set.getProperty(L1Name_Power.Andy(""),ConfigGameMap06.Andy("")));
			Attr_Water4_MpMin = Integer.parseInt(set.getProperty(L1Name_Power.Andy(""),ConfigGameMap06.Andy("")));
			Attr_Water5_MpMin = Integer.parseInt(set.getProperty(L1Name_Power.Andy(""),ConfigGameMap06.Andy("")));
			
			Attr_Water1_MpMax = Integer.parseInt(set.getProperty(L1Name_Power.Andy(""),ConfigGameMap06.Andy("")));
			Attr_Water2_MpMax = Integer.parseInt(set.getProperty(L1Name_Power.Andy(""),ConfigGameMap06.Andy("")));
			Attr_Water3_MpMax = Integer.parseInt(set.getProperty(L1Name_Power.Andy(""),ConfigGameMap06.Andy("")));
			Attr_Water4_MpMax = Integer.parseInt(set.getProperty(L1Name_Power.Andy(""),ConfigGameMap06.Andy("")));
			Attr_Water5_MpMax = Integer.parseInt(set.getProperty(L1Name_Power.Andy(""),ConfigGameMap06.Andy("")));
			
			// There are nine trigger-rate values, each parsed as an int with the same missing-key
			// default.
			Attr_Water1_Rnd = Integer.parseInt(set.getProperty(L1Name_Power.Andy(""),ConfigGameMap06.Andy("")));
			Attr_Water2_Rnd = Integer.parseInt(set.getProperty(L1Name_Power.Andy(""),ConfigGameMap06.Andy("")));
			Attr_Water3_Rnd = Integer.parseInt(set.getProperty(L1Name_Power.Andy(""),ConfigGameMap06.Andy("")));
			Attr_Water4_Rnd = Integer.parseInt(set.getProperty(L1Name_Power.Andy(""),ConfigGameMap06.Andy("")));
			Attr_Water5_Rnd = Integer.parseInt(set.getProperty(L1Name_Power.Andy(""),ConfigGameMap06.Andy("")));
			Attr_Water6_Rnd = Integer.parseInt(set.getProperty(L1Name_Power.Andy(""),ConfigGameMap06.Andy("")));
			Attr_Water7_Rnd = Integer.parseInt(set.getProperty(L1Name_Power.Andy(""),ConfigGameMap06.Andy("")));
			Attr_Water8_Rnd = Integer.parseInt(set.getProperty(L1Name_Power.Andy(""),ConfigGameMap06.Andy("")));
			Attr_Water9_Rnd = Integer.parseInt(set.getProperty(L1Name_Power.Andy(""),ConfigGameMap06.Andy("")));
			
			Attr_Water_Gfx = Integer.parseInt(set.getProperty(L1Name_Power.Andy(""),ConfigGameMap06.Andy("")));

		} catch (final Exception e) {
			// Any exception raised while opening, reading or parsing ends here as one
			// ConfigErrorException.
			throw new ConfigErrorException(L1Name_Power.Andy(""));

		} finally {
			// Runs whether parsing succeeded or not, emptying the local table after its values are
			// copied.
			set.clear();
		}
	}

	/** Decodes a string by XOR-ing its chars from the end, alternating between two keys. */
	public static String Andy(Object paramObject){
        // First XOR key, used on the last char and then on every second char going backward.
        int i = 17;
        String str = (String) paramObject;
        paramObject = str;
        // The result has the input's length, so an empty input returns an empty string, and null
        // throws at length().
        int j = str.length();
        char[] arrayOfChar = new char[j];
        // Second XOR key, used on the chars that alternate with those keyed by i.
        int k = 26;
        int m;
        int i1;
        // m walks from the end toward index 0, writing two chars per pass; for a 4-char input,
        // index 3 is XORed with 17, index 2 with 26, index 1 with 17 and index 0 with 26.
        for (int i2 = m = j - 1; i2 >= 0; i2 = m) {
          i1 = m--;
          arrayOfChar[i1] = (char)(((String) paramObject).charAt(i1) ^ i);
          // Ends odd-length input after its final first-key char, which keeps the index from
          // reaching -1.
          if (m < 0)
            break;
          i1 = m--;
          arrayOfChar[i1] = (char)(((String) paramObject).charAt(i1) ^ k);
        }
        return new String(arrayOfChar);
     }
	

	/**
	 * Returns exactly what Andy returns for the same argument.
	 */
	public static String decode(final Object obj) {
		return Andy(obj);
	}

	/**
	 * Another pass-through to Andy, giving the same result as decode.
	 */
	public static String message(final Object obj) {
		return Andy(obj);
	}
}
