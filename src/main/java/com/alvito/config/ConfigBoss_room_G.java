/*
 * Loads boss-room dungeon settings from a properties file into public static fields that other
 * code reads directly. load() decodes the file with a charset obtained from
 * ConfigGameTeleport_20.Andy and reads values in a fixed order: scalar limits and timers, twenty
 * per-stage boss ids, reward item, map and location numbers, twenty per-stage spawn numbers, and
 * twenty coordinate triples. Every key, default value and log message comes from an Andy call on
 * EventExecutor or ConfigGameTeleport_20. Any exception stops reading at that point and is
 * rethrown as ConfigErrorException, so fields assigned earlier in the same call keep their new
 * values while later ones keep their previous ones.
 */
package com.alvito.config;

import com.alvito.data.executor.EventExecutor;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Boss副本(抖抖02)
 * 
 */
public final class ConfigBoss_room_G {

	/** 設置抖抖 的 等級 */
	public static int BossLevel;
	/** 事前模式 等待 */
	public static int ReadyTime;
	/** 限定玩家進入人數 */
	public static int BossPlayermin;
	/** 限定玩家進入人數 */
	public static int BossPlayermax;
	/** 距離多久後開始清圖 */
	public static int CleantimeSet;
	/** boss模式房間號碼 */
	public static int bossroommapid;
	/** boss模式要清除檔案的 map編號 */
	public static int bossclearmap;
	/** boss模式 BOSS場地 */
	public static int bossmapid;
	/** boss模式 BOSS傳點X */
	public static int bosslocx;
	/** boss模式 BOSS傳點Y */
	public static int bosslocy;
	/** 最後一關傳點座標 */
	public static int EndBossRoom;

	/** BOSS通關獲得物品 */
	public static int BossIdItemId;
	/** BOSS通關獲得物品數量 */
	public static int BossIdItemCount;
	/** boss刷新 BOSS怪物編號(第1關) */
	public static int BossId1;
	/** boss刷新 BOSS怪物編號(第2關) */
	public static int BossId2;
	/** boss刷新 BOSS怪物編號(第3關) */
	public static int BossId3;
	/** boss刷新 BOSS怪物編號(第4關) */
	public static int BossId4;
	/** boss刷新 BOSS怪物編號(第5關) */
	public static int BossId5;
	/** boss刷新 BOSS怪物編號(第6關) */
	public static int BossId6;
	/** boss刷新 BOSS怪物編號(第7關) */
	public static int BossId7;
	/** boss刷新 BOSS怪物編號(第8關) */
	public static int BossId8;
	/** boss刷新 BOSS怪物編號(第9關) */
	public static int BossId9;
	/** boss刷新 BOSS怪物編號(第10關) */
	public static int BossId10;
	/** boss刷新 BOSS怪物編號(第11關) */
	public static int BossId11;
	/** boss刷新 BOSS怪物編號(第12關) */
	public static int BossId12;
	/** boss刷新 BOSS怪物編號(第13關) */
	public static int BossId13;
	/** boss刷新 BOSS怪物編號(第14關) */
	public static int BossId14;
	/** boss刷新 BOSS怪物編號(第15關) */
	public static int BossId15;
	/** boss刷新 BOSS怪物編號(第16關) */
	public static int BossId16;
	/** boss刷新 BOSS怪物編號(第17關) */
	public static int BossId17;
	/** boss刷新 BOSS怪物編號(第18關) */
	public static int BossId18;
	/** boss刷新 BOSS怪物編號(第19關) */
	public static int BossId19;
	/** boss刷新 BOSS怪物編號(第20關) */
	public static int BossId20;	
	
	/** 開始創造怪物圖編號(第1關) boss*/
	public static int SpawnBoss;
	/** 開始創造怪物圖編號(第2關) boss*/
	public static int SpawnBoss2;
	/** 開始創造怪物圖編號(第3關) boss*/
	public static int SpawnBoss3;
	/** 開始創造怪物圖編號(第4關) boss*/
	public static int SpawnBoss4;
	/** 開始創造怪物圖編號(第5關) boss*/
	public static int SpawnBoss5;
	/** 開始創造怪物圖編號(第6關) boss*/
	public static int SpawnBoss6;
	/** 開始創造怪物圖編號(第7關) boss*/
	public static int SpawnBoss7;
	/** 開始創造怪物圖編號(第8關) boss*/
	public static int SpawnBoss8;
	/** 開始創造怪物圖編號(第9關) boss*/
	public static int SpawnBoss9;
	/** 開始創造怪物圖編號(第10關) boss*/
	public static int SpawnBoss10;
	/** 開始創造怪物圖編號(第11關) boss*/
	public static int SpawnBoss11;
	/** 開始創造怪物圖編號(第12關) boss*/
	public static int SpawnBoss12;
	/** 開始創造怪物圖編號(第13關) boss*/
	public static int SpawnBoss13;
	/** 開始創造怪物圖編號(第14關) boss*/
	public static int SpawnBoss14;
	/** 開始創造怪物圖編號(第15關) boss*/
	public static int SpawnBoss15;
	/** 開始創造怪物圖編號(第16關) boss*/
	public static int SpawnBoss16;
	/** 開始創造怪物圖編號(第17關) boss*/
	public static int SpawnBoss17;
	/** 開始創造怪物圖編號(第18關) boss*/
	public static int SpawnBoss18;
	/** 開始創造怪物圖編號(第19關) boss*/
	public static int SpawnBoss19;
	/** 開始創造怪物圖編號(第20關) boss*/
	public static int SpawnBoss20;

	/**
	 * Coordinate triple for stage 1. All twenty BossXYZ arrays start with these same three values,
	 * and load() replaces one only when its setting splits into exactly three parts, so any stage
	 * whose setting is not replaced keeps this shared default.
	 */
	public static int[] BossXYZ01 = { 32638, 32898, 5153 };
	/**
	 * Stage 2 triple; its setting is read with a ConfigGameTeleport_20 key, while stage 1 uses an
	 * EventExecutor key. The two classes alternate this way through all twenty stages.
	 */
	public static int[] BossXYZ02 = { 32638, 32898, 5153 };
	public static int[] BossXYZ03 = { 32638, 32898, 5153 };
	public static int[] BossXYZ04 = { 32638, 32898, 5153 };
	public static int[] BossXYZ05 = { 32638, 32898, 5153 };
	public static int[] BossXYZ06 = { 32638, 32898, 5153 };
	public static int[] BossXYZ07 = { 32638, 32898, 5153 };
	public static int[] BossXYZ08 = { 32638, 32898, 5153 };
	public static int[] BossXYZ09 = { 32638, 32898, 5153 };
	/**
	 * Stage 10 triple, replaced by the tenth coordinate block in load() under the same
	 * exactly-three-parts rule.
	 */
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
	/**
	 * Last triple, set by the final coordinate block in load(), just before the Properties object
	 * is cleared.
	 */
	public static int[] BossXYZ20 = { 32638, 32898, 5153 };


	// LOG訊息顯示
	private static Log logger = LogFactory.getLog(ConfigBoss_room_G.class);
	// 空字串
	private static final String emptyText = "";

	/**
	 * 讀取檔案
	 * 
	 * @throws ConfigErrorException
	 */
	public static void load() throws ConfigErrorException {

		// 建立存放參數檔載入資料
		final java.util.Properties setting = new java.util.Properties();
		// One try block covers reading the file and every parse, so the first failure skips all
		// assignments after it; the catch below converts any exception into ConfigErrorException.
		try {
			// The byte stream is wrapped in a Reader below because Properties.load(InputStream)
			// always decodes as ISO-8859-1, whereas the Reader applies the charset named by
			// ConfigGameTeleport_20.Andy, which lets values such as names in the configured
			// encoding survive loading.
			InputStream is = new FileInputStream(new File(""));
			// 變更檔案編碼
			java.io.InputStreamReader r = new java.io.InputStreamReader(
					is, ConfigGameTeleport_20.Andy(""));
			// After this call every value lives in the in-memory Properties; each getProperty
			// below falls back to its second argument when the key is absent from the file.
			setting.load(r);
			// The stream is needed only for load(); all later lookups use the in-memory
			// Properties, which the finally block empties.
			is.close();
			// 副本等級
			BossLevel	= Integer.parseInt(setting.getProperty(EventExecutor
					.Andy(""), ConfigGameTeleport_20.Andy("")));
			// 副本等待時間
			ReadyTime	= Integer.parseInt(setting.getProperty(EventExecutor
					.Andy(""), ConfigGameTeleport_20.Andy("")));
			// 副本清理時間
			CleantimeSet = Short.parseShort(setting.getProperty(EventExecutor
					.Andy(""), ConfigGameTeleport_20.Andy("")));
			// 副本 開始最少人數
			BossPlayermin = Integer.parseInt(setting.getProperty(EventExecutor
					.Andy(""), ConfigGameTeleport_20.Andy("")));
			// 副本 開始最多人數
			BossPlayermax = Integer.parseInt(setting.getProperty(EventExecutor
					.Andy(""), ConfigGameTeleport_20.Andy("")));
			// 副本抖抖怪物編號
			BossId1	= Integer.parseInt(setting.getProperty(EventExecutor
					.Andy(""), ConfigGameTeleport_20.Andy("")));
			// Each stage boss id follows the same pattern as BossId1: look up a key, fall back to
			// a default, and parse with Integer.parseInt. Unlike CleantimeSet above, which goes
			// through Short.parseShort and so rejects values outside -32768..32767 (for example
			// 40000) before widening to int, these accept the full int range.
			BossId2	= Integer.parseInt(setting.getProperty(EventExecutor
					.Andy(""), ConfigGameTeleport_20.Andy("")));
			// A non-numeric value, or one like 2147483648 that exceeds Integer.MAX_VALUE, throws
			// NumberFormatException here and ends load() with ConfigErrorException.
			BossId3	= Integer.parseInt(setting.getProperty(EventExecutor
					.Andy(""), ConfigGameTeleport_20.Andy("")));
			BossId4	= Integer.parseInt(setting.getProperty(EventExecutor
					.Andy(""), ConfigGameTeleport_20.Andy("")));
			BossId5	= Integer.parseInt(setting.getProperty(EventExecutor
					.Andy(""), ConfigGameTeleport_20.Andy("")));
			BossId6	= Integer.parseInt(setting.getProperty(EventExecutor
					.Andy(""), ConfigGameTeleport_20.Andy("")));
			BossId7	= Integer.parseInt(setting.getProperty(EventExecutor
					.Andy(""), ConfigGameTeleport_20.Andy("")));
			BossId8	= Integer.parseInt(setting.getProperty(EventExecutor
					.Andy(""), ConfigGameTeleport_20.Andy("")));
			BossId9	= Integer.parseInt(setting.getProperty(EventExecutor
					.Andy(""), ConfigGameTeleport_20.Andy("")));
			// BossId10 is read exactly like the others; no check here keeps stage ids distinct, so
			// the same monster id may appear in several stages.
			BossId10	= Integer.parseInt(setting.getProperty(EventExecutor
					.Andy(""), ConfigGameTeleport_20.Andy("")));
			BossId11 = Integer.parseInt(setting.getProperty(EventExecutor
					.Andy(""), ConfigGameTeleport_20.Andy("")));
			BossId12 = Integer.parseInt(setting.getProperty(EventExecutor
					.Andy(""), ConfigGameTeleport_20.Andy("")));
			// Assignments run strictly in this order: if BossId13 fails to parse, BossId1 through
			// BossId12 already hold new values, while BossId13 through BossId20 keep whatever they
			// held before the call, which is 0 on a first load since static int fields start at 0.
			BossId13 = Integer.parseInt(setting.getProperty(EventExecutor
					.Andy(""), ConfigGameTeleport_20.Andy("")));
			BossId14 = Integer.parseInt(setting.getProperty(EventExecutor
					.Andy(""), ConfigGameTeleport_20.Andy("")));
			BossId15 = Integer.parseInt(setting.getProperty(EventExecutor
					.Andy(""), ConfigGameTeleport_20.Andy("")));
			BossId16 = Integer.parseInt(setting.getProperty(EventExecutor
					.Andy(""), ConfigGameTeleport_20.Andy("")));
			BossId17 = Integer.parseInt(setting.getProperty(EventExecutor
					.Andy(""), ConfigGameTeleport_20.Andy("")));
			BossId18 = Integer.parseInt(setting.getProperty(EventExecutor
					.Andy(""), ConfigGameTeleport_20.Andy("")));
			BossId19 = Integer.parseInt(setting.getProperty(EventExecutor
					.Andy(""), ConfigGameTeleport_20.Andy("")));
			// BossId20 is the last stage id; the reward, map and location values read next use the
			// same parse rule and the same all-or-stop failure behaviour.
			BossId20 = Integer.parseInt(setting.getProperty(EventExecutor
					.Andy(""), ConfigGameTeleport_20.Andy("")));

			
			// 副本BOSS獎勵物品
			BossIdItemId	= Integer.parseInt(setting.getProperty(EventExecutor
					.Andy(""), ConfigGameTeleport_20.Andy("")));
			// Read right after the reward item id. No range check is applied here, so a zero or
			// negative count is stored exactly as written in the file.
			BossIdItemCount	= Integer.parseInt(setting.getProperty(EventExecutor
					.Andy(""), ConfigGameTeleport_20.Andy("")));
			// boss模式房間號碼
			bossroommapid	= Integer.parseInt(setting.getProperty(EventExecutor
					.Andy(""), ConfigGameTeleport_20.Andy("")));
			// 要清除的圖
			bossclearmap	= Integer.parseInt(setting.getProperty(EventExecutor
					.Andy(""), ConfigGameTeleport_20.Andy("")));
			// BOSS場地
			bossmapid		= Integer.parseInt(setting.getProperty(EventExecutor
					.Andy(""), ConfigGameTeleport_20.Andy("")));
			// BOSS傳點X
			bosslocx		= Integer.parseInt(setting.getProperty(EventExecutor
					.Andy(""), ConfigGameTeleport_20.Andy("")));
			// BOSS傳點Y
			bosslocy		= Integer.parseInt(setting.getProperty(EventExecutor
					.Andy(""), ConfigGameTeleport_20.Andy("")));
			// 最後一關傳點座標
			EndBossRoom	= Integer.parseInt(setting.getProperty(EventExecutor
					.Andy(""), ConfigGameTeleport_20.Andy("")));
			// 開始創造怪物圖編號(第1關)
			SpawnBoss	= Integer.parseInt(setting.getProperty(EventExecutor
					.Andy(""), ConfigGameTeleport_20.Andy("")));
			// 開始創造怪物圖編號(第2關)
			SpawnBoss2	= Integer.parseInt(setting.getProperty(EventExecutor
					.Andy(""), ConfigGameTeleport_20.Andy("")));
			// 開始創造怪物圖編號(第3關)
			SpawnBoss3	= Integer.parseInt(setting.getProperty(EventExecutor
					.Andy(""), ConfigGameTeleport_20.Andy("")));
			// 開始創造怪物圖編號(第4關)
			SpawnBoss4	= Integer.parseInt(setting.getProperty(EventExecutor
					.Andy(""), ConfigGameTeleport_20.Andy("")));
			// 開始創造怪物圖編號(第5關)
			SpawnBoss5	= Integer.parseInt(setting.getProperty(EventExecutor
					.Andy(""), ConfigGameTeleport_20.Andy("")));
			// 開始創造怪物圖編號(第6關)
			SpawnBoss6	= Integer.parseInt(setting.getProperty(EventExecutor
					.Andy(""), ConfigGameTeleport_20.Andy("")));
			// Stage 7 spawn value. SpawnBoss without a suffix holds stage 1, so stage n for n of 2
			// or more lives in SpawnBossn; the same parse-or-abort rule applies.
			SpawnBoss7	= Integer.parseInt(setting.getProperty(EventExecutor
					.Andy(""), ConfigGameTeleport_20.Andy("")));
			// 開始創造怪物圖編號(第8關)
			SpawnBoss8	= Integer.parseInt(setting.getProperty(EventExecutor
					.Andy(""), ConfigGameTeleport_20.Andy("")));
			// 開始創造怪物圖編號(第9關)
			SpawnBoss9	= Integer.parseInt(setting.getProperty(EventExecutor
					.Andy(""), ConfigGameTeleport_20.Andy("")));
			// Stage 10 spawn value; a parse failure here leaves SpawnBoss10 through SpawnBoss20
			// and all twenty coordinate triples at their prior values.
			SpawnBoss10	= Integer.parseInt(setting.getProperty(EventExecutor
					.Andy(""), ConfigGameTeleport_20.Andy("")));
			// 開始創造怪物圖編號(第11關)
			SpawnBoss11	= Integer.parseInt(setting.getProperty(EventExecutor
					.Andy(""), ConfigGameTeleport_20.Andy("")));
			// 開始創造怪物圖編號(第12關)
			SpawnBoss12	= Integer.parseInt(setting.getProperty(EventExecutor
					.Andy(""), ConfigGameTeleport_20.Andy("")));
			// Stage 13 spawn value, parsed like the others with Integer.parseInt.
			SpawnBoss13	= Integer.parseInt(setting.getProperty(EventExecutor
					.Andy(""), ConfigGameTeleport_20.Andy("")));
			// 開始創造怪物圖編號(第14關)
			SpawnBoss14	= Integer.parseInt(setting.getProperty(EventExecutor
					.Andy(""), ConfigGameTeleport_20.Andy("")));
			// 開始創造怪物圖編號(第15關)
			SpawnBoss15	= Integer.parseInt(setting.getProperty(EventExecutor
					.Andy(""), ConfigGameTeleport_20.Andy("")));
			// Stage 16 spawn value; this value and the ones after it are read only if every
			// earlier value parsed.
			SpawnBoss16	= Integer.parseInt(setting.getProperty(EventExecutor
					.Andy(""), ConfigGameTeleport_20.Andy("")));
			// 開始創造怪物圖編號(第17關)
			SpawnBoss17	= Integer.parseInt(setting.getProperty(EventExecutor
					.Andy(""), ConfigGameTeleport_20.Andy("")));
			// 開始創造怪物圖編號(第18關)
			SpawnBoss18	= Integer.parseInt(setting.getProperty(EventExecutor
					.Andy(""), ConfigGameTeleport_20.Andy("")));
			// Stage 19 spawn value.
			SpawnBoss19	= Integer.parseInt(setting.getProperty(EventExecutor
					.Andy(""), ConfigGameTeleport_20.Andy("")));
			// Final scalar read; everything after this point is a coordinate triple, handled by
			// tolerant blocks that log rather than throw when the part count is wrong.
			SpawnBoss20	= Integer.parseInt(setting.getProperty(EventExecutor
					.Andy(""), ConfigGameTeleport_20.Andy("")));
			// 抓取設定座標(字串)
			String string01 = setting.getProperty(EventExecutor.Andy(""), emptyText);
			// 比對座標設定
			if (!string01.equalsIgnoreCase(ConfigGameTeleport_20.Andy(""))) {
				// 解譯座標
				String[] temp = string01.trim().split("");
				// 長度是否正確
				if (temp.length == 3) {
					// A fresh array is installed before its elements are parsed, so if temp[1] or
					// temp[2] fails to parse, the field holds this new array with its unparsed
					// slots at 0 rather than the old default, and load() ends with
					// ConfigErrorException.
					BossXYZ01 = new int[3];
					// Slots 0, 1 and 2 take the first, second and third parts in order. Only the
					// whole value was trimmed, and Integer.parseInt does not trim, so a part such
					// as " 5153" with a leading space throws NumberFormatException.
					BossXYZ01[0] = Integer.parseInt(temp[0]);
					// Second part goes to slot 1.
					BossXYZ01[1] = Integer.parseInt(temp[1]);
					// Third part goes to slot 2; after this line BossXYZ01 holds exactly the three
					// configured numbers.
					BossXYZ01[2] = Integer.parseInt(temp[2]);
					// 長度錯誤
				} else {
					// A value that does not split into exactly three parts is only logged at info
					// level; BossXYZ01 keeps its previous array and loading continues with the
					// next stage instead of failing.
					logger.info(EventExecutor.Andy(""));
				}
			}
			// 抓取設定座標(字串)
			String string02 = setting.getProperty(ConfigGameTeleport_20.Andy(""), emptyText);
			// 比對座標設定
			if (!string02.equalsIgnoreCase(EventExecutor.Andy(""))) {
				// 解譯座標
				String[] temp = string02.trim().split("");
				// 長度是否正確
				if (temp.length == 3) {
					// Same replacement logic as stage 1, with the key taken from
					// ConfigGameTeleport_20 and the comparison value from EventExecutor; the swap
					// changes nothing in how the triple is parsed.
					BossXYZ02 = new int[3];
					BossXYZ02[0] = Integer.parseInt(temp[0]);
					BossXYZ02[1] = Integer.parseInt(temp[1]);
					BossXYZ02[2] = Integer.parseInt(temp[2]);
					// 長度錯誤
				} else {
					// Wrong part count for stage 2: log and keep the previous array, as for stage
					// 1.
					logger.info(ConfigGameTeleport_20.Andy(""));
				}
			}
			// 抓取設定座標(字串)
			String string03 = setting.getProperty(EventExecutor.Andy(""), emptyText);
			// 比對座標設定
			if (!string03.equalsIgnoreCase(ConfigGameTeleport_20.Andy(""))) {
				// 解譯座標
				String[] temp = string03.trim().split("");
				// 長度是否正確
				if (temp.length == 3) {
					// Stage 3 again uses an EventExecutor key; a fresh array is installed before
					// parsing, as in every block.
					BossXYZ03 = new int[3];
					BossXYZ03[0] = Integer.parseInt(temp[0]);
					BossXYZ03[1] = Integer.parseInt(temp[1]);
					BossXYZ03[2] = Integer.parseInt(temp[2]);
					// 長度錯誤
				} else {
					logger.info(EventExecutor.Andy(""));
				}
			}
			// 抓取設定座標(字串)
			String string04 = setting.getProperty(ConfigGameTeleport_20.Andy(""), emptyText);
			// 比對座標設定
			if (!string04.equalsIgnoreCase(EventExecutor.Andy(""))) {
				// 解譯座標
				String[] temp = string04.trim().split("");
				// 長度是否正確
				if (temp.length == 3) {
					// Stage 4 triple, replaced only when the trimmed value splits into exactly
					// three parts.
					BossXYZ04 = new int[3];
					BossXYZ04[0] = Integer.parseInt(temp[0]);
					BossXYZ04[1] = Integer.parseInt(temp[1]);
					BossXYZ04[2] = Integer.parseInt(temp[2]);
					// 長度錯誤
				} else {
					logger.info(ConfigGameTeleport_20.Andy(""));
				}
			}
			// 抓取設定座標(字串)
			String string05 = setting.getProperty(EventExecutor.Andy(""), emptyText);
			// 比對座標設定
			if (!string05.equalsIgnoreCase(ConfigGameTeleport_20.Andy(""))) {
				// 解譯座標
				String[] temp = string05.trim().split("");
				// 長度是否正確
				if (temp.length == 3) {
					// Stage 5 triple; a bad number here aborts load(), while a wrong part count
					// only logs.
					BossXYZ05 = new int[3];
					BossXYZ05[0] = Integer.parseInt(temp[0]);
					BossXYZ05[1] = Integer.parseInt(temp[1]);
					BossXYZ05[2] = Integer.parseInt(temp[2]);
					// 長度錯誤
				} else {
					logger.info(EventExecutor.Andy(""));
				}
			}
			// 抓取設定座標(字串)
			String string06 = setting.getProperty(ConfigGameTeleport_20.Andy(""), emptyText);
			// 比對座標設定
			if (!string06.equalsIgnoreCase(EventExecutor.Andy(""))) {
				// 解譯座標
				String[] temp = string06.trim().split("");
				// 長度是否正確
				if (temp.length == 3) {
					// Stage 6 triple, parsed slot by slot in the same order.
					BossXYZ06 = new int[3];
					BossXYZ06[0] = Integer.parseInt(temp[0]);
					BossXYZ06[1] = Integer.parseInt(temp[1]);
					BossXYZ06[2] = Integer.parseInt(temp[2]);
					// 長度錯誤
				} else {
					logger.info(ConfigGameTeleport_20.Andy(""));
				}
			}
			// 抓取設定座標(字串)
			String string07 = setting.getProperty(EventExecutor.Andy(""), emptyText);
			// 比對座標設定
			if (!string07.equalsIgnoreCase(ConfigGameTeleport_20.Andy(""))) {
				// 解譯座標
				String[] temp = string07.trim().split("");
				// 長度是否正確
				if (temp.length == 3) {
					// Stage 7 triple.
					BossXYZ07 = new int[3];
					BossXYZ07[0] = Integer.parseInt(temp[0]);
					BossXYZ07[1] = Integer.parseInt(temp[1]);
					BossXYZ07[2] = Integer.parseInt(temp[2]);
					// 長度錯誤
				} else {
					logger.info(EventExecutor.Andy(""));
				}
			}
			// 抓取設定座標(字串)
			String string08 = setting.getProperty(ConfigGameTeleport_20.Andy(""), emptyText);
			// 比對座標設定
			if (!string08.equalsIgnoreCase(EventExecutor.Andy(""))) {
				// 解譯座標
				String[] temp = string08.trim().split("");
				// 長度是否正確
				if (temp.length == 3) {
					// Stage 8 triple.
					BossXYZ08 = new int[3];
					BossXYZ08[0] = Integer.parseInt(temp[0]);
					BossXYZ08[1] = Integer.parseInt(temp[1]);
					BossXYZ08[2] = Integer.parseInt(temp[2]);
					// 長度錯誤
				} else {
					logger.info(ConfigGameTeleport_20.Andy(""));
				}
			}
			// 抓取設定座標(字串)
			String string09 = setting.getProperty(EventExecutor.Andy(""), emptyText);
			// 比對座標設定
			if (!string09.equalsIgnoreCase(ConfigGameTeleport_20.Andy(""))) {
				// 解譯座標
				String[] temp = string09.trim().split("");
				// 長度是否正確
				if (temp.length == 3) {
					// Stage 9 triple.
					BossXYZ09 = new int[3];
					BossXYZ09[0] = Integer.parseInt(temp[0]);
					BossXYZ09[1] = Integer.parseInt(temp[1]);
					BossXYZ09[2] = Integer.parseInt(temp[2]);
					// 長度錯誤
				} else {
					logger.info(EventExecutor.Andy(""));
				}
			}
			// 抓取設定座標(字串)
			String string10 = setting.getProperty(ConfigGameTeleport_20.Andy(""), emptyText);
			// 比對座標設定
			if (!string10.equalsIgnoreCase(EventExecutor.Andy(""))) {
				// 解譯座標
				String[] temp = string10.trim().split("");
				// 長度是否正確
				if (temp.length == 3) {
					// Stage 10 triple.
					BossXYZ10 = new int[3];
					BossXYZ10[0] = Integer.parseInt(temp[0]);
					BossXYZ10[1] = Integer.parseInt(temp[1]);
					BossXYZ10[2] = Integer.parseInt(temp[2]);
					// 長度錯誤
				} else {
					logger.info(ConfigGameTeleport_20.Andy(""));
				}
			}
			// 抓取設定座標(字串)
			String string11 = setting.getProperty(EventExecutor.Andy(""), emptyText);
			// 比對座標設定
			if (!string11.equalsIgnoreCase(ConfigGameTeleport_20.Andy(""))) {
				// 解譯座標
				String[] temp = string11.trim().split("");
				// 長度是否正確
				if (temp.length == 3) {
					// Stage 11 triple; the triples before it have already been replaced or kept by
					// the time this block runs.
					BossXYZ11 = new int[3];
					BossXYZ11[0] = Integer.parseInt(temp[0]);
					BossXYZ11[1] = Integer.parseInt(temp[1]);
					BossXYZ11[2] = Integer.parseInt(temp[2]);
					// 長度錯誤
				} else {
					logger.info(EventExecutor.Andy(""));
				}
			}
			// 抓取設定座標(字串)
			String string12 = setting.getProperty(ConfigGameTeleport_20.Andy(""), emptyText);
			// 比對座標設定
			if (!string12.equalsIgnoreCase(EventExecutor.Andy(""))) {
				// 解譯座標
				String[] temp = string12.trim().split("");
				// 長度是否正確
				if (temp.length == 3) {
					// Stage 12 triple.
					BossXYZ12 = new int[3];
					BossXYZ12[0] = Integer.parseInt(temp[0]);
					BossXYZ12[1] = Integer.parseInt(temp[1]);
					BossXYZ12[2] = Integer.parseInt(temp[2]);
					// 長度錯誤
				} else {
					logger.info(ConfigGameTeleport_20.Andy(""));
				}
			}
			// 抓取設定座標(字串)
			String string13 = setting.getProperty(EventExecutor.Andy(""), emptyText);
			// 比對座標設定
			if (!string13.equalsIgnoreCase(ConfigGameTeleport_20.Andy(""))) {
				// 解譯座標
				String[] temp = string13.trim().split("");
				// 長度是否正確
				if (temp.length == 3) {
					// Stage 13 triple.
					BossXYZ13 = new int[3];
					BossXYZ13[0] = Integer.parseInt(temp[0]);
					BossXYZ13[1] = Integer.parseInt(temp[1]);
					BossXYZ13[2] = Integer.parseInt(temp[2]);
					// 長度錯誤
				} else {
					logger.info(EventExecutor.Andy(""));
				}
			}
			// 抓取設定座標(字串)
			String string14 = setting.getProperty(ConfigGameTeleport_20.Andy(""), emptyText);
			// 比對座標設定
			if (!string14.equalsIgnoreCase(EventExecutor.Andy(""))) {
				// 解譯座標
				String[] temp = string14.trim().split("");
				// 長度是否正確
				if (temp.length == 3) {
					// Stage 14 triple.
					BossXYZ14 = new int[3];
					BossXYZ14[0] = Integer.parseInt(temp[0]);
					BossXYZ14[1] = Integer.parseInt(temp[1]);
					BossXYZ14[2] = Integer.parseInt(temp[2]);
					// 長度錯誤
				} else {
					logger.info(ConfigGameTeleport_20.Andy(""));
				}
			}
			// 抓取設定座標(字串)
			String string15 = setting.getProperty(EventExecutor.Andy(""), emptyText);
			// 比對座標設定
			if (!string15.equalsIgnoreCase(ConfigGameTeleport_20.Andy(""))) {
				// 解譯座標
				String[] temp = string15.trim().split("");
				// 長度是否正確
				if (temp.length == 3) {
					// Stage 15 triple.
					BossXYZ15 = new int[3];
					BossXYZ15[0] = Integer.parseInt(temp[0]);
					BossXYZ15[1] = Integer.parseInt(temp[1]);
					BossXYZ15[2] = Integer.parseInt(temp[2]);
					// 長度錯誤
				} else {
					logger.info(EventExecutor.Andy(""));
				}
			}
			// 抓取設定座標(字串)
			String string16 = setting.getProperty(ConfigGameTeleport_20.Andy(""), emptyText);
			// 比對座標設定
			if (!string16.equalsIgnoreCase(EventExecutor.Andy(""))) {
				// 解譯座標
				String[] temp = string16.trim().split("");
				// 長度是否正確
				if (temp.length == 3) {
					// Stage 16 triple.
					BossXYZ16 = new int[3];
					BossXYZ16[0] = Integer.parseInt(temp[0]);
					BossXYZ16[1] = Integer.parseInt(temp[1]);
					BossXYZ16[2] = Integer.parseInt(temp[2]);
					// 長度錯誤
				} else {
					logger.info(ConfigGameTeleport_20.Andy(""));
				}
			}
			// 抓取設定座標(字串)
			String string17 = setting.getProperty(EventExecutor.Andy(""), emptyText);
			// 比對座標設定
			if (!string17.equalsIgnoreCase(ConfigGameTeleport_20.Andy(""))) {
				// 解譯座標
				String[] temp = string17.trim().split("");
				// 長度是否正確
				if (temp.length == 3) {
					// Stage 17 triple.
					BossXYZ17 = new int[3];
					BossXYZ17[0] = Integer.parseInt(temp[0]);
					BossXYZ17[1] = Integer.parseInt(temp[1]);
					BossXYZ17[2] = Integer.parseInt(temp[2]);
					// 長度錯誤
				} else {
					logger.info(EventExecutor.Andy(""));
				}
			}
			// 抓取設定座標(字串)
			String string18 = setting.getProperty(ConfigGameTeleport_20.Andy(""), emptyText);
			// 比對座標設定
			if (!string18.equalsIgnoreCase(EventExecutor.Andy(""))) {
				// 解譯座標
				String[] temp = string18.trim().split("");
				// 長度是否正確
				if (temp.length == 3) {
					// Stage 18 triple.
					BossXYZ18 = new int[3];
					BossXYZ18[0] = Integer.parseInt(temp[0]);
					BossXYZ18[1] = Integer.parseInt(temp[1]);
					BossXYZ18[2] = Integer.parseInt(temp[2]);
					// 長度錯誤
				} else {
					logger.info(ConfigGameTeleport_20.Andy(""));
				}
			}
			// 抓取設定座標(字串)
			String string19 = setting.getProperty(EventExecutor.Andy(""), emptyText);
			// 比對座標設定
			if (!string19.equalsIgnoreCase(ConfigGameTeleport_20.Andy(""))) {
				// 解譯座標
				String[] temp = string19.trim().split("");
				// 長度是否正確
				if (temp.length == 3) {
					// Stage 19 triple.
					BossXYZ19 = new int[3];
					BossXYZ19[0] = Integer.parseInt(temp[0]);
					BossXYZ19[1] = Integer.parseInt(temp[1]);
					BossXYZ19[2] = Integer.parseInt(temp[2]);
					// 長度錯誤
				} else {
					logger.info(EventExecutor.Andy(""));
				}
			}
			// 抓取設定座標(字串)
			String string20 = setting.getProperty(ConfigGameTeleport_20.Andy(""), emptyText);
			// 比對座標設定
			if (!string20.equalsIgnoreCase(EventExecutor.Andy(""))) {
				// 解譯座標
				String[] temp = string20.trim().split("");
				// 長度是否正確
				if (temp.length == 3) {
					// Stage 20 triple; once this block completes without an exception, load() has
					// finished every assignment.
					BossXYZ20 = new int[3];
					BossXYZ20[0] = Integer.parseInt(temp[0]);
					BossXYZ20[1] = Integer.parseInt(temp[1]);
					BossXYZ20[2] = Integer.parseInt(temp[2]);
					// 長度錯誤
				} else {
					// Wrong part count for the last stage is logged like the others; BossXYZ20
					// stays unchanged and load() still returns normally.
					logger.info(ConfigGameTeleport_20.Andy(""));
				}
			}

		} catch (final Exception e) {
			// Every failure, whether the file cannot be opened, the charset is unknown or a number
			// does not parse, reaches callers as this one exception type with the same message.
			throw new ConfigErrorException(EventExecutor.Andy(""));
		} finally {
			// Runs on success and failure alike and empties the Properties; values already parsed
			// survive because they were copied into the static fields as ints or new arrays.
			setting.clear();
		}
	}
}
