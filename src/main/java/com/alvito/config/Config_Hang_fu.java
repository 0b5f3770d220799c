/*
 * Reads ten map ids as shorts and three integer settings from a properties file into public static
 * fields. It follows the same sequence as the weapon settings loader: open, decode, look up each
 * key with a default, then parse. Keys and defaults are supplied by DwarfReading.Andy and
 * ItemUpTable.Andy, and any failure surfaces as a ConfigErrorException.
 */
package com.alvito.config;

import com.alvito.server.datatables.ItemUpTable;
import com.alvito.server.datatables.lock.DwarfReading;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class Config_Hang_fu {
   private static final String Andy = "";
   private static final Log log = LogFactory.getLog(Config_Hang_fu.class);
   /**
    * Stored as short, so each map id must parse within -32768 to 32767; a value such as 40000
    * makes Short.parseShort throw and aborts the load.
    */
   public static short Game_Time_MapId1;
   public static short Game_Time_MapId2;
   public static short Game_Time_MapId3;
   public static short Game_Time_MapId4;
   public static short Game_Time_MapId5;
   public static short Game_Time_MapId6;
   public static short Game_Time_MapId7;
   public static short Game_Time_MapId8;
   public static short Game_Time_MapId9;
   public static short Game_Time_MapId10;
   public static int GuaJi_HuaMian;
   public static int GuaJi_Day;
   public static int GuaJi_Time;

   /**
    * Assignment is in declaration order, so a failure on GuaJi_Day leaves all ten map ids and
    * GuaJi_HuaMian updated while GuaJi_Time keeps its earlier value.
    */
   public static void load() throws ConfigErrorException {
      Properties pp = new Properties();

      try {
         InputStream is = new FileInputStream(new File(""));
         InputStreamReader isr = new InputStreamReader(is, ItemUpTable.Andy(""));
         pp.load(isr);
         is.close();
         Game_Time_MapId1 = Short.parseShort(pp.getProperty(DwarfReading.Andy(""), ItemUpTable.Andy("")));
         Game_Time_MapId2 = Short.parseShort(pp.getProperty(DwarfReading.Andy(""), ItemUpTable.Andy("")));
         Game_Time_MapId3 = Short.parseShort(pp.getProperty(DwarfReading.Andy(""), ItemUpTable.Andy("")));
         Game_Time_MapId4 = Short.parseShort(pp.getProperty(DwarfReading.Andy(""), ItemUpTable.Andy("")));
         Game_Time_MapId5 = Short.parseShort(pp.getProperty(DwarfReading.Andy(""), ItemUpTable.Andy("")));
         Game_Time_MapId6 = Short.parseShort(pp.getProperty(DwarfReading.Andy(""), ItemUpTable.Andy("")));
         Game_Time_MapId7 = Short.parseShort(pp.getProperty(DwarfReading.Andy(""), ItemUpTable.Andy("")));
         Game_Time_MapId8 = Short.parseShort(pp.getProperty(DwarfReading.Andy(""), ItemUpTable.Andy("")));
         Game_Time_MapId9 = Short.parseShort(pp.getProperty(DwarfReading.Andy(""), ItemUpTable.Andy("")));
         Game_Time_MapId10 = Short.parseShort(pp.getProperty(DwarfReading.Andy(""), ItemUpTable.Andy("")));
         // These three use Integer.parseInt, so unlike the map ids they accept the full int range.
         GuaJi_HuaMian = Integer.parseInt(pp.getProperty(DwarfReading.Andy(""), ItemUpTable.Andy("")));
         GuaJi_Day = Integer.parseInt(pp.getProperty(DwarfReading.Andy(""), ItemUpTable.Andy("")));
         GuaJi_Time = Integer.parseInt(pp.getProperty(DwarfReading.Andy(""), ItemUpTable.Andy("")));
      } catch (Exception e) {
         // Every error, a missing file included, becomes this single exception type with its
         // message from DwarfReading.Andy.
         throw new ConfigErrorException(DwarfReading.Andy(""));
      } finally {
         pp.clear();
      }

   }
}
