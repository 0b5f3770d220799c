package com.alvito.server.clientpackets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.alvito.TestClient;
import com.alvito.TestServer;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.serverpackets.OpcodesServer;
import com.alvito.server.templates.L1PrivateShopBuyList;
import com.alvito.server.utils.L1SpawnUtil;

/**
 * The client packets of the first commit (board back/delete/read, GM call, shop and warehouse result) and the
 * NPC talk, NPC action and item use packets, sent on a player's connection, reaching what they call.
 */
class ClientPacketsTest {

	/** An NPC whose class string names the executor other2.Npc_MagicDoll (talk and action). */
	private static final int DOLL_NPC = 400001;

	private static final int MERCHANT_NPC = 400002;

	private static final int DWARF_NPC = 400003;

	/** An item whose class string names the executor emperor.SpecialPotion_05 (skill effect 9635). */
	private static final int POTION = 400001;

	/** Sold by the merchant: 10 adena a pack of 1, bought back at 4. */
	private static final int WARE = 400010;

	private static final int ADENA = 40308;

	private static final short MAP = 4;

	@BeforeAll
	static void start() throws Exception {
		TestServer.sql("INSERT IGNORE INTO npc (npcid, name, impl, classname) VALUES (?, ?, ?, ?)", DOLL_NPC,
				"doll maker", "", "other2.Npc_MagicDoll");
		TestServer.sql("INSERT IGNORE INTO npc (npcid, name, impl) VALUES (?, ?, ?)", MERCHANT_NPC, "merchant",
				"L1Merchant");
		TestServer.sql("INSERT IGNORE INTO npc (npcid, name, impl) VALUES (?, ?, ?)", DWARF_NPC, "dwarf", "L1Dwarf");
		TestServer.sql("INSERT IGNORE INTO items (item_id, name, classname) VALUES (?, ?, ?)", POTION, "potion",
				"emperor.SpecialPotion_05");
		for (final int id : new int[] { WARE, ADENA, 40048, 40049, 40050, 40051, 60219 }) {
			TestServer.sql("INSERT IGNORE INTO items (item_id, name, stackable) VALUES (?, ?, 1)", id, "item " + id);
		}
		TestServer.sql("INSERT IGNORE INTO shop (npc_id, item_id, order_id, selling_price, pack_count, purchasing_price)"
				+ " VALUES (?, ?, 0, 10, 1, 4)", MERCHANT_NPC, WARE);
		TestServer.start();
	}

	/** Waits up to 3 s for the handler (on the connection's thread) to reach the state. */
	private static void await(final BooleanSupplier done) throws InterruptedException {
		assertTrue(TestClient.await(done));
	}

	private static L1NpcInstance spawn(final int npcId, final int x, final int y) {
		return L1SpawnUtil.spawnT(npcId, x, y, MAP, 0, 0);
	}

	/**
	 * A board packet hands the NPC's action executor the command hidden in the handler (decoded ""), which
	 * Npc_MagicDoll's own hidden command (also "") matches: with no materials the list is closed.
	 */
	private static void boardPacketReachesAction(final String name, final int opcode, final int x) throws Exception {
		final L1NpcInstance npc = spawn(DOLL_NPC, x + 1, 32600);
		try (TestClient client = TestClient.enter(name, 0, x, 32600, MAP)) {
			client.send(opcode, npc.getId(), 0);
			assertNotNull(client.next(OpcodesServer.S_OPCODE_CLOSELIST));
		}
	}

	@Test
	void boardBackReachesTheNpcsAction() throws Exception {
		boardPacketReachesAction("boardback", OpcodesClient.C_OPCODE_BOARDBACK, 32600);
	}

	@Test
	void boardDeleteReachesTheNpcsAction() throws Exception {
		boardPacketReachesAction("boarddelete", OpcodesClient.C_OPCODE_BOARDDELETE, 32620);
	}

	@Test
	void boardReadReachesTheNpcsActionWhichMakesTheDoll() throws Exception {
		final L1NpcInstance npc = spawn(DOLL_NPC, 32641, 32600);
		try (TestClient client = TestClient.enter("boardread", 0, 32640, 32600, MAP)) {
			for (final int material : new int[] { 40048, 40049, 40050, 40051 }) {
				client.pc.getInventory().storeItem(material, 100);
			}
			client.send(OpcodesClient.C_OPCODE_BOARDREAD, npc.getId(), 0);
			assertNotNull(client.next(OpcodesServer.S_OPCODE_CLOSELIST));
			assertEquals(1, client.pc.getInventory().countItems(60219));
			assertEquals(0, client.pc.getInventory().countItems(40048));
		}
	}

	@Test
	void npcTalkReachesTheTalkExecutor() throws Exception {
		final L1NpcInstance npc = spawn(DOLL_NPC, 32661, 32600);
		try (TestClient client = TestClient.enter("talker", 0, 32660, 32600, MAP)) {
			client.send(OpcodesClient.C_OPCODE_NPCTALK, npc.getId());
			assertNotNull(client.next(OpcodesServer.S_OPCODE_NPCTALKRETURN));
		}
	}

	@Test
	void npcActionReachesTheActionExecutor() throws Exception {
		final L1NpcInstance npc = spawn(DOLL_NPC, 32681, 32600);
		try (TestClient client = TestClient.enter("actor", 0, 32680, 32600, MAP)) {
			client.send(OpcodesClient.C_OPCODE_NPCACTION, npc.getId(), "", 0);
			assertNotNull(client.next(OpcodesServer.S_OPCODE_CLOSELIST));
		}
	}

	@Test
	void itemUseReachesTheItemExecutor() throws Exception {
		try (TestClient client = TestClient.enter("drinker", 0, 32700, 32600, MAP)) {
			final L1ItemInstance potion = client.pc.getInventory().storeItem(POTION, 1);
			client.send(OpcodesClient.C_OPCODE_USEITEM, potion.getId(), 0, 0);
			assertNotNull(client.next(OpcodesServer.S_OPCODE_OWNCHARSTATUS));
			assertTrue(client.pc.hasSkillEffect(9635));
		}
	}

	/** The GM's text is one player's name: the GM is brought next to that player. */
	@Test
	void callPlayerBringsTheGmToThePlayer() throws Exception {
		try (TestClient gm = TestClient.enterGm("caller", 32720, 32600, MAP);
				TestClient target = TestClient.enter("callee", 0, 32760, 32640, MAP)) {
			gm.send(OpcodesClient.C_OPCODE_CALLPLAYER, "callee");
			assertNotNull(gm.next(OpcodesServer.S_OPCODE_MOVECHARPACKET));
			assertTrue(Math.abs(gm.pc.getX() - 32760) <= 2 && Math.abs(gm.pc.getY() - 32640) <= 2);
		}
	}

	/** Type 0 at a merchant buys packs by order id for adena; type 1 sells an item back. */
	@Test
	void resultBuysFromAndSellsToAMerchant() throws Exception {
		final L1NpcInstance merchant = spawn(MERCHANT_NPC, 32781, 32600);
		try (TestClient client = TestClient.enter("buyer", 0, 32780, 32600, MAP)) {
			client.pc.getInventory().storeItem(ADENA, 25);
			client.send(OpcodesClient.C_OPCODE_RESULT, merchant.getId(), (byte) 0, (byte) 1, (byte) 0, 0, 2);
			await(() -> client.pc.getInventory().countItems(WARE) == 2);
			assertEquals(5, client.pc.getInventory().countItems(ADENA));

			final L1ItemInstance ware = client.pc.getInventory().findItemId(WARE);
			client.send(OpcodesClient.C_OPCODE_RESULT, merchant.getId(), (byte) 1, (byte) 1, (byte) 0, ware.getId(), 1);
			await(() -> client.pc.getInventory().countItems(ADENA) == 9);
			assertEquals(1, client.pc.getInventory().countItems(WARE));
		}
	}

	/** Type 2 at a dwarf moves the item into the account warehouse (level 5 and more). */
	@Test
	void resultDepositsIntoTheWarehouse() throws Exception {
		final L1NpcInstance dwarf = spawn(DWARF_NPC, 32801, 32600);
		try (TestClient client = TestClient.enter("depositor", 0, 32800, 32600, MAP)) {
			client.pc.setLevel(5);
			final L1ItemInstance ware = client.pc.getInventory().storeItem(WARE, 3);
			client.send(OpcodesClient.C_OPCODE_RESULT, dwarf.getId(), (byte) 2, (byte) 1, (byte) 0, ware.getId(), 2);
			await(() -> client.pc.getDwarfInventory().countItems(WARE) == 2);
			assertEquals(1, client.pc.getInventory().countItems(WARE));
		}
	}

	/** A sale to a private buy shop of another item than the one it buys is refused, and the shop can trade on. */
	@Test
	void privateBuyShopRefusesAnotherItemAndStaysOpen() throws Exception {
		final L1NpcInstance npc = spawn(DOLL_NPC, 32741, 32601);
		try (TestClient seller = TestClient.enter("shopseller", 0, 32740, 32600, MAP);
				TestClient owner = TestClient.enter("shopowner", 0, 32741, 32600, MAP)) {
			final L1PrivateShopBuyList wanted = new L1PrivateShopBuyList();
			wanted.setItemObjectId(owner.pc.getInventory().storeItem(WARE, 1).getId());
			owner.pc.getBuyList().add(wanted);
			final L1ItemInstance potion = seller.pc.getInventory().storeItem(POTION, 1);
			// one item (a 3-byte count), the buy list's first row
			seller.send(OpcodesClient.C_OPCODE_RESULT, owner.pc.getId(), (byte) 1, (byte) 1, (byte) 0, potion.getId(),
					(byte) 1, (byte) 0, (byte) 0, (byte) 0);
			seller.send(OpcodesClient.C_OPCODE_NPCTALK, npc.getId());
			assertNotNull(seller.next(OpcodesServer.S_OPCODE_NPCTALKRETURN));
			assertFalse(owner.pc.isTradingInPrivateShop());
			assertEquals(1, seller.pc.getInventory().countItems(POTION));
		}
	}
}
