/*
 * Loads seven integer daily-award settings from a properties file into public static fields. It
 * also offers Andy, a reversible per-character XOR transform, with decode as a second name for it.
 * load takes its keys, defaults and error message from Andy on other classes, not from this one.
 */
package com.alvito.config;

import com.alvito.server.utils.BinaryInputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public final class ConfigDayReward10 {
	public static int DailyAwardsNeedItem;// 需求道具編號
	public static int DailyAwardsItem;// 禮物編號
	private static final String EMPTY = "";
	public static int DailyAwardsLevel;// 贈送禮物等級
	public static int DailyAwardsDelayTime;// 禮物發放延遲時間
	public static int DailyAwardsTurnLevel;// 禮物變更等級
	public static int DailyAwardsCount;// 禮物數量
	public static int DailyAwardsNeedItemCount;// 需求數量

	/**
	 * A failure partway through leaves earlier fields updated and later ones unchanged, then
	 * surfaces as ConfigErrorException.
	 */
	public static void load() throws ConfigErrorException {
		final Properties set = new Properties();
		try {
			final InputStream is = new FileInputStream(new File(EMPTY));
			set.load(is);
			is.close();

			DailyAwardsItem = Integer.parseInt(set.getProperty(BinaryInputStream.Andy(EMPTY),
					ConfigGameMap10.Andy(EMPTY)));
			DailyAwardsCount = Integer.parseInt(set.getProperty(BinaryInputStream.Andy(EMPTY),
					ConfigGameMap10.Andy(EMPTY)));
			DailyAwardsLevel = Integer.parseInt(set.getProperty(BinaryInputStream.Andy(EMPTY),
					ConfigGameMap10.Andy(EMPTY)));
			DailyAwardsTurnLevel = Integer.parseInt(set.getProperty(BinaryInputStream.Andy(EMPTY),
					ConfigGameMap10.Andy(EMPTY)));
			DailyAwardsNeedItem = Integer.parseInt(set.getProperty(BinaryInputStream.Andy(EMPTY),
					ConfigGameMap10.Andy(EMPTY)));
			DailyAwardsNeedItemCount = Integer.parseInt(set.getProperty(BinaryInputStream.Andy(EMPTY),
					ConfigGameMap10.Andy(EMPTY)));
			DailyAwardsDelayTime = Integer.parseInt(set.getProperty(BinaryInputStream.Andy(EMPTY),
					ConfigGameMap10.Andy(EMPTY)));
		} catch (final Exception e) {
			throw new ConfigErrorException(BinaryInputStream.Andy(EMPTY));
		} finally {
			set.clear();
		}

	}

	// Walks the string from its end, XOR-ing characters with two alternating keys
	public static String Andy(final Object encryptedString) {
		// A non-String argument throws ClassCastException, and null throws NullPointerException at
		// length().
		final String reference = (String) encryptedString;
		final int length = reference.length();
		final char[] decryptedChars = new char[length];
		// Shifts bind tighter than XOR, so this is 96 ^ 13 = 109, and key2 below is 56 ^ 2 = 58.
		final int key = (3 ^ 5) << 4 ^ (3 << 2 ^ 1);
		final int key2 = (2 ^ 5) << 3 ^ 2;
		// The last index always takes key2: for length 3, indexes 2 and 0 use key2 and 1 uses key;
		// for length 4, indexes 3 and 1 use key2.
		int i = length - 1;
		while (i >= 0) {
			decryptedChars[i] = (char) (reference.charAt(i) ^ key2);
			i--;
			// Ends an odd-length walk after index 0 so the key step never reads index -1.
			if (i < 0) {
				break;
			}
			decryptedChars[i] = (char) (reference.charAt(i) ^ key);
			i--;
		}
		// XOR with the same key undoes itself, so running the result through Andy again returns
		// the input.
		final String decryptedString = new String(decryptedChars);
		return decryptedString;
	}

	public static String decode(final Object obj) {
		return Andy(obj);
	}
}
