/*
 * Fills thirty public static double fields, Trun_01 to Trun_30, from one properties file. A single
 * load call does the whole job. It opens the file with a charset named by MaryReading.Andy, then
 * looks up each value under a key from ConfigCrack.Andy, with a default from MaryReading.Andy. Any
 * failure surfaces as a ConfigErrorException.
 */
package com.alvito.config;

import com.alvito.server.datatables.lock.MaryReading;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * Holds only static state, so values set by load are shared by every reader of these fields until
 * the next load call replaces them.
 */
public final class ConfigTurn {
	/**
	 * The fields are declared out of numeric order, but load assigns them strictly from Trun_01 up
	 * to Trun_30.
	 */
	public static double Trun_14;

	public static double Trun_05;

	public static double Trun_24;

	public static double Trun_13;

	public static double Trun_28;

	public static double Trun_09;

	public static double Trun_29;

	public static double Trun_12;

	public static double Trun_22;

	public static double Trun_21;

	public static double Trun_03;

	public static double Trun_11;

	public static double Trun_25;

	public static double Trun_10;

	public static double Trun_30;

	public static double Trun_19;

	public static double Trun_01;

	public static double Trun_18;

	public static double Trun_07;

	public static double Trun_06;

	public static double Trun_26;

	public static double Trun_27;

	public static double Trun_02;

	public static double Trun_20;

	/**
	 * The file path, the charset name, every key, every default and the error message all pass
	 * through this one constant into a decoding call.
	 */
	private static final String EMPTY = "";

	public static double Trun_17;

	public static double Trun_08;

	public static double Trun_15;

	public static double Trun_23;

	public static double Trun_16;

	public static double Trun_04;

	public static void load()
			throws ConfigErrorException {
		// The Properties object is local and cleared in finally, so no parsed text outlives the
		// call, whether it succeeds or fails.
		final Properties setting = new Properties();
		try {
			final File file = new File(EMPTY);
			// If the file is missing or unreadable, FileInputStream throws before any field
			// changes, and the catch converts that into ConfigErrorException.
			final InputStream iStream = new FileInputStream(file);
			final InputStreamReader isr = new InputStreamReader(iStream,
					MaryReading.Andy(EMPTY));
			// The reader decodes bytes with the named charset. An unknown charset name makes the
			// constructor throw, which also ends in the catch.
			setting.load(isr);
			iStream.close();

			// getProperty returns the decoded default when the key is absent. Double.parseDouble
			// trims surrounding whitespace and accepts forms such as "1e2", which gives 100.0, or
			// "NaN". Text that is not a number throws NumberFormatException.
			Trun_01 = Double.parseDouble(setting.getProperty(
					ConfigCrack.Andy(EMPTY), MaryReading.Andy(EMPTY)));
			Trun_02 = Double.parseDouble(setting.getProperty(
					ConfigCrack.Andy(EMPTY), MaryReading.Andy(EMPTY)));
			Trun_03 = Double.parseDouble(setting.getProperty(
					ConfigCrack.Andy(EMPTY), MaryReading.Andy(EMPTY)));
			Trun_04 = Double.parseDouble(setting.getProperty(
					ConfigCrack.Andy(EMPTY), MaryReading.Andy(EMPTY)));
			Trun_05 = Double.parseDouble(setting.getProperty(
					ConfigCrack.Andy(EMPTY), MaryReading.Andy(EMPTY)));
			Trun_06 = Double.parseDouble(setting.getProperty(
					ConfigCrack.Andy(EMPTY), MaryReading.Andy(EMPTY)));
			Trun_07 = Double.parseDouble(setting.getProperty(
					ConfigCrack.Andy(EMPTY), MaryReading.Andy(EMPTY)));
			Trun_08 = Double.parseDouble(setting.getProperty(
					ConfigCrack.Andy(EMPTY), MaryReading.Andy(EMPTY)));
			Trun_09 = Double.parseDouble(setting.getProperty(
					ConfigCrack.Andy(EMPTY), MaryReading.Andy(EMPTY)));
			Trun_10 = Double.parseDouble(setting.getProperty(
					ConfigCrack.Andy(EMPTY), MaryReading.Andy(EMPTY)));

			// Assignment is sequential. If parsing Trun_11 fails, Trun_01 to Trun_10 keep their
			// new values while Trun_11 onward keep whatever they held before.
			Trun_11 = Double.parseDouble(setting.getProperty(
					ConfigCrack.Andy(EMPTY), MaryReading.Andy(EMPTY)));
			Trun_12 = Double.parseDouble(setting.getProperty(
					ConfigCrack.Andy(EMPTY), MaryReading.Andy(EMPTY)));
			Trun_13 = Double.parseDouble(setting.getProperty(
					ConfigCrack.Andy(EMPTY), MaryReading.Andy(EMPTY)));
			Trun_14 = Double.parseDouble(setting.getProperty(
					ConfigCrack.Andy(EMPTY), MaryReading.Andy(EMPTY)));
			Trun_15 = Double.parseDouble(setting.getProperty(
					ConfigCrack.Andy(EMPTY), MaryReading.Andy(EMPTY)));
			Trun_16 = Double.parseDouble(setting.getProperty(
					ConfigCrack.Andy(EMPTY), MaryReading.Andy(EMPTY)));
			Trun_17 = Double.parseDouble(setting.getProperty(
					ConfigCrack.Andy(EMPTY), MaryReading.Andy(EMPTY)));
			Trun_18 = Double.parseDouble(setting.getProperty(
					ConfigCrack.Andy(EMPTY), MaryReading.Andy(EMPTY)));
			Trun_19 = Double.parseDouble(setting.getProperty(
					ConfigCrack.Andy(EMPTY), MaryReading.Andy(EMPTY)));
			Trun_20 = Double.parseDouble(setting.getProperty(
					ConfigCrack.Andy(EMPTY), MaryReading.Andy(EMPTY)));

			Trun_21 = Double.parseDouble(setting.getProperty(
					ConfigCrack.Andy(EMPTY), MaryReading.Andy(EMPTY)));
			Trun_22 = Double.parseDouble(setting.getProperty(
					ConfigCrack.Andy(EMPTY), MaryReading.Andy(EMPTY)));
			Trun_23 = Double.parseDouble(setting.getProperty(
					ConfigCrack.Andy(EMPTY), MaryReading.Andy(EMPTY)));
			Trun_24 = Double.parseDouble(setting.getProperty(
					ConfigCrack.Andy(EMPTY), MaryReading.Andy(EMPTY)));
			Trun_25 = Double.parseDouble(setting.getProperty(
					ConfigCrack.Andy(EMPTY), MaryReading.Andy(EMPTY)));
			Trun_26 = Double.parseDouble(setting.getProperty(
					ConfigCrack.Andy(EMPTY), MaryReading.Andy(EMPTY)));
			Trun_27 = Double.parseDouble(setting.getProperty(
					ConfigCrack.Andy(EMPTY), MaryReading.Andy(EMPTY)));
			Trun_28 = Double.parseDouble(setting.getProperty(
					ConfigCrack.Andy(EMPTY), MaryReading.Andy(EMPTY)));
			Trun_29 = Double.parseDouble(setting.getProperty(
					ConfigCrack.Andy(EMPTY), MaryReading.Andy(EMPTY)));
			Trun_30 = Double.parseDouble(setting.getProperty(
					ConfigCrack.Andy(EMPTY), MaryReading.Andy(EMPTY)));
		} catch (final Exception e) {
			// The original exception is not chained, so the thrown ConfigErrorException carries
			// only the decoded message.
			throw new ConfigErrorException(
					ConfigCrack.Andy(EMPTY));
		} finally {
			setting.clear();
		}
	}
}// public final class ConfigTurn
