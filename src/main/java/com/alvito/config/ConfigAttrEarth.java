/*
 * Reads one properties file into the public static int fields of ConfigAttrEarth, so other code
 * can read the settings after load returns. load opens the file named by Andy and decodes its
 * bytes with the charset name returned by L1WizardItemSummon.Andy. It then parses each value with
 * Integer.parseInt, taking the key from L1NpcCount.Andy and the default from
 * L1WizardItemSummon.Andy. The fifteen fields stay at 0 until load has run, so it must be called
 * before any read, and any failure reaches the caller as ConfigErrorException.
 */
package com.alvito.config;

import com.alvito.server.templates.L1NpcCount;
import com.galvarix.L1WizardItemSummon;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * Keeps no instance state, because every member is static and the class is final, so all callers
 * share one copy of these values.
 */
public final class ConfigAttrEarth {
	public static int Attr_Earth4_Time;
	public static int Attr_Earth3_Time;
	public static int Attr_Earth5_Time;
	public static int Attr_Earth8_Rnd;
	public static int Attr_Earth_Gfx;
	public static int Attr_Earth6_Rnd;
	public static int Attr_Earth7_Rnd;

	private static final String Andy = "";
	public static int Attr_Earth3_Rnd;
	public static int Attr_Earth5_Rnd;
	public static int Attr_Earth4_Rnd;
	public static int Attr_Earth2_Rnd;
	public static int Attr_Earth1_Rnd;
	public static int Attr_Earth9_Rnd;
	public static int Attr_Earth1_Time;
	public static int Attr_Earth2_Time;

	/**
	 * Sets the fields one at a time in the order below. If a parse fails partway, the fields
	 * already set keep their new values and the rest keep what they held before.
	 */
	public static void load() throws ConfigErrorException {
		final Properties properties = new Properties();
		try {
			final InputStream is = new FileInputStream(new File(Andy));
			// The charset decides how the file's bytes become characters before Properties parses
			// the key/value lines.
			final InputStreamReader reader = new InputStreamReader(is, L1WizardItemSummon.Andy(""));
			properties.load(reader);
			is.close();

			// parseInt takes the text exactly as given: "25" gives 25, while "2.5" or "25 " throws
			// NumberFormatException, since Properties keeps trailing spaces in a value.
			Attr_Earth1_Rnd = Integer.parseInt(properties.getProperty(L1NpcCount.Andy(""),
					L1WizardItemSummon.Andy("")));
			Attr_Earth2_Rnd = Integer.parseInt(properties.getProperty(L1NpcCount.Andy(""),
					L1WizardItemSummon.Andy("")));
			Attr_Earth3_Rnd = Integer.parseInt(properties.getProperty(L1NpcCount.Andy(""),
					L1WizardItemSummon.Andy("")));
			Attr_Earth4_Rnd = Integer.parseInt(properties.getProperty(L1NpcCount.Andy(""),
					L1WizardItemSummon.Andy("")));
			Attr_Earth5_Rnd = Integer.parseInt(properties.getProperty(L1NpcCount.Andy(""),
					L1WizardItemSummon.Andy("")));
			Attr_Earth6_Rnd = Integer.parseInt(properties.getProperty(L1NpcCount.Andy(""),
					L1WizardItemSummon.Andy("")));
			Attr_Earth7_Rnd = Integer.parseInt(properties.getProperty(L1NpcCount.Andy(""),
					L1WizardItemSummon.Andy("")));
			Attr_Earth8_Rnd = Integer.parseInt(properties.getProperty(L1NpcCount.Andy(""),
					L1WizardItemSummon.Andy("")));
			Attr_Earth9_Rnd = Integer.parseInt(properties.getProperty(L1NpcCount.Andy(""),
					L1WizardItemSummon.Andy("")));
			Attr_Earth_Gfx = Integer.parseInt(properties.getProperty(L1NpcCount.Andy(""),
					L1WizardItemSummon.Andy("")));

			Attr_Earth1_Time = Integer.parseInt(properties.getProperty(L1NpcCount.Andy(""),
					L1WizardItemSummon.Andy("")));
			Attr_Earth2_Time = Integer.parseInt(properties.getProperty(L1NpcCount.Andy(""),
					L1WizardItemSummon.Andy("")));
			Attr_Earth3_Time = Integer.parseInt(properties.getProperty(L1NpcCount.Andy(""),
					L1WizardItemSummon.Andy("")));
			Attr_Earth4_Time = Integer.parseInt(properties.getProperty(L1NpcCount.Andy(""),
					L1WizardItemSummon.Andy("")));
			Attr_Earth5_Time = Integer.parseInt(properties.getProperty(L1NpcCount.Andy(""),
					L1WizardItemSummon.Andy("")));
		} catch (final Exception e) {
			throw new ConfigErrorException(L1NpcCount.Andy(""));

		} finally {
			// Runs on both success and failure; it empties only the local Properties, and the
			// parsed numbers stay in the static fields.
			properties.clear();
		}
	}
}
