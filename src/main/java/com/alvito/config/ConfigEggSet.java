/*
 * Loads enhancement settings from a properties file into public static fields: six chance values,
 * six item ids, six double magnitudes and six int values named *_GFX. Keys and defaults both come
 * from Andy calls on other classes. Any failure is rethrown as ConfigErrorException, and the table
 * is always cleared. The class also offers its own two-key XOR transform Andy, with decode and
 * text as aliases for it.
 */
package com.alvito.config;

import com.alvito.server.templates.L1Fishing;
import com.alvito.server.types.ULong32;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public final class ConfigEggSet {

    /**
     * The suffixes 01 to 06 pair up across the chance, item id and magnitude fields, as the field
     * comments show.
     */
    public static int Dmg_Up01_Rnd; // 普通物理强化卷 几率

    public static int Dmg_Up02_Rnd; // 高级物理强化卷 几率

    public static int Dmg_Up03_Rnd; // 传奇物理强化卷 几率

    public static int Dmg_Up04_Rnd; // 普通魔法强化卷 几率

    public static int Dmg_Up05_Rnd; // 高级魔法强化卷 几率

    public static int Dmg_Up06_Rnd; // 传奇魔法强化卷 几率

    public static int Dmg_Up_Item01; // 普通物理强化卷ID

    public static int Dmg_Up_Item02; //  高级物理强化卷ID

    public static int Dmg_Up_Item03; //  传奇物理强化卷ID

    public static int Dmg_Up_Item04; // 普通魔法强化卷ID

    public static int Dmg_Up_Item05; //  高级魔法强化卷ID

    public static int Dmg_Up_Item06; //  传奇魔法强化卷ID

    public static double Dmg_Up01;  //  普通物理强化大小

    public static double Dmg_Up02;  //  高级物理强化大小

    public static double Dmg_Up03;  //  传奇物理强化大小

    public static double Dmg_Up04;  //  普通魔法强化大小

    public static double Dmg_Up05;  //  高级魔法强化大小

    public static double Dmg_Up06;  //  传奇魔法强化大小

    //下方道具ID 对应属性
    public static int A_GFX; //地

    public static int B_GFX; //水

    public static int C_GFX; //火

    public static int D_GFX; //风

    public static int E_GFX;

    /**
     * S_GFX is parsed like the other *_GFX ints, and is loaded before them.
     */
    public static int S_GFX; // 依旧是物理强化道具 可变更传奇物理不继承的强化

    private static final String EMPTY = "";

    /**
     * 载入设置
     */
    public static void load() throws ConfigErrorException {
        // The table only lives for this call; finally clears it.
        final Properties set = new Properties();
        try {
            final InputStream is = new FileInputStream(new File(EMPTY));
            // Loading through a reader with a decoded charset name lets non-Latin text decode
            // correctly. Properties.load(InputStream) would read the bytes as ISO-8859-1.
            final InputStreamReader r = new InputStreamReader(is, L1Fishing.Andy(EMPTY));
            set.load(r);
            // Closing the byte stream also releases the source of the reader built on top of it.
            is.close();

            // A missing key falls back to the decoded default. A non-numeric value makes parseInt
            // throw, and fields assigned before that point keep their new values.
            Dmg_Up01_Rnd = Integer.parseInt(set.getProperty(ULong32.Andy(EMPTY), L1Fishing.Andy(EMPTY)));
            Dmg_Up02_Rnd = Integer.parseInt(set.getProperty(ULong32.Andy(EMPTY), L1Fishing.Andy(EMPTY)));
            Dmg_Up03_Rnd = Integer.parseInt(set.getProperty(ULong32.Andy(EMPTY), L1Fishing.Andy(EMPTY)));
            Dmg_Up04_Rnd = Integer.parseInt(set.getProperty(ULong32.Andy(EMPTY), L1Fishing.Andy(EMPTY)));
            Dmg_Up05_Rnd = Integer.parseInt(set.getProperty(ULong32.Andy(EMPTY), L1Fishing.Andy(EMPTY)));
            Dmg_Up06_Rnd = Integer.parseInt(set.getProperty(ULong32.Andy(EMPTY), L1Fishing.Andy(EMPTY)));
            Dmg_Up_Item01 = Integer.parseInt(set.getProperty(ULong32.Andy(EMPTY), L1Fishing.Andy(EMPTY)));
            Dmg_Up_Item02 = Integer.parseInt(set.getProperty(ULong32.Andy(EMPTY), L1Fishing.Andy(EMPTY)));
            Dmg_Up_Item03 = Integer.parseInt(set.getProperty(ULong32.Andy(EMPTY), L1Fishing.Andy(EMPTY)));
            Dmg_Up_Item04 = Integer.parseInt(set.getProperty(ULong32.Andy(EMPTY), L1Fishing.Andy(EMPTY)));
            Dmg_Up_Item05 = Integer.parseInt(set.getProperty(ULong32.Andy(EMPTY), L1Fishing.Andy(EMPTY)));
            Dmg_Up_Item06 = Integer.parseInt(set.getProperty(ULong32.Andy(EMPTY), L1Fishing.Andy(EMPTY)));
            // Double.parseDouble accepts decimal and exponent forms such as 1.5 or 2e-1, so these
            // magnitudes may be fractional.
            Dmg_Up01 = Double.parseDouble(set.getProperty(ULong32.Andy(EMPTY), L1Fishing.Andy(EMPTY)));
            Dmg_Up02 = Double.parseDouble(set.getProperty(ULong32.Andy(EMPTY), L1Fishing.Andy(EMPTY)));
            Dmg_Up03 = Double.parseDouble(set.getProperty(ULong32.Andy(EMPTY), L1Fishing.Andy(EMPTY)));
            Dmg_Up04 = Double.parseDouble(set.getProperty(ULong32.Andy(EMPTY), L1Fishing.Andy(EMPTY)));
            Dmg_Up05 = Double.parseDouble(set.getProperty(ULong32.Andy(EMPTY), L1Fishing.Andy(EMPTY)));
            Dmg_Up06 = Double.parseDouble(set.getProperty(ULong32.Andy(EMPTY), L1Fishing.Andy(EMPTY)));

            // Order matters only on failure: a bad S_GFX value leaves A_GFX through E_GFX
            // unchanged.
            S_GFX = Integer.parseInt(set.getProperty(ULong32.Andy(EMPTY), L1Fishing.Andy(EMPTY)));
            A_GFX = Integer.parseInt(set.getProperty(ULong32.Andy(EMPTY), L1Fishing.Andy(EMPTY)));
            B_GFX = Integer.parseInt(set.getProperty(ULong32.Andy(EMPTY), L1Fishing.Andy(EMPTY)));
            C_GFX = Integer.parseInt(set.getProperty(ULong32.Andy(EMPTY), L1Fishing.Andy(EMPTY)));
            D_GFX = Integer.parseInt(set.getProperty(ULong32.Andy(EMPTY), L1Fishing.Andy(EMPTY)));
            E_GFX = Integer.parseInt(set.getProperty(ULong32.Andy(EMPTY), L1Fishing.Andy(EMPTY)));
        } catch (final Exception e) {
            // The caught exception is dropped; callers only see the decoded message.
            throw new ConfigErrorException(ULong32.Andy(EMPTY));
        } finally {
            set.clear();
        }
    }

    /**
     * 解密(自末尾起交替异或两个键值)
     */
    public static String Andy(final Object value) {
        final int unusedKey = 5 << 4 ^ 5 << 1;
        // A non-String argument throws ClassCastException here, and null fails at length().
        final String value2 = (String) value;
        final int length = value2.length();
        final char ac[] = new char[length];
        // Both keys are fixed ints from shift and XOR. j3 goes to the last character and every
        // second one before it, and k3 goes to the rest.
        final int k3 = 3 << 3 ^ 2;
        final int j3 = 1 << 3 ^ 4;
        // Worked case for length 3: index 2 gets j3, index 1 gets k3, and index 0 gets j3, then
        // the loop stops on the break.
        int i = length - 1;
        while (i >= 0) {
            ac[i] = (char) (value2.charAt(i) ^ j3);
            i--;
            // For odd lengths this break prevents the k3 step from reading index -1.
            if (i < 0) {
                break;
            }
            ac[i] = (char) (value2.charAt(i) ^ k3);
            i--;
        }
        return new String(ac);
    }

	/**
	 * Applying the same XOR again restores the input, so this alias serves for both directions.
	 */
	public static String decode(final Object obj) {
		return Andy(obj);
	}

	/**
	 * A second alias with the same behaviour as Andy and decode.
	 */
	public static String text(final Object obj) {
		return Andy(obj);
	}
}
