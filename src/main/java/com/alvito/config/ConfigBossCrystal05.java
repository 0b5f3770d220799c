/*
 * Reads one properties file into public static fields: one integer, ten integers for levels one to
 * ten, and ten doubles for the same levels. load() opens the file named by EMPTY and reads it
 * through a reader whose charset name comes from ConfigGameMap10.Andy. It then parses each value
 * in a fixed order, taking each key from L1UserSkillTmp.Andy and each fallback from
 * ConfigGameMap10.Andy. Other code reads the fields directly, so they stay at zero until load()
 * assigns them, and nothing guards them against threads that read them while load() runs.
 */
package com.alvito.config;

import com.alvito.server.templates.L1UserSkillTmp;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public final class ConfigBossCrystal05 {
	public static int B05_GFX;
	
	public static int B05_LV1_RND;
	public static int B05_LV2_RND;
	public static int B05_LV3_RND;
	public static int B05_LV4_RND;
	public static int B05_LV5_RND;
	public static int B05_LV6_RND;
	public static int B05_LV7_RND;
	public static int B05_LV8_RND;
	public static int B05_LV9_RND;
	public static int B05_LV10_RND;
	
	public static double B05_LV1_DMG;
	public static double B05_LV2_DMG;
	public static double B05_LV3_DMG;
	public static double B05_LV4_DMG;
	public static double B05_LV5_DMG;
	public static double B05_LV6_DMG;
	public static double B05_LV7_DMG;
	public static double B05_LV8_DMG;
	public static double B05_LV9_DMG;
	public static double B05_LV10_DMG;
	
	private static final String EMPTY = "";

	/**
	 * Any failure in opening, reading, decoding or parsing is caught and turned into a
	 * ConfigErrorException. Fields assigned before the failing step keep their new values and the
	 * rest keep what they held, so a failed call can leave a mix of old and new settings.
	 */
	public static void load() throws ConfigErrorException {
		final Properties props = new Properties();
		try {
			final InputStream is = new FileInputStream(new File(
					EMPTY));
			// The charset is looked up by name, so an unknown name throws here and ends the call
			// through the catch below.
			final InputStreamReader isr = new InputStreamReader(is, ConfigGameMap10.Andy(""));
			props.load(isr);
			// The file is closed as soon as its entries are in props, and every later step works
			// from memory.
			is.close();
			
			// getProperty returns the fallback when the key is absent. parseInt then rejects
			// anything that is not a plain decimal int, such as a value with trailing spaces or
			// one above 2147483647.
			B05_GFX = Integer.parseInt(props.getProperty(L1UserSkillTmp.Andy(""), ConfigGameMap10.Andy("")));
			
			B05_LV1_RND = Integer.parseInt(props.getProperty(L1UserSkillTmp.Andy(""), ConfigGameMap10.Andy("")));
			B05_LV2_RND = Integer.parseInt(props.getProperty(L1UserSkillTmp.Andy(""), ConfigGameMap10.Andy("")));
			B05_LV3_RND = Integer.parseInt(props.getProperty(L1UserSkillTmp.Andy(""), ConfigGameMap10.Andy("")));
			B05_LV4_RND = Integer.parseInt(props.getProperty(L1UserSkillTmp.Andy(""), ConfigGameMap10.Andy("")));
			B05_LV5_RND = Integer.parseInt(props.getProperty(L1UserSkillTmp.Andy(""), ConfigGameMap10.Andy("")));
			B05_LV6_RND = Integer.parseInt(props.getProperty(L1UserSkillTmp.Andy(""), ConfigGameMap10.Andy("")));
			B05_LV7_RND = Integer.parseInt(props.getProperty(L1UserSkillTmp.Andy(""), ConfigGameMap10.Andy("")));
			B05_LV8_RND = Integer.parseInt(props.getProperty(L1UserSkillTmp.Andy(""), ConfigGameMap10.Andy("")));
			B05_LV9_RND = Integer.parseInt(props.getProperty(L1UserSkillTmp.Andy(""), ConfigGameMap10.Andy("")));
			B05_LV10_RND = Integer.parseInt(props.getProperty(L1UserSkillTmp.Andy(""), ConfigGameMap10.Andy("")));
			
			// Double.parseDouble accepts fractions and exponents such as 1.5 or 2e0, and unlike
			// parseInt it trims surrounding whitespace.
			B05_LV1_DMG = Double.parseDouble(props.getProperty(L1UserSkillTmp.Andy(""), ConfigGameMap10.Andy("")));
			B05_LV2_DMG = Double.parseDouble(props.getProperty(L1UserSkillTmp.Andy(""), ConfigGameMap10.Andy("")));
			B05_LV3_DMG = Double.parseDouble(props.getProperty(L1UserSkillTmp.Andy(""), ConfigGameMap10.Andy("")));
			B05_LV4_DMG = Double.parseDouble(props.getProperty(L1UserSkillTmp.Andy(""), ConfigGameMap10.Andy("")));
			B05_LV5_DMG = Double.parseDouble(props.getProperty(L1UserSkillTmp.Andy(""), ConfigGameMap10.Andy("")));
			B05_LV6_DMG = Double.parseDouble(props.getProperty(L1UserSkillTmp.Andy(""), ConfigGameMap10.Andy("")));
			B05_LV7_DMG = Double.parseDouble(props.getProperty(L1UserSkillTmp.Andy(""), ConfigGameMap10.Andy("")));
			B05_LV8_DMG = Double.parseDouble(props.getProperty(L1UserSkillTmp.Andy(""), ConfigGameMap10.Andy("")));
			B05_LV9_DMG = Double.parseDouble(props.getProperty(L1UserSkillTmp.Andy(""), ConfigGameMap10.Andy("")));
			B05_LV10_DMG = Double.parseDouble(props.getProperty(L1UserSkillTmp.Andy(""), ConfigGameMap10.Andy("")));
		} catch (Exception e) {
			// The caller receives only this message text from L1UserSkillTmp.Andy, not the caught
			// exception.
			throw new ConfigErrorException(L1UserSkillTmp.Andy(""));
		} finally {
			// This runs on success and on failure alike; the parsed numbers already sit in the
			// fields, so clearing props does not touch them.
			props.clear();
		}
	}
}
