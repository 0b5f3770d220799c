/*
 * Reads special-potion settings from a properties file into six public static fields, and provides
 * Andy, a character XOR transform, with two aliases that only forward to it. load builds its
 * reader with a charset name from GetNowTime.Andy, then parses each value using a key from
 * UChar8.Andy and a default from GetNowTime.Andy. Before load first runs, the fields hold 0 or
 * false.
 */
package com.alvito.config;

import com.alvito.server.types.UChar8;
import com.galvarix.GetNowTime;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * 特殊药水设定
 */
public final class ConfigSpecialPotion01 {
    private static final String EMPTY = "";

    public static int Time;
    public static int Gfx;
    public static int Buff_02;
    public static int Buff_03;
    public static int Buff_01;
    public static boolean Remove;

    public static void load() throws ConfigErrorException {
        Properties p = new Properties();
        try {
            InputStream is = new FileInputStream(new File(EMPTY));
            InputStreamReader isr = new InputStreamReader(is, GetNowTime.Andy(EMPTY));
            p.load(isr);
            is.close();

            // Fields are set in this order, so a parse failure partway leaves earlier fields
            // updated and later ones unchanged.
            Buff_01 = Integer.parseInt(p.getProperty(UChar8.Andy(EMPTY), GetNowTime.Andy(EMPTY)));// 1
            Buff_02 = Integer.parseInt(p.getProperty(UChar8.Andy(EMPTY), GetNowTime.Andy(EMPTY)));// 2
            Buff_03 = Integer.parseInt(p.getProperty(UChar8.Andy(EMPTY), GetNowTime.Andy(EMPTY)));// 3
            Time = Integer.parseInt(p.getProperty(UChar8.Andy(EMPTY), GetNowTime.Andy(EMPTY)));// 时间
            Remove = Boolean.parseBoolean(p.getProperty(UChar8.Andy(EMPTY), GetNowTime.Andy(EMPTY)));

            Gfx = Integer.parseInt(p.getProperty(UChar8.Andy(EMPTY), GetNowTime.Andy(EMPTY)));// 动画ID
        } catch (Exception e) {
            // Any failure, including a NumberFormatException from parseInt, surfaces as a
            // ConfigErrorException without its cause.
            throw new ConfigErrorException(UChar8.Andy(EMPTY));
        } finally {
            p.clear();
        }
    }

    /**
     * G_1 works out to 77 (64 ^ 13) and G_2 to 13 (8 ^ 5), and characters alternate between them
     * starting from the end. For a three-character input, indexes 2 and 0 are XORed with 13 and
     * index 1 with 77. Running the result through again restores the input, and a null or
     * non-String argument throws.
     */
    public static String Andy(final Object text) {
        int a = 4 << 4;
        a = a ^ (3 << 2 ^ 1);
        int b = 2 ^ 5;
        b = b << 3;
        b = b ^ 2;

        final int G_1 = a;

        final int G_2 = 1 << 3 ^ 5;
        int j = 0;

        final String source = (String) text;
        final int len = source.length();

        final char[] target = new char[len];

        // 自尾端起交替以 G_2 与 G_1 做 XOR
        int i = (len - 1);
        for (; i >= 0; i--) {
            final char f1 = source.charAt(i);
            i--;
            target[i + 1] = (char) (f1 ^ G_2);
            if (i < j) {
                break;
            }

            target[i] = (char) (source.charAt(i) ^ G_1);
        }

        return new String(target);
    }

	public static String decode(final Object obj) {
		return Andy(obj);
	}

	public static String decodeString(final Object obj) {
		return Andy(obj);
	}
}
