/*
 * Loads boss-room settings from a properties file into public static fields that other code reads
 * directly. load() opens the file, decodes it with a charset name from ConfigBossCrystal06.Andy,
 * and fills the level, timing, player-count, boss-id, item, map and spawn fields one after another
 * as integers. It then parses up to twenty coordinate entries into the BossXYZ arrays. Every
 * property key and most defaults come from calls to L1Fishing.Andy or ConfigBossCrystal06.Andy
 * rather than literals. A failure at any step becomes a ConfigErrorException, and fields assigned
 * before the failure keep their new values, so load must return normally before readers rely on
 * them.
 */
package com.alvito.config;

import com.alvito.server.templates.L1Fishing;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * All state is static, so every caller shares one copy of the loaded settings, and a second call
 * to load overwrites the first call's values.
 */
public final class ConfigBoss_room_I {
/**
 * Passed as the path to File when load opens the properties source.
 */
private static final String EMPTY = "";
	
	/**
	 * Like every int field here, this stays 0 until load assigns it; its text goes through
	 * Integer.parseInt, so only a whole decimal number is accepted.
	 */
	public static int BossLevel;
	/**
	 * Assigned after bossroommapid and bossclearmap, even though it is declared first.
	 */
	public static int bossmapid;// 地圖編號
	public static int bossroommapid;
	public static int bossclearmap;
	public static int bosslocx;
	public static int bosslocy;
	public static int EndBossRoom;
	public static int BossPlayermin;
	public static int BossPlayermax;
	public static int BossIdItemId;
	public static int BossIdItemCount;
	/**
	 * Every BossXYZ array starts with the same X, Y, map triple. load replaces an array only when
	 * its entry differs (ignoring case) from the value it is compared with and splits into exactly
	 * three parts; otherwise this default remains.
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
	 * Parsed as an int in load, right after BossLevel.
	 */
	public static int ReadyTime;
	/**
	 * Parsed with Short.parseShort and widened to int, so the accepted range is -32768 to 32767.
	 * For example, 40000 throws NumberFormatException, which load reports as ConfigErrorException.
	 */
	public static int CleantimeSet;
	
	/**
	 * The twenty boss ids are read in order, BossId1 through BossId20, each by its own statement.
	 * A bad value stops load at that id, and the later ids keep their previous values.
	 */
	public static int BossId1;// BOSS01編號
	public static int BossId2;// BOSS02編號
	public static int BossId3;// BOSS03編號
	public static int BossId4;// BOSS04編號
	public static int BossId5;// BOSS05編號
	public static int BossId6;// BOSS06編號
	public static int BossId7;// BOSS07編號
	public static int BossId8;// BOSS08編號
	public static int BossId9;// BOSS09編號
	public static int BossId10;// BOSS10編號
	public static int BossId11;// BOSS11編號
	public static int BossId12;// BOSS12編號
	public static int BossId13;// BOSS13編號
	public static int BossId14;// BOSS14編號
	public static int BossId15;// BOSS15編號
	public static int BossId16;// BOSS16編號
	public static int BossId17;// BOSS17編號
	public static int BossId18;// BOSS18編號
	public static int BossId19;// BOSS19編號
	public static int BossId20;// BOSS20編號

	/**
	 * The spawn values are read last among the plain ints, after the map and location fields. The
	 * first has no 1 suffix, unlike BossId1.
	 */
	public static int SpawnBoss;// BOSS01生成編號
	public static int SpawnBoss2;// BOSS02生成編號
	public static int SpawnBoss3;// BOSS03生成編號
	public static int SpawnBoss4;// BOSS04生成編號
	public static int SpawnBoss5;// BOSS05生成編號
	public static int SpawnBoss6;// BOSS06生成編號
	public static int SpawnBoss7;// BOSS07生成編號
	public static int SpawnBoss8;// BOSS08生成編號
	public static int SpawnBoss9;// BOSS09生成編號
	public static int SpawnBoss10;// BOSS10生成編號
	public static int SpawnBoss11;// BOSS11生成編號
	public static int SpawnBoss12;// BOSS12生成編號
	public static int SpawnBoss13;// BOSS13生成編號
	public static int SpawnBoss14;// BOSS14生成編號
	public static int SpawnBoss15;// BOSS15生成編號
	public static int SpawnBoss16;// BOSS16生成編號
	public static int SpawnBoss17;// BOSS17生成編號
	public static int SpawnBoss18;// BOSS18生成編號
	public static int SpawnBoss19;// BOSS19生成編號
	public static int SpawnBoss20;// BOSS20生成編號

	/**
	 * Used only in the else branches of the coordinate parsing, to report an entry that did not
	 * split into three parts.
	 */
	private static Log _log = LogFactory.getLog(ConfigBoss_room_I.class);

	/**
	 * load is not synchronized and assigns fields one at a time, so a thread reading these fields
	 * while load runs can see a mix of old and new values.
	 */
	public static void load() throws ConfigErrorException {
		// Local to this call; the finally block clears it whether parsing succeeds or fails.
		final Properties pro = new Properties();
		InputStream is = null;
		try {
			final File file = new File(EMPTY);
			is = new FileInputStream(file);
			// InputStreamReader with a charset name throws UnsupportedEncodingException if the
			// name is unknown, and the catch below turns that into a ConfigErrorException.
			final InputStreamReader iReader = new InputStreamReader(is, ConfigBossCrystal06.Andy(""));
			// All key/value pairs are read into memory here, so the stream can be closed before
			// any parsing starts.
			pro.load(iReader);
			// Everything after this reads only from pro.
			is.close();
			is = null;
			// getProperty returns the second argument when the key is absent, and that text is
			// then parsed too. Properties.load strips leading but not trailing whitespace from a
			// value, so "5 " or "12a" makes parseInt throw and ends load.
			BossLevel = Integer.parseInt(pro.getProperty(L1Fishing.Andy(""), ConfigBossCrystal06.Andy("")));
			ReadyTime = Integer.parseInt(pro.getProperty(L1Fishing.Andy(""), ConfigBossCrystal06.Andy("")));
			CleantimeSet = Short.parseShort(pro.getProperty(L1Fishing.Andy(""), ConfigBossCrystal06.Andy("")));
			// load does not compare BossPlayermin with BossPlayermax, so a minimum above the
			// maximum is stored as given.
			BossPlayermin = Integer.parseInt(pro.getProperty(L1Fishing.Andy(""), ConfigBossCrystal06.Andy("")));
			BossPlayermax = Integer.parseInt(pro.getProperty(L1Fishing.Andy(""), ConfigBossCrystal06.Andy("")));
			
			// These twenty statements follow the same pattern with no loop, so adding a boss means
			// a new field, a new line here and a matching key.
			BossId1 = Integer.parseInt(pro.getProperty(L1Fishing.Andy(""), ConfigBossCrystal06.Andy("")));
			BossId2 = Integer.parseInt(pro.getProperty(L1Fishing.Andy(""), ConfigBossCrystal06.Andy("")));
			BossId3 = Integer.parseInt(pro.getProperty(L1Fishing.Andy(""), ConfigBossCrystal06.Andy("")));
			BossId4 = Integer.parseInt(pro.getProperty(L1Fishing.Andy(""), ConfigBossCrystal06.Andy("")));
			BossId5 = Integer.parseInt(pro.getProperty(L1Fishing.Andy(""), ConfigBossCrystal06.Andy("")));
			BossId6 = Integer.parseInt(pro.getProperty(L1Fishing.Andy(""), ConfigBossCrystal06.Andy("")));
			BossId7 = Integer.parseInt(pro.getProperty(L1Fishing.Andy(""), ConfigBossCrystal06.Andy("")));
			BossId8 = Integer.parseInt(pro.getProperty(L1Fishing.Andy(""), ConfigBossCrystal06.Andy("")));
			BossId9 = Integer.parseInt(pro.getProperty(L1Fishing.Andy(""), ConfigBossCrystal06.Andy("")));
			BossId10 = Integer.parseInt(pro.getProperty(L1Fishing.Andy(""), ConfigBossCrystal06.Andy("")));
			BossId11 = Integer.parseInt(pro.getProperty(L1Fishing.Andy(""), ConfigBossCrystal06.Andy("")));
			BossId12 = Integer.parseInt(pro.getProperty(L1Fishing.Andy(""), ConfigBossCrystal06.Andy("")));
			BossId13 = Integer.parseInt(pro.getProperty(L1Fishing.Andy(""), ConfigBossCrystal06.Andy("")));
			BossId14 = Integer.parseInt(pro.getProperty(L1Fishing.Andy(""), ConfigBossCrystal06.Andy("")));
			BossId15 = Integer.parseInt(pro.getProperty(L1Fishing.Andy(""), ConfigBossCrystal06.Andy("")));
			BossId16 = Integer.parseInt(pro.getProperty(L1Fishing.Andy(""), ConfigBossCrystal06.Andy("")));
			BossId17 = Integer.parseInt(pro.getProperty(L1Fishing.Andy(""), ConfigBossCrystal06.Andy("")));
			BossId18 = Integer.parseInt(pro.getProperty(L1Fishing.Andy(""), ConfigBossCrystal06.Andy("")));
			BossId19 = Integer.parseInt(pro.getProperty(L1Fishing.Andy(""), ConfigBossCrystal06.Andy("")));
			BossId20 = Integer.parseInt(pro.getProperty(L1Fishing.Andy(""), ConfigBossCrystal06.Andy("")));
			// The item id and count are parsed independently; nothing here checks that the count
			// is positive.
			BossIdItemId = Integer.parseInt(pro.getProperty(L1Fishing.Andy(""), ConfigBossCrystal06.Andy("")));
			BossIdItemCount = Integer.parseInt(pro.getProperty(L1Fishing.Andy(""), ConfigBossCrystal06.Andy("")));			
			// Map and location values are read in this order: room map, clear map, boss map, x, y,
			// then EndBossRoom. The order decides which of them have new values if a parse fails
			// partway.
			bossroommapid = Integer.parseInt(pro.getProperty(L1Fishing.Andy(""), ConfigBossCrystal06.Andy("")));
			bossclearmap = Integer.parseInt(pro.getProperty(L1Fishing.Andy(""), ConfigBossCrystal06.Andy("")));
			bossmapid = Integer.parseInt(pro.getProperty(L1Fishing.Andy(""), ConfigBossCrystal06.Andy("")));
			bosslocx = Integer.parseInt(pro.getProperty(L1Fishing.Andy(""), ConfigBossCrystal06.Andy("")));
			bosslocy = Integer.parseInt(pro.getProperty(L1Fishing.Andy(""), ConfigBossCrystal06.Andy("")));
			EndBossRoom = Integer.parseInt(pro.getProperty(L1Fishing.Andy(""), ConfigBossCrystal06.Andy("")));
			// Parsing of the twenty spawn values starts here; after SpawnBoss20 come the
			// coordinate entries.
			SpawnBoss = Integer.parseInt(pro.getProperty(L1Fishing.Andy(""), ConfigBossCrystal06.Andy("")));
			SpawnBoss2 = Integer.parseInt(pro.getProperty(L1Fishing.Andy(""), ConfigBossCrystal06.Andy("")));
			SpawnBoss3 = Integer.parseInt(pro.getProperty(L1Fishing.Andy(""), ConfigBossCrystal06.Andy("")));
			SpawnBoss4 = Integer.parseInt(pro.getProperty(L1Fishing.Andy(""), ConfigBossCrystal06.Andy("")));	
			SpawnBoss5 = Integer.parseInt(pro.getProperty(L1Fishing.Andy(""), ConfigBossCrystal06.Andy("")));
			SpawnBoss6 = Integer.parseInt(pro.getProperty(L1Fishing.Andy(""), ConfigBossCrystal06.Andy("")));
			SpawnBoss7 = Integer.parseInt(pro.getProperty(L1Fishing.Andy(""), ConfigBossCrystal06.Andy("")));
			SpawnBoss8 = Integer.parseInt(pro.getProperty(L1Fishing.Andy(""), ConfigBossCrystal06.Andy("")));
			SpawnBoss9 = Integer.parseInt(pro.getProperty(L1Fishing.Andy(""), ConfigBossCrystal06.Andy("")));
			SpawnBoss10 = Integer.parseInt(pro.getProperty(L1Fishing.Andy(""), ConfigBossCrystal06.Andy("")));
			SpawnBoss11 = Integer.parseInt(pro.getProperty(L1Fishing.Andy(""), ConfigBossCrystal06.Andy("")));
			SpawnBoss12 = Integer.parseInt(pro.getProperty(L1Fishing.Andy(""), ConfigBossCrystal06.Andy("")));
			SpawnBoss13 = Integer.parseInt(pro.getProperty(L1Fishing.Andy(""), ConfigBossCrystal06.Andy("")));
			SpawnBoss14 = Integer.parseInt(pro.getProperty(L1Fishing.Andy(""), ConfigBossCrystal06.Andy("")));
			SpawnBoss15 = Integer.parseInt(pro.getProperty(L1Fishing.Andy(""), ConfigBossCrystal06.Andy("")));
			SpawnBoss16 = Integer.parseInt(pro.getProperty(L1Fishing.Andy(""), ConfigBossCrystal06.Andy("")));
			SpawnBoss17 = Integer.parseInt(pro.getProperty(L1Fishing.Andy(""), ConfigBossCrystal06.Andy("")));
			SpawnBoss18 = Integer.parseInt(pro.getProperty(L1Fishing.Andy(""), ConfigBossCrystal06.Andy("")));
			SpawnBoss19 = Integer.parseInt(pro.getProperty(L1Fishing.Andy(""), ConfigBossCrystal06.Andy("")));
			SpawnBoss20 = Integer.parseInt(pro.getProperty(L1Fishing.Andy(""), ConfigBossCrystal06.Andy("")));

			// 以下為駕到地點
			String temp =  pro.getProperty(L1Fishing.Andy(""), "");
			// With equalsIgnoreCase, upper- and lower-case spellings of the compared value are
			// both skipped.
			if (!temp.equalsIgnoreCase(ConfigBossCrystal06.Andy(""))) {
				// trim runs first, so whitespace around the whole entry does not affect the first
				// or last part.
				final String[] pint =  temp.trim().split("");
				// Only exactly three parts are accepted; any other count leaves the array
				// unchanged and falls through to the log call.
				if (pint.length == 3) {
					// A fresh array is assigned before its elements are parsed. If the second part
					// fails, for example parts 32638, abc and 5153, BossXYZ01 is left as {32638,
					// 0, 0} when the exception propagates.
					BossXYZ01 = new int[3];
					BossXYZ01[0] = Integer.parseInt(pint[0]); // X
					BossXYZ01[1] = Integer.parseInt(pint[1]); // Y
					BossXYZ01[2] = Integer.parseInt(pint[2]); // MAP
				} else {
					// A wrong part count is only logged; load continues with the next entry and
					// does not fail.
					_log.info(L1Fishing.Andy(""));
				}
			}
			// From here on, each entry swaps which Andy call supplies the key and which supplies
			// the comparison value; the parsing is the same as for BossXYZ01.
			temp =  pro.getProperty(ConfigBossCrystal06.Andy(""), "");
			if (!temp.equalsIgnoreCase(L1Fishing.Andy(""))) {
				final String[] pint = temp.trim().split("");
				if (pint.length == 3) {
					BossXYZ02 = new int[3];
					BossXYZ02[0] = Integer.parseInt(pint[0]); // X
					BossXYZ02[1] = Integer.parseInt(pint[1]); // Y
					BossXYZ02[2] = Integer.parseInt(pint[2]); // MAP
				} else {
					_log.info(ConfigBossCrystal06.Andy(""));
				}
			}
			temp =  pro.getProperty(L1Fishing.Andy(""), "");
			if (!temp.equalsIgnoreCase(ConfigBossCrystal06.Andy(""))) {
				final String[] pint = temp.trim().split("");
				if (pint.length == 3) {
					BossXYZ03 = new int[3];
					BossXYZ03[0] = Integer.parseInt(pint[0]); // X
					BossXYZ03[1] = Integer.parseInt(pint[1]); // Y
					BossXYZ03[2] = Integer.parseInt(pint[2]); // MAP
				} else {
					_log.info(L1Fishing.Andy(""));
				}
			}
			temp =  pro.getProperty(ConfigBossCrystal06.Andy(""), "");
			if (!temp.equalsIgnoreCase(L1Fishing.Andy(""))) {
				final String[] pint =  temp.trim().split("");
				if (pint.length == 3) {
					BossXYZ04 = new int[3];
					BossXYZ04[0] = Integer.parseInt(pint[0]); // X
					BossXYZ04[1] = Integer.parseInt(pint[1]); // Y
					BossXYZ04[2] = Integer.parseInt(pint[2]); // MAP
				} else {
					_log.info(ConfigBossCrystal06.Andy(""));
				}
				} 
			
			// From the fifth entry on, each block declares its own temp and pint variables instead
			// of reusing temp, with the same key, compare, split and parse steps.
			String temp5 =  pro.getProperty(L1Fishing.Andy(""), "");
			if (!temp5.equalsIgnoreCase(ConfigBossCrystal06.Andy(""))) {
				final String[] pint5 =  temp5.trim().split("");
				if (pint5.length == 3) {
					BossXYZ05 = new int[3];
					BossXYZ05[0] = Integer.parseInt(pint5[0]); // X
					BossXYZ05[1] = Integer.parseInt(pint5[1]); // Y
					BossXYZ05[2] = Integer.parseInt(pint5[2]); // MAP
				} else {
					_log.info(L1Fishing.Andy(""));
				}
			}	
			// The sixth entry uses ConfigBossCrystal06.Andy for the key, like the other
			// even-numbered entries.
			String temp6 =  pro.getProperty(ConfigBossCrystal06.Andy(""), "");
			if (!temp6.equalsIgnoreCase(L1Fishing.Andy(""))) {
				final String[] pint6 =  temp6.trim().split("");
				if (pint6.length == 3) {
					BossXYZ06 = new int[3];
					BossXYZ06[0] = Integer.parseInt(pint6[0]); // X
					BossXYZ06[1] = Integer.parseInt(pint6[1]); // Y
					BossXYZ06[2] = Integer.parseInt(pint6[2]); // MAP
				} else {
					_log.info(ConfigBossCrystal06.Andy(""));
				}
			}
			// A NumberFormatException in any of these blocks skips every later BossXYZ entry, so
			// those arrays keep their previous triples.
			String temp7 =  pro.getProperty(L1Fishing.Andy(""), "");
			if (!temp7.equalsIgnoreCase(ConfigBossCrystal06.Andy(""))) {
				final String[] pint7 =  temp7.trim().split("");
				if (pint7.length == 3) {
					BossXYZ07 = new int[3];
					BossXYZ07[0] = Integer.parseInt(pint7[0]); // X
					BossXYZ07[1] = Integer.parseInt(pint7[1]); // Y
					BossXYZ07[2] = Integer.parseInt(pint7[2]); // MAP
				} else {
					_log.info(L1Fishing.Andy(""));
				}
			}	
			String temp8 =  pro.getProperty(ConfigBossCrystal06.Andy(""), "");
			if (!temp8.equalsIgnoreCase(L1Fishing.Andy(""))) {
				final String[] pint8 =  temp8.trim().split("");
				if (pint8.length == 3) {
					BossXYZ08 = new int[3];
					BossXYZ08[0] = Integer.parseInt(pint8[0]); // X
					BossXYZ08[1] = Integer.parseInt(pint8[1]); // Y
					BossXYZ08[2] = Integer.parseInt(pint8[2]); // MAP
				} else {
					_log.info(ConfigBossCrystal06.Andy(""));
				}
			}
			// The ninth entry writes a new BossXYZ09 array only on a three-part match, so earlier
			// references to the old array still see the old triple.
			String temp9 =  pro.getProperty(L1Fishing.Andy(""), "");
			if (!temp9.equalsIgnoreCase(ConfigBossCrystal06.Andy(""))) {
				final String[] pint9 =  temp9.trim().split("");
				if (pint9.length == 3) {
					BossXYZ09 = new int[3];
					BossXYZ09[0] = Integer.parseInt(pint9[0]); // X
					BossXYZ09[1] = Integer.parseInt(pint9[1]); // Y
					BossXYZ09[2] = Integer.parseInt(pint9[2]); // MAP
				} else {
					_log.info(L1Fishing.Andy(""));
				}
			}	
			String temp10 =  pro.getProperty(ConfigBossCrystal06.Andy(""), "");
			if (!temp10.equalsIgnoreCase(L1Fishing.Andy(""))) {
				final String[] pint10 =  temp10.trim().split("");
				if (pint10.length == 3) {
					BossXYZ10 = new int[3];
					BossXYZ10[0] = Integer.parseInt(pint10[0]); // X
					BossXYZ10[1] = Integer.parseInt(pint10[1]); // Y
					BossXYZ10[2] = Integer.parseInt(pint10[2]); // MAP
				} else {
					_log.info(ConfigBossCrystal06.Andy(""));
				}
			}
			// Entries 11 to 20 repeat the same steps, with the same split and the same three-part
			// check.
			String temp11 =  pro.getProperty(L1Fishing.Andy(""), "");
			if (!temp11.equalsIgnoreCase(ConfigBossCrystal06.Andy(""))) {
				final String[] pint11 =  temp11.trim().split("");
				if (pint11.length == 3) {
					BossXYZ11 = new int[3];
					BossXYZ11[0] = Integer.parseInt(pint11[0]); // X
					BossXYZ11[1] = Integer.parseInt(pint11[1]); // Y
					BossXYZ11[2] = Integer.parseInt(pint11[2]); // MAP
				} else {
					_log.info(L1Fishing.Andy(""));
				}
			}
			String temp12 =  pro.getProperty(ConfigBossCrystal06.Andy(""), "");
			if (!temp12.equalsIgnoreCase(L1Fishing.Andy(""))) {
				final String[] pint12 =  temp12.trim().split("");
				if (pint12.length == 3) {
					BossXYZ12 = new int[3];
					BossXYZ12[0] = Integer.parseInt(pint12[0]); // X
					BossXYZ12[1] = Integer.parseInt(pint12[1]); // Y
					BossXYZ12[2] = Integer.parseInt(pint12[2]); // MAP
				} else {
					_log.info(ConfigBossCrystal06.Andy(""));
				}
			}
			// As in every block, an entry that splits into two or four parts is logged and ignored
			// rather than partly applied.
			String temp13 =  pro.getProperty(L1Fishing.Andy(""), "");
			if (!temp13.equalsIgnoreCase(ConfigBossCrystal06.Andy(""))) {
				final String[] pint13 =  temp13.trim().split("");
				if (pint13.length == 3) {
					BossXYZ13 = new int[3];
					BossXYZ13[0] = Integer.parseInt(pint13[0]); // X
					BossXYZ13[1] = Integer.parseInt(pint13[1]); // Y
					BossXYZ13[2] = Integer.parseInt(pint13[2]); // MAP
				} else {
					_log.info(L1Fishing.Andy(""));
				}
			}
			String temp14 =  pro.getProperty(ConfigBossCrystal06.Andy(""), "");
			if (!temp14.equalsIgnoreCase(L1Fishing.Andy(""))) {
				final String[] pint14 =  temp14.trim().split("");
				if (pint14.length == 3) {
					BossXYZ14 = new int[3];
					BossXYZ14[0] = Integer.parseInt(pint14[0]); // X
					BossXYZ14[1] = Integer.parseInt(pint14[1]); // Y
					BossXYZ14[2] = Integer.parseInt(pint14[2]); // MAP
				} else {
					_log.info(ConfigBossCrystal06.Andy(""));
				}
			}
			// If parseInt fails on the first part, the new array remains {0, 0, 0} in BossXYZ15.
			String temp15 =  pro.getProperty(L1Fishing.Andy(""), "");
			if (!temp15.equalsIgnoreCase(ConfigBossCrystal06.Andy(""))) {
				final String[] pint15 =  temp15.trim().split("");
				if (pint15.length == 3) {
					BossXYZ15 = new int[3];
					BossXYZ15[0] = Integer.parseInt(pint15[0]); // X
					BossXYZ15[1] = Integer.parseInt(pint15[1]); // Y
					BossXYZ15[2] = Integer.parseInt(pint15[2]); // MAP
				} else {
					_log.info(L1Fishing.Andy(""));
				}
			}
			String temp16 =  pro.getProperty(ConfigBossCrystal06.Andy(""), "");
			if (!temp16.equalsIgnoreCase(L1Fishing.Andy(""))) {
				final String[] pint16 =  temp16.trim().split("");
				if (pint16.length == 3) {
					BossXYZ16 = new int[3];
					BossXYZ16[0] = Integer.parseInt(pint16[0]); // X
					BossXYZ16[1] = Integer.parseInt(pint16[1]); // Y
					BossXYZ16[2] = Integer.parseInt(pint16[2]); // MAP
				} else {
					_log.info(ConfigBossCrystal06.Andy(""));
				}
			}
			// The seventeenth entry alternates back to L1Fishing.Andy for its key.
			String temp17 =  pro.getProperty(L1Fishing.Andy(""), "");
			if (!temp17.equalsIgnoreCase(ConfigBossCrystal06.Andy(""))) {
				final String[] pint17 =  temp17.trim().split("");
				if (pint17.length == 3) {
					BossXYZ17 = new int[3];
					BossXYZ17[0] = Integer.parseInt(pint17[0]); // X
					BossXYZ17[1] = Integer.parseInt(pint17[1]); // Y
					BossXYZ17[2] = Integer.parseInt(pint17[2]); // MAP
				} else {
					_log.info(L1Fishing.Andy(""));
				}
			}
			String temp18 =  pro.getProperty(ConfigBossCrystal06.Andy(""), "");
			if (!temp18.equalsIgnoreCase(L1Fishing.Andy(""))) {
				final String[] pint18 =  temp18.trim().split("");
				if (pint18.length == 3) {
					BossXYZ18 = new int[3];
					BossXYZ18[0] = Integer.parseInt(pint18[0]); // X
					BossXYZ18[1] = Integer.parseInt(pint18[1]); // Y
					BossXYZ18[2] = Integer.parseInt(pint18[2]); // MAP
				} else {
					_log.info(ConfigBossCrystal06.Andy(""));
				}
			}
			// Entry nineteen is handled exactly like entry one apart from its target array.
			String temp19 =  pro.getProperty(L1Fishing.Andy(""), "");
			if (!temp19.equalsIgnoreCase(ConfigBossCrystal06.Andy(""))) {
				final String[] pint19 =  temp19.trim().split("");
				if (pint19.length == 3) {
					BossXYZ19 = new int[3];
					BossXYZ19[0] = Integer.parseInt(pint19[0]); // X
					BossXYZ19[1] = Integer.parseInt(pint19[1]); // Y
					BossXYZ19[2] = Integer.parseInt(pint19[2]); // MAP
				} else {
					_log.info(L1Fishing.Andy(""));
				}
			}
			// This is the last entry. After it, load returns normally and the finally block runs.
			String temp20 =  pro.getProperty(ConfigBossCrystal06.Andy(""), "");
			if (!temp20.equalsIgnoreCase(L1Fishing.Andy(""))) {
				// The same trim-then-split step as every earlier entry; the three-part check below
				// decides whether BossXYZ20 changes.
				final String[] pint20 =  temp20.trim().split("");
				if (pint20.length == 3) {
					BossXYZ20 = new int[3];
					BossXYZ20[0] = Integer.parseInt(pint20[0]); // X
					BossXYZ20[1] = Integer.parseInt(pint20[1]); // Y
					BossXYZ20[2] = Integer.parseInt(pint20[2]); // MAP
				} else {
					_log.info(ConfigBossCrystal06.Andy(""));
				}
			}
			
			
		} catch (final Exception e) {
			// Any failure, from opening the file to a bad number, reaches the caller as a
			// ConfigErrorException built from a message alone. Fields already assigned keep their
			// new values.
			throw new ConfigErrorException(L1Fishing.Andy(""));
		} finally {
			// Runs on success and on failure. The static fields already hold parsed ints or new
			// arrays, so emptying the local map does not affect them.
			pro.clear();
		}
	}
}
