package com.alvito.data.npc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.alvito.TestClient;
import com.alvito.TestServer;
import com.alvito.server.clientpackets.OpcodesClient;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.serverpackets.OpcodesServer;
import com.alvito.server.utils.L1SpawnUtil;

/**
 * The gambling race and the slot machine, through the NPC-talk and NPC-action handlers.
 */
class NpcGamesTest {

	private static final int GAMBLING = 600020;

	private static final int MARY = 600021;

	private static final int ADENA = 40308;

	@BeforeAll
	static void start() throws Exception {
		TestServer.sql("INSERT IGNORE INTO items (item_id, name, stackable) VALUES (?, ?, ?)", ADENA, "adena", 1);
		final String npc = "INSERT IGNORE INTO npc (npcid, name, nameid, classname) VALUES (?, ?, ?, ?)";
		TestServer.sql(npc, GAMBLING, "gambling", "gambling", "gam.Npc_Gambling");
		// staked and paid in adena, 90 percent paid back
		TestServer.sql(npc, MARY, "mary", "mary", "gam.Npc_Mary 40308 90");
		TestServer.start();
	}

	@Test
	void gamblingShowsTheRoundAndHasNoTicketToBuyBack() throws Exception {
		try (TestClient c = TestClient.enter("gambler", 0, 32700, 32700, 4)) {
			final L1NpcInstance npc = L1SpawnUtil.spawnT(GAMBLING, 32701, 32700, (short) 4, 0, 0);
			// the round the gambling timer opened at the start
			c.send(OpcodesClient.C_OPCODE_NPCTALK, npc.getId());
			assertNotNull(c.next(OpcodesServer.S_OPCODE_NPCTALKRETURN));
			// bets are taken (no race yet): "" is the first command, the tickets the player can sell back
			c.send(OpcodesClient.C_OPCODE_NPCACTION, npc.getId(), "", 0);
			assertNotNull(c.next(OpcodesServer.S_OPCODE_NOSELL));
		}
	}

	@Test
	void slotMachineTakesTheStakeWhenSpun() throws Exception {
		try (TestClient c = TestClient.enter("slots", 0, 32710, 32700, 4)) {
			final L1NpcInstance npc = L1SpawnUtil.spawnT(MARY, 32711, 32700, (short) 4, 0, 0);
			c.pc.getInventory().storeItem(ADENA, 100);
			c.send(OpcodesClient.C_OPCODE_NPCACTION, npc.getId(), "bet1", 0);
			// the machine is shown again after each stake: six frames
			for (int i = 0; i < 6; i++) {
				assertNotNull(c.next(OpcodesServer.S_OPCODE_NPCTALKRETURN));
			}
			Thread.sleep(200);
			c.send(OpcodesClient.C_OPCODE_NPCACTION, npc.getId(), "start", 0);
			for (int i = 0; i < 100 && c.pc.getInventory().countItems(ADENA) == 100; i++) {
				Thread.sleep(50);
			}
			assertEquals(99, c.pc.getInventory().countItems(ADENA));
			// the wheel turns: frames of the spin follow
			assertNotNull(c.next(OpcodesServer.S_OPCODE_NPCTALKRETURN));
		}
	}
}
