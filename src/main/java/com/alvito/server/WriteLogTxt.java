/*
 * Each call holds the class lock, so lines written by different threads never interleave in a
 * file. The directory is made on the first call. A failure is logged and not thrown, so the caller
 * goes on.
 */
package com.alvito.server;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Appends dated lines to a text log under log/ (trade and payment records).
 */
public class WriteLogTxt {

	private static final Log _log = LogFactory.getLog(WriteLogTxt.class);

	private static final String DIR = "log";

	/** Appends "date time text" to log/NAME.txt. */
	public static synchronized void Recording(final String name, final String text) {
		final File dir = new File(DIR);
		// When the directory can be neither found nor made, nothing is written for that call.
		if (!dir.exists() && !dir.mkdirs()) {
			_log.error("cannot create " + dir.getAbsolutePath());
			return;
		}
		// A new formatter is built on each call because SimpleDateFormat is not thread-safe.
		final String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		// Opened in append mode, so earlier lines stay. The try-with-resources closes the file
		// after each line.
		try (Writer out = new OutputStreamWriter(new FileOutputStream(new File(dir, name + ".txt"), true),
				StandardCharsets.UTF_8)) {
			out.write(date + " " + text + System.lineSeparator());
		} catch (final Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
	}
}
