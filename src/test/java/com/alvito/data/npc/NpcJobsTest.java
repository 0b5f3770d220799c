package com.alvito.data.npc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.alvito.TestClient;
import com.alvito.TestServer;
import com.alvito.config.ConfigBoss_room_A;
import com.alvito.config.ConfigGameMap01;
import com.alvito.config.ConfigGameMap03;
import com.alvito.config.ConfigGameMap11;
import com.alvito.config.ConfigGameMap18;
import com.alvito.config.ConfigGameTeleport_01;
import com.alvito.server.clientpackets.OpcodesClient;
import com.alvito.server.model.L1Teleport;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.serverpackets.OpcodesServer;
import com.galvarix.GiveBack;

/**
 * NPC jobs that run on the timers: the thread pool under sleeping tasks, boss room A's rounds, the end of map
 * time, a party's entry to a game map, recipes with no materials and the buy-back list, through the NPC, item and timer paths. Configs that
 * can't load are given their values before the start.
 */
class NpcJobsTest {

	private static final int VALOK = 600150;
	private static final int BOSS_ROOM = 600151;
	private static final int GAME_MAP = 600152;
	private static final int AIMI = 600153;
	private static final int GAME_MAP_18 = 600154;
	private static final int GAME_MAP_03 = 600155;
	private static final int GAME_MAP_11 = 600156;
	private static final int TICKET = 500153;
	private static final int MAP_SCROLL = 500150;
	private static final int BLADE = 500151;
	private static final int ENCHANT_SCROLL = 500152;

	@BeforeAll
	static void start() throws Exception {
		final String npc = "INSERT IGNORE INTO npc (npcid, name, nameid, classname) VALUES (?, ?, ?, ?)";
		TestServer.sql(npc, VALOK, "valok", "valok", "quest.Npc_Valok");
		TestServer.sql(npc, BOSS_ROOM, "boss room a", "boss room a", "event.Npc_BossRoom_A");
		TestServer.sql(npc, GAME_MAP, "game map 01", "game map 01", "other.Npc_GameMap01");
		TestServer.sql(npc, AIMI, "aimi", "aimi", "other.Npc_Aimi");
		TestServer.sql(npc, GAME_MAP_18, "game map 18", "game map 18", "other.Npc_GameMap18");
		final String item = "INSERT IGNORE INTO items (item_id, name, classname, type2, use_type, safenchant)"
				+ " VALUES (?, ?, ?, ?, ?, ?)";
		TestServer.sql(item, MAP_SCROLL, "game map scroll 01", "emperor.GameTeleport 1", 0, 0, 0);
		TestServer.sql(item, BLADE, "test blade", "", 1, 1, 6);
		TestServer.sql(item, ENCHANT_SCROLL, "test enchant weapon", "reel.ScrollEnchantWeapon", 0, 0, 0);
		TestServer.sql(item, 30335, "aimi's gift", "", 0, 0, 0);
		TestServer.sql(npc, GAME_MAP_03, "game map 03", "game map 03", "other.Npc_GameMap03");
		TestServer.sql(item, TICKET, "game map ticket", "", 0, 0, 0);
		TestServer.sql(npc, GAME_MAP_11, "game map 11", "game map 11", "other.Npc_GameMap11");
		// one player a round; a round with no waits between bosses (about 15 s)
		ConfigBoss_room_A.BossPlayermax = 1;
		ConfigBoss_room_A.bossmapid = ConfigBoss_room_A.bossroommapid = 5153;
		ConfigBoss_room_A.bosslocx = 32638;
		ConfigBoss_room_A.bosslocy = 32898;
		// a one-second map scroll, and a game map open for a minute with five minutes' wait after
		ConfigGameTeleport_01.GameMapTime = 1;
		ConfigGameTeleport_01.GameMapId = 5154;
		ConfigGameMap01.GameMapOpen = true;
		ConfigGameMap01.GameMapTime = 1;
		ConfigGameMap01.DelayTime = 5;
		ConfigGameMap01.GameMapId = 5155;
		ConfigGameMap01.GameMapItem = TICKET; // named, but its consume setting is off
		ConfigGameMap01.GameMapCount = 1;
		// game map 03 takes parties of two or more, each player paying a ticket
		ConfigGameMap03.GameMapOpen = ConfigGameMap03.GameMapParty = ConfigGameMap03.GameMapConsume = true;
		ConfigGameMap03.GameMapPartyCount = 2;
		ConfigGameMap03.GameMapItem = TICKET;
		ConfigGameMap03.GameMapCount = 1;
		ConfigGameMap03.GameMapId = 5157;
		ConfigGameMap03.GameX = ConfigGameMap03.GameY = 32700;
		// game map 11 takes parties of two whose players have all turned once
		ConfigGameMap11.GameMapOpen = ConfigGameMap11.GameMapParty = true;
		ConfigGameMap11.GameMapPartyCount = ConfigGameMap11.GameMapTurnLevel = 1;
		ConfigGameMap11.GameMapId = 5158;
		ConfigGameMap11.GameX = ConfigGameMap11.GameY = 32700;
		TestServer.start();
	}

	/** Waits up to the given seconds for the condition; its last value. */
	private static boolean await(final int seconds, final BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < seconds * 20 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
		}
		return condition.getAsBoolean();
	}

	@Test
	void effectEndsOnTimeWhileSleepingTasksRun() throws Exception {
		// more NPCs that speak after a 7 s sleep than the timers have threads
		final List<L1NpcInstance> speakers = new ArrayList<>();
		for (int i = 0; i <= Math.max(4, Runtime.getRuntime().availableProcessors() * 2); i++) {
			speakers.add(NpcRewardsTest.spawn(VALOK, 32600 + i, 32600));
		}
		try (TestClient c = TestClient.enter("waiter", 0, 32600, 32610, 4)) {
			Thread.sleep(1500);
			c.pc.setSkillEffect(9001, 500);
			assertTrue(await(2, () -> !c.pc.hasSkillEffect(9001)));
		} finally {
			speakers.forEach(L1NpcInstance::deleteMe);
		}
	}

	@Test
	void bossRoomAOpensAgainAfterItsRound() throws Exception {
		final L1NpcInstance npc = NpcRewardsTest.spawn(BOSS_ROOM, 32701, 32700);
		try (TestClient first = TestClient.enter("bossfirst", 0, 32700, 32700, 4);
				TestClient second = TestClient.enter("bosssecond", 0, 32702, 32700, 4)) {
			ConfigBoss_room_A.BossIdItemId = TICKET; // a ticket to enter; back in the round after leaving it is free
			ConfigBoss_room_A.BossIdItemCount = 1;
			first.pc.getInventory().storeItem(TICKET, 2);
			second.pc.getInventory().storeItem(TICKET, 1);
			first.send(OpcodesClient.C_OPCODE_NPCACTION, npc.getId(), "", 0);
			assertTrue(TestClient.await(() -> first.pc.getMapId() == 5153));
			assertNotNull(first.next(OpcodesServer.S_OPCODE_NPCTALKRETURN));
			L1Teleport.teleport(first.pc, 32700, 32700, (short) 4, 4, false);
			first.send(OpcodesClient.C_OPCODE_NPCACTION, npc.getId(), "", 0);
			assertNotNull(first.next(OpcodesServer.S_OPCODE_NPCTALKRETURN));
			assertEquals(1, first.pc.getInventory().countItems(TICKET));
			// the round ends: the player is sent back to town and the room is free for the next one
			assertTrue(await(25, () -> first.pc.getMapId() == 4));
			assertEquals(33442, first.pc.getX());
			assertTrue(await(5, () -> {
				try {
					second.send(OpcodesClient.C_OPCODE_NPCACTION, npc.getId(), "", 0);
					Thread.sleep(100);
				} catch (final Exception e) {
					throw new IllegalStateException(e);
				}
				return second.pc.getMapId() == 5153;
			}));
		}
	}

	@Test
	void mapTimeEndsInTownThenEntryWaits() throws Exception {
		try (TestClient c = TestClient.enter("maptimer", 0, 32720, 32700, 4)) {
			// a map scroll's second runs out on its map: back to town
			final L1ItemInstance scroll = c.pc.getInventory().storeItem(MAP_SCROLL, 1);
			c.send(OpcodesClient.C_OPCODE_USEITEM, scroll.getId(), 0, 0);
			assertTrue(TestClient.await(() -> c.pc.getMapId() == 5154));
			assertTrue(await(3, () -> c.pc.getMapId() == 4));
			// the game map's time (a minute, here cut short) runs out: town, and no entry for its wait
			final L1NpcInstance npc = NpcRewardsTest.spawn(GAME_MAP, 33530, 32856);
			c.pc.getInventory().storeItem(TICKET, 1);
			c.send(OpcodesClient.C_OPCODE_NPCACTION, npc.getId(), "", 0);
			assertTrue(TestClient.await(() -> c.pc.getMapId() == 5155));
			assertEquals(1, c.pc.getInventory().countItems(TICKET));
			c.pc.setSkillEffect(9601, 100);
			assertTrue(TestClient.await(() -> c.pc.getMapId() == 4 && c.pc.hasSkillEffect(9701)));
			assertTrue(c.pc.getSkillEffectTimeSec(9701) >= 5 * 60 - 2);
			c.send(OpcodesClient.C_OPCODE_NPCACTION, npc.getId(), "", 0);
			Thread.sleep(300);
			assertEquals(4, c.pc.getMapId());
			// game map 18: its wait comes from config/gamemap18.properties, and its NPC tells the minutes left
			ConfigGameMap18.GameMapId = 5156;
			L1Teleport.teleport(c.pc, 32700, 32700, (short) 5156, 5, true);
			c.pc.setSkillEffect(9618, 100);
			assertTrue(TestClient.await(() -> c.pc.getMapId() == 4 && c.pc.hasSkillEffect(9718)));
			assertTrue(c.pc.getSkillEffectTimeSec(9718) >= ConfigGameMap18.DelayTime * 60 - 2);
			final L1NpcInstance npc18 = NpcRewardsTest.spawn(GAME_MAP_18, 33531, 32856);
			c.send(OpcodesClient.C_OPCODE_NPCACTION, npc18.getId(), "", 0);
			String told = "";
			while (!told.matches("\\d+") || Integer.parseInt(told) < ConfigGameMap18.DelayTime - 1) {
				final byte[] message = c.next(OpcodesServer.S_OPCODE_SYSTEMMESSAGE);
				told = new String(message, 1, message.length - 2);
			}
			assertEquals(4, c.pc.getMapId());
		}
	}

	@Test
	void partyEntersGameMapPastABystanderAndTheLeaderPaysOnce() throws Exception {
		final L1NpcInstance npc = NpcRewardsTest.spawn(GAME_MAP_03, 33601, 32900);
		try (TestClient leader = TestClient.enter("maplead", 0, 33600, 32900, 4);
				TestClient first = TestClient.enter("mapfirst", 0, 33602, 32900, 4);
				TestClient second = TestClient.enter("mapsecond", 0, 33603, 32900, 4);
				TestClient bystander = TestClient.enter("mapbystander", 0, 33600, 32901, 4)) {
			for (final TestClient member : List.of(first, second)) {
				leader.send(OpcodesClient.C_OPCODE_PARTYINVITE, member.pc.getName());
				assertNotNull(member.next(OpcodesServer.S_OPCODE_MESSAGE_YN));
				member.send(OpcodesClient.C_OPCODE_PARTYANSWER, (byte) 1);
				assertTrue(TestClient.await(member.pc::isInParty));
			}
			leader.pc.getInventory().storeItem(TICKET, 3);
			first.pc.getInventory().storeItem(TICKET, 1);
			second.pc.getInventory().storeItem(TICKET, 1);
			leader.send(OpcodesClient.C_OPCODE_NPCACTION, npc.getId(), "", 0);
			assertTrue(TestClient.await(() -> leader.pc.getMapId() == 5157 && first.pc.getMapId() == 5157
					&& second.pc.getMapId() == 5157));
			assertEquals(2, leader.pc.getInventory().countItems(TICKET));
			assertEquals(0, first.pc.getInventory().countItems(TICKET));
			assertEquals(4, bystander.pc.getMapId());
		}
	}

	@Test
	void partyMemberWhoHasNotTurnedKeepsThePartyOutOfGameMap11() throws Exception {
		final L1NpcInstance npc = NpcRewardsTest.spawn(GAME_MAP_11, 33601, 32920);
		try (TestClient leader = TestClient.enter("turnlead", 0, 33600, 32920, 4);
				TestClient member = TestClient.enter("turnmember", 0, 33602, 32920, 4)) {
			leader.send(OpcodesClient.C_OPCODE_PARTYINVITE, member.pc.getName());
			assertNotNull(member.next(OpcodesServer.S_OPCODE_MESSAGE_YN));
			member.send(OpcodesClient.C_OPCODE_PARTYANSWER, (byte) 1);
			assertTrue(TestClient.await(member.pc::isInParty));
			leader.pc.setTurnLevel(1);
			leader.send(OpcodesClient.C_OPCODE_NPCACTION, npc.getId(), "", 0);
			// the member's level meets the turn level, the member's turn level doesn't
			assertNotNull(leader.next(OpcodesServer.S_OPCODE_CLOSELIST));
			assertEquals(4, leader.pc.getMapId());
			assertEquals(4, member.pc.getMapId());
		}
	}

	@Test
	void recipeWithNoMaterialsGivesItsItem() throws Exception {
		try (TestClient c = TestClient.enter("gifted", 0, 32740, 32700, 4)) {
			final L1NpcInstance npc = NpcRewardsTest.spawn(AIMI, 32741, 32700);
			c.send(OpcodesClient.C_OPCODE_NPCACTION, npc.getId(), "", 0);
			assertTrue(TestClient.await(() -> c.pc.getInventory().countItems(30335) == 1));
		}
	}

	@Test
	void weaponLostToAFailedEnchantIsKeptForBuyBack() throws Exception {
		try (TestClient c = TestClient.enter("unlucky", 0, 32760, 32700, 4)) {
			final L1ItemInstance blade = c.pc.getInventory().storeItem(BLADE, 1);
			// below -6 an enchant always fails: the weapon is destroyed
			blade.setEnchantLevel(-7);
			final L1ItemInstance scroll = c.pc.getInventory().storeItem(ENCHANT_SCROLL, 1);
			c.send(OpcodesClient.C_OPCODE_USEITEM, scroll.getId(), blade.getId(), 0);
			assertTrue(TestClient.await(() -> GiveBack.saveweapon.contains(blade)));
			assertNull(c.pc.getInventory().getItem(blade.getId()));
			final int i = GiveBack.saveweapon.indexOf(blade);
			assertEquals(c.pc.getId(), GiveBack.savepcid.get(i));
			assertEquals(blade.getNumberedViewName(1), GiveBack.savename.get(i));
		}
	}
}
