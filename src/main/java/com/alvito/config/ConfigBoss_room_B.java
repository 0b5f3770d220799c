/*
 * Reads one properties file into the public static fields that the boss-room code reads: scalar
 * settings, twenty boss ids, twenty spawn values, item, map and location numbers, plus twenty
 * three-number coordinate arrays. load() opens the file, reads it through a reader whose charset
 * name comes from L1User_Power.Andy, and assigns the fields in a fixed order, so callers must run
 * it before reading any field. Until then the int fields are 0 and every coordinate array holds
 * its declared default. Any exception while loading becomes a ConfigErrorException, and fields
 * assigned before the failing step keep their new values.
 */
package com.alvito.config;

import com.alvito.server.templates.L1User_Power;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class ConfigBoss_room_B {
	/**
	 * Shared by the twenty coordinate blocks, which use it only to report an entry that does not
	 * split into exactly three parts.
	 */
	private static final Log logger = LogFactory.getLog(ConfigBoss_room_B.class);
	/**
	 * Path handed to java.io.File when load() opens the settings file; being a compile-time
	 * constant, it cannot be changed without rebuilding the class.
	 */
	private static final String Andy = "";
	/**
	 * Plain mutable statics with no synchronization, so a thread reading them while load() runs
	 * can see a mix of old and new values.
	 */
	public static int BossLevel;
	public static int ReadyTime;
	public static int CleantimeSet;
	public static int BossPlayermin;
	public static int BossPlayermax;
	/**
	 * Twenty numbered id slots, filled in numeric order by load(); each one is parsed
	 * independently, so duplicates are accepted as given.
	 */
	public static int BossId1;
	public static int BossId2;
	public static int BossId3;
	public static int BossId4;
	public static int BossId5;
	public static int BossId6;
	public static int BossId7;
	public static int BossId8;
	public static int BossId9;
	public static int BossId10;
	public static int BossId11;
	public static int BossId12;
	public static int BossId13;
	public static int BossId14;
	public static int BossId15;
	public static int BossId16;
	public static int BossId17;
	public static int BossId18;
	public static int BossId19;
	public static int BossId20;
	/**
	 * Read straight after BossId20, as a paired item id and count; neither is range-checked, so
	 * zero or negative values pass through unchanged.
	 */
	public static int BossIdItemId;
	public static int BossIdItemCount;
	/**
	 * Three map numbers followed by an x and y location, all parsed as plain ints with no
	 * validation against each other.
	 */
	public static int bossroommapid;
	public static int bossclearmap;
	public static int bossmapid;
	public static int bosslocx;
	public static int bosslocy;
	public static int EndBossRoom;
	/**
	 * The unnumbered SpawnBoss acts as slot one of a twenty-value series whose remaining fields
	 * carry suffixes 2 through 20.
	 */
	public static int SpawnBoss;
	public static int SpawnBoss2;
	public static int SpawnBoss3;
	public static int SpawnBoss4;
	public static int SpawnBoss5;
	public static int SpawnBoss6;
	public static int SpawnBoss7;
	public static int SpawnBoss8;
	public static int SpawnBoss9;
	public static int SpawnBoss10;
	public static int SpawnBoss11;
	public static int SpawnBoss12;
	public static int SpawnBoss13;
	public static int SpawnBoss14;
	public static int SpawnBoss15;
	public static int SpawnBoss16;
	public static int SpawnBoss17;
	public static int SpawnBoss18;
	public static int SpawnBoss19;
	public static int SpawnBoss20;
	/**
	 * Default triples used whenever load() leaves a slot untouched; load() assigns a fresh array
	 * rather than writing into the old one, so a reference taken before loading keeps the
	 * defaults.
	 */
	public static int[] BossXYZ01 = new int[] { 32638, 32898, 5153 };
	public static int[] BossXYZ02 = new int[] { 32638, 32898, 5153 };
	public static int[] BossXYZ03 = new int[] { 32638, 32898, 5153 };
	public static int[] BossXYZ04 = new int[] { 32638, 32898, 5153 };
	public static int[] BossXYZ05 = new int[] { 32638, 32898, 5153 };
	public static int[] BossXYZ06 = new int[] { 32638, 32898, 5153 };
	public static int[] BossXYZ07 = new int[] { 32638, 32898, 5153 };
	public static int[] BossXYZ08 = new int[] { 32638, 32898, 5153 };
	public static int[] BossXYZ09 = new int[] { 32638, 32898, 5153 };
	public static int[] BossXYZ10 = new int[] { 32638, 32898, 5153 };
	public static int[] BossXYZ11 = new int[] { 32638, 32898, 5153 };
	public static int[] BossXYZ12 = new int[] { 32638, 32898, 5153 };
	public static int[] BossXYZ13 = new int[] { 32638, 32898, 5153 };
	public static int[] BossXYZ14 = new int[] { 32638, 32898, 5153 };
	public static int[] BossXYZ15 = new int[] { 32638, 32898, 5153 };
	public static int[] BossXYZ16 = new int[] { 32638, 32898, 5153 };
	public static int[] BossXYZ17 = new int[] { 32638, 32898, 5153 };
	public static int[] BossXYZ18 = new int[] { 32638, 32898, 5153 };
	public static int[] BossXYZ19 = new int[] { 32638, 32898, 5153 };
	public static int[] BossXYZ20 = new int[] { 32638, 32898, 5153 };

	/**
	 * 讀取設置檔
	 * 
	 * @throws ConfigErrorException
	 */
	public static void load() throws ConfigErrorException {
		// Local to this call, so two overlapping calls never share parsed entries; the finally
		// block empties it in every case.
		Properties set = new Properties();
		try {
			// A missing or unreadable file throws here, before any field is touched, so all fields
			// keep their previous values.
			InputStream is = new FileInputStream(new File(Andy));
			// Decodes the bytes with a charset named by L1User_Power.Andy; an unknown name throws
			// and ends up as ConfigErrorException.
			InputStreamReader isr = new InputStreamReader(is,
					L1User_Power.Andy(""));
			// Properties.load reads the whole file in this one call, so nothing later in the
			// method touches the file again.
			set.load(isr);
			// Closes the byte stream beneath the reader once every entry has been read; the
			// remaining steps use only the in-memory Properties.
			is.close();
			// The two-argument getProperty returns the second argument whenever the key is absent,
			// so a missing key still gets parsed instead of yielding null. A value such as "12a"
			// throws NumberFormatException, which skips every assignment after this point.
			BossLevel = Integer.parseInt(set.getProperty(
					ConfigWeaponArmor.Andy(""),
					L1User_Power.Andy("")));
			ReadyTime = Integer.parseInt(set.getProperty(
					ConfigWeaponArmor.Andy(""),
					L1User_Power.Andy("")));
			// Goes through Short.parseShort, not Integer.parseInt, so any value outside -32768 to
			// 32767 throws even though the field is an int. For example "40000" fails here, while
			// "300" is widened and stored as 300.
			CleantimeSet = Short.parseShort(set.getProperty(
					ConfigWeaponArmor.Andy(""),
					L1User_Power.Andy("")));
			BossPlayermin = Integer.parseInt(set.getProperty(
					ConfigWeaponArmor.Andy(""),
					L1User_Power.Andy("")));
			BossPlayermax = Integer.parseInt(set.getProperty(
					ConfigWeaponArmor.Andy(""),
					L1User_Power.Andy("")));
			// From this point the twenty BossId slots repeat one pattern: look up a key, fall back
			// to a default string, then parse. One bad entry stops the run, leaving the earlier
			// slots updated and the later ones holding their old values.
			BossId1 = Integer.parseInt(set.getProperty(
					ConfigWeaponArmor.Andy(""),
					L1User_Power.Andy("")));
			BossId2 = Integer.parseInt(set.getProperty(
					ConfigWeaponArmor.Andy(""),
					L1User_Power.Andy("")));
			BossId3 = Integer.parseInt(set.getProperty(
					ConfigWeaponArmor.Andy(""),
					L1User_Power.Andy("")));
			BossId4 = Integer.parseInt(set.getProperty(
					ConfigWeaponArmor.Andy(""),
					L1User_Power.Andy("")));
			BossId5 = Integer.parseInt(set.getProperty(
					ConfigWeaponArmor.Andy(""),
					L1User_Power.Andy("")));
			BossId6 = Integer.parseInt(set.getProperty(
					ConfigWeaponArmor.Andy(""),
					L1User_Power.Andy("")));
			BossId7 = Integer.parseInt(set.getProperty(
					ConfigWeaponArmor.Andy(""),
					L1User_Power.Andy("")));
			BossId8 = Integer.parseInt(set.getProperty(
					ConfigWeaponArmor.Andy(""),
					L1User_Power.Andy("")));
			BossId9 = Integer.parseInt(set.getProperty(
					ConfigWeaponArmor.Andy(""),
					L1User_Power.Andy("")));
			BossId10 = Integer.parseInt(set.getProperty(
					ConfigWeaponArmor.Andy(""),
					L1User_Power.Andy("")));
			BossId11 = Integer.parseInt(set.getProperty(
					ConfigWeaponArmor.Andy(""),
					L1User_Power.Andy("")));
			BossId12 = Integer.parseInt(set.getProperty(
					ConfigWeaponArmor.Andy(""),
					L1User_Power.Andy("")));
			BossId13 = Integer.parseInt(set.getProperty(
					ConfigWeaponArmor.Andy(""),
					L1User_Power.Andy("")));
			BossId14 = Integer.parseInt(set.getProperty(
					ConfigWeaponArmor.Andy(""),
					L1User_Power.Andy("")));
			BossId15 = Integer.parseInt(set.getProperty(
					ConfigWeaponArmor.Andy(""),
					L1User_Power.Andy("")));
			BossId16 = Integer.parseInt(set.getProperty(
					ConfigWeaponArmor.Andy(""),
					L1User_Power.Andy("")));
			BossId17 = Integer.parseInt(set.getProperty(
					ConfigWeaponArmor.Andy(""),
					L1User_Power.Andy("")));
			BossId18 = Integer.parseInt(set.getProperty(
					ConfigWeaponArmor.Andy(""),
					L1User_Power.Andy("")));
			BossId19 = Integer.parseInt(set.getProperty(
					ConfigWeaponArmor.Andy(""),
					L1User_Power.Andy("")));
			BossId20 = Integer.parseInt(set.getProperty(
					ConfigWeaponArmor.Andy(""),
					L1User_Power.Andy("")));
			// The item id is parsed before its count, so when the count entry is malformed the id
			// has already been replaced.
			BossIdItemId = Integer.parseInt(set.getProperty(
					ConfigWeaponArmor.Andy(""),
					L1User_Power.Andy("")));
			BossIdItemCount = Integer.parseInt(set.getProperty(
					ConfigWeaponArmor.Andy(""),
					L1User_Power.Andy("")));
			// The map and location group is read in declaration order, ending with the x and y
			// values.
			bossroommapid = Integer.parseInt(set.getProperty(
					ConfigWeaponArmor.Andy(""),
					L1User_Power.Andy("")));
			bossclearmap = Integer.parseInt(set.getProperty(
					ConfigWeaponArmor.Andy(""),
					L1User_Power.Andy("")));
			bossmapid = Integer.parseInt(set.getProperty(
					ConfigWeaponArmor.Andy(""),
					L1User_Power.Andy("")));
			bosslocx = Integer.parseInt(set.getProperty(
					ConfigWeaponArmor.Andy(""),
					L1User_Power.Andy("")));
			bosslocy = Integer.parseInt(set.getProperty(
					ConfigWeaponArmor.Andy(""),
					L1User_Power.Andy("")));
			EndBossRoom = Integer.parseInt(set.getProperty(
					ConfigWeaponArmor.Andy(""),
					L1User_Power.Andy("")));
			// The twenty spawn values are parsed last among the scalars, so any failure in an
			// earlier setting leaves all of them untouched.
			SpawnBoss = Integer.parseInt(set.getProperty(
					ConfigWeaponArmor.Andy(""),
					L1User_Power.Andy("")));
			SpawnBoss2 = Integer.parseInt(set.getProperty(
					ConfigWeaponArmor.Andy(""),
					L1User_Power.Andy("")));
			SpawnBoss3 = Integer.parseInt(set.getProperty(
					ConfigWeaponArmor.Andy(""),
					L1User_Power.Andy("")));
			SpawnBoss4 = Integer.parseInt(set.getProperty(
					ConfigWeaponArmor.Andy(""),
					L1User_Power.Andy("")));
			SpawnBoss5 = Integer.parseInt(set.getProperty(
					ConfigWeaponArmor.Andy(""),
					L1User_Power.Andy("")));
			SpawnBoss6 = Integer.parseInt(set.getProperty(
					ConfigWeaponArmor.Andy(""),
					L1User_Power.Andy("")));
			SpawnBoss7 = Integer.parseInt(set.getProperty(
					ConfigWeaponArmor.Andy(""),
					L1User_Power.Andy("")));
			SpawnBoss8 = Integer.parseInt(set.getProperty(
					ConfigWeaponArmor.Andy(""),
					L1User_Power.Andy("")));
			SpawnBoss9 = Integer.parseInt(set.getProperty(
					ConfigWeaponArmor.Andy(""),
					L1User_Power.Andy("")));
			SpawnBoss10 = Integer.parseInt(set.getProperty(
					ConfigWeaponArmor.Andy(""),
					L1User_Power.Andy("")));
			SpawnBoss11 = Integer.parseInt(set.getProperty(
					ConfigWeaponArmor.Andy(""),
					L1User_Power.Andy("")));
			SpawnBoss12 = Integer.parseInt(set.getProperty(
					ConfigWeaponArmor.Andy(""),
					L1User_Power.Andy("")));
			SpawnBoss13 = Integer.parseInt(set.getProperty(
					ConfigWeaponArmor.Andy(""),
					L1User_Power.Andy("")));
			SpawnBoss14 = Integer.parseInt(set.getProperty(
					ConfigWeaponArmor.Andy(""),
					L1User_Power.Andy("")));
			SpawnBoss15 = Integer.parseInt(set.getProperty(
					ConfigWeaponArmor.Andy(""),
					L1User_Power.Andy("")));
			SpawnBoss16 = Integer.parseInt(set.getProperty(
					ConfigWeaponArmor.Andy(""),
					L1User_Power.Andy("")));
			SpawnBoss17 = Integer.parseInt(set.getProperty(
					ConfigWeaponArmor.Andy(""),
					L1User_Power.Andy("")));
			SpawnBoss18 = Integer.parseInt(set.getProperty(
					ConfigWeaponArmor.Andy(""),
					L1User_Power.Andy("")));
			SpawnBoss19 = Integer.parseInt(set.getProperty(
					ConfigWeaponArmor.Andy(""),
					L1User_Power.Andy("")));
			SpawnBoss20 = Integer.parseInt(set.getProperty(
					ConfigWeaponArmor.Andy(""),
					L1User_Power.Andy("")));

			// The coordinate keys alternate between ConfigWeaponArmor.Andy for odd slots and
			// L1User_Power.Andy for even slots. Passing a literal default makes the result
			// non-null, so the equalsIgnoreCase call below always has a string to work on.
			String xyz01 = set.getProperty(
					ConfigWeaponArmor.Andy(""), "");
			// An entry matching this marker in any letter case keeps the current array as it is,
			// and nothing is logged.
			if (!xyz01.equalsIgnoreCase(L1User_Power.Andy(""))) {
				// Trimming first removes leading and trailing whitespace around the whole entry;
				// the pieces that split returns are not trimmed individually.
				String[] Astring01 = xyz01.trim().split("");
				// If the split yields "32700", "32800" and "4", the slot becomes {32700, 32800,
				// 4}. Two or four pieces take the else branch, which logs a message and keeps the
				// previous array.
				if (Astring01.length == 3) {
					// A new array is created only after the length check passes, so an entry with
					// the wrong number of parts never disturbs the array already in place.
					BossXYZ01 = new int[3];
					BossXYZ01[0] = Integer.parseInt(Astring01[0]);
					BossXYZ01[1] = Integer.parseInt(Astring01[1]);
					BossXYZ01[2] = Integer.parseInt(Astring01[2]);
				} else {
					// Wrong part counts are only logged, not thrown, so loading goes on to the
					// next slot.
					logger.info(ConfigWeaponArmor.Andy(""));
				}

			}
			// Even slots take their key from L1User_Power.Andy and compare against
			// ConfigWeaponArmor.Andy, the reverse of the odd slots.
			String xyz02 = set.getProperty(
					L1User_Power.Andy(""), "");
			if (!xyz02.equalsIgnoreCase(ConfigWeaponArmor.Andy(""))) {
				String[] Astring02 = xyz02.trim().split("");
				if (Astring02.length == 3) {
					BossXYZ02 = new int[3];
					BossXYZ02[0] = Integer.parseInt(Astring02[0]);
					BossXYZ02[1] = Integer.parseInt(Astring02[1]);
					BossXYZ02[2] = Integer.parseInt(Astring02[2]);
				} else {
					logger.info(L1User_Power.Andy(""));
				}

			}
			// Slots 3 through 19 repeat the slot 1 and slot 2 logic with alternating key sources;
			// a non-numeric piece in any slot throws NumberFormatException and ends the load
			// there.
			String xyz03 = set.getProperty(
					ConfigWeaponArmor.Andy(""), "");
			if (!xyz03.equalsIgnoreCase(L1User_Power.Andy(""))) {
				String[] Astring03 = xyz03.trim().split("");
				if (Astring03.length == 3) {
					BossXYZ03 = new int[3];
					BossXYZ03[0] = Integer.parseInt(Astring03[0]);
					BossXYZ03[1] = Integer.parseInt(Astring03[1]);
					BossXYZ03[2] = Integer.parseInt(Astring03[2]);
				} else {
					logger.info(ConfigWeaponArmor.Andy(""));
				}

			}
			String xyz04 = set.getProperty(
					L1User_Power.Andy(""), "");
			if (!xyz04.equalsIgnoreCase(ConfigWeaponArmor.Andy(""))) {
				String[] Astring04 = xyz04.trim().split("");
				if (Astring04.length == 3) {
					BossXYZ04 = new int[3];
					BossXYZ04[0] = Integer.parseInt(Astring04[0]);
					BossXYZ04[1] = Integer.parseInt(Astring04[1]);
					BossXYZ04[2] = Integer.parseInt(Astring04[2]);
				} else {
					logger.info(L1User_Power.Andy(""));
				}

			}
			String xyz05 = set.getProperty(
					ConfigWeaponArmor.Andy(""), "");
			if (!xyz05.equalsIgnoreCase(L1User_Power.Andy(""))) {
				String[] Astring05 = xyz05.trim().split("");
				if (Astring05.length == 3) {
					BossXYZ05 = new int[3];
					BossXYZ05[0] = Integer.parseInt(Astring05[0]);
					BossXYZ05[1] = Integer.parseInt(Astring05[1]);
					BossXYZ05[2] = Integer.parseInt(Astring05[2]);
				} else {
					logger.info(ConfigWeaponArmor.Andy(""));
				}

			}
			String xyz06 = set.getProperty(
					L1User_Power.Andy(""), "");
			if (!xyz06.equalsIgnoreCase(ConfigWeaponArmor.Andy(""))) {
				String[] Astring06 = xyz06.trim().split("");
				if (Astring06.length == 3) {
					BossXYZ06 = new int[3];
					BossXYZ06[0] = Integer.parseInt(Astring06[0]);
					BossXYZ06[1] = Integer.parseInt(Astring06[1]);
					BossXYZ06[2] = Integer.parseInt(Astring06[2]);
				} else {
					logger.info(L1User_Power.Andy(""));
				}

			}
			String xyz07 = set.getProperty(
					ConfigWeaponArmor.Andy(""), "");
			if (!xyz07.equalsIgnoreCase(L1User_Power.Andy(""))) {
				String[] Astring07 = xyz07.trim().split("");
				if (Astring07.length == 3) {
					BossXYZ07 = new int[3];
					BossXYZ07[0] = Integer.parseInt(Astring07[0]);
					BossXYZ07[1] = Integer.parseInt(Astring07[1]);
					BossXYZ07[2] = Integer.parseInt(Astring07[2]);
				} else {
					logger.info(ConfigWeaponArmor.Andy(""));
				}

			}
			String xyz08 = set.getProperty(
					L1User_Power.Andy(""), "");
			if (!xyz08.equalsIgnoreCase(ConfigWeaponArmor.Andy(""))) {
				String[] Astring08 = xyz08.trim().split("");
				if (Astring08.length == 3) {
					BossXYZ08 = new int[3];
					BossXYZ08[0] = Integer.parseInt(Astring08[0]);
					BossXYZ08[1] = Integer.parseInt(Astring08[1]);
					BossXYZ08[2] = Integer.parseInt(Astring08[2]);
				} else {
					logger.info(L1User_Power.Andy(""));
				}

			}
			String xyz09 = set.getProperty(
					ConfigWeaponArmor.Andy(""), "");
			if (!xyz09.equalsIgnoreCase(L1User_Power.Andy(""))) {
				String[] Astring09 = xyz09.trim().split("");
				if (Astring09.length == 3) {
					BossXYZ09 = new int[3];
					BossXYZ09[0] = Integer.parseInt(Astring09[0]);
					BossXYZ09[1] = Integer.parseInt(Astring09[1]);
					BossXYZ09[2] = Integer.parseInt(Astring09[2]);
				} else {
					logger.info(ConfigWeaponArmor.Andy(""));
				}

			}
			// Slot 10 and later use locals named with an extra leading zero, such as Astring010,
			// which is only a naming quirk and does not change the parsing.
			String xyz10 = set.getProperty(
					L1User_Power.Andy(""), "");
			if (!xyz10.equalsIgnoreCase(ConfigWeaponArmor.Andy(""))) {
				String[] Astring010 = xyz10.trim().split("");
				if (Astring010.length == 3) {
					BossXYZ10 = new int[3];
					BossXYZ10[0] = Integer.parseInt(Astring010[0]);
					BossXYZ10[1] = Integer.parseInt(Astring010[1]);
					BossXYZ10[2] = Integer.parseInt(Astring010[2]);
				} else {
					logger.info(L1User_Power.Andy(""));
				}

			}
			String xyz11 = set.getProperty(
					ConfigWeaponArmor.Andy(""), "");
			if (!xyz11.equalsIgnoreCase(L1User_Power.Andy(""))) {
				String[] Astring011 = xyz11.trim().split("");
				if (Astring011.length == 3) {
					BossXYZ11 = new int[3];
					BossXYZ11[0] = Integer.parseInt(Astring011[0]);
					BossXYZ11[1] = Integer.parseInt(Astring011[1]);
					BossXYZ11[2] = Integer.parseInt(Astring011[2]);
				} else {
					logger.info(ConfigWeaponArmor.Andy(""));
				}

			}
			String xyz12 = set.getProperty(
					L1User_Power.Andy(""), "");
			if (!xyz12.equalsIgnoreCase(ConfigWeaponArmor.Andy(""))) {
				String[] Astring012 = xyz12.trim().split("");
				if (Astring012.length == 3) {
					BossXYZ12 = new int[3];
					BossXYZ12[0] = Integer.parseInt(Astring012[0]);
					BossXYZ12[1] = Integer.parseInt(Astring012[1]);
					BossXYZ12[2] = Integer.parseInt(Astring012[2]);
				} else {
					logger.info(L1User_Power.Andy(""));
				}

			}
			String xyz13 = set.getProperty(
					ConfigWeaponArmor.Andy(""), "");
			if (!xyz13.equalsIgnoreCase(L1User_Power.Andy(""))) {
				String[] Astring013 = xyz13.trim().split("");
				if (Astring013.length == 3) {
					BossXYZ13 = new int[3];
					BossXYZ13[0] = Integer.parseInt(Astring013[0]);
					BossXYZ13[1] = Integer.parseInt(Astring013[1]);
					BossXYZ13[2] = Integer.parseInt(Astring013[2]);
				} else {
					logger.info(ConfigWeaponArmor.Andy(""));
				}

			}
			String xyz14 = set.getProperty(
					L1User_Power.Andy(""), "");
			if (!xyz14.equalsIgnoreCase(ConfigWeaponArmor.Andy(""))) {
				String[] Astring014 = xyz14.trim().split("");
				if (Astring014.length == 3) {
					BossXYZ14 = new int[3];
					BossXYZ14[0] = Integer.parseInt(Astring014[0]);
					BossXYZ14[1] = Integer.parseInt(Astring014[1]);
					BossXYZ14[2] = Integer.parseInt(Astring014[2]);
				} else {
					logger.info(L1User_Power.Andy(""));
				}

			}
			String xyz15 = set.getProperty(
					ConfigWeaponArmor.Andy(""), "");
			if (!xyz15.equalsIgnoreCase(L1User_Power.Andy(""))) {
				String[] Astring015 = xyz15.trim().split("");
				if (Astring015.length == 3) {
					BossXYZ15 = new int[3];
					BossXYZ15[0] = Integer.parseInt(Astring015[0]);
					BossXYZ15[1] = Integer.parseInt(Astring015[1]);
					BossXYZ15[2] = Integer.parseInt(Astring015[2]);
				} else {
					logger.info(ConfigWeaponArmor.Andy(""));
				}

			}
			String xyz16 = set.getProperty(
					L1User_Power.Andy(""), "");
			if (!xyz16.equalsIgnoreCase(ConfigWeaponArmor.Andy(""))) {
				String[] Astring016 = xyz16.trim().split("");
				if (Astring016.length == 3) {
					BossXYZ16 = new int[3];
					BossXYZ16[0] = Integer.parseInt(Astring016[0]);
					BossXYZ16[1] = Integer.parseInt(Astring016[1]);
					BossXYZ16[2] = Integer.parseInt(Astring016[2]);
				} else {
					logger.info(L1User_Power.Andy(""));
				}

			}
			String xyz17 = set.getProperty(
					ConfigWeaponArmor.Andy(""), "");
			if (!xyz17.equalsIgnoreCase(L1User_Power.Andy(""))) {
				String[] Astring017 = xyz17.trim().split("");
				if (Astring017.length == 3) {
					BossXYZ17 = new int[3];
					BossXYZ17[0] = Integer.parseInt(Astring017[0]);
					BossXYZ17[1] = Integer.parseInt(Astring017[1]);
					BossXYZ17[2] = Integer.parseInt(Astring017[2]);
				} else {
					logger.info(ConfigWeaponArmor.Andy(""));
				}

			}
			String xyz18 = set.getProperty(
					L1User_Power.Andy(""), "");
			if (!xyz18.equalsIgnoreCase(ConfigWeaponArmor.Andy(""))) {
				String[] Astring018 = xyz18.trim().split("");
				if (Astring018.length == 3) {
					BossXYZ18 = new int[3];
					BossXYZ18[0] = Integer.parseInt(Astring018[0]);
					BossXYZ18[1] = Integer.parseInt(Astring018[1]);
					BossXYZ18[2] = Integer.parseInt(Astring018[2]);
				} else {
					logger.info(L1User_Power.Andy(""));
				}

			}
			String xyz19 = set.getProperty(
					ConfigWeaponArmor.Andy(""), "");
			if (!xyz19.equalsIgnoreCase(L1User_Power.Andy(""))) {
				String[] Astring019 = xyz19.trim().split("");
				if (Astring019.length == 3) {
					BossXYZ19 = new int[3];
					BossXYZ19[0] = Integer.parseInt(Astring019[0]);
					BossXYZ19[1] = Integer.parseInt(Astring019[1]);
					BossXYZ19[2] = Integer.parseInt(Astring019[2]);
				} else {
					logger.info(ConfigWeaponArmor.Andy(""));
				}

			}
			// Last coordinate slot; when it succeeds, every field this class owns has been given
			// its value for this load.
			String xyz20 = set.getProperty(
					L1User_Power.Andy(""), "");
			if (!xyz20.equalsIgnoreCase(ConfigWeaponArmor.Andy(""))) {
				String[] Astring020 = xyz20.trim().split("");
				if (Astring020.length == 3) {
					BossXYZ20 = new int[3];
					BossXYZ20[0] = Integer.parseInt(Astring020[0]);
					BossXYZ20[1] = Integer.parseInt(Astring020[1]);
					BossXYZ20[2] = Integer.parseInt(Astring020[2]);
				} else {
					// Reports the wrong part count for slot 20 and leaves BossXYZ20 as it was
					// before this call.
					logger.info(L1User_Power.Andy(""));
				}

			}
		} catch (Exception e) {
			// Any exception, whether an I/O error, an unsupported charset or a
			// NumberFormatException, is reported as a ConfigErrorException with a message taken
			// from ConfigWeaponArmor.Andy.
			throw new ConfigErrorException(
					ConfigWeaponArmor.Andy(""));
		} finally {
			// Runs on both success and failure; the fields already hold parsed ints or new arrays,
			// so clearing the Properties does not affect them.
			set.clear();
		}
	}
}
