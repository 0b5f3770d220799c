/*
 * Loads one properties file into twenty-one public static ints: one single value and two groups of
 * ten per-level values. load() reads the file through a reader whose charset name comes from
 * IterableElementList.Andy, asks CharShiftingReading.Andy for every key and
 * IterableElementList.Andy for every fallback, and parses the values in the order shown. The
 * fields hold zero until load() assigns them. They are written one at a time without locking, so
 * concurrent readers can observe a partial update.
 */
package com.alvito.config;

import com.alvito.server.datatables.lock.CharShiftingReading;
import com.alvito.server.utils.IterableElementList;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public final class ConfigBossCrystal07 {
	public static int B07_GFX;
	
	public static int B07_LV1_RND;
	public static int B07_LV2_RND;
	public static int B07_LV3_RND;
	public static int B07_LV4_RND;
	public static int B07_LV5_RND;
	public static int B07_LV6_RND;
	public static int B07_LV7_RND;
	public static int B07_LV8_RND;
	public static int B07_LV9_RND;
	public static int B07_LV10_RND;
	
	public static int B07_LV1_S;
	public static int B07_LV2_S;
	public static int B07_LV3_S;
	public static int B07_LV4_S;
	public static int B07_LV5_S;
	public static int B07_LV6_S;
	public static int B07_LV7_S;
	public static int B07_LV8_S;
	public static int B07_LV9_S;
	public static int B07_LV10_S;
	
	private static final String EMPTY = "";

	/**
	 * A missing file, an unreadable charset or a bad number all surface as ConfigErrorException,
	 * and fields parsed before the failing one are not rolled back.
	 */
	public static void load() throws ConfigErrorException {
		final Properties props = new Properties();
		try {
			final InputStream is = new FileInputStream(new File(
					EMPTY));
			// An unknown charset name throws at construction, before any entry is read.
			final InputStreamReader isr = new InputStreamReader(is, IterableElementList.Andy(""));
			props.load(isr);
			// This close happens only after props.load returns, and the remaining steps need
			// nothing from the file.
			is.close();
			
			// An absent key falls back to the default string, and parseInt must then read it as a
			// decimal int or the load stops here.
			B07_GFX = Integer.parseInt(props.getProperty(CharShiftingReading.Andy(""), IterableElementList.Andy("")));
			
			B07_LV1_RND = Integer.parseInt(props.getProperty(CharShiftingReading.Andy(""), IterableElementList.Andy("")));
			B07_LV2_RND = Integer.parseInt(props.getProperty(CharShiftingReading.Andy(""), IterableElementList.Andy("")));
			B07_LV3_RND = Integer.parseInt(props.getProperty(CharShiftingReading.Andy(""), IterableElementList.Andy("")));
			B07_LV4_RND = Integer.parseInt(props.getProperty(CharShiftingReading.Andy(""), IterableElementList.Andy("")));
			B07_LV5_RND = Integer.parseInt(props.getProperty(CharShiftingReading.Andy(""), IterableElementList.Andy("")));
			B07_LV6_RND = Integer.parseInt(props.getProperty(CharShiftingReading.Andy(""), IterableElementList.Andy("")));
			B07_LV7_RND = Integer.parseInt(props.getProperty(CharShiftingReading.Andy(""), IterableElementList.Andy("")));
			B07_LV8_RND = Integer.parseInt(props.getProperty(CharShiftingReading.Andy(""), IterableElementList.Andy("")));
			B07_LV9_RND = Integer.parseInt(props.getProperty(CharShiftingReading.Andy(""), IterableElementList.Andy("")));
			B07_LV10_RND = Integer.parseInt(props.getProperty(CharShiftingReading.Andy(""), IterableElementList.Andy("")));
			
			// The S group comes after all ten RND values, so a bad S entry still leaves the RND
			// fields updated.
			B07_LV1_S = Integer.parseInt(props.getProperty(CharShiftingReading.Andy(""), IterableElementList.Andy("")));
			B07_LV2_S = Integer.parseInt(props.getProperty(CharShiftingReading.Andy(""), IterableElementList.Andy("")));
			B07_LV3_S = Integer.parseInt(props.getProperty(CharShiftingReading.Andy(""), IterableElementList.Andy("")));
			B07_LV4_S = Integer.parseInt(props.getProperty(CharShiftingReading.Andy(""), IterableElementList.Andy("")));
			B07_LV5_S = Integer.parseInt(props.getProperty(CharShiftingReading.Andy(""), IterableElementList.Andy("")));
			B07_LV6_S = Integer.parseInt(props.getProperty(CharShiftingReading.Andy(""), IterableElementList.Andy("")));
			B07_LV7_S = Integer.parseInt(props.getProperty(CharShiftingReading.Andy(""), IterableElementList.Andy("")));
			B07_LV8_S = Integer.parseInt(props.getProperty(CharShiftingReading.Andy(""), IterableElementList.Andy("")));
			B07_LV9_S = Integer.parseInt(props.getProperty(CharShiftingReading.Andy(""), IterableElementList.Andy("")));
			B07_LV10_S = Integer.parseInt(props.getProperty(CharShiftingReading.Andy(""), IterableElementList.Andy("")));
		} catch (Exception e) {
			// The thrown exception carries only the text from CharShiftingReading.Andy and not the
			// caught exception.
			throw new ConfigErrorException(CharShiftingReading.Andy(""));
		} finally {
			// The properties table is emptied on every exit path, and the parsed ints already
			// copied into the fields are not affected.
			props.clear();
		}
	}
}
