/*
 * Loads one properties file into public static int fields that other code reads directly. load
 * decodes the file with a charset name returned by a helper, looks up each key with a fallback
 * default, and parses every value with Integer.parseInt. It assigns one GFX value, then ten RND,
 * ten DMG and ten RANGE values in that order. Any failure is rethrown as ConfigErrorException, and
 * the temporary Properties table is emptied on every exit.
 */
package com.alvito.config;

import com.alvito.server.datatables.lock.CharItemsReading;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public final class ConfigBossCrystal19 {

	private static final String EMPTY = "";

	public static int B19_GFX;

	/**
	 * The LVn fields come in groups of ten, one per level from 1 to 10; load fills them grouped by
	 * kind, not in this declaration order.
	 */
	public static int B19_LV1_RND;

	public static int B19_LV1_RANGE;

	public static int B19_LV2_RND;

	public static int B19_LV2_RANGE;
	
	public static int B19_LV3_RND;

	public static int B19_LV3_RANGE;

	public static int B19_LV4_RND;

	public static int B19_LV4_RANGE;

	public static int B19_LV5_RND;

	public static int B19_LV5_RANGE;
	
	public static int B19_LV6_RND;

	public static int B19_LV6_RANGE;
	
	public static int B19_LV7_RND;

	public static int B19_LV7_RANGE;
	
	public static int B19_LV8_RND;

	public static int B19_LV8_RANGE;

	public static int B19_LV9_RND;

	public static int B19_LV9_RANGE;

	public static int B19_LV10_RND;

	public static int B19_LV10_RANGE;

	public static int B19_LV1_DMG;

	public static int B19_LV2_DMG;

	public static int B19_LV3_DMG;

	public static int B19_LV4_DMG;

	public static int B19_LV5_DMG;
	
	public static int B19_LV6_DMG;
	
	public static int B19_LV7_DMG;
	
	public static int B19_LV8_DMG;
	
	public static int B19_LV9_DMG;
	
	public static int B19_LV10_DMG;
	

	/**
	 * Assigns 31 fields in sequence, and a failing parse stops the sequence, leaving a mix: a
	 * non-integer DMG for level 3 leaves GFX, all RND values and DMG for levels 1 and 2 updated,
	 * and every later field at its previous value, 0 if load never succeeded.
	 */
	public static void load() throws ConfigErrorException {
		final Properties set = new Properties();
		InputStream is = null;
		try {
			is = new FileInputStream(new File(EMPTY));
			InputStreamReader isr = null;
			// An unknown charset name makes this constructor throw UnsupportedEncodingException,
			// which lands in the catch below.
			isr = new InputStreamReader(is, ConfigFactionKill_2.Andy(EMPTY));
			// Properties.load strips leading whitespace from a value but keeps trailing
			// whitespace, so ' 15' parses to 15 while '15 ' reaches parseInt unchanged and fails.
			set.load(isr);
			is.close();

			// getProperty returns the second argument when the key is absent, so that default must
			// itself parse as an int; a signed value such as '-3' gives -3.
			B19_GFX = Integer.parseInt(set.getProperty(CharItemsReading.Andy(EMPTY), ConfigFactionKill_2.Andy(EMPTY)));
			
			B19_LV1_RND = Integer.parseInt(set.getProperty(CharItemsReading.Andy(EMPTY), ConfigFactionKill_2.Andy(EMPTY)));
			B19_LV2_RND = Integer.parseInt(set.getProperty(CharItemsReading.Andy(EMPTY), ConfigFactionKill_2.Andy(EMPTY)));
			B19_LV3_RND = Integer.parseInt(set.getProperty(CharItemsReading.Andy(EMPTY), ConfigFactionKill_2.Andy(EMPTY)));
			B19_LV4_RND = Integer.parseInt(set.getProperty(CharItemsReading.Andy(EMPTY), ConfigFactionKill_2.Andy(EMPTY)));
			B19_LV5_RND = Integer.parseInt(set.getProperty(CharItemsReading.Andy(EMPTY), ConfigFactionKill_2.Andy(EMPTY)));
			B19_LV6_RND = Integer.parseInt(set.getProperty(CharItemsReading.Andy(EMPTY), ConfigFactionKill_2.Andy(EMPTY)));
			B19_LV7_RND = Integer.parseInt(set.getProperty(CharItemsReading.Andy(EMPTY), ConfigFactionKill_2.Andy(EMPTY)));
			B19_LV8_RND = Integer.parseInt(set.getProperty(CharItemsReading.Andy(EMPTY), ConfigFactionKill_2.Andy(EMPTY)));
			B19_LV9_RND = Integer.parseInt(set.getProperty(CharItemsReading.Andy(EMPTY), ConfigFactionKill_2.Andy(EMPTY)));
			B19_LV10_RND = Integer.parseInt(set.getProperty(CharItemsReading.Andy(EMPTY), ConfigFactionKill_2.Andy(EMPTY)));
			
			B19_LV1_DMG = Integer.parseInt(set.getProperty(CharItemsReading.Andy(EMPTY), ConfigFactionKill_2.Andy(EMPTY)));
			B19_LV2_DMG = Integer.parseInt(set.getProperty(CharItemsReading.Andy(EMPTY), ConfigFactionKill_2.Andy(EMPTY)));
			B19_LV3_DMG = Integer.parseInt(set.getProperty(CharItemsReading.Andy(EMPTY), ConfigFactionKill_2.Andy(EMPTY)));
			B19_LV4_DMG = Integer.parseInt(set.getProperty(CharItemsReading.Andy(EMPTY), ConfigFactionKill_2.Andy(EMPTY)));
			B19_LV5_DMG = Integer.parseInt(set.getProperty(CharItemsReading.Andy(EMPTY), ConfigFactionKill_2.Andy(EMPTY)));
			B19_LV6_DMG = Integer.parseInt(set.getProperty(CharItemsReading.Andy(EMPTY), ConfigFactionKill_2.Andy(EMPTY)));
			B19_LV7_DMG = Integer.parseInt(set.getProperty(CharItemsReading.Andy(EMPTY), ConfigFactionKill_2.Andy(EMPTY)));
			B19_LV8_DMG = Integer.parseInt(set.getProperty(CharItemsReading.Andy(EMPTY), ConfigFactionKill_2.Andy(EMPTY)));
			B19_LV9_DMG = Integer.parseInt(set.getProperty(CharItemsReading.Andy(EMPTY), ConfigFactionKill_2.Andy(EMPTY)));
			B19_LV10_DMG = Integer.parseInt(set.getProperty(CharItemsReading.Andy(EMPTY), ConfigFactionKill_2.Andy(EMPTY)));
			
			B19_LV1_RANGE = Integer.parseInt(set.getProperty(CharItemsReading.Andy(EMPTY), ConfigFactionKill_2.Andy(EMPTY)));
			B19_LV2_RANGE = Integer.parseInt(set.getProperty(CharItemsReading.Andy(EMPTY), ConfigFactionKill_2.Andy(EMPTY)));
			B19_LV3_RANGE = Integer.parseInt(set.getProperty(CharItemsReading.Andy(EMPTY), ConfigFactionKill_2.Andy(EMPTY)));
			B19_LV4_RANGE = Integer.parseInt(set.getProperty(CharItemsReading.Andy(EMPTY), ConfigFactionKill_2.Andy(EMPTY)));
			B19_LV5_RANGE = Integer.parseInt(set.getProperty(CharItemsReading.Andy(EMPTY), ConfigFactionKill_2.Andy(EMPTY)));
			B19_LV6_RANGE = Integer.parseInt(set.getProperty(CharItemsReading.Andy(EMPTY), ConfigFactionKill_2.Andy(EMPTY)));
			B19_LV7_RANGE = Integer.parseInt(set.getProperty(CharItemsReading.Andy(EMPTY), ConfigFactionKill_2.Andy(EMPTY)));
			B19_LV8_RANGE = Integer.parseInt(set.getProperty(CharItemsReading.Andy(EMPTY), ConfigFactionKill_2.Andy(EMPTY)));
			B19_LV9_RANGE = Integer.parseInt(set.getProperty(CharItemsReading.Andy(EMPTY), ConfigFactionKill_2.Andy(EMPTY)));
			B19_LV10_RANGE = Integer.parseInt(set.getProperty(CharItemsReading.Andy(EMPTY), ConfigFactionKill_2.Andy(EMPTY)));
			
		}

		catch (final Exception e) {
			// Every exception type, from I/O errors to NumberFormatException, produces this one
			// message, and the caught exception is not attached as the cause.
			throw new ConfigErrorException(CharItemsReading.Andy(EMPTY));
		}

		finally {
			// Runs after success and failure alike, dropping the parsed entries.
			set.clear();
		}
	}
}
