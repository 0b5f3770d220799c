/*
 * Holds six special-potion settings in public static fields filled by load, plus a character XOR
 * transform Andy with decode as a plain alias. load reads a properties file through a reader whose
 * charset name and value defaults come from ConfigGameTeleport_01.Andy. It looks up each key via
 * L1Bank.Andy and reports any failure as ConfigErrorException.
 */
package com.alvito.config;

import com.alvito.server.templates.L1Bank;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public final class ConfigSpecialPotion03 {
    public static int Buff_03;
    private static final String EMPTY = "";
    public static int Time;
    public static int Buff_02;
    public static int Buff_01;
    public static int Gfx;
    public static boolean Remove;

    /**
     * Working backward, characters alternate between oddKey (91, from 80 ^ 11) and evenKey (6,
     * from 3 ^ 5), counted from the end rather than by index parity. A three-character input gets
     * 91 at indexes 2 and 0 and 6 at index 1, and a null or non-String argument throws.
     */
    public static String Andy(Object text) {
        int seed = 5 << 4 ^ (2 << 2 ^ 1);
        String source = (String) text;
        int length = source.length();
        char[] target = new char[length];
        int evenKey = 3 ^ 5;
        int oddKey = 5 << 4 ^ (2 << 2 ^ 3);

        // 自尾端起交替以 oddKey 与 evenKey 做 XOR
        for (int index = length - 1; index >= 0; index--) {
            char current = source.charAt(index);
            target[index] = (char) (current ^ oddKey);
            index--;
            // Stops once an odd-length input has just filled index 0 using oddKey.
            if (index < 0) {
                break;
            }

            target[index] = (char) (source.charAt(index) ^ evenKey);
        }

        return new String(target);
    }

    public static void load() throws ConfigErrorException {
        Properties p = new Properties();

        try {
            InputStream is = new FileInputStream(new File(EMPTY));
            InputStreamReader isr = new InputStreamReader(is, ConfigGameTeleport_01.Andy(EMPTY));
            p.load(isr);
            is.close();
            // A failed parse leaves earlier fields updated and later ones unchanged.
            Buff_01 = Integer.parseInt(p.getProperty(L1Bank.Andy(EMPTY), ConfigGameTeleport_01.Andy(EMPTY)));
            Buff_02 = Integer.parseInt(p.getProperty(L1Bank.Andy(EMPTY), ConfigGameTeleport_01.Andy(EMPTY)));
            Buff_03 = Integer.parseInt(p.getProperty(L1Bank.Andy(EMPTY), ConfigGameTeleport_01.Andy(EMPTY)));
            Time = Integer.parseInt(p.getProperty(L1Bank.Andy(EMPTY), ConfigGameTeleport_01.Andy(EMPTY)));
            Remove = Boolean.parseBoolean(p.getProperty(L1Bank.Andy(EMPTY), ConfigGameTeleport_01.Andy(EMPTY)));
            Gfx = Integer.parseInt(p.getProperty(L1Bank.Andy(EMPTY), ConfigGameTeleport_01.Andy(EMPTY)));

        } catch (Exception e) {
            throw new ConfigErrorException(L1Bank.Andy(EMPTY));
        } finally {
            p.clear();
        }
    }

	public static String decode(final Object obj) {
		return Andy(obj);
	}
}
