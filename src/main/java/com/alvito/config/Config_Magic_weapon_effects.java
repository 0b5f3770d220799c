/*
 * Reads a properties file into public static settings: one on/off flag plus ten numbered groups,
 * each holding four integers named level, random, damage and gift. load() opens the file, decodes
 * it through a reader, then fills every field in a fixed order from property lookups. The key,
 * default and charset names all come from Andy calls on EventExecutor and ConfigGameTeleport_05.
 * Callers must run load() before reading the fields, which otherwise hold the Java defaults false
 * and 0, and any failure surfaces as ConfigErrorException.
 */
package com.alvito.config;

import com.alvito.data.executor.EventExecutor;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 魔法武器效果設置
 */
public final class Config_Magic_weapon_effects {

	private static final Log _log = LogFactory.getLog(Config_Magic_weapon_effects.class);

	/**
	 * Passed as the sole argument to every Andy call here and as the path handed to File; the
	 * names actually used are whatever those calls return.
	 */
	private static final String EMPTY_STRING = "";

	/**
	 * Parsed with Boolean.parseBoolean, so only the text true in any letter case turns it on; any
	 * other text leaves it false without raising an error.
	 */
	public static boolean OPEN_WEAPON_EFFECT;

	/**
	 * Settings indexed 1 to 10; index n is loaded together with RANDOM_NOn, DAMAGE_NOn and
	 * GIFT_NOn, in that order, before index n+1 starts.
	 */
	public static int WEAPON_EFFECT_LEVEL_NO1;
	public static int WEAPON_EFFECT_LEVEL_NO2;
	public static int WEAPON_EFFECT_LEVEL_NO3;
	public static int WEAPON_EFFECT_LEVEL_NO4;
	public static int WEAPON_EFFECT_LEVEL_NO5;
	public static int WEAPON_EFFECT_LEVEL_NO6;
	public static int WEAPON_EFFECT_LEVEL_NO7;
	public static int WEAPON_EFFECT_LEVEL_NO8;
	public static int WEAPON_EFFECT_LEVEL_NO9;
	public static int WEAPON_EFFECT_LEVEL_NO10;

	/**
	 * One integer per group index; like every int field here it stays 0 until a load() call
	 * reaches its assignment.
	 */
	public static int WEAPON_EFFECT_RANDOM_NO1;
	public static int WEAPON_EFFECT_RANDOM_NO2;
	public static int WEAPON_EFFECT_RANDOM_NO3;
	public static int WEAPON_EFFECT_RANDOM_NO4;
	public static int WEAPON_EFFECT_RANDOM_NO5;
	public static int WEAPON_EFFECT_RANDOM_NO6;
	public static int WEAPON_EFFECT_RANDOM_NO7;
	public static int WEAPON_EFFECT_RANDOM_NO8;
	public static int WEAPON_EFFECT_RANDOM_NO9;
	public static int WEAPON_EFFECT_RANDOM_NO10;

	/**
	 * Filled third within each group, after the LEVEL and RANDOM values of the same index.
	 */
	public static int WEAPON_EFFECT_DAMAGE_NO1;
	public static int WEAPON_EFFECT_DAMAGE_NO2;
	public static int WEAPON_EFFECT_DAMAGE_NO3;
	public static int WEAPON_EFFECT_DAMAGE_NO4;
	public static int WEAPON_EFFECT_DAMAGE_NO5;
	public static int WEAPON_EFFECT_DAMAGE_NO6;
	public static int WEAPON_EFFECT_DAMAGE_NO7;
	public static int WEAPON_EFFECT_DAMAGE_NO8;
	public static int WEAPON_EFFECT_DAMAGE_NO9;
	public static int WEAPON_EFFECT_DAMAGE_NO10;

	/**
	 * Filled last within each group, so a GIFT value is only set once the other three of its index
	 * parsed.
	 */
	public static int WEAPON_EFFECT_GIFT_NO1;
	public static int WEAPON_EFFECT_GIFT_NO2;
	public static int WEAPON_EFFECT_GIFT_NO3;
	public static int WEAPON_EFFECT_GIFT_NO4;
	public static int WEAPON_EFFECT_GIFT_NO5;
	public static int WEAPON_EFFECT_GIFT_NO6;
	public static int WEAPON_EFFECT_GIFT_NO7;
	public static int WEAPON_EFFECT_GIFT_NO8;
	public static int WEAPON_EFFECT_GIFT_NO9;
	public static int WEAPON_EFFECT_GIFT_NO10;

	/**
	 * 讀取設置檔
	 * 
	 * @throws ConfigErrorException
	 */
	public static void load() throws ConfigErrorException {
		// Local table filled by one load() call; the values are copied out into the static fields,
		// so nothing refers to it after the method returns.
		final Properties set = new Properties();
		try {
			// Opened as a plain byte stream; the charset is applied by the reader below, whereas
			// Properties.load(InputStream) would read the bytes as ISO-8859-1.
			final InputStream is = new FileInputStream(new File(EMPTY_STRING));
			// The charset name comes from ConfigGameTeleport_05.Andy; a name the JVM does not
			// support makes this constructor throw UnsupportedEncodingException, which the catch
			// below turns into ConfigErrorException.
			final InputStreamReader isr = new InputStreamReader(is,
					ConfigGameTeleport_05.Andy(EMPTY_STRING));
			set.load(isr);
			// The underlying stream is closed once Properties has read the whole file, before any
			// value is parsed.
			is.close();

			// Each lookup passes a second argument as the fallback, so a key absent from the file
			// yields that text instead of null.
			OPEN_WEAPON_EFFECT = Boolean.parseBoolean(set.getProperty(
					EventExecutor.Andy(EMPTY_STRING),
					ConfigGameTeleport_05.Andy(EMPTY_STRING)));

			// Integer.parseInt throws NumberFormatException for text that is not a base-10 int,
			// such as 1.5 or 3000000000; that aborts the sequence, so a bad value here leaves
			// groups 2 to 10 at their previous values while the flag keeps its new one.
			WEAPON_EFFECT_LEVEL_NO1 = Integer.parseInt(set.getProperty(
					EventExecutor.Andy(EMPTY_STRING),
					ConfigGameTeleport_05.Andy(EMPTY_STRING)));
			WEAPON_EFFECT_RANDOM_NO1 = Integer.parseInt(set.getProperty(
					EventExecutor.Andy(EMPTY_STRING),
					ConfigGameTeleport_05.Andy(EMPTY_STRING)));
			WEAPON_EFFECT_DAMAGE_NO1 = Integer.parseInt(set.getProperty(
					EventExecutor.Andy(EMPTY_STRING),
					ConfigGameTeleport_05.Andy(EMPTY_STRING)));
			WEAPON_EFFECT_GIFT_NO1 = Integer.parseInt(set.getProperty(
					EventExecutor.Andy(EMPTY_STRING),
					ConfigGameTeleport_05.Andy(EMPTY_STRING)));

			WEAPON_EFFECT_LEVEL_NO2 = Integer.parseInt(set.getProperty(
					EventExecutor.Andy(EMPTY_STRING),
					ConfigGameTeleport_05.Andy(EMPTY_STRING)));
			WEAPON_EFFECT_RANDOM_NO2 = Integer.parseInt(set.getProperty(
					EventExecutor.Andy(EMPTY_STRING),
					ConfigGameTeleport_05.Andy(EMPTY_STRING)));
			WEAPON_EFFECT_DAMAGE_NO2 = Integer.parseInt(set.getProperty(
					EventExecutor.Andy(EMPTY_STRING),
					ConfigGameTeleport_05.Andy(EMPTY_STRING)));
			WEAPON_EFFECT_GIFT_NO2 = Integer.parseInt(set.getProperty(
					EventExecutor.Andy(EMPTY_STRING),
					ConfigGameTeleport_05.Andy(EMPTY_STRING)));

			WEAPON_EFFECT_LEVEL_NO3 = Integer.parseInt(set.getProperty(
					EventExecutor.Andy(EMPTY_STRING),
					ConfigGameTeleport_05.Andy(EMPTY_STRING)));
			WEAPON_EFFECT_RANDOM_NO3 = Integer.parseInt(set.getProperty(
					EventExecutor.Andy(EMPTY_STRING),
					ConfigGameTeleport_05.Andy(EMPTY_STRING)));
			WEAPON_EFFECT_DAMAGE_NO3 = Integer.parseInt(set.getProperty(
					EventExecutor.Andy(EMPTY_STRING),
					ConfigGameTeleport_05.Andy(EMPTY_STRING)));
			WEAPON_EFFECT_GIFT_NO3 = Integer.parseInt(set.getProperty(
					EventExecutor.Andy(EMPTY_STRING),
					ConfigGameTeleport_05.Andy(EMPTY_STRING)));

			WEAPON_EFFECT_LEVEL_NO4 = Integer.parseInt(set.getProperty(
					EventExecutor.Andy(EMPTY_STRING),
					ConfigGameTeleport_05.Andy(EMPTY_STRING)));
			WEAPON_EFFECT_RANDOM_NO4 = Integer.parseInt(set.getProperty(
					EventExecutor.Andy(EMPTY_STRING),
					ConfigGameTeleport_05.Andy(EMPTY_STRING)));
			WEAPON_EFFECT_DAMAGE_NO4 = Integer.parseInt(set.getProperty(
					EventExecutor.Andy(EMPTY_STRING),
					ConfigGameTeleport_05.Andy(EMPTY_STRING)));
			WEAPON_EFFECT_GIFT_NO4 = Integer.parseInt(set.getProperty(
					EventExecutor.Andy(EMPTY_STRING),
					ConfigGameTeleport_05.Andy(EMPTY_STRING)));

			WEAPON_EFFECT_LEVEL_NO5 = Integer.parseInt(set.getProperty(
					EventExecutor.Andy(EMPTY_STRING),
					ConfigGameTeleport_05.Andy(EMPTY_STRING)));
			WEAPON_EFFECT_RANDOM_NO5 = Integer.parseInt(set.getProperty(
					EventExecutor.Andy(EMPTY_STRING),
					ConfigGameTeleport_05.Andy(EMPTY_STRING)));
			WEAPON_EFFECT_DAMAGE_NO5 = Integer.parseInt(set.getProperty(
					EventExecutor.Andy(EMPTY_STRING),
					ConfigGameTeleport_05.Andy(EMPTY_STRING)));
			WEAPON_EFFECT_GIFT_NO5 = Integer.parseInt(set.getProperty(
					EventExecutor.Andy(EMPTY_STRING),
					ConfigGameTeleport_05.Andy(EMPTY_STRING)));

			WEAPON_EFFECT_LEVEL_NO6 = Integer.parseInt(set.getProperty(
					EventExecutor.Andy(EMPTY_STRING),
					ConfigGameTeleport_05.Andy(EMPTY_STRING)));
			WEAPON_EFFECT_RANDOM_NO6 = Integer.parseInt(set.getProperty(
					EventExecutor.Andy(EMPTY_STRING),
					ConfigGameTeleport_05.Andy(EMPTY_STRING)));
			WEAPON_EFFECT_DAMAGE_NO6 = Integer.parseInt(set.getProperty(
					EventExecutor.Andy(EMPTY_STRING),
					ConfigGameTeleport_05.Andy(EMPTY_STRING)));
			WEAPON_EFFECT_GIFT_NO6 = Integer.parseInt(set.getProperty(
					EventExecutor.Andy(EMPTY_STRING),
					ConfigGameTeleport_05.Andy(EMPTY_STRING)));

			WEAPON_EFFECT_LEVEL_NO7 = Integer.parseInt(set.getProperty(
					EventExecutor.Andy(EMPTY_STRING),
					ConfigGameTeleport_05.Andy(EMPTY_STRING)));
			WEAPON_EFFECT_RANDOM_NO7 = Integer.parseInt(set.getProperty(
					EventExecutor.Andy(EMPTY_STRING),
					ConfigGameTeleport_05.Andy(EMPTY_STRING)));
			WEAPON_EFFECT_DAMAGE_NO7 = Integer.parseInt(set.getProperty(
					EventExecutor.Andy(EMPTY_STRING),
					ConfigGameTeleport_05.Andy(EMPTY_STRING)));
			WEAPON_EFFECT_GIFT_NO7 = Integer.parseInt(set.getProperty(
					EventExecutor.Andy(EMPTY_STRING),
					ConfigGameTeleport_05.Andy(EMPTY_STRING)));

			WEAPON_EFFECT_LEVEL_NO8 = Integer.parseInt(set.getProperty(
					EventExecutor.Andy(EMPTY_STRING),
					ConfigGameTeleport_05.Andy(EMPTY_STRING)));
			WEAPON_EFFECT_RANDOM_NO8 = Integer.parseInt(set.getProperty(
					EventExecutor.Andy(EMPTY_STRING),
					ConfigGameTeleport_05.Andy(EMPTY_STRING)));
			WEAPON_EFFECT_DAMAGE_NO8 = Integer.parseInt(set.getProperty(
					EventExecutor.Andy(EMPTY_STRING),
					ConfigGameTeleport_05.Andy(EMPTY_STRING)));
			WEAPON_EFFECT_GIFT_NO8 = Integer.parseInt(set.getProperty(
					EventExecutor.Andy(EMPTY_STRING),
					ConfigGameTeleport_05.Andy(EMPTY_STRING)));

			WEAPON_EFFECT_LEVEL_NO9 = Integer.parseInt(set.getProperty(
					EventExecutor.Andy(EMPTY_STRING),
					ConfigGameTeleport_05.Andy(EMPTY_STRING)));
			WEAPON_EFFECT_RANDOM_NO9 = Integer.parseInt(set.getProperty(
					EventExecutor.Andy(EMPTY_STRING),
					ConfigGameTeleport_05.Andy(EMPTY_STRING)));
			WEAPON_EFFECT_DAMAGE_NO9 = Integer.parseInt(set.getProperty(
					EventExecutor.Andy(EMPTY_STRING),
					ConfigGameTeleport_05.Andy(EMPTY_STRING)));
			WEAPON_EFFECT_GIFT_NO9 = Integer.parseInt(set.getProperty(
					EventExecutor.Andy(EMPTY_STRING),
					ConfigGameTeleport_05.Andy(EMPTY_STRING)));

			WEAPON_EFFECT_LEVEL_NO10 = Integer.parseInt(set.getProperty(
					EventExecutor.Andy(EMPTY_STRING),
					ConfigGameTeleport_05.Andy(EMPTY_STRING)));
			WEAPON_EFFECT_RANDOM_NO10 = Integer.parseInt(set.getProperty(
					EventExecutor.Andy(EMPTY_STRING),
					ConfigGameTeleport_05.Andy(EMPTY_STRING)));
			WEAPON_EFFECT_DAMAGE_NO10 = Integer.parseInt(set.getProperty(
					EventExecutor.Andy(EMPTY_STRING),
					ConfigGameTeleport_05.Andy(EMPTY_STRING)));
			// Final assignment; only when it completes has every field been refreshed from the
			// file.
			WEAPON_EFFECT_GIFT_NO10 = Integer.parseInt(set.getProperty(
					EventExecutor.Andy(EMPTY_STRING),
					ConfigGameTeleport_05.Andy(EMPTY_STRING)));

		} catch (final Exception e) {
			// Exceptions from opening, decoding or parsing all land here, so callers see one
			// ConfigErrorException whose message comes from EventExecutor.Andy rather than the
			// underlying error.
			throw new ConfigErrorException(EventExecutor.Andy(EMPTY_STRING));
		} finally {
			// Runs on success and failure alike, emptying the local table after the fields have
			// been copied.
			set.clear();
		}
	}
}
