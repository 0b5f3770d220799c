/*
 * Drives items whose effects finish later or need a second step: a strength potion whose buff
 * lapses, a dislocation reel that leaves a teleport pending, a polymorph scroll that waits for a
 * chosen name, and a bookmark that a reel then travels to. Item rows and one polymorph row are
 * written before the server starts, and the potion's config is set after it. Each test checks the
 * immediate reply packet first, then waits for the delayed part and checks the later state.
 */
package com.alvito.data.item_etcitem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.alvito.TestClient;
import com.alvito.TestServer;
import com.alvito.config.ConfigSpecialPotion01;
import com.alvito.server.clientpackets.OpcodesClient;
import com.alvito.server.model.L1Teleport;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.serverpackets.OpcodesServer;

/**
 * Item uses that end in the core: a potion's effect ending, a teleport left pending, the polymorph scroll's
 * answer, a bookmark and the scroll that goes to it.
 */
class ItemEndsTest {

	private static final int STR_POTION = 700001;

	private static final int DISLOCATION_REEL = 700002;

	private static final int POLY_SCROLL = 700003;

	private static final int BOOKMARK_REEL = 700004;

	private static final String ITEM = "INSERT IGNORE INTO items (item_id, name, classname) VALUES (?, ?, ?)";

	@BeforeAll
	static void start() throws Exception {
		TestServer.sql(ITEM, STR_POTION, "strength potion", "emperor.SpecialPotion_01");
		TestServer.sql(ITEM, DISLOCATION_REEL, "dislocation reel", "teleport.DeDislocation_reel");
		TestServer.sql(ITEM, POLY_SCROLL, "polymorph scroll", "shop.Sosc_Poly");
		TestServer.sql(ITEM, BOOKMARK_REEL, "bookmark reel", "teleport.Move_Reel");
		// The polymorph named test bat gives graphic 1080 for 60; the scroll test sends this name
		// back as its answer.
		TestServer.sql("INSERT IGNORE INTO polymorphs (name, polyid, time) VALUES (?, ?, ?)", "test bat", 1080, 60);
		TestServer.start();
		// Buff_01 of 2 matches the str + 2 check, and Time of 1 keeps the potion's effect short
		// enough to end inside the wait. Both are set after the server has started.
		ConfigSpecialPotion01.Buff_01 = 2;
		ConfigSpecialPotion01.Time = 1;
	}

	@Test
	void potionEffectIsTakenBackWhenItEndsAndASecondPotionDoesNotStack() throws Exception {
		try (TestClient c = TestClient.enter("drinker", 0, 32700, 32700, 4)) {
			final int str = c.pc.getStr();
			// A stack of two lets the same object id be used twice.
			final L1ItemInstance potion = c.pc.getInventory().storeItem(STR_POTION, 2);
			c.send(OpcodesClient.C_OPCODE_USEITEM, potion.getId(), 0, 0);
			c.send(OpcodesClient.C_OPCODE_USEITEM, potion.getId(), 0, 0);
			assertNotNull(c.next(OpcodesServer.S_OPCODE_OWNCHARSTATUS));
			assertNotNull(c.next(OpcodesServer.S_OPCODE_OWNCHARSTATUS));
			// There are two uses and two status packets, yet strength is str + 2 and not str + 4,
			// because the second potion does not add to the first.
			assertEquals(str + 2, c.pc.getStr());
			TestClient.await(() -> !c.pc.hasSkillEffect(9631));
			assertEquals(str, c.pc.getStr());
		}
	}

	@Test
	void pendingTeleportIsCarriedOutAndItemsCanBeUsedAgain() throws Exception {
		try (TestClient c = TestClient.enter("dislocated", 0, 32700, 32700, 4)) {
			// Heading 3 is set before the reel so the test can show that the teleport keeps it.
			c.pc.setHeading(3);
			final L1ItemInstance reel = c.pc.getInventory().storeItem(DISLOCATION_REEL, 2);
			c.send(OpcodesClient.C_OPCODE_USEITEM, reel.getId(), 0, 0);
			assertNotNull(c.next(OpcodesServer.S_OPCODE_MOVECHARPACKET));
			TestClient.await(() -> !c.pc.isTeleport());
			assertFalse(c.pc.isTeleport());
			assertEquals(32700, c.pc.getX());
			assertEquals(3, c.pc.getHeading());
			// The second reel is used only after the pending teleport has finished; the stack of 2
			// then runs out, which shows that item use is not left blocked.
			c.send(OpcodesClient.C_OPCODE_USEITEM, reel.getId(), 0, 0);
			TestClient.await(() -> c.pc.getInventory().getItem(reel.getId()) == null);
			assertEquals(null, c.pc.getInventory().getItem(reel.getId()));
		}
	}

	@Test
	void polymorphScrollAnswerTurnsThePlayerIntoTheChosenFormOnce() throws Exception {
		try (TestClient c = TestClient.enter("shifter", 0, 32700, 32700, 4)) {
			final L1ItemInstance scroll = c.pc.getInventory().storeItem(POLY_SCROLL, 1);
			c.send(OpcodesClient.C_OPCODE_USEITEM, scroll.getId(), 0, 0);
			assertNotNull(c.next(OpcodesServer.S_OPCODE_SHOWPOLYLIST));
			// The answer names the polymorph row by its name, and the first value is the player's
			// own id.
			c.send(OpcodesClient.C_OPCODE_NPCACTION, c.pc.getId(), "test bat", 0);
			assertNotNull(c.next(OpcodesServer.S_OPCODE_CHANGESHAPE));
			assertEquals(1080, c.pc.getTempCharGfx());
			TestClient.await(() -> !c.pc.isItemPoly());
			assertFalse(c.pc.isItemPoly());
			// the state has ended: an unknown name now changes nothing, nor does the same answer again
			c.pc.setTempCharGfx(0);
			c.send(OpcodesClient.C_OPCODE_NPCACTION, c.pc.getId(), "test bat", 0);
			// A fixed sleep is used because the test is waiting for nothing to happen, which await
			// cannot detect.
			Thread.sleep(300);
			assertEquals(0, c.pc.getTempCharGfx());
		}
	}

	@Test
	void bookmarkIsAddedAndTheScrollTeleportsToIt() throws Exception {
		try (TestClient c = TestClient.enter("bookkeeper", 0, 32710, 32720, 4)) {
			c.send(OpcodesClient.C_OPCODE_BOOKMARK, "home");
			final byte[] added = c.next(OpcodesServer.S_OPCODE_BOOKMARKS);
			assertNotNull(added);
			// The new bookmark's id follows the first byte, the name and one more byte. That puts
			// it at offset 1 + 4 + 1 = 6 for "home", read as 4 little-endian bytes.
			final int id = ByteBuffer.wrap(added, 1 + "home".length() + 1, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
			assertNotNull(c.pc.getBookMark(id));
			// The player is moved far away first, so arriving at 32710, 32720 can only come from
			// the reel.
			L1Teleport.teleport(c.pc, 33000, 33000, (short) 4, 5, false);
			final L1ItemInstance reel = c.pc.getInventory().storeItem(BOOKMARK_REEL, 1);
			// The bookmark id goes in the third value, which this reel reads as its destination.
			c.send(OpcodesClient.C_OPCODE_USEITEM, reel.getId(), 0, id);
			TestClient.await(() -> c.pc.getX() == 32710);
			assertEquals(32710, c.pc.getX());
			assertEquals(32720, c.pc.getY());
			assertTrue(c.pc.getInventory().getItem(reel.getId()) == null);
		}
	}
}
