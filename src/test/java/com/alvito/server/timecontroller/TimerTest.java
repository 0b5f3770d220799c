package com.alvito.server.timecontroller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.alvito.TestClient;
import com.alvito.TestServer;
import com.alvito.server.datatables.lock.VIPReading;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.templates.L1PcOther;
import com.alvito.server.timecontroller.event.VIPTimer;
import com.alvito.server.timecontroller.event.ranking.RankingKillTimer;
import com.alvito.server.world.World;

/**
 * The timers the start runs: HP/MP regeneration per class, the VIP end, a ranking run.
 */
class TimerTest {

	/** One class id of each kind: crown, knight, elf, wizard, dark elf, dragon knight, illusionist. */
	private static final int[] CLASS_IDS = { 0, 61, 138, 734, 2786, 6658, 6671 };

	@BeforeAll
	static void start() throws Exception {
		TestServer.start();
	}

	@Test
	void hpAndMpRiseAfterATickForEachClassKind() throws Exception {
		final List<TestClient> clients = new ArrayList<TestClient>();
		try {
			for (final int classId : CLASS_IDS) {
				final TestClient c = TestClient.enter("regen" + classId, classId, 32700, 32700, 4);
				entered(c.pc);
				c.pc.setLevel(99); // HP comes every 2 seconds from level 80
				c.pc.setCurrentHpDirect(50);
				c.pc.setCurrentMpDirect(50);
				clients.add(c);
			}
			TestClient.await(() -> clients.stream().allMatch(c -> c.pc.getCurrentHp() > 50 && c.pc.getCurrentMp() > 50));
			for (final TestClient c : clients) {
				assertTrue(c.pc.getCurrentHp() > 50, "hp of class " + c.pc.getClassId());
				assertTrue(c.pc.getCurrentMp() > 50, "mp of class " + c.pc.getClassId());
			}
		} finally {
			for (final TestClient c : clients) {
				c.close();
			}
		}
	}

	@Test
	void anEndedVipIsDroppedAndSentToTown() throws Exception {
		try (TestClient c = TestClient.enter("vip", 0, 32700, 32700, 4)) {
			entered(c.pc);
			TestServer.sql("INSERT IGNORE INTO character_vip (char_obj_id, end_time) VALUES (?, ?)", c.pc.getId(),
					new Timestamp(System.currentTimeMillis() - 60000L));
			VIPReading.get().load();
			new VIPTimer().run();
			assertFalse(VIPReading.get().map().containsKey(c.pc.getId()));
			assertEquals(33080, c.pc.getX());
			assertEquals(33392, c.pc.getY());
		}
	}

	@Test
	void killRankingRunListsTheOnlineKiller() throws Exception {
		try (TestClient c = TestClient.enter("killer", 0, 32700, 32700, 4)) {
			entered(c.pc);
			final L1PcOther other = new L1PcOther();
			other.set_killCount(3);
			c.pc.set_other(other);
			TestClient.await(() -> World.get().getAllPlayers().size() == 1);
			// start() is empty in the first commit: nothing schedules the run, the test runs it once
			new RankingKillTimer().run();
			// the separator between name and score is a hidden string (""), so the entry is name then score
			assertEquals("killer3", RankingKillTimer.killName()[0]);
		}
	}

	/** What C_EnterWorld sets on a player that enters (TestClient leaves it out). */
	private static void entered(final L1PcInstance pc) {
		pc.setOnlineStatus(1);
		pc.startHpRegeneration();
		pc.startMpRegeneration();
	}
}
