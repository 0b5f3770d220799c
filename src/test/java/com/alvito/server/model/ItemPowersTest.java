package com.alvito.server.model;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.alvito.TestClient;
import com.alvito.TestServer;
import com.alvito.data.event.CampSet;
import com.alvito.server.clientpackets.OpcodesClient;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1ItemStatus;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.OpcodesServer;
import com.alvito.server.templates.L1User_Power;

/**
 * Powers that items give through their use: worn weapon and armour (L1EquipmentSlot), the status block sent for
 * an item (L1ItemStatus), a magic doll's power (Doll_*), a skill mode started by an item and ended by its timer,
 * a camp rank's power (L1User_Power -> C1_*).
 */
class ItemPowersTest {

	private static final int WEAPON = 800001;
	private static final int ARMOUR = 800002;
	private static final int DOLL = 800003;
	private static final int CARD = 800004;
	private static final int DRAGON_SIGN = 800005;
	private static final int SCORE = 800006;
	private static final int WEAPON2 = 800008;
	private static final int CAMP = 800041;
	private static final int RANK = 800040;

	@BeforeAll
	static void start() throws Exception {
		final String item = "INSERT IGNORE INTO items (item_id, name, classname, type1, type2, use_type, material,"
				+ " dmg_small, dmg_large, ac, add_str, add_hp) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
		TestServer.sql(item, WEAPON, "model sword", "", 4, 1, 1, 9, 5, 7, 0, 2, 0);
		TestServer.sql(item, WEAPON2, "model axe", "", 4, 1, 1, 9, 5, 7, 0, 0, 0);
		TestServer.sql(item, ARMOUR, "model mail", "", 0, 2, 2, 3, 0, 0, -3, 0, 10);
		TestServer.sql(item, DOLL, "model doll", "", 0, 0, 0, 0, 0, 0, 0, 0, 0);
		TestServer.sql(item, CARD, "model card", "", 0, 0, 0, 0, 0, 0, 0, 0, 0);
		// stone level 0 (effect 4500, DS_GX00), 1 second, no sound, no material
		TestServer.sql(item, DRAGON_SIGN, "model sign", "dragon.DragonSignMagicStone 0 1 0 0 0", 0, 0, 0, 0, 0, 0, 0,
				0, 0);
		TestServer.sql(item, SCORE, "model score", "emperor.ScoreItem 10", 0, 0, 0, 0, 0, 0, 0, 0, 0);
		TestServer.sql("INSERT IGNORE INTO npc (npcid, name, impl) VALUES (71082, 'doll', 'L1Doll')");
		TestServer.sql("DELETE FROM doll_power WHERE item_id = ?", DOLL);
		TestServer.sql("INSERT INTO doll_power (item_id, classname, power) VALUES (?, 'Doll_DefenseFire', 7)", DOLL);
		TestServer.sql("INSERT INTO doll_power (item_id, classname, power, power1) VALUES (?, 'Doll_DmgDownR', 3, 100)",
				DOLL);
		TestServer.sql("INSERT IGNORE INTO card_use (item_id, add_hp) VALUES (?, 5)", CARD);
		TestServer.sql("INSERT IGNORE INTO c1_name_type (c1_id, c1_type, score) VALUES (?, ?, 10)", RANK, CAMP);
		TestServer.sql("DELETE FROM c1_power WHERE c1_id = ?", RANK);
		TestServer.sql("INSERT INTO c1_power (c1_id, classname, power1) VALUES (?, 'C1_AttackAll', 50)", RANK);
		TestServer.start();
	}

	@Test
	void weaponAndArmourAreWornAndTakenOffThroughItemUse() throws Exception {
		try (TestClient c = TestClient.enter("wearer", 0, 32700, 32700, 4)) {
			final L1PcInstance pc = c.pc;
			final L1ItemInstance sword = pc.getInventory().storeItem(WEAPON, 1);
			final L1ItemInstance mail = pc.getInventory().storeItem(ARMOUR, 1);
			final int str = pc.getStr();
			final int ac = pc.getAc();
			final int maxHp = pc.getMaxHp();

			use(c, sword);
			use(c, mail);
			assertSame(sword, pc.getWeapon());
			assertEquals(str + 2, pc.getStr());
			assertEquals(ac - 3, pc.getAc());
			assertEquals(maxHp + 10, pc.getMaxHp());

			use(c, sword);
			use(c, mail);
			assertFalse(sword.isEquipped() || mail.isEquipped());
			assertNull(pc.getWeapon());
			assertEquals(str, pc.getStr());
			assertEquals(ac, pc.getAc());
			assertEquals(maxHp, pc.getMaxHp());
		}
	}

	@Test
	void aSecondWeaponTakesThePlaceOfTheFirst() throws Exception {
		try (TestClient c = TestClient.enter("swapper", 0, 32705, 32700, 4)) {
			final L1ItemInstance sword = c.pc.getInventory().storeItem(WEAPON, 1);
			final L1ItemInstance axe = c.pc.getInventory().storeItem(WEAPON2, 1);
			final int str = c.pc.getStr();
			use(c, sword);
			use(c, axe);
			assertSame(axe, c.pc.getWeapon());
			assertFalse(sword.isEquipped());
			assertEquals(str, c.pc.getStr());
		}
	}

	@Test
	void itemStatusCarriesTheStatusBlockOfEachKind() throws Exception {
		try (TestClient c = TestClient.enter("looker", 0, 32710, 32700, 4)) {
			for (final int itemId : new int[] { WEAPON, ARMOUR, DOLL, CARD }) {
				final L1ItemInstance item = c.pc.getInventory().storeItem(itemId, 1);
				c.pc.getInventory().updateItem(item);
				final byte[] status = statusBlock(c.next(OpcodesServer.S_OPCODE_ITEMSTATUS));
				assertArrayEquals(new L1ItemStatus(item).getStatusBytes().getBytes(), status);
				switch (itemId) {
				case WEAPON: // kind 1, small and large damage, material
					assertArrayEquals(new byte[] { 1, 5, 7, 9 }, Arrays.copyOf(status, 4));
					break;
				case ARMOUR: // kind 19, AC, material
					assertArrayEquals(new byte[] { 19, 3, 3 }, Arrays.copyOf(status, 3));
					break;
				case CARD: // card lines: its title, then "+HP 5" (texts hidden)
					assertArrayEquals(new byte[] { 0x27, 0, 0x27, '5', 0 }, status);
					break;
				default: // the doll is taken for a card (class name compared with a hidden string): no card row
					assertEquals(0, status.length);
				}
			}
		}
	}

	@Test
	void dollGivesItsPowerWhileOut() throws Exception {
		try (TestClient c = TestClient.enter("dollowner", 0, 32720, 32700, 4)) {
			final L1ItemInstance doll = c.pc.getInventory().storeItem(DOLL, 1);
			final int fire = c.pc.getFire();
			c.send(OpcodesClient.C_OPCODE_USEITEM, doll.getId(), 0, 0);
			waitFor(() -> c.pc.getFire() == fire + 7);
			assertEquals(1, c.pc.getDolls().size());
			assertEquals(3, c.pc.dmgDowe()); // power1 is the chance in 100
			c.send(OpcodesClient.C_OPCODE_USEITEM, doll.getId(), 0, 0);
			waitFor(() -> c.pc.getFire() == fire);
			assertTrue(c.pc.getDolls().isEmpty());
		}
	}

	@Test
	void dragonSignModeStartsByItemAndStopsWithItsTimer() throws Exception {
		try (TestClient c = TestClient.enter("signer", 0, 32730, 32700, 4)) {
			final L1ItemInstance sign = c.pc.getInventory().storeItem(DRAGON_SIGN, 1);
			final int maxHp = c.pc.getMaxHp();
			c.send(OpcodesClient.C_OPCODE_USEITEM, sign.getId(), 0, 0);
			assertNotNull(c.next(OpcodesServer.S_OPCODE_HPUPDATE));
			assertEquals(maxHp + 10, c.pc.getMaxHp());
			assertTrue(c.pc.hasSkillEffect(4500));
			// the second of the effect ends: DS_GX00.stop takes the HP back
			waitFor(() -> !c.pc.hasSkillEffect(4500) && c.pc.getMaxHp() == maxHp);
		}
	}

	@Test
	void scoreRaisesTheCampRankWhosePowerIsGiven() throws Exception {
		try (TestClient c = TestClient.enter("camper", 0, 32740, 32700, 4)) {
			// config/camp.properties ships CAMPSTART=false: then the score item changes no rank
			CampSet.CAMPSTART = true;
			// a camp member as Npc_Camp leaves him (Npc_Camp itself finds no camp: C1_Name_Table's SQL is hidden)
			final L1User_Power camp = new L1User_Power();
			camp.set_c1_type(CAMP);
			c.pc.set_c_power(camp);
			camp.set_power(c.pc, false);
			final int maxHp = c.pc.getMaxHp();
			final L1ItemInstance score = c.pc.getInventory().storeItem(SCORE, 1);

			c.send(OpcodesClient.C_OPCODE_USEITEM, score.getId(), 0, 0);
			waitFor(() -> camp.get_power().get_c1_id() == RANK);
			assertEquals(10, c.pc.get_other().get_score());
			assertEquals(maxHp + 50, c.pc.getMaxHp());
		}
	}

	/** Uses the item and waits for its status refresh (sent when it is put on or taken off). */
	private static void use(final TestClient c, final L1ItemInstance item) throws Exception {
		c.send(OpcodesClient.C_OPCODE_USEITEM, item.getId(), 0, 0);
		assertNotNull(c.next(OpcodesServer.S_OPCODE_ITEMSTATUS));
	}

	/** The status bytes of an S_ItemStatus: after opcode, object id, name, count and the length. */
	private static byte[] statusBlock(final byte[] packet) {
		assertNotNull(packet);
		int i = 5;
		while (packet[i] != 0) {
			i++;
		}
		i += 1 + 4;
		final int length = (packet[i] & 0xff) | (packet[i + 1] & 0xff) << 8;
		return Arrays.copyOfRange(packet, i + 2, i + 2 + length);
	}

	private static void waitFor(final BooleanSupplier condition) throws InterruptedException {
		assertTrue(TestClient.await(condition));
	}
}
