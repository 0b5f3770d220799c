/*
 * Reads a properties file and stores eleven integers in public static fields that other code reads
 * directly. load() opens the file named by EMPTY and decodes it with the charset named by
 * ConfigGameTeleport_20.Andy. It then parses each field in declaration order, using a key from
 * SystemUtil.Andy and a default from ConfigGameTeleport_20.Andy.
 */
package com.alvito.config;

import com.alvito.server.utils.SystemUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public final class ConfigBossCrystal11 {
   private static final String EMPTY = "";
   /**
    * Each field stays 0 until load() assigns it. Fields are set one at a time, so a failure
    * partway leaves earlier fields with new values and later fields with their previous ones.
    */
   public static int B11_GFX;
   public static int B11_LV1_RND;
   public static int B11_LV2_RND;
   public static int B11_LV3_RND;
   public static int B11_LV4_RND;
   public static int B11_LV5_RND;
   public static int B11_LV6_RND;
   public static int B11_LV7_RND;
   public static int B11_LV8_RND;
   public static int B11_LV9_RND;
   public static int B11_LV10_RND;

   public static void load() throws ConfigErrorException {
      Properties set = new Properties();

      try {
         InputStream is = new FileInputStream(new File(EMPTY));
         InputStreamReader iSR = new InputStreamReader(is, ConfigGameTeleport_20.Andy(""));
         set.load(iSR);
         is.close();
         // The default applies only when the key is absent. Integer.parseInt throws
         // NumberFormatException if the chosen text is not a decimal int, and the catch below
         // reports that.
         B11_GFX = Integer.parseInt(set.getProperty(SystemUtil.Andy(""), ConfigGameTeleport_20.Andy("")));
         B11_LV1_RND = Integer.parseInt(set.getProperty(SystemUtil.Andy(""), ConfigGameTeleport_20.Andy("")));
         B11_LV2_RND = Integer.parseInt(set.getProperty(SystemUtil.Andy(""), ConfigGameTeleport_20.Andy("")));
         B11_LV3_RND = Integer.parseInt(set.getProperty(SystemUtil.Andy(""), ConfigGameTeleport_20.Andy("")));
         B11_LV4_RND = Integer.parseInt(set.getProperty(SystemUtil.Andy(""), ConfigGameTeleport_20.Andy("")));
         B11_LV5_RND = Integer.parseInt(set.getProperty(SystemUtil.Andy(""), ConfigGameTeleport_20.Andy("")));
         B11_LV6_RND = Integer.parseInt(set.getProperty(SystemUtil.Andy(""), ConfigGameTeleport_20.Andy("")));
         B11_LV7_RND = Integer.parseInt(set.getProperty(SystemUtil.Andy(""), ConfigGameTeleport_20.Andy("")));
         B11_LV8_RND = Integer.parseInt(set.getProperty(SystemUtil.Andy(""), ConfigGameTeleport_20.Andy("")));
         B11_LV9_RND = Integer.parseInt(set.getProperty(SystemUtil.Andy(""), ConfigGameTeleport_20.Andy("")));
         B11_LV10_RND = Integer.parseInt(set.getProperty(SystemUtil.Andy(""), ConfigGameTeleport_20.Andy("")));
      } catch (Exception e) {
         // Any exception in the try block, from opening the file to parsing, ends up here and is
         // rethrown as ConfigErrorException with a message from SystemUtil.Andy.
         throw new ConfigErrorException(SystemUtil.Andy(""));
      } finally {
         // Runs on success and on failure, so the table is always emptied before load() returns or
         // throws.
         set.clear();
      }

   }
}
