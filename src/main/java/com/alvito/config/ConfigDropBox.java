/*
 * Loads message templates from a drop text file into a private map with ids 1..N, and reads one
 * prefixed line into the ISMSG flag. msg later picks one template at random, formats it with a
 * boss name, an ip and a name, and broadcasts it to every player through World. Reading follows
 * the same header, blank and comment skipping as the other text loaders. Load errors are only
 * logged.
 */
package com.alvito.config;

import com.alvito.server.datatables.lock.PetReading;
import com.alvito.server.serverpackets.S_PacketBoxGree;
import com.alvito.server.world.World;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ConfigDropBox {

	private static final Log log = LogFactory.getLog(ConfigDropBox.class);

	private static final Map dropTexts = new HashMap();

	private static final Random random = new Random();

	private static final String dropTextPath = "./config/drop_text.txt";

	/**
	 * This stays false unless load finds the prefixed flag line.
	 */
	public static boolean ISMSG = false;

	public static void load() throws ConfigErrorException {
		try {
			final File fs = new File(dropTextPath);
			final InputStream in = new FileInputStream(fs);
			final InputStreamReader reader = new InputStreamReader(in, PetReading.Andy(""));
			final LineNumberReader lnr = new LineNumberReader(reader);
			boolean isFirstLine = false;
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

				} else if (line.startsWith(ConfigDoubleDmg.Andy(""))) {
					lineNumberReader = lnr;
					continue; // 注解
				}
				// After the decoded pattern is stripped, substring(6) takes the value.
				// Boolean.parseBoolean gives true only for "true" in any case, and false for
				// anything else.
				if (line.startsWith(PetReading.Andy(""))) {
					line = line.replaceAll(ConfigDoubleDmg.Andy(""), "");
					ISMSG = Boolean.parseBoolean(line.substring(6));
					lineNumberReader = lnr;
					continue;
				}
				// Ids run 1..N with no gaps, which msg depends on when it picks an id at random.
				dropTexts.put(new Integer(lineId), line);
				lineId++;
				lineNumberReader = lnr;
			}
			in.close();
			reader.close();
			lnr.close();
		} catch (final Exception e) {
			log.error(PetReading.Andy(""));
		}
	}

	/**
	 * 随机选取一条信息格式化后广播
	 */
	public static void msg(String bossName, String ip, String name) {
		try {
			String text = null;
			// With 3 templates, nextInt(3) gives 0..2, so the id is 1..3. An empty map makes
			// nextInt(0) throw IllegalArgumentException, which the catch logs, and nothing is
			// sent.
			if ((text = (String) dropTexts.get(random.nextInt(dropTexts.size()) + 1)) == null) {
				return;
			}
			// The template's placeholders receive bossName, ip and name in that order. A malformed
			// template throws an IllegalFormatException, which the catch logs.
			final String msg = String.format(text, new Object[]{bossName, ip, name});
			// 系统广播给所有人
			World.get().broadcastPacketToAll(new S_PacketBoxGree(msg));
		} catch (final Exception e) {
			log.error(e.getLocalizedMessage(), e);
		}
	}
}
