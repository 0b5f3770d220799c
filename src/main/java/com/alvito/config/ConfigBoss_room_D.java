/*
 * Loads boss-room settings from a properties file into public static fields, which other code can
 * read once load() has run. load() reads the whole file into a Properties table. It then parses
 * the scalar integers in a fixed order: level, timing, player limits, twenty boss ids, an item id
 * and count, map and location values, and twenty spawn values. After those it parses twenty
 * three-part coordinate entries. Keys, default texts, the charset name and log messages all come
 * from decode calls rather than literals here, and any exception ends the load as
 * ConfigErrorException, leaving fields assigned before it already set.
 */
package com.alvito.config;

import com.alvito.server.datatables.lock.ClanEmblemReading;
import com.alvito.server.utils.IterableElementList;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds only static state and one static method; being final it cannot be subclassed, and nothing
 * in this class creates an instance.
 */
public final class ConfigBoss_room_D {
  /**
   * Serves both as the value getProperty returns for a missing coordinate key and as the pattern
   * passed to split, so changing it alters both behaviours at once.
   */
  private static final String emptyText = "";

/**
 * Receives the info message when a coordinate entry does not split into three parts; parse errors
 * never reach it, since they end the whole load instead.
 */
private static Log logger = LogFactory.getLog(ConfigBoss_room_D.class);

/**
 * Each scalar field holds the int default 0 until load() assigns it; on a failed load, fields
 * after the failing entry keep whatever value they held before that call.
 */
public static int BossLevel;

public static int ReadyTime;

/**
 * Declared as int but filled from a short parse in load(), so only values in the short range can
 * be loaded into it.
 */
public static int CleantimeSet;

public static int BossPlayermin;

public static int BossPlayermax;

/**
 * BossId1 to BossId20 are read one after another in numeric order; if BossId7 fails to parse,
 * BossId8 and every later field are not updated by that call.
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
 * Read right after BossId20 and before the map values, each from its own key.
 */
public static int BossIdItemId;

public static int BossIdItemCount;

public static int bossroommapid;

public static int bossclearmap;

public static int bossmapid;

public static int bosslocx;

public static int bosslocy;

public static int EndBossRoom;

/**
 * SpawnBoss to SpawnBoss20 are the last scalar values read, and they come before any coordinate
 * entry, so a bad spawn value also stops every BossXYZ field from being read.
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
 * Each BossXYZ array starts as its own instance holding the same three values; load() swaps in a
 * new array on success rather than writing into this one, so code that kept the old reference
 * still sees the old numbers.
 */
public static int[] BossXYZ01 = new int[]{32638, 32898, 5153};

public static int[] BossXYZ02 = new int[]{32638, 32898, 5153};

public static int[] BossXYZ03 = new int[]{32638, 32898, 5153};

public static int[] BossXYZ04 = new int[]{32638, 32898, 5153};

public static int[] BossXYZ05 = new int[]{32638, 32898, 5153};

public static int[] BossXYZ06 = new int[]{32638, 32898, 5153};

public static int[] BossXYZ07 = new int[]{32638, 32898, 5153};

public static int[] BossXYZ08 = new int[]{32638, 32898, 5153};

public static int[] BossXYZ09 = new int[]{32638, 32898, 5153};

public static int[] BossXYZ10 = new int[]{32638, 32898, 5153};

public static int[] BossXYZ11 = new int[]{32638, 32898, 5153};

public static int[] BossXYZ12 = new int[]{32638, 32898, 5153};

public static int[] BossXYZ13 = new int[]{32638, 32898, 5153};

public static int[] BossXYZ14 = new int[]{32638, 32898, 5153};

public static int[] BossXYZ15 = new int[]{32638, 32898, 5153};

public static int[] BossXYZ16 = new int[]{32638, 32898, 5153};

public static int[] BossXYZ17 = new int[]{32638, 32898, 5153};

public static int[] BossXYZ18 = new int[]{32638, 32898, 5153};

public static int[] BossXYZ19 = new int[]{32638, 32898, 5153};

/**
 * Last of the twenty coordinate fields; its entry is the final step of load() before the finally
 * block.
 */
public static int[] BossXYZ20 = new int[]{32638, 32898, 5153};

/**
 * 讀取設置檔案
 * 
 * @throws ConfigErrorException
 */
public static void load() throws ConfigErrorException {
	// The table is local and emptied in the finally block, so a call leaves nothing of the raw
	// file behind except the values copied into the static fields.
	final Properties datax = new Properties();
	try {
		// If the path given to File cannot be opened, FileInputStream throws
		// FileNotFoundException, which the catch below turns into ConfigErrorException before any
		// field changes.
		final File cfg = new File("");
		final InputStream is = new FileInputStream(cfg);
		// Wrapping the byte stream in a reader with an explicit charset makes Properties read the
		// text in that charset instead of the ISO-8859-1 assumed by load(InputStream).
		final InputStreamReader reader = new InputStreamReader(is, ClanEmblemReading.decode(""));
		// Reads every entry at once; all later lookups go against this in-memory table and not the
		// file.
		datax.load(reader);
		// The previous line has already read the whole file, so closing here does not affect the
		// lookups that follow.
		is.close();

		// Each lookup supplies a default text for a missing key, and the result goes straight to
		// parseInt, so "12" gives 12. Properties strips leading whitespace from values but keeps
		// trailing spaces, and parseInt rejects "12 " or "12a", which aborts the load.
		BossLevel = Integer.parseInt(datax.getProperty(IterableElementList.decode(""), ClanEmblemReading.decode("")));
		ReadyTime = Integer.parseInt(datax.getProperty(IterableElementList.decode(""), ClanEmblemReading.decode("")));
		// The text must fit the short range: "30000" is stored as 30000, while "40000" exceeds
		// 32767 and throws, which ends the load with ConfigErrorException.
		CleantimeSet = Short.parseShort(datax.getProperty(IterableElementList.decode(""), ClanEmblemReading.decode("")));
		BossPlayermin = Integer.parseInt(datax.getProperty(IterableElementList.decode(""), ClanEmblemReading.decode("")));
		BossPlayermax = Integer.parseInt(datax.getProperty(IterableElementList.decode(""), ClanEmblemReading.decode("")));
		BossId1 = Integer.parseInt(datax.getProperty(IterableElementList.decode(""), ClanEmblemReading.decode("")));
		BossId2 = Integer.parseInt(datax.getProperty(IterableElementList.decode(""), ClanEmblemReading.decode("")));
		BossId3 = Integer.parseInt(datax.getProperty(IterableElementList.decode(""), ClanEmblemReading.decode("")));
		BossId4 = Integer.parseInt(datax.getProperty(IterableElementList.decode(""), ClanEmblemReading.decode("")));
		BossId5 = Integer.parseInt(datax.getProperty(IterableElementList.decode(""), ClanEmblemReading.decode("")));
		BossId6 = Integer.parseInt(datax.getProperty(IterableElementList.decode(""), ClanEmblemReading.decode("")));
		BossId7 = Integer.parseInt(datax.getProperty(IterableElementList.decode(""), ClanEmblemReading.decode("")));
		BossId8 = Integer.parseInt(datax.getProperty(IterableElementList.decode(""), ClanEmblemReading.decode("")));
		BossId9 = Integer.parseInt(datax.getProperty(IterableElementList.decode(""), ClanEmblemReading.decode("")));
		BossId10 = Integer.parseInt(datax.getProperty(IterableElementList.decode(""), ClanEmblemReading.decode("")));
		BossId11 = Integer.parseInt(datax.getProperty(IterableElementList.decode(""), ClanEmblemReading.decode("")));
		BossId12 = Integer.parseInt(datax.getProperty(IterableElementList.decode(""), ClanEmblemReading.decode("")));
		BossId13 = Integer.parseInt(datax.getProperty(IterableElementList.decode(""), ClanEmblemReading.decode("")));
		BossId14 = Integer.parseInt(datax.getProperty(IterableElementList.decode(""), ClanEmblemReading.decode("")));
		BossId15 = Integer.parseInt(datax.getProperty(IterableElementList.decode(""), ClanEmblemReading.decode("")));
		BossId16 = Integer.parseInt(datax.getProperty(IterableElementList.decode(""), ClanEmblemReading.decode("")));
		BossId17 = Integer.parseInt(datax.getProperty(IterableElementList.decode(""), ClanEmblemReading.decode("")));
		BossId18 = Integer.parseInt(datax.getProperty(IterableElementList.decode(""), ClanEmblemReading.decode("")));
		BossId19 = Integer.parseInt(datax.getProperty(IterableElementList.decode(""), ClanEmblemReading.decode("")));
		BossId20 = Integer.parseInt(datax.getProperty(IterableElementList.decode(""), ClanEmblemReading.decode("")));
		// The item id and count are read as plain ints; nothing here checks that the count is
		// positive, so 0 or a negative number is stored as given.
		BossIdItemId = Integer.parseInt(datax.getProperty(IterableElementList.decode(""), ClanEmblemReading.decode("")));
		BossIdItemCount = Integer.parseInt(datax.getProperty(IterableElementList.decode(""), ClanEmblemReading.decode("")));
		// Map ids and the bosslocx/bosslocy pair are read as separate ints, unlike the BossXYZ
		// entries, which pack three values into one text.
		bossroommapid = Integer.parseInt(datax.getProperty(IterableElementList.decode(""), ClanEmblemReading.decode("")));
		bossclearmap = Integer.parseInt(datax.getProperty(IterableElementList.decode(""), ClanEmblemReading.decode("")));
		bossmapid = Integer.parseInt(datax.getProperty(IterableElementList.decode(""), ClanEmblemReading.decode("")));
		bosslocx = Integer.parseInt(datax.getProperty(IterableElementList.decode(""), ClanEmblemReading.decode("")));
		bosslocy = Integer.parseInt(datax.getProperty(IterableElementList.decode(""), ClanEmblemReading.decode("")));
		// Parsed the same way, sitting between the location values and the spawn values in the
		// read order.
		EndBossRoom = Integer.parseInt(datax.getProperty(IterableElementList.decode(""), ClanEmblemReading.decode("")));
		SpawnBoss = Integer.parseInt(datax.getProperty(IterableElementList.decode(""), ClanEmblemReading.decode("")));
		SpawnBoss2 = Integer.parseInt(datax.getProperty(IterableElementList.decode(""), ClanEmblemReading.decode("")));
		SpawnBoss3 = Integer.parseInt(datax.getProperty(IterableElementList.decode(""), ClanEmblemReading.decode("")));
		SpawnBoss4 = Integer.parseInt(datax.getProperty(IterableElementList.decode(""), ClanEmblemReading.decode("")));
		SpawnBoss5 = Integer.parseInt(datax.getProperty(IterableElementList.decode(""), ClanEmblemReading.decode("")));
		SpawnBoss6 = Integer.parseInt(datax.getProperty(IterableElementList.decode(""), ClanEmblemReading.decode("")));
		SpawnBoss7 = Integer.parseInt(datax.getProperty(IterableElementList.decode(""), ClanEmblemReading.decode("")));
		SpawnBoss8 = Integer.parseInt(datax.getProperty(IterableElementList.decode(""), ClanEmblemReading.decode("")));
		SpawnBoss9 = Integer.parseInt(datax.getProperty(IterableElementList.decode(""), ClanEmblemReading.decode("")));
		SpawnBoss10 = Integer.parseInt(datax.getProperty(IterableElementList.decode(""), ClanEmblemReading.decode("")));
		SpawnBoss11 = Integer.parseInt(datax.getProperty(IterableElementList.decode(""), ClanEmblemReading.decode("")));
		SpawnBoss12 = Integer.parseInt(datax.getProperty(IterableElementList.decode(""), ClanEmblemReading.decode("")));
		SpawnBoss13 = Integer.parseInt(datax.getProperty(IterableElementList.decode(""), ClanEmblemReading.decode("")));
		SpawnBoss14 = Integer.parseInt(datax.getProperty(IterableElementList.decode(""), ClanEmblemReading.decode("")));
		SpawnBoss15 = Integer.parseInt(datax.getProperty(IterableElementList.decode(""), ClanEmblemReading.decode("")));
		SpawnBoss16 = Integer.parseInt(datax.getProperty(IterableElementList.decode(""), ClanEmblemReading.decode("")));
		SpawnBoss17 = Integer.parseInt(datax.getProperty(IterableElementList.decode(""), ClanEmblemReading.decode("")));
		SpawnBoss18 = Integer.parseInt(datax.getProperty(IterableElementList.decode(""), ClanEmblemReading.decode("")));
		SpawnBoss19 = Integer.parseInt(datax.getProperty(IterableElementList.decode(""), ClanEmblemReading.decode("")));
		SpawnBoss20 = Integer.parseInt(datax.getProperty(IterableElementList.decode(""), ClanEmblemReading.decode("")));
		// Reused for each of the twenty coordinate entries; every block below reassigns it before
		// reading it.
		String stringTemp;

		// coordinate entries need exactly three parts; otherwise the default stays
		stringTemp = datax.getProperty(IterableElementList.decode(""), emptyText);
		// A missing key yields emptyText rather than null, so equalsIgnoreCase is never called on
		// null here; a value matching the decoded text ignoring case skips the block, leaving the
		// field unchanged and logging nothing.
		if (!stringTemp.equalsIgnoreCase(ClanEmblemReading.decode(""))) {
			// trim drops whitespace only at both ends before splitting; the parts themselves are
			// not trimmed, and a part that parseInt rejects aborts the whole load rather than
			// being logged.
			final String[] temp = stringTemp.trim().split(ConfigBoss_room_D.emptyText);
			// Exactly three parts are required; two or four parts fall through to the log line,
			// and the field keeps its current value, which after an earlier load() is that earlier
			// value rather than the initial one.
			if (temp.length == 3) {
				// The new array is stored in the static field before its elements are parsed, so
				// if temp[1] fails to parse, the field is left holding a fresh array such as {10,
				// 0, 0} when load() throws.
				BossXYZ01 = new int[3];
				// For parts "10", "20" and "30" the field ends as {10, 20, 30}, with the parts
				// mapped in order to indexes 0, 1 and 2.
				BossXYZ01[0] = Integer.parseInt(temp[0]);
				BossXYZ01[1] = Integer.parseInt(temp[1]);
				BossXYZ01[2] = Integer.parseInt(temp[2]);
			} else { // bossxyz01 setting fail
				// Only the wrong part count is reported here; loading carries on with the next
				// coordinate entry.
				ConfigBoss_room_D.logger.info(IterableElementList.decode(""));
			}
		}

		// The blocks alternate which decode helper supplies the key and which supplies the
		// comparison and log text; otherwise the steps match the first block.
		stringTemp = datax.getProperty(ClanEmblemReading.decode(""), emptyText);
		if (!stringTemp.equalsIgnoreCase(IterableElementList.decode(""))) {
			final String[] temp = stringTemp.trim().split(ConfigBoss_room_D.emptyText);
			if (temp.length == 3) {
				BossXYZ02 = new int[3];
				BossXYZ02[0] = Integer.parseInt(temp[0]);
				BossXYZ02[1] = Integer.parseInt(temp[1]);
				BossXYZ02[2] = Integer.parseInt(temp[2]);
			} else { // bossxyz02 setting fail
				ConfigBoss_room_D.logger.info(ClanEmblemReading.decode(""));
			}
		}

		// Same steps for the third entry: three parts replace BossXYZ03, any other count logs and
		// leaves it as it was.
		stringTemp = datax.getProperty(IterableElementList.decode(""), emptyText);
		if (!stringTemp.equalsIgnoreCase(ClanEmblemReading.decode(""))) {
			final String[] temp = stringTemp.trim().split(ConfigBoss_room_D.emptyText);
			if (temp.length == 3) {
				BossXYZ03 = new int[3];
				BossXYZ03[0] = Integer.parseInt(temp[0]);
				BossXYZ03[1] = Integer.parseInt(temp[1]);
				BossXYZ03[2] = Integer.parseInt(temp[2]);
			} else { // bossxyz03 setting fail
				ConfigBoss_room_D.logger.info(IterableElementList.decode(""));
			}
		}

		stringTemp = datax.getProperty(ClanEmblemReading.decode(""), emptyText);
		if (!stringTemp.equalsIgnoreCase(IterableElementList.decode(""))) {
			final String[] temp = stringTemp.trim().split(ConfigBoss_room_D.emptyText);
			if (temp.length == 3) {
				BossXYZ04 = new int[3];
				BossXYZ04[0] = Integer.parseInt(temp[0]);
				BossXYZ04[1] = Integer.parseInt(temp[1]);
				BossXYZ04[2] = Integer.parseInt(temp[2]);
			} else { // bossxyz04 setting fail
				ConfigBoss_room_D.logger.info(ClanEmblemReading.decode(""));
			}
		}

		stringTemp = datax.getProperty(IterableElementList.decode(""), emptyText);
		if (!stringTemp.equalsIgnoreCase(ClanEmblemReading.decode(""))) {
			final String[] temp = stringTemp.trim().split(ConfigBoss_room_D.emptyText);
			if (temp.length == 3) {
				BossXYZ05 = new int[3];
				BossXYZ05[0] = Integer.parseInt(temp[0]);
				BossXYZ05[1] = Integer.parseInt(temp[1]);
				BossXYZ05[2] = Integer.parseInt(temp[2]);
			} else { // bossxyz05 setting fail
				ConfigBoss_room_D.logger.info(IterableElementList.decode(""));
			}
		}

		stringTemp = datax.getProperty(ClanEmblemReading.decode(""), emptyText);
		if (!stringTemp.equalsIgnoreCase(IterableElementList.decode(""))) {
			final String[] temp = stringTemp.trim().split(ConfigBoss_room_D.emptyText);
			if (temp.length == 3) {
				BossXYZ06 = new int[3];
				BossXYZ06[0] = Integer.parseInt(temp[0]);
				BossXYZ06[1] = Integer.parseInt(temp[1]);
				BossXYZ06[2] = Integer.parseInt(temp[2]);
			} else { // bossxyz06 setting fail
				ConfigBoss_room_D.logger.info(ClanEmblemReading.decode(""));
			}
		}

		stringTemp = datax.getProperty(IterableElementList.decode(""), emptyText);
		if (!stringTemp.equalsIgnoreCase(ClanEmblemReading.decode(""))) {
			final String[] temp = stringTemp.trim().split(ConfigBoss_room_D.emptyText);
			if (temp.length == 3) {
				BossXYZ07 = new int[3];
				BossXYZ07[0] = Integer.parseInt(temp[0]);
				BossXYZ07[1] = Integer.parseInt(temp[1]);
				BossXYZ07[2] = Integer.parseInt(temp[2]);
			} else { // bossxyz07 setting fail
				ConfigBoss_room_D.logger.info(IterableElementList.decode(""));
			}
		}

		stringTemp = datax.getProperty(ClanEmblemReading.decode(""), emptyText);
		if (!stringTemp.equalsIgnoreCase(IterableElementList.decode(""))) {
			final String[] temp = stringTemp.trim().split(ConfigBoss_room_D.emptyText);
			if (temp.length == 3) {
				BossXYZ08 = new int[3];
				BossXYZ08[0] = Integer.parseInt(temp[0]);
				BossXYZ08[1] = Integer.parseInt(temp[1]);
				BossXYZ08[2] = Integer.parseInt(temp[2]);
			} else { // bossxyz08 setting fail
				ConfigBoss_room_D.logger.info(ClanEmblemReading.decode(""));
			}
		}

		stringTemp = datax.getProperty(IterableElementList.decode(""), emptyText);
		if (!stringTemp.equalsIgnoreCase(ClanEmblemReading.decode(""))) {
			final String[] temp = stringTemp.trim().split(ConfigBoss_room_D.emptyText);
			if (temp.length == 3) {
				BossXYZ09 = new int[3];
				BossXYZ09[0] = Integer.parseInt(temp[0]);
				BossXYZ09[1] = Integer.parseInt(temp[1]);
				BossXYZ09[2] = Integer.parseInt(temp[2]);
			} else { // bossxyz09 setting fail
				ConfigBoss_room_D.logger.info(IterableElementList.decode(""));
			}
		}

		stringTemp = datax.getProperty(ClanEmblemReading.decode(""), emptyText);
		if (!stringTemp.equalsIgnoreCase(IterableElementList.decode(""))) {
			final String[] temp = stringTemp.trim().split(ConfigBoss_room_D.emptyText);
			if (temp.length == 3) {
				BossXYZ10 = new int[3];
				BossXYZ10[0] = Integer.parseInt(temp[0]);
				BossXYZ10[1] = Integer.parseInt(temp[1]);
				BossXYZ10[2] = Integer.parseInt(temp[2]);
			} else { // bossxyz10 setting fail
				ConfigBoss_room_D.logger.info(ClanEmblemReading.decode(""));
			}
		}

		// From here on the pattern repeats unchanged, so a new coordinate field needs its own copy
		// of the whole block, including the three-part check.
		stringTemp = datax.getProperty(IterableElementList.decode(""), emptyText);
		if (!stringTemp.equalsIgnoreCase(ClanEmblemReading.decode(""))) {
			final String[] temp = stringTemp.trim().split(ConfigBoss_room_D.emptyText);
			if (temp.length == 3) {
				BossXYZ11 = new int[3];
				BossXYZ11[0] = Integer.parseInt(temp[0]);
				BossXYZ11[1] = Integer.parseInt(temp[1]);
				BossXYZ11[2] = Integer.parseInt(temp[2]);
			} else { // bossxyz11 setting fail
				ConfigBoss_room_D.logger.info(IterableElementList.decode(""));
			}
		}

		stringTemp = datax.getProperty(ClanEmblemReading.decode(""), emptyText);
		if (!stringTemp.equalsIgnoreCase(IterableElementList.decode(""))) {
			final String[] temp = stringTemp.trim().split(ConfigBoss_room_D.emptyText);
			if (temp.length == 3) {
				BossXYZ12 = new int[3];
				BossXYZ12[0] = Integer.parseInt(temp[0]);
				BossXYZ12[1] = Integer.parseInt(temp[1]);
				BossXYZ12[2] = Integer.parseInt(temp[2]);
			} else { // bossxyz12 setting fail
				ConfigBoss_room_D.logger.info(ClanEmblemReading.decode(""));
			}
		}

		stringTemp = datax.getProperty(IterableElementList.decode(""), emptyText);
		if (!stringTemp.equalsIgnoreCase(ClanEmblemReading.decode(""))) {
			final String[] temp = stringTemp.trim().split(ConfigBoss_room_D.emptyText);
			if (temp.length == 3) {
				BossXYZ13 = new int[3];
				BossXYZ13[0] = Integer.parseInt(temp[0]);
				BossXYZ13[1] = Integer.parseInt(temp[1]);
				BossXYZ13[2] = Integer.parseInt(temp[2]);
			} else { // bossxyz13 setting fail
				ConfigBoss_room_D.logger.info(IterableElementList.decode(""));
			}
		}

		stringTemp = datax.getProperty(ClanEmblemReading.decode(""), emptyText);
		if (!stringTemp.equalsIgnoreCase(IterableElementList.decode(""))) {
			final String[] temp = stringTemp.trim().split(ConfigBoss_room_D.emptyText);
			if (temp.length == 3) {
				BossXYZ14 = new int[3];
				BossXYZ14[0] = Integer.parseInt(temp[0]);
				BossXYZ14[1] = Integer.parseInt(temp[1]);
				BossXYZ14[2] = Integer.parseInt(temp[2]);
			} else { // bossxyz14 setting fail
				ConfigBoss_room_D.logger.info(ClanEmblemReading.decode(""));
			}
		}

		stringTemp = datax.getProperty(IterableElementList.decode(""), emptyText);
		if (!stringTemp.equalsIgnoreCase(ClanEmblemReading.decode(""))) {
			final String[] temp = stringTemp.trim().split(ConfigBoss_room_D.emptyText);
			if (temp.length == 3) {
				BossXYZ15 = new int[3];
				BossXYZ15[0] = Integer.parseInt(temp[0]);
				BossXYZ15[1] = Integer.parseInt(temp[1]);
				BossXYZ15[2] = Integer.parseInt(temp[2]);
			} else { // bossxyz15 setting fail
				ConfigBoss_room_D.logger.info(IterableElementList.decode(""));
			}
		}

		stringTemp = datax.getProperty(ClanEmblemReading.decode(""), emptyText);
		if (!stringTemp.equalsIgnoreCase(IterableElementList.decode(""))) {
			final String[] temp = stringTemp.trim().split(ConfigBoss_room_D.emptyText);
			if (temp.length == 3) {
				BossXYZ16 = new int[3];
				BossXYZ16[0] = Integer.parseInt(temp[0]);
				BossXYZ16[1] = Integer.parseInt(temp[1]);
				BossXYZ16[2] = Integer.parseInt(temp[2]);
			} else { // bossxyz16 setting fail
				ConfigBoss_room_D.logger.info(ClanEmblemReading.decode(""));
			}
		}

		stringTemp = datax.getProperty(IterableElementList.decode(""), emptyText);
		if (!stringTemp.equalsIgnoreCase(ClanEmblemReading.decode(""))) {
			final String[] temp = stringTemp.trim().split(ConfigBoss_room_D.emptyText);
			if (temp.length == 3) {
				BossXYZ17 = new int[3];
				BossXYZ17[0] = Integer.parseInt(temp[0]);
				BossXYZ17[1] = Integer.parseInt(temp[1]);
				BossXYZ17[2] = Integer.parseInt(temp[2]);
			} else { // bossxyz17 setting fail
				ConfigBoss_room_D.logger.info(IterableElementList.decode(""));
			}
		}

		stringTemp = datax.getProperty(ClanEmblemReading.decode(""), emptyText);
		if (!stringTemp.equalsIgnoreCase(IterableElementList.decode(""))) {
			final String[] temp = stringTemp.trim().split(ConfigBoss_room_D.emptyText);
			if (temp.length == 3) {
				BossXYZ18 = new int[3];
				BossXYZ18[0] = Integer.parseInt(temp[0]);
				BossXYZ18[1] = Integer.parseInt(temp[1]);
				BossXYZ18[2] = Integer.parseInt(temp[2]);
			} else { // bossxyz18 setting fail
				ConfigBoss_room_D.logger.info(ClanEmblemReading.decode(""));
			}
		}

		// A parse failure in this block still leaves BossXYZ01 to BossXYZ18 as already assigned in
		// this call.
		stringTemp = datax.getProperty(IterableElementList.decode(""), emptyText);
		if (!stringTemp.equalsIgnoreCase(ClanEmblemReading.decode(""))) {
			final String[] temp = stringTemp.trim().split(ConfigBoss_room_D.emptyText);
			if (temp.length == 3) {
				BossXYZ19 = new int[3];
				BossXYZ19[0] = Integer.parseInt(temp[0]);
				BossXYZ19[1] = Integer.parseInt(temp[1]);
				BossXYZ19[2] = Integer.parseInt(temp[2]);
			} else { // bossxyz19 setting fail
				ConfigBoss_room_D.logger.info(IterableElementList.decode(""));
			}
		}

		// The final coordinate entry; when it splits wrongly it is logged like the others, and the
		// try block ends normally.
		stringTemp = datax.getProperty(ClanEmblemReading.decode(""), emptyText);
		if (!stringTemp.equalsIgnoreCase(IterableElementList.decode(""))) {
			final String[] temp = stringTemp.trim().split(ConfigBoss_room_D.emptyText);
			if (temp.length == 3) {
				BossXYZ20 = new int[3];
				BossXYZ20[0] = Integer.parseInt(temp[0]);
				BossXYZ20[1] = Integer.parseInt(temp[1]);
				BossXYZ20[2] = Integer.parseInt(temp[2]);
			} else { // bossxyz20 setting fail
				ConfigBoss_room_D.logger.info(ClanEmblemReading.decode(""));
			}
		}
	} catch (final Exception e) {
		// Every exception in the try, from a missing file to a bad number, becomes this one
		// exception with a decoded message; the caller sees only this exception and not the type
		// or text of what was caught.
		throw new ConfigErrorException(IterableElementList.decode(""));
	} finally {
		// Runs on success and failure alike; it empties only the local table, so static fields
		// already written keep their values.
		datax.clear();
	}
}

}
