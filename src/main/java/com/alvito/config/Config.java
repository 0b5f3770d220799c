package com.alvito.config;

/**
 * The server settings: name, number, client language, time zone and the game port.
 */
public final class Config {

	public static String SERVERNAME = "Server";

	public static int SERVERNO = 1;

	public static int CLIENT_LANGUAGE = 3;

	public static boolean DEBUG = false;

	public static String TIME_ZONE = "UTC";

	public static String GAME_SERVER_HOST = "127.0.0.1";

	public static int GAME_SERVER_PORT = 2000;

	public static void load() throws ConfigErrorException {
		ConfigLoader.load(Config.class, "./config/server.properties");
	}
}
