/*
 * Holds boss-room settings as public static fields and fills them from a properties file in
 * load(). The file is read through an InputStreamReader into a local Properties table, using a
 * charset name from L1GetBackRestart.Andy. Scalar settings are then parsed in a fixed order, and
 * twenty coordinate triples follow, each of which may replace its default array. All state is
 * static, so every reader shares one copy and a later load overwrites it in place. Any exception
 * stops the load and surfaces as ConfigErrorException; fields assigned before that point keep
 * their new values.
 */
package com.alvito.config;

import com.alvito.server.templates.L1GetBackRestart;
import com.alvito.server.templates.L1SkillItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@SuppressWarnings({"unused", "FieldCanBeLocal"})
public final class ConfigBoss_room_C {
    // BossId1 to BossId20 and SpawnBoss to SpawnBoss20 are plain ints that read 0 until load
    // assigns them. The fields are declared in scattered order, which does not matter: values are
    // taken in the sequence written in load.
    public static int BossId16;
    public static int SpawnBoss17;
    // BossXYZ03 to BossXYZ20 have no initializer here and get their default triple in the static
    // block. Each array holds three ints, where indexes 0, 1 and 2 take the first, second and
    // third parsed part of the slot's entry.
    public static int[] BossXYZ07;
    public static int[] BossXYZ10;
    public static int SpawnBoss12;
    public static int SpawnBoss18;
    public static int BossId7;
    public static int bossroommapid;
    public static int BossId3;
    public static int BossId5;
    public static int BossId17;
    public static int BossId1;
    public static int SpawnBoss11;
    public static int SpawnBoss20;
    // Used only to report a coordinate entry that does not split into exactly three parts. Scalar
    // parse errors are not logged here; they go to the catch in load.
    private static Log log = LogFactory.getLog(ConfigBoss_room_C.class);
    public static int BossId4;
    public static int BossId10;
    public static int BossIdItemCount;
    public static int[] BossXYZ12;
    public static int SpawnBoss7;
    public static int BossId11;
    public static int SpawnBoss15;
    public static int[] BossXYZ03;
    public static int BossIdItemId;
    public static int[] BossXYZ13;
    public static int BossId20;
    public static int SpawnBoss6;
    public static int bossclearmap;
    public static int SpawnBoss5;
    public static int[] BossXYZ08;
    public static int[] BossXYZ17;
    public static int[] BossXYZ11;
    public static int bosslocx;
    public static int[] BossXYZ19;
    public static int[] BossXYZ20;
    public static int BossId18;
    public static int[] BossXYZ18;
    public static int[] BossXYZ16;
    public static int BossId2;
    public static int BossId6;
    public static int SpawnBoss2;
    public static int SpawnBoss9;
    public static int BossId9;
    public static int SpawnBoss10;
    public static int SpawnBoss19;
    public static int[] BossXYZ14;
    public static int BossId19;
    public static int BossPlayermin;
    public static int BossId13;
    public static int BossId14;
    public static int[] BossXYZ09;
    public static int BossLevel;
    // BossXYZ01 and BossXYZ02 start with the same triple the static block gives the other eighteen
    // slots. As a result, all twenty slots read {32638, 32898, 5153} before load, and any slot
    // that load leaves untouched keeps it.
    public static int[] BossXYZ01 = { 32638, 32898, 5153 };
    public static int ReadyTime;
    public static int BossPlayermax;
    public static int[] BossXYZ02 = { 32638, 32898, 5153 };
    // Stored as an int, but load parses it with Short.parseShort. It therefore accepts only -32768
    // to 32767; for example, an entry of 40000 throws and aborts the rest of the load.
    public static int CleantimeSet;
    public static int SpawnBoss3;
    public static int EndBossRoom;
    public static int SpawnBoss;
    public static int SpawnBoss4;
    public static int SpawnBoss8;
    public static int[] BossXYZ05;
    public static int BossId8;
    public static int[] BossXYZ15;
    public static int BossId15;
    private static final String Andy = "";
    public static int bosslocy;
    public static int[] BossXYZ04;
    public static int SpawnBoss13;
    public static int SpawnBoss16;
    public static int BossId12;
    public static int SpawnBoss14;
    public static int[] BossXYZ06;
    public static int bossmapid;

    static {
        ConfigBoss_room_C.BossXYZ03 = new int[] { 32638, 32898, 5153 };
        ConfigBoss_room_C.BossXYZ04 = new int[] { 32638, 32898, 5153 };
        ConfigBoss_room_C.BossXYZ05 = new int[] { 32638, 32898, 5153 };
        ConfigBoss_room_C.BossXYZ06 = new int[] { 32638, 32898, 5153 };
        ConfigBoss_room_C.BossXYZ07 = new int[] { 32638, 32898, 5153 };
        ConfigBoss_room_C.BossXYZ08 = new int[] { 32638, 32898, 5153 };
        ConfigBoss_room_C.BossXYZ09 = new int[] { 32638, 32898, 5153 };
        ConfigBoss_room_C.BossXYZ10 = new int[] { 32638, 32898, 5153 };
        ConfigBoss_room_C.BossXYZ11 = new int[] { 32638, 32898, 5153 };
        ConfigBoss_room_C.BossXYZ12 = new int[] { 32638, 32898, 5153 };
        ConfigBoss_room_C.BossXYZ13 = new int[] { 32638, 32898, 5153 };
        ConfigBoss_room_C.BossXYZ14 = new int[] { 32638, 32898, 5153 };
        ConfigBoss_room_C.BossXYZ15 = new int[] { 32638, 32898, 5153 };
        ConfigBoss_room_C.BossXYZ16 = new int[] { 32638, 32898, 5153 };
        ConfigBoss_room_C.BossXYZ17 = new int[] { 32638, 32898, 5153 };
        ConfigBoss_room_C.BossXYZ18 = new int[] { 32638, 32898, 5153 };
        ConfigBoss_room_C.BossXYZ19 = new int[] { 32638, 32898, 5153 };
        ConfigBoss_room_C.BossXYZ20 = new int[] { 32638, 32898, 5153 };
    }

    // Reads the settings file and assigns every field in one pass. Scalars come first in the
    // listed order, then coordinate slots 1 to 20. There is no rollback: if the entry for BossId5
    // is not numeric, BossLevel through BossId4 already hold the new values while BossId5 onward
    // keep the old ones. Any failure is rethrown as ConfigErrorException.
    public static void load() throws ConfigErrorException {
        // A new table on each call, so a key present in an earlier load but missing now falls back
        // to its default, not to the previously read text.
        final Properties set = new Properties();
        try {
            // If the file cannot be opened, the exception reaches the catch before any field has
            // changed, so all settings keep their previous values.
            final InputStream is = new FileInputStream(new File(""));
            // The charset name comes from L1GetBackRestart.Andy. A name the JVM does not support
            // throws here and, like an open failure, leaves every field unchanged.
            final InputStreamReader isr = new InputStreamReader(is, L1GetBackRestart.Andy(""));
            // The whole file is parsed into the table at once; every later step reads only from
            // the table, not from the stream.
            set.load(isr);
            // The underlying stream is closed once the table is filled, since nothing after this
            // point reads from it.
            is.close();
            // Each scalar comes from a getProperty lookup whose key and fallback text are produced
            // by the Andy helpers, then goes through Integer.parseInt. Any text that is not a
            // plain decimal int, such as "12a" or an empty value, throws NumberFormatException and
            // ends the load at this field.
            ConfigBoss_room_C.BossLevel = Integer.parseInt(set.getProperty(L1SkillItem.Andy(""), L1GetBackRestart.Andy("")));
            ConfigBoss_room_C.ReadyTime = Integer.parseInt(set.getProperty(L1SkillItem.Andy(""), L1GetBackRestart.Andy("")));
            // Short.parseShort limits this value to the short range even though the field is an
            // int; the parsed short widens to int on assignment.
            ConfigBoss_room_C.CleantimeSet = Short.parseShort(set.getProperty(L1SkillItem.Andy(""), L1GetBackRestart.Andy("")));
            ConfigBoss_room_C.BossPlayermin = Integer.parseInt(set.getProperty(L1SkillItem.Andy(""), L1GetBackRestart.Andy("")));
            ConfigBoss_room_C.BossPlayermax = Integer.parseInt(set.getProperty(L1SkillItem.Andy(""), L1GetBackRestart.Andy("")));
            // The twenty boss ids are read in slot order 1 to 20, so a bad entry for slot k leaves
            // slots k to 20 with their previous ids.
            ConfigBoss_room_C.BossId1 = Integer.parseInt(set.getProperty(L1SkillItem.Andy(""), L1GetBackRestart.Andy("")));
            ConfigBoss_room_C.BossId2 = Integer.parseInt(set.getProperty(L1SkillItem.Andy(""), L1GetBackRestart.Andy("")));
            ConfigBoss_room_C.BossId3 = Integer.parseInt(set.getProperty(L1SkillItem.Andy(""), L1GetBackRestart.Andy("")));
            ConfigBoss_room_C.BossId4 = Integer.parseInt(set.getProperty(L1SkillItem.Andy(""), L1GetBackRestart.Andy("")));
            ConfigBoss_room_C.BossId5 = Integer.parseInt(set.getProperty(L1SkillItem.Andy(""), L1GetBackRestart.Andy("")));
            ConfigBoss_room_C.BossId6 = Integer.parseInt(set.getProperty(L1SkillItem.Andy(""), L1GetBackRestart.Andy("")));
            ConfigBoss_room_C.BossId7 = Integer.parseInt(set.getProperty(L1SkillItem.Andy(""), L1GetBackRestart.Andy("")));
            ConfigBoss_room_C.BossId8 = Integer.parseInt(set.getProperty(L1SkillItem.Andy(""), L1GetBackRestart.Andy("")));
            ConfigBoss_room_C.BossId9 = Integer.parseInt(set.getProperty(L1SkillItem.Andy(""), L1GetBackRestart.Andy("")));
            ConfigBoss_room_C.BossId10 = Integer.parseInt(set.getProperty(L1SkillItem.Andy(""), L1GetBackRestart.Andy("")));
            ConfigBoss_room_C.BossId11 = Integer.parseInt(set.getProperty(L1SkillItem.Andy(""), L1GetBackRestart.Andy("")));
            ConfigBoss_room_C.BossId12 = Integer.parseInt(set.getProperty(L1SkillItem.Andy(""), L1GetBackRestart.Andy("")));
            ConfigBoss_room_C.BossId13 = Integer.parseInt(set.getProperty(L1SkillItem.Andy(""), L1GetBackRestart.Andy("")));
            ConfigBoss_room_C.BossId14 = Integer.parseInt(set.getProperty(L1SkillItem.Andy(""), L1GetBackRestart.Andy("")));
            ConfigBoss_room_C.BossId15 = Integer.parseInt(set.getProperty(L1SkillItem.Andy(""), L1GetBackRestart.Andy("")));
            ConfigBoss_room_C.BossId16 = Integer.parseInt(set.getProperty(L1SkillItem.Andy(""), L1GetBackRestart.Andy("")));
            ConfigBoss_room_C.BossId17 = Integer.parseInt(set.getProperty(L1SkillItem.Andy(""), L1GetBackRestart.Andy("")));
            ConfigBoss_room_C.BossId18 = Integer.parseInt(set.getProperty(L1SkillItem.Andy(""), L1GetBackRestart.Andy("")));
            ConfigBoss_room_C.BossId19 = Integer.parseInt(set.getProperty(L1SkillItem.Andy(""), L1GetBackRestart.Andy("")));
            ConfigBoss_room_C.BossId20 = Integer.parseInt(set.getProperty(L1SkillItem.Andy(""), L1GetBackRestart.Andy("")));
            // BossIdItemId and BossIdItemCount are read as two independent ints; load applies no
            // range check to either.
            ConfigBoss_room_C.BossIdItemId = Integer.parseInt(set.getProperty(L1SkillItem.Andy(""), L1GetBackRestart.Andy("")));
            ConfigBoss_room_C.BossIdItemCount = Integer.parseInt(set.getProperty(L1SkillItem.Andy(""), L1GetBackRestart.Andy("")));
            // The three map ids and the x/y location follow. They use the same parse rule, so a
            // non-numeric map entry also blocks every SpawnBoss value below it.
            ConfigBoss_room_C.bossroommapid = Integer.parseInt(set.getProperty(L1SkillItem.Andy(""), L1GetBackRestart.Andy("")));
            ConfigBoss_room_C.bossclearmap = Integer.parseInt(set.getProperty(L1SkillItem.Andy(""), L1GetBackRestart.Andy("")));
            ConfigBoss_room_C.bossmapid = Integer.parseInt(set.getProperty(L1SkillItem.Andy(""), L1GetBackRestart.Andy("")));
            ConfigBoss_room_C.bosslocx = Integer.parseInt(set.getProperty(L1SkillItem.Andy(""), L1GetBackRestart.Andy("")));
            ConfigBoss_room_C.bosslocy = Integer.parseInt(set.getProperty(L1SkillItem.Andy(""), L1GetBackRestart.Andy("")));
            // EndBossRoom is the last scalar before the spawn values; all of them are parsed the
            // same way.
            ConfigBoss_room_C.EndBossRoom = Integer.parseInt(set.getProperty(L1SkillItem.Andy(""), L1GetBackRestart.Andy("")));
            // SpawnBoss through SpawnBoss20 are read in order; only after all of them parse does
            // the coordinate section begin.
            ConfigBoss_room_C.SpawnBoss = Integer.parseInt(set.getProperty(L1SkillItem.Andy(""), L1GetBackRestart.Andy("")));
            ConfigBoss_room_C.SpawnBoss2 = Integer.parseInt(set.getProperty(L1SkillItem.Andy(""), L1GetBackRestart.Andy("")));
            ConfigBoss_room_C.SpawnBoss3 = Integer.parseInt(set.getProperty(L1SkillItem.Andy(""), L1GetBackRestart.Andy("")));
            ConfigBoss_room_C.SpawnBoss4 = Integer.parseInt(set.getProperty(L1SkillItem.Andy(""), L1GetBackRestart.Andy("")));
            ConfigBoss_room_C.SpawnBoss5 = Integer.parseInt(set.getProperty(L1SkillItem.Andy(""), L1GetBackRestart.Andy("")));
            ConfigBoss_room_C.SpawnBoss6 = Integer.parseInt(set.getProperty(L1SkillItem.Andy(""), L1GetBackRestart.Andy("")));
            ConfigBoss_room_C.SpawnBoss7 = Integer.parseInt(set.getProperty(L1SkillItem.Andy(""), L1GetBackRestart.Andy("")));
            ConfigBoss_room_C.SpawnBoss8 = Integer.parseInt(set.getProperty(L1SkillItem.Andy(""), L1GetBackRestart.Andy("")));
            ConfigBoss_room_C.SpawnBoss9 = Integer.parseInt(set.getProperty(L1SkillItem.Andy(""), L1GetBackRestart.Andy("")));
            ConfigBoss_room_C.SpawnBoss10 = Integer.parseInt(set.getProperty(L1SkillItem.Andy(""), L1GetBackRestart.Andy("")));
            ConfigBoss_room_C.SpawnBoss11 = Integer.parseInt(set.getProperty(L1SkillItem.Andy(""), L1GetBackRestart.Andy("")));
            ConfigBoss_room_C.SpawnBoss12 = Integer.parseInt(set.getProperty(L1SkillItem.Andy(""), L1GetBackRestart.Andy("")));
            ConfigBoss_room_C.SpawnBoss13 = Integer.parseInt(set.getProperty(L1SkillItem.Andy(""), L1GetBackRestart.Andy("")));
            ConfigBoss_room_C.SpawnBoss14 = Integer.parseInt(set.getProperty(L1SkillItem.Andy(""), L1GetBackRestart.Andy("")));
            ConfigBoss_room_C.SpawnBoss15 = Integer.parseInt(set.getProperty(L1SkillItem.Andy(""), L1GetBackRestart.Andy("")));
            ConfigBoss_room_C.SpawnBoss16 = Integer.parseInt(set.getProperty(L1SkillItem.Andy(""), L1GetBackRestart.Andy("")));
            ConfigBoss_room_C.SpawnBoss17 = Integer.parseInt(set.getProperty(L1SkillItem.Andy(""), L1GetBackRestart.Andy("")));
            ConfigBoss_room_C.SpawnBoss18 = Integer.parseInt(set.getProperty(L1SkillItem.Andy(""), L1GetBackRestart.Andy("")));
            ConfigBoss_room_C.SpawnBoss19 = Integer.parseInt(set.getProperty(L1SkillItem.Andy(""), L1GetBackRestart.Andy("")));
            ConfigBoss_room_C.SpawnBoss20 = Integer.parseInt(set.getProperty(L1SkillItem.Andy(""), L1GetBackRestart.Andy("")));
            // Each boss slot takes an optional three-part coordinate entry
            String xyz = set.getProperty(L1SkillItem.Andy(""), "");
            // The entry is compared case-insensitively with a value from L1GetBackRestart.Andy;
            // when it matches, the slot keeps its current array and nothing is logged.
            if (!xyz.equalsIgnoreCase(L1GetBackRestart.Andy(""))) {
                // Trimming first removes leading and trailing whitespace, so it cannot become part
                // of the first or last element before the split runs.
                final String[] xyzList = xyz.trim().split("");
                // Only exactly three parts are accepted. Two or four parts leave the existing
                // array in place and fall through to the log call.
                if (xyzList.length == 3) {
                    // A fresh array is assigned to the field before its elements are parsed. If
                    // the parts were "100", "abc" and "5", the field would hold {100, 0, 0} when
                    // parseInt("abc") throws and the load aborts. Readers holding the old array
                    // reference keep the old values.
                    ConfigBoss_room_C.BossXYZ01 = new int[3];
                    ConfigBoss_room_C.BossXYZ01[0] = Integer.parseInt(xyzList[0]);
                    ConfigBoss_room_C.BossXYZ01[1] = Integer.parseInt(xyzList[1]);
                    ConfigBoss_room_C.BossXYZ01[2] = Integer.parseInt(xyzList[2]);
                }
                else {
                    // The mismatch is only logged; load carries on with slot 2, and this slot
                    // keeps whatever array it had.
                    ConfigBoss_room_C.log.info(L1SkillItem.Andy(""));
                }
            }
            // Slot 2 swaps the helper roles: its key comes from L1GetBackRestart.Andy and its
            // comparison value from L1SkillItem.Andy. Odd slots use the first pattern and even
            // slots the second, all the way to slot 20.
            xyz = set.getProperty(L1GetBackRestart.Andy(""), "");
            if (!xyz.equalsIgnoreCase(L1SkillItem.Andy(""))) {
                final String[] xyzList = xyz.trim().split("");
                if (xyzList.length == 3) {
                    ConfigBoss_room_C.BossXYZ02 = new int[3];
                    ConfigBoss_room_C.BossXYZ02[0] = Integer.parseInt(xyzList[0]);
                    ConfigBoss_room_C.BossXYZ02[1] = Integer.parseInt(xyzList[1]);
                    ConfigBoss_room_C.BossXYZ02[2] = Integer.parseInt(xyzList[2]);
                }
                else {
                    // As with slot 1, a part count other than three is logged and BossXYZ02 keeps
                    // its prior array.
                    ConfigBoss_room_C.log.info(L1GetBackRestart.Andy(""));
                }
            }
            xyz = set.getProperty(L1SkillItem.Andy(""), "");
            if (!xyz.equalsIgnoreCase(L1GetBackRestart.Andy(""))) {
                final String[] xyzList = xyz.trim().split("");
                if (xyzList.length == 3) {
                    // Same replace-then-parse order as slot 1, so a failure on the second or third
                    // part leaves BossXYZ03 partly filled.
                    ConfigBoss_room_C.BossXYZ03 = new int[3];
                    ConfigBoss_room_C.BossXYZ03[0] = Integer.parseInt(xyzList[0]);
                    ConfigBoss_room_C.BossXYZ03[1] = Integer.parseInt(xyzList[1]);
                    ConfigBoss_room_C.BossXYZ03[2] = Integer.parseInt(xyzList[2]);
                }
                else {
                    ConfigBoss_room_C.log.info(L1SkillItem.Andy(""));
                }
            }
            xyz = set.getProperty(L1GetBackRestart.Andy(""), "");
            if (!xyz.equalsIgnoreCase(L1SkillItem.Andy(""))) {
                final String[] xyzList = xyz.trim().split("");
                if (xyzList.length == 3) {
                    ConfigBoss_room_C.BossXYZ04 = new int[3];
                    ConfigBoss_room_C.BossXYZ04[0] = Integer.parseInt(xyzList[0]);
                    ConfigBoss_room_C.BossXYZ04[1] = Integer.parseInt(xyzList[1]);
                    ConfigBoss_room_C.BossXYZ04[2] = Integer.parseInt(xyzList[2]);
                }
                else {
                    ConfigBoss_room_C.log.info(L1GetBackRestart.Andy(""));
                }
            }
            // Slots 5 to 19 repeat the same steps and differ only in the target field and which
            // helper supplies key versus comparison value. A change to the parsing rule has to be
            // made in every block to keep the slots consistent.
            xyz = set.getProperty(L1SkillItem.Andy(""), "");
            if (!xyz.equalsIgnoreCase(L1GetBackRestart.Andy(""))) {
                final String[] xyzList = xyz.trim().split("");
                if (xyzList.length == 3) {
                    ConfigBoss_room_C.BossXYZ05 = new int[3];
                    ConfigBoss_room_C.BossXYZ05[0] = Integer.parseInt(xyzList[0]);
                    ConfigBoss_room_C.BossXYZ05[1] = Integer.parseInt(xyzList[1]);
                    ConfigBoss_room_C.BossXYZ05[2] = Integer.parseInt(xyzList[2]);
                }
                else {
                    ConfigBoss_room_C.log.info(L1SkillItem.Andy(""));
                }
            }
            xyz = set.getProperty(L1GetBackRestart.Andy(""), "");
            if (!xyz.equalsIgnoreCase(L1SkillItem.Andy(""))) {
                final String[] xyzList = xyz.trim().split("");
                if (xyzList.length == 3) {
                    ConfigBoss_room_C.BossXYZ06 = new int[3];
                    ConfigBoss_room_C.BossXYZ06[0] = Integer.parseInt(xyzList[0]);
                    ConfigBoss_room_C.BossXYZ06[1] = Integer.parseInt(xyzList[1]);
                    ConfigBoss_room_C.BossXYZ06[2] = Integer.parseInt(xyzList[2]);
                }
                else {
                    ConfigBoss_room_C.log.info(L1GetBackRestart.Andy(""));
                }
            }
            xyz = set.getProperty(L1SkillItem.Andy(""), "");
            if (!xyz.equalsIgnoreCase(L1GetBackRestart.Andy(""))) {
                final String[] xyzList = xyz.trim().split("");
                if (xyzList.length == 3) {
                    // As in every slot, valid parts such as "32700", "32800" and "4" give
                    // BossXYZ07 the array {32700, 32800, 4}.
                    ConfigBoss_room_C.BossXYZ07 = new int[3];
                    ConfigBoss_room_C.BossXYZ07[0] = Integer.parseInt(xyzList[0]);
                    ConfigBoss_room_C.BossXYZ07[1] = Integer.parseInt(xyzList[1]);
                    ConfigBoss_room_C.BossXYZ07[2] = Integer.parseInt(xyzList[2]);
                }
                else {
                    ConfigBoss_room_C.log.info(L1SkillItem.Andy(""));
                }
            }
            xyz = set.getProperty(L1GetBackRestart.Andy(""), "");
            if (!xyz.equalsIgnoreCase(L1SkillItem.Andy(""))) {
                final String[] xyzList = xyz.trim().split("");
                if (xyzList.length == 3) {
                    ConfigBoss_room_C.BossXYZ08 = new int[3];
                    ConfigBoss_room_C.BossXYZ08[0] = Integer.parseInt(xyzList[0]);
                    ConfigBoss_room_C.BossXYZ08[1] = Integer.parseInt(xyzList[1]);
                    ConfigBoss_room_C.BossXYZ08[2] = Integer.parseInt(xyzList[2]);
                }
                else {
                    ConfigBoss_room_C.log.info(L1GetBackRestart.Andy(""));
                }
            }
            xyz = set.getProperty(L1SkillItem.Andy(""), "");
            if (!xyz.equalsIgnoreCase(L1GetBackRestart.Andy(""))) {
                final String[] xyzList = xyz.trim().split("");
                if (xyzList.length == 3) {
                    ConfigBoss_room_C.BossXYZ09 = new int[3];
                    ConfigBoss_room_C.BossXYZ09[0] = Integer.parseInt(xyzList[0]);
                    ConfigBoss_room_C.BossXYZ09[1] = Integer.parseInt(xyzList[1]);
                    ConfigBoss_room_C.BossXYZ09[2] = Integer.parseInt(xyzList[2]);
                }
                else {
                    ConfigBoss_room_C.log.info(L1SkillItem.Andy(""));
                }
            }
            xyz = set.getProperty(L1GetBackRestart.Andy(""), "");
            if (!xyz.equalsIgnoreCase(L1SkillItem.Andy(""))) {
                final String[] xyzList = xyz.trim().split("");
                if (xyzList.length == 3) {
                    // For each slot, a NumberFormatException thrown here also skips all later
                    // slots, so BossXYZ11 to BossXYZ20 would keep their previous arrays.
                    ConfigBoss_room_C.BossXYZ10 = new int[3];
                    ConfigBoss_room_C.BossXYZ10[0] = Integer.parseInt(xyzList[0]);
                    ConfigBoss_room_C.BossXYZ10[1] = Integer.parseInt(xyzList[1]);
                    ConfigBoss_room_C.BossXYZ10[2] = Integer.parseInt(xyzList[2]);
                }
                else {
                    ConfigBoss_room_C.log.info(L1GetBackRestart.Andy(""));
                }
            }
            xyz = set.getProperty(L1SkillItem.Andy(""), "");
            if (!xyz.equalsIgnoreCase(L1GetBackRestart.Andy(""))) {
                final String[] xyzList = xyz.trim().split("");
                if (xyzList.length == 3) {
                    ConfigBoss_room_C.BossXYZ11 = new int[3];
                    ConfigBoss_room_C.BossXYZ11[0] = Integer.parseInt(xyzList[0]);
                    ConfigBoss_room_C.BossXYZ11[1] = Integer.parseInt(xyzList[1]);
                    ConfigBoss_room_C.BossXYZ11[2] = Integer.parseInt(xyzList[2]);
                }
                else {
                    ConfigBoss_room_C.log.info(L1SkillItem.Andy(""));
                }
            }
            xyz = set.getProperty(L1GetBackRestart.Andy(""), "");
            if (!xyz.equalsIgnoreCase(L1SkillItem.Andy(""))) {
                final String[] xyzList = xyz.trim().split("");
                if (xyzList.length == 3) {
                    ConfigBoss_room_C.BossXYZ12 = new int[3];
                    ConfigBoss_room_C.BossXYZ12[0] = Integer.parseInt(xyzList[0]);
                    ConfigBoss_room_C.BossXYZ12[1] = Integer.parseInt(xyzList[1]);
                    ConfigBoss_room_C.BossXYZ12[2] = Integer.parseInt(xyzList[2]);
                }
                else {
                    ConfigBoss_room_C.log.info(L1GetBackRestart.Andy(""));
                }
            }
            xyz = set.getProperty(L1SkillItem.Andy(""), "");
            if (!xyz.equalsIgnoreCase(L1GetBackRestart.Andy(""))) {
                final String[] xyzList = xyz.trim().split("");
                if (xyzList.length == 3) {
                    // Each block builds its own array, so no two slots ever share an array object
                    // after a successful parse.
                    ConfigBoss_room_C.BossXYZ13 = new int[3];
                    ConfigBoss_room_C.BossXYZ13[0] = Integer.parseInt(xyzList[0]);
                    ConfigBoss_room_C.BossXYZ13[1] = Integer.parseInt(xyzList[1]);
                    ConfigBoss_room_C.BossXYZ13[2] = Integer.parseInt(xyzList[2]);
                }
                else {
                    ConfigBoss_room_C.log.info(L1SkillItem.Andy(""));
                }
            }
            xyz = set.getProperty(L1GetBackRestart.Andy(""), "");
            if (!xyz.equalsIgnoreCase(L1SkillItem.Andy(""))) {
                final String[] xyzList = xyz.trim().split("");
                if (xyzList.length == 3) {
                    ConfigBoss_room_C.BossXYZ14 = new int[3];
                    ConfigBoss_room_C.BossXYZ14[0] = Integer.parseInt(xyzList[0]);
                    ConfigBoss_room_C.BossXYZ14[1] = Integer.parseInt(xyzList[1]);
                    ConfigBoss_room_C.BossXYZ14[2] = Integer.parseInt(xyzList[2]);
                }
                else {
                    ConfigBoss_room_C.log.info(L1GetBackRestart.Andy(""));
                }
            }
            xyz = set.getProperty(L1SkillItem.Andy(""), "");
            if (!xyz.equalsIgnoreCase(L1GetBackRestart.Andy(""))) {
                final String[] xyzList = xyz.trim().split("");
                if (xyzList.length == 3) {
                    ConfigBoss_room_C.BossXYZ15 = new int[3];
                    ConfigBoss_room_C.BossXYZ15[0] = Integer.parseInt(xyzList[0]);
                    ConfigBoss_room_C.BossXYZ15[1] = Integer.parseInt(xyzList[1]);
                    ConfigBoss_room_C.BossXYZ15[2] = Integer.parseInt(xyzList[2]);
                }
                else {
                    ConfigBoss_room_C.log.info(L1SkillItem.Andy(""));
                }
            }
            xyz = set.getProperty(L1GetBackRestart.Andy(""), "");
            if (!xyz.equalsIgnoreCase(L1SkillItem.Andy(""))) {
                final String[] xyzList = xyz.trim().split("");
                if (xyzList.length == 3) {
                    ConfigBoss_room_C.BossXYZ16 = new int[3];
                    ConfigBoss_room_C.BossXYZ16[0] = Integer.parseInt(xyzList[0]);
                    ConfigBoss_room_C.BossXYZ16[1] = Integer.parseInt(xyzList[1]);
                    ConfigBoss_room_C.BossXYZ16[2] = Integer.parseInt(xyzList[2]);
                }
                else {
                    ConfigBoss_room_C.log.info(L1GetBackRestart.Andy(""));
                }
            }
            // BossXYZ17 follows the odd-slot pattern, taking its key from L1SkillItem.Andy.
            xyz = set.getProperty(L1SkillItem.Andy(""), "");
            if (!xyz.equalsIgnoreCase(L1GetBackRestart.Andy(""))) {
                final String[] xyzList = xyz.trim().split("");
                if (xyzList.length == 3) {
                    ConfigBoss_room_C.BossXYZ17 = new int[3];
                    ConfigBoss_room_C.BossXYZ17[0] = Integer.parseInt(xyzList[0]);
                    ConfigBoss_room_C.BossXYZ17[1] = Integer.parseInt(xyzList[1]);
                    ConfigBoss_room_C.BossXYZ17[2] = Integer.parseInt(xyzList[2]);
                }
                else {
                    ConfigBoss_room_C.log.info(L1SkillItem.Andy(""));
                }
            }
            xyz = set.getProperty(L1GetBackRestart.Andy(""), "");
            if (!xyz.equalsIgnoreCase(L1SkillItem.Andy(""))) {
                final String[] xyzList = xyz.trim().split("");
                if (xyzList.length == 3) {
                    ConfigBoss_room_C.BossXYZ18 = new int[3];
                    ConfigBoss_room_C.BossXYZ18[0] = Integer.parseInt(xyzList[0]);
                    ConfigBoss_room_C.BossXYZ18[1] = Integer.parseInt(xyzList[1]);
                    ConfigBoss_room_C.BossXYZ18[2] = Integer.parseInt(xyzList[2]);
                }
                else {
                    ConfigBoss_room_C.log.info(L1GetBackRestart.Andy(""));
                }
            }
            xyz = set.getProperty(L1SkillItem.Andy(""), "");
            if (!xyz.equalsIgnoreCase(L1GetBackRestart.Andy(""))) {
                final String[] xyzList = xyz.trim().split("");
                if (xyzList.length == 3) {
                    ConfigBoss_room_C.BossXYZ19 = new int[3];
                    ConfigBoss_room_C.BossXYZ19[0] = Integer.parseInt(xyzList[0]);
                    ConfigBoss_room_C.BossXYZ19[1] = Integer.parseInt(xyzList[1]);
                    ConfigBoss_room_C.BossXYZ19[2] = Integer.parseInt(xyzList[2]);
                }
                else {
                    ConfigBoss_room_C.log.info(L1SkillItem.Andy(""));
                }
            }
            // Slot 20 is the last read. If its entry parses, every field in the class has been
            // assigned by this call.
            xyz = set.getProperty(L1GetBackRestart.Andy(""), "");
            if (!xyz.equalsIgnoreCase(L1SkillItem.Andy(""))) {
                final String[] xyzList = xyz.trim().split("");
                if (xyzList.length == 3) {
                    // Like the other slots, the old BossXYZ20 array is not modified; a new one
                    // replaces it.
                    ConfigBoss_room_C.BossXYZ20 = new int[3];
                    ConfigBoss_room_C.BossXYZ20[0] = Integer.parseInt(xyzList[0]);
                    ConfigBoss_room_C.BossXYZ20[1] = Integer.parseInt(xyzList[1]);
                    ConfigBoss_room_C.BossXYZ20[2] = Integer.parseInt(xyzList[2]);
                }
                else {
                    // Logging here ends the try body normally, so load returns without an
                    // exception even though slot 20 kept its old coordinates.
                    ConfigBoss_room_C.log.info(L1GetBackRestart.Andy(""));
                }
            }
        }
        catch (Exception e) {
            throw new ConfigErrorException(L1SkillItem.Andy(""));
        }
        finally {
            // Runs on both success and failure. It empties the local table after parsing, and no
            // field refers to its contents.
            set.clear();
        }
    }
}
