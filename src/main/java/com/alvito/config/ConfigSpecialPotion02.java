/*
 * Loads the same six special-potion settings as its sibling classes from a properties file into
 * public static fields. The charset name and defaults come from L1WizardTurnLevelDragon.Andy, and
 * the keys and error message come from ConfigGameMap06.Andy.
 */
package com.alvito.config;

import com.galvarix.L1WizardTurnLevelDragon;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public final class ConfigSpecialPotion02 {
    public static int Time;
    public static int Gfx;
    public static int Buff_02;
    private static final String EMPTY = "";
    public static int Buff_03;
    public static boolean Remove;
    public static int Buff_01;

    public static void load() throws ConfigErrorException {
        Properties p = new Properties();
        try {
            InputStream is = new FileInputStream(new File(EMPTY));
            InputStreamReader isr = new InputStreamReader(is, L1WizardTurnLevelDragon.Andy(EMPTY));
            p.load(isr);
            is.close();
            // Assignment order matters: if a parse throws partway, earlier fields hold new values
            // and later ones keep their old values.
            Buff_01 = Integer.parseInt(p.getProperty(ConfigGameMap06.Andy(EMPTY), L1WizardTurnLevelDragon.Andy(EMPTY)));
            Buff_02 = Integer.parseInt(p.getProperty(ConfigGameMap06.Andy(EMPTY), L1WizardTurnLevelDragon.Andy(EMPTY)));
            Buff_03 = Integer.parseInt(p.getProperty(ConfigGameMap06.Andy(EMPTY), L1WizardTurnLevelDragon.Andy(EMPTY)));
            Time = Integer.parseInt(p.getProperty(ConfigGameMap06.Andy(EMPTY), L1WizardTurnLevelDragon.Andy(EMPTY)));
            // parseBoolean does not throw; only the text true, in any case, yields true.
            Remove = Boolean.parseBoolean(p.getProperty(ConfigGameMap06.Andy(EMPTY), L1WizardTurnLevelDragon.Andy(EMPTY)));
            Gfx = Integer.parseInt(p.getProperty(ConfigGameMap06.Andy(EMPTY), L1WizardTurnLevelDragon.Andy(EMPTY)));

        } catch (Exception e) {
            throw new ConfigErrorException(ConfigGameMap06.Andy(EMPTY));
        } finally {
            // Clearing runs on success and failure alike, because the parsed values already live
            // in the static fields.
            p.clear();
        }
    }
}
