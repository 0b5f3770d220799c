/*
 * Reads a properties file and stores 21 integers in public static fields: one GFX value, ten
 * per-level _RND values and ten per-level _DUR values. load() opens the file named by EMPTY with
 * the charset named by ConfigDayReward08.Andy. It parses the values in declaration order, each by
 * a key from L1ExcludingList.Andy with a default from ConfigDayReward08.Andy. Any exception is
 * rethrown as ConfigErrorException.
 */
package com.alvito.config;

import com.alvito.server.model.L1ExcludingList;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public final class ConfigBossCrystal13 {
   private static final String EMPTY = "";
   /**
    * Each field is 0 until load() assigns it. A failed load keeps values already set in that call
    * and leaves later fields with their previous values.
    */
   public static int B13_GFX;
   public static int B13_LV1_RND;
   public static int B13_LV2_RND;
   public static int B13_LV3_RND;
   public static int B13_LV4_RND;
   public static int B13_LV5_RND;
   public static int B13_LV6_RND;
   public static int B13_LV7_RND;
   public static int B13_LV8_RND;
   public static int B13_LV9_RND;
   public static int B13_LV10_RND;
   public static int B13_LV1_DUR;
   public static int B13_LV2_DUR;
   public static int B13_LV3_DUR;
   public static int B13_LV4_DUR;
   public static int B13_LV5_DUR;
   public static int B13_LV6_DUR;
   public static int B13_LV7_DUR;
   public static int B13_LV8_DUR;
   public static int B13_LV9_DUR;
   public static int B13_LV10_DUR;

   public static void load() throws ConfigErrorException {
      Properties set = new Properties();

      try {
         InputStream is = new FileInputStream(new File(EMPTY));
         InputStreamReader iSR = new InputStreamReader(is, ConfigDayReward08.Andy(""));
         // Properties.load with a Reader uses the charset named above, so the file is decoded with
         // that charset and not Properties' ISO-8859-1 default. If the charset name is
         // unsupported, the exception is reported through the catch.
         set.load(iSR);
         is.close();
         B13_GFX = Integer.parseInt(set.getProperty(L1ExcludingList.Andy(""), ConfigDayReward08.Andy("")));
         B13_LV1_RND = Integer.parseInt(set.getProperty(L1ExcludingList.Andy(""), ConfigDayReward08.Andy("")));
         B13_LV2_RND = Integer.parseInt(set.getProperty(L1ExcludingList.Andy(""), ConfigDayReward08.Andy("")));
         B13_LV3_RND = Integer.parseInt(set.getProperty(L1ExcludingList.Andy(""), ConfigDayReward08.Andy("")));
         B13_LV4_RND = Integer.parseInt(set.getProperty(L1ExcludingList.Andy(""), ConfigDayReward08.Andy("")));
         B13_LV5_RND = Integer.parseInt(set.getProperty(L1ExcludingList.Andy(""), ConfigDayReward08.Andy("")));
         B13_LV6_RND = Integer.parseInt(set.getProperty(L1ExcludingList.Andy(""), ConfigDayReward08.Andy("")));
         B13_LV7_RND = Integer.parseInt(set.getProperty(L1ExcludingList.Andy(""), ConfigDayReward08.Andy("")));
         B13_LV8_RND = Integer.parseInt(set.getProperty(L1ExcludingList.Andy(""), ConfigDayReward08.Andy("")));
         B13_LV9_RND = Integer.parseInt(set.getProperty(L1ExcludingList.Andy(""), ConfigDayReward08.Andy("")));
         B13_LV10_RND = Integer.parseInt(set.getProperty(L1ExcludingList.Andy(""), ConfigDayReward08.Andy("")));
         // The ten _DUR values are read after all ten _RND values. An absent key takes the
         // default, and a non-integer value throws NumberFormatException, which stops the
         // remaining assignments.
         B13_LV1_DUR = Integer.parseInt(set.getProperty(L1ExcludingList.Andy(""), ConfigDayReward08.Andy("")));
         B13_LV2_DUR = Integer.parseInt(set.getProperty(L1ExcludingList.Andy(""), ConfigDayReward08.Andy("")));
         B13_LV3_DUR = Integer.parseInt(set.getProperty(L1ExcludingList.Andy(""), ConfigDayReward08.Andy("")));
         B13_LV4_DUR = Integer.parseInt(set.getProperty(L1ExcludingList.Andy(""), ConfigDayReward08.Andy("")));
         B13_LV5_DUR = Integer.parseInt(set.getProperty(L1ExcludingList.Andy(""), ConfigDayReward08.Andy("")));
         B13_LV6_DUR = Integer.parseInt(set.getProperty(L1ExcludingList.Andy(""), ConfigDayReward08.Andy("")));
         B13_LV7_DUR = Integer.parseInt(set.getProperty(L1ExcludingList.Andy(""), ConfigDayReward08.Andy("")));
         B13_LV8_DUR = Integer.parseInt(set.getProperty(L1ExcludingList.Andy(""), ConfigDayReward08.Andy("")));
         B13_LV9_DUR = Integer.parseInt(set.getProperty(L1ExcludingList.Andy(""), ConfigDayReward08.Andy("")));
         B13_LV10_DUR = Integer.parseInt(set.getProperty(L1ExcludingList.Andy(""), ConfigDayReward08.Andy("")));
      } catch (Exception e) {
         // All failures, including a missing file and a bad number, are reported as one
         // ConfigErrorException with a message from L1ExcludingList.Andy.
         throw new ConfigErrorException(L1ExcludingList.Andy(""));
      } finally {
         // Empties the local table on both the success and the failure path.
         set.clear();
      }

   }
}
