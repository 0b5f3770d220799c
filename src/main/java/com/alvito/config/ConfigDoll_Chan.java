/*
 * Holds the per-level count and item-ID settings described in the field comments as public static
 * ints, which stay zero until load() assigns them. load() reads one properties file into a local
 * Properties object, then fills every field in a fixed order by looking up a key and a fallback
 * string from L1Name_Power.Andy and ConfigGameMap04.Andy and parsing the result with
 * Integer.parseInt. Levels 2 to 5 carry amount and need-count values numbered 2 to 4, and each of
 * levels 1 to 5 carries ten item IDs. Any failure while opening, reading or parsing surfaces as
 * one ConfigErrorException, and the Properties object is cleared whether loading succeeds or not.
 * Andy in this class reverses a two-key alternating XOR on a string, but load itself uses the Andy
 * methods of the two other classes.
 */
package com.alvito.config;

import com.alvito.server.templates.L1Name_Power;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

/**
 * Every member is static and the shown code never creates an instance, so callers read the fields
 * directly; a field keeps its zero default, or its value from an earlier load, until load()
 * reaches its assignment.
 */
public final class ConfigDoll_Chan {

    /**
     * Path given to the File opened in load(); whatever file it names is the only source of values
     * for every field below.
     */
    private static final String empty = "";

    /** 第5级-魔法娃娃数量4 */
    public static int DoLL_Chan_Lv5_Amount4 = 0;

    /** 第4级-魔法娃娃数量3 */
    public static int DoLL_Chan_Lv4_Amount3 = 0;

    /** 第1级-魔法娃娃ID_10 */
    public static int DoLL_Chan_Lv1_Item_id_10 = 0;

    /** 第1级-魔法娃娃ID_9 */
    public static int DoLL_Chan_Lv1_Item_id_9 = 0;

    /** 第5级-魔法娃娃ID_9 */
    public static int DoLL_Chan_Lv5_Item_id_9 = 0;

    /** 第2级-魔法娃娃兑换需求数量2 */
    public static int DoLL_Chan_Lv2_NeedCount2 = 0;

    /** 第3级-魔法娃娃ID_6 */
    public static int DoLL_Chan_Lv3_Item_id_6 = 0;

    /** 第3级-魔法娃娃ID_8 */
    public static int DoLL_Chan_Lv3_Item_id_8 = 0;

    /** 第4级-魔法娃娃ID_8 */
    public static int DoLL_Chan_Lv4_Item_id_8 = 0;

    /** 第2级-魔法娃娃ID_8 */
    public static int DoLL_Chan_Lv2_Item_id_8 = 0;

    /** 第3级-魔法娃娃数量2 */
    public static int DoLL_Chan_Lv3_Amount2 = 0;

    /** 第2级-魔法娃娃ID_4 */
    public static int DoLL_Chan_Lv2_Item_id_4 = 0;

    /** 第1级-魔法娃娃ID_6 */
    public static int DoLL_Chan_Lv1_Item_id_6 = 0;

    /** 第3级-魔法娃娃ID_3 */
    public static int DoLL_Chan_Lv3_Item_id_3 = 0;

    /** 第5级-魔法娃娃数量2 */
    public static int DoLL_Chan_Lv5_Amount2 = 0;

    /** 第5级-魔法娃娃兑换需求数量2 */
    public static int DoLL_Chan_Lv5_NeedCount2 = 0;

    /** 第4级-魔法娃娃ID_3 */
    public static int DoLL_Chan_Lv4_Item_id_3 = 0;

    /** 第2级-魔法娃娃ID_9 */
    public static int DoLL_Chan_Lv2_Item_id_9 = 0;

    /** 第5级-魔法娃娃兑换需求数量4 */
    public static int DoLL_Chan_Lv5_NeedCount4 = 0;

    /** 第4级-魔法娃娃ID_9 */
    public static int DoLL_Chan_Lv4_Item_id_9 = 0;

    /** 第4级-魔法娃娃数量2 */
    public static int DoLL_Chan_Lv4_Amount2 = 0;

    /** 第1级-魔法娃娃ID_5 */
    public static int DoLL_Chan_Lv1_Item_id_5 = 0;

    /** 第1级-魔法娃娃ID_7 */
    public static int DoLL_Chan_Lv1_Item_id_7 = 0;

    /** 第5级-魔法娃娃ID_6 */
    public static int DoLL_Chan_Lv5_Item_id_6 = 0;

    /** 第5级-魔法娃娃ID_7 */
    public static int DoLL_Chan_Lv5_Item_id_7 = 0;

    /** 第4级-魔法娃娃ID_4 */
    public static int DoLL_Chan_Lv4_Item_id_4 = 0;

    /** 第2级-魔法娃娃ID_3 */
    public static int DoLL_Chan_Lv2_Item_id_3 = 0;

    /** 第4级-魔法娃娃兑换需求数量3 */
    public static int DoLL_Chan_Lv4_NeedCount3 = 0;

    /** 第5级-魔法娃娃ID_8 */
    public static int DoLL_Chan_Lv5_Item_id_8 = 0;

    /** 第2级-魔法娃娃ID_7 */
    public static int DoLL_Chan_Lv2_Item_id_7 = 0;

    /** 第1级-魔法娃娃ID_8 */
    public static int DoLL_Chan_Lv1_Item_id_8 = 0;

    /** 第3级-魔法娃娃ID_1 */
    public static int DoLL_Chan_Lv3_Item_id_1 = 0;

    /** 第3级-魔法娃娃兑换需求数量3 */
    public static int DoLL_Chan_Lv3_NeedCount3 = 0;

    /** 第3级-魔法娃娃ID_7 */
    public static int DoLL_Chan_Lv3_Item_id_7 = 0;

    /** 第4级-魔法娃娃ID_5 */
    public static int DoLL_Chan_Lv4_Item_id_5 = 0;

    /** 第5级-魔法娃娃ID_3 */
    public static int DoLL_Chan_Lv5_Item_id_3 = 0;

    /** 第4级-魔法娃娃ID_10 */
    public static int DoLL_Chan_Lv4_Item_id_10 = 0;

    /** 第4级-魔法娃娃ID_7 */
    public static int DoLL_Chan_Lv4_Item_id_7 = 0;

    /** 第1级-魔法娃娃ID_3 */
    public static int DoLL_Chan_Lv1_Item_id_3 = 0;

    /** 第2级-魔法娃娃兑换需求数量4 */
    public static int DoLL_Chan_Lv2_NeedCount4 = 0;

    /** 第3级-魔法娃娃ID_5 */
    public static int DoLL_Chan_Lv3_Item_id_5 = 0;

    /** 第4级-魔法娃娃兑换需求数量2 */
    public static int DoLL_Chan_Lv4_NeedCount2 = 0;

    /** 第2级-魔法娃娃数量4 */
    public static int DoLL_Chan_Lv2_Amount4 = 0;

    /** 第2级-魔法娃娃兑换需求数量3 */
    public static int DoLL_Chan_Lv2_NeedCount3 = 0;

    /** 第4级-魔法娃娃ID_1 */
    public static int DoLL_Chan_Lv4_Item_id_1 = 0;

    /** 第2级-魔法娃娃ID_6 */
    public static int DoLL_Chan_Lv2_Item_id_6 = 0;

    /** 第3级-魔法娃娃兑换需求数量2 */
    public static int DoLL_Chan_Lv3_NeedCount2 = 0;

    /** 第5级-魔法娃娃数量3 */
    public static int DoLL_Chan_Lv5_Amount3 = 0;

    /** 第3级-魔法娃娃兑换需求数量4 */
    public static int DoLL_Chan_Lv3_NeedCount4 = 0;

    /** 第5级-魔法娃娃ID_1 */
    public static int DoLL_Chan_Lv5_Item_id_1 = 0;

    /** 第4级-魔法娃娃兑换需求数量4 */
    public static int DoLL_Chan_Lv4_NeedCount4 = 0;

    /** 第3级-魔法娃娃ID_10 */
    public static int DoLL_Chan_Lv3_Item_id_10 = 0;

    /** 第4级-魔法娃娃ID_6 */
    public static int DoLL_Chan_Lv4_Item_id_6 = 0;

    /** 第3级-魔法娃娃数量4 */
    public static int DoLL_Chan_Lv3_Amount4 = 0;

    /** 第2级-魔法娃娃ID_2 */
    public static int DoLL_Chan_Lv2_Item_id_2 = 0;

    /** 第2级-魔法娃娃数量3 */
    public static int DoLL_Chan_Lv2_Amount3 = 0;

    /** 第3级-魔法娃娃数量3 */
    public static int DoLL_Chan_Lv3_Amount3 = 0;

    /** 第5级-魔法娃娃ID_2 */
    public static int DoLL_Chan_Lv5_Item_id_2 = 0;

    /** 第1级-魔法娃娃ID_1 */
    public static int DoLL_Chan_Lv1_Item_id_1 = 0;

    /** 第3级-魔法娃娃ID_2 */
    public static int DoLL_Chan_Lv3_Item_id_2 = 0;

    /** 第2级-魔法娃娃数量2 */
    public static int DoLL_Chan_Lv2_Amount2 = 0;

    /** 第4级-魔法娃娃数量4 */
    public static int DoLL_Chan_Lv4_Amount4 = 0;

    /** 第1级-魔法娃娃ID_4 */
    public static int DoLL_Chan_Lv1_Item_id_4 = 0;

    /** 第4级-魔法娃娃ID_2 */
    public static int DoLL_Chan_Lv4_Item_id_2 = 0;

    /** 第3级-魔法娃娃ID_4 */
    public static int DoLL_Chan_Lv3_Item_id_4 = 0;

    /** 第2级-魔法娃娃ID_10 */
    public static int DoLL_Chan_Lv2_Item_id_10 = 0;

    /** 第5级-魔法娃娃ID_4 */
    public static int DoLL_Chan_Lv5_Item_id_4 = 0;

    /** 第1级-魔法娃娃ID_2 */
    public static int DoLL_Chan_Lv1_Item_id_2 = 0;

    /** 第2级-魔法娃娃ID_1 */
    public static int DoLL_Chan_Lv2_Item_id_1 = 0;

    /** 第5级-魔法娃娃ID_5 */
    public static int DoLL_Chan_Lv5_Item_id_5 = 0;

    /** 第3级-魔法娃娃ID_9 */
    public static int DoLL_Chan_Lv3_Item_id_9 = 0;

    /** 第5级-魔法娃娃ID_10 */
    public static int DoLL_Chan_Lv5_Item_id_10 = 0;

    /** 第2级-魔法娃娃ID_5 */
    public static int DoLL_Chan_Lv2_Item_id_5 = 0;

    /** 第5级-魔法娃娃兑换需求数量3 */
    public static int DoLL_Chan_Lv5_NeedCount3 = 0;

    // 从末尾开始，交替用两个键异或还原字符串
    public static String Andy(final Object obj) {
        // The parameter is typed Object but must be a String: any other type fails this cast with
        // ClassCastException, while null passes the cast and then throws NullPointerException at
        // value.length().
        String value = (String) obj;
        int length = value.length();
        // Output buffer of the same length as the input; the loop below writes each index exactly
        // once, from the last down to 0, so no slot keeps its default char.
        char[] variable = new char[length];
        // Two XOR keys. In Java, shifts bind tighter than ^, so each entry is the XOR of two
        // shifted constants, not a shift of an XOR result. Index 0 applies to the last character
        // and to every second character before it; index 1 applies to the rest.
        int[] array = {5 << 4 ^ 3 << 1, 4 << 3 ^ 2};
        // Work starts at the last index. A zero-length input makes count -1, so the loop never
        // runs and an empty string is returned.
        int count = length - 1;

        // Each pass handles up to two characters, first with key 0 and then with key 1. For a
        // length of 5, indices 4, 2 and 0 use key 0 and indices 3 and 1 use key 1. For a length of
        // 4, indices 3 and 1 use key 0 and indices 2 and 0 use key 1. The key depends on the
        // distance from the end of the string, not from the start.
        while (count >= 0) {
            // char ^ int gives an int, so the cast back to char is required. XOR is its own
            // inverse, so running the output through the same keys at the same positions gives
            // back the input.
            variable[count] = (char) (value.charAt(count) ^ array[0]);
            count--;
            // Needed for odd lengths: after index 0 takes key 0, count is -1, and without this
            // exit the next line would call charAt(-1) and throw StringIndexOutOfBoundsException.
            if (count < 0) {
                break;
            }
            // For even lengths this write lands on index 0. The decrement after it sets count to
            // -1, and the while test then ends the loop.
            variable[count] = (char) (value.charAt(count) ^ array[1]);
            count--;
        }
        // Builds the result from the filled buffer. Its length always equals the input length.
        return new String(variable);
    }

    /**
     * Call before any code reads the fields. Assignments run top to bottom, so an exception
     * partway through leaves the earlier fields updated and the later ones at their previous
     * values (zero on a first call), and the caller only sees the ConfigErrorException.
     */
    public static void load() throws ConfigErrorException {
        // Local to this call, so concurrent or repeated calls never share parsed entries. It is
        // emptied in the finally block.
        Properties M_all = new Properties();
        try {
            // If the path does not exist or cannot be read, the FileInputStream constructor throws
            // FileNotFoundException, which the catch block below converts.
            InputStream inS_all = new FileInputStream(new File(empty));
            // Properties.load(InputStream) reads key=value lines as ISO 8859-1 with backslash
            // escapes. A repeated key keeps its last value.
            M_all.load(inS_all);
            // After this point every lookup reads the in-memory Properties, not the file.
            inS_all.close();

            // 第2级数量
            DoLL_Chan_Lv2_Amount2 = Integer.parseInt(M_all.getProperty(L1Name_Power.Andy(""),
                    ConfigGameMap04.Andy("")));
            // Same pattern for every field. getProperty returns the file's value for the key, or
            // the fallback string when the key is absent, and parseInt must then accept it.
            // Surrounding spaces, an empty value or a non-digit character cause a
            // NumberFormatException that skips every later assignment. A leading minus sign is
            // accepted, so negative values are stored unchecked.
            DoLL_Chan_Lv2_Amount3 = Integer.parseInt(M_all.getProperty(L1Name_Power.Andy(""),
                    ConfigGameMap04.Andy("")));
            // Amounts are read in suffix order 2, 3, 4 within each level. Level 1 has no amount
            // fields.
            DoLL_Chan_Lv2_Amount4 = Integer.parseInt(M_all.getProperty(L1Name_Power.Andy(""),
                    ConfigGameMap04.Andy("")));

            // 第3级数量
            DoLL_Chan_Lv3_Amount2 = Integer.parseInt(M_all.getProperty(L1Name_Power.Andy(""),
                    ConfigGameMap04.Andy("")));
            DoLL_Chan_Lv3_Amount3 = Integer.parseInt(M_all.getProperty(L1Name_Power.Andy(""),
                    ConfigGameMap04.Andy("")));
            DoLL_Chan_Lv3_Amount4 = Integer.parseInt(M_all.getProperty(L1Name_Power.Andy(""),
                    ConfigGameMap04.Andy("")));

            // 第4级数量
            DoLL_Chan_Lv4_Amount2 = Integer.parseInt(M_all.getProperty(L1Name_Power.Andy(""),
                    ConfigGameMap04.Andy("")));
            DoLL_Chan_Lv4_Amount3 = Integer.parseInt(M_all.getProperty(L1Name_Power.Andy(""),
                    ConfigGameMap04.Andy("")));
            DoLL_Chan_Lv4_Amount4 = Integer.parseInt(M_all.getProperty(L1Name_Power.Andy(""),
                    ConfigGameMap04.Andy("")));

            // 第5级数量
            DoLL_Chan_Lv5_Amount2 = Integer.parseInt(M_all.getProperty(L1Name_Power.Andy(""),
                    ConfigGameMap04.Andy("")));
            DoLL_Chan_Lv5_Amount3 = Integer.parseInt(M_all.getProperty(L1Name_Power.Andy(""),
                    ConfigGameMap04.Andy("")));
            DoLL_Chan_Lv5_Amount4 = Integer.parseInt(M_all.getProperty(L1Name_Power.Andy(""),
                    ConfigGameMap04.Andy("")));

            // 第2级兑换需求数量
            DoLL_Chan_Lv2_NeedCount2 = Integer.parseInt(M_all.getProperty(L1Name_Power.Andy(""),
                    ConfigGameMap04.Andy("")));
            // Need counts are read only after all amounts parse. If any amount fails, none of
            // these lines run and the need counts keep their prior values.
            DoLL_Chan_Lv2_NeedCount3 = Integer.parseInt(M_all.getProperty(L1Name_Power.Andy(""),
                    ConfigGameMap04.Andy("")));
            DoLL_Chan_Lv2_NeedCount4 = Integer.parseInt(M_all.getProperty(L1Name_Power.Andy(""),
                    ConfigGameMap04.Andy("")));

            // 第3级兑换需求数量
            DoLL_Chan_Lv3_NeedCount2 = Integer.parseInt(M_all.getProperty(L1Name_Power.Andy(""),
                    ConfigGameMap04.Andy("")));
            // Level 3 need counts use the same key-plus-fallback lookup. Only the key string
            // differs from line to line, so swapping two keys silently swaps the values without
            // any error.
            DoLL_Chan_Lv3_NeedCount3 = Integer.parseInt(M_all.getProperty(L1Name_Power.Andy(""),
                    ConfigGameMap04.Andy("")));
            DoLL_Chan_Lv3_NeedCount4 = Integer.parseInt(M_all.getProperty(L1Name_Power.Andy(""),
                    ConfigGameMap04.Andy("")));

            // 第4级兑换需求数量
            DoLL_Chan_Lv4_NeedCount2 = Integer.parseInt(M_all.getProperty(L1Name_Power.Andy(""),
                    ConfigGameMap04.Andy("")));
            DoLL_Chan_Lv4_NeedCount3 = Integer.parseInt(M_all.getProperty(L1Name_Power.Andy(""),
                    ConfigGameMap04.Andy("")));
            DoLL_Chan_Lv4_NeedCount4 = Integer.parseInt(M_all.getProperty(L1Name_Power.Andy(""),
                    ConfigGameMap04.Andy("")));

            // 第5级兑换需求数量
            DoLL_Chan_Lv5_NeedCount2 = Integer.parseInt(M_all.getProperty(L1Name_Power.Andy(""),
                    ConfigGameMap04.Andy("")));
            DoLL_Chan_Lv5_NeedCount3 = Integer.parseInt(M_all.getProperty(L1Name_Power.Andy(""),
                    ConfigGameMap04.Andy("")));
            DoLL_Chan_Lv5_NeedCount4 = Integer.parseInt(M_all.getProperty(L1Name_Power.Andy(""),
                    ConfigGameMap04.Andy("")));

            // 第1级物品ID
            DoLL_Chan_Lv1_Item_id_1 = Integer.parseInt(M_all.getProperty(L1Name_Power.Andy(""),
                    ConfigGameMap04.Andy("")));
            // Item IDs are read in index order 1 to 10. Nothing compares them, so duplicate IDs or
            // zero pass straight through into the fields.
            DoLL_Chan_Lv1_Item_id_2 = Integer.parseInt(M_all.getProperty(L1Name_Power.Andy(""),
                    ConfigGameMap04.Andy("")));
            DoLL_Chan_Lv1_Item_id_3 = Integer.parseInt(M_all.getProperty(L1Name_Power.Andy(""),
                    ConfigGameMap04.Andy("")));
            DoLL_Chan_Lv1_Item_id_4 = Integer.parseInt(M_all.getProperty(L1Name_Power.Andy(""),
                    ConfigGameMap04.Andy("")));
            DoLL_Chan_Lv1_Item_id_5 = Integer.parseInt(M_all.getProperty(L1Name_Power.Andy(""),
                    ConfigGameMap04.Andy("")));
            DoLL_Chan_Lv1_Item_id_6 = Integer.parseInt(M_all.getProperty(L1Name_Power.Andy(""),
                    ConfigGameMap04.Andy("")));
            DoLL_Chan_Lv1_Item_id_7 = Integer.parseInt(M_all.getProperty(L1Name_Power.Andy(""),
                    ConfigGameMap04.Andy("")));
            DoLL_Chan_Lv1_Item_id_8 = Integer.parseInt(M_all.getProperty(L1Name_Power.Andy(""),
                    ConfigGameMap04.Andy("")));
            DoLL_Chan_Lv1_Item_id_9 = Integer.parseInt(M_all.getProperty(L1Name_Power.Andy(""),
                    ConfigGameMap04.Andy("")));
            DoLL_Chan_Lv1_Item_id_10 = Integer.parseInt(M_all.getProperty(L1Name_Power.Andy(""),
                    ConfigGameMap04.Andy("")));

            // 第2级物品ID
            DoLL_Chan_Lv2_Item_id_1 = Integer.parseInt(M_all.getProperty(L1Name_Power.Andy(""),
                    ConfigGameMap04.Andy("")));
            // Level 2 item IDs start here. Levels 1 to 5 each fill exactly ten ID fields, 50 in
            // all.
            DoLL_Chan_Lv2_Item_id_2 = Integer.parseInt(M_all.getProperty(L1Name_Power.Andy(""),
                    ConfigGameMap04.Andy("")));
            DoLL_Chan_Lv2_Item_id_3 = Integer.parseInt(M_all.getProperty(L1Name_Power.Andy(""),
                    ConfigGameMap04.Andy("")));
            DoLL_Chan_Lv2_Item_id_4 = Integer.parseInt(M_all.getProperty(L1Name_Power.Andy(""),
                    ConfigGameMap04.Andy("")));
            DoLL_Chan_Lv2_Item_id_5 = Integer.parseInt(M_all.getProperty(L1Name_Power.Andy(""),
                    ConfigGameMap04.Andy("")));
            DoLL_Chan_Lv2_Item_id_6 = Integer.parseInt(M_all.getProperty(L1Name_Power.Andy(""),
                    ConfigGameMap04.Andy("")));
            DoLL_Chan_Lv2_Item_id_7 = Integer.parseInt(M_all.getProperty(L1Name_Power.Andy(""),
                    ConfigGameMap04.Andy("")));
            DoLL_Chan_Lv2_Item_id_8 = Integer.parseInt(M_all.getProperty(L1Name_Power.Andy(""),
                    ConfigGameMap04.Andy("")));
            DoLL_Chan_Lv2_Item_id_9 = Integer.parseInt(M_all.getProperty(L1Name_Power.Andy(""),
                    ConfigGameMap04.Andy("")));
            DoLL_Chan_Lv2_Item_id_10 = Integer.parseInt(M_all.getProperty(L1Name_Power.Andy(""),
                    ConfigGameMap04.Andy("")));

            // 第3级物品ID
            DoLL_Chan_Lv3_Item_id_1 = Integer.parseInt(M_all.getProperty(L1Name_Power.Andy(""),
                    ConfigGameMap04.Andy("")));
            // Level 3 item IDs. A parse failure here leaves level 3, 4 and 5 IDs unchanged, while
            // levels 1 and 2 already hold the new values.
            DoLL_Chan_Lv3_Item_id_2 = Integer.parseInt(M_all.getProperty(L1Name_Power.Andy(""),
                    ConfigGameMap04.Andy("")));
            DoLL_Chan_Lv3_Item_id_3 = Integer.parseInt(M_all.getProperty(L1Name_Power.Andy(""),
                    ConfigGameMap04.Andy("")));
            DoLL_Chan_Lv3_Item_id_4 = Integer.parseInt(M_all.getProperty(L1Name_Power.Andy(""),
                    ConfigGameMap04.Andy("")));
            DoLL_Chan_Lv3_Item_id_5 = Integer.parseInt(M_all.getProperty(L1Name_Power.Andy(""),
                    ConfigGameMap04.Andy("")));
            DoLL_Chan_Lv3_Item_id_6 = Integer.parseInt(M_all.getProperty(L1Name_Power.Andy(""),
                    ConfigGameMap04.Andy("")));
            DoLL_Chan_Lv3_Item_id_7 = Integer.parseInt(M_all.getProperty(L1Name_Power.Andy(""),
                    ConfigGameMap04.Andy("")));
            DoLL_Chan_Lv3_Item_id_8 = Integer.parseInt(M_all.getProperty(L1Name_Power.Andy(""),
                    ConfigGameMap04.Andy("")));
            DoLL_Chan_Lv3_Item_id_9 = Integer.parseInt(M_all.getProperty(L1Name_Power.Andy(""),
                    ConfigGameMap04.Andy("")));
            DoLL_Chan_Lv3_Item_id_10 = Integer.parseInt(M_all.getProperty(L1Name_Power.Andy(""),
                    ConfigGameMap04.Andy("")));

            // 第4级物品ID
            DoLL_Chan_Lv4_Item_id_1 = Integer.parseInt(M_all.getProperty(L1Name_Power.Andy(""),
                    ConfigGameMap04.Andy("")));
            // Level 4 item IDs, read with the same lookup and parse as above.
            DoLL_Chan_Lv4_Item_id_2 = Integer.parseInt(M_all.getProperty(L1Name_Power.Andy(""),
                    ConfigGameMap04.Andy("")));
            DoLL_Chan_Lv4_Item_id_3 = Integer.parseInt(M_all.getProperty(L1Name_Power.Andy(""),
                    ConfigGameMap04.Andy("")));
            DoLL_Chan_Lv4_Item_id_4 = Integer.parseInt(M_all.getProperty(L1Name_Power.Andy(""),
                    ConfigGameMap04.Andy("")));
            DoLL_Chan_Lv4_Item_id_5 = Integer.parseInt(M_all.getProperty(L1Name_Power.Andy(""),
                    ConfigGameMap04.Andy("")));
            DoLL_Chan_Lv4_Item_id_6 = Integer.parseInt(M_all.getProperty(L1Name_Power.Andy(""),
                    ConfigGameMap04.Andy("")));
            DoLL_Chan_Lv4_Item_id_7 = Integer.parseInt(M_all.getProperty(L1Name_Power.Andy(""),
                    ConfigGameMap04.Andy("")));
            DoLL_Chan_Lv4_Item_id_8 = Integer.parseInt(M_all.getProperty(L1Name_Power.Andy(""),
                    ConfigGameMap04.Andy("")));
            DoLL_Chan_Lv4_Item_id_9 = Integer.parseInt(M_all.getProperty(L1Name_Power.Andy(""),
                    ConfigGameMap04.Andy("")));
            DoLL_Chan_Lv4_Item_id_10 = Integer.parseInt(M_all.getProperty(L1Name_Power.Andy(""),
                    ConfigGameMap04.Andy("")));

            // 第5级物品ID
            DoLL_Chan_Lv5_Item_id_1 = Integer.parseInt(M_all.getProperty(L1Name_Power.Andy(""),
                    ConfigGameMap04.Andy("")));
            // Level 5 item IDs, the final group in the fill order.
            DoLL_Chan_Lv5_Item_id_2 = Integer.parseInt(M_all.getProperty(L1Name_Power.Andy(""),
                    ConfigGameMap04.Andy("")));
            DoLL_Chan_Lv5_Item_id_3 = Integer.parseInt(M_all.getProperty(L1Name_Power.Andy(""),
                    ConfigGameMap04.Andy("")));
            DoLL_Chan_Lv5_Item_id_4 = Integer.parseInt(M_all.getProperty(L1Name_Power.Andy(""),
                    ConfigGameMap04.Andy("")));
            DoLL_Chan_Lv5_Item_id_5 = Integer.parseInt(M_all.getProperty(L1Name_Power.Andy(""),
                    ConfigGameMap04.Andy("")));
            DoLL_Chan_Lv5_Item_id_6 = Integer.parseInt(M_all.getProperty(L1Name_Power.Andy(""),
                    ConfigGameMap04.Andy("")));
            DoLL_Chan_Lv5_Item_id_7 = Integer.parseInt(M_all.getProperty(L1Name_Power.Andy(""),
                    ConfigGameMap04.Andy("")));
            DoLL_Chan_Lv5_Item_id_8 = Integer.parseInt(M_all.getProperty(L1Name_Power.Andy(""),
                    ConfigGameMap04.Andy("")));
            DoLL_Chan_Lv5_Item_id_9 = Integer.parseInt(M_all.getProperty(L1Name_Power.Andy(""),
                    ConfigGameMap04.Andy("")));
            // Last assignment. Reaching the end of the try means every int field in the class has
            // been refreshed, either from the file or from its fallback string.
            DoLL_Chan_Lv5_Item_id_10 = Integer.parseInt(M_all.getProperty(L1Name_Power.Andy(""),
                    ConfigGameMap04.Andy("")));
        } catch (Exception e) {
            // Every exception from opening, reading or parsing ends up here, including
            // FileNotFoundException, IOException, NumberFormatException and a ClassCastException
            // or NullPointerException from the Andy calls. Each is rethrown as
            // ConfigErrorException built from a message string only, so the original exception is
            // not attached.
            throw new ConfigErrorException(L1Name_Power.Andy(""));
        } finally {
            // Runs on both success and failure. Clearing is safe after the fields are set because
            // they already hold parsed ints and keep no reference to the Properties entries.
            M_all.clear();
        }
    }
}
