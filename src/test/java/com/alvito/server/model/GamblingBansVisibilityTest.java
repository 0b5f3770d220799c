/*
 * Seeds adena and ticket items, a bookie, two runners, an NPC to place and a warehouse keeper,
 * plus one banned IP, then starts the server. The first test bets through a TestClient, moves a
 * ticket through the warehouse, drives GamblingTime by hand to finish the race and sells the
 * tickets back. The second test connects from the banned address and expects the game port to
 * close the connection. The third has a GM place an NPC by chat command and checks that a nearby
 * player receives the NPC's show packet once.
 */
package com.alvito.server.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.alvito.TestClient;
import com.alvito.TestServer;
import com.alvito.config.Config;
import com.alvito.server.clientpackets.OpcodesClient;
import com.alvito.server.datatables.lock.GamblingReading;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.serverpackets.OpcodesServer;
import com.alvito.server.timecontroller.event.GamblingTime;
import com.alvito.server.utils.L1SpawnUtil;

/**
 * Gambling tickets and the race's outcome, IP bans at the game port, an NPC placed by a GM seen by the players
 * around.
 */
class GamblingBansVisibilityTest {

	/**
	 * Ids in the 6000xx range belong to rows this class inserts with INSERT IGNORE.
	 */
	private static final int GAMBLING = 600040;

	private static final int RUNNER_A = 600041;

	private static final int RUNNER_B = 600042;

	private static final int PLACED = 600043;

	private static final int DWARF = 600044;

	/**
	 * The currency that bets take and payouts give back.
	 */
	private static final int ADENA = 40308;

	private static final int TICKET = 40309;

	/**
	 * A loopback address, so the test can bind a local socket to it while the server logs it as
	 * banned.
	 */
	private static final String BANNED = "127.0.0.2";

	@BeforeAll
	static void start() throws Exception {
		// One statement reused for both items; both stack, so tickets on the same race can merge.
		final String item = "INSERT IGNORE INTO items (item_id, name, stackable) VALUES (?, ?, ?)";
		TestServer.sql(item, ADENA, "adena", 1);
		TestServer.sql(item, TICKET, "ticket", 1);
		final String npc = "INSERT IGNORE INTO npc (npcid, name, nameid, impl, classname) VALUES (?, ?, ?, ?, ?)";
		// The bookie's impl selects the gambling NPC kind, and its class string selects the
		// executor.
		TestServer.sql(npc, GAMBLING, "bookie", "bookie", "L1Gambling", "gam.Npc_Gambling");
		TestServer.sql(npc, RUNNER_A, "runner a", "runner a", "", "");
		TestServer.sql(npc, RUNNER_B, "runner b", "runner b", "", "");
		TestServer.sql(npc, PLACED, "placed", "placed", "", "");
		TestServer.sql(npc, DWARF, "keeper", "keeper", "L1Dwarf", "");
		// Registers the two runner NPCs as the runners a race draws from.
		TestServer.sql("INSERT IGNORE INTO gambling_runner (npc_id) VALUES (?), (?)", RUNNER_A, RUNNER_B);
		TestServer.sql("INSERT IGNORE INTO ban_ip (ip, info) VALUES (?, ?)", BANNED, "test");
		TestServer.start();
	}

	@Test
	void ticketsOfOtherRunnersStayApartAndOnlyTheWinnerSellsBack() throws Exception {
		try (TestClient c = TestClient.enter("bettor", 0, 32700, 32700, 4)) {
			final L1NpcInstance npc = L1SpawnUtil.spawnT(GAMBLING, 32701, 32700, (short) 4, 0, 0);
			final L1Inventory bag = c.pc.getInventory();
			bag.storeItem(ADENA, 1500);
			// Waits until GamblingTime has opened a race, because bets need a current round.
			assertTrue(TestClient.await(() -> GamblingTime.get_gambling() != null));
			// The round number and runner id form a ticket's race key, in the form round-runnerId.
			final int round = GamblingTime.get_gamblingNo();
			// a ticket on each runner, then one more on A
			c.send(OpcodesClient.C_OPCODE_RESULT, npc.getId(), (byte) 0, (byte) 2, (byte) 0, RUNNER_A, 1, RUNNER_B, 1);
			// Two tickets cost 1000 of the 1500, so each ticket is 500.
			assertTrue(TestClient.await(() -> bag.countItems(ADENA) == 500));
			c.send(OpcodesClient.C_OPCODE_RESULT, npc.getId(), (byte) 0, (byte) 1, (byte) 0, RUNNER_A, 1);
			assertTrue(TestClient.await(() -> bag.countItems(TICKET) == 3));
			assertEquals(0, bag.countItems(ADENA));
			final L1ItemInstance[] tickets = bag.findItemsId(TICKET);
			// Three tickets form two stacks: the two on A merge and the one on B stays apart.
			assertEquals(2, tickets.length);
			// Picks A's stack by its race key, since the order of findItemsId is not relied on.
			final L1ItemInstance onA = tickets[0].getGamNo().equals(round + "-" + RUNNER_A) ? tickets[0] : tickets[1];
			final L1ItemInstance onB = onA == tickets[0] ? tickets[1] : tickets[0];
			assertEquals(2, onA.getCount());
			assertEquals(round + "-" + RUNNER_B, onB.getGamNo());
			// one of the two on A deposited at a warehouse keeps its race, and withdrawn (30 adena) joins A's stack
			final L1NpcInstance dwarf = L1SpawnUtil.spawnT(DWARF, 32699, 32700, (short) 4, 0, 0);
			c.pc.setLevel(5);
			// Deposits one of A's two tickets, which leaves one in the bag.
			c.send(OpcodesClient.C_OPCODE_RESULT, dwarf.getId(), (byte) 2, (byte) 1, (byte) 0, onA.getId(), 1);
			assertTrue(TestClient.await(() -> c.pc.getDwarfInventory().findItemId(TICKET) != null));
			final L1ItemInstance kept = c.pc.getDwarfInventory().findItemId(TICKET);
			assertEquals(onA.getGamNo(), kept.getGamNo());
			bag.storeItem(ADENA, 30);
			c.send(OpcodesClient.C_OPCODE_RESULT, dwarf.getId(), (byte) 3, (byte) 1, (byte) 0, kept.getId(), 1);
			// The withdrawn ticket merges back, which brings A's stack from 1 to 2.
			assertTrue(TestClient.await(() -> onA.getCount() == 2));
			// Still two stacks, because the withdrawal did not create a third.
			assertEquals(2, bag.findItemsId(TICKET).length);
			// four minutes of bets and one of racing: the race ends, its winner is recorded
			final GamblingTime timer = new GamblingTime();
			for (int i = 0; i < 6; i++) {
				timer.run();
			}
			// Only the winner's race key has a GamblingReading record, so a record on A means A
			// won and its absence means B won.
			final boolean aWon = GamblingReading.get().getGambling(onA.getGamNo()) != null;
			final L1ItemInstance won = aWon ? onA : onB;
			final L1ItemInstance lost = aWon ? onB : onA;
			assertNull(GamblingReading.get().getGambling(lost.getGamNo()));
			// "" is the first command: the tickets the NPC buys back, only the winner's
			c.send(OpcodesClient.C_OPCODE_NPCACTION, npc.getId(), "", 0);
			// The buy-back list is read little-endian, matching the packet layout.
			final ByteBuffer list = ByteBuffer.wrap(c.next(OpcodesServer.S_OPCODE_SHOPBUYLISTGAM))
					.order(ByteOrder.LITTLE_ENDIAN);
			// The short at offset 5 is the number of entries: only one ticket stack is offered.
			assertEquals(1, list.getShort(5));
			// The first entry's object id is the winning stack.
			assertEquals(won.getId(), list.getInt(7));
			final long count = won.getCount();
			// Offers both stacks, but only the winner is bought.
			c.send(OpcodesClient.C_OPCODE_RESULT, npc.getId(), (byte) 1, (byte) 2, (byte) 0, won.getId(), (int) count,
					lost.getId(), (int) lost.getCount());
			final int[] wins = GamblingReading.get().winCount(aWon ? RUNNER_A : RUNNER_B);
			// Pays 500 per ticket scaled by the runner's win ratio; for example, 2 tickets with
			// wins {3, 2} give 500*2*3/2 = 1500, using long arithmetic before the integer
			// division.
			final long paid = 500 * count * wins[0] / wins[1];
			assertTrue(TestClient.await(() -> bag.countItems(ADENA) == paid));
			// The winner's stack is gone and the loser's stays in the bag.
			assertNull(bag.getItem(won.getId()));
			assertEquals(lost, bag.getItem(lost.getId()));
		}
	}

	@Test
	void aBannedAddressIsClosedWhenItConnects() throws Exception {
		// the address is in ban_ip, loaded at the start
		try (Socket socket = new Socket(InetAddress.getByName(Config.GAME_SERVER_HOST), Config.GAME_SERVER_PORT,
				InetAddress.getByName(BANNED), 0)) {
			// A three-second timeout makes a connection the server keeps open fail rather than
			// hang.
			socket.setSoTimeout(3000);
			// A read of -1 means the server closed the connection without sending anything.
			assertEquals(-1, socket.getInputStream().read());
		}
	}

	@Test
	void anNpcPlacedByAGmIsShownOnceToThePlayersAround() throws Exception {
		try (TestClient gm = TestClient.enterGm("gmplacer", 32600, 32650, 4);
				TestClient near = TestClient.enter("onlooker", 0, 32603, 32650, 4)) {
			gm.send(OpcodesClient.C_OPCODE_CHAT, ".npcset " + PLACED);
			// The onlooker stands 3 tiles from the GM, so it is within range to see the placed
			// NPC.
			final byte[] shown = near.next(OpcodesServer.S_OPCODE_VISIBLEOBJECT);
			assertNotNull(shown);
			// The int at offset 5 of the show packet is the placed NPC's template id.
			assertEquals(PLACED, ByteBuffer.wrap(shown).order(ByteOrder.LITTLE_ENDIAN).getInt(5));
			// A second read finds no further show packet, so the NPC was not sent twice.
			assertNull(near.next(OpcodesServer.S_OPCODE_VISIBLEOBJECT));
		}
	}
}
