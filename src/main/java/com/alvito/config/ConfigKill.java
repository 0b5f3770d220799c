package com.alvito.config;

/**
 * Player killing: the level from which a kill counts.
 */
public final class ConfigKill {

	public static int KILLLEVEL = 30;

	public static void load() throws ConfigErrorException {
		ConfigLoader.load(ConfigKill.class, "./config/kill.properties");
	}
}
