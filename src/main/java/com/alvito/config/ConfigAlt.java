package com.alvito.config;

/**
 * Alternative rules: attack messages and the punishment of outlaws.
 */
public final class ConfigAlt {

	public static boolean ALT_ATKMSG = false;

	public static boolean ALT_PUNISHMENT = false;

	public static void load() throws ConfigErrorException {
		ConfigLoader.load(ConfigAlt.class, "./config/altsettings.properties");
	}
}
