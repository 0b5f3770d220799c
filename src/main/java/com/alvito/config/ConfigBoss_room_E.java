/*
 * Loads one properties file into the public static fields of ConfigBoss_room_E, which other code
 * reads after load() has run. load() reads the file into a local Properties object, then fills the
 * scalar settings in a fixed order: level, timers and player limits, twenty boss ids, an item id
 * and count, map and location values, and twenty spawn values. Last come twenty coordinate
 * triplets, each of which can replace the default array it starts with. A parse or I/O failure
 * ends the call with ConfigErrorException, and the Properties object is cleared whether or not
 * loading succeeds.
 */
package com.alvito.config;

import com.alvito.server.datatables.lock.CharItemsReading;
import com.alvito.server.model.poison.L1Poison;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds only static state and one static method, so all callers share a single set of settings,
 * and a later load() call overwrites what an earlier call set.
 */
public final class ConfigBoss_room_E
{
  /**
   * Used in three roles in load(): as the file path, as the default for each coordinate lookup,
   * and as the pattern passed to split for coordinate entries.
   */
  private static final String emptyValue = "";

  /**
   * BossIdItemCount is parsed right after BossIdItemId; both keep their previous values, 0 before
   * the first load, if parsing fails on an earlier key.
   */
  public static int BossIdItemCount;

  public static int BossIdItemId;

  /**
   * Like every int field here, BossId1 stays at Java's default of 0 until load() assigns it, so
   * code that reads it before load() sees 0.
   */
  public static int BossId1;
  public static int BossLevel;

  public static int ReadyTime;

  public static int BossId8;

  /**
   * CleantimeSet is an int, but load() parses it with Short.parseShort and widens the result, so
   * the configured value must fit in -32768..32767.
   */
  public static int CleantimeSet;

  public static int BossId2;

  public static int BossId3;

  public static int BossId5;

  public static int BossId4;

  public static int BossPlayermax;

  public static int BossPlayermin;

  public static int bossroommapid;

  public static int bossclearmap;

  public static int bossmapid;

  public static int bosslocx;

  public static int bosslocy;

  public static int EndBossRoom;

  public static int BossId11;

  public static int BossId10;

  /**
   * The SpawnBoss and BossId fields are declared out of numeric order, but load() assigns them in
   * numeric order from 1 to 20.
   */
  public static int SpawnBoss8;

  public static int BossId12;

  public static int BossId9;

  public static int BossId7;

  public static int BossId6;

  public static int SpawnBoss;

  public static int SpawnBoss2;

  public static int SpawnBoss3;

  public static int SpawnBoss4;

  public static int SpawnBoss5;

  public static int SpawnBoss6;

  public static int SpawnBoss7;

  public static int SpawnBoss9;

  public static int SpawnBoss10;

  public static int SpawnBoss11;

  public static int SpawnBoss13;

  public static int BossId13;

  public static int SpawnBoss12;

  public static int SpawnBoss14;

  public static int BossId14;

  public static int SpawnBoss15;

  public static int BossId15;

  public static int SpawnBoss16;

  public static int BossId16;

  public static int SpawnBoss17;

  public static int BossId17;

  public static int SpawnBoss18;

  public static int BossId18;

  public static int SpawnBoss20;

  public static int BossId19;

  public static int BossId20;

  public static int SpawnBoss19;

  /**
   * Used only to log coordinate entries that do not split into exactly three parts.
   */
  private static Log logger = LogFactory.getLog(ConfigBoss_room_E.class);

  /**
   * All twenty triplets start with the same three values, and each keeps them unless its property
   * entry passes the checks in load().
   */
  public static int[] BossXYZ01 = { 32638, 32898, 5153 };

  public static int[] BossXYZ02 = { 32638, 32898, 5153 };

  public static int[] BossXYZ03 = { 32638, 32898, 5153 };

  public static int[] BossXYZ04 = { 32638, 32898, 5153 };

  public static int[] BossXYZ05 = { 32638, 32898, 5153 };

  public static int[] BossXYZ06 = { 32638, 32898, 5153 };

  public static int[] BossXYZ07 = { 32638, 32898, 5153 };

  public static int[] BossXYZ08 = { 32638, 32898, 5153 };

  public static int[] BossXYZ09 = { 32638, 32898, 5153 };

  public static int[] BossXYZ10 = { 32638, 32898, 5153 };

  public static int[] BossXYZ11 = { 32638, 32898, 5153 };

  public static int[] BossXYZ12 = { 32638, 32898, 5153 };

  public static int[] BossXYZ13 = { 32638, 32898, 5153 };

  public static int[] BossXYZ14 = { 32638, 32898, 5153 };

  public static int[] BossXYZ15 = { 32638, 32898, 5153 };

  public static int[] BossXYZ16 = { 32638, 32898, 5153 };

  public static int[] BossXYZ17 = { 32638, 32898, 5153 };

  public static int[] BossXYZ18 = { 32638, 32898, 5153 };

  public static int[] BossXYZ19 = { 32638, 32898, 5153 };

  public static int[] BossXYZ20 = { 32638, 32898, 5153 };

  /**
   * Runs in four phases inside one try: open and load the file, parse the scalar keys top to
   * bottom, parse the twenty coordinate entries, then clear the Properties in finally. Fields are
   * written one at a time, so if key k fails to parse, every field assigned before k holds its new
   * value and every later field keeps its old value.
   */
  public static void load()
    throws ConfigErrorException
  {
    // A local Properties object, so nothing loaded from the file outlives the call except the
    // parsed fields.
    Properties prop = new Properties();
    try {
      // A missing or unreadable file throws here, before any field is touched, and the catch below
      // turns it into ConfigErrorException.
      InputStream is = new FileInputStream(new File(emptyValue));
      // The reader is given a charset name; an unknown name makes InputStreamReader throw
      // UnsupportedEncodingException, which also ends in ConfigErrorException.
      InputStreamReader isr = new InputStreamReader(is, L1Poison.decode(""));
      // Properties.load stores each key=value line; if a key appears twice, the later line
      // overwrites the earlier one.
      prop.load(isr);
      is.close();

      // getProperty returns the second argument when the key is absent, and that default then goes
      // through parseInt too. So a missing key falls back to the default, while a present but
      // non-numeric value such as "abc" throws NumberFormatException and aborts the rest of
      // load().
      BossLevel = Integer.parseInt(prop.getProperty(CharItemsReading.decode(""), L1Poison.decode("")));
      ReadyTime = Integer.parseInt(prop.getProperty(CharItemsReading.decode(""), L1Poison.decode("")));
      // Example: a value of 40000 exceeds Short.MAX_VALUE, so parseShort throws and CleantimeSet
      // and every field after it keep their previous values.
      CleantimeSet = Short.parseShort(prop.getProperty(CharItemsReading.decode(""), L1Poison.decode("")));
      // BossPlayermin is read before BossPlayermax, and load() does not compare the two values.
      BossPlayermin = Integer.parseInt(prop.getProperty(CharItemsReading.decode(""), L1Poison.decode("")));
      BossPlayermax = Integer.parseInt(prop.getProperty(CharItemsReading.decode(""), L1Poison.decode("")));

      // Twenty separate lookups, one per numbered field, in order from BossId1 to BossId20; a
      // failure at BossId7 leaves BossId1..BossId6 updated and BossId7..BossId20 unchanged.
      BossId1 = Integer.parseInt(prop.getProperty(CharItemsReading.decode(""), L1Poison.decode("")));
      BossId2 = Integer.parseInt(prop.getProperty(CharItemsReading.decode(""), L1Poison.decode("")));
      BossId3 = Integer.parseInt(prop.getProperty(CharItemsReading.decode(""), L1Poison.decode("")));
      BossId4 = Integer.parseInt(prop.getProperty(CharItemsReading.decode(""), L1Poison.decode("")));
      BossId5 = Integer.parseInt(prop.getProperty(CharItemsReading.decode(""), L1Poison.decode("")));
      BossId6 = Integer.parseInt(prop.getProperty(CharItemsReading.decode(""), L1Poison.decode("")));
      BossId7 = Integer.parseInt(prop.getProperty(CharItemsReading.decode(""), L1Poison.decode("")));
      BossId8 = Integer.parseInt(prop.getProperty(CharItemsReading.decode(""), L1Poison.decode("")));
      BossId9 = Integer.parseInt(prop.getProperty(CharItemsReading.decode(""), L1Poison.decode("")));
      BossId10 = Integer.parseInt(prop.getProperty(CharItemsReading.decode(""), L1Poison.decode("")));
      BossId11 = Integer.parseInt(prop.getProperty(CharItemsReading.decode(""), L1Poison.decode("")));
      BossId12 = Integer.parseInt(prop.getProperty(CharItemsReading.decode(""), L1Poison.decode("")));
      BossId13 = Integer.parseInt(prop.getProperty(CharItemsReading.decode(""), L1Poison.decode("")));
      BossId14 = Integer.parseInt(prop.getProperty(CharItemsReading.decode(""), L1Poison.decode("")));
      BossId15 = Integer.parseInt(prop.getProperty(CharItemsReading.decode(""), L1Poison.decode("")));
      BossId16 = Integer.parseInt(prop.getProperty(CharItemsReading.decode(""), L1Poison.decode("")));
      BossId17 = Integer.parseInt(prop.getProperty(CharItemsReading.decode(""), L1Poison.decode("")));
      BossId18 = Integer.parseInt(prop.getProperty(CharItemsReading.decode(""), L1Poison.decode("")));
      BossId19 = Integer.parseInt(prop.getProperty(CharItemsReading.decode(""), L1Poison.decode("")));
      BossId20 = Integer.parseInt(prop.getProperty(CharItemsReading.decode(""), L1Poison.decode("")));

      // The item id is read before the item count, so a bad id leaves the count at its previous
      // value.
      BossIdItemId = Integer.parseInt(prop.getProperty(CharItemsReading.decode(""), L1Poison.decode("")));
      BossIdItemCount = Integer.parseInt(prop.getProperty(CharItemsReading.decode(""), L1Poison.decode("")));

      // Map ids, the two location values and EndBossRoom are parsed as plain ints, with no range
      // check in this method.
      bossroommapid = Integer.parseInt(prop.getProperty(CharItemsReading.decode(""), L1Poison.decode("")));
      bossclearmap = Integer.parseInt(prop.getProperty(CharItemsReading.decode(""), L1Poison.decode("")));
      bossmapid = Integer.parseInt(prop.getProperty(CharItemsReading.decode(""), L1Poison.decode("")));
      bosslocx = Integer.parseInt(prop.getProperty(CharItemsReading.decode(""), L1Poison.decode("")));
      bosslocy = Integer.parseInt(prop.getProperty(CharItemsReading.decode(""), L1Poison.decode("")));
      EndBossRoom = Integer.parseInt(prop.getProperty(CharItemsReading.decode(""), L1Poison.decode("")));

      // The spawn values come after all boss ids, map and location values, so they are updated
      // only if every earlier key parsed.
      SpawnBoss = Integer.parseInt(prop.getProperty(CharItemsReading.decode(""), L1Poison.decode("")));
      SpawnBoss2 = Integer.parseInt(prop.getProperty(CharItemsReading.decode(""), L1Poison.decode("")));
      SpawnBoss3 = Integer.parseInt(prop.getProperty(CharItemsReading.decode(""), L1Poison.decode("")));
      SpawnBoss4 = Integer.parseInt(prop.getProperty(CharItemsReading.decode(""), L1Poison.decode("")));
      SpawnBoss5 = Integer.parseInt(prop.getProperty(CharItemsReading.decode(""), L1Poison.decode("")));
      SpawnBoss6 = Integer.parseInt(prop.getProperty(CharItemsReading.decode(""), L1Poison.decode("")));
      SpawnBoss7 = Integer.parseInt(prop.getProperty(CharItemsReading.decode(""), L1Poison.decode("")));
      SpawnBoss8 = Integer.parseInt(prop.getProperty(CharItemsReading.decode(""), L1Poison.decode("")));
      SpawnBoss9 = Integer.parseInt(prop.getProperty(CharItemsReading.decode(""), L1Poison.decode("")));
      SpawnBoss10 = Integer.parseInt(prop.getProperty(CharItemsReading.decode(""), L1Poison.decode("")));
      SpawnBoss11 = Integer.parseInt(prop.getProperty(CharItemsReading.decode(""), L1Poison.decode("")));
      SpawnBoss12 = Integer.parseInt(prop.getProperty(CharItemsReading.decode(""), L1Poison.decode("")));
      SpawnBoss13 = Integer.parseInt(prop.getProperty(CharItemsReading.decode(""), L1Poison.decode("")));
      SpawnBoss14 = Integer.parseInt(prop.getProperty(CharItemsReading.decode(""), L1Poison.decode("")));
      SpawnBoss15 = Integer.parseInt(prop.getProperty(CharItemsReading.decode(""), L1Poison.decode("")));
      SpawnBoss16 = Integer.parseInt(prop.getProperty(CharItemsReading.decode(""), L1Poison.decode("")));
      SpawnBoss17 = Integer.parseInt(prop.getProperty(CharItemsReading.decode(""), L1Poison.decode("")));
      SpawnBoss18 = Integer.parseInt(prop.getProperty(CharItemsReading.decode(""), L1Poison.decode("")));
      SpawnBoss19 = Integer.parseInt(prop.getProperty(CharItemsReading.decode(""), L1Poison.decode("")));
      SpawnBoss20 = Integer.parseInt(prop.getProperty(CharItemsReading.decode(""), L1Poison.decode("")));

      // each coordinate entry must hold exactly three numbers, otherwise the default is kept
      String arrayXYZ = prop.getProperty(CharItemsReading.decode(""), emptyValue);
      // The comparison ignores case, so this sentinel matches in upper or lower case, and a match
      // skips the entry and keeps the array's current value.
      if (!arrayXYZ.equalsIgnoreCase(L1Poison.decode(""))) {
        // The entry is trimmed before splitting, so leading or trailing whitespace does not change
        // the part count tested next.
        String[] set = arrayXYZ.trim().split(emptyValue);
        if (set.length == 3) {
          // A new array is assigned before the parts are parsed, so another holder of the old
          // array reference still sees the old values. If set[1] or set[2] fails to parse,
          // BossXYZ01 is left as the new array with its remaining slots at 0, and load() ends with
          // ConfigErrorException.
          BossXYZ01 = new int[3];
          BossXYZ01[0] = Integer.parseInt(set[0]);
          BossXYZ01[1] = Integer.parseInt(set[1]);
          BossXYZ01[2] = Integer.parseInt(set[2]);
        } else {
          // Reached when the split gives two parts or four; BossXYZ01 is not touched and loading
          // continues with the next entry, unlike a numeric parse error.
          logger.info(CharItemsReading.decode(""));
        }
      }

      // The even-numbered blocks swap the two helpers: the key comes from L1Poison.decode and the
      // sentinel from CharItemsReading.decode, the reverse of the odd-numbered blocks.
      arrayXYZ = prop.getProperty(L1Poison.decode(""), emptyValue);
      if (!arrayXYZ.equalsIgnoreCase(CharItemsReading.decode(""))) {
        String[] set = arrayXYZ.trim().split(emptyValue);
        if (set.length == 3) {
          // Same replace-then-fill order as the first block, so a bad middle part leaves BossXYZ02
          // partly filled with zeros.
          BossXYZ02 = new int[3];
          BossXYZ02[0] = Integer.parseInt(set[0]);
          BossXYZ02[1] = Integer.parseInt(set[1]);
          BossXYZ02[2] = Integer.parseInt(set[2]);
        } else {
          logger.info(L1Poison.decode(""));
        }
      }

      arrayXYZ = prop.getProperty(CharItemsReading.decode(""), emptyValue);
      if (!arrayXYZ.equalsIgnoreCase(L1Poison.decode(""))) {
        String[] set = arrayXYZ.trim().split(emptyValue);
        if (set.length == 3) {
          BossXYZ03 = new int[3];
          BossXYZ03[0] = Integer.parseInt(set[0]);
          BossXYZ03[1] = Integer.parseInt(set[1]);
          BossXYZ03[2] = Integer.parseInt(set[2]);
        } else {
          logger.info(CharItemsReading.decode(""));
        }
      }

      arrayXYZ = prop.getProperty(L1Poison.decode(""), emptyValue);
      if (!arrayXYZ.equalsIgnoreCase(CharItemsReading.decode(""))) {
        String[] set = arrayXYZ.trim().split(emptyValue);
        if (set.length == 3) {
          BossXYZ04 = new int[3];
          BossXYZ04[0] = Integer.parseInt(set[0]);
          BossXYZ04[1] = Integer.parseInt(set[1]);
          BossXYZ04[2] = Integer.parseInt(set[2]);
        } else {
          logger.info(L1Poison.decode(""));
        }
      }

      // Each of the twenty blocks repeats the same steps on its own field: look up with emptyValue
      // as the default, compare with the sentinel, trim and split, require three parts, then
      // parse.
      arrayXYZ = prop.getProperty(CharItemsReading.decode(""), emptyValue);
      if (!arrayXYZ.equalsIgnoreCase(L1Poison.decode(""))) {
        String[] set = arrayXYZ.trim().split(emptyValue);
        if (set.length == 3) {
          BossXYZ05 = new int[3];
          BossXYZ05[0] = Integer.parseInt(set[0]);
          BossXYZ05[1] = Integer.parseInt(set[1]);
          BossXYZ05[2] = Integer.parseInt(set[2]);
        } else {
          logger.info(CharItemsReading.decode(""));
        }
      }

      arrayXYZ = prop.getProperty(L1Poison.decode(""), emptyValue);
      if (!arrayXYZ.equalsIgnoreCase(CharItemsReading.decode(""))) {
        String[] set = arrayXYZ.trim().split(emptyValue);
        if (set.length == 3) {
          BossXYZ06 = new int[3];
          BossXYZ06[0] = Integer.parseInt(set[0]);
          BossXYZ06[1] = Integer.parseInt(set[1]);
          BossXYZ06[2] = Integer.parseInt(set[2]);
        } else {
          logger.info(L1Poison.decode(""));
        }
      }

      arrayXYZ = prop.getProperty(CharItemsReading.decode(""), emptyValue);
      if (!arrayXYZ.equalsIgnoreCase(L1Poison.decode(""))) {
        String[] set = arrayXYZ.trim().split(emptyValue);
        if (set.length == 3) {
          BossXYZ07 = new int[3];
          BossXYZ07[0] = Integer.parseInt(set[0]);
          BossXYZ07[1] = Integer.parseInt(set[1]);
          BossXYZ07[2] = Integer.parseInt(set[2]);
        } else {
          logger.info(CharItemsReading.decode(""));
        }
      }

      arrayXYZ = prop.getProperty(L1Poison.decode(""), emptyValue);
      if (!arrayXYZ.equalsIgnoreCase(CharItemsReading.decode(""))) {
        String[] set = arrayXYZ.trim().split(emptyValue);
        if (set.length == 3) {
          BossXYZ08 = new int[3];
          BossXYZ08[0] = Integer.parseInt(set[0]);
          BossXYZ08[1] = Integer.parseInt(set[1]);
          BossXYZ08[2] = Integer.parseInt(set[2]);
        } else {
          logger.info(L1Poison.decode(""));
        }
      }

      // The coordinate blocks run in order from 01 to 20, so a numeric parse error in one block
      // leaves every later triplet at its previous value.
      arrayXYZ = prop.getProperty(CharItemsReading.decode(""), emptyValue);
      if (!arrayXYZ.equalsIgnoreCase(L1Poison.decode(""))) {
        String[] set = arrayXYZ.trim().split(emptyValue);
        if (set.length == 3) {
          BossXYZ09 = new int[3];
          BossXYZ09[0] = Integer.parseInt(set[0]);
          BossXYZ09[1] = Integer.parseInt(set[1]);
          BossXYZ09[2] = Integer.parseInt(set[2]);
        } else {
          logger.info(CharItemsReading.decode(""));
        }
      }

      arrayXYZ = prop.getProperty(L1Poison.decode(""), emptyValue);
      if (!arrayXYZ.equalsIgnoreCase(CharItemsReading.decode(""))) {
        String[] set = arrayXYZ.trim().split(emptyValue);
        if (set.length == 3) {
          BossXYZ10 = new int[3];
          BossXYZ10[0] = Integer.parseInt(set[0]);
          BossXYZ10[1] = Integer.parseInt(set[1]);
          BossXYZ10[2] = Integer.parseInt(set[2]);
        } else {
          logger.info(L1Poison.decode(""));
        }
      }

      arrayXYZ = prop.getProperty(CharItemsReading.decode(""), emptyValue);
      if (!arrayXYZ.equalsIgnoreCase(L1Poison.decode(""))) {
        String[] set = arrayXYZ.trim().split(emptyValue);
        if (set.length == 3) {
          BossXYZ11 = new int[3];
          BossXYZ11[0] = Integer.parseInt(set[0]);
          BossXYZ11[1] = Integer.parseInt(set[1]);
          BossXYZ11[2] = Integer.parseInt(set[2]);
        } else {
          logger.info(CharItemsReading.decode(""));
        }
      }

      arrayXYZ = prop.getProperty(L1Poison.decode(""), emptyValue);
      if (!arrayXYZ.equalsIgnoreCase(CharItemsReading.decode(""))) {
        String[] set = arrayXYZ.trim().split(emptyValue);
        if (set.length == 3) {
          BossXYZ12 = new int[3];
          BossXYZ12[0] = Integer.parseInt(set[0]);
          BossXYZ12[1] = Integer.parseInt(set[1]);
          BossXYZ12[2] = Integer.parseInt(set[2]);
        } else {
          logger.info(L1Poison.decode(""));
        }
      }

      arrayXYZ = prop.getProperty(CharItemsReading.decode(""), emptyValue);
      if (!arrayXYZ.equalsIgnoreCase(L1Poison.decode(""))) {
        String[] set = arrayXYZ.trim().split(emptyValue);
        if (set.length == 3) {
          BossXYZ13 = new int[3];
          BossXYZ13[0] = Integer.parseInt(set[0]);
          BossXYZ13[1] = Integer.parseInt(set[1]);
          BossXYZ13[2] = Integer.parseInt(set[2]);
        } else {
          logger.info(CharItemsReading.decode(""));
        }
      }

      arrayXYZ = prop.getProperty(L1Poison.decode(""), emptyValue);
      if (!arrayXYZ.equalsIgnoreCase(CharItemsReading.decode(""))) {
        String[] set = arrayXYZ.trim().split(emptyValue);
        if (set.length == 3) {
          BossXYZ14 = new int[3];
          BossXYZ14[0] = Integer.parseInt(set[0]);
          BossXYZ14[1] = Integer.parseInt(set[1]);
          BossXYZ14[2] = Integer.parseInt(set[2]);
        } else {
          logger.info(L1Poison.decode(""));
        }
      }

      arrayXYZ = prop.getProperty(CharItemsReading.decode(""), emptyValue);
      if (!arrayXYZ.equalsIgnoreCase(L1Poison.decode(""))) {
        String[] set = arrayXYZ.trim().split(emptyValue);
        if (set.length == 3) {
          BossXYZ15 = new int[3];
          BossXYZ15[0] = Integer.parseInt(set[0]);
          BossXYZ15[1] = Integer.parseInt(set[1]);
          BossXYZ15[2] = Integer.parseInt(set[2]);
        } else {
          logger.info(CharItemsReading.decode(""));
        }
      }

      arrayXYZ = prop.getProperty(L1Poison.decode(""), emptyValue);
      if (!arrayXYZ.equalsIgnoreCase(CharItemsReading.decode(""))) {
        String[] set = arrayXYZ.trim().split(emptyValue);
        if (set.length == 3) {
          BossXYZ16 = new int[3];
          BossXYZ16[0] = Integer.parseInt(set[0]);
          BossXYZ16[1] = Integer.parseInt(set[1]);
          BossXYZ16[2] = Integer.parseInt(set[2]);
        } else {
          logger.info(L1Poison.decode(""));
        }
      }

      arrayXYZ = prop.getProperty(CharItemsReading.decode(""), emptyValue);
      if (!arrayXYZ.equalsIgnoreCase(L1Poison.decode(""))) {
        String[] set = arrayXYZ.trim().split(emptyValue);
        if (set.length == 3) {
          BossXYZ17 = new int[3];
          BossXYZ17[0] = Integer.parseInt(set[0]);
          BossXYZ17[1] = Integer.parseInt(set[1]);
          BossXYZ17[2] = Integer.parseInt(set[2]);
        } else {
          logger.info(CharItemsReading.decode(""));
        }
      }

      arrayXYZ = prop.getProperty(L1Poison.decode(""), emptyValue);
      if (!arrayXYZ.equalsIgnoreCase(CharItemsReading.decode(""))) {
        String[] set = arrayXYZ.trim().split(emptyValue);
        if (set.length == 3) {
          BossXYZ18 = new int[3];
          BossXYZ18[0] = Integer.parseInt(set[0]);
          BossXYZ18[1] = Integer.parseInt(set[1]);
          BossXYZ18[2] = Integer.parseInt(set[2]);
        } else {
          logger.info(L1Poison.decode(""));
        }
      }

      arrayXYZ = prop.getProperty(CharItemsReading.decode(""), emptyValue);
      if (!arrayXYZ.equalsIgnoreCase(L1Poison.decode(""))) {
        String[] set = arrayXYZ.trim().split(emptyValue);
        if (set.length == 3) {
          BossXYZ19 = new int[3];
          BossXYZ19[0] = Integer.parseInt(set[0]);
          BossXYZ19[1] = Integer.parseInt(set[1]);
          BossXYZ19[2] = Integer.parseInt(set[2]);
        } else {
          logger.info(CharItemsReading.decode(""));
        }
      }

      // Last block: BossXYZ20 is replaced only if every earlier key in load() has parsed and its
      // own entry splits into three numeric parts.
      arrayXYZ = prop.getProperty(L1Poison.decode(""), emptyValue);
      if (!arrayXYZ.equalsIgnoreCase(CharItemsReading.decode(""))) {
        String[] set = arrayXYZ.trim().split(emptyValue);
        if (set.length == 3) {
          BossXYZ20 = new int[3];
          BossXYZ20[0] = Integer.parseInt(set[0]);
          BossXYZ20[1] = Integer.parseInt(set[1]);
          BossXYZ20[2] = Integer.parseInt(set[2]);
        } else {
          logger.info(L1Poison.decode(""));
        }
      }
    }
    catch (Exception e) {
      // The new exception is built from a message alone, so the type and text of e are not passed
      // to the caller.
      throw new ConfigErrorException(CharItemsReading.decode(""));
    } finally {
      // Runs on success and on failure, emptying the local Properties once parsing ends or aborts;
      // the static fields already written stay as they are.
      prop.clear();
    }
  }
}
