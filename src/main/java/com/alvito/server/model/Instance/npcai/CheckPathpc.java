/*
 * Provides decodeXor, a character XOR transform, and three wrappers that forward to it, so all
 * four give identical results.
 */
package com.alvito.server.model.Instance.npcai;

import com.alvito.server.model.L1Character;

import java.util.AbstractList;

public class CheckPathpc {
    public AbstractList findBestPath() {
        return null;
    }

    public int[] cxy() {
        return null;
    }

    // Decodes a string by XOR-ing its characters from the end, alternating between two keys.
    public static String decodeXor(final Object s) {
        int key = 5 << 4 ^ (0x2 ^ 0x5) << 1;
        // Any non-String argument fails this cast, and null fails at length().
        final String source = (String) s;
        final String sourceAlias = source;
        final int length = source.length();
        final char[] chars = new char[length];
        final String input = sourceAlias;
        final char[] output = chars;
        int altKey = 0x4 << 4 ^ 0x2 << 1;
        // i is the write cursor; j is reset to i after each pair, while the break stops after an
        // odd final character.
        int i = length - 1;
        int j = length - 1;
        key = (0x2 << 3 ^ 0x4);
        while (j >= 0) {
            final int index = i;
            --i;
            // Parity counts from the end: for length 3, indexes 2 and 0 use key and index 1 uses
            // altKey.
            output[index] = (char) (input.charAt(index) ^ key);
            if (i < 0) {
                break;
            }
            final int index2 = i;
            --i;
            output[index2] = (char) (input.charAt(index2) ^ altKey);
            j = i;
        }
        return new String(output);
    }

    public CheckPathpc(final int tx, final int ty, final int hc, final L1Character npc) {
    }

	public static String Andy(final Object obj) {
		return decodeXor(obj);
	}

	public static String decode(final Object obj) {
		return decodeXor(obj);
	}

	public static String decodeString(final Object obj) {
		return decodeXor(obj);
	}
}
