/*
 * Drives a running test server through TestClient connections and checks what each player action
 * changes: skill damage on a target, a party formed and then recalled, rings filling the four ring
 * slots, a skill taught once and not again on level-up, melee and bow damage bonuses in an attack,
 * and stored items restored on entering. start() inserts the skill, exp, item and NPC rows before
 * TestServer.start, then replaces CharacterTable's storage through reflection so that loading a
 * character by name returns the matching entry of STORED. enterStored depends on that replacement
 * and on its own AutoLearnSkill row, and both must be in place before C_OPCODE_ENTERWORLD is sent.
 */
package com.alvito.server.clientpackets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.alvito.TestClient;
import com.alvito.TestServer;
import com.alvito.server.IdFactory;
import com.alvito.server.datatables.ExpTable;
import com.alvito.server.datatables.ItemTable;
import com.alvito.server.datatables.lock.CharItemsReading;
import com.alvito.server.datatables.sql.CharacterTable;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.OpcodesServer;
import com.alvito.server.storage.CharacterStorage;
import com.alvito.server.utils.L1SpawnUtil;
import com.alvito.server.world.World;
import com.galvarix.AutoLearnSkill;

/**
 * Player actions from their packets: casting a skill (C_UseSkill -> L1SkillUse), forming a party (C_PartyInvite,
 * C_PartyAnswer, then .partyrecall), wearing rings (C_UseItem), learning skills (AutoLearnSkill at C_EnterWorld ->
 * CharSkillReading), damage-up in an attack (C_Attack -> L1Attack), the character's stored items on entering
 * (C_EnterWorld -> CharItemsReading -> the equipment slots).
 */
class PlayerActionsTest {

	/**
	 * Ids of the rows start() inserts with INSERT IGNORE, so a row left from an earlier run keeps
	 * its old values.
	 */
	private static final int BOLT = 800120;
	private static final int LEARNED = 800121;
	/**
	 * Inserted with type2 2 and use_type 23; five of them are stored in
	 * ringsGoOnBesideEachOtherUntilTheSlotsAreFull.
	 */
	private static final int RING = 810120;
	/**
	 * Dagger and bow both deal 1 small and 1 large, so a hit's damage is 1 plus the bonus the
	 * attack test adds.
	 */
	private static final int DAGGER = 810121;
	private static final int BOW = 810122;
	/**
	 * A level 1 monster with 20 hp: 20 - (1 + 3) = 16 after the dagger hit, then 16 - (1 + 5) = 10
	 * after the bow hit.
	 */
	private static final int MONSTER = 800130;

	/**
	 * The characters that C_EnterWorld loads: the character storage's SQL is hidden (no character is ever found), so
	 * the test's storage stands in for its rows.
	 */
	private static final Map<String, L1PcInstance> STORED = new ConcurrentHashMap<String, L1PcInstance>();

	@BeforeAll
	static void start() throws Exception {
		// The cast test asserts only that the target's hp drops below its 100, not by exactly 20.
		TestServer.sql("INSERT IGNORE INTO skills (skill_id, name, damage_value) VALUES (?, 'actions bolt', 20)", BOLT);
		TestServer.sql("INSERT IGNORE INTO skills (skill_id, name, skill_level, id) VALUES (?, 'actions learned', 1, 1)",
				LEARNED);
		// Level 2 needs 125 exp, the amount aLearnedSkillIsNotTaughtAgain adds through
		// ExpTable.getExpByLevel(2).
		TestServer.sql("INSERT IGNORE INTO exp (level, exp) VALUES (?, ?), (?, ?)", 1, 0, 2, 125);
		TestServer.sql("INSERT IGNORE INTO items (item_id, name, type2, use_type) VALUES (?, 'actions ring', 2, 23)", RING);
		TestServer.sql("INSERT IGNORE INTO items (item_id, name, type1, type2, use_type, material, dmg_small, dmg_large)"
				+ " VALUES (?, 'actions dagger', 4, 1, 1, 9, 1, 1)", DAGGER);
		TestServer.sql("INSERT IGNORE INTO items (item_id, name, type1, type2, use_type, material, dmg_small, dmg_large)"
				+ " VALUES (?, 'actions bow', 20, 1, 1, 9, 1, 1)", BOW);
		TestServer.sql("INSERT IGNORE INTO npc (npcid, name, impl, lvl, hp) VALUES (?, 'actions mob', 'L1Monster', 1, 20)",
				MONSTER);
		TestServer.start();
		// The field is set after start, on the instance CharacterTable.get() returns, so the
		// running server loads characters through the anonymous storage.
		final Field storage = CharacterTable.class.getDeclaredField("_storage");
		storage.setAccessible(true);
		// Only loadCharacter has a body: it returns the STORED player of that name, or null when
		// there is none; create, delete and store do nothing, so nothing a test changes is
		// written.
		storage.set(CharacterTable.get(), new CharacterStorage() {
			public void createCharacter(final L1PcInstance pc) {
			}

			public void deleteCharacter(final String accountName, final String charName) {
			}

			public L1PcInstance loadCharacter(final String charName) {
				return STORED.get(charName);
			}

			public void storeCharacter(final L1PcInstance pc) {
			}
		});
	}

	@Test
	void skillPacketCastsOnATargetInSight() throws Exception {
		try (TestClient caster = TestClient.enter("skillcaster", 0, 32700, 32700, 4);
				TestClient target = TestClient.enter("skilltarget", 0, 32705, 32700, 4)) {
			// The packet carries the skill id and the target's object id; the target stands 5
			// tiles from the caster.
			caster.send(OpcodesClient.C_OPCODE_USESKILL, BOLT, target.pc.getId());
			waitFor(() -> target.pc.getCurrentHp() < 100);
		}
	}

	@Test
	void inviteAndYesMakeAPartyThatRecallFinds() throws Exception {
		// The GM, leader and invitee stand far apart, so after the recall both members reaching x
		// 32700 can only come from the command.
		try (TestClient gm = TestClient.enterGm("partygm", 32700, 32730, 4);
				TestClient leader = TestClient.enter("partylead", 0, 33100, 33100, 4);
				TestClient invitee = TestClient.enter("partyguest", 0, 32800, 32800, 4)) {
			// Inviting by name sends the invitee a yes/no question; the answer byte 1 accepts it.
			leader.send(OpcodesClient.C_OPCODE_PARTYINVITE, "partyguest");
			assertNotNull(invitee.next(OpcodesServer.S_OPCODE_MESSAGE_YN));
			invitee.send(OpcodesClient.C_OPCODE_PARTYANSWER, (byte) 1);
			assertNotNull(leader.next(OpcodesServer.S_OPCODE_PACKETBOXPARTY));
			assertSame(leader.pc.getParty(), invitee.pc.getParty());
			assertTrue(leader.pc.getParty().isLeader(leader.pc));
			// The recall names only the guest, yet the wait also requires the leader to move, so
			// the whole party is brought.
			gm.send(OpcodesClient.C_OPCODE_CHAT, ".partyrecall partyguest");
			waitFor(() -> leader.pc.getX() == 32700 && invitee.pc.getX() == 32700);
		}
	}

	@Test
	void ringsGoOnBesideEachOtherUntilTheSlotsAreFull() throws Exception {
		try (TestClient c = TestClient.enter("ringwearer", 0, 32700, 32710, 4)) {
			final List<L1ItemInstance> rings = new ArrayList<L1ItemInstance>();
			// Each ring is a separate stored item, not one stack, so each can be worn on its own.
			for (int i = 0; i < 5; i++) {
				rings.add(c.pc.getInventory().storeItem(RING, 1));
			}
			for (final L1ItemInstance ring : rings) {
				c.send(OpcodesClient.C_OPCODE_USEITEM, ring.getId(), 0, 0);
				// Each ring must show as equipped before the next is sent, so the rings go on in
				// list order and the fifth is the one that finds all slots full.
				waitFor(ring::isEquipped);
			}
			// the first put on shows in the equipment window's first ring slot
			final byte[] shown = c.next(OpcodesServer.S_OPCODE_EQUIPMENTWINDOW);
			// Byte 0 is the opcode, bytes 1 to 4 hold the item's object id little-endian and byte
			// 5 holds the slot number.
			assertEquals(rings.get(0).getId(), ByteBuffer.wrap(shown).order(ByteOrder.LITTLE_ENDIAN).getInt(1));
			assertEquals(18, shown[5]);
			// the fifth took the place of one; the four worn hold the four ring slots
			assertEquals(4, rings.stream().filter(L1ItemInstance::isEquipped).count());
			// Set.of throws on duplicate elements, so a ring id held by two slots fails here as
			// well as a slot holding a ring that is not worn.
			assertEquals(rings.stream().filter(L1ItemInstance::isEquipped).map(L1ItemInstance::getId)
					.collect(Collectors.toSet()), Set.of(c.pc.getEquipmentRing1ID(), c.pc.getEquipmentRing2ID(),
							c.pc.getEquipmentRing3ID(), c.pc.getEquipmentRing4ID()));
		}
	}

	@Test
	void aLearnedSkillIsNotTaughtAgain() throws Exception {
		// Called before entering so that pc is the very object loadCharacter will hand to
		// C_EnterWorld.
		final L1PcInstance pc = stored("learner");
		try (TestClient c = enterStored("learner")) {
			// The ADDSKILL on entering comes from the AutoLearnSkill row enterStored adds for
			// level 1.
			assertNotNull(c.next(OpcodesServer.S_OPCODE_ADDSKILL));
			assertTrue(pc.isSkillMastery(LEARNED));
			// Starting at 0 exp, adding 125 reaches level 2; the null from next then shows that
			// the level-up sent no second ADDSKILL for the already mastered skill.
			pc.addExp(ExpTable.getExpByLevel(2));
			assertEquals(2, pc.getLevel());
			assertNull(c.next(OpcodesServer.S_OPCODE_ADDSKILL));
		}
	}

	@Test
	void attackAddsTheDamageUpAndWithABowTheBowDamageUp() throws Exception {
		try (TestClient c = TestClient.enter("dmgupper", 0, 32730, 32710, 4)) {
			// The monster stands one tile east of the player, next to it for a melee hit.
			final L1NpcInstance mob = L1SpawnUtil.spawnT(MONSTER, 32731, 32710, (short) 4, 0, 0);
			final L1ItemInstance dagger = c.pc.getInventory().storeItem(DAGGER, 1);
			final L1ItemInstance bow = c.pc.getInventory().storeItem(BOW, 1);
			c.pc.addDmgup(3);
			c.pc.addBowDmgup(5);
			// Equipping is done on the server-side inventory directly, with no item-use packet, so
			// only the attack packet goes through the connection.
			c.pc.getInventory().setEquipped(dagger, true);
			c.send(OpcodesClient.C_OPCODE_ATTACK, mob.getId());
			waitFor(() -> mob.getCurrentHp() == 16); // the dagger's 1 and 3
			c.pc.getInventory().setEquipped(dagger, false);
			c.pc.getInventory().setEquipped(bow, true);
			c.send(OpcodesClient.C_OPCODE_ATTACK, mob.getId());
			waitFor(() -> mob.getCurrentHp() == 10); // the bow's 1 and 5
		}
	}

	@Test
	void enteringPutsTheStoredItemsInAndTheWornOnesOn() throws Exception {
		final L1PcInstance pc = stored("itemowner");
		final L1ItemInstance dagger = ItemTable.get().createItem(DAGGER);
		// Only the dagger is marked worn before storing; the ring is stored unworn.
		dagger.setEquipped(true);
		CharItemsReading.get().storeItem(pc.getId(), dagger);
		final L1ItemInstance ring = ItemTable.get().createItem(RING);
		CharItemsReading.get().storeItem(pc.getId(), ring);
		try (TestClient c = enterStored("itemowner")) {
			assertNotNull(c.next(OpcodesServer.S_OPCODE_INVLIST));
			// The inventory holds the stored items in the order they were stored.
			assertEquals(List.of(dagger, ring), pc.getInventory().getItems());
			assertSame(dagger, pc.getWeapon());
			assertTrue(!ring.isEquipped());
			// entered, the player is logged in to the server: a ring put on shows in the equipment window
			c.send(OpcodesClient.C_OPCODE_USEITEM, ring.getId(), 0, 0);
			final byte[] shown = c.next(OpcodesServer.S_OPCODE_EQUIPMENTWINDOW);
			assertEquals(ring.getId(), ByteBuffer.wrap(shown).order(ByteOrder.LITTLE_ENDIAN).getInt(1));
		}
	}

	/** A character of the test's storage (a crown at level 1, as TestClient's players). */
	private static L1PcInstance stored(final String name) {
		// computeIfAbsent makes one character per name for the whole run, shared between a test's
		// own call and enterStored's.
		return STORED.computeIfAbsent(name, n -> {
			final L1PcInstance pc = new L1PcInstance();
			pc.setId(IdFactory.get().nextId());
			pc.setName(n);
			pc.setAccountName(n);
			// The same position and map that enterStored's account enters at.
			pc.setX(32700);
			pc.setY(32750);
			pc.setMap((short) 4);
			pc.setLevel(1);
			pc.addMaxHp(100);
			pc.setCurrentHpDirect(100);
			return pc;
		});
	}

	/**
	 * The account (a connection logged in, no character in the world yet) enters with its stored character of that
	 * name through C_EnterWorld; the connection is returned. AutoLearnSkill's table (hidden SQL) stands in as a row
	 * that teaches crowns LEARNED from level 1.
	 */
	@SuppressWarnings("unchecked")
	private static TestClient enterStored(final String name) throws Exception {
		// AutoLearnSkill's static fields are reached by reflection: setting loaded to true and
		// adding one row to skillList lets the server use that list as it stands.
		final Field loaded = AutoLearnSkill.class.getDeclaredField("loaded");
		final Field list = AutoLearnSkill.class.getDeclaredField("skillList");
		loaded.setAccessible(true);
		list.setAccessible(true);
		// The lock on the test class keeps two tests from adding the row twice; once loaded is
		// true the list is left alone.
		synchronized (PlayerActionsTest.class) {
			if (!loaded.getBoolean(null)) {
				loaded.setBoolean(null, true);
				((List<Object>) list.get(null)).add(new ArrayList<Object>(List.of(1, new int[] { LEARNED }, 0)));
			}
		}
		final L1PcInstance pc = stored(name);
		// The account enters with its own TestClient player, which is then taken out of the world
		// and off the connection, leaving a logged-in connection with no active character.
		final TestClient account = TestClient.enter(name, 0, 32700, 32750, 4);
		World.get().removeObject(account.pc);
		account.client.setActiveChar(null);
		// C_EnterWorld loads the character by name through the replaced storage, so the active
		// character becomes the STORED object.
		account.send(OpcodesClient.C_OPCODE_ENTERWORLD, name);
		// Returns only once the connection's active character is that same object.
		waitFor(() -> account.client.getActiveChar() == pc);
		return account;
	}

	private static void waitFor(final BooleanSupplier condition) throws InterruptedException {
		// TestClient.await gives up after its wait; the assert turns a timeout into a test
		// failure.
		assertTrue(TestClient.await(condition));
	}
}
