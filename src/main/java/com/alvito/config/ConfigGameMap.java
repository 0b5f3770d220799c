/*
 * Reads three integer settings from a properties file into public static fields, and supplies
 * Andy, a per-character XOR transform that is its own inverse, with decodeString and decrypt as
 * plain aliases for it.
 */
package com.alvito.config;

import com.alvito.server.datatables.lock.ClanEmblemReading;
import com.alvito.server.model.L1HateList;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public final class ConfigGameMap {

	private static final String key = "";
	public static int GameMapHomeMap;
	public static int GameMapHomeX;
	public static int GameMapHomeY;
	/** 載入設置 */
	public static void load() throws ConfigErrorException {
		final Properties set = new Properties();
		try {
			final InputStream is = new FileInputStream(new File(key));
			set.load(is);
			is.close();

			// The second getProperty argument is the fallback used when the key is absent; a
			// non-numeric value makes parseInt throw, and the catch below turns that into
			// ConfigErrorException.
			GameMapHomeMap = Integer.parseInt(set.getProperty(
					L1HateList.Andy(""),
					ClanEmblemReading.Andy("")));
			GameMapHomeX = Integer.parseInt(set.getProperty(
					L1HateList.Andy(""),
					ClanEmblemReading.Andy("")));
			GameMapHomeY = Integer.parseInt(set.getProperty(
					L1HateList.Andy(""),
					ClanEmblemReading.Andy("")));

		} catch (final Exception e) {
			throw new ConfigErrorException(L1HateList.Andy(""));
		} finally {
			set.clear();
		}
	}
	
	/**
	 * Works from the last character back, XORing it with key (shift binds tighter than XOR, so 7
	 * << 3 ^ 1 = 57), then the one before with key2 (8), alternating; a three-character input uses
	 * 57 at indexes 2 and 0 and 8 at index 1.
	 */
	public static String Andy(Object pData){
		// from the end, characters alternate between key and key2
		int i, key = (2 ^ 5) << 3 ^ 1, key2 = 1 << 3;
		pData = (String)pData;
		i = ((String)pData).length();
		char[] rData = new char[i];
		
		i--;
		for ( ; i >= 0 ; i--) {
			rData[i] = (char)((((String)pData).charAt(i)) ^ key);
			if(--i < 0)
				break;
			rData[i] = (char)((((String)pData).charAt(i)) ^ key2);
		}
		
		return new String(rData);
	}

	public static String decodeString(final Object obj) {
		return Andy(obj);
	}

	public static String decrypt(final Object obj) {
		return Andy(obj);
	}
}
