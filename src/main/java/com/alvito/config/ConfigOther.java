package com.alvito.config;

/**
 * Other settings: the MP regeneration bonus at home.
 */
public final class ConfigOther {

	public static int HOMEMPR = 5;

	public static void load() throws ConfigErrorException {
		ConfigLoader.load(ConfigOther.class, "./config/other.properties");
	}
}
