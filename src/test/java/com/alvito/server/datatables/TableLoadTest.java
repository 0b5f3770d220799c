package com.alvito.server.datatables;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.alvito.Server;
import com.alvito.TestServer;
import com.alvito.data.npc.Npc_NewUser;
import com.alvito.server.datatables.lock.AccountReading;
import com.alvito.server.model.Instance.L1MerchantInstance;

/**
 * The start loads the core tables from the database; the first commit's tables run hidden SQL, report their
 * error and stay empty while the start goes on.
 */
class TableLoadTest {

	@BeforeAll
	static void start() throws Exception {
		TestServer.sql("INSERT IGNORE INTO items (item_id, name, stackable, bless) VALUES (?, ?, ?, ?)", 300001,
				"table test potion", 1, 0);
		TestServer.sql("INSERT IGNORE INTO npc (npcid, name, impl, classname) VALUES (?, ?, ?, ?)", 300001,
				"table test merchant", "L1Merchant", "Npc_NewUser");
		TestServer.sql("INSERT IGNORE INTO skills (skill_id, name, skill_level) VALUES (?, ?, ?)", 300001,
				"table test skill", 3);
		TestServer.sql("INSERT IGNORE INTO characters (objid, char_name) VALUES (?, ?)", 300001, "TableTester");
		TestServer.start();
	}

	@Test
	void coreTablesHoldTheirRowsAfterTheStart() {
		assertEquals("table test potion", ItemTable.get().getTemplate(300001).getName());
		assertTrue(ItemTable.get().getTemplate(300001).isStackable());
		assertEquals("table test merchant", NpcTable.get().getTemplate(300001).get_name());
		// the template's impl chooses the kind of NPC, its class string the executor
		assertInstanceOf(L1MerchantInstance.class, NpcTable.get().newNpcInstance(300001));
		assertInstanceOf(Npc_NewUser.class, NpcTable.get().getExecutor(300001));
		assertEquals(3, SkillsTable.get().getTemplate(300001).getSkillLevel());
		// names are found whatever their case
		assertEquals(300001, CharObjidTable.get().charObjid("tabletester"));
	}

	@Test
	void firstCommitTablesStayEmptyAndTheStartGoesOn() {
		assertNull(AccountReading.get().getAccount("tabletester"));
		assertEquals(0, DeNameTable.get().getList().size());
		assertTrue(ItemTimeTable.TIME.isEmpty());
		assertFalse(ItemTeleportTable.START);
		assertNull(ItemTeleportTable.get().getLoc(300001));
		assertTrue(ItemUpTable.getInstance().getTemplate().isEmpty());
		assertTrue(SpecialReelTable.getInstance().getTemplate().isEmpty());
		assertNull(SpawnTimeTable.getInstance().get(300001));
		// the enchant bonuses are found by no item: the equipment gets none
		assertEquals(-1, EnchantSystem.get().CheakWeaponEnchants(300001, 5));
		assertEquals(-1, EnchantSystem.get().CheakArmorEnchant(300001, 5));
		// the executors came after the tables, the game port last
		assertNotNull(NpcTable.get().getExecutor(300001));
		assertTrue(Server.isRunning());
	}
}
