/*
 * Builds the single room-I object from ConfigBoss_room_I, passing the twenty spot rows BossXYZ01
 * to BossXYZ20 to BossRoomBase, and gives each round a new BossSpawnTask. It also copies the
 * twenty boss ids into static fields. Four package-level methods forward to the base's
 * broadcastMessage, canStart, spawnBoss and clearRoom under other names.
 */
package com.galvarix;

import com.alvito.config.ConfigBoss_room_I;

/**
 * Boss room I: players enter through Npc_BossRoom_I; the first one starts a {@link BossSpawnTask}
 * round that calls the twenty bosses of ConfigBoss_room_I in turn.
 */
public class BossRoom_I extends BossRoomBase {

	/**
	 * Computed once, at class initialization: ReadyTime 20 gives 20000 here, and CleantimeSet 2
	 * gives 20000 for resetDelay.
	 */
	static final int readyDelay = ConfigBoss_room_I.ReadyTime * 1000;
	static final int resetDelay = ConfigBoss_room_I.CleantimeSet * 10000;

	/**
	 * Each bossRoundN holds BossIdN as read at class initialization, so later changes to the
	 * config field do not reach these copies.
	 */
	static final int bossRound1 = ConfigBoss_room_I.BossId1;
	static final int bossRound2 = ConfigBoss_room_I.BossId2;
	static final int bossRound3 = ConfigBoss_room_I.BossId3;
	static final int bossRound4 = ConfigBoss_room_I.BossId4;
	static final int bossRound5 = ConfigBoss_room_I.BossId5;
	static final int bossRound6 = ConfigBoss_room_I.BossId6;
	static final int bossRound7 = ConfigBoss_room_I.BossId7;
	static final int bossRound8 = ConfigBoss_room_I.BossId8;
	static final int bossRound9 = ConfigBoss_room_I.BossId9;
	static final int bossRound10 = ConfigBoss_room_I.BossId10;
	static final int bossRound11 = ConfigBoss_room_I.BossId11;
	static final int bossRound12 = ConfigBoss_room_I.BossId12;
	static final int bossRound13 = ConfigBoss_room_I.BossId13;
	static final int bossRound14 = ConfigBoss_room_I.BossId14;
	static final int bossRound15 = ConfigBoss_room_I.BossId15;
	static final int bossRound16 = ConfigBoss_room_I.BossId16;
	static final int bossRound17 = ConfigBoss_room_I.BossId17;
	static final int bossRound18 = ConfigBoss_room_I.BossId18;
	static final int bossRound19 = ConfigBoss_room_I.BossId19;
	static final int bossRound20 = ConfigBoss_room_I.BossId20;

	/** Bosses called in the current round. */
	static int sequence = 0;

	private static BossRoom_I _instance;

	/**
	 * Created lazily on the first call; every later call returns the same object.
	 */
	public static BossRoom_I getInstance() {
		if (_instance == null) {
			_instance = new BossRoom_I();
		}
		return _instance;
	}

	private BossRoom_I() {
		super(ConfigBoss_room_I.BossPlayermin, ConfigBoss_room_I.BossPlayermax, ConfigBoss_room_I.BossLevel,
				ConfigBoss_room_I.bossroommapid, ConfigBoss_room_I.bossclearmap, ConfigBoss_room_I.BossIdItemId,
				ConfigBoss_room_I.BossIdItemCount, ConfigBoss_room_I.CleantimeSet, ConfigBoss_room_I.EndBossRoom,
				ConfigBoss_room_I.bosslocx, ConfigBoss_room_I.bosslocy, ConfigBoss_room_I.bossmapid,
				new int[][] { ConfigBoss_room_I.BossXYZ01, ConfigBoss_room_I.BossXYZ02,
				ConfigBoss_room_I.BossXYZ03, ConfigBoss_room_I.BossXYZ04, ConfigBoss_room_I.BossXYZ05,
				ConfigBoss_room_I.BossXYZ06, ConfigBoss_room_I.BossXYZ07, ConfigBoss_room_I.BossXYZ08,
				ConfigBoss_room_I.BossXYZ09, ConfigBoss_room_I.BossXYZ10, ConfigBoss_room_I.BossXYZ11,
				ConfigBoss_room_I.BossXYZ12, ConfigBoss_room_I.BossXYZ13, ConfigBoss_room_I.BossXYZ14,
				ConfigBoss_room_I.BossXYZ15, ConfigBoss_room_I.BossXYZ16, ConfigBoss_room_I.BossXYZ17,
				ConfigBoss_room_I.BossXYZ18, ConfigBoss_room_I.BossXYZ19, ConfigBoss_room_I.BossXYZ20 });
	}

	@Override
	final int nextSpot() {
		// Returns the static counter before raising it, so the first call gives 0 and the
		// twentieth gives 19, the last row index of the spot table.
		return sequence++;
	}

	@Override
	final Runnable newRound() {
		// Builds a new task object on every call, bound to this room.
		return new BossSpawnTask(this);
	}

	/* BossSpawnTask's names for the shared steps. */

	final void broadcast(final String text) {
		// Forwards unchanged; like the three methods below, it adds no check or state of its own.
		broadcastMessage(text);
	}

	final boolean canOpen() {
		return canStart();
	}

	final void spawnRound(final int npcId, final String s1, final String s2) {
		// Passes the npc id and both strings on in the same order.
		spawnBoss(npcId, s1, s2);
	}

	final void closeRoom() {
		clearRoom();
	}
}
