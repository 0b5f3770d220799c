/*
 * Sends GM command lines as chat, mostly from GM connections made by TestClient.enterGm, and
 * checks what each command changes: config values, NPCs in the world, database rows, the ban map,
 * player positions and the packets sent back; one test shows a plain player's command line stays
 * ordinary chat. start() inserts an NPC template, a buff skill and two banned IPs before the
 * server starts. Where a command gives no reply of its own, a test sends ".packettest 1" after it
 * and waits for the UNKNOWNPACKET, taking that reply as a sign that the line before it has been
 * handled. The helpers read counts through a separate JDBC connection, little-endian ints and
 * zero-terminated strings from packets, and the values of an NPC-talk page.
 */
package com.alvito.server.command;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.alvito.TestClient;
import com.alvito.TestServer;
import com.alvito.commons.system.LanSecurityManager;
import com.alvito.config.ConfigRate;
import com.alvito.config.ConfigSQL;
import com.alvito.server.EchoServerTimer;
import com.alvito.server.clientpackets.OpcodesClient;
import com.alvito.server.datatables.DropTable;
import com.alvito.server.datatables.lock.ServerGmCommandReading;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.L1Party;
import com.alvito.server.serverpackets.OpcodesServer;
import com.alvito.server.world.World;
import com.alvito.server.world.WorldNpc;

/**
 * GM command lines in chat: C_Chat -> GMCommands -> each command's executor.
 */
class GMCommandsTest {

	/**
	 * NPC template with gfx 1000, level 1 and 10 hp; npcsAround counts NPCs of this id only.
	 */
	private static final int NPC = 700001;

	/**
	 * Skill 26 with a buff duration of 300, which .allbuff must put on every player.
	 */
	private static final int BUFF = 26;

	/**
	 * Two banned addresses, one lifted through the .ipm page and one through .powerkick, so each
	 * test works on its own row.
	 */
	private static final String BAN_PAGE = "192.0.2.70";

	private static final String BAN_KICK = "192.0.2.71";

	@BeforeAll
	static void start() throws Exception {
		TestServer.sql("INSERT IGNORE INTO npc (npcid, name, nameid, impl, gfxid, lvl, hp) VALUES (?, ?, ?, ?, ?, ?, ?)",
				NPC, "gm test npc", "gm test npc", "", 1000, 1, 10);
		TestServer.sql("INSERT IGNORE INTO skills (skill_id, name, buff_duration) VALUES (?, ?, ?)", BUFF, "dex", 300);
		TestServer.sql("INSERT IGNORE INTO ban_ip (ip, info) VALUES (?, ?)", BAN_PAGE, "test");
		TestServer.sql("INSERT IGNORE INTO ban_ip (ip, info) VALUES (?, ?)", BAN_KICK, "test");
		TestServer.start();
	}

	@Test
	void aPlayersCommandLineIsOnlyChat() throws Exception {
		// The rate is read before the line is sent and compared after, so a change would show even
		// if it came from this line.
		final double rate = ConfigRate.RATE_DROP_ADENA;
		try (TestClient player = TestClient.enter("notgm", 0, 32700, 32700, 4)) {
			player.send(OpcodesClient.C_OPCODE_CHAT, ".money 9");
			final byte[] chat = player.next(OpcodesServer.S_OPCODE_CHAT);
			assertNotNull(chat);
			// The echoed chat packet contains the line as typed, so it was sent as chat rather
			// than run.
			assertTrue(new String(chat, StandardCharsets.UTF_8).contains(".money 9"));
			assertEquals(rate, ConfigRate.RATE_DROP_ADENA);
		}
	}

	@Test
	void moneySetsTheAdenaRateAndTellsEveryone() throws Exception {
		try (TestClient gm = TestClient.enterGm("gmmoney", 32700, 32710, 4);
				TestClient far = TestClient.enter("farmoney", 0, 33000, 33000, 4)) {
			gm.send(OpcodesClient.C_OPCODE_CHAT, ".money 3");
			// The listener stands at 33000, 33000, far out of the GM's sight, so receiving the
			// notice shows it went to every player.
			final byte[] notice = far.next(OpcodesServer.S_OPCODE_SERVERMESSAGE);
			assertNotNull(notice);
			assertEquals(3.0, ConfigRate.RATE_DROP_ADENA);
			// the notice's words are hidden strings (""): only the rate (a double) is left
			assertEquals("3.0", string(notice, 1));
		}
	}

	@Test
	void npcSetPlacesTheNpcAtTheGmAndStoresTheSpawn() throws Exception {
		try (TestClient gm = TestClient.enterGm("gmnpcset", 32600, 32600, 4)) {
			// Counts before and after are compared, so spawns left from earlier runs at the same
			// spot do not matter.
			final long placed = npcsAround(32600, 32600, 0);
			final long stored = count("SELECT COUNT(*) FROM spawnlist_npc WHERE npc_templateid = ? AND locx = ? AND locy = ?",
					NPC, 32600, 32600);
			gm.send(OpcodesClient.C_OPCODE_CHAT, ".npcset " + NPC);
			// The await's result is not checked; the assertEquals that follows fails if the NPC
			// never appeared.
			TestClient.await(() -> npcsAround(32600, 32600, 0) == placed + 1);
			assertEquals(placed + 1, npcsAround(32600, 32600, 0));
			assertEquals(stored + 1, count(
					"SELECT COUNT(*) FROM spawnlist_npc WHERE npc_templateid = ? AND locx = ? AND locy = ?", NPC, 32600,
					32600));
		}
	}

	@Test
	void packetTestSendsTheNumberAskedFor() throws Exception {
		try (TestClient gm = TestClient.enterGm("gmpacket", 32700, 32720, 4)) {
			gm.send(OpcodesClient.C_OPCODE_CHAT, ".packettest 1234");
			final byte[] packet = gm.next(OpcodesServer.S_OPCODE_UNKNOWNPACKET);
			assertNotNull(packet);
			// The number asked for is read as a little-endian int right after the opcode byte.
			assertEquals(1234, d(packet, 1));
		}
	}

	@Test
	void partyRecallBringsTheWholePartyToTheGm() throws Exception {
		try (TestClient gm = TestClient.enterGm("gmrecall", 32700, 32730, 4);
				TestClient m1 = TestClient.enter("member1", 0, 33100, 33100, 4);
				TestClient m2 = TestClient.enter("member2", 0, 32800, 32800, 4)) {
			// The party is built directly on the server side, with no invite packets, and neither
			// member is in the GM's sight.
			final L1Party party = new L1Party();
			party.addMember(m1.pc);
			party.addMember(m2.pc);
			gm.send(OpcodesClient.C_OPCODE_CHAT, ".partyrecall member1");
			assertNotNull(m1.next(OpcodesServer.S_OPCODE_SYSTEMMESSAGE));
			assertNotNull(m2.next(OpcodesServer.S_OPCODE_SYSTEMMESSAGE));
			for (final TestClient m : new TestClient[] { m1, m2 }) {
				assertEquals(32700, m.pc.getX());
				// Members land at the GM's x and two tiles south of the GM's y 32730.
				assertEquals(32732, m.pc.getY());
				assertEquals(4, m.pc.getMapId());
			}
		}
	}

	@Test
	void polyMeChangesTheGmsShape() throws Exception {
		try (TestClient gm = TestClient.enterGm("gmpoly", 32700, 32740, 4)) {
			gm.send(OpcodesClient.C_OPCODE_CHAT, ".polyme 1080");
			final byte[] shape = gm.next(OpcodesServer.S_OPCODE_CHANGESHAPE);
			assertNotNull(shape);
			// The new gfx id is read little-endian from bytes 5 and 6.
			assertEquals(1080, shape[5] & 0xff | (shape[6] & 0xff) << 8);
			assertEquals(1080, gm.pc.getTempCharGfx());
		}
	}

	@Test
	void portLeavesThePortAsItIsWhileItsKeywordsAreHidden() throws Exception {
		final int port;
		// A ServerSocket on port 0 gets a free port number and is closed again, so startPort can
		// bind it.
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		assertTrue(EchoServerTimer.get().startPort(port));
		try (TestClient gm = TestClient.enterGm("gmport", 32700, 32750, 4)) {
			// the keywords are compared with "": neither the stop nor the start branch runs
			gm.send(OpcodesClient.C_OPCODE_CHAT, ".port stop " + port);
			gm.send(OpcodesClient.C_OPCODE_CHAT, ".packettest 1");
			assertNotNull(gm.next(OpcodesServer.S_OPCODE_UNKNOWNPACKET));
			// A connection still succeeds after ".port stop", so the port stayed open.
			try (Socket socket = new Socket("127.0.0.1", port)) {
				assertTrue(socket.isConnected());
			}
		} finally {
			// In finally, so the extra port is closed even when an assertion fails.
			EchoServerTimer.get().stopPort(port);
		}
	}

	@Test
	void sKickSendsThePlayerHomeAndDisconnects() throws Exception {
		try (TestClient gm = TestClient.enterGm("gmskick", 32700, 32760, 4);
				TestClient victim = TestClient.enter("kickme", 0, 32650, 32650, 4)) {
			gm.send(OpcodesClient.C_OPCODE_CHAT, ".skick kickme");
			assertNotNull(gm.next(OpcodesServer.S_OPCODE_SYSTEMMESSAGE));
			TestClient.await(() -> World.get().getPlayer("kickme") == null);
			assertNull(World.get().getPlayer("kickme"));
			// The kicked player is moved to 33080, 33392 on map 4 and removed from the world.
			assertEquals(33080, victim.pc.getX());
			assertEquals(33392, victim.pc.getY());
			assertEquals(4, victim.pc.getMapId());
		}
	}

	@Test
	void powerKickOnlyLiftsTheIpBanWhileItsMarkIsHidden() throws Exception {
		try (TestClient gm = TestClient.enterGm("gmpower", 32700, 32770, 4);
				TestClient victim = TestClient.enter("powervictim", 0, 32660, 32660, 4)) {
			assertTrue(LanSecurityManager.BANIPMAP.containsKey(BAN_KICK));
			// indexOf("") is 0 for any line: the IP-unban branch always runs, the name is never kicked
			gm.send(OpcodesClient.C_OPCODE_CHAT, ".powerkick powervictim " + BAN_KICK);
			gm.send(OpcodesClient.C_OPCODE_CHAT, ".packettest 1");
			assertNotNull(gm.next(OpcodesServer.S_OPCODE_UNKNOWNPACKET));
			// Both the ban row and the in-memory ban entry are gone, while the named player is
			// still in the world.
			assertEquals(0, count("SELECT COUNT(*) FROM ban_ip WHERE ip = ?", BAN_KICK));
			assertFalse(LanSecurityManager.BANIPMAP.containsKey(BAN_KICK));
			assertNotNull(World.get().getPlayer("powervictim"));
		}
	}

	@Test
	void reloadOneReadsTheDropListAgain() throws Exception {
		// The drop row is inserted after the server started, so DropTable only holds it once
		// ".reload 1" has read the table again.
		TestServer.sql("INSERT IGNORE INTO droplist (npc_id, item_id, min, max, chance) VALUES (?, ?, ?, ?, ?)", NPC,
				40308, 1, 2, 500000);
		try (TestClient gm = TestClient.enterGm("gmreload", 32700, 32780, 4)) {
			gm.send(OpcodesClient.C_OPCODE_CHAT, ".reload 1");
			assertNotNull(gm.next(OpcodesServer.S_OPCODE_SYSTEMMESSAGE));
			// Element 0 of a drop entry is read as the item id; this NPC has only this one drop
			// row.
			assertEquals(40308, DropTable.get().getDrops(NPC).get(0)[0]);
		}
	}

	@Test
	void searchStopsAfterItsHeadersAtTheHiddenQuery() throws Exception {
		try (TestClient gm = TestClient.enterGm("gmsearch", 32700, 32790, 4)) {
			gm.send(OpcodesClient.C_OPCODE_CHAT, ".search sword");
			gm.send(OpcodesClient.C_OPCODE_CHAT, ".packettest 1");
			int messages = 0;
			// Reads every packet until the packettest reply or no packet at all, counting the
			// system messages the search sent on the way.
			for (byte[] p = gm.next(); p != null && (p[0] & 0xff) != OpcodesServer.S_OPCODE_UNKNOWNPACKET; p = gm.next()) {
				if ((p[0] & 0xff) == OpcodesServer.S_OPCODE_SYSTEMMESSAGE) {
					messages++;
				}
			}
			// two header lines, then the query (hidden SQL + the name) fails: no result, no summary
			assertEquals(2, messages);
		}
	}

	@Test
	void playerPageListsThePlayersAndItsAnswerKicksTheOneChosen() throws Exception {
		// Waits for players left by other tests to leave, so the page and the index below see only
		// this test's players; the result is not asserted.
		TestClient.await(() -> World.get().getAllPlayers().isEmpty());
		try (TestClient gm = TestClient.enterGm("gmpcm", 32700, 32800, 4);
				TestClient victim = TestClient.enter("pcmvictim", 0, 32670, 32670, 4)) {
			gm.send(OpcodesClient.C_OPCODE_CHAT, ".pcm");
			final byte[] page = gm.next(OpcodesServer.S_OPCODE_NPCTALKRETURN);
			assertNotNull(page);
			// The page's object id field carries the GM's own id.
			assertEquals(gm.pc.getId(), d(page, 1));
			assertTrue(pageText(page).contains("pcmvictim"));
			// The answer picks the victim by its position in getAllPlayers' order: with the victim
			// at index 1, the action string is "k1".
			final int index = new ArrayList<>(World.get().getAllPlayers()).indexOf(victim.pc);
			// the page's answer comes under the GM's own id; its hidden keys leave the first action (kick)
			gm.send(OpcodesClient.C_OPCODE_NPCACTION, gm.pc.getId(), "k" + index, 0);
			assertNotNull(gm.next(OpcodesServer.S_OPCODE_SERVERMESSAGE));
			TestClient.await(() -> World.get().getPlayer("pcmvictim") == null);
			assertNull(World.get().getPlayer("pcmvictim"));
			assertNotNull(World.get().getPlayer("gmpcm"));
		}
	}

	@Test
	void ipPageListsTheBansAndItsAnswerLiftsOne() throws Exception {
		try (TestClient gm = TestClient.enterGm("gmipm", 32700, 32810, 4)) {
			gm.send(OpcodesClient.C_OPCODE_CHAT, ".ipm");
			final byte[] page = gm.next(OpcodesServer.S_OPCODE_NPCTALKRETURN);
			assertNotNull(page);
			assertTrue(pageText(page).contains(BAN_PAGE));
			// As with the player page, the address is picked by its position in BANIPMAP's key
			// order, sent as "u" plus that index.
			final int index = new ArrayList<>(LanSecurityManager.BANIPMAP.keySet()).indexOf(BAN_PAGE);
			gm.send(OpcodesClient.C_OPCODE_NPCACTION, gm.pc.getId(), "u" + index, 0);
			assertEquals(BAN_PAGE, string(gm.next(OpcodesServer.S_OPCODE_SERVERMESSAGE), 1));
			assertFalse(LanSecurityManager.BANIPMAP.containsKey(BAN_PAGE));
			assertEquals(0, count("SELECT COUNT(*) FROM ban_ip WHERE ip = ?", BAN_PAGE));
			// ipmx only sends its message, a hidden string
			gm.send(OpcodesClient.C_OPCODE_CHAT, ".ipmx");
			assertEquals("", string(gm.next(OpcodesServer.S_OPCODE_SERVERMESSAGE), 1));
		}
	}

	@Test
	void allBuffBuffsEveryPlayer() throws Exception {
		try (TestClient gm = TestClient.enterGm("gmbuff", 32700, 32820, 4);
				TestClient other = TestClient.enter("buffed", 0, 33200, 33200, 4)) {
			gm.send(OpcodesClient.C_OPCODE_CHAT, ".allbuff");
			// The other player stands far from the GM, so the buff is not limited to players in
			// sight.
			TestClient.await(() -> gm.pc.hasSkillEffect(BUFF) && other.pc.hasSkillEffect(BUFF));
			assertTrue(gm.pc.hasSkillEffect(BUFF));
			assertTrue(other.pc.hasSkillEffect(BUFF));
		}
	}

	@Test
	void colorChangesTheGmsNameColour() throws Exception {
		try (TestClient gm = TestClient.enterGm("gmcolor", 32700, 32830, 4)) {
			gm.pc.setOnlineStatus(1); // as C_EnterWorld leaves it
			gm.send(OpcodesClient.C_OPCODE_CHAT, ".color");
			final byte[] name = gm.next(OpcodesServer.S_OPCODE_CHANGENAME);
			assertNotNull(name);
			assertEquals(gm.pc.getId(), d(name, 1));
			// The packet's last byte is checked to be 1.
			assertEquals(1, name[name.length - 1]);
		}
	}

	@Test
	void spawnDePlacesTheCountAroundTheGm() throws Exception {
		try (TestClient gm = TestClient.enterGm("gmspawn", 32900, 32900, 4)) {
			final long before = npcsAround(32900, 32900, 3);
			// The arguments ask for 2 NPCs of the template within 3 tiles of the GM, the range
			// npcsAround checks.
			gm.send(OpcodesClient.C_OPCODE_CHAT, ".spawnde " + NPC + " 2 3");
			TestClient.await(() -> npcsAround(32900, 32900, 3) == before + 2);
			assertEquals(before + 2, npcsAround(32900, 32900, 3));
		}
	}

	@Test
	void theCommandRecordRunsItsHiddenSqlAndGoesOn() throws Exception {
		try (TestClient gm = TestClient.enterGm("gmrecord", 32700, 32840, 4)) {
			// the INSERT is a hidden string (""): the database refuses it, the error is logged, nothing is thrown
			assertDoesNotThrow(() -> ServerGmCommandReading.get().create(gm.pc, "money 3"));
			// A null player is also handled without throwing.
			assertDoesNotThrow(() -> ServerGmCommandReading.get().create(null, "money 3"));
		}
	}

	/** NPCs of the test template on map 4 within range of (x, y). */
	private static long npcsAround(final int x, final int y, final int range) {
		// Matches by template id, map 4 and a square of the given range, so range 0 counts only
		// NPCs on exactly (x, y).
		return WorldNpc.get().all().stream().filter(n -> n.getNpcTemplate().get_npcId() == NPC && n.getMapId() == 4
				&& Math.abs(n.getX() - x) <= range && Math.abs(n.getY() - y) <= range).count();
	}

	private static long count(final String sql, final Object... values) throws Exception {
		// Opens its own connection from ConfigSQL on each call; a COUNT(*) query always gives one
		// row, so reading the first row is enough.
		try (Connection con = DriverManager.getConnection(ConfigSQL.DB_URL, ConfigSQL.DB_LOGIN, ConfigSQL.DB_PASSWORD);
				PreparedStatement pstm = con.prepareStatement(sql)) {
			for (int i = 0; i < values.length; i++) {
				pstm.setObject(i + 1, values[i]);
			}
			try (ResultSet rs = pstm.executeQuery()) {
				rs.next();
				return rs.getLong(1);
			}
		}
	}

	private static int d(final byte[] p, final int at) {
		// Little-endian 32-bit int: byte at is the lowest, byte at + 3 the highest.
		return p[at] & 0xff | (p[at + 1] & 0xff) << 8 | (p[at + 2] & 0xff) << 16 | (p[at + 3] & 0xff) << 24;
	}

	/** The zero-terminated string at the offset. */
	private static String string(final byte[] p, final int at) {
		// Scans to the first zero byte; a string with no terminator runs past the array's end and
		// throws.
		int end = at;
		while (p[end] != 0) {
			end++;
		}
		return new String(p, at, end - at, StandardCharsets.UTF_8);
	}

	/** An NPC-talk page's values joined (the pages split their text into single characters). */
	private static String pageText(final byte[] page) {
		// Offset 5 skips the opcode and the 4-byte object id; then come the page name as a
		// zero-terminated string, a 2-byte little-endian count and that many zero-terminated
		// values.
		int at = 5;
		at += string(page, at).getBytes(StandardCharsets.UTF_8).length + 1;
		final int n = page[at] & 0xff | (page[at + 1] & 0xff) << 8;
		at += 2;
		final List<String> values = new ArrayList<>();
		for (int i = 0; i < n; i++) {
			final String v = string(page, at);
			values.add(v);
			at += v.getBytes(StandardCharsets.UTF_8).length + 1;
		}
		return String.join("", values);
	}
}
