/*
 * Loads anti-cheat and monster-AI check settings from a properties file into public static fields
 * that other code reads directly. load() opens the file named by the Andy constant and reads it
 * through a reader whose charset comes from SkillMode.Andy. It then parses each entry as an int,
 * double or boolean, using a default string when a key is absent. Any failure, from I/O to bad
 * number text, is rethrown as ConfigErrorException, and fields assigned before the failure keep
 * their new values.
 */
package com.alvito.config;

import com.alvito.server.datatables.SpecialReelTable;
import com.alvito.server.model.skill.skillmode.SkillMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * 提供其它設置3資料
 *
 */
public final class ConfigOtherSet3 {

	private static final String Andy = "";

	/*** 怪物AI掛機偵測時間分鐘 **/
	public static int AIcheck_time;

	/*** 檢查角色面對方向與傳送封包(攻擊)方向是否相同 **/
	public static int CHECK_PACKET;

	/*** 怪物AI基本落點執行偵測順項目數 **/
	public static int ai_count;

	/*** 怪物AI流水號檢查 **/
	public static boolean AIcheck;

	public static int INJUSTICE_COUNT;

	public static int JUSTICE_COUNT;

	/**
	 * Keeps 1.2 until load() parses a replacement; the move strictness below works the same way.
	 */
	public static double CHECK_STRICTNESS = 1.2;

	public static double CHECK_MOVE_STRICTNESS = 1.2;

	public static boolean CHECK_ATTACK_INTERVAL;

	public static boolean CHECK_SPELL_INTERVAL;

	public static boolean CHECK_MOVE_INTERVAL;

	public static int PUNISHMENT_TIME;

	public static int PUNISHMENT_TYPE;

	public static int PUNISHMENT_MAP_ID;

	public static boolean LOGGING_ACCELERATOR;

	public static boolean SPEED = false;

	public static String NO_CD;

	public static String HAS_SKILL;

	public static boolean DEBUG_MODE;

	public static int Verification_time;

	/**
	 * Must run before code relies on these fields; calling it again re-reads the file and
	 * overwrites the fields it reaches.
	 */
	public static void load() throws ConfigErrorException {
		final Properties loadSet = new Properties();
		File fileName = null;
		InputStream is = null;
		InputStreamReader isr = null;
		try {
			fileName = new File(Andy);
			is = new FileInputStream(fileName);
			isr = new InputStreamReader(is, SkillMode.Andy(""));
			loadSet.load(isr);
			// The Properties are already filled, so the byte stream is closed here on the success
			// path only.
			is.close();

			// Boolean.parseBoolean never throws: any text other than a case-insensitive "true",
			// null included, gives false.
			SPEED = Boolean.parseBoolean(loadSet.getProperty(
					SpecialReelTable.Andy(""), SkillMode.Andy("")));

			// Integer.parseInt throws NumberFormatException on non-numeric or out-of-int-range
			// text, which the catch turns into ConfigErrorException.
			INJUSTICE_COUNT = Integer.parseInt(loadSet.getProperty(
					SpecialReelTable.Andy(""), SkillMode.Andy("")));

			JUSTICE_COUNT = Integer.parseInt(loadSet.getProperty(
					SpecialReelTable.Andy(""), SkillMode.Andy("")));

			CHECK_STRICTNESS = Double.parseDouble(loadSet.getProperty(
					SpecialReelTable.Andy(""), SkillMode.Andy("")));

			CHECK_MOVE_STRICTNESS = Double.parseDouble(loadSet.getProperty(
					SpecialReelTable.Andy(""), SkillMode.Andy("")));

			PUNISHMENT_TYPE = Integer.parseInt(loadSet.getProperty(
					SpecialReelTable.Andy(""), SkillMode.Andy("")));

			PUNISHMENT_TIME = Integer.parseInt(loadSet.getProperty(
					SpecialReelTable.Andy(""), SkillMode.Andy("")));

			PUNISHMENT_MAP_ID = Integer.parseInt(loadSet.getProperty(
					SpecialReelTable.Andy(""), SkillMode.Andy("")));

			CHECK_MOVE_INTERVAL = Boolean.parseBoolean(loadSet.getProperty(
					SpecialReelTable.Andy(""), SkillMode.Andy("")));

			CHECK_ATTACK_INTERVAL = Boolean.parseBoolean(loadSet.getProperty(
					SpecialReelTable.Andy(""), SkillMode.Andy("")));

			CHECK_SPELL_INTERVAL = Boolean.parseBoolean(loadSet.getProperty(
					SpecialReelTable.Andy(""), SkillMode.Andy("")));

			LOGGING_ACCELERATOR = Boolean.parseBoolean(loadSet.getProperty(
					SpecialReelTable.Andy(""), SkillMode.Andy("")));

			NO_CD 						= loadSet.getProperty(SpecialReelTable.Andy(""), SkillMode.Andy(""));
			HAS_SKILL 					= loadSet.getProperty(SpecialReelTable.Andy(""), SkillMode.Andy(""));
			AIcheck_time 				= Integer.parseInt(loadSet.getProperty(SpecialReelTable.Andy(""), SkillMode.Andy("")));
			AIcheck 					= Boolean.parseBoolean(loadSet.getProperty(SpecialReelTable.Andy(""), SkillMode.Andy("")));
			// These three fields were already set above; the values read here are the ones left
			// after load() returns.
			PUNISHMENT_TYPE 			= Integer.parseInt(loadSet.getProperty(SpecialReelTable.Andy(""), SkillMode.Andy("")));
			PUNISHMENT_TIME 			= Integer.parseInt(loadSet.getProperty(SpecialReelTable.Andy(""), SkillMode.Andy("")));
			PUNISHMENT_MAP_ID 			= Integer.parseInt(loadSet.getProperty(SpecialReelTable.Andy(""), SkillMode.Andy("")));			
			CHECK_PACKET 				= Integer.parseInt(loadSet.getProperty(SpecialReelTable.Andy(""), SkillMode.Andy("")));
			ai_count 					= Integer.parseInt(loadSet.getProperty(SpecialReelTable.Andy(""), SkillMode.Andy("")));			
			Verification_time 			= Integer.parseInt(loadSet.getProperty(SpecialReelTable.Andy(""), SkillMode.Andy("")));			

		} catch (final Exception e) {
			throw new ConfigErrorException(SpecialReelTable.Andy(""));
		} finally {
			// Runs on success and failure alike, dropping the parsed pairs since only the static
			// fields are kept.
			loadSet.clear();
		}
	}

}
