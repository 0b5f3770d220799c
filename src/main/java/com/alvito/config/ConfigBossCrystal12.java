/*
 * Reads 26 integer settings from a properties file into public static fields, and also provides
 * Andy, a per-character XOR transform. load() opens the file named by EMPTY and decodes it with a
 * charset named by ConfigEin.Andy. It then parses the values in declaration order: one GFX value,
 * ten per-level _RND values, ten per-level _S values and five POLY values. Each value is looked up
 * by a key from UpdateLocReading.Andy, with a default from ConfigEin.Andy. Any exception along the
 * way becomes a ConfigErrorException.
 */
package com.alvito.config;

import com.alvito.server.datatables.lock.UpdateLocReading;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public final class ConfigBossCrystal12 {
   private static final String EMPTY = "";
   /**
    * All these fields are 0 before the first successful load(). Because they are assigned one by
    * one, a failure partway leaves only the earlier fields updated.
    */
   public static int B12_GFX;
   public static int B12_LV1_RND;
   public static int B12_LV2_RND;
   public static int B12_LV3_RND;
   public static int B12_LV4_RND;
   public static int B12_LV5_RND;
   public static int B12_LV6_RND;
   public static int B12_LV7_RND;
   public static int B12_LV8_RND;
   public static int B12_LV9_RND;
   public static int B12_LV10_RND;
   public static int B12_LV1_S;
   public static int B12_LV2_S;
   public static int B12_LV3_S;
   public static int B12_LV4_S;
   public static int B12_LV5_S;
   public static int B12_LV6_S;
   public static int B12_LV7_S;
   public static int B12_LV8_S;
   public static int B12_LV9_S;
   public static int B12_LV10_S;
   public static int B12_POLY_01;
   public static int B12_POLY_02;
   public static int B12_POLY_03;
   public static int B12_POLY_04;
   public static int B12_POLY_05;

   public static void load() throws ConfigErrorException {
      Properties set = new Properties();

      try {
         InputStream is = new FileInputStream(new File(EMPTY));
         InputStreamReader iSR = new InputStreamReader(is, ConfigEin.Andy(""));
         // Reading through the InputStreamReader means the named charset decodes the file, instead
         // of the ISO-8859-1 that Properties uses for a raw stream.
         set.load(iSR);
         is.close();
         B12_GFX = Integer.parseInt(set.getProperty(UpdateLocReading.Andy(""), ConfigEin.Andy("")));
         B12_LV1_RND = Integer.parseInt(set.getProperty(UpdateLocReading.Andy(""), ConfigEin.Andy("")));
         B12_LV2_RND = Integer.parseInt(set.getProperty(UpdateLocReading.Andy(""), ConfigEin.Andy("")));
         B12_LV3_RND = Integer.parseInt(set.getProperty(UpdateLocReading.Andy(""), ConfigEin.Andy("")));
         B12_LV4_RND = Integer.parseInt(set.getProperty(UpdateLocReading.Andy(""), ConfigEin.Andy("")));
         B12_LV5_RND = Integer.parseInt(set.getProperty(UpdateLocReading.Andy(""), ConfigEin.Andy("")));
         B12_LV6_RND = Integer.parseInt(set.getProperty(UpdateLocReading.Andy(""), ConfigEin.Andy("")));
         B12_LV7_RND = Integer.parseInt(set.getProperty(UpdateLocReading.Andy(""), ConfigEin.Andy("")));
         B12_LV8_RND = Integer.parseInt(set.getProperty(UpdateLocReading.Andy(""), ConfigEin.Andy("")));
         B12_LV9_RND = Integer.parseInt(set.getProperty(UpdateLocReading.Andy(""), ConfigEin.Andy("")));
         B12_LV10_RND = Integer.parseInt(set.getProperty(UpdateLocReading.Andy(""), ConfigEin.Andy("")));
         // The ten _S values follow the ten _RND values. A missing key falls back to the default,
         // but a value that is not a decimal int stops the load here.
         B12_LV1_S = Integer.parseInt(set.getProperty(UpdateLocReading.Andy(""), ConfigEin.Andy("")));
         B12_LV2_S = Integer.parseInt(set.getProperty(UpdateLocReading.Andy(""), ConfigEin.Andy("")));
         B12_LV3_S = Integer.parseInt(set.getProperty(UpdateLocReading.Andy(""), ConfigEin.Andy("")));
         B12_LV4_S = Integer.parseInt(set.getProperty(UpdateLocReading.Andy(""), ConfigEin.Andy("")));
         B12_LV5_S = Integer.parseInt(set.getProperty(UpdateLocReading.Andy(""), ConfigEin.Andy("")));
         B12_LV6_S = Integer.parseInt(set.getProperty(UpdateLocReading.Andy(""), ConfigEin.Andy("")));
         B12_LV7_S = Integer.parseInt(set.getProperty(UpdateLocReading.Andy(""), ConfigEin.Andy("")));
         B12_LV8_S = Integer.parseInt(set.getProperty(UpdateLocReading.Andy(""), ConfigEin.Andy("")));
         B12_LV9_S = Integer.parseInt(set.getProperty(UpdateLocReading.Andy(""), ConfigEin.Andy("")));
         B12_LV10_S = Integer.parseInt(set.getProperty(UpdateLocReading.Andy(""), ConfigEin.Andy("")));
         B12_POLY_01 = Integer.parseInt(set.getProperty(UpdateLocReading.Andy(""), ConfigEin.Andy("")));
         B12_POLY_02 = Integer.parseInt(set.getProperty(UpdateLocReading.Andy(""), ConfigEin.Andy("")));
         B12_POLY_03 = Integer.parseInt(set.getProperty(UpdateLocReading.Andy(""), ConfigEin.Andy("")));
         B12_POLY_04 = Integer.parseInt(set.getProperty(UpdateLocReading.Andy(""), ConfigEin.Andy("")));
         B12_POLY_05 = Integer.parseInt(set.getProperty(UpdateLocReading.Andy(""), ConfigEin.Andy("")));
      } catch (Exception e) {
         // Exceptions from opening, reading and parsing all collapse into one ConfigErrorException
         // whose message comes from UpdateLocReading.Andy.
         throw new ConfigErrorException(UpdateLocReading.Andy(""));
      } finally {
         // Clears the table whether parsing finished or failed.
         set.clear();
      }

   }

   // Decodes a string by XOR-ing its characters, from the end, with two alternating keys.
   public static String Andy(Object input) {
      int unusedKey = 4 << 3 ^ (3 ^ 5);
      // A null input throws NullPointerException at text.length(), and a non-String input throws
      // ClassCastException here. An empty string skips the loop and returns an empty string.
      String text = (String)input;
      input = text;
      int length = text.length();
      char[] chars = new char[length];

      // Shift binds tighter than XOR, so this is (6 << 4) ^ (2 << 1) = 96 ^ 4 = 100.
      int secondKey = (3 ^ 5) << 4 ^ 2 << 1;
      int index;
      // Both counters start at the last character. Each pass walks toward position 0 and handles
      // up to two characters.
      int cursor = index = length - 1;

      // 5 << 3 ^ 1 = 40 ^ 1 = 41. This key goes to the last character and to every second
      // character before it.
      int firstKey = 5 << 3 ^ 1;
      for(; cursor >= 0; cursor = index) {
         int pos = index;
         char current = ((String)input).charAt(pos);
         index--;
         chars[pos] = (char)(current ^ firstKey);
         // Stops when the pass's first character was position 0, which ends odd-length input. For
         // example, length 3 uses key 41 at position 2, 100 at position 1 and 41 at position 0.
         if (index < 0) {
            break;
         }

         int nextPos = index;
         index--;
         // For length 4 the keys are 41, 100, 41, 100 at positions 3, 2, 1, 0. Each position
         // always gets the same key and XOR undoes itself, so applying Andy twice returns the
         // original string.
         chars[nextPos] = (char)(((String)input).charAt(nextPos) ^ secondKey);
      }

      return new String(chars);
   }
}
