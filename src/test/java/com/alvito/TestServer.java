package com.alvito;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;

import com.alvito.config.ConfigSQL;

/**
 * Test helper: rows in the game database, then the server's start (once in this JVM; each test class runs in a
 * JVM of its own, see pom.xml).
 */
public final class TestServer {

	private TestServer() {
	}

	/** Runs one statement on the game database (config/sql.properties), with its values as parameters. */
	public static void sql(final String sql, final Object... values) throws Exception {
		ConfigSQL.load();
		try (Connection con = DriverManager.getConnection(ConfigSQL.DB_URL, ConfigSQL.DB_LOGIN,
				ConfigSQL.DB_PASSWORD); PreparedStatement pstm = con.prepareStatement(sql)) {
			for (int i = 0; i < values.length; i++) {
				pstm.setObject(i + 1, values[i]);
			}
			pstm.executeUpdate();
		}
	}

	/** Starts the server as Server.main does, without waiting for its end. */
	public static void start() throws Exception {
		Server.start();
	}
}
