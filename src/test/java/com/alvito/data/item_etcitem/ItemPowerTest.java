/*
 * Writes the target items, the items that change them, and the rows their handlers read (a system
 * message holding a failure percentage, and one item power), then starts the server. Each test
 * stores a target and a changer in a fresh character's inventory, uses the changer with the
 * target's object id, and then checks the target's fields and whether the changer was used up.
 * Where a handler has a random result, the setup forces the outcome: a single power row, 100% and
 * 0% chances, or config ranges whose ends are equal. The static Open flags that a test turns on
 * are turned off again in a finally block, so later tests in the same JVM see them closed.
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
import com.alvito.config.ConfigArmorSpecial;
import com.alvito.config.ConfigWeaponSpecial;
import com.alvito.server.clientpackets.OpcodesClient;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.templates.L1ItemPower_name;
import com.alvito.server.serverpackets.OpcodesServer;

/**
 * Items that change another item through the item-use handler: a power card, a power hole drill, bless scrolls,
 * an armour enchant, special books, a stone upgrade scroll and an appraisal scroll.
 */
class ItemPowerTest {

	private static final int ARMOUR = 500010;

	private static final int WEAPON = 500011;

	private static final int CARD = 500012;

	private static final int BLESS = 500013;

	private static final int APPRAISAL = 500014;

	private static final int NECKLACE = 500015;

	private static final int HOLE_DRILL = 500016;

	/** A first-stage material; the scroll turns it into the next id. */
	private static final int STONE = 500017;

	/**
	 * 500019 leaves 500018, the stone's next stage, between the stone and the scroll.
	 */
	private static final int STONE_SCROLL = 500019;

	private static final int ARMOUR_BLESS = 500090;

	private static final int ARMOUR_ENCHANT = 500091;

	private static final int DMG_BOOK = 500092;

	private static final int MAGIC_BOOK = 500093;

	/**
	 * Each row carries type2, use_type and the card flag; the armour alone has is_card_use 1, and
	 * the items that change others keep all three at zero.
	 */
	private static final String ITEM = "INSERT IGNORE INTO items (item_id, name, classname, type2, use_type, is_card_use)"
			+ " VALUES (?, ?, ?, ?, ?, ?)";

	/**
	 * Material rows fill name_id with the same text as name.
	 */
	private static final String MATERIAL = "INSERT IGNORE INTO items (item_id, name, name_id, classname) VALUES (?, ?, ?, ?)";

	@BeforeAll
	static void start() throws Exception {
		TestServer.sql(ITEM, ARMOUR, "test helm", "", 2, 18, 1);
		TestServer.sql(ITEM, WEAPON, "test axe", "", 1, 1, 0);
		TestServer.sql(ITEM, CARD, "test card", "card.C3_Card_00 100", 0, 0, 0);
		TestServer.sql(ITEM, BLESS, "test bless weapon", "emperor.Bless_Weapon 100", 0, 0, 0);
		// never succeed: a 0% armour bless; an armour enchant of +1 that loses 2 levels when it fails
		TestServer.sql(ITEM, ARMOUR_BLESS, "test bless armour", "emperor.Bless_Armor 0", 0, 0, 0);
		TestServer.sql(ITEM, ARMOUR_ENCHANT, "test enchant armour", "emperor.EnchantArmorP 1 2 0", 0, 0, 0);
		TestServer.sql(ITEM, DMG_BOOK, "test damage book", "emperor.SpecialSkill_S2", 0, 0, 0);
		TestServer.sql(ITEM, MAGIC_BOOK, "test magic book", "emperor.SpecialSkill_S3", 0, 0, 0);
		TestServer.sql(ITEM, APPRAISAL, "test appraisal", "Appraisal_Reel", 0, 0, 0);
		TestServer.sql(ITEM, NECKLACE, "test necklace", "", 2, 24, 0);
		TestServer.sql(ITEM, HOLE_DRILL, "test hole drill", "poweritem.Power_03", 0, 0, 0);
		// The stone's two stages take ids 500017 and 500018, and their names begin with 1 and 2.
		TestServer.sql(MATERIAL, STONE, "1 test stone", "1 test stone", "");
		TestServer.sql(MATERIAL, STONE + 1, "2 test stone", "2 test stone", "");
		// the success percentage is read from the scroll's name
		TestServer.sql(MATERIAL, STONE_SCROLL, "test stone scroll 100%", "test stone scroll", "buffstone.EnchantScroll");
		// the failure percentage of the first hole
		TestServer.sql("INSERT IGNORE INTO william_system_message (id, message) VALUES (?, ?)", 1001, "0");
		// the card draws a power by a random id from 1 to the number of powers
		TestServer.sql("INSERT IGNORE INTO item_power_name (power_id, power_name, dice, hole_count) VALUES (?, ?, ?, ?)",
				1, "test power", 999, 3);
		// Every row above is in place before the server starts.
		TestServer.start();
	}

	@Test
	void powerCardGivesTheArmourAPower() throws Exception {
		try (TestClient c = TestClient.enter("carder", 0, 32700, 32700, 4)) {
			final L1ItemInstance armour = c.pc.getInventory().storeItem(ARMOUR, 1);
			final L1ItemInstance card = c.pc.getInventory().storeItem(CARD, 1);
			c.send(OpcodesClient.C_OPCODE_USEITEM, card.getId(), armour.getId(), 0);
			assertNotNull(c.next(OpcodesServer.S_OPCODE_ITEMSTATUS));
			// With a single row in item_power_name, a draw from 1 to 1 can only give power 1.
			assertNotNull(armour.get_power_name());
			assertEquals(1, armour.get_power_name().get_power_id());
			TestClient.await(() -> c.pc.getInventory().getItem(card.getId()) == null);
			assertNull(c.pc.getInventory().getItem(card.getId()));
		}
	}

	@Test
	void powerHoleDrillOpensTheFirstHoleOrBreaksTheNecklace() throws Exception {
		try (TestClient c = TestClient.enter("driller", 0, 32700, 32700, 4)) {
			final L1ItemInstance necklace = c.pc.getInventory().storeItem(NECKLACE, 1);
			// The necklace gets a one-hole power set by hand, so the drill has a first hole to
			// open without going through a card.
			final L1ItemPower_name power = new L1ItemPower_name();
			power.set_power_id(1);
			power.set_hole_count(1);
			necklace.set_power_name(power);
			final L1ItemInstance drill = c.pc.getInventory().storeItem(HOLE_DRILL, 1);
			c.send(OpcodesClient.C_OPCODE_USEITEM, drill.getId(), necklace.getId(), 0);
			// The outcome is random, so both the wait and the check accept either a first hole at
			// 3 or a necklace that is gone; the drill is used up in both cases.
			TestClient.await(() -> power.get_hole_1() == 3 || c.pc.getInventory().getItem(necklace.getId()) == null);
			assertTrue(power.get_hole_1() == 3 || c.pc.getInventory().getItem(necklace.getId()) == null);
			assertNull(c.pc.getInventory().getItem(drill.getId()));
		}
	}

	@Test
	void blessScrollBlessesTheWeapon() throws Exception {
		try (TestClient c = TestClient.enter("blesser", 0, 32700, 32700, 4)) {
			final L1ItemInstance weapon = c.pc.getInventory().storeItem(WEAPON, 1);
			final L1ItemInstance scroll = c.pc.getInventory().storeItem(BLESS, 1);
			// A freshly stored weapon has bless 1, the value that the scroll must change to 0.
			assertEquals(1, weapon.getBless());
			c.send(OpcodesClient.C_OPCODE_USEITEM, scroll.getId(), weapon.getId(), 0);
			TestClient.await(() -> c.pc.getInventory().getItem(scroll.getId()) == null);
			assertEquals(0, weapon.getBless());
			assertNull(c.pc.getInventory().getItem(scroll.getId()));
		}
	}

	@Test
	void armourScrollsThatFailAreUsedUpAndTheLossIsSaved() throws Exception {
		try (TestClient c = TestClient.enter("armourer", 0, 32700, 32700, 4)) {
			final L1ItemInstance armour = c.pc.getInventory().storeItem(ARMOUR, 1);
			final L1ItemInstance bless = c.pc.getInventory().storeItem(ARMOUR_BLESS, 1);
			c.send(OpcodesClient.C_OPCODE_USEITEM, bless.getId(), armour.getId(), 0);
			TestClient.await(() -> c.pc.getInventory().getItem(bless.getId()) == null);
			assertNull(c.pc.getInventory().getItem(bless.getId()));
			// The 0% bless leaves the armour at 1 and still uses up the scroll.
			assertEquals(1, armour.getBless());
			// Starting from enchant 3, a failed +1 that loses 2 leaves 3 - 2 = 1.
			armour.setEnchantLevel(3);
			final L1ItemInstance enchant = c.pc.getInventory().storeItem(ARMOUR_ENCHANT, 1);
			c.send(OpcodesClient.C_OPCODE_USEITEM, enchant.getId(), armour.getId(), 0);
			// Waiting on the saved status rather than the live level checks that the loss was
			// recorded there, not only set on the object.
			TestClient.await(() -> armour.getLastStatus().enchantLevel == 1);
			assertEquals(1, armour.getEnchantLevel());
			assertEquals(1, armour.getLastStatus().enchantLevel);
		}
	}

	@Test
	void specialBooksRollTheWeaponOnlyByTheWeaponSettingsAndSaveIt() throws Exception {
		ConfigWeaponSpecial.Open = true;
		// Every range end of a setting gets one value, so any roll gives exactly that value: 5 for
		// weapon damage, 3 for weapon magic damage and 10 for armour magic damage.
		rolls(ConfigWeaponSpecial.class, "DmgPercent", 5);
		rolls(ConfigWeaponSpecial.class, "MagiDmgPercent", 3);
		rolls(ConfigArmorSpecial.class, "MagiDmgPercent", 10);
		try (TestClient c = TestClient.enter("bookman", 0, 32700, 32700, 4)) {
			final L1ItemInstance first = c.pc.getInventory().storeItem(WEAPON, 1);
			final L1ItemInstance book = c.pc.getInventory().storeItem(DMG_BOOK, 1);
			c.send(OpcodesClient.C_OPCODE_USEITEM, book.getId(), first.getId(), 0);
			assertNotNull(c.next(OpcodesServer.S_OPCODE_IDENTIFYDESC));
			assertEquals(5, first.getUpdateOtherDmgPercent());
			assertEquals(5, first.getLastStatus().updateOtherDmgPercent);
			// The armour settings are opened with a different value (10), which shows that the
			// magic book on a weapon still reads the weapon's 3.
			ConfigArmorSpecial.Open = true;
			final L1ItemInstance second = c.pc.getInventory().storeItem(WEAPON, 1);
			final L1ItemInstance magic = c.pc.getInventory().storeItem(MAGIC_BOOK, 1);
			c.send(OpcodesClient.C_OPCODE_USEITEM, magic.getId(), second.getId(), 0);
			assertNotNull(c.next(OpcodesServer.S_OPCODE_IDENTIFYDESC));
			assertEquals(3, second.getUpdateOtherMagiDmgPercent());
		} finally {
			// Both flags are static, so they are closed even when an assertion fails; this keeps
			// later tests in this JVM from seeing them open.
			ConfigWeaponSpecial.Open = ConfigArmorSpecial.Open = false;
		}
	}

	/** Sets both ends of the six ranges (name_01 to name_12) of a special setting to one value. */
	private static void rolls(final Class<?> config, final String name, final int value) throws Exception {
		// Field names get a two-digit suffix, for example DmgPercent_01 through DmgPercent_12.
		// getField finds only public fields, and setInt with a null object writes a static int.
		for (int i = 1; i <= 12; i++) {
			config.getField(String.format("%s_%02d", name, i)).setInt(null, value);
		}
	}

	@Test
	void stoneScrollUpgradesTheStoneToItsNextStage() throws Exception {
		try (TestClient c = TestClient.enter("upgrader", 0, 32700, 32700, 4)) {
			final L1ItemInstance stone = c.pc.getInventory().storeItem(STONE, 1);
			final L1ItemInstance scroll = c.pc.getInventory().storeItem(STONE_SCROLL, 1);
			c.send(OpcodesClient.C_OPCODE_USEITEM, scroll.getId(), stone.getId(), 0);
			final byte[] got = c.next(OpcodesServer.S_OPCODE_SERVERMESSAGE);
			assertNotNull(got);
			assertEquals(403, got[1] & 0xff | (got[2] & 0xff) << 8);
			// The new stone at 500018 is found identified, while both the old stone and the scroll
			// are gone.
			assertTrue(c.pc.getInventory().findItemId(STONE + 1).isIdentified());
			assertNull(c.pc.getInventory().getItem(stone.getId()));
			assertNull(c.pc.getInventory().getItem(scroll.getId()));
		}
	}

	@Test
	void appraisalScrollIdentifiesTheItem() throws Exception {
		try (TestClient c = TestClient.enter("appraiser", 0, 32700, 32700, 4)) {
			final L1ItemInstance weapon = c.pc.getInventory().storeItem(WEAPON, 1);
			final L1ItemInstance scroll = c.pc.getInventory().storeItem(APPRAISAL, 1);
			c.send(OpcodesClient.C_OPCODE_USEITEM, scroll.getId(), weapon.getId(), 0);
			assertNotNull(c.next(OpcodesServer.S_OPCODE_IDENTIFYDESC));
			// The weapon is identified by the time the description packet arrives, and the
			// scroll's removal is awaited separately.
			assertTrue(weapon.isIdentified());
			TestClient.await(() -> c.pc.getInventory().getItem(scroll.getId()) == null);
			assertNull(c.pc.getInventory().getItem(scroll.getId()));
		}
	}

	/** Waits up to 3 seconds for the handler (on the connection's thread) to reach the state. */
}
