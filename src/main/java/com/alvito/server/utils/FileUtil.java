/*
 * Splits a file's name at its last dot: "a.tar.gz" gives extension "gz" and base "a.tar". A name
 * without a dot gives "" from both methods.
 */
package com.alvito.server.utils;

import java.io.File;

public class FileUtil {

	public static String getExtension(final File type) {
		String tmp;
		int i;
		if ((i = (tmp = type.getName()).lastIndexOf('.')) != -1) {
			return tmp.substring(i + 1, tmp.length());
		}
		return ("");
	}

	public static String getNameWithoutExtension(final File type) {
		String tmp;
		int i;
		if ((i = (tmp = type.getName()).lastIndexOf('.')) != -1) {
			return tmp.substring(0, i);
		}
		return ("");
	}
}
