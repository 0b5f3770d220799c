package com.alvito.config;

/**
 * Free fight maps: whether items drop on death there, the chances and the most items.
 */
public final class ConfigFreeKill {

	public static boolean FREE_FIGHT_SWITCH = false;

	public static int FREE_FIGHT_DROP_CHANCE_A = 10;

	public static int FREE_FIGHT_DROP_CHANCE_B = 50;

	public static int FREE_FIGHT_MAX_DROP = 1;

	/** The free fight maps, comma separated map ids (read by CheckFightTimeController). */
	public static String FREE_FIGHT_MAPS = "";

	public static void load() throws ConfigErrorException {
		ConfigLoader.load(ConfigFreeKill.class, "./config/freekill.properties");
	}
}
