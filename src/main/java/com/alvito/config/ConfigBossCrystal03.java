/*
 * Reads integer settings from a properties file into public static fields for other code to read.
 * load fills a Properties table through a reader whose charset name comes from L1PetType.decode,
 * passes the table to withOutFighting to parse each entry, and clears it afterwards. Keys,
 * defaults and the error message come from the decode methods of L1PetType and
 * ConfigFactionKill_2. Every field holds zero until load first runs.
 */
package com.alvito.config;

import com.alvito.server.templates.L1PetType;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public final class ConfigBossCrystal03 {

    /**
     * Ten levels each pair a DMG value with an RND value, and all of them are assigned only in
     * withOutFighting.
     */
    public static int B03_LV1_DMG = 0;
    public static int B03_LV1_RND = 0;

    public static int B03_LV2_DMG = 0;
    public static int B03_LV2_RND = 0;

    public static int B03_LV3_DMG = 0;
    public static int B03_LV3_RND = 0;

    public static int B03_LV4_DMG = 0;
    public static int B03_LV4_RND = 0;

    public static int B03_LV5_DMG = 0;
    public static int B03_LV5_RND = 0;

    public static int B03_LV6_DMG = 0;
    public static int B03_LV6_RND = 0;

    public static int B03_LV7_DMG = 0;
    public static int B03_LV7_RND = 0;

    public static int B03_LV8_DMG = 0;
    public static int B03_LV8_RND = 0;

    public static int B03_LV9_DMG = 0;
    public static int B03_LV9_RND = 0;

    public static int B03_LV10_DMG = 0;
    public static int B03_LV10_RND = 0;


    public static int B03_GFX = 0;

    private static final String emptyValue = "";

    /**
     * Any failure becomes a single ConfigErrorException, including a file that cannot be opened,
     * an unsupported charset name or a value that is not a number. The caught exception is not
     * passed along.
     */
    public static void load() throws ConfigErrorException {
        final Properties set = new Properties();
        try {
            InputStream is = new FileInputStream(new File(""));
            InputStreamReader is2 = new InputStreamReader(is, L1PetType.decode(""));
            set.load(is2);
            is.close();

            withOutFighting(set);

        } catch (Exception je) {
            throw (new ConfigErrorException(ConfigFactionKill_2.decode("")));
        } finally {
            // Clearing happens after the values have been copied, so the static fields are
            // untouched on both the success and failure paths.
            set.clear();
        }
    }

    /**
     * Keys and defaults are decoded at each call. A missing key parses its default, and a
     * non-numeric value throws NumberFormatException, which load converts. Fields are assigned top
     * to bottom, so a failure on one entry leaves the fields above it updated and those below it
     * unchanged.
     */
    private static void withOutFighting(final Properties set) {
        B03_GFX = Integer.parseInt(set.getProperty(
                ConfigFactionKill_2.decode(""), L1PetType.decode("")));


        B03_LV1_RND = Integer.parseInt(set.getProperty(
                ConfigFactionKill_2.decode(""), L1PetType.decode("")));
        B03_LV2_RND = Integer.parseInt(set.getProperty(
                ConfigFactionKill_2.decode(""), L1PetType.decode("")));
        B03_LV3_RND = Integer.parseInt(set.getProperty(
                ConfigFactionKill_2.decode(""), L1PetType.decode("")));
        B03_LV4_RND = Integer.parseInt(set.getProperty(
                ConfigFactionKill_2.decode(""), L1PetType.decode("")));
        B03_LV5_RND = Integer.parseInt(set.getProperty(
                ConfigFactionKill_2.decode(""), L1PetType.decode("")));
        B03_LV6_RND = Integer.parseInt(set.getProperty(
                ConfigFactionKill_2.decode(""), L1PetType.decode("")));
        B03_LV7_RND = Integer.parseInt(set.getProperty(
                ConfigFactionKill_2.decode(""), L1PetType.decode("")));
        B03_LV8_RND = Integer.parseInt(set.getProperty(
                ConfigFactionKill_2.decode(""), L1PetType.decode("")));
        B03_LV9_RND = Integer.parseInt(set.getProperty(
                ConfigFactionKill_2.decode(""), L1PetType.decode("")));
        B03_LV10_RND = Integer.parseInt(set.getProperty(
                ConfigFactionKill_2.decode(""), L1PetType.decode("")));


        B03_LV1_DMG = Integer.parseInt(set.getProperty(
                ConfigFactionKill_2.decode(""), L1PetType.decode("")));
        B03_LV2_DMG = Integer.parseInt(set.getProperty(
                ConfigFactionKill_2.decode(""), L1PetType.decode("")));
        B03_LV3_DMG = Integer.parseInt(set.getProperty(
                ConfigFactionKill_2.decode(""), L1PetType.decode("")));
        B03_LV4_DMG = Integer.parseInt(set.getProperty(
                ConfigFactionKill_2.decode(""), L1PetType.decode("")));
        B03_LV5_DMG = Integer.parseInt(set.getProperty(
                ConfigFactionKill_2.decode(""), L1PetType.decode("")));
        B03_LV6_DMG = Integer.parseInt(set.getProperty(
                ConfigFactionKill_2.decode(""), L1PetType.decode("")));
        B03_LV7_DMG = Integer.parseInt(set.getProperty(
                ConfigFactionKill_2.decode(""), L1PetType.decode("")));
        B03_LV8_DMG = Integer.parseInt(set.getProperty(
                ConfigFactionKill_2.decode(""), L1PetType.decode("")));
        B03_LV9_DMG = Integer.parseInt(set.getProperty(
                ConfigFactionKill_2.decode(""), L1PetType.decode("")));
        B03_LV10_DMG = Integer.parseInt(set.getProperty(
                ConfigFactionKill_2.decode(""), L1PetType.decode("")));
    }

}
