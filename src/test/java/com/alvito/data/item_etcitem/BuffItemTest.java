package com.alvito.data.item_etcitem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.alvito.TestClient;
import com.alvito.TestServer;
import com.alvito.server.clientpackets.OpcodesClient;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.serverpackets.OpcodesServer;

/**
 * Timed buffs through the item-use handler: an experience potion and a dragon sign are on for the seconds of
 * their class strings and off after them.
 */
class BuffItemTest {

	private static final int EXP_POTION = 500020;

	private static final int STRONGER_EXP_POTION = 500021;

	private static final int DRAGON_SIGN = 500022;

	/** The effect of the weakest experience potion (event.Exp13). */
	private static final int EXP13_EFFECT = 6668;

	private static final String ITEM = "INSERT IGNORE INTO items (item_id, name, classname) VALUES (?, ?, ?)";

	@BeforeAll
	static void start() throws Exception {
		TestServer.sql(ITEM, EXP_POTION, "test exp potion", "event.Exp13 1");
		TestServer.sql(ITEM, STRONGER_EXP_POTION, "test stronger exp potion", "event.Exp15 60");
		// dragon sign level 0 (+10 max HP) for 1 second, no cost
		TestServer.sql(ITEM, DRAGON_SIGN, "test dragon sign", "dragon.DragonSignMagicStone 0 1 0 0 0");
		TestServer.start();
	}

	@Test
	void expPotionIsOnForItsSecondsThenOff() throws Exception {
		try (TestClient c = TestClient.enter("drinker", 0, 32700, 32700, 4)) {
			final L1ItemInstance potion = c.pc.getInventory().storeItem(EXP_POTION, 1);
			c.send(OpcodesClient.C_OPCODE_USEITEM, potion.getId(), 0, 0);
			assertNotNull(c.next(OpcodesServer.S_OPCODE_PACKETBOXCOOKING));
			assertTrue(c.pc.hasSkillEffect(EXP13_EFFECT));
			assertNull(c.pc.getInventory().getItem(potion.getId()));
			TestClient.await(() -> !c.pc.hasSkillEffect(EXP13_EFFECT));
			assertFalse(c.pc.hasSkillEffect(EXP13_EFFECT));
		}
	}

	@Test
	void weakerExpPotionIsRefusedWhileAStrongerRuns() throws Exception {
		try (TestClient c = TestClient.enter("refused", 0, 32700, 32700, 4)) {
			final L1ItemInstance stronger = c.pc.getInventory().storeItem(STRONGER_EXP_POTION, 1);
			final L1ItemInstance weaker = c.pc.getInventory().storeItem(EXP_POTION, 1);
			c.send(OpcodesClient.C_OPCODE_USEITEM, stronger.getId(), 0, 0);
			assertNotNull(c.next(OpcodesServer.S_OPCODE_PACKETBOXCOOKING));
			c.send(OpcodesClient.C_OPCODE_USEITEM, weaker.getId(), 0, 0);
			final byte[] refused = c.next(OpcodesServer.S_OPCODE_SERVERMESSAGE);
			assertNotNull(refused);
			assertEquals(79, refused[1] & 0xff | (refused[2] & 0xff) << 8);
			assertFalse(c.pc.hasSkillEffect(EXP13_EFFECT));
			assertNotNull(c.pc.getInventory().getItem(weaker.getId()));
		}
	}

	@Test
	void dragonSignAddsMaxHpForItsSecondsThenTakesItBack() throws Exception {
		try (TestClient c = TestClient.enter("signed", 0, 32700, 32700, 4)) {
			final int maxHp = c.pc.getMaxHp();
			final L1ItemInstance stone = c.pc.getInventory().storeItem(DRAGON_SIGN, 1);
			c.send(OpcodesClient.C_OPCODE_USEITEM, stone.getId(), 0, 0);
			TestClient.await(() -> c.pc.getMaxHp() == maxHp + 10);
			assertEquals(maxHp + 10, c.pc.getMaxHp());
			TestClient.await(() -> c.pc.getMaxHp() == maxHp);
			assertEquals(maxHp, c.pc.getMaxHp());
		}
	}

	/** Waits up to 3 seconds for the state. */
}
