/*
 * Four teleport ints loaded from gameteleport_18.properties by ConfigLoader, each left at 0 when
 * its key is absent.
 */
package com.alvito.config;

/**
 * Game teleport 18 settings (like ConfigGameTeleport_16).
 */
public final class ConfigGameTeleport_18 {

	public static int GameMapId;
	public static int GameMapTime;
	public static int GameX;
	public static int GameY;

	public static void load() throws ConfigErrorException {
		ConfigLoader.load(ConfigGameTeleport_18.class, "./config/gameteleport_18.properties");
	}
}
