package com.alvito.data.event;

import com.alvito.config.ConfigErrorException;
import com.alvito.config.ConfigLoader;

/**
 * Setting of the special shop (C_Result), from config/shopx.properties: the count of item 44070 it costs.
 */
public class ShopXSet {

	public static int ADENA = 1;

	public static void load() throws ConfigErrorException {
		ConfigLoader.load(ShopXSet.class, "./config/shopx.properties");
	}
}
