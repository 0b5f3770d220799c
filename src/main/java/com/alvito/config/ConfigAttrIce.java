/*
 * Fills the eighteen public static int fields of ConfigAttrIce from one properties file. Other
 * code reads these fields after load returns, and until then they hold 0. load opens the file
 * named by Andy and decodes it with the charset name from ConfigGameMap12.Andy. Each value is
 * found by a key from ConfigSQL.Andy, falls back to a default from ConfigGameMap12.Andy, and goes
 * through Integer.parseInt. The order of assignment is Rnd, Gfx, Time, then Count.
 */
package com.alvito.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * Has no instance state, because the class is final and every member is static, so one shared set
 * of values serves the whole program.
 */
public final class ConfigAttrIce {

	private static final String Andy = "";

	public static int Attr_Ice7_Rnd;
	public static int Attr_Ice3_Rnd;
	public static int Attr_Ice1_Count;
	public static int Attr_Ice_Gfx;
	public static int Attr_Ice6_Rnd;
	public static int Attr_Ice2_Rnd;
	public static int Attr_Ice2_Count;
	public static int Attr_Ice5_Rnd;
	public static int Attr_Ice8_Rnd;
	public static int Attr_Ice3_Count;
	public static int Attr_Ice2_Time;
	public static int Attr_Ice1_Time;
	public static int Attr_Ice3_Time;
	public static int Attr_Ice5_Count;
	public static int Attr_Ice9_Rnd;
	public static int Attr_Ice4_Rnd;
	public static int Attr_Ice4_Count;
	public static int Attr_Ice1_Rnd;

	/**
	 * Any exception here, whether from opening, decoding or parsing, becomes ConfigErrorException.
	 * Fields assigned before the failing line keep their new values.
	 */
	public static void load() throws ConfigErrorException {
		final Properties properties = new Properties();
		try {
			final InputStream is = new FileInputStream(new File(Andy));
			final InputStreamReader reader = new InputStreamReader(is, ConfigGameMap12.Andy(""));
			properties.load(reader);
			// The stream is closed only after properties.load has consumed it, so all key/value
			// lines are already in memory when parsing starts.
			is.close();

			// A value of "40" gives 40. A value of "40%" or "4.0" throws NumberFormatException and
			// stops the loading at this line.
			Attr_Ice1_Rnd = Integer.parseInt(properties.getProperty(ConfigSQL.Andy(""),
					ConfigGameMap12.Andy("")));
			Attr_Ice2_Rnd = Integer.parseInt(properties.getProperty(ConfigSQL.Andy(""),
					ConfigGameMap12.Andy("")));
			Attr_Ice3_Rnd = Integer.parseInt(properties.getProperty(ConfigSQL.Andy(""),
					ConfigGameMap12.Andy("")));
			Attr_Ice4_Rnd = Integer.parseInt(properties.getProperty(ConfigSQL.Andy(""),
					ConfigGameMap12.Andy("")));
			Attr_Ice5_Rnd = Integer.parseInt(properties.getProperty(ConfigSQL.Andy(""),
					ConfigGameMap12.Andy("")));
			Attr_Ice6_Rnd = Integer.parseInt(properties.getProperty(ConfigSQL.Andy(""),
					ConfigGameMap12.Andy("")));
			Attr_Ice7_Rnd = Integer.parseInt(properties.getProperty(ConfigSQL.Andy(""),
					ConfigGameMap12.Andy("")));
			Attr_Ice8_Rnd = Integer.parseInt(properties.getProperty(ConfigSQL.Andy(""),
					ConfigGameMap12.Andy("")));
			Attr_Ice9_Rnd = Integer.parseInt(properties.getProperty(ConfigSQL.Andy(""),
					ConfigGameMap12.Andy("")));
			Attr_Ice_Gfx = Integer.parseInt(properties.getProperty(ConfigSQL.Andy(""), ConfigGameMap12.Andy("")));

			// These three Time values are parsed only after the Rnd and Gfx values, so a bad Rnd
			// or Gfx entry leaves them unchanged.
			Attr_Ice1_Time = Integer.parseInt(properties.getProperty(ConfigSQL.Andy(""),
					ConfigGameMap12.Andy("")));
			Attr_Ice2_Time = Integer.parseInt(properties.getProperty(ConfigSQL.Andy(""),
					ConfigGameMap12.Andy("")));
			Attr_Ice3_Time = Integer.parseInt(properties.getProperty(ConfigSQL.Andy(""),
					ConfigGameMap12.Andy("")));

			// The five Count values come last, so any earlier failure leaves all of them at their
			// previous values.
			Attr_Ice1_Count = Integer.parseInt(properties.getProperty(ConfigSQL.Andy(""),
					ConfigGameMap12.Andy("")));
			Attr_Ice2_Count = Integer.parseInt(properties.getProperty(ConfigSQL.Andy(""),
					ConfigGameMap12.Andy("")));
			Attr_Ice3_Count = Integer.parseInt(properties.getProperty(ConfigSQL.Andy(""),
					ConfigGameMap12.Andy("")));
			Attr_Ice4_Count = Integer.parseInt(properties.getProperty(ConfigSQL.Andy(""),
					ConfigGameMap12.Andy("")));
			Attr_Ice5_Count = Integer.parseInt(properties.getProperty(ConfigSQL.Andy(""),
					ConfigGameMap12.Andy("")));

		} catch (final Exception e) {
			// The message comes from ConfigSQL.Andy and the exception e is not attached, so the
			// caller cannot tell which step failed.
			throw new ConfigErrorException(ConfigSQL.Andy(""));

		} finally {
			// Empties only the local Properties, on both success and failure; the static fields
			// keep what was parsed.
			properties.clear();
		}
	}
}
