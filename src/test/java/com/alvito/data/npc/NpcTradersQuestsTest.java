/*
 * Spawns each NPC on map 4 beside a freshly entered client, sends NPC-talk or NPC-action packets
 * and checks the inventory, position, quest state or next dialogue that follows. The item, NPC and
 * quest rows must be inserted before TestServer.start(), which then starts the server with them. A
 * classname column holds the handler class, plus a second word for the page NPC, which the other
 * NPC tests show as its dialogue id. Timer-driven results are polled in 50 ms steps up to a bound
 * rather than waited for with a single sleep. The buy-back test writes into GiveBack's three
 * static lists, which NpcJobsTest reads through one shared index.
 */
package com.alvito.data.npc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.alvito.TestClient;
import com.alvito.TestServer;
import com.alvito.data.quest.ADLv80_1;
import com.alvito.data.quest.DragonKnightLv30_1;
import com.alvito.server.clientpackets.OpcodesClient;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.serverpackets.OpcodesServer;
import com.alvito.server.utils.L1SpawnUtil;
import com.galvarix.GiveBack;

/**
 * Walking NPCs, crafters, class quests, the labyrinth and the paid-item shop NPCs, through the NPC-talk and
 * NPC-action handlers (and the NPC work timer). Their commands are hidden strings (""), so the command sent is "".
 */
class NpcTradersQuestsTest {

	private static final int WALKER = 600030;
	private static final int CRAFTER = 600031;
	private static final int PUAL = 600032;
	private static final int LABYRINTH = 600033;
	private static final int EZPAY = 600034;
	private static final int GIVE_BACK = 600035;
	private static final int PAGE = 600036;

	/**
	 * INSERT IGNORE keeps a row whose id already exists instead of failing, so a database that
	 * already holds these ids still sets up.
	 */
	@BeforeAll
	static void start() throws Exception {
		final String item = "INSERT IGNORE INTO items (item_id, name, stackable) VALUES (?, ?, ?)";
		for (final int id : new int[] { 40308, 40076, 60232, 49215, 49223 }) {
			TestServer.sql(item, id, "item " + id, 1);
		}
		final String npc = "INSERT IGNORE INTO npc (npcid, name, nameid, classname) VALUES (?, ?, ?, ?)";
		TestServer.sql(npc, WALKER, "walker", "walker", "other.Npc_Evert");
		TestServer.sql(npc, CRAFTER, "crafter", "crafter", "other2.Npc_ScrollEnchant");
		TestServer.sql(npc, PUAL, "pual", "pual", "other.Npc_Pual");
		TestServer.sql(npc, LABYRINTH, "labyrinth", "labyrinth", "quest2.Npc_DragonA1");
		TestServer.sql(npc, EZPAY, "ezpay", "ezpay", "shop.NPC_Ezpay");
		TestServer.sql(npc, GIVE_BACK, "give back", "give back", "shop.Npc_GiveBack");
		TestServer.sql(npc, PAGE, "page", "page", "other.Npc_DayReward01 page");
		final String quest = "INSERT IGNORE INTO quest (quest_id, quest_level, note) VALUES (?, ?, ?)";
		TestServer.sql(quest, 600001, 30, "DragonKnightLv30_1");
		TestServer.sql(quest, 600002, 80, "ADLv80_1");
		TestServer.start();
	}

	/**
	 * Map 4 is the map every client here enters, so the spawned NPC is in its sight.
	 */
	private static L1NpcInstance spawn(final int npcId, final int x, final int y) {
		return L1SpawnUtil.spawnT(npcId, x, y, (short) 4, 0, 0);
	}

	@Test
	void walkingNpcIsMovedByItsWorkTimer() throws Exception {
		// west of all three of its spots: its first step goes one tile east (or north-east, to the third spot)
		final L1NpcInstance npc = spawn(WALKER, 33412, 32773);
		// Up to 100 polls of 50 ms give the work timer 5 s for its first step; the assert then
		// requires exactly one tile east of 33412.
		for (int i = 0; i < 100 && npc.getX() == 33412; i++) {
			Thread.sleep(50);
		}
		assertEquals(33413, npc.getX());
	}

	@Test
	void crafterTradesTheNeededItemForTheMadeOnes() throws Exception {
		try (TestClient c = TestClient.enter("crafted", 0, 32700, 32700, 4)) {
			final L1NpcInstance npc = spawn(CRAFTER, 32701, 32700);
			// One needed item in; afterwards a count of 0 for it and 20 of the made item show it
			// was traded, not just matched.
			c.pc.getInventory().storeItem(40076, 1);
			c.send(OpcodesClient.C_OPCODE_NPCACTION, npc.getId(), "", 0);
			assertNotNull(c.next(OpcodesServer.S_OPCODE_CLOSELIST));
			assertEquals(0, c.pc.getInventory().countItems(40076));
			assertEquals(20, c.pc.getInventory().countItems(60232));
		}
	}

	@Test
	void classQuestNpcExchangesTheQuestItemWhileTheQuestRuns() throws Exception {
		try (TestClient c = TestClient.enter("dragonknight", 0, 32710, 32700, 4)) {
			final L1NpcInstance npc = spawn(PUAL, 32711, 32700);
			c.pc.getInventory().storeItem(49215, 1);
			c.send(OpcodesClient.C_OPCODE_NPCACTION, npc.getId(), "", 0);
			// CLOSELIST arrives whether or not anything is exchanged, so only the item counts tell
			// the two cases apart.
			assertNotNull(c.next(OpcodesServer.S_OPCODE_CLOSELIST));
			// not started: nothing is exchanged
			assertEquals(1, c.pc.getInventory().countItems(49215));
			// Step 1 on the quest's id marks it as running; the same command then swaps the single
			// 49215 for one 49223.
			c.pc.getQuest().set_step(DragonKnightLv30_1.QUEST.get_id(), 1);
			c.send(OpcodesClient.C_OPCODE_NPCACTION, npc.getId(), "", 0);
			assertNotNull(c.next(OpcodesServer.S_OPCODE_CLOSELIST));
			assertEquals(0, c.pc.getInventory().countItems(49215));
			assertEquals(1, c.pc.getInventory().countItems(49223));
		}
	}

	@Test
	void labyrinthNpcTakesAGmIntoTheDragonLabyrinth() throws Exception {
		try (TestClient c = TestClient.enterGm("labyrinthgm", 32720, 32700, 4)) {
			final L1NpcInstance npc = spawn(LABYRINTH, 32721, 32700);
			c.send(OpcodesClient.C_OPCODE_NPCACTION, npc.getId(), "", 0);
			// 60 polls of 50 ms allow 3 s for the teleport into map 1005; the quest is checked as
			// ended only after arrival.
			for (int i = 0; i < 60 && c.pc.getMapId() != 1005; i++) {
				Thread.sleep(50);
			}
			assertEquals(1005, c.pc.getMapId());
			assertEquals(32595, c.pc.getX());
			assertTrue(c.pc.getQuest().isEnd(ADLv80_1.QUEST.get_id()));
		}
	}

	@Test
	void paidItemNpcShowsAnEmptyPageForTheHiddenCommand() throws Exception {
		try (TestClient c = TestClient.enter("payer", 0, 32730, 32700, 4)) {
			final L1NpcInstance npc = spawn(EZPAY, 32731, 32700);
			// "" is the page-back command (compared first): an empty list page, nothing picked up
			c.send(OpcodesClient.C_OPCODE_NPCACTION, npc.getId(), "", 0);
			assertEquals(npc.getId(), NpcRewardsTest.objId(c.next(OpcodesServer.S_OPCODE_NPCTALKRETURN)));
			// The client entered with an empty inventory, so a size of 0 shows nothing was handed
			// over.
			assertEquals(0, c.pc.getInventory().getItems().size());
		}
	}

	@Test
	void buyBackNpcKeepsTheItemWhileItsPriceConfigIsUnloaded() throws Exception {
		try (TestClient c = TestClient.enter("buyer", 0, 32740, 32700, 4)) {
			final L1NpcInstance npc = spawn(GIVE_BACK, 32741, 32700);
			final L1NpcInstance page = spawn(PAGE, 32742, 32700);
			final L1ItemInstance kept = c.pc.getInventory().storeItem(40076, 1);
			// Stored then removed, the item has an id but is no longer held; one entry is added to
			// each GiveBack list so they stay aligned at the same index.
			c.pc.getInventory().removeItem(kept);
			GiveBack.savepcid.add(c.pc.getId());
			GiveBack.savename.add("kept");
			GiveBack.saveweapon.add(kept);
			c.pc.getInventory().storeItem(40308, 1000);
			// the price (Item_Price) is null: the talk fails before its page, the action throws
			c.send(OpcodesClient.C_OPCODE_NPCTALK, npc.getId());
			c.send(OpcodesClient.C_OPCODE_NPCACTION, npc.getId(), "", 0);
			// The page NPC's reply is a marker: if it is the next dialogue, neither the buy-back
			// talk nor its action sent one first.
			c.send(OpcodesClient.C_OPCODE_NPCTALK, page.getId());
			assertEquals(page.getId(), NpcRewardsTest.objId(c.next(OpcodesServer.S_OPCODE_NPCTALKRETURN)));
			assertEquals(0, c.pc.getInventory().countItems(40076));
			assertTrue(GiveBack.saveweapon.contains(kept));
		}
	}
}
