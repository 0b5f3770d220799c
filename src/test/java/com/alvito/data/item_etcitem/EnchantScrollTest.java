/*
 * Sets up a weapon, a ring and three scrolls as item rows, starts the server, and has each test
 * use a scroll on an item by sending the scroll's id together with the target's id. Results are
 * read from the item objects and from the server message that the handler sends back; the message
 * helper pulls the message id out of that packet. The ring test wears the ring first, so the
 * enchant's bonus can be seen arriving on the character and then leaving it.
 */
package com.alvito.data.item_etcitem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.alvito.TestClient;
import com.alvito.TestServer;
import com.alvito.server.clientpackets.OpcodesClient;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.serverpackets.OpcodesServer;

/**
 * Enchant and elemental scrolls used through the item-use handler on a weapon in the inventory.
 */
class EnchantScrollTest {

	private static final int WEAPON = 500000;

	private static final int ENCHANT_SCROLL = 500001;

	private static final int FIRE_SCROLL = 500002;

	private static final int RING = 500003;

	private static final int ACCESSORY_SCROLL = 500004;

	/**
	 * Each row is shaped by type2, use_type and safenchant as well as by its class string; the
	 * scroll rows leave all three at zero.
	 */
	private static final String ITEM = "INSERT IGNORE INTO items (item_id, name, classname, type2, use_type, safenchant)"
			+ " VALUES (?, ?, ?, ?, ?, ?)";

	@BeforeAll
	static void start() throws Exception {
		// The weapon's safe level is 6, so a first enchant from 0 is below it.
		TestServer.sql(ITEM, WEAPON, "test sword", "", 1, 1, 6);
		TestServer.sql(ITEM, ENCHANT_SCROLL, "test enchant weapon", "reel.ScrollEnchantWeapon", 0, 0, 0);
		// a 100% scroll that sets fire (kind 2) level 3
		TestServer.sql(ITEM, FIRE_SCROLL, "test fire weapon", "emperor.AttrWeapon 100 2 3", 0, 0, 0);
		TestServer.sql(ITEM, RING, "test ring", "", 2, 23, 5);
		TestServer.sql(ITEM, ACCESSORY_SCROLL, "test enchant accessory", "reel.ScrollEnchantAccessory", 0, 0, 0);
		TestServer.start();
	}

	@Test
	void enchantScrollBelowTheSafeLevelAddsOneLevel() throws Exception {
		try (TestClient c = TestClient.enter("enchanter", 0, 32700, 32700, 4)) {
			final L1ItemInstance weapon = c.pc.getInventory().storeItem(WEAPON, 1);
			final L1ItemInstance scroll = c.pc.getInventory().storeItem(ENCHANT_SCROLL, 1);
			// The second value is the target's object id, which tells the handler which item to
			// work on.
			c.send(OpcodesClient.C_OPCODE_USEITEM, scroll.getId(), weapon.getId(), 0);
			TestClient.await(() -> weapon.getEnchantLevel() == 1);
			// The level goes from 0 to 1, one step and still below the safe level of 6.
			assertEquals(1, weapon.getEnchantLevel());
			assertEquals(161, message(c.next(OpcodesServer.S_OPCODE_SERVERMESSAGE)));
			assertNull(c.pc.getInventory().getItem(scroll.getId()));
		}
	}

	@Test
	void enchantScrollRefusesASealedWeaponAndIsKept() throws Exception {
		try (TestClient c = TestClient.enter("sealed", 0, 32700, 32700, 4)) {
			final L1ItemInstance weapon = c.pc.getInventory().storeItem(WEAPON, 1);
			// Bless 128 is set before the scroll is used; the handler must answer with message 79
			// and leave both the level at 0 and the scroll in the inventory.
			weapon.setBless(128);
			final L1ItemInstance scroll = c.pc.getInventory().storeItem(ENCHANT_SCROLL, 1);
			c.send(OpcodesClient.C_OPCODE_USEITEM, scroll.getId(), weapon.getId(), 0);
			assertEquals(79, message(c.next(OpcodesServer.S_OPCODE_SERVERMESSAGE)));
			assertEquals(0, weapon.getEnchantLevel());
			assertNotNull(c.pc.getInventory().getItem(scroll.getId()));
		}
	}

	@Test
	void enchantingAWornRingLeavesNothingBehindWhenItComesOff() throws Exception {
		try (TestClient c = TestClient.enter("ringer", 0, 32700, 32700, 4)) {
			// Armour class and max HP are read before the ring goes on, so every later check
			// compares against the bare character.
			final int ac = c.pc.getAc();
			final int maxHp = c.pc.getMaxHp();
			final L1ItemInstance ring = c.pc.getInventory().storeItem(RING, 1);
			final L1ItemInstance scroll = c.pc.getInventory().storeItem(ACCESSORY_SCROLL, 1);
			// Using the ring with no target wears it; sending the same packet again later takes it
			// off.
			c.send(OpcodesClient.C_OPCODE_USEITEM, ring.getId(), 0, 0);
			TestClient.await(ring::isEquipped);
			c.send(OpcodesClient.C_OPCODE_USEITEM, scroll.getId(), ring.getId(), 0);
			TestClient.await(() -> ring.getEnchantLevel() == 1);
			assertEquals(1, ring.getEnchantLevel());
			// a ring's enchant is a bonus of 5 max HP a level (greater 0), not armour class
			assertEquals(ac, c.pc.getAc());
			// Enchant 1 at 5 max HP a level gives maxHp + 5.
			assertEquals(maxHp + 5, c.pc.getMaxHp());
			c.send(OpcodesClient.C_OPCODE_USEITEM, ring.getId(), 0, 0);
			// the item is marked taken off before the slot takes its bonus away: wait for the bonus
			TestClient.await(() -> !ring.isEquipped() && c.pc.getMaxHp() == maxHp);
			// Both values are back at their starting numbers, so wearing, enchanting and removing
			// the ring leave no bonus behind.
			assertEquals(ac, c.pc.getAc());
			assertEquals(maxHp, c.pc.getMaxHp());
		}
	}

	@Test
	void attributeScrollGivesTheWeaponItsElement() throws Exception {
		try (TestClient c = TestClient.enter("elemental", 0, 32700, 32700, 4)) {
			final L1ItemInstance weapon = c.pc.getInventory().storeItem(WEAPON, 1);
			final L1ItemInstance scroll = c.pc.getInventory().storeItem(FIRE_SCROLL, 1);
			c.send(OpcodesClient.C_OPCODE_USEITEM, scroll.getId(), weapon.getId(), 0);
			// The message comes first, and the scroll's removal is awaited separately before the
			// attribute values are checked.
			assertEquals(1410, message(c.next(OpcodesServer.S_OPCODE_SERVERMESSAGE)));
			TestClient.await(() -> c.pc.getInventory().getItem(scroll.getId()) == null);
			assertEquals(2, weapon.getAttrEnchantKind());
			assertEquals(3, weapon.getAttrEnchantLevel());
			assertNull(c.pc.getInventory().getItem(scroll.getId()));
		}
	}

	/** The message id of a server message packet. */
	private static int message(final byte[] packet) {
		// A missing packet fails here with an assertion instead of a NullPointerException on the
		// index.
		assertNotNull(packet);
		// Bytes 1 and 2 hold the id with the low byte first. Masking with 0xff stops a byte of
		// 0x80 or more from turning negative, so bytes 0x82, 0x05 give 0x582, which is 1410.
		return packet[1] & 0xff | (packet[2] & 0xff) << 8;
	}

	/** Waits up to 3 seconds for the handler (on the connection's thread) to reach the state. */
}
