/*
 * Static teleport settings read from gameteleport_17.properties; the four ints stay 0 when their
 * keys are absent.
 */
package com.alvito.config;

/**
 * Game teleport 17 settings (like ConfigGameTeleport_16).
 */
public final class ConfigGameTeleport_17 {

	public static int GameMapId;
	public static int GameMapTime;
	public static int GameX;
	public static int GameY;

	public static void load() throws ConfigErrorException {
		ConfigLoader.load(ConfigGameTeleport_17.class, "./config/gameteleport_17.properties");
	}

	/**
	 * Each helper only casts its argument to String.
	 */
	public static String Andy(final Object obj) {
		return (String) obj;
	}
	public static String decrypt(final Object obj) {
		return (String) obj;
	}
}
