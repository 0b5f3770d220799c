/*
 * Static teleport settings read from gameteleport_20.properties; the four ints stay 0 when their
 * keys are absent.
 */
package com.alvito.config;

/**
 * Game teleport 20 settings (like ConfigGameTeleport_16).
 */
public final class ConfigGameTeleport_20 {

	public static int GameMapId;
	public static int GameMapTime;
	public static int GameX;
	public static int GameY;

	public static void load() throws ConfigErrorException {
		ConfigLoader.load(ConfigGameTeleport_20.class, "./config/gameteleport_20.properties");
	}

	/**
	 * Both helpers only cast their argument to String; null passes through unchanged.
	 */
	public static String Andy(final Object obj) {
		return (String) obj;
	}
	public static String message(final Object obj) {
		return (String) obj;
	}
}
