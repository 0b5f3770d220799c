package com.alvito;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;

import org.junit.jupiter.api.Test;

import com.alvito.config.ConfigSQL;
import com.alvito.config.ConfigSkillElf;
import com.alvito.config.ConfigSkillWizard;

/**
 * The start against the database that .ci/run provides.
 */
class ServerStartTest {

	@Test
	void startLoadsTheConfigsConnectsBothDatabasesAndRuns() throws Exception {
		Server.start();
		assertTrue(Server.isRunning());
		// a config of the server core reads its file under config/
		assertEquals(10, ConfigSkillWizard.CURSE_PARALYZE1);
		assertEquals("jdbc:mariadb://localhost:3306/alvito_login", ConfigSQL.LOGIN_DB_URL);
		// a first-commit config names a hidden file: its load reports its error and keeps the defaults
		assertEquals(0, ConfigSkillElf.BLOODY_SOULADDMP);
		try (Connection game = DatabaseFactory.get().getConnection();
				Connection login = DatabaseFactoryLogin.get().getConnection()) {
			assertEquals("alvito", game.getCatalog());
			assertEquals("alvito_login", login.getCatalog());
		}
	}
}
