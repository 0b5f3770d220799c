/*
 * Loads boss-room settings from a properties file into public static fields that other code reads
 * after startup. load() reads the whole file into a Properties object, then parses each scalar
 * setting in turn, then parses twenty coordinate strings into three-element arrays. A coordinate
 * array is replaced only when its value splits into exactly three parts; any other count is logged
 * and the default triple stays. Any exception during loading is rethrown as ConfigErrorException,
 * and fields assigned before the failing step keep their new values. The Properties object is
 * cleared in every case.
 */
package com.alvito.config;

import com.alvito.server.model.c1.C1Executor;
import com.alvito.server.templates.L1GetBackRestart;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Every field holds its Java default (0 for ints, the listed triple for coordinates) until load()
 * runs. Calling load() again overwrites each field it reads.
 */
public final class ConfigBoss_room_H {
	/**
	 * Used only to report coordinate values that do not split into three parts.
	 */
	private static Log _log = LogFactory.getLog(ConfigBoss_room_H.class);
	/**
	 * Path of the properties file that load() opens through File and FileInputStream.
	 */
	private static final String BOSS = "";
	public static int ReadyTime;
	/**
	 * Parsed through Short in load(), so a value outside -32768..32767 fails the load instead of
	 * being stored.
	 */
	public static int CleantimeSet;
	//等級限制
	public static int BossLevel;
	/**
	 * Minimum and maximum player counts are read independently; load() does not compare them.
	 */
	public static int BossPlayermin;
	public static int BossPlayermax;
	/**
	 * Twenty boss ids, each read from its own key in the order 1 to 20; a non-numeric value for
	 * any of them ends the load.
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
	//位置設定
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
	public static int[] BossXYZ20 = new int[]{32638, 32898, 5153};
	/**
	 * Item id and count read as plain ints; load() applies no range check to either.
	 */
	public static int BossIdItemId;
	public static int BossIdItemCount;
	//boss room設置
	public static int bossroommapid;
	public static int bossclearmap;
	public static int bossmapid;
	public static int bosslocx;
	public static int bosslocy;
	public static int EndBossRoom;
	//boss 召喚怪物組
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
	 * 設定檔載入<BR>
	 * 
	 * @throws ConfigErrorException
	 */
	public static void load() throws ConfigErrorException {
		// Local store for the raw key/value pairs; it is emptied in the finally block once the
		// fields are filled.
		final Properties set = new Properties();
		try {
			final File file = new File(BOSS);
			// A missing or unreadable file throws here, before any field is touched, so every
			// setting keeps its previous value.
			InputStream is = new FileInputStream(file);
			// Properties.load(Reader) decodes text through this reader, using the charset named by
			// C1Executor.Andy. An unknown charset name throws UnsupportedEncodingException and
			// aborts the load.
			InputStreamReader iReader = new InputStreamReader(is, C1Executor.Andy(""));
			set.load(iReader);
			// Closing the underlying stream is enough here, because the reader holds no resource
			// of its own beyond that stream.
			is.close();
			is = null;
			iReader = null;

			// Each scalar lookup passes a default to getProperty, so a missing key is parsed as
			// that default instead of giving null. Text such as "12a" throws
			// NumberFormatException, which the catch below turns into ConfigErrorException.
			BossLevel = Integer.parseInt(set
					.getProperty(L1GetBackRestart.Andy(""), C1Executor.Andy("")));
			ReadyTime = Integer.parseInt(set.getProperty(L1GetBackRestart.Andy(""), C1Executor.Andy("")));
			// Short.valueOf parses the text and shortValue widens back to int. For example, "300"
			// is stored as 300, while "40000" throws NumberFormatException.
			CleantimeSet = Short.valueOf(set.getProperty(L1GetBackRestart.Andy(""),
					C1Executor.Andy(""))).shortValue();
			BossPlayermin = Integer.parseInt(set.getProperty(L1GetBackRestart.Andy(""), C1Executor.Andy("")));
			BossPlayermax = Integer.parseInt(set.getProperty(L1GetBackRestart.Andy(""), C1Executor.Andy("")));
			BossId1 = Integer.parseInt(set.getProperty(L1GetBackRestart.Andy(""), C1Executor.Andy("")));		
			BossId2 = Integer.parseInt(set.getProperty(L1GetBackRestart.Andy(""), C1Executor.Andy("")));		
			BossId3 = Integer.parseInt(set.getProperty(L1GetBackRestart.Andy(""), C1Executor.Andy("")));	
			BossId4 = Integer.parseInt(set.getProperty(L1GetBackRestart.Andy(""), C1Executor.Andy("")));		
			BossId5 = Integer.parseInt(set.getProperty(L1GetBackRestart.Andy(""), C1Executor.Andy("")));
			BossId6 = Integer.parseInt(set.getProperty(L1GetBackRestart.Andy(""), C1Executor.Andy("")));
			BossId7 = Integer.parseInt(set.getProperty(L1GetBackRestart.Andy(""), C1Executor.Andy("")));		
			BossId8 = Integer.parseInt(set.getProperty(L1GetBackRestart.Andy(""), C1Executor.Andy("")));		
			BossId9 = Integer.parseInt(set.getProperty(L1GetBackRestart.Andy(""), C1Executor.Andy("")));	
			BossId10 = Integer.parseInt(set.getProperty(L1GetBackRestart.Andy(""), C1Executor.Andy("")));		
			BossId11 = Integer.parseInt(set.getProperty(L1GetBackRestart.Andy(""), C1Executor.Andy("")));
			BossId12 = Integer.parseInt(set.getProperty(L1GetBackRestart.Andy(""), C1Executor.Andy("")));
			BossId13 = Integer.parseInt(set.getProperty(L1GetBackRestart.Andy(""), C1Executor.Andy("")));		
			BossId14 = Integer.parseInt(set.getProperty(L1GetBackRestart.Andy(""), C1Executor.Andy("")));		
			BossId15 = Integer.parseInt(set.getProperty(L1GetBackRestart.Andy(""), C1Executor.Andy("")));	
			BossId16 = Integer.parseInt(set.getProperty(L1GetBackRestart.Andy(""), C1Executor.Andy("")));		
			BossId17 = Integer.parseInt(set.getProperty(L1GetBackRestart.Andy(""), C1Executor.Andy("")));
			BossId18 = Integer.parseInt(set.getProperty(L1GetBackRestart.Andy(""), C1Executor.Andy("")));
			BossId19 = Integer.parseInt(set.getProperty(L1GetBackRestart.Andy(""), C1Executor.Andy("")));		
			BossId20 = Integer.parseInt(set.getProperty(L1GetBackRestart.Andy(""), C1Executor.Andy("")));	
			
			// Item settings are read after all twenty boss ids, so a bad boss id leaves these
			// fields at their previous values.
			BossIdItemId	= Integer.parseInt(set.getProperty(L1GetBackRestart.Andy(""), C1Executor.Andy("")));
			BossIdItemCount = Integer.parseInt(set.getProperty(L1GetBackRestart.Andy(""), C1Executor.Andy("")));

			bossroommapid = Integer.parseInt(set.getProperty(L1GetBackRestart.Andy(""), C1Executor.Andy("")));
			bossclearmap = Integer.parseInt(set.getProperty(L1GetBackRestart.Andy(""), C1Executor.Andy("")));		
			bossmapid = Integer.parseInt(set.getProperty(L1GetBackRestart.Andy(""), C1Executor.Andy("")));		
			bosslocx = Integer.parseInt(set.getProperty(L1GetBackRestart.Andy(""), C1Executor.Andy("")));	
			bosslocy = Integer.parseInt(set.getProperty(L1GetBackRestart.Andy(""), C1Executor.Andy("")));
			
			// Read on its own between the location settings and the spawn group.
			EndBossRoom = Integer.parseInt(set.getProperty(L1GetBackRestart.Andy(""), C1Executor.Andy("")));
			
			// Spawn settings are the last scalar group; they are all assigned before any
			// coordinate array is parsed.
			SpawnBoss = Integer.parseInt(set.getProperty(L1GetBackRestart.Andy(""), C1Executor.Andy("")));
			SpawnBoss2 = Integer.parseInt(set.getProperty(L1GetBackRestart.Andy(""), C1Executor.Andy("")));
			SpawnBoss3 = Integer.parseInt(set.getProperty(L1GetBackRestart.Andy(""), C1Executor.Andy("")));
			SpawnBoss4 = Integer.parseInt(set.getProperty(L1GetBackRestart.Andy(""), C1Executor.Andy("")));
			SpawnBoss5 = Integer.parseInt(set.getProperty(L1GetBackRestart.Andy(""), C1Executor.Andy("")));
			SpawnBoss6 = Integer.parseInt(set.getProperty(L1GetBackRestart.Andy(""), C1Executor.Andy("")));
			SpawnBoss7 = Integer.parseInt(set.getProperty(L1GetBackRestart.Andy(""), C1Executor.Andy("")));
			SpawnBoss8 = Integer.parseInt(set.getProperty(L1GetBackRestart.Andy(""), C1Executor.Andy("")));
			SpawnBoss9 = Integer.parseInt(set.getProperty(L1GetBackRestart.Andy(""), C1Executor.Andy("")));
			SpawnBoss10 = Integer.parseInt(set.getProperty(L1GetBackRestart.Andy(""), C1Executor.Andy("")));
			SpawnBoss11 = Integer.parseInt(set.getProperty(L1GetBackRestart.Andy(""), C1Executor.Andy("")));
			SpawnBoss12 = Integer.parseInt(set.getProperty(L1GetBackRestart.Andy(""), C1Executor.Andy("")));
			SpawnBoss13 = Integer.parseInt(set.getProperty(L1GetBackRestart.Andy(""), C1Executor.Andy("")));
			SpawnBoss14 = Integer.parseInt(set.getProperty(L1GetBackRestart.Andy(""), C1Executor.Andy("")));
			SpawnBoss15 = Integer.parseInt(set.getProperty(L1GetBackRestart.Andy(""), C1Executor.Andy("")));
			SpawnBoss16 = Integer.parseInt(set.getProperty(L1GetBackRestart.Andy(""), C1Executor.Andy("")));
			SpawnBoss17 = Integer.parseInt(set.getProperty(L1GetBackRestart.Andy(""), C1Executor.Andy("")));
			SpawnBoss18 = Integer.parseInt(set.getProperty(L1GetBackRestart.Andy(""), C1Executor.Andy("")));
			SpawnBoss19 = Integer.parseInt(set.getProperty(L1GetBackRestart.Andy(""), C1Executor.Andy("")));
			SpawnBoss20 = Integer.parseInt(set.getProperty(L1GetBackRestart.Andy(""), C1Executor.Andy("")));



			// The default "" makes a missing key yield a non-null string, so the equalsIgnoreCase
			// and trim calls that follow cannot hit null.
			String temp = set.getProperty(L1GetBackRestart.Andy(""), "");
			String[] array;
			// If the value matches the returned text, ignoring case, parsing is skipped and
			// BossXYZ01 keeps its previous array.
			if (!temp.equalsIgnoreCase(C1Executor.Andy(""))) {
				// trim removes surrounding whitespace before the split; String.split treats its
				// argument as a regular expression.
				array = temp.trim().split("");
				// Three parts such as "32638", "32898" and "5153" become {32638, 32898, 5153}. Two
				// or four parts go to the else branch instead.
				if (array.length == 3) {
					// The new array is assigned before its elements are parsed. If the second part
					// fails to parse, BossXYZ01 is left as {x, 0, 0} when the exception
					// propagates.
					BossXYZ01 = new int[3];
					BossXYZ01[0] = Integer.parseInt(array[0]);
					BossXYZ01[1] = Integer.parseInt(array[1]);
					BossXYZ01[2] = Integer.parseInt(array[2]);
				} else {
					// A wrong part count is only logged; it does not fail the load, and the
					// earlier array stays in place.
					_log.info(L1GetBackRestart.Andy(""));
				}
			}

			// This block has the same shape as the first one, but here the key comes from
			// C1Executor and the skip text from L1GetBackRestart. The odd and even blocks keep
			// alternating this way through BossXYZ20.
			temp = set.getProperty(C1Executor.Andy(""), "");
			if (!temp.equalsIgnoreCase(L1GetBackRestart.Andy(""))) {
				array = temp.trim().split("");
				if (array.length == 3) {
					// Assigned only after the three-part check passes, so a malformed value never
					// replaces the default.
					BossXYZ02 = new int[3];
					BossXYZ02[0] = Integer.parseInt(array[0]);
					BossXYZ02[1] = Integer.parseInt(array[1]);
					BossXYZ02[2] = Integer.parseInt(array[2]);
				} else {
					_log.info(C1Executor.Andy(""));
				}
			}
			
			
			// Third coordinate block; its key and skip-value sources match the first block.
			temp = set.getProperty(L1GetBackRestart.Andy(""), "");
			if (!temp.equalsIgnoreCase(C1Executor.Andy(""))) {
				array = temp.trim().split("");
				if (array.length == 3) {
					BossXYZ03 = new int[3];
					BossXYZ03[0] = Integer.parseInt(array[0]);
					BossXYZ03[1] = Integer.parseInt(array[1]);
					BossXYZ03[2] = Integer.parseInt(array[2]);
				} else {
					_log.info(L1GetBackRestart.Andy(""));
				}
			}

			temp = set.getProperty(C1Executor.Andy(""), "");
			if (!temp.equalsIgnoreCase(L1GetBackRestart.Andy(""))) {
				array = temp.trim().split("");
				if (array.length == 3) {
					BossXYZ04 = new int[3];
					BossXYZ04[0] = Integer.parseInt(array[0]);
					BossXYZ04[1] = Integer.parseInt(array[1]);
					BossXYZ04[2] = Integer.parseInt(array[2]);
				} else {
					_log.info(C1Executor.Andy(""));
				}
			}
			
			
			// A missing key yields "", which goes through the skip comparison and then either the
			// three-part check or the log branch.
			temp = set.getProperty(L1GetBackRestart.Andy(""), "");
			if (!temp.equalsIgnoreCase(C1Executor.Andy(""))) {
				array = temp.trim().split("");
				if (array.length == 3) {
					BossXYZ05 = new int[3];
					BossXYZ05[0] = Integer.parseInt(array[0]);
					BossXYZ05[1] = Integer.parseInt(array[1]);
					BossXYZ05[2] = Integer.parseInt(array[2]);
				} else {
					_log.info(L1GetBackRestart.Andy(""));
				}
			}

			temp = set.getProperty(C1Executor.Andy(""), "");
			if (!temp.equalsIgnoreCase(L1GetBackRestart.Andy(""))) {
				array = temp.trim().split("");
				if (array.length == 3) {
					BossXYZ06 = new int[3];
					BossXYZ06[0] = Integer.parseInt(array[0]);
					BossXYZ06[1] = Integer.parseInt(array[1]);
					BossXYZ06[2] = Integer.parseInt(array[2]);
				} else {
					_log.info(C1Executor.Andy(""));
				}
			}
			
			// Parts are parsed in index order, so a failure on part 0 throws before any element is
			// written.
			temp = set.getProperty(L1GetBackRestart.Andy(""), "");
			if (!temp.equalsIgnoreCase(C1Executor.Andy(""))) {
				array = temp.trim().split("");
				if (array.length == 3) {
					BossXYZ07 = new int[3];
					BossXYZ07[0] = Integer.parseInt(array[0]);
					BossXYZ07[1] = Integer.parseInt(array[1]);
					BossXYZ07[2] = Integer.parseInt(array[2]);
				} else {
					_log.info(L1GetBackRestart.Andy(""));
				}
			}

			temp = set.getProperty(C1Executor.Andy(""), "");
			if (!temp.equalsIgnoreCase(L1GetBackRestart.Andy(""))) {
				array = temp.trim().split("");
				if (array.length == 3) {
					BossXYZ08 = new int[3];
					BossXYZ08[0] = Integer.parseInt(array[0]);
					BossXYZ08[1] = Integer.parseInt(array[1]);
					BossXYZ08[2] = Integer.parseInt(array[2]);
				} else {
					_log.info(C1Executor.Andy(""));
				}
			}		

			
			// Each coordinate block reuses temp and array from the blocks before it; every block
			// reassigns both first, so nothing carries over between triples.
			temp = set.getProperty(L1GetBackRestart.Andy(""), "");
			if (!temp.equalsIgnoreCase(C1Executor.Andy(""))) {
				array = temp.trim().split("");
				if (array.length == 3) {
					BossXYZ09 = new int[3];
					BossXYZ09[0] = Integer.parseInt(array[0]);
					BossXYZ09[1] = Integer.parseInt(array[1]);
					BossXYZ09[2] = Integer.parseInt(array[2]);
				} else {
					_log.info(L1GetBackRestart.Andy(""));
				}
			}

			temp = set.getProperty(C1Executor.Andy(""), "");
			if (!temp.equalsIgnoreCase(L1GetBackRestart.Andy(""))) {
				array = temp.trim().split("");
				if (array.length == 3) {
					BossXYZ10 = new int[3];
					BossXYZ10[0] = Integer.parseInt(array[0]);
					BossXYZ10[1] = Integer.parseInt(array[1]);
					BossXYZ10[2] = Integer.parseInt(array[2]);
				} else {
					_log.info(C1Executor.Andy(""));
				}
			}
			
			// An exception in any block stops the remaining blocks, leaving later BossXYZ fields
			// at their earlier values.
			temp = set.getProperty(L1GetBackRestart.Andy(""), "");
			if (!temp.equalsIgnoreCase(C1Executor.Andy(""))) {
				array = temp.trim().split("");
				if (array.length == 3) {
					BossXYZ11 = new int[3];
					BossXYZ11[0] = Integer.parseInt(array[0]);
					BossXYZ11[1] = Integer.parseInt(array[1]);
					BossXYZ11[2] = Integer.parseInt(array[2]);
				} else {
					_log.info(L1GetBackRestart.Andy(""));
				}
			}

			temp = set.getProperty(C1Executor.Andy(""), "");
			if (!temp.equalsIgnoreCase(L1GetBackRestart.Andy(""))) {
				array = temp.trim().split("");
				if (array.length == 3) {
					BossXYZ12 = new int[3];
					BossXYZ12[0] = Integer.parseInt(array[0]);
					BossXYZ12[1] = Integer.parseInt(array[1]);
					BossXYZ12[2] = Integer.parseInt(array[2]);
				} else {
					_log.info(C1Executor.Andy(""));
				}
			}		
			
			// Integer.parseInt rejects any surrounding whitespace inside a part, because trim was
			// applied only to the whole string.
			temp = set.getProperty(L1GetBackRestart.Andy(""), "");
			if (!temp.equalsIgnoreCase(C1Executor.Andy(""))) {
				array = temp.trim().split("");
				if (array.length == 3) {
					BossXYZ13 = new int[3];
					BossXYZ13[0] = Integer.parseInt(array[0]);
					BossXYZ13[1] = Integer.parseInt(array[1]);
					BossXYZ13[2] = Integer.parseInt(array[2]);
				} else {
					_log.info(L1GetBackRestart.Andy(""));
				}
			}

			temp = set.getProperty(C1Executor.Andy(""), "");
			if (!temp.equalsIgnoreCase(L1GetBackRestart.Andy(""))) {
				array = temp.trim().split("");
				if (array.length == 3) {
					BossXYZ14 = new int[3];
					BossXYZ14[0] = Integer.parseInt(array[0]);
					BossXYZ14[1] = Integer.parseInt(array[1]);
					BossXYZ14[2] = Integer.parseInt(array[2]);
				} else {
					_log.info(C1Executor.Andy(""));
				}
			}
			
			
			// Its failure handling matches the earlier blocks: a parse error aborts the load,
			// while a wrong part count only logs.
			temp = set.getProperty(L1GetBackRestart.Andy(""), "");
			if (!temp.equalsIgnoreCase(C1Executor.Andy(""))) {
				array = temp.trim().split("");
				if (array.length == 3) {
					BossXYZ15 = new int[3];
					BossXYZ15[0] = Integer.parseInt(array[0]);
					BossXYZ15[1] = Integer.parseInt(array[1]);
					BossXYZ15[2] = Integer.parseInt(array[2]);
				} else {
					_log.info(L1GetBackRestart.Andy(""));
				}
			}

			temp = set.getProperty(C1Executor.Andy(""), "");
			if (!temp.equalsIgnoreCase(L1GetBackRestart.Andy(""))) {
				array = temp.trim().split("");
				if (array.length == 3) {
					BossXYZ16 = new int[3];
					BossXYZ16[0] = Integer.parseInt(array[0]);
					BossXYZ16[1] = Integer.parseInt(array[1]);
					BossXYZ16[2] = Integer.parseInt(array[2]);
				} else {
					_log.info(C1Executor.Andy(""));
				}
			}		
			
			// Seventeenth triple; the arrays are independent, so the same coordinates may appear
			// in several of them.
			temp = set.getProperty(L1GetBackRestart.Andy(""), "");
			if (!temp.equalsIgnoreCase(C1Executor.Andy(""))) {
				array = temp.trim().split("");
				if (array.length == 3) {
					BossXYZ17 = new int[3];
					BossXYZ17[0] = Integer.parseInt(array[0]);
					BossXYZ17[1] = Integer.parseInt(array[1]);
					BossXYZ17[2] = Integer.parseInt(array[2]);
				} else {
					_log.info(L1GetBackRestart.Andy(""));
				}
			}

			temp = set.getProperty(C1Executor.Andy(""), "");
			if (!temp.equalsIgnoreCase(L1GetBackRestart.Andy(""))) {
				array = temp.trim().split("");
				if (array.length == 3) {
					BossXYZ18 = new int[3];
					BossXYZ18[0] = Integer.parseInt(array[0]);
					BossXYZ18[1] = Integer.parseInt(array[1]);
					BossXYZ18[2] = Integer.parseInt(array[2]);
				} else {
					_log.info(C1Executor.Andy(""));
				}
			}	
			
			
			// Nineteenth triple, read the same way as the odd-numbered blocks above.
			temp = set.getProperty(L1GetBackRestart.Andy(""), "");
			if (!temp.equalsIgnoreCase(C1Executor.Andy(""))) {
				array = temp.trim().split("");
				if (array.length == 3) {
					BossXYZ19 = new int[3];
					BossXYZ19[0] = Integer.parseInt(array[0]);
					BossXYZ19[1] = Integer.parseInt(array[1]);
					BossXYZ19[2] = Integer.parseInt(array[2]);
				} else {
					_log.info(L1GetBackRestart.Andy(""));
				}
			}

			// The last coordinate block; once it finishes without an exception, every field has
			// been read.
			temp = set.getProperty(C1Executor.Andy(""), "");
			if (!temp.equalsIgnoreCase(L1GetBackRestart.Andy(""))) {
				array = temp.trim().split("");
				if (array.length == 3) {
					BossXYZ20 = new int[3];
					BossXYZ20[0] = Integer.parseInt(array[0]);
					BossXYZ20[1] = Integer.parseInt(array[1]);
					BossXYZ20[2] = Integer.parseInt(array[2]);
				} else {
					_log.info(C1Executor.Andy(""));
				}
			}					
		} catch (Exception e) {
			// Any failure (missing file, bad charset, unparseable number) reaches here. The caller
			// receives only the message text, and fields already assigned are not rolled back.
			throw new ConfigErrorException(L1GetBackRestart.Andy(""));
		} finally {
			// Runs on both success and failure; the parsed values already live in the static
			// fields, so the raw pairs are no longer needed.
			set.clear();
		}
	}
}
