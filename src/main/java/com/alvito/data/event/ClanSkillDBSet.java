package com.alvito.data.event;

import com.alvito.config.ConfigErrorException;
import com.alvito.config.ConfigLoader;

/**
 * Settings of the clan skills taken from the clan_skills table (Npc_clan), from config/clanskilldb.properties:
 * whether they are learnt, and the skill names shown to a clan without a skill (SKILL_NAMES, comma separated).
 */
public class ClanSkillDBSet {

	public static boolean START = false;

	public static String SKILL_NAMES = "";

	/** SKILL_NAMES split, the data of the page shown to a clan without a skill. */
	public static String[] _skillNameNote = new String[0];

	public static void load() throws ConfigErrorException {
		ConfigLoader.load(ClanSkillDBSet.class, "./config/clanskilldb.properties");
		_skillNameNote = SKILL_NAMES.isEmpty() ? new String[0] : SKILL_NAMES.split(",");
	}
}
