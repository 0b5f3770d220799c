/*
 * Reads weapon-related settings from a properties file into public static fields that can be read
 * without an instance. One call to load opens the file and decodes it with the encoding supplied
 * by EzpayReading1.Andy. It then assigns one boolean, four groups of twelve integers and two
 * single integers, each looked up by key with a fallback default. Any failure becomes a
 * ConfigErrorException, and fields not yet assigned keep Java's defaults of false and 0.
 */
package com.alvito.config;

import com.alvito.server.datatables.lock.EzpayReading1;
import com.alvito.server.datatables.lock.LogChatReading;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * All state is static and shared by every caller, and a reload overwrites the same fields in
 * place, so code reading them while load runs may see a mix of old and new values.
 */
public final class ConfigWeaponSpecial {
   private static final String Andy = "";
   /**
    * Parsed with Boolean.parseBoolean, so it is true only for the text "true" in any letter case;
    * "yes" or "1" give false rather than an error.
    */
   public static boolean Open;
   /**
    * Each numbered field comes from its own key in declaration order, and no range check is
    * applied, so any value that fits in an int, negative included, is kept as written.
    */
   public static int WeaponSkillRnd_01;
   public static int WeaponSkillRnd_02;
   public static int WeaponSkillRnd_03;
   public static int WeaponSkillRnd_04;
   public static int WeaponSkillRnd_05;
   public static int WeaponSkillRnd_06;
   public static int WeaponSkillRnd_07;
   public static int WeaponSkillRnd_08;
   public static int WeaponSkillRnd_09;
   public static int WeaponSkillRnd_10;
   public static int WeaponSkillRnd_11;
   public static int WeaponSkillRnd_12;
   public static int DmgPercent_01;
   public static int DmgPercent_02;
   public static int DmgPercent_03;
   public static int DmgPercent_04;
   public static int DmgPercent_05;
   public static int DmgPercent_06;
   public static int DmgPercent_07;
   public static int DmgPercent_08;
   public static int DmgPercent_09;
   public static int DmgPercent_10;
   public static int DmgPercent_11;
   public static int DmgPercent_12;
   public static int MagiDmgPercent_01;
   public static int MagiDmgPercent_02;
   public static int MagiDmgPercent_03;
   public static int MagiDmgPercent_04;
   public static int MagiDmgPercent_05;
   public static int MagiDmgPercent_06;
   public static int MagiDmgPercent_07;
   public static int MagiDmgPercent_08;
   public static int MagiDmgPercent_09;
   public static int MagiDmgPercent_10;
   public static int MagiDmgPercent_11;
   public static int MagiDmgPercent_12;
   public static int DoubleDmg_01;
   public static int DoubleDmg_02;
   public static int DoubleDmg_03;
   public static int DoubleDmg_04;
   public static int DoubleDmg_05;
   public static int DoubleDmg_06;
   public static int DoubleDmg_07;
   public static int DoubleDmg_08;
   public static int DoubleDmg_09;
   public static int DoubleDmg_10;
   public static int DoubleDmg_11;
   public static int DoubleDmg_12;
   public static int DoubleDmgHurt;
   public static int Gfx;

   /**
    * Fields are replaced one at a time: if parsing fails on DmgPercent_05, all twelve
    * WeaponSkillRnd fields and DmgPercent_01 to _04 already hold new values while the rest keep
    * their previous ones, and the caller sees only the ConfigErrorException.
    */
   public static void load() throws ConfigErrorException {
      Properties pp = new Properties();

      try {
         // A missing file throws FileNotFoundException here, before any field is touched, so a
         // failed first load leaves every setting at its default.
         InputStream is = new FileInputStream(new File(""));
         // Going through a reader with an explicit encoding, rather than Properties.load on the
         // raw stream, lets the file hold text outside ISO-8859-1 without escape sequences.
         InputStreamReader isr = new InputStreamReader(is, EzpayReading1.Andy(""));
         pp.load(isr);
         is.close();
         // getProperty returns the second argument when the key is absent, so a missing entry
         // falls back to that default instead of yielding null.
         Open = Boolean.parseBoolean(pp.getProperty(LogChatReading.Andy(""), EzpayReading1.Andy("")));
         // Integer.parseInt throws NumberFormatException for text such as "12.5", "abc" or
         // anything above 2147483647; Properties.load strips leading but not trailing whitespace
         // from values, so "30 " also fails.
         WeaponSkillRnd_01 = Integer.parseInt(pp.getProperty(LogChatReading.Andy(""), EzpayReading1.Andy("")));
         WeaponSkillRnd_02 = Integer.parseInt(pp.getProperty(LogChatReading.Andy(""), EzpayReading1.Andy("")));
         WeaponSkillRnd_03 = Integer.parseInt(pp.getProperty(LogChatReading.Andy(""), EzpayReading1.Andy("")));
         WeaponSkillRnd_04 = Integer.parseInt(pp.getProperty(LogChatReading.Andy(""), EzpayReading1.Andy("")));
         WeaponSkillRnd_05 = Integer.parseInt(pp.getProperty(LogChatReading.Andy(""), EzpayReading1.Andy("")));
         WeaponSkillRnd_06 = Integer.parseInt(pp.getProperty(LogChatReading.Andy(""), EzpayReading1.Andy("")));
         WeaponSkillRnd_07 = Integer.parseInt(pp.getProperty(LogChatReading.Andy(""), EzpayReading1.Andy("")));
         WeaponSkillRnd_08 = Integer.parseInt(pp.getProperty(LogChatReading.Andy(""), EzpayReading1.Andy("")));
         WeaponSkillRnd_09 = Integer.parseInt(pp.getProperty(LogChatReading.Andy(""), EzpayReading1.Andy("")));
         WeaponSkillRnd_10 = Integer.parseInt(pp.getProperty(LogChatReading.Andy(""), EzpayReading1.Andy("")));
         WeaponSkillRnd_11 = Integer.parseInt(pp.getProperty(LogChatReading.Andy(""), EzpayReading1.Andy("")));
         WeaponSkillRnd_12 = Integer.parseInt(pp.getProperty(LogChatReading.Andy(""), EzpayReading1.Andy("")));
         DmgPercent_01 = Integer.parseInt(pp.getProperty(LogChatReading.Andy(""), EzpayReading1.Andy("")));
         DmgPercent_02 = Integer.parseInt(pp.getProperty(LogChatReading.Andy(""), EzpayReading1.Andy("")));
         DmgPercent_03 = Integer.parseInt(pp.getProperty(LogChatReading.Andy(""), EzpayReading1.Andy("")));
         DmgPercent_04 = Integer.parseInt(pp.getProperty(LogChatReading.Andy(""), EzpayReading1.Andy("")));
         DmgPercent_05 = Integer.parseInt(pp.getProperty(LogChatReading.Andy(""), EzpayReading1.Andy("")));
         DmgPercent_06 = Integer.parseInt(pp.getProperty(LogChatReading.Andy(""), EzpayReading1.Andy("")));
         DmgPercent_07 = Integer.parseInt(pp.getProperty(LogChatReading.Andy(""), EzpayReading1.Andy("")));
         DmgPercent_08 = Integer.parseInt(pp.getProperty(LogChatReading.Andy(""), EzpayReading1.Andy("")));
         DmgPercent_09 = Integer.parseInt(pp.getProperty(LogChatReading.Andy(""), EzpayReading1.Andy("")));
         DmgPercent_10 = Integer.parseInt(pp.getProperty(LogChatReading.Andy(""), EzpayReading1.Andy("")));
         DmgPercent_11 = Integer.parseInt(pp.getProperty(LogChatReading.Andy(""), EzpayReading1.Andy("")));
         DmgPercent_12 = Integer.parseInt(pp.getProperty(LogChatReading.Andy(""), EzpayReading1.Andy("")));
         MagiDmgPercent_01 = Integer.parseInt(pp.getProperty(LogChatReading.Andy(""), EzpayReading1.Andy("")));
         MagiDmgPercent_02 = Integer.parseInt(pp.getProperty(LogChatReading.Andy(""), EzpayReading1.Andy("")));
         MagiDmgPercent_03 = Integer.parseInt(pp.getProperty(LogChatReading.Andy(""), EzpayReading1.Andy("")));
         MagiDmgPercent_04 = Integer.parseInt(pp.getProperty(LogChatReading.Andy(""), EzpayReading1.Andy("")));
         MagiDmgPercent_05 = Integer.parseInt(pp.getProperty(LogChatReading.Andy(""), EzpayReading1.Andy("")));
         MagiDmgPercent_06 = Integer.parseInt(pp.getProperty(LogChatReading.Andy(""), EzpayReading1.Andy("")));
         MagiDmgPercent_07 = Integer.parseInt(pp.getProperty(LogChatReading.Andy(""), EzpayReading1.Andy("")));
         MagiDmgPercent_08 = Integer.parseInt(pp.getProperty(LogChatReading.Andy(""), EzpayReading1.Andy("")));
         MagiDmgPercent_09 = Integer.parseInt(pp.getProperty(LogChatReading.Andy(""), EzpayReading1.Andy("")));
         MagiDmgPercent_10 = Integer.parseInt(pp.getProperty(LogChatReading.Andy(""), EzpayReading1.Andy("")));
         MagiDmgPercent_11 = Integer.parseInt(pp.getProperty(LogChatReading.Andy(""), EzpayReading1.Andy("")));
         MagiDmgPercent_12 = Integer.parseInt(pp.getProperty(LogChatReading.Andy(""), EzpayReading1.Andy("")));
         DoubleDmg_01 = Integer.parseInt(pp.getProperty(LogChatReading.Andy(""), EzpayReading1.Andy("")));
         DoubleDmg_02 = Integer.parseInt(pp.getProperty(LogChatReading.Andy(""), EzpayReading1.Andy("")));
         DoubleDmg_03 = Integer.parseInt(pp.getProperty(LogChatReading.Andy(""), EzpayReading1.Andy("")));
         DoubleDmg_04 = Integer.parseInt(pp.getProperty(LogChatReading.Andy(""), EzpayReading1.Andy("")));
         DoubleDmg_05 = Integer.parseInt(pp.getProperty(LogChatReading.Andy(""), EzpayReading1.Andy("")));
         DoubleDmg_06 = Integer.parseInt(pp.getProperty(LogChatReading.Andy(""), EzpayReading1.Andy("")));
         DoubleDmg_07 = Integer.parseInt(pp.getProperty(LogChatReading.Andy(""), EzpayReading1.Andy("")));
         DoubleDmg_08 = Integer.parseInt(pp.getProperty(LogChatReading.Andy(""), EzpayReading1.Andy("")));
         DoubleDmg_09 = Integer.parseInt(pp.getProperty(LogChatReading.Andy(""), EzpayReading1.Andy("")));
         DoubleDmg_10 = Integer.parseInt(pp.getProperty(LogChatReading.Andy(""), EzpayReading1.Andy("")));
         DoubleDmg_11 = Integer.parseInt(pp.getProperty(LogChatReading.Andy(""), EzpayReading1.Andy("")));
         DoubleDmg_12 = Integer.parseInt(pp.getProperty(LogChatReading.Andy(""), EzpayReading1.Andy("")));
         DoubleDmgHurt = Integer.parseInt(pp.getProperty(LogChatReading.Andy(""), EzpayReading1.Andy("")));
         Gfx = Integer.parseInt(pp.getProperty(LogChatReading.Andy(""), EzpayReading1.Andy("")));
      } catch (Exception e) {
         // Catching Exception folds every cause, such as a missing file, an unknown encoding name
         // or an unparsable number, into one ConfigErrorException whose message comes from
         // LogChatReading.Andy.
         throw new ConfigErrorException(LogChatReading.Andy(""));
      } finally {
         // Runs on success and failure alike; the parsed values already live in the static fields,
         // so nothing later depends on pp.
         pp.clear();
      }

   }
}
