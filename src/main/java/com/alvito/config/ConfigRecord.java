/*
 * One switch read from record.properties; it stays true when the key is absent.
 */
package com.alvito.config;

/**
 * What the server records.
 */
public final class ConfigRecord {

	public static boolean LOGGING_BAN_ENCHANT = true;

	public static void load() throws ConfigErrorException {
		ConfigLoader.load(ConfigRecord.class, "./config/record.properties");
	}
}
