/*
 * Formats a long with commas between groups of three digits, and carries an XOR string decoder
 * with two wrappers that forward to it.
 */
package com.alvito.server.utils;

public class RangeLong {
	// 取得Long型別的千分位格式
	public static StringBuilder scount(long count) {
		String cun = String.valueOf(count);
		StringBuilder s = new StringBuilder();
		s.append(cun);
		// 傳入字長
		int cunt = cun.length();
		// 計算分段數
		int cot = cun.length() / 3;
		// Digit counts that are a multiple of three need one comma fewer: 123456 has 6 digits, so
		// cot drops to 1, giving 123,456.
		if (cunt % 3 == 0) {// 整數斷數
			cot--;
		}
		// 循環分段新增逗號
		for (int i = 0; i < cot; i++) {
			// Commas go in from the right end, so an insertion never shifts a later insert point:
			// 1234567 gets a comma at 4, then at 1, giving 1,234,567.
			cunt = cunt - 3;
			s.insert(cunt, ",");
		}
		return s;
	}

	// XOR string decoder, alternating two keys from the last character backwards
	public static String decode(Object text) {
		int length = ((String) text).length();
		char[] chars = new char[length];
		int index = length - 1;
		int secondKey = (2 ^ 5) << 3 ^ 5;
		int firstKey = (2 ^ 5) << 3 ^ 2;
		while (index >= 0) {
			chars[index] = (char) (((String) text).charAt(index--) ^ firstKey);
			if (index < 0) {
				break;
			}
			chars[index] = (char) (((String) text).charAt(index--) ^ secondKey);
		}
		return new String(chars);
	}

	public static String Andy(final Object obj) {
		return decode(obj);
	}

	public static String decodeString(final Object obj) {
		return decode(obj);
	}
}
