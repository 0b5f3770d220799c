/*
 * Connection settings for the two databases, overwritten from sql.properties; any absent key keeps
 * the default shown.
 */
package com.alvito.config;

/**
 * The game and the login database.
 */
public final class ConfigSQL {

	public static String DB_DRIVER = "org.mariadb.jdbc.Driver";

	public static String DB_URL = "jdbc:mariadb://localhost:3306/alvito";

	public static String DB_LOGIN = "alvito";

	public static String DB_PASSWORD = "alvito";

	public static String LOGIN_DB_URL = "jdbc:mariadb://localhost:3306/alvito_login";

	public static String LOGIN_DB_LOGIN = "alvito";

	public static String LOGIN_DB_PASSWORD = "alvito";

	public static void load() throws ConfigErrorException {
		ConfigLoader.load(ConfigSQL.class, "./config/sql.properties");
	}

	public static String Andy(final Object obj) {
		return (String) obj;
	}

	/**
	 * Delegates to Andy, so it too only casts its argument to String.
	 */
	public static String unscramble(final Object obj) {
		return Andy(obj);
	}
}
