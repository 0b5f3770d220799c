/*
 * Static settings for one mini game map, filled by ConfigLoader from gamemap19.properties.
 */
package com.alvito.config;

/**
 * Mini game 19 settings (like ConfigGameMap17).
 */
public final class ConfigGameMap19 {

	/** Minutes with no entry after the game's time (9719). */
	public static int DelayTime;

	/**
	 * With no initialiser, any key missing from the file leaves an int at 0 and a boolean at
	 * false.
	 */
	public static int GameMapKyo;
	public static boolean GameMapOpen;
	public static boolean GameTimeOpen;
	public static boolean GameMapParty;
	public static int GameMapPartyCount;
	public static int GameMapLevel;
	public static int GameMapHonor;
	public static int GameMapTurnLevel;
	public static boolean GameMapConsume;
	public static int GameMapItem;
	public static int GameMapCount;
	public static int GameTimeStart;
	public static int GameTimeEnd;
	public static int GameMapId;
	public static int GameMapTime;
	public static int GameX;
	public static int GameY;
	public static int GameTimeDay;

	/**
	 * A missing or unreadable file comes back as ConfigErrorException, which the start logs before
	 * going on.
	 */
	public static void load() throws ConfigErrorException {
		ConfigLoader.load(ConfigGameMap19.class, "./config/gamemap19.properties");
	}
}
