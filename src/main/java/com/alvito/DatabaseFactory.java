/*
 * Holds one shared factory that setup() publishes only after it has loaded the configured JDBC
 * driver and proved the database answers with a test connection. Until setup() succeeds, get() and
 * getInstance() both return null.
 */
package com.alvito;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import com.alvito.config.ConfigSQL;

/**
 * The game database: hands out JDBC connections to the database that config/sql.properties names.
 */
public class DatabaseFactory {

	private static final Log _log = LogFactory.getLog(DatabaseFactory.class);

	private static DatabaseFactory _instance;

	private final String _url;

	private final String _user;

	private final String _password;

	protected DatabaseFactory(final String url, final String user, final String password) {
		_url = url;
		_user = user;
		_password = password;
	}

	/**
	 * Opens the game database and checks that it answers.
	 */
	public static void setup() throws SQLException {
		_instance = open(new DatabaseFactory(ConfigSQL.DB_URL, ConfigSQL.DB_LOGIN, ConfigSQL.DB_PASSWORD));
	}

	/**
	 * Subclasses share this method. A missing driver class becomes an SQLException, and the test
	 * connection is closed by try-with-resources, so a failed connect throws before the factory is
	 * returned.
	 */
	protected static <T extends DatabaseFactory> T open(final T factory) throws SQLException {
		try {
			Class.forName(ConfigSQL.DB_DRIVER);
		} catch (final ClassNotFoundException e) {
			throw new SQLException("no JDBC driver " + ConfigSQL.DB_DRIVER, e);
		}
		try (Connection con = factory.getConnection()) {
			// The cast is needed because a private field cannot be read through the type variable
			// T.
			_log.info("database connected: " + ((DatabaseFactory) factory)._url + " (" + con.getMetaData().getDatabaseProductVersion() + ")");
		}
		return factory;
	}

	public static DatabaseFactory get() {
		return _instance;
	}

	public static DatabaseFactory getInstance() {
		return _instance;
	}

	/**
	 * Each call opens a new connection through DriverManager, and the caller must close it.
	 */
	public Connection getConnection() throws SQLException {
		return DriverManager.getConnection(_url, _user, _password);
	}
}
