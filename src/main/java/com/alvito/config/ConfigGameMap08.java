/*
 * Loads a third group of map settings from a properties file into public static fields and has its
 * own two-key XOR string transform. load() reads the file into Properties and sets each field by
 * parsing a value, with the key text from L1WizardItemSummon.Andy and the default text from
 * ConfigGameMap12.Andy. Parse or file errors become a ConfigErrorException, and the Properties
 * object is cleared afterward. decode() is a thin entry point to Andy.
 */
package com.alvito.config;

import com.galvarix.L1WizardItemSummon;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public final class ConfigGameMap08 {
private static final String EMPTY = "";

    // XORs the characters from the last one backwards, alternating between two keys
    public static String Andy(Object value) {
        int a_key = 4 << 4 ^ (2 ^ 5);
        final String cs = (String)value;
        value = cs;
        final int m_int_len = cs.length();
        final char[] a_dat = new char[m_int_len];
        // 2 << 3 is 16 and 3 ^ 5 is 6, so this key is 16 ^ 6 = 22.
        int oddKey = 2 << 3 ^ (3 ^ 5);
        int index = m_int_len - 1;
        // 2 ^ 5 is 7, and shifted left by three that gives 56.
        int evenKey = (2 ^ 5) << 3;
        // Works the same way as the loop in ConfigGameMap06 but with 56 and 22 as keys. For a
        // two-character input, index 1 becomes char ^ 56 and index 0 becomes char ^ 22. Applying
        // the method twice gives the input back.
        while (index >= 0) {
            final int evenPos = index--;
            final char ch = ((String)value).charAt(evenPos);
            a_dat[evenPos] = (char)(ch ^ evenKey);
            // An odd-length string ends here after index 0 has been handled with evenKey.
            if (index < 0) {
                break;
            }
            final int oddPos = index--;
            a_dat[oddPos] = (char)(((String)value).charAt(oddPos) ^ oddKey);
        }
        return new String(a_dat);
    }

  public static int GameMapId;
  
  public static int GameMapLevel;
  
  public static int GameMapHonor;
  
  public static int GameMapTurnLevel;
  
  public static boolean GameMapConsume;
  
  public static int GameMapItem;
  
  public static int GameMapCount;
  
  public static int GameX;
  
  public static boolean GameMapOpen;
  
  public static int GameMapKyo;
  
  public static int GameY;
  
  public static int GameMapTime;
  
  public static boolean GameMapOpenHavePlaayer;
  
  public static boolean GameTimeOpen;
  
  public static int GameTimeStart;
  
  public static int GameTimeEnd;
  
  public static int DelayTime;
  
  public static int GameMapPartyCount;
  
  public static boolean GameMapParty;
  
  public static int GameTimeDay;

  /**
   * 讀取設置檔
   */
  public static void load() throws ConfigErrorException {
    Properties set = new Properties();
    try {
      // The whole file is read before any key is looked up, so every lookup below reads from
      // memory.
      InputStream is = new FileInputStream(new File(""));
      set.load(is);
      is.close();
      // Each value is the file entry or, if the entry is missing, the default text. Fields are
      // assigned in this order, so a parseInt failure leaves the fields above it updated and the
      // ones below it unchanged.
      DelayTime	 = Integer.parseInt(set.getProperty(L1WizardItemSummon.Andy((String)("")), ConfigGameMap12.Andy((String)(""))));
      GameMapKyo = Integer.parseInt(set.getProperty(L1WizardItemSummon.Andy((String)("")), ConfigGameMap12.Andy((String)(""))));
      GameMapOpen = Boolean.parseBoolean(set.getProperty(L1WizardItemSummon.Andy((String)("")), ConfigGameMap12.Andy((String)(""))));
      GameTimeOpen = Boolean.parseBoolean(set.getProperty(L1WizardItemSummon.Andy((String)("")), ConfigGameMap12.Andy((String)(""))));
      GameMapParty = Boolean.parseBoolean(set.getProperty(L1WizardItemSummon.Andy((String)("")), ConfigGameMap12.Andy((String)(""))));
      GameMapPartyCount = Integer.parseInt(set.getProperty(L1WizardItemSummon.Andy((String)("")), ConfigGameMap12.Andy((String)(""))));
      GameMapLevel = Integer.parseInt(set.getProperty(L1WizardItemSummon.Andy((String)("")), ConfigGameMap12.Andy((String)(""))));
      GameMapHonor = Integer.parseInt(set.getProperty(L1WizardItemSummon.Andy((String)("")), ConfigGameMap12.Andy((String)(""))));
      GameMapTurnLevel = Integer.parseInt(set.getProperty(L1WizardItemSummon.Andy((String)("")), ConfigGameMap12.Andy((String)(""))));
      // parseBoolean returns false for anything but "true" in any case, so a mistyped flag turns
      // off quietly and does not throw.
      GameMapConsume = Boolean.parseBoolean(set.getProperty(L1WizardItemSummon.Andy((String)("")), ConfigGameMap12.Andy((String)(""))));
      GameMapItem = Integer.parseInt(set.getProperty(L1WizardItemSummon.Andy((String)("")), ConfigGameMap12.Andy((String)(""))));
      GameMapCount = Integer.parseInt(set.getProperty(L1WizardItemSummon.Andy((String)("")), ConfigGameMap12.Andy((String)(""))));
      GameTimeStart = Integer.parseInt(set.getProperty(L1WizardItemSummon.Andy((String)("")), ConfigGameMap12.Andy((String)(""))));
      GameTimeEnd = Integer.parseInt(set.getProperty(L1WizardItemSummon.Andy((String)("")), ConfigGameMap12.Andy((String)(""))));
      GameMapId = Integer.parseInt(set.getProperty(L1WizardItemSummon.Andy((String)("")), ConfigGameMap12.Andy((String)(""))));
      GameMapTime = Integer.parseInt(set.getProperty(L1WizardItemSummon.Andy((String)("")), ConfigGameMap12.Andy((String)(""))));
      GameX = Integer.parseInt(set.getProperty(L1WizardItemSummon.Andy((String)("")), ConfigGameMap12.Andy((String)(""))));
      GameY = Integer.parseInt(set.getProperty(L1WizardItemSummon.Andy((String)("")), ConfigGameMap12.Andy((String)(""))));
      GameMapOpenHavePlaayer = Boolean.parseBoolean(set.getProperty(L1WizardItemSummon.Andy((String)("")), ConfigGameMap12.Andy((String)(""))));
      GameTimeDay = Integer.parseInt(set.getProperty(L1WizardItemSummon.Andy((String)("")), ConfigGameMap12.Andy((String)(""))));
    } catch (Exception e) {
      // Any exception from the try block leaves load() as a ConfigErrorException with a message
      // from L1WizardItemSummon.Andy.
      throw new ConfigErrorException(L1WizardItemSummon.Andy((String)("")));
    } finally {
      // Runs on both success and failure and empties the Properties object.
      set.clear();
    } 
  }

	/**
	 * Same result as calling Andy directly on the same argument.
	 */
	public static String decode(final Object obj) {
		return Andy(obj);
	}
}
