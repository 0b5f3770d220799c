package com.alvito.data.event;

import com.alvito.config.ConfigErrorException;
import com.alvito.config.ConfigLoader;

/**
 * Setting of the camps (factions), from config/camp.properties: whether the camp system runs.
 */
public class CampSet {

	public static boolean CAMPSTART = false;

	public static void load() throws ConfigErrorException {
		ConfigLoader.load(CampSet.class, "./config/camp.properties");
	}
}
