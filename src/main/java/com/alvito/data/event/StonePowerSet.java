package com.alvito.data.event;

import com.alvito.config.ConfigErrorException;
import com.alvito.config.ConfigLoader;

/**
 * Setting of the power stones (StoneWeapon, StoneArmor), from config/stonepower.properties: the chance in
 * per mille that a stone opens a hole (a GM always succeeds).
 */
public class StonePowerSet {

	public static int HOLER = 100;

	public static void load() throws ConfigErrorException {
		ConfigLoader.load(StonePowerSet.class, "./config/stonepower.properties");
	}
}
