package com.alvito.server.datatables.sql;

import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.alvito.TestServer;
import com.alvito.server.model.Instance.L1PcInstance;

/**
 * CharacterTable hands the characters to MySqlCharacterStorage, whose SQL is hidden.
 */
class CharacterTableTest {

	@BeforeAll
	static void start() throws Exception {
		TestServer.start();
	}

	@Test
	void aSavedCharacterCannotBeReadBack() {
		final L1PcInstance pc = new L1PcInstance();
		pc.setId(300001);
		pc.setName("CharTableTester");
		pc.setAccountName("chartabletester");
		// the storage's UPDATE is hidden: its error is logged and the save returns
		pc.save();
		// its SELECT is hidden too: entering the world with the character is refused
		assertNull(CharacterTable.get().loadCharacter("CharTableTester"));
	}
}
