/*
 * Reads message templates from a text file into a shared map keyed 1, 2, 3 and so on, and reads a
 * boolean flag into ISMSG. msg picks a random template, fills it in and broadcasts it through
 * World.
 */
package com.alvito.config;

import com.alvito.server.serverpackets.S_PacketBoxGree;
import com.alvito.server.templates.L1UserSkillTmp;
import com.alvito.server.world.World;
import com.galvarix.L1WilliamCrackSystemMessage;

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

public class ConfigBoxMsg {
	private static final Log log = LogFactory.getLog(ConfigBoxMsg.class);
	private static final Random random = new Random();
	private static final Map descriptions = new HashMap();
	public static boolean ISMSG = false;

	private static final String BOX_DESC_PATH = "./config/box_desc.txt";

	public static void load() throws ConfigErrorException {
		try {
			InputStream is = new FileInputStream(new File(BOX_DESC_PATH));
			InputStreamReader isr = new InputStreamReader(is, L1WilliamCrackSystemMessage.Andy(""));
			LineNumberReader lnr = new LineNumberReader(isr);
			int index = 1;
			boolean isReadHeader = false;
			String line = null;
			while ((line = lnr.readLine()) != null) {
				// The first line is skipped as a header, whatever it contains.
				if (isReadHeader == false) {
					isReadHeader = true;
					continue;
				}
				if (line.trim().length() == 0) {
					continue;
				}
				if (line.startsWith(L1UserSkillTmp.Andy(""))) {
					continue;
				}
				// replaceAll treats its first argument as a regular expression. A line shorter
				// than six characters after removal makes substring(6) throw, which is logged and
				// ends the load. parseBoolean gives true only for 'true' in any letter case.
				if (line.startsWith(L1WilliamCrackSystemMessage.Andy(""))) {
					line = line.replaceAll(L1UserSkillTmp.Andy(""), "");
					ISMSG = Boolean.parseBoolean(line.substring(6));
					continue;
				}
				descriptions.put(new Integer(index), line);
				index++;
			}
			is.close();
			isr.close();
			lnr.close();
		} catch (Exception e) {
			log.error(L1WilliamCrackSystemMessage.Andy(""));
		}
	}

	/**
	 * 廣播訊息
	 */
	public static void msg(String crt, String item, String background) {
		try {
			// nextInt(size) + 1 gives a key from 1 to size, so 3 entries give 1, 2 or 3. An empty
			// map makes nextInt throw, and the catch logs it.
			String desc = (String) descriptions.get(random.nextInt(descriptions.size()) + 1);
			if (desc == null) {
				return;
			}
			// Arguments fill the template by position, so a template with two %s uses crt and item
			// and ignores background.
			desc = String.format(desc, crt, item, background);
			World.get().broadcastPacketToAll(new S_PacketBoxGree(desc));
		} catch (Exception e) {
			log.error(e.getLocalizedMessage(), e);
		}
	}
}
