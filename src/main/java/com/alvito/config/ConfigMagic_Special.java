/*
 * Loads thirteen integer settings from a properties file into public static fields that other code
 * reads after load() has run. Each value is looked up under a key returned by
 * ConfigBossCrystal18.decodeString, with a default from L1HouseLocTmp.decodeString, and then
 * parsed with Integer.parseInt. Any failure while opening, reading or parsing is rethrown as
 * ConfigErrorException. decodeString and decode XOR each character with one of two alternating
 * keys.
 */
package com.alvito.config;

import com.alvito.server.templates.L1HouseLocTmp;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public final class ConfigMagic_Special {

    private static final String EMPTY = "";

    /**
     * Fields are written only by load, in declaration order, and hold the int default of zero
     * until it runs; if a later parse fails, earlier fields keep their new values while the rest
     * keep their old ones.
     */
    public static int Broadcast_drop_GFX;

    public static int Broadcast_Boss_GFX1;

    public static int Broadcast_Boss_GFX2;

    public static int Broadcast_Death_GFX;

    public static int Broadcast_Wepon_GFX1;

    public static int Broadcast_Wepon_GFX2;

    public static int Broadcast_Wepon_failure_GFX;

    public static int Broadcast_Armor_GFX1;

    public static int Broadcast_Armor_GFX2;

    public static int Broadcast_Armor_failure_GFX;

    public static int Broadcast_Charming_GFX1;

    public static int Broadcast_Charming_GFX2;

    public static int Broadcast_Charming_failure_GFX;

    /**
     * Casting to String means a non-String argument throws ClassCastException, and a null one
     * throws NullPointerException at length(); the result is always the same length as the input.
     */
    public static String decodeString(final Object paramObject) {
        final String string0 = (String) paramObject;
        final int length = string0.length();
        final char[] chars = new char[length];
        final int oddKey = (2 ^ 5) << 3 ^ (2 ^ 5);
        final int evenKey = (3 ^ 5) << 4 ^ (3 << 2 ^ 1);

        // XOR with two alternating keys, starting from the last character
        int i = length - 1;
        // Walking down from the last index, that index and every second one below it use evenKey
        // and the others use oddKey, so a position's key depends on the string's length: for
        // length 3, indexes 2 and 0 get evenKey and index 1 gets oddKey; for length 2, index 1
        // gets evenKey and index 0 gets oddKey.
        while (i >= 0) {
            chars[i] = (char) (string0.charAt(i) ^ evenKey);
            i--;
            // With an odd length the even step uses up index 0, and this break keeps charAt from
            // being called with -1.
            if (i < 0) {
                break;
            }
            chars[i] = (char) (string0.charAt(i) ^ oddKey);
            i--;
        }

        return new String(chars);
    }

    /**
     * 读取设置档
     *
     * @throws ConfigErrorException
     */
    public static void load()
            throws ConfigErrorException {
        final Properties prop = new Properties();

        InputStream is = null;
        try {
            is = new FileInputStream(new File(EMPTY));
            prop.load(is); // 载入设置档
            is.close();
            is = null;

            // getProperty falls back to the decoded default only when the key is absent; a value
            // that is not numeric or is outside int range makes parseInt throw, which the catch
            // below handles.
            Broadcast_drop_GFX = Integer.parseInt(prop.getProperty(ConfigBossCrystal18.decodeString(EMPTY), L1HouseLocTmp.decodeString(EMPTY)));

            Broadcast_Boss_GFX1 = Integer.parseInt(prop.getProperty(ConfigBossCrystal18.decodeString(EMPTY), L1HouseLocTmp.decodeString(EMPTY)));

            Broadcast_Boss_GFX2 = Integer.parseInt(prop.getProperty(ConfigBossCrystal18.decodeString(EMPTY), L1HouseLocTmp.decodeString(EMPTY)));

            Broadcast_Death_GFX = Integer.parseInt(prop.getProperty(ConfigBossCrystal18.decodeString(EMPTY), L1HouseLocTmp.decodeString(EMPTY)));

            Broadcast_Wepon_GFX1 = Integer.parseInt(prop.getProperty(ConfigBossCrystal18.decodeString(EMPTY), L1HouseLocTmp.decodeString(EMPTY)));

            Broadcast_Wepon_GFX2 = Integer.parseInt(prop.getProperty(ConfigBossCrystal18.decodeString(EMPTY), L1HouseLocTmp.decodeString(EMPTY)));

            Broadcast_Wepon_failure_GFX = Integer.parseInt(prop.getProperty(ConfigBossCrystal18.decodeString(EMPTY), L1HouseLocTmp.decodeString(EMPTY)));

            Broadcast_Armor_GFX1 = Integer.parseInt(prop.getProperty(ConfigBossCrystal18.decodeString(EMPTY), L1HouseLocTmp.decodeString(EMPTY)));

            Broadcast_Armor_GFX2 = Integer.parseInt(prop.getProperty(ConfigBossCrystal18.decodeString(EMPTY), L1HouseLocTmp.decodeString(EMPTY)));

            Broadcast_Armor_failure_GFX = Integer.parseInt(prop.getProperty(ConfigBossCrystal18.decodeString(EMPTY), L1HouseLocTmp.decodeString(EMPTY)));

            Broadcast_Charming_GFX1 = Integer.parseInt(prop.getProperty(ConfigBossCrystal18.decodeString(EMPTY), L1HouseLocTmp.decodeString(EMPTY)));

            Broadcast_Charming_GFX2 = Integer.parseInt(prop.getProperty(ConfigBossCrystal18.decodeString(EMPTY), L1HouseLocTmp.decodeString(EMPTY)));

            Broadcast_Charming_failure_GFX = Integer.parseInt(prop.getProperty(ConfigBossCrystal18.decodeString(EMPTY), L1HouseLocTmp.decodeString(EMPTY)));

        } catch (Exception e) {
            // Every failure, including a parse error on any single field, is reported with the
            // same decoded message.
            throw new ConfigErrorException(ConfigBossCrystal18.decodeString(EMPTY));

        } finally {
            // Runs on both success and failure, so the local Properties keeps no loaded entries
            // afterwards.
            prop.clear();
        }
    }

	/**
	 * Forwards the argument unchanged to decodeString, so the same cast and null rules apply.
	 */
	public static String decode(final Object obj) {
		return decodeString(obj);
	}
}
