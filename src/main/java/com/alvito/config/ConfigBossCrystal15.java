/*
 * Loads one properties file into public static fields: a graphic id, ten int random values and ten
 * double damage values, one per level from 1 to 10. `load` must be called before the fields are
 * read, or they stay 0 and 0.0. Keys come from `ConfigDoll_Chan.Andy`, and fallback values and the
 * charset name come from `L1ExcludingList.Andy`. Any failure is rethrown as
 * `ConfigErrorException`. Fields assigned before the failing one keep their new values.
 */
package com.alvito.config;

import com.alvito.server.model.L1ExcludingList;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public final class ConfigBossCrystal15 {
   public static int B15_GFX = 0;
   public static double B15_LV1_DMG = 0.0D;
   public static double B15_LV2_DMG = 0.0D;
   public static double B15_LV3_DMG = 0.0D;
   public static double B15_LV4_DMG = 0.0D;
   public static double B15_LV5_DMG = 0.0D;
   public static double B15_LV6_DMG = 0.0D;
   public static double B15_LV7_DMG = 0.0D;
   public static double B15_LV8_DMG = 0.0D;
   public static double B15_LV9_DMG = 0.0D;
   public static double B15_LV10_DMG = 0.0D;
   public static int B15_LV1_RND = 0;
   public static int B15_LV2_RND = 0;
   public static int B15_LV3_RND = 0;
   public static int B15_LV4_RND = 0;
   public static int B15_LV5_RND = 0;
   public static int B15_LV6_RND = 0;
   public static int B15_LV7_RND = 0;
   public static int B15_LV8_RND = 0;
   public static int B15_LV9_RND = 0;
   public static int B15_LV10_RND = 0;
   private static final String EMPTY = "";

   /**
    * Parses in a fixed order: the graphic id, then the ten random ints, then the ten damage
    * doubles.
    */
   public static void load() throws ConfigErrorException {
      Properties set = new Properties();

      try {
         InputStream is = new FileInputStream(new File(""));
         InputStreamReader iSR = new InputStreamReader(is, L1ExcludingList.Andy(""));
         // The whole stream is consumed here, so closing it on the next line does not cut the read
         // short.
         set.load(iSR);
         is.close();
         // When the key is absent, the fallback string is parsed instead, so only non-numeric text
         // causes a failure.
         B15_GFX = Integer.parseInt(set.getProperty(ConfigDoll_Chan.Andy(""), L1ExcludingList.Andy("")));
         B15_LV1_RND = Integer.parseInt(set.getProperty(ConfigDoll_Chan.Andy(""), L1ExcludingList.Andy("")));
         B15_LV2_RND = Integer.parseInt(set.getProperty(ConfigDoll_Chan.Andy(""), L1ExcludingList.Andy("")));
         B15_LV3_RND = Integer.parseInt(set.getProperty(ConfigDoll_Chan.Andy(""), L1ExcludingList.Andy("")));
         B15_LV4_RND = Integer.parseInt(set.getProperty(ConfigDoll_Chan.Andy(""), L1ExcludingList.Andy("")));
         B15_LV5_RND = Integer.parseInt(set.getProperty(ConfigDoll_Chan.Andy(""), L1ExcludingList.Andy("")));
         B15_LV6_RND = Integer.parseInt(set.getProperty(ConfigDoll_Chan.Andy(""), L1ExcludingList.Andy("")));
         B15_LV7_RND = Integer.parseInt(set.getProperty(ConfigDoll_Chan.Andy(""), L1ExcludingList.Andy("")));
         B15_LV8_RND = Integer.parseInt(set.getProperty(ConfigDoll_Chan.Andy(""), L1ExcludingList.Andy("")));
         B15_LV9_RND = Integer.parseInt(set.getProperty(ConfigDoll_Chan.Andy(""), L1ExcludingList.Andy("")));
         B15_LV10_RND = Integer.parseInt(set.getProperty(ConfigDoll_Chan.Andy(""), L1ExcludingList.Andy("")));
         // `Double.parseDouble` accepts whole or fractional text, so both 2 and 1.5 parse (to 2.0
         // and 1.5). Text such as "abc" throws `NumberFormatException`, which is caught below.
         B15_LV1_DMG = Double.parseDouble(set.getProperty(ConfigDoll_Chan.Andy(""), L1ExcludingList.Andy("")));
         B15_LV2_DMG = Double.parseDouble(set.getProperty(ConfigDoll_Chan.Andy(""), L1ExcludingList.Andy("")));
         B15_LV3_DMG = Double.parseDouble(set.getProperty(ConfigDoll_Chan.Andy(""), L1ExcludingList.Andy("")));
         B15_LV4_DMG = Double.parseDouble(set.getProperty(ConfigDoll_Chan.Andy(""), L1ExcludingList.Andy("")));
         B15_LV5_DMG = Double.parseDouble(set.getProperty(ConfigDoll_Chan.Andy(""), L1ExcludingList.Andy("")));
         B15_LV6_DMG = Double.parseDouble(set.getProperty(ConfigDoll_Chan.Andy(""), L1ExcludingList.Andy("")));
         B15_LV7_DMG = Double.parseDouble(set.getProperty(ConfigDoll_Chan.Andy(""), L1ExcludingList.Andy("")));
         B15_LV8_DMG = Double.parseDouble(set.getProperty(ConfigDoll_Chan.Andy(""), L1ExcludingList.Andy("")));
         B15_LV9_DMG = Double.parseDouble(set.getProperty(ConfigDoll_Chan.Andy(""), L1ExcludingList.Andy("")));
         B15_LV10_DMG = Double.parseDouble(set.getProperty(ConfigDoll_Chan.Andy(""), L1ExcludingList.Andy("")));
      } catch (Exception e) {
         // The original exception is dropped, so the message passed here is the only information
         // the caller receives.
         throw new ConfigErrorException(ConfigDoll_Chan.Andy(""));
      } finally {
         // Runs whether or not parsing succeeded; only the static fields keep the loaded values.
         set.clear();
      }

   }
}
