package com.alvito.data.npc;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.alvito.TestClient;
import com.alvito.TestServer;
import com.alvito.data.event.BankSet;
import com.alvito.data.event.ClanSkillSet;
import com.alvito.server.clientpackets.OpcodesClient;
import com.alvito.server.datatables.lock.AccountBankReading;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.serverpackets.OpcodesServer;
import com.alvito.server.templates.L1User_Power;
import com.alvito.server.utils.L1SpawnUtil;
import com.alvito.server.utils.RangeLong;

/**
 * Reward, entry and character NPCs answered through the NPC-talk and NPC-action handlers: daily rewards, map
 * entry, boss rooms, the account bank, the faction camp, talents, clan skills, newbie buffs and team PK.
 * Their commands and pages are hidden strings (""), so the command sent is "".
 */
class NpcRewardsTest {

	private static final int DAY_REWARD = 600001;
	private static final int GAME_MAP = 600002;
	private static final int BOSS_ROOM = 600003;
	private static final int BANK = 600004;
	private static final int CAMP = 600005;
	private static final int TALENT = 600006;
	private static final int CLAN = 600007;
	private static final int NEW_USER = 600008;
	private static final int TEAM_PK = 600009;

	@BeforeAll
	static void start() throws Exception {
		final String npc = "INSERT IGNORE INTO npc (npcid, name, nameid, classname) VALUES (?, ?, ?, ?)";
		TestServer.sql(npc, DAY_REWARD, "day reward", "day reward", "other.Npc_DayReward01 dayreward");
		TestServer.sql(npc, GAME_MAP, "game map", "game map", "other.Npc_GameMap01 gamemap");
		TestServer.sql(npc, BOSS_ROOM, "boss room", "boss room", "event.Npc_BossRoom_A");
		TestServer.sql(npc, BANK, "bank", "bank", "event.Npc_Bank");
		TestServer.sql(npc, CAMP, "camp", "camp", "event.Npc_Camp");
		TestServer.sql(npc, TALENT, "talent", "talent", "event.Npc_Talent");
		TestServer.sql(npc, CLAN, "clan", "clan", "Npc_clan");
		TestServer.sql(npc, NEW_USER, "new user", "new user", "Npc_NewUser");
		TestServer.sql(npc, TEAM_PK, "team pk", "team pk", "Npc_ZhuduiPK");
		TestServer.start();
	}

	/** The NPC placed at (x, y) on map 4, in sight of a player there. */
	static L1NpcInstance spawn(final int npcId, final int x, final int y) {
		return L1SpawnUtil.spawnT(npcId, x, y, (short) 4, 0, 0);
	}

	/** The dialogue id of an S_NPCTalkReturn. */
	static String html(final byte[] packet) {
		return strings(packet).get(0);
	}

	/** The values filled into an S_NPCTalkReturn's dialogue. */
	static String[] values(final byte[] packet) {
		final List<String> all = strings(packet);
		return all.subList(1, all.size()).toArray(new String[0]);
	}

	/** Dialogue id then values: the zero-terminated strings after the object id, skipping the 2-byte count. */
	private static List<String> strings(final byte[] packet) {
		final List<String> out = new ArrayList<>();
		int i = 5;
		while (i < packet.length) {
			int end = i;
			while (packet[end] != 0) {
				end++;
			}
			out.add(new String(packet, i, end - i, StandardCharsets.UTF_8));
			i = end + 1;
			if (out.size() == 1) {
				i += 2;
			}
		}
		return out;
	}

	@Test
	void dayRewardShowsItsPageButGivesNothingWhileItsConfigIsUnloaded() throws Exception {
		try (TestClient c = TestClient.enter("dayreward", 0, 32700, 32700, 4)) {
			final L1NpcInstance npc = spawn(DAY_REWARD, 32701, 32700);
			c.send(OpcodesClient.C_OPCODE_NPCTALK, npc.getId());
			final byte[] page = c.next(OpcodesServer.S_OPCODE_NPCTALKRETURN);
			// the page is the class string's second word; its seven values are hidden strings
			assertEquals("dayreward", html(page));
			assertEquals(7, values(page).length);
			c.send(OpcodesClient.C_OPCODE_NPCACTION, npc.getId(), "", 0);
			// the reward item of the unloaded config is 0: a refusal, no reward and no waiting time
			assertNotNull(c.next(OpcodesServer.S_OPCODE_SYSTEMMESSAGE));
			assertNotNull(c.next(OpcodesServer.S_OPCODE_CLOSELIST));
			assertFalse(c.pc.hasSkillEffect(9001));
		}
	}

	@Test
	void gameMapRefusesEntryWhileItsConfigIsUnloaded() throws Exception {
		try (TestClient c = TestClient.enter("gamemap", 0, 32710, 32700, 4)) {
			final L1NpcInstance npc = spawn(GAME_MAP, 32711, 32700);
			c.send(OpcodesClient.C_OPCODE_NPCTALK, npc.getId());
			final byte[] page = c.next(OpcodesServer.S_OPCODE_NPCTALKRETURN);
			assertEquals("gamemap", html(page));
			assertEquals(17, values(page).length);
			c.send(OpcodesClient.C_OPCODE_NPCACTION, npc.getId(), "", 0);
			// the map is closed (GameMapOpen false): a message, the dialogue closes, no teleport
			assertNotNull(c.next(OpcodesServer.S_OPCODE_SYSTEMMESSAGE));
			assertNotNull(c.next(OpcodesServer.S_OPCODE_CLOSELIST));
			assertEquals(4, c.pc.getMapId());
			assertEquals(32710, c.pc.getX());
		}
	}

	@Test
	void bossRoomIsFullWhileItsConfigIsUnloaded() throws Exception {
		try (TestClient c = TestClient.enter("bossroom", 0, 32720, 32700, 4)) {
			final L1NpcInstance npc = spawn(BOSS_ROOM, 32721, 32700);
			c.send(OpcodesClient.C_OPCODE_NPCACTION, npc.getId(), "", 0);
			// at most 0 players (unloaded config): the room is full, the answer page is empty
			assertNotNull(c.next(OpcodesServer.S_OPCODE_SYSTEMMESSAGE));
			assertEquals("", html(c.next(OpcodesServer.S_OPCODE_NPCTALKRETURN)));
			assertEquals(4, c.pc.getMapId());
			assertEquals(32720, c.pc.getX());
		}
	}

	@Test
	void bankShowsItsLimitsAndTheNewAccountPageButMakesNoAccount() throws Exception {
		try (TestClient c = TestClient.enter("banker", 0, 32730, 32700, 4)) {
			final L1NpcInstance npc = spawn(BANK, 32731, 32700);
			c.send(OpcodesClient.C_OPCODE_NPCTALK, npc.getId());
			assertArrayEquals(new String[] { RangeLong.scount(BankSet.BANKMAX).toString(),
					RangeLong.scount(BankSet.BANK_INTEREST_OVER).toString() },
					values(c.next(OpcodesServer.S_OPCODE_NPCTALKRETURN)));
			// no account yet: the first command opens the password page; the digit commands are hidden too,
			// so no password can be keyed in and no account is made
			c.send(OpcodesClient.C_OPCODE_NPCACTION, npc.getId(), "", 0);
			assertArrayEquals(new String[] { "" }, values(c.next(OpcodesServer.S_OPCODE_NPCTALKRETURN)));
			c.send(OpcodesClient.C_OPCODE_NPCACTION, npc.getId(), "", 0);
			assertNotNull(c.next(OpcodesServer.S_OPCODE_NPCTALKRETURN));
			assertNull(AccountBankReading.get().get("banker"));
		}
	}

	@Test
	void campCommandLeavesTheFactionAndClearsTheScore() throws Exception {
		try (TestClient c = TestClient.enter("camper", 0, 32740, 32700, 4)) {
			final L1NpcInstance npc = spawn(CAMP, 32741, 32700);
			c.send(OpcodesClient.C_OPCODE_NPCTALK, npc.getId());
			// no faction: the faction list page
			assertEquals("", html(c.next(OpcodesServer.S_OPCODE_NPCTALKRETURN)));
			// joining: the id after the command's third letter names the faction, but the faction names
			// (C1_Name_Table) are read by hidden SQL: none is known, so none is joined
			c.send(OpcodesClient.C_OPCODE_NPCACTION, npc.getId(), "cmp3", 0);
			assertNotNull(c.next(OpcodesServer.S_OPCODE_CLOSELIST));
			assertNull(c.pc.get_c_power());
			final L1User_Power power = new L1User_Power();
			power.set_object_id(c.pc.getId());
			power.set_c1_type(3);
			c.pc.set_c_power(power);
			c.pc.get_other().set_score(50);
			c.send(OpcodesClient.C_OPCODE_NPCACTION, npc.getId(), "", 0);
			assertNotNull(c.next(OpcodesServer.S_OPCODE_CLOSELIST));
			assertEquals(0, c.pc.get_c_power().get_c1_type());
			assertEquals(0, c.pc.get_other().get_score());
		}
	}

	@Test
	void talentCommandSpendsEveryPointOnTheFirstTalent() throws Exception {
		try (TestClient c = TestClient.enter("talented", 0, 32750, 32700, 4)) {
			final L1NpcInstance npc = spawn(TALENT, 32751, 32700);
			c.pc.setTalentCount(4);
			c.send(OpcodesClient.C_OPCODE_NPCTALK, npc.getId());
			assertEquals("4", values(c.next(OpcodesServer.S_OPCODE_NPCTALKRETURN))[0]);
			// all commands are "": one command takes the talents' levels in order while points last
			c.send(OpcodesClient.C_OPCODE_NPCACTION, npc.getId(), "", 0);
			assertNotNull(c.next(OpcodesServer.S_OPCODE_CLOSELIST));
			assertEquals(3, c.pc.getTalent1());
			assertEquals(1, c.pc.getTalent2());
			assertEquals(0, c.pc.getTalent3());
			assertEquals(0, c.pc.getTalentCount());
		}
	}

	@Test
	void clanSkillsAnswerAClanlessPlayerOnlyWhenSwitchedOn() throws Exception {
		try (TestClient c = TestClient.enter("clanless", 0, 32760, 32700, 4)) {
			final L1NpcInstance npc = spawn(CLAN, 32761, 32700);
			final L1NpcInstance day = spawn(DAY_REWARD, 32762, 32700);
			// clanskill.properties and clanskilldb.properties switch both kinds off: no answer
			c.send(OpcodesClient.C_OPCODE_NPCACTION, npc.getId(), "", 0);
			c.send(OpcodesClient.C_OPCODE_NPCTALK, day.getId());
			assertEquals(day.getId(), objId(c.next(OpcodesServer.S_OPCODE_NPCTALKRETURN)));
			ClanSkillSet.START = true;
			try {
				c.send(OpcodesClient.C_OPCODE_NPCACTION, npc.getId(), "", 0);
				assertEquals(npc.getId(), objId(c.next(OpcodesServer.S_OPCODE_NPCTALKRETURN)));
			} finally {
				ClanSkillSet.START = false;
			}
		}
	}

	@Test
	void newUserNpcCastsNothingItsSkillListIsEmpty() throws Exception {
		try (TestClient c = TestClient.enter("newbie", 0, 32770, 32700, 4)) {
			final L1NpcInstance npc = spawn(NEW_USER, 32771, 32700);
			final L1NpcInstance day = spawn(DAY_REWARD, 32772, 32700);
			c.send(OpcodesClient.C_OPCODE_NPCTALK, npc.getId());
			c.send(OpcodesClient.C_OPCODE_NPCTALK, day.getId());
			// the next dialogue is the day reward's: the newbie NPC sent nothing
			assertEquals(day.getId(), objId(c.next(OpcodesServer.S_OPCODE_NPCTALKRETURN)));
		}
	}

	@Test
	void teamPkRefusesAPlayerWithoutParty() throws Exception {
		try (TestClient c = TestClient.enter("teampk", 0, 32780, 32700, 4)) {
			final L1NpcInstance npc = spawn(TEAM_PK, 32781, 32700);
			c.send(OpcodesClient.C_OPCODE_NPCTALK, npc.getId());
			assertEquals("", html(c.next(OpcodesServer.S_OPCODE_NPCTALKRETURN)));
			c.send(OpcodesClient.C_OPCODE_NPCACTION, npc.getId(), "", 0);
			final byte[] refusal = c.next(OpcodesServer.S_OPCODE_SYSTEMMESSAGE);
			assertTrue(new String(refusal, StandardCharsets.UTF_8).contains("party"));
			assertEquals(32780, c.pc.getX());
		}
	}

	/** The object id an S_NPCTalkReturn answers for. */
	static int objId(final byte[] packet) {
		return (packet[1] & 0xff) | (packet[2] & 0xff) << 8 | (packet[3] & 0xff) << 16 | (packet[4] & 0xff) << 24;
	}
}
