/*
 * Loads a second group of map settings from a properties file into public static fields of the
 * same names and types. load() reads the file into Properties, then parses each value with
 * Integer.parseInt or Boolean.parseBoolean. Key names and default texts come from static Andy
 * calls on two other classes. Any failure becomes a ConfigErrorException. The fields keep their
 * last values until load() runs again.
 */
package com.alvito.config;

import com.alvito.server.datatables.lock.AccountBankReading;
import com.alvito.server.templates.L1SkillItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public final class ConfigGameMap07 {
private static final String EMPTY = "";

  /**
   * These fields are public and static and are set only by load(). Before it runs they hold 0 or
   * false.
   */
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
      InputStream is = new FileInputStream(new File(""));
      set.load(is);
      // The stream is closed as soon as the entries are read, before any parsing starts.
      is.close();
      // A missing key falls back to the default text, and the parse methods apply to that text
      // too. Assignment runs in this order, so a NumberFormatException from a later line leaves
      // the earlier fields already changed.
      DelayTime	 = Integer.parseInt(set.getProperty(AccountBankReading.Andy((String)("")), L1SkillItem.Andy((String)(""))));
      GameMapKyo = Integer.parseInt(set.getProperty(AccountBankReading.Andy((String)("")), L1SkillItem.Andy((String)(""))));
      GameMapOpen = Boolean.parseBoolean(set.getProperty(AccountBankReading.Andy((String)("")), L1SkillItem.Andy((String)(""))));
      GameTimeOpen = Boolean.parseBoolean(set.getProperty(AccountBankReading.Andy((String)("")), L1SkillItem.Andy((String)(""))));
      GameMapParty = Boolean.parseBoolean(set.getProperty(AccountBankReading.Andy((String)("")), L1SkillItem.Andy((String)(""))));
      GameMapPartyCount = Integer.parseInt(set.getProperty(AccountBankReading.Andy((String)("")), L1SkillItem.Andy((String)(""))));
      GameMapLevel = Integer.parseInt(set.getProperty(AccountBankReading.Andy((String)("")), L1SkillItem.Andy((String)(""))));
      GameMapHonor = Integer.parseInt(set.getProperty(AccountBankReading.Andy((String)("")), L1SkillItem.Andy((String)(""))));
      GameMapTurnLevel = Integer.parseInt(set.getProperty(AccountBankReading.Andy((String)("")), L1SkillItem.Andy((String)(""))));
      // parseBoolean never throws: any text other than "true", in any letter case, gives false.
      GameMapConsume = Boolean.parseBoolean(set.getProperty(AccountBankReading.Andy((String)("")), L1SkillItem.Andy((String)(""))));
      GameMapItem = Integer.parseInt(set.getProperty(AccountBankReading.Andy((String)("")), L1SkillItem.Andy((String)(""))));
      GameMapCount = Integer.parseInt(set.getProperty(AccountBankReading.Andy((String)("")), L1SkillItem.Andy((String)(""))));
      GameTimeStart = Integer.parseInt(set.getProperty(AccountBankReading.Andy((String)("")), L1SkillItem.Andy((String)(""))));
      GameTimeEnd = Integer.parseInt(set.getProperty(AccountBankReading.Andy((String)("")), L1SkillItem.Andy((String)(""))));
      GameMapId = Integer.parseInt(set.getProperty(AccountBankReading.Andy((String)("")), L1SkillItem.Andy((String)(""))));
      GameMapTime = Integer.parseInt(set.getProperty(AccountBankReading.Andy((String)("")), L1SkillItem.Andy((String)(""))));
      GameX = Integer.parseInt(set.getProperty(AccountBankReading.Andy((String)("")), L1SkillItem.Andy((String)(""))));
      GameY = Integer.parseInt(set.getProperty(AccountBankReading.Andy((String)("")), L1SkillItem.Andy((String)(""))));
      GameMapOpenHavePlaayer = Boolean.parseBoolean(set.getProperty(AccountBankReading.Andy((String)("")), L1SkillItem.Andy((String)(""))));
      GameTimeDay = Integer.parseInt(set.getProperty(AccountBankReading.Andy((String)("")), L1SkillItem.Andy((String)(""))));
    } catch (Exception e) {
      // File-open, read and parse errors all end up here and leave load() as a
      // ConfigErrorException.
      throw new ConfigErrorException(AccountBankReading.Andy((String)("")));
    } finally {
      // Empties the Properties object on both success and failure once the fields are set.
      set.clear();
    } 
  }
}
