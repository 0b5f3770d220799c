/*
 * Loads one integer setting, Key, from a properties file whose path, property name and default all
 * come from Andy calls, raising ConfigErrorException on any failure.
 */
package com.alvito.config;

import com.alvito.server.utils.FaceToFace;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public final class zck_Key {
	private static final String EMPTY_STRING = "";

	public static int Key;
	/**
	 * 讀取設置檔 讀取zckKey設置檔
	 * 
	 * @throws ConfigErrorException
	 */
	public static void load() throws ConfigErrorException {
		final Properties restSettings = new Properties();
		try {
			final InputStream is = new FileInputStream(new File(ConfigGameMap08.Andy(EMPTY_STRING)));
			// Loaded without a reader, so Properties decodes the bytes as ISO-8859-1.
			restSettings.load(is);
			is.close();
			Key = Integer.parseInt(restSettings.getProperty(FaceToFace.Andy(EMPTY_STRING),ConfigGameMap08.Andy(EMPTY_STRING)));
		} catch (final Exception e) {
			throw new ConfigErrorException( FaceToFace.Andy(EMPTY_STRING));
		} finally {
			restSettings.clear();
		}
	}	
}
