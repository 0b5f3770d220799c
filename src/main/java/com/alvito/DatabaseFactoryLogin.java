package com.alvito;

import java.sql.SQLException;

import com.alvito.config.ConfigSQL;

/**
 * The login database (accounts): hands out JDBC connections to the login database of config/sql.properties.
 */
public class DatabaseFactoryLogin extends DatabaseFactory {

	private static DatabaseFactoryLogin _instance;

	private DatabaseFactoryLogin(final String url, final String user, final String password) {
		super(url, user, password);
	}

	/**
	 * Opens the login database and checks that it answers.
	 */
	public static void setup() throws SQLException {
		_instance = open(new DatabaseFactoryLogin(ConfigSQL.LOGIN_DB_URL, ConfigSQL.LOGIN_DB_LOGIN,
				ConfigSQL.LOGIN_DB_PASSWORD));
	}

	public static DatabaseFactoryLogin get() {
		return _instance;
	}
}
