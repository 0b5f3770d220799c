/*
 * Holds integer settings as static fields that load fills from a properties file, each read with
 * Properties.getProperty and a default string, then converted by Integer.parseInt. Path, charset,
 * key, default and error texts all come from unscramble calls, not literals. unscramble reverses a
 * two-key XOR over the characters, and Andy and decode simply forward to it. Until load runs,
 * every field holds the int default 0.
 */
package com.alvito.config;

import com.alvito.data.executor.NpcExecutor;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/** 屬性設置 */
public final class ConfigAttrWind {
	
	/**
	 * Each field keeps the value from the latest load that reached its assignment, and nothing
	 * locks them, so readers on other threads may see a mix of old and new values during a reload.
	 */
	public static int Attr_Wind7_Rnd;
	
	public static int Attr_Wind6_Rnd;
	
	public static int Attr_Wind_AreaDmgMin;

	public static int Attr_Wind_AreaDmgMax;
	
	public static int Attr_Wind1_Rnd;
	
	public static int Attr_Wind5_Rnd;
	
	public static int Attr_Wind5_Area;
	
	public static int Attr_Wind4_Rnd;
	
	public static int Attr_Wind1_Area;
	
	public static int Attr_Wind3_Area;
	
	public static int Attr_Wind8_Rnd;
	
	public static int Attr_Wind4_Area;
	
	public static int Attr_Wind3_Rnd;
	
	public static int Attr_Wind2_Rnd;
	
	public static int Attr_Wind2_Area;
	
	public static int Attr_Wind9_Rnd;
	
	public static int Attr_Wind_Gfx;
	


	private static final String emptyText = "";
	
	/** 由尾端起交替以兩組鍵值還原字串 */
	public static String unscramble(Object arg0) {
		int i = (3 ^ 5) << 4 ^ (2 << 2 ^ 1);
		// The cast fails with ClassCastException for a non-String argument, and a null argument
		// fails at length() below.
		arg0 = ((String)arg0);
		char[] arrayOfChar = new char[((String)arg0).length()];
		// The walk runs from the last index down to 0, so the key depends on distance from the
		// end: with three characters, index 2 uses firstKey, index 1 uses secondKey and index 0
		// uses firstKey again.
		int j = (arrayOfChar.length - 1);
		int secondKey = (4 << 4 ^ 1 << 1);
		for (int firstKey = (5 << 3 ^ 5); j >= 0; ) {
			arrayOfChar[j] = ((char)(((String)arg0).charAt(j--) ^ firstKey));
			// With an odd length the final pass ends after the firstKey step, and this break stops
			// a secondKey read below index 0. Because XOR is its own inverse, passing a result
			// back in restores the input.
			if (j < 0)
				break;
			arrayOfChar[j] = ((char)(((String)arg0).charAt(j--) ^ secondKey));
		}
		return new String(arrayOfChar);
	}

	/**讀取設定檔*/
	public static void load() throws ConfigErrorException {

		final Properties set = new Properties();
		try {
			final InputStream is = new FileInputStream(new File(emptyText));
			final InputStreamReader isr = new InputStreamReader(is,
					NpcExecutor.unscramble(emptyText));
			set.load(isr);
			is.close();

			Attr_Wind1_Rnd = Integer.parseInt(set.getProperty( ConfigSQL.unscramble(emptyText), NpcExecutor.unscramble(emptyText)));

			Attr_Wind2_Rnd = Integer.parseInt(set.getProperty( ConfigSQL.unscramble(emptyText), NpcExecutor.unscramble(emptyText)));

			Attr_Wind3_Rnd = Integer.parseInt(set.getProperty( ConfigSQL.unscramble(emptyText), NpcExecutor.unscramble(emptyText)));

			Attr_Wind4_Rnd = Integer.parseInt(set.getProperty( ConfigSQL.unscramble(emptyText), NpcExecutor.unscramble(emptyText)));

			Attr_Wind5_Rnd = Integer.parseInt(set.getProperty( ConfigSQL.unscramble(emptyText), NpcExecutor.unscramble(emptyText)));

			Attr_Wind6_Rnd = Integer.parseInt(set.getProperty( ConfigSQL.unscramble(emptyText), NpcExecutor.unscramble(emptyText)));

			Attr_Wind7_Rnd = Integer.parseInt(set.getProperty( ConfigSQL.unscramble(emptyText), NpcExecutor.unscramble(emptyText)));

			Attr_Wind8_Rnd = Integer.parseInt(set.getProperty( ConfigSQL.unscramble(emptyText), NpcExecutor.unscramble(emptyText)));

			Attr_Wind9_Rnd = Integer.parseInt(set.getProperty( ConfigSQL.unscramble(emptyText), NpcExecutor.unscramble(emptyText)));

			Attr_Wind_Gfx = Integer.parseInt(set.getProperty(ConfigSQL.unscramble(emptyText),NpcExecutor.unscramble(emptyText)));

			Attr_Wind1_Area = Integer.parseInt(set.getProperty( ConfigSQL.unscramble(emptyText),NpcExecutor.unscramble(emptyText)));

			Attr_Wind2_Area = Integer.parseInt(set.getProperty(ConfigSQL.unscramble(emptyText),NpcExecutor.unscramble(emptyText)));

			Attr_Wind3_Area = Integer.parseInt(set.getProperty(ConfigSQL.unscramble(emptyText),NpcExecutor.unscramble(emptyText)));
						
			Attr_Wind_AreaDmgMin = Integer.parseInt(set.getProperty(ConfigSQL.unscramble(emptyText),NpcExecutor.unscramble(emptyText)));
	
			Attr_Wind_AreaDmgMax = Integer.parseInt(set.getProperty(ConfigSQL.unscramble(emptyText),NpcExecutor.unscramble(emptyText)));
			// Only the maximum is clamped: zero or a negative value such as -5 becomes 1, while
			// the minimum is stored as parsed.
			if((Attr_Wind_AreaDmgMax <= 0))
				Attr_Wind_AreaDmgMax = 1;

			Attr_Wind4_Area = Integer.parseInt(set.getProperty(ConfigSQL.unscramble(emptyText),NpcExecutor.unscramble(emptyText)));
			
			Attr_Wind5_Area = Integer.parseInt(set.getProperty(ConfigSQL.unscramble(emptyText),NpcExecutor.unscramble(emptyText)));
		} catch (final Exception e) {
			// Any failure, including a NumberFormatException from a bad value, becomes
			// ConfigErrorException without its cause, and fields assigned earlier in this call
			// keep their new values.
			throw new ConfigErrorException(ConfigSQL.unscramble(emptyText));
		} finally {
			// Runs on success and failure alike, emptying the temporary Properties once the values
			// sit in the static fields.
			set.clear();
		}
	}

	public static String Andy(final Object obj) {
		return unscramble(obj);
	}

	public static String decode(final Object obj) {
		return unscramble(obj);
	}
}
