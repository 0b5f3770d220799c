/*
 * Inserts test item rows whose class strings pick a handler and its arguments, starts the server,
 * then has a client use each item through the use-item packet and watches the character's state.
 * Timed effects are checked twice: right after use, and again after waiting for them to lapse. For
 * that reason each duration in the class strings is short enough to end within the wait. Every
 * test enters a character under its own name, so one test's effects do not reach another's checks.
 */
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
 * Buffs through the item-use handler: an experience potion and a dragon sign are on for the seconds of their
 * class strings and off after them; power items and a party buff scroll.
 */
class BuffItemTest {

	/**
	 * Ids in the 500020 to 500025 block, one for each item row that start inserts.
	 */
	private static final int EXP_POTION = 500020;

	private static final int STRONGER_EXP_POTION = 500021;

	private static final int DRAGON_SIGN = 500022;

	private static final int POWER_FIVE = 500023;

	private static final int POWER_SEVEN = 500024;

	private static final int PARTY_BUFF = 500025;

	/** The effect of the weakest experience potion (event.Exp13). */
	private static final int EXP13_EFFECT = 6668;

	/**
	 * INSERT IGNORE leaves an existing row with the same key as it is, so running the class again
	 * against one database does not fail on duplicates. It also means that a row already there
	 * keeps its old class string.
	 */
	private static final String ITEM = "INSERT IGNORE INTO items (item_id, name, classname) VALUES (?, ?, ?)";

	@BeforeAll
	static void start() throws Exception {
		// The trailing 1 is the potion's duration in seconds, well inside the three-second wait
		// that the first test uses to see it end.
		TestServer.sql(ITEM, EXP_POTION, "test exp potion", "event.Exp13 1");
		// Its 60 seconds keep it running through the whole refusal test, so the weaker potion is
		// used while it is still on.
		TestServer.sql(ITEM, STRONGER_EXP_POTION, "test stronger exp potion", "event.Exp15 60");
		// dragon sign level 0 (+10 max HP) for 1 second, no cost
		TestServer.sql(ITEM, DRAGON_SIGN, "test dragon sign", "dragon.DragonSignMagicStone 0 1 0 0 0");
		// two items of one executor, each with its own value
		TestServer.sql(ITEM, POWER_FIVE, "test power five", "emperor.PowerItem3 5");
		TestServer.sql(ITEM, POWER_SEVEN, "test power seven", "emperor.PowerItem3 7");
		TestServer.sql(ITEM, PARTY_BUFF, "test party buff", "magicreel.MagicReel_SpecialBuff 1");
		// The rows are written before the server starts, so they are already in the items table
		// when it comes up.
		TestServer.start();
	}

	@Test
	void expPotionIsOnForItsSecondsThenOff() throws Exception {
		try (TestClient c = TestClient.enter("drinker", 0, 32700, 32700, 4)) {
			final L1ItemInstance potion = c.pc.getInventory().storeItem(EXP_POTION, 1);
			// The second value is 0 because this potion targets no other item, unlike the scrolls
			// in the enchant and power tests.
			c.send(OpcodesClient.C_OPCODE_USEITEM, potion.getId(), 0, 0);
			// The effect is checked only after the cooking-box packet has arrived, so the handler
			// has already run.
			assertNotNull(c.next(OpcodesServer.S_OPCODE_PACKETBOXCOOKING));
			assertTrue(c.pc.hasSkillEffect(EXP13_EFFECT));
			// The single potion is used up, so its object id no longer resolves in the inventory.
			assertNull(c.pc.getInventory().getItem(potion.getId()));
			// A 1-second effect should lapse well inside the wait; the assertion after it is the
			// check that reports the state.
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
			// The message id is read as a little-endian 16-bit value from bytes 1 and 2, so bytes
			// 79, 0 give 79.
			assertEquals(79, refused[1] & 0xff | (refused[2] & 0xff) << 8);
			// The weaker potion's effect never starts and the potion stays in the inventory, so
			// the refusal costs nothing.
			assertFalse(c.pc.hasSkillEffect(EXP13_EFFECT));
			assertNotNull(c.pc.getInventory().getItem(weaker.getId()));
		}
	}

	@Test
	void dragonSignAddsMaxHpForItsSecondsThenTakesItBack() throws Exception {
		try (TestClient c = TestClient.enter("signed", 0, 32700, 32700, 4)) {
			// The base is read before use so the checks are relative: whatever the character's max
			// HP, the sign adds exactly 10 and then takes exactly 10 back.
			final int maxHp = c.pc.getMaxHp();
			final L1ItemInstance stone = c.pc.getInventory().storeItem(DRAGON_SIGN, 1);
			c.send(OpcodesClient.C_OPCODE_USEITEM, stone.getId(), 0, 0);
			TestClient.await(() -> c.pc.getMaxHp() == maxHp + 10);
			assertEquals(maxHp + 10, c.pc.getMaxHp());
			TestClient.await(() -> c.pc.getMaxHp() == maxHp);
			assertEquals(maxHp, c.pc.getMaxHp());
		}
	}

	@Test
	void powerItemsOfOneExecutorKeepTheirOwnValues() throws Exception {
		try (TestClient c = TestClient.enter("powered", 0, 32700, 32700, 4)) {
			final L1ItemInstance five = c.pc.getInventory().storeItem(POWER_FIVE, 1);
			final L1ItemInstance seven = c.pc.getInventory().storeItem(POWER_SEVEN, 1);
			c.send(OpcodesClient.C_OPCODE_USEITEM, five.getId(), 0, 0);
			// Waiting for 5 and then for 7 shows that each item keeps the value from its own class
			// string rather than sharing the first item's value.
			TestClient.await(() -> c.pc.getValue() == 5);
			assertEquals(5, c.pc.getValue());
			c.send(OpcodesClient.C_OPCODE_USEITEM, seven.getId(), 0, 0);
			TestClient.await(() -> c.pc.getValue() == 7);
			assertEquals(7, c.pc.getValue());
		}
	}

	@Test
	void partyBuffScrollIsKeptByAPlayerInNoParty() throws Exception {
		try (TestClient c = TestClient.enter("loner", 0, 32700, 32700, 4)) {
			final L1ItemInstance scroll = c.pc.getInventory().storeItem(PARTY_BUFF, 1);
			c.send(OpcodesClient.C_OPCODE_USEITEM, scroll.getId(), 0, 0);
			// With no party to buff, the player gets a system message and keeps the scroll.
			assertNotNull(c.next(OpcodesServer.S_OPCODE_SYSTEMMESSAGE));
			assertNotNull(c.pc.getInventory().getItem(scroll.getId()));
		}
	}

	/** Waits up to 3 seconds for the state. */
}
