package com.alvito.config;

/**
 * Rates: adena drops, attribute enchant and processing chances.
 */
public final class ConfigRate {

	public static double RATE_DROP_ADENA = 1.0;

	public static int ATTR_ENCHANT_CHANCE = 10;

	public static int CREATE_CHANCE_PROCESSING = 50;

	public static void load() throws ConfigErrorException {
		ConfigLoader.load(ConfigRate.class, "./config/rates.properties");
	}
}
