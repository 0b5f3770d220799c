/*
 * Loads integer settings from a properties file into public static fields and supplies its own XOR
 * decoder. load reads the file through a reader whose charset name comes from
 * CharItemsTimeReading.decode. withOutFighting then parses every entry, taking keys from
 * EtcItemForChar.decode and defaults from CharItemsTimeReading.decode. The fields keep zero until
 * load has run, so it must be called before they are read.
 */
package com.alvito.config;

import com.alvito.server.datatables.lock.CharItemsTimeReading;
import com.galvarix.EtcItemForChar;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public final class ConfigBossCrystal04 {

    /**
     * Ten levels each hold an S value and an RND value, and B04_GFX and B04_HP are filled by the
     * same parsing pass.
     */
    public static int B04_LV1_S = 0;
    public static int B04_LV1_RND = 0;

    public static int B04_LV2_S = 0;
    public static int B04_LV2_RND = 0;

    public static int B04_LV3_S = 0;
    public static int B04_LV3_RND = 0;

    public static int B04_LV4_S = 0;
    public static int B04_LV4_RND = 0;

    public static int B04_LV5_S = 0;
    public static int B04_LV5_RND = 0;

    public static int B04_LV6_S = 0;
    public static int B04_LV6_RND = 0;

    public static int B04_LV7_S = 0;
    public static int B04_LV7_RND = 0;

    public static int B04_LV8_S = 0;
    public static int B04_LV8_RND = 0;

    public static int B04_LV9_S = 0;
    public static int B04_LV9_RND = 0;

    public static int B04_LV10_S = 0;
    public static int B04_LV10_RND = 0;


    public static int B04_GFX = 0;

    public static int B04_HP = 0;

    private static final String emptyValue = "";

    /**
     * Catches every exception and rethrows a ConfigErrorException that carries only a decoded
     * message. The finally block clears the table after the values have already been copied out.
     */
    public static void load() throws ConfigErrorException {
        final Properties set = new Properties();
        try {
            InputStream is = new FileInputStream(new File(""));
            InputStreamReader is2 = new InputStreamReader(is, CharItemsTimeReading.decode(""));
            set.load(is2);
            is.close();

            withOutFighting(set);

        } catch (Exception je) {
            throw (new ConfigErrorException(EtcItemForChar.decode("")));
        } finally {
            set.clear();
        }
    }

    /**
     * A key absent from the file falls back to the decoded default, which Integer.parseInt must
     * still accept, and any non-numeric text throws NumberFormatException, which load wraps.
     * Assignment runs in order from B04_GFX down to B04_HP, so a failure partway through leaves
     * earlier fields with new values and later ones with old values.
     */
    private static void withOutFighting(final Properties set) {
        B04_GFX = Integer.parseInt(set.getProperty(
                EtcItemForChar.decode(""), CharItemsTimeReading.decode("")));

        B04_LV1_RND = Integer.parseInt(set.getProperty(
                EtcItemForChar.decode(""), CharItemsTimeReading.decode("")));
        B04_LV2_RND = Integer.parseInt(set.getProperty(
                EtcItemForChar.decode(""), CharItemsTimeReading.decode("")));
        B04_LV3_RND = Integer.parseInt(set.getProperty(
                EtcItemForChar.decode(""), CharItemsTimeReading.decode("")));
        B04_LV4_RND = Integer.parseInt(set.getProperty(
                EtcItemForChar.decode(""), CharItemsTimeReading.decode("")));
        B04_LV5_RND = Integer.parseInt(set.getProperty(
                EtcItemForChar.decode(""), CharItemsTimeReading.decode("")));
        B04_LV6_RND = Integer.parseInt(set.getProperty(
                EtcItemForChar.decode(""), CharItemsTimeReading.decode("")));
        B04_LV7_RND = Integer.parseInt(set.getProperty(
                EtcItemForChar.decode(""), CharItemsTimeReading.decode("")));
        B04_LV8_RND = Integer.parseInt(set.getProperty(
                EtcItemForChar.decode(""), CharItemsTimeReading.decode("")));
        B04_LV9_RND = Integer.parseInt(set.getProperty(
                EtcItemForChar.decode(""), CharItemsTimeReading.decode("")));
        B04_LV10_RND = Integer.parseInt(set.getProperty(
                EtcItemForChar.decode(""), CharItemsTimeReading.decode("")));

        B04_LV1_S = Integer.parseInt(set.getProperty(
                EtcItemForChar.decode(""), CharItemsTimeReading.decode("")));
        B04_LV2_S = Integer.parseInt(set.getProperty(
                EtcItemForChar.decode(""), CharItemsTimeReading.decode("")));
        B04_LV3_S = Integer.parseInt(set.getProperty(
                EtcItemForChar.decode(""), CharItemsTimeReading.decode("")));
        B04_LV4_S = Integer.parseInt(set.getProperty(
                EtcItemForChar.decode(""), CharItemsTimeReading.decode("")));
        B04_LV5_S = Integer.parseInt(set.getProperty(
                EtcItemForChar.decode(""), CharItemsTimeReading.decode("")));
        B04_LV6_S = Integer.parseInt(set.getProperty(
                EtcItemForChar.decode(""), CharItemsTimeReading.decode("")));
        B04_LV7_S = Integer.parseInt(set.getProperty(
                EtcItemForChar.decode(""), CharItemsTimeReading.decode("")));
        B04_LV8_S = Integer.parseInt(set.getProperty(
                EtcItemForChar.decode(""), CharItemsTimeReading.decode("")));
        B04_LV9_S = Integer.parseInt(set.getProperty(
                EtcItemForChar.decode(""), CharItemsTimeReading.decode("")));
        B04_LV10_S = Integer.parseInt(set.getProperty(
                EtcItemForChar.decode(""), CharItemsTimeReading.decode("")));


        B04_HP = Integer.parseInt(set.getProperty(
                EtcItemForChar.decode(""), CharItemsTimeReading.decode("")));

    }

    // XORs the characters from the end with two alternating keys
    public static String decode(Object name) {
        // The argument must be a String: other types throw ClassCastException, and null throws
        // NullPointerException at toCharArray.
        char[] arrayOfChar = ((String)name).toCharArray();
        // Each pass handles two characters, moving from the end backwards. For a four-character
        // input, indexes 3 and 1 take the first key and indexes 2 and 0 take the second. The keys
        // differ from those in ConfigBossCrystal02.decode, so the two decoders are not
        // interchangeable, and each one undoes itself when applied twice.
        for (int i = arrayOfChar.length; --i >= 0;) {
            arrayOfChar[i] = (char)(arrayOfChar[i] ^ (4 << 3 ^ (2 ^ 5)));
            if (--i < 0) {
                break;
            }
            arrayOfChar[i] = (char)(arrayOfChar[i] ^ ((2 ^ 5) << 3 ^ (3 ^ 5)));
        }
        return new String(arrayOfChar);
    }

	/**
	 * Andy and decrypt both delegate straight to decode and return its result unchanged.
	 */
	public static String Andy(final Object obj) {
		return decode(obj);
	}

	public static String decrypt(final Object obj) {
		return decode(obj);
	}
}
