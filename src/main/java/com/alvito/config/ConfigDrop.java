/*
 * Reads a drop description file into the public map DROP_TEXT_LIST, keyed by consecutive ids from
 * 1. It skips the first line, blank lines and lines starting with a decoded comment prefix. Errors
 * are only logged.
 */
package com.alvito.config;

import com.alvito.list.PcLvSkillList;
import com.alvito.server.datatables.lock.CharShiftingReading;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ConfigDrop {

	private static final Log log = LogFactory.getLog(ConfigDrop.class);

	private static final String dropDescPath = "./config/drop_desc.txt";

	/**
	 * Keys are Integer ids assigned in file order to the kept lines only.
	 */
	public static final Map DROP_TEXT_LIST = new HashMap();

	public static void load() throws ConfigErrorException {
		try {
			final File fs = new File(dropDescPath);
			final InputStream in = new FileInputStream(fs);
			final InputStreamReader reader = new InputStreamReader(in, CharShiftingReading.Andy(""));
			final LineNumberReader lnr = new LineNumberReader(reader);
			boolean isFirstLine = false;
			// lineId counts stored lines, not file lines. A header followed by a comment and then
			// "X" stores X under id 1.
			int lineId = 1;
			String line = null;
			LineNumberReader lineNumberReader = lnr;
			while ((line = lineNumberReader.readLine()) != null) {
				if (!isFirstLine) {
					isFirstLine = true;
					lineNumberReader = lnr;
					continue; // 头行分隔
				}
				if (line.trim().length() == 0) {
					lineNumberReader = lnr;
					continue; // 空行

				} else if (line.startsWith(PcLvSkillList.Andy(""))) {
					lineNumberReader = lnr;
					continue; // 注解
				}
				// The map is not cleared first, so reloading replaces the entries with matching
				// ids and leaves any others in place.
				DROP_TEXT_LIST.put(new Integer(lineId), line);
				lineId++;
				lineNumberReader = lnr;
			}
			in.close();
			reader.close();
			lnr.close();
		} catch (final Exception e) {
			// A failure is logged and not rethrown, so load returns normally with whatever lines
			// were stored before the error.
			log.error(CharShiftingReading.Andy(""));
		}
	}
}
