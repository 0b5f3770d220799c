/*
 * Inserts rows that bind a teleport scroll, a dish, a transform scroll, a talent reset and its
 * four materials to their handlers, starts the server, and uses each item through the use-item
 * packet. The dish and the transform scroll keep fixed ids that the tests' expectations depend on,
 * while the other items use ids in the 500030 block. The talent reset test runs the refusal first
 * and the success second in one session, so the same stored potion carries over between the two
 * uses.
 */
package com.alvito.data.item_etcitem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.alvito.TestClient;
import com.alvito.TestServer;
import com.alvito.server.clientpackets.OpcodesClient;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.skill.L1SkillId;
import com.alvito.server.serverpackets.OpcodesServer;

/**
 * A teleport scroll, a cooked dish, a transform scroll and a talent reset through the item-use handler.
 */
class UtilityItemTest {

	private static final int TELEPORT_SCROLL = 500030;

	/** The first dish of the first cooking series. */
	private static final int DISH = 41277;

	/** The first transform scroll: a male prince turns into graphic 6822. */
	private static final int TRANSFORM_SCROLL = 49149;

	private static final int TALENT_RESET = 500031;

	/** The four materials the talent reset takes. */
	private static final int[] MATERIALS = { 60162, 60163, 60164, 60165 };

	private static final String ITEM = "INSERT IGNORE INTO items (item_id, name, classname) VALUES (?, ?, ?)";

	@BeforeAll
	static void start() throws Exception {
		// The same reel class reads a bookmark id from the third value; this test sends 0 there.
		TestServer.sql(ITEM, TELEPORT_SCROLL, "test teleport scroll", "teleport.Move_Reel");
		TestServer.sql(ITEM, DISH, "dish", "Food3");
		TestServer.sql(ITEM, TRANSFORM_SCROLL, "transform scroll", "XiaNa_Change_Reel");
		TestServer.sql(ITEM, TALENT_RESET, "talent reset", "extra.TalentCount");
		for (final int material : MATERIALS) {
			// Material rows have an empty class string; the test only stores them in the
			// inventory.
			TestServer.sql(ITEM, material, "talent material", "");
		}
		TestServer.start();
	}

	@Test
	void teleportScrollWithoutBookmarkMovesThePlayerNearbyOnItsMap() throws Exception {
		try (TestClient c = TestClient.enter("jumper", 0, 32700, 32700, 4)) {
			final L1ItemInstance scroll = c.pc.getInventory().storeItem(TELEPORT_SCROLL, 1);
			c.send(OpcodesClient.C_OPCODE_USEITEM, scroll.getId(), 0, 0);
			assertNotNull(c.next(OpcodesServer.S_OPCODE_MOVECHARPACKET));
			assertEquals(4, c.pc.getMapId());
			// The new spot is checked only loosely: it must be on the same map 4 and no more than
			// 200 away from 32700, 32700 on each axis.
			assertTrue(Math.abs(c.pc.getX() - 32700) <= 200 && Math.abs(c.pc.getY() - 32700) <= 200);
			TestClient.await(() -> c.pc.getInventory().getItem(scroll.getId()) == null);
			assertNull(c.pc.getInventory().getItem(scroll.getId()));
		}
	}

	@Test
	void dishIsEatenAndItsFoodEffectStarts() throws Exception {
		try (TestClient c = TestClient.enter("eater", 0, 32700, 32700, 4)) {
			final L1ItemInstance dish = c.pc.getInventory().storeItem(DISH, 1);
			c.send(OpcodesClient.C_OPCODE_USEITEM, dish.getId(), 0, 0);
			// The dish's effect is awaited because it starts on the handler's thread, not in the
			// test's.
			TestClient.await(() -> c.pc.hasSkillEffect(L1SkillId.COOKING_BEGIN));
			assertTrue(c.pc.hasSkillEffect(L1SkillId.COOKING_BEGIN));
			assertNull(c.pc.getInventory().getItem(dish.getId()));
		}
	}

	@Test
	void transformScrollChangesThePrinceShape() throws Exception {
		try (TestClient c = TestClient.enter("prince", 0, 32700, 32700, 4)) {
			final L1ItemInstance scroll = c.pc.getInventory().storeItem(TRANSFORM_SCROLL, 1);
			c.send(OpcodesClient.C_OPCODE_USEITEM, scroll.getId(), 0, 0);
			assertNotNull(c.next(OpcodesServer.S_OPCODE_CHANGESHAPE));
			assertEquals(6822, c.pc.getTempCharGfx());
			TestClient.await(() -> c.pc.getInventory().getItem(scroll.getId()) == null);
			assertNull(c.pc.getInventory().getItem(scroll.getId()));
		}
	}

	@Test
	void talentResetTakesItsMaterialsAndIsRefusedWithoutThem() throws Exception {
		try (TestClient c = TestClient.enter("talented", 0, 32700, 32700, 4)) {
			// A talent of 1 gives the reset something to undo.
			c.pc.setTalent1(1);
			final L1ItemInstance potion = c.pc.getInventory().storeItem(TALENT_RESET, 1);
			c.send(OpcodesClient.C_OPCODE_USEITEM, potion.getId(), 0, 0);
			// Without the materials, the handler sends a message and changes nothing: the talent
			// stays 1 and the potion stays.
			assertNotNull(c.next(OpcodesServer.S_OPCODE_SERVERMESSAGE));
			assertEquals(1, c.pc.getTalent1());
			assertNotNull(c.pc.getInventory().getItem(potion.getId()));
			for (final int material : MATERIALS) {
				c.pc.getInventory().storeItem(material, 1);
			}
			// The same potion, kept after the refusal, is used again once all four materials are
			// in the inventory.
			c.send(OpcodesClient.C_OPCODE_USEITEM, potion.getId(), 0, 0);
			assertNotNull(c.next(OpcodesServer.S_OPCODE_OWNCHARSTATUS));
			assertEquals(0, c.pc.getTalent1());
			// Only the first material is checked as taken.
			assertNull(c.pc.getInventory().findItemId(MATERIALS[0]));
		}
	}

	/** Waits up to 3 seconds for the handler (on the connection's thread) to reach the state. */
}
