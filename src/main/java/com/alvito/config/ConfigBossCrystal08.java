/*
 * Loads a properties file into public static fields: one GFX int, ten per-level _RND ints, ten
 * per-level _S ints and one DMG double. load() reads the file through a reader whose charset name
 * comes from L1NpcTalkData.Andy. Every property key comes from L1User_Power.Andy and every default
 * from L1NpcTalkData.Andy. Each value is parsed in a fixed order and stored straight into its
 * field, so a field reads zero until load() assigns it.
 */
package com.alvito.config;

import com.alvito.server.model.L1NpcTalkData;
import com.alvito.server.templates.L1User_Power;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public final class ConfigBossCrystal08 {
	/**
	 * The ten _RND fields, LV1 to LV10, take int values exactly as written in the file; no range
	 * check is made, so zero or negative values load without complaint.
	 */
	public static int B08_LV1_RND;

	public static int B08_LV2_RND;

	public static int B08_LV3_RND;

	public static int B08_LV4_RND;

	public static int B08_LV5_RND;

	public static int B08_LV6_RND;

	public static int B08_LV7_RND;

	public static int B08_LV8_RND;

	public static int B08_LV9_RND;

	public static int B08_LV10_RND;

	public static int B08_LV1_S;

	public static int B08_LV2_S;

	public static int B08_LV3_S;

	public static int B08_LV4_S;

	public static int B08_LV5_S;

	public static int B08_LV6_S;

	public static int B08_LV7_S;

	public static int B08_LV8_S;

	public static int B08_LV9_S;

	public static int B08_LV10_S;
	
	/**
	 * Parsed with Double.parseDouble, so decimal and exponent forms such as 1.5 or 2e0 are
	 * accepted here, unlike in the int fields.
	 */
	public static double B08_DMG;
	
	public static int B08_GFX;


	private static final String EMPTY = "";

	/**
	 * Fields are assigned one at a time, so a failure partway leaves earlier fields updated and
	 * later ones unchanged. For example, a malformed LV3_RND value leaves GFX, LV1_RND and LV2_RND
	 * new, while LV3_RND onward keep their previous values.
	 */
	public static void load() throws ConfigErrorException {
		final Properties setting = new Properties();
		try {
			final File file = new File("");
			final InputStream is = new FileInputStream(file);
			final InputStreamReader isr = new InputStreamReader(is, L1NpcTalkData.Andy(""));
			setting.load(isr);
			is.close();			
			// getProperty returns the Andy-produced default when the key is absent, so only
			// malformed text raises NumberFormatException.
			B08_GFX = Integer.parseInt(setting.getProperty(L1User_Power.Andy(""), L1NpcTalkData.Andy("")));	
			B08_LV1_RND = Integer.parseInt(setting.getProperty(L1User_Power.Andy(""), L1NpcTalkData.Andy("")));
			B08_LV2_RND = Integer.parseInt(setting.getProperty(L1User_Power.Andy(""), L1NpcTalkData.Andy("")));
			B08_LV3_RND = Integer.parseInt(setting.getProperty(L1User_Power.Andy(""), L1NpcTalkData.Andy("")));	
			B08_LV4_RND = Integer.parseInt(setting.getProperty(L1User_Power.Andy(""), L1NpcTalkData.Andy("")));
			B08_LV5_RND = Integer.parseInt(setting.getProperty(L1User_Power.Andy(""), L1NpcTalkData.Andy("")));
			B08_LV6_RND = Integer.parseInt(setting.getProperty(L1User_Power.Andy(""), L1NpcTalkData.Andy("")));
			B08_LV7_RND = Integer.parseInt(setting.getProperty(L1User_Power.Andy(""), L1NpcTalkData.Andy("")));
			B08_LV8_RND = Integer.parseInt(setting.getProperty(L1User_Power.Andy(""), L1NpcTalkData.Andy("")));
			B08_LV9_RND = Integer.parseInt(setting.getProperty(L1User_Power.Andy(""), L1NpcTalkData.Andy("")));	
			B08_LV10_RND = Integer.parseInt(setting.getProperty(L1User_Power.Andy(""), L1NpcTalkData.Andy("")));
			B08_LV1_S = Integer.parseInt(setting.getProperty(L1User_Power.Andy(""), L1NpcTalkData.Andy("")));
			B08_LV2_S = Integer.parseInt(setting.getProperty(L1User_Power.Andy(""), L1NpcTalkData.Andy("")));
			B08_LV3_S = Integer.parseInt(setting.getProperty(L1User_Power.Andy(""), L1NpcTalkData.Andy("")));
			B08_LV4_S = Integer.parseInt(setting.getProperty(L1User_Power.Andy(""), L1NpcTalkData.Andy("")));
			B08_LV5_S = Integer.parseInt(setting.getProperty(L1User_Power.Andy(""), L1NpcTalkData.Andy("")));
			B08_LV6_S = Integer.parseInt(setting.getProperty(L1User_Power.Andy(""), L1NpcTalkData.Andy("")));
			B08_LV7_S = Integer.parseInt(setting.getProperty(L1User_Power.Andy(""), L1NpcTalkData.Andy("")));
			B08_LV8_S = Integer.parseInt(setting.getProperty(L1User_Power.Andy(""), L1NpcTalkData.Andy("")));
			B08_LV9_S = Integer.parseInt(setting.getProperty(L1User_Power.Andy(""), L1NpcTalkData.Andy("")));
			B08_LV10_S = Integer.parseInt(setting.getProperty(L1User_Power.Andy(""), L1NpcTalkData.Andy("")));
			B08_DMG = Double.parseDouble(setting.getProperty(L1User_Power.Andy(""), L1NpcTalkData.Andy("")));
		} catch (final Exception e) {
			throw new ConfigErrorException(L1User_Power.Andy(""));
		} finally {
			// Runs after success or failure, emptying the local Properties once the fields hold
			// their values.
			setting.clear();
		}
	}
}
