/*
 * Loads eight integer settings into public static fields that callers read after load() has run.
 * The file is read through an InputStreamReader whose charset name comes from
 * L1Gambling.decodeString. Keys come from L1WizardItemSummon.decodeString, defaults from
 * L1Gambling.decodeString, and any failure becomes ConfigErrorException.
 */
package com.alvito.config;

import com.alvito.server.templates.L1Gambling;
import com.galvarix.L1WizardItemSummon;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public final class ConfigOtherSet {

    private static final String EMPTY = "";

    /**
     * The fields pair by numeric suffix, from 01 to 04; they stay zero until load runs, and a
     * failed parse leaves the fields after it unchanged.
     */
    public static int IngotMap01;
    public static int IngotItem01;
    public static int IngotMap02;
    public static int IngotItem02;
    public static int IngotMap03;
    public static int IngotItem03;
    public static int IngotMap04;
    public static int IngotItem04;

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
            // The named charset decides how the file's bytes become characters; an unsupported
            // name makes this constructor throw, and the catch below turns that into
            // ConfigErrorException.
            final InputStreamReader reader = new InputStreamReader(is, L1Gambling.decodeString(EMPTY));
            prop.load(reader); // 载入设置档
            is.close();
            is = null;

            // Each value is parsed with Integer.parseInt, so blank or non-numeric text aborts the
            // remaining assignments.
            IngotMap01 = Integer.parseInt(prop.getProperty(L1WizardItemSummon.decodeString(EMPTY), L1Gambling.decodeString(EMPTY)));
            IngotItem01 = Integer.parseInt(prop.getProperty(L1WizardItemSummon.decodeString(EMPTY), L1Gambling.decodeString(EMPTY)));
            IngotMap02 = Integer.parseInt(prop.getProperty(L1WizardItemSummon.decodeString(EMPTY), L1Gambling.decodeString(EMPTY)));
            IngotItem02 = Integer.parseInt(prop.getProperty(L1WizardItemSummon.decodeString(EMPTY), L1Gambling.decodeString(EMPTY)));
            IngotMap03 = Integer.parseInt(prop.getProperty(L1WizardItemSummon.decodeString(EMPTY), L1Gambling.decodeString(EMPTY)));
            IngotItem03 = Integer.parseInt(prop.getProperty(L1WizardItemSummon.decodeString(EMPTY), L1Gambling.decodeString(EMPTY)));
            IngotMap04 = Integer.parseInt(prop.getProperty(L1WizardItemSummon.decodeString(EMPTY), L1Gambling.decodeString(EMPTY)));
            IngotItem04 = Integer.parseInt(prop.getProperty(L1WizardItemSummon.decodeString(EMPTY), L1Gambling.decodeString(EMPTY)));
        } catch (Exception e) {
            throw new ConfigErrorException(L1WizardItemSummon.decodeString(EMPTY));

        } finally {
            // Clears the local Properties whether loading succeeded or failed.
            prop.clear();
        }
    }
}
