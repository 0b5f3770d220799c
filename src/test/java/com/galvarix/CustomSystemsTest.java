package com.galvarix;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.alvito.TestClient;
import com.alvito.TestServer;
import com.alvito.server.clientpackets.OpcodesClient;
import com.alvito.server.datatables.ExpTable;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.serverpackets.OpcodesServer;
import com.alvito.server.serverpackets.S_LoginResult;

/**
 * The custom systems of com.galvarix from the points that call them: entering the world, levelling up, item use
 * (transform through the Itemuse executor) and the timed gfx effects of the player.
 */
class CustomSystemsTest {

	/** An item whose class string names the executor Itemuse (transform). */
	private static final int TRANSFORM_ITEM = 900001;

	@BeforeAll
	static void start() throws Exception {
		TestServer.sql("INSERT IGNORE INTO items (item_id, name, classname) VALUES (?, ?, ?)", TRANSFORM_ITEM,
				"transform item", "Itemuse");
		TestServer.start();
	}

	/**
	 * C_EnterWorld would run CastleOriginal and AutoLearnSkill, but the character's query is a hidden string: no
	 * character is found and the entry is refused before them.
	 */
	@Test
	void enterWorldIsRefusedBeforeItsCustomSystems() throws Exception {
		try (TestClient c = TestClient.enter("entering", 0, 32700, 32700, 4)) {
			c.client.setActiveChar(null); // logged in, no character chosen yet
			c.send(OpcodesClient.C_OPCODE_ENTERWORLD, "entering");
			assertArrayEquals(new byte[] { (byte) OpcodesServer.S_OPCODE_LOGINRESULT,
					(byte) S_LoginResult.REASON_NO_CHARACTER }, c.next(OpcodesServer.S_OPCODE_LOGINRESULT));
		}
	}

	/**
	 * A level up runs AutoLearnSkill and Reward; their tables' queries are hidden strings, so no skill is learnt
	 * and no item given.
	 */
	@Test
	void levelUpRunsSkillsAndRewardsWhoseTablesAreHidden() throws Exception {
		try (TestClient c = TestClient.enter("levelling", 0, 32700, 32700, 4)) {
			c.pc.addExp(ExpTable.getExpByLevel(2));
			assertEquals(2, c.pc.getLevel());
			assertNull(c.next(OpcodesServer.S_OPCODE_ADDSKILL));
			assertTrue(c.pc.getInventory().getItems().isEmpty());
		}
	}

	/** The Itemuse executor runs transform (its table hidden: no change), then sends the status and saves. */
	@Test
	void transformItemSendsTheStatus() throws Exception {
		try (TestClient c = TestClient.enter("transformer", 0, 32700, 32700, 4)) {
			final L1ItemInstance item = c.pc.getInventory().storeItem(TRANSFORM_ITEM, 1);
			c.send(OpcodesClient.C_OPCODE_USEITEM, item.getId(), 0, 0);
			assertNotNull(c.next(OpcodesServer.S_OPCODE_OWNCHARSTATUS2));
			assertEquals(1, c.pc.getInventory().countItems(TRANSFORM_ITEM));
		}
	}

	/** ArmorSound, SkillSound and SustainEffect show their gfx on the player until stopped. */
	@Test
	void timedGfxEffectsShowOnThePlayer() throws Exception {
		try (TestClient c = TestClient.enter("shining", 0, 32700, 32700, 4)) {
			c.pc.setAETimeGfx(101);
			c.pc.startArmorSound();
			c.pc.setEnchantWeaponTimeGfx(102);
			c.pc.startSkillSound();
			c.pc.startSustainEffect(103, 1000);
			final Set<Integer> seen = new HashSet<Integer>();
			final long end = System.currentTimeMillis() + 8000L;
			while (seen.size() < 3 && System.currentTimeMillis() < end) {
				final byte[] p = c.next(OpcodesServer.S_OPCODE_SKILLSOUND);
				if (p != null) {
					seen.add((p[5] & 0xff) | (p[6] & 0xff) << 8);
				}
			}
			c.pc.stopArmorSound();
			c.pc.stopSkillSound();
			c.pc.stopSustainEffect();
			assertEquals(Set.of(101, 102, 103), seen);
		}
	}
}
