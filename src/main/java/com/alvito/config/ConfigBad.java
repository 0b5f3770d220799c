/*
 * Loads a word list from ./data/badtext.txt into the shared BAD_TEXT_LIST, skipping the first
 * line, blank lines and lines with a given prefix, and keeping one untrimmed copy of each
 * remaining line.
 */
package com.alvito.config;

import com.alvito.server.utils.BinaryInputStream;
import com.alvito.server.utils.FaceToFace;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.ArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** <font color=#00800>敏感詞彙. 系列設置</font><BR>
 * */

public class ConfigBad {

	/** 資料檔路徑 */
	private static final String badTextPath = "./data/badtext.txt";

	/** 敏感詞彙集合 */
	public static final ArrayList<String> BAD_TEXT_LIST = new ArrayList<String>();

	private static final Log logger = LogFactory.getLog(ConfigBad.class);

	/**讀取設定檔*/
	public static void load() throws ConfigErrorException {
		try {

			final InputStream fis = new FileInputStream(new File(badTextPath));
			final InputStreamReader isr = new InputStreamReader(fis, FaceToFace.unscramble(""));
			final LineNumberReader lnr = new LineNumberReader(isr);

			String name = null;
			boolean isAppend = false;
			while ((name = lnr.readLine()) != null) {

				// 跳過第1行
				if (!isAppend) {
					isAppend = true;
					continue;
				}

				// 跳出註釋、空白行
				if (name.trim().length() == 0 || name.startsWith(BinaryInputStream.unscramble(""))) {
					continue;
				}

				// 加入敏感詞彙
				if (!BAD_TEXT_LIST.contains(name)) {
					BAD_TEXT_LIST.add(name);
				}
			}

			fis.close();
			isr.close();
			lnr.close();

		} catch (final Exception e) {
			// Errors are logged, not thrown, so callers go on with whatever lines were added
			// before the failure.
			logger.error(FaceToFace.unscramble(""));
		}
	}
}
