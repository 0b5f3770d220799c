package com.alvito.data.event;

import com.alvito.config.ConfigErrorException;
import com.alvito.config.ConfigLoader;

/**
 * Setting of the clan skills (Npc_clan), from config/clanskill.properties: whether clan skills are learnt.
 */
public class ClanSkillSet {

	public static boolean START = false;

	public static void load() throws ConfigErrorException {
		ConfigLoader.load(ClanSkillSet.class, "./config/clanskill.properties");
	}
}
