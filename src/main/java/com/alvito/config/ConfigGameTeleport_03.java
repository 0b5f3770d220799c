/*
 * Loads GameMapId, GameMapTime, GameX and GameY from a properties file into static fields, using
 * Maps.Andy for keys and ConfigAttrLight.Andy for default values. Also defines its own two-key XOR
 * transform, Andy, which decode and decrypt both call unchanged. The fields stay at zero until
 * load assigns them.
 */
package com.alvito.config;

import com.alvito.server.utils.collections.Maps;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public final class ConfigGameTeleport_03 {
	private static final String EMPTY = "";

	public static int GameX;

	public static int GameMapId;

	public static int GameY;

	public static int GameMapTime;

	public static void load() throws ConfigErrorException {
		Properties set = new Properties();
		InputStream is = null;
		try {
			is = new FileInputStream(new File(""));
			set.load(is);
			is.close();

			// A missing key falls back to the default string, but text that is not an int raises
			// NumberFormatException, which is caught below.
			GameMapId = Integer.parseInt(set.getProperty(
				Maps.Andy(""), ConfigAttrLight.Andy("")));

			GameMapTime = Integer.parseInt(set.getProperty(
				Maps.Andy(""), ConfigAttrLight.Andy("")));

			GameX = Integer.parseInt(set.getProperty(
				Maps.Andy(""), ConfigAttrLight.Andy("")));

			GameY = Integer.parseInt(set.getProperty(
				Maps.Andy(""), ConfigAttrLight.Andy("")));

		} catch (Exception e) {
			// The exception message is built by Maps.Andy; the original exception is not passed
			// on.
			throw new ConfigErrorException(Maps.Andy(""));

		} finally {
			set.clear();
		}
	}

	/** XOR-decodes the string from its last character, alternating two keys. */
	public static String Andy(Object obj2) {
		String ss = (String) obj2;
		obj2 = ss;
		int len = ss.length();
		char conv[] = new char[len];
		int k1 = 35;
		int k2 = 17;
		// Keys alternate from the end: for length 4, index 3 ^ 17, index 2 ^ 35, index 1 ^ 17,
		// index 0 ^ 35. The same length always gives the same key at each index, so running Andy
		// twice returns the input.
		for(int i = len -1; i >= 0; --i) {
			int idx = i;
			--i;
			conv[idx] = (char) (((String) obj2).charAt(idx)^k2);

			// Needed for odd lengths, where index 0 is reached as idx and i becomes -1.
			if(i < 0) break;

			conv[i] = (char) (((String) obj2).charAt(i)^k1);
		}
		return new String(conv);
	}

	public static String decode(final Object obj) {
		return Andy(obj);
	}

	public static String decrypt(final Object obj) {
		return Andy(obj);
	}
}
