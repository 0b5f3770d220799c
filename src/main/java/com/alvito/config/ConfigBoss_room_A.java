/*
 * Holds boss-room settings as public static fields that the rest of the program reads directly,
 * and fills them from a properties file when load() is called. load() reads the whole file into a
 * Properties object and closes the input stream. It then parses the scalar entries one by one in a
 * fixed order, and afterwards turns up to twenty coordinate entries into fresh three-element int
 * arrays. Until load() succeeds, each int field is 0 and each coordinate array holds its declared
 * default. Any failure while opening, reading or parsing ends in a ConfigErrorException, and
 * fields already assigned during that call keep their new values.
 */
package com.alvito.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The class is final and every member shown is static, so the settings form one shared global set
 * that each call to load() overwrites in place.
 */
public final class ConfigBoss_room_A {

	
	/**
	 * Used only inside load(), to report coordinate entries whose split does not give exactly
	 * three pieces.
	 */
	private static Log _log = LogFactory.getLog(ConfigBoss_room_A.class);
	/**
	 * Path handed to new File(...) in load(); a relative path resolves against the process working
	 * directory.
	 */
	private static final String Andy = "";
	/**
	 * Every int field below keeps its 0 initializer until load() assigns the parsed property
	 * value, so code that reads these fields before load() sees 0.
	 */
	public static int BossLevel = 0;
	public static int ReadyTime = 0;//准备时间
	/**
	 * Parsed with Short.parseShort rather than Integer.parseInt, so the configured text must lie
	 * in -32768..32767; 30000 is widened to the int 30000, while 40000 throws and aborts load().
	 */
	public static int CleantimeSet = 0;//清除时间
	public static int BossPlayermin = 0; // 多少人以上
	public static int BossPlayermax = 0; // 多少人以下
	/**
	 * BossId1 to BossId20 are separate fields read from their own properties in numeric order, not
	 * an array, so any code that walks them has to name each one.
	 */
	public static int BossId1 = 0; //出现BOSS编号1
	public static int BossId2 = 0; //出现BOSS编号2
	public static int BossId3 = 0; //出现BOSS编号3
	public static int BossId4 = 0; //出现BOSS编号4
	public static int BossId5 = 0; //出现BOSS编号5
	public static int BossId6 = 0; //出现BOSS编号6
	public static int BossId7 = 0; //出现BOSS编号7
	public static int BossId8 = 0; //出现BOSS编号8
	public static int BossId9 = 0; //出现BOSS编号9
	public static int BossId10 = 0; //出现BOSS编号10
	public static int BossId11 = 0; //出现BOSS编号11
	public static int BossId12 = 0; //出现BOSS编号12
	public static int BossId13 = 0; //出现BOSS编号13
	public static int BossId14 = 0; //出现BOSS编号14
	public static int BossId15 = 0; //出现BOSS编号15
	public static int BossId16 = 0; //出现BOSS编号16
	public static int BossId17 = 0; //出现BOSS编号17
	public static int BossId18 = 0; //出现BOSS编号18
	public static int BossId19 = 0; //出现BOSS编号19
	public static int BossId20 = 0; //出现BOSS编号20
	public static int BossIdItemId = 0; //击杀boss后发放的物品
	public static int BossIdItemCount = 0; //击杀boss后发放的物品数量
	
	/**
	 * Read after BossIdItemCount and before EndBossRoom; a bad value here leaves the boss ids
	 * already updated but the spawn times still holding their earlier values.
	 */
	public static int bossroommapid = 0; 
	public static int bossclearmap = 0; 
	public static int bossmapid = 0; 
	public static int bosslocx = 0; 
	public static int bosslocy = 0; 
	
	/**
	 * Parsed just before the twenty spawn times; SpawnBoss has no suffix and is the first of that
	 * series, followed by SpawnBoss2 to SpawnBoss20.
	 */
	public static int	EndBossRoom = 0;
	public static int   SpawnBoss = 0;	 //出现BOSS时间 
	public static int   SpawnBoss2 = 0;	 //出现BOSS时间 
	public static int   SpawnBoss3 = 0;	 //出现BOSS时间 
	public static int	SpawnBoss4 = 0;	 //出现BOSS时间 
	public static int   SpawnBoss5 = 0;	 //出现BOSS时间 
	public static int	SpawnBoss6 = 0;	 //出现BOSS时间 
	public static int	SpawnBoss7 = 0;	 //出现BOSS时间 
	public static int	SpawnBoss8 = 0;	 //出现BOSS时间 
	public static int	SpawnBoss9 = 0;	 //出现BOSS时间 
	public static int	SpawnBoss10 = 0;	 //出现BOSS时间 
	public static int	SpawnBoss11 = 0;	 //出现BOSS时间 
	public static int	SpawnBoss12 = 0;	 //出现BOSS时间 
	public static int	SpawnBoss13 = 0;	 //出现BOSS时间 
	public static int	SpawnBoss14 = 0;	 //出现BOSS时间 
	public static int	SpawnBoss15 = 0;	 //出现BOSS时间 
	public static int	SpawnBoss16 = 0;	 //出现BOSS时间 
	public static int	SpawnBoss17 = 0;	 //出现BOSS时间 
	public static int	SpawnBoss18 = 0;	 //出现BOSS时间 
	public static int	SpawnBoss19 = 0;	 //出现BOSS时间 
	public static int	SpawnBoss20 = 0;	 //出现BOSS时间 
	/** 出现BOSS1 座标(X,Y,地图) */
	public static int[] BossXYZ01 = { 32638, 32898, 5153 };
	/**
	 * Each default is its own array literal, so no two fields share an array; load() swaps in a
	 * new array only when its entry splits into three numbers. Indexes 0, 1 and 2 hold X, Y and
	 * map, as the comment above BossXYZ01 states.
	 */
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

	/** 讀取設置檔 */
	public static void load() throws ConfigErrorException {

		// Local to this call and emptied in the finally block, so only the parsed static fields
		// carry the result past load().
		final Properties set = new Properties();
		InputStream is = null;
		InputStreamReader isr = null;
		// The try covers opening the file too, so a missing or unreadable file also ends in
		// ConfigErrorException rather than an IOException.
		try {
			is = new FileInputStream(new File(Andy));
			// Bytes are decoded with the charset name returned by the helper call; an unknown name
			// makes this constructor throw UnsupportedEncodingException, which the catch below
			// turns into ConfigErrorException.
			isr = new InputStreamReader(is, ConfigSpecialPotion03.Andy("")); 
			// Properties.load reads every key and value at once, so all later lookups come from
			// this in-memory copy and the file is not read again. It keeps trailing spaces in
			// values, so text such as "10 " later fails Integer.parseInt.
			set.load(isr);
			// Releases the file right after loading, before any parsing starts.
			is.close();
			is = null;
			// Each scalar line looks up a key with a fallback default, both taken from helper
			// calls, and parses the text. A missing key uses the fallback. Text that is not a
			// whole number throws NumberFormatException, which stops load() at that field with the
			// fields before it already changed.
			BossLevel = Integer.parseInt(set.getProperty(ConfigFactionKill_2.Andy(""),ConfigSpecialPotion03.Andy("")));
			ReadyTime = Integer.parseInt(set.getProperty(ConfigFactionKill_2.Andy(""),ConfigSpecialPotion03.Andy("")));
			CleantimeSet = Short.parseShort(set.getProperty(ConfigFactionKill_2.Andy(""),ConfigSpecialPotion03.Andy("")));
			BossPlayermin = Integer.parseInt(set.getProperty(ConfigFactionKill_2.Andy(""),ConfigSpecialPotion03.Andy("")));
			BossPlayermax = Integer.parseInt(set.getProperty(ConfigFactionKill_2.Andy(""),ConfigSpecialPotion03.Andy("")));
			// No range checks follow any of these parses, so zero and negative ids are stored
			// exactly as written.
			BossId1 = Integer.parseInt(set.getProperty(ConfigFactionKill_2.Andy(""),ConfigSpecialPotion03.Andy("")));		
			BossId2 = Integer.parseInt(set.getProperty(ConfigFactionKill_2.Andy(""),ConfigSpecialPotion03.Andy("")));	
			BossId3 = Integer.parseInt(set.getProperty(ConfigFactionKill_2.Andy(""),ConfigSpecialPotion03.Andy("")));
			BossId4 = Integer.parseInt(set.getProperty(ConfigFactionKill_2.Andy(""),ConfigSpecialPotion03.Andy("")));		
			BossId5 = Integer.parseInt(set.getProperty(ConfigFactionKill_2.Andy(""),ConfigSpecialPotion03.Andy("")));	
			BossId6 = Integer.parseInt(set.getProperty(ConfigFactionKill_2.Andy(""),ConfigSpecialPotion03.Andy("")));
			BossId7 = Integer.parseInt(set.getProperty(ConfigFactionKill_2.Andy(""),ConfigSpecialPotion03.Andy("")));		
			BossId8 = Integer.parseInt(set.getProperty(ConfigFactionKill_2.Andy(""),ConfigSpecialPotion03.Andy("")));	
			BossId9 = Integer.parseInt(set.getProperty(ConfigFactionKill_2.Andy(""),ConfigSpecialPotion03.Andy("")));		
			BossId10 = Integer.parseInt(set.getProperty(ConfigFactionKill_2.Andy(""),ConfigSpecialPotion03.Andy("")));
			BossId11 = Integer.parseInt(set.getProperty(ConfigFactionKill_2.Andy(""),ConfigSpecialPotion03.Andy("")));		
			BossId12 = Integer.parseInt(set.getProperty(ConfigFactionKill_2.Andy(""),ConfigSpecialPotion03.Andy("")));
			BossId13 = Integer.parseInt(set.getProperty(ConfigFactionKill_2.Andy(""),ConfigSpecialPotion03.Andy("")));		
			BossId14 = Integer.parseInt(set.getProperty(ConfigFactionKill_2.Andy(""),ConfigSpecialPotion03.Andy("")));
			BossId15 = Integer.parseInt(set.getProperty(ConfigFactionKill_2.Andy(""),ConfigSpecialPotion03.Andy("")));		
			BossId16 = Integer.parseInt(set.getProperty(ConfigFactionKill_2.Andy(""),ConfigSpecialPotion03.Andy("")));
			BossId17 = Integer.parseInt(set.getProperty(ConfigFactionKill_2.Andy(""),ConfigSpecialPotion03.Andy("")));		
			BossId18 = Integer.parseInt(set.getProperty(ConfigFactionKill_2.Andy(""),ConfigSpecialPotion03.Andy("")));
			BossId19 = Integer.parseInt(set.getProperty(ConfigFactionKill_2.Andy(""),ConfigSpecialPotion03.Andy("")));		
			BossId20 = Integer.parseInt(set.getProperty(ConfigFactionKill_2.Andy(""),ConfigSpecialPotion03.Andy("")));
			// The reward item id and count are read right after BossId20 and, like the other
			// scalars, accept any int value.
			BossIdItemId = Integer.parseInt(set.getProperty(ConfigFactionKill_2.Andy(""),ConfigSpecialPotion03.Andy("")));
			BossIdItemCount = Integer.parseInt(set.getProperty(ConfigFactionKill_2.Andy(""),ConfigSpecialPotion03.Andy("")));
			
			// These lines must stay after BossIdItemCount if the read order matters to callers,
			// because a failure stops the sequence at the first bad entry.
			bossroommapid = Integer.parseInt(set.getProperty(ConfigFactionKill_2.Andy(""),ConfigSpecialPotion03.Andy("")));
			bossclearmap = Integer.parseInt(set.getProperty(ConfigFactionKill_2.Andy(""),ConfigSpecialPotion03.Andy("")));
			bossmapid = Integer.parseInt(set.getProperty(ConfigFactionKill_2.Andy(""),ConfigSpecialPotion03.Andy("")));
			bosslocx = Integer.parseInt(set.getProperty(ConfigFactionKill_2.Andy(""),ConfigSpecialPotion03.Andy("")));
			bosslocy = Integer.parseInt(set.getProperty(ConfigFactionKill_2.Andy(""),ConfigSpecialPotion03.Andy("")));
			
			EndBossRoom = Integer.parseInt(set.getProperty(ConfigFactionKill_2.Andy(""),ConfigSpecialPotion03.Andy("")));
			// SpawnBoss through SpawnBoss20 are parsed in the same way; a failure partway leaves
			// the lower-numbered spawn times new and the rest unchanged.
			SpawnBoss = Integer.parseInt(set.getProperty(ConfigFactionKill_2.Andy(""),ConfigSpecialPotion03.Andy("")));
			SpawnBoss2 = Integer.parseInt(set.getProperty(ConfigFactionKill_2.Andy(""),ConfigSpecialPotion03.Andy("")));
			SpawnBoss3 = Integer.parseInt(set.getProperty(ConfigFactionKill_2.Andy(""),ConfigSpecialPotion03.Andy("")));
			SpawnBoss4 = Integer.parseInt(set.getProperty(ConfigFactionKill_2.Andy(""),ConfigSpecialPotion03.Andy("")));
			SpawnBoss5 = Integer.parseInt(set.getProperty(ConfigFactionKill_2.Andy(""),ConfigSpecialPotion03.Andy("")));
			SpawnBoss6 = Integer.parseInt(set.getProperty(ConfigFactionKill_2.Andy(""),ConfigSpecialPotion03.Andy("")));
			SpawnBoss7 = Integer.parseInt(set.getProperty(ConfigFactionKill_2.Andy(""),ConfigSpecialPotion03.Andy("")));
			SpawnBoss8 = Integer.parseInt(set.getProperty(ConfigFactionKill_2.Andy(""),ConfigSpecialPotion03.Andy("")));
			SpawnBoss9 = Integer.parseInt(set.getProperty(ConfigFactionKill_2.Andy(""),ConfigSpecialPotion03.Andy("")));
			SpawnBoss10 = Integer.parseInt(set.getProperty(ConfigFactionKill_2.Andy(""),ConfigSpecialPotion03.Andy("")));
			SpawnBoss11 = Integer.parseInt(set.getProperty(ConfigFactionKill_2.Andy(""),ConfigSpecialPotion03.Andy("")));
			SpawnBoss12 = Integer.parseInt(set.getProperty(ConfigFactionKill_2.Andy(""),ConfigSpecialPotion03.Andy("")));
			SpawnBoss13 = Integer.parseInt(set.getProperty(ConfigFactionKill_2.Andy(""),ConfigSpecialPotion03.Andy("")));
			SpawnBoss14 = Integer.parseInt(set.getProperty(ConfigFactionKill_2.Andy(""),ConfigSpecialPotion03.Andy("")));
			SpawnBoss15 = Integer.parseInt(set.getProperty(ConfigFactionKill_2.Andy(""),ConfigSpecialPotion03.Andy("")));
			SpawnBoss16 = Integer.parseInt(set.getProperty(ConfigFactionKill_2.Andy(""),ConfigSpecialPotion03.Andy("")));
			SpawnBoss17 = Integer.parseInt(set.getProperty(ConfigFactionKill_2.Andy(""),ConfigSpecialPotion03.Andy("")));
			SpawnBoss18 = Integer.parseInt(set.getProperty(ConfigFactionKill_2.Andy(""),ConfigSpecialPotion03.Andy("")));
			SpawnBoss19 = Integer.parseInt(set.getProperty(ConfigFactionKill_2.Andy(""),ConfigSpecialPotion03.Andy("")));
			SpawnBoss20 = Integer.parseInt(set.getProperty(ConfigFactionKill_2.Andy(""),ConfigSpecialPotion03.Andy("")));

			// A coordinate entry is handled more leniently than a scalar. Its text is first
			// compared, ignoring case, with a marker from a helper call, and when it matches, the
			// field keeps its previous array untouched.
			String tmp01 = set.getProperty(ConfigFactionKill_2.Andy(""), "");
			if (!tmp01.equalsIgnoreCase(ConfigSpecialPotion03.Andy(""))) {
				// The value is trimmed before splitting, and only a split that gives exactly three
				// pieces is used.
				final String[] tmp02 = tmp01.trim().split("");
				if (tmp02.length == 3) {
					// A new array is assigned before its elements are parsed, so code holding the
					// old array keeps the old coordinates. If tmp02[1] or tmp02[2] is not a
					// number, load() aborts with the field holding the new array and those slots
					// still 0, for example {32700, 0, 0}.
					BossXYZ01 = new int[3];
					// Pieces 32638, 32898 and 5153 give BossXYZ01 = {32638, 32898, 5153}, which is
					// X, Y and map in that order.
					BossXYZ01[0] = Integer.parseInt(tmp02[0]);
					BossXYZ01[1] = Integer.parseInt(tmp02[1]);
					BossXYZ01[2] = Integer.parseInt(tmp02[2]);
				} else {
					// A wrong piece count is only logged at info level and loading continues, so
					// the field keeps its earlier array and later entries are still read.
					_log.info(ConfigFactionKill_2.Andy(""));
				}
			}
			// The same steps repeat for BossXYZ02 to BossXYZ20. Each block reassigns tmp01 and
			// declares its own tmp02, so no text carries from one block into the next.
			tmp01 = set.getProperty(ConfigSpecialPotion03.Andy(""), "");
			if (!tmp01.equalsIgnoreCase(ConfigFactionKill_2.Andy(""))) {
				final String[] tmp02 = tmp01.trim().split("");
				if (tmp02.length == 3) {
					BossXYZ02 = new int[3];
					BossXYZ02[0] = Integer.parseInt(tmp02[0]);
					BossXYZ02[1] = Integer.parseInt(tmp02[1]);
					BossXYZ02[2] = Integer.parseInt(tmp02[2]);
				} else {
					_log.info(ConfigSpecialPotion03.Andy(""));
				}
			}
			tmp01 = set.getProperty(ConfigFactionKill_2.Andy(""), "");
			if (!tmp01.equalsIgnoreCase(ConfigSpecialPotion03.Andy(""))) {
				final String[] tmp02 = tmp01.trim().split("");
				if (tmp02.length == 3) {
					BossXYZ03 = new int[3];
					BossXYZ03[0] = Integer.parseInt(tmp02[0]);
					BossXYZ03[1] = Integer.parseInt(tmp02[1]);
					BossXYZ03[2] = Integer.parseInt(tmp02[2]);
				} else {
					_log.info(ConfigFactionKill_2.Andy(""));
				}
			}
			// As in every coordinate block, a parse failure here stops load(), so BossXYZ05 onward
			// keep their earlier arrays.
			tmp01 = set.getProperty(ConfigSpecialPotion03.Andy(""), "");
			if (!tmp01.equalsIgnoreCase(ConfigFactionKill_2.Andy(""))) {
				final String[] tmp02 = tmp01.trim().split("");
				if (tmp02.length == 3) {
					BossXYZ04 = new int[3];
					BossXYZ04[0] = Integer.parseInt(tmp02[0]);
					BossXYZ04[1] = Integer.parseInt(tmp02[1]);
					BossXYZ04[2] = Integer.parseInt(tmp02[2]);
				} else {
					_log.info(ConfigSpecialPotion03.Andy(""));
				}
			}
			tmp01 = set.getProperty(ConfigFactionKill_2.Andy(""), "");
			if (!tmp01.equalsIgnoreCase(ConfigSpecialPotion03.Andy(""))) {
				final String[] tmp02 = tmp01.trim().split("");
				if (tmp02.length == 3) {
					BossXYZ05 = new int[3];
					BossXYZ05[0] = Integer.parseInt(tmp02[0]);
					BossXYZ05[1] = Integer.parseInt(tmp02[1]);
					BossXYZ05[2] = Integer.parseInt(tmp02[2]);
				} else {
					_log.info(ConfigFactionKill_2.Andy(""));
				}
			}
			tmp01 = set.getProperty(ConfigSpecialPotion03.Andy(""), "");
			if (!tmp01.equalsIgnoreCase(ConfigFactionKill_2.Andy(""))) {
				final String[] tmp02 = tmp01.trim().split("");
				if (tmp02.length == 3) {
					BossXYZ06 = new int[3];
					BossXYZ06[0] = Integer.parseInt(tmp02[0]);
					BossXYZ06[1] = Integer.parseInt(tmp02[1]);
					BossXYZ06[2] = Integer.parseInt(tmp02[2]);
				} else {
					_log.info(ConfigSpecialPotion03.Andy(""));
				}
			}
			tmp01 = set.getProperty(ConfigFactionKill_2.Andy(""), "");
			if (!tmp01.equalsIgnoreCase(ConfigSpecialPotion03.Andy(""))) {
				final String[] tmp02 = tmp01.trim().split("");
				if (tmp02.length == 3) {
					BossXYZ07 = new int[3];
					BossXYZ07[0] = Integer.parseInt(tmp02[0]);
					BossXYZ07[1] = Integer.parseInt(tmp02[1]);
					BossXYZ07[2] = Integer.parseInt(tmp02[2]);
				} else {
					_log.info(ConfigFactionKill_2.Andy(""));
				}
			}
			tmp01 = set.getProperty(ConfigSpecialPotion03.Andy(""), "");
			if (!tmp01.equalsIgnoreCase(ConfigFactionKill_2.Andy(""))) {
				final String[] tmp02 = tmp01.trim().split("");
				if (tmp02.length == 3) {
					BossXYZ08 = new int[3];
					BossXYZ08[0] = Integer.parseInt(tmp02[0]);
					BossXYZ08[1] = Integer.parseInt(tmp02[1]);
					BossXYZ08[2] = Integer.parseInt(tmp02[2]);
				} else {
					_log.info(ConfigSpecialPotion03.Andy(""));
				}
			}
			// Blocks run in field order; a failure in this block leaves BossXYZ01 to BossXYZ08
			// already replaced and BossXYZ10 to BossXYZ20 unchanged.
			tmp01 = set.getProperty(ConfigFactionKill_2.Andy(""), "");
			if (!tmp01.equalsIgnoreCase(ConfigSpecialPotion03.Andy(""))) {
				final String[] tmp02 = tmp01.trim().split("");
				if (tmp02.length == 3) {
					BossXYZ09 = new int[3];
					BossXYZ09[0] = Integer.parseInt(tmp02[0]);
					BossXYZ09[1] = Integer.parseInt(tmp02[1]);
					BossXYZ09[2] = Integer.parseInt(tmp02[2]);
				} else {
					_log.info(ConfigFactionKill_2.Andy(""));
				}
			}
			tmp01 = set.getProperty(ConfigSpecialPotion03.Andy(""), "");
			if (!tmp01.equalsIgnoreCase(ConfigFactionKill_2.Andy(""))) {
				final String[] tmp02 = tmp01.trim().split("");
				if (tmp02.length == 3) {
					BossXYZ10 = new int[3];
					BossXYZ10[0] = Integer.parseInt(tmp02[0]);
					BossXYZ10[1] = Integer.parseInt(tmp02[1]);
					BossXYZ10[2] = Integer.parseInt(tmp02[2]);
				} else {
					_log.info(ConfigSpecialPotion03.Andy(""));
				}
			}
			tmp01 = set.getProperty(ConfigFactionKill_2.Andy(""), "");
			if (!tmp01.equalsIgnoreCase(ConfigSpecialPotion03.Andy(""))) {
				final String[] tmp02 = tmp01.trim().split("");
				if (tmp02.length == 3) {
					BossXYZ11 = new int[3];
					BossXYZ11[0] = Integer.parseInt(tmp02[0]);
					BossXYZ11[1] = Integer.parseInt(tmp02[1]);
					BossXYZ11[2] = Integer.parseInt(tmp02[2]);
				} else {
					_log.info(ConfigFactionKill_2.Andy(""));
				}
			}
			tmp01 = set.getProperty(ConfigSpecialPotion03.Andy(""), "");
			if (!tmp01.equalsIgnoreCase(ConfigFactionKill_2.Andy(""))) {
				final String[] tmp02 = tmp01.trim().split("");
				if (tmp02.length == 3) {
					BossXYZ12 = new int[3];
					BossXYZ12[0] = Integer.parseInt(tmp02[0]);
					BossXYZ12[1] = Integer.parseInt(tmp02[1]);
					BossXYZ12[2] = Integer.parseInt(tmp02[2]);
				} else {
					_log.info(ConfigSpecialPotion03.Andy(""));
				}
			}
			tmp01 = set.getProperty(ConfigFactionKill_2.Andy(""), "");
			if (!tmp01.equalsIgnoreCase(ConfigSpecialPotion03.Andy(""))) {
				final String[] tmp02 = tmp01.trim().split("");
				if (tmp02.length == 3) {
					BossXYZ13 = new int[3];
					BossXYZ13[0] = Integer.parseInt(tmp02[0]);
					BossXYZ13[1] = Integer.parseInt(tmp02[1]);
					BossXYZ13[2] = Integer.parseInt(tmp02[2]);
				} else {
					_log.info(ConfigFactionKill_2.Andy(""));
				}
			}
			tmp01 = set.getProperty(ConfigSpecialPotion03.Andy(""), "");
			if (!tmp01.equalsIgnoreCase(ConfigFactionKill_2.Andy(""))) {
				final String[] tmp02 = tmp01.trim().split("");
				if (tmp02.length == 3) {
					BossXYZ14 = new int[3];
					BossXYZ14[0] = Integer.parseInt(tmp02[0]);
					BossXYZ14[1] = Integer.parseInt(tmp02[1]);
					BossXYZ14[2] = Integer.parseInt(tmp02[2]);
				} else {
					_log.info(ConfigSpecialPotion03.Andy(""));
				}
			}
			// Lenient like the blocks before it: a wrong piece count only logs, while non-numeric
			// pieces abort the whole load.
			tmp01 = set.getProperty(ConfigFactionKill_2.Andy(""), "");
			if (!tmp01.equalsIgnoreCase(ConfigSpecialPotion03.Andy(""))) {
				final String[] tmp02 = tmp01.trim().split("");
				if (tmp02.length == 3) {
					BossXYZ15 = new int[3];
					BossXYZ15[0] = Integer.parseInt(tmp02[0]);
					BossXYZ15[1] = Integer.parseInt(tmp02[1]);
					BossXYZ15[2] = Integer.parseInt(tmp02[2]);
				} else {
					_log.info(ConfigFactionKill_2.Andy(""));
				}
			}
			tmp01 = set.getProperty(ConfigSpecialPotion03.Andy(""), "");
			if (!tmp01.equalsIgnoreCase(ConfigFactionKill_2.Andy(""))) {
				final String[] tmp02 = tmp01.trim().split("");
				if (tmp02.length == 3) {
					BossXYZ16 = new int[3];
					BossXYZ16[0] = Integer.parseInt(tmp02[0]);
					BossXYZ16[1] = Integer.parseInt(tmp02[1]);
					BossXYZ16[2] = Integer.parseInt(tmp02[2]);
				} else {
					_log.info(ConfigSpecialPotion03.Andy(""));
				}
			}
			tmp01 = set.getProperty(ConfigFactionKill_2.Andy(""), "");
			if (!tmp01.equalsIgnoreCase(ConfigSpecialPotion03.Andy(""))) {
				final String[] tmp02 = tmp01.trim().split("");
				if (tmp02.length == 3) {
					BossXYZ17 = new int[3];
					BossXYZ17[0] = Integer.parseInt(tmp02[0]);
					BossXYZ17[1] = Integer.parseInt(tmp02[1]);
					BossXYZ17[2] = Integer.parseInt(tmp02[2]);
				} else {
					_log.info(ConfigFactionKill_2.Andy(""));
				}
			}
			tmp01 = set.getProperty(ConfigSpecialPotion03.Andy(""), "");
			if (!tmp01.equalsIgnoreCase(ConfigFactionKill_2.Andy(""))) {
				final String[] tmp02 = tmp01.trim().split("");
				if (tmp02.length == 3) {
					BossXYZ18 = new int[3];
					BossXYZ18[0] = Integer.parseInt(tmp02[0]);
					BossXYZ18[1] = Integer.parseInt(tmp02[1]);
					BossXYZ18[2] = Integer.parseInt(tmp02[2]);
				} else {
					_log.info(ConfigSpecialPotion03.Andy(""));
				}
			}
			tmp01 = set.getProperty(ConfigFactionKill_2.Andy(""), "");
			if (!tmp01.equalsIgnoreCase(ConfigSpecialPotion03.Andy(""))) {
				final String[] tmp02 = tmp01.trim().split("");
				if (tmp02.length == 3) {
					BossXYZ19 = new int[3];
					BossXYZ19[0] = Integer.parseInt(tmp02[0]);
					BossXYZ19[1] = Integer.parseInt(tmp02[1]);
					BossXYZ19[2] = Integer.parseInt(tmp02[2]);
				} else {
					_log.info(ConfigFactionKill_2.Andy(""));
				}
			}
			// This is the last entry. If it parses or is skipped, the try ends normally and only
			// the finally block remains.
			tmp01 = set.getProperty(ConfigSpecialPotion03.Andy(""), "");
			if (!tmp01.equalsIgnoreCase(ConfigFactionKill_2.Andy(""))) {
				final String[] tmp02 = tmp01.trim().split("");
				if (tmp02.length == 3) {
					BossXYZ20 = new int[3];
					BossXYZ20[0] = Integer.parseInt(tmp02[0]);
					BossXYZ20[1] = Integer.parseInt(tmp02[1]);
					BossXYZ20[2] = Integer.parseInt(tmp02[2]);
				} else {
					_log.info(ConfigSpecialPotion03.Andy(""));
				}
			}
		} catch (Exception e) {
			// Every exception from opening, decoding, loading or parsing ends here. It is replaced
			// by a ConfigErrorException built only from a message given by a helper call, so the
			// caught exception and the key being read are not passed to the caller.
			throw new ConfigErrorException(ConfigFactionKill_2.Andy(""));

		} finally {
			// Runs on success and on failure alike, emptying the Properties so the raw text is
			// dropped; the static fields already assigned are not rolled back.
			set.clear();
		}
	}
}
