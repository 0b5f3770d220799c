/*
 * Builds the single room-J object from ConfigBoss_room_J, passing the base class its limits, maps,
 * item cost and a twenty-row spot table from BossXYZ01 to BossXYZ20. A static counter numbers the
 * bosses called, and each round gets its own BossRoomTimer.
 */
package com.galvarix;

import com.alvito.config.ConfigBoss_room_J;

/**
 * Boss room J: players enter through Npc_BossRoom_J; the first one starts a {@link BossRoomTimer}
 * round that calls the twenty bosses of ConfigBoss_room_J in turn.
 */
public class BossRoom_J extends BossRoomBase {

	/**
	 * Both are multiplied at class initialization: ReadyTime 10 gives 10000, and CleantimeSet 5
	 * gives 50000 for closeDelay.
	 */
	static final int readyDelay = ConfigBoss_room_J.ReadyTime * 1000;
	static final int closeDelay = ConfigBoss_room_J.CleantimeSet * 10000;

	/** Bosses called in the current round. */
	static int count = 0;

	private static BossRoom_J _instance;

	/**
	 * Creates the room on the first call and returns that same object afterwards.
	 */
	public static BossRoom_J getInstance() {
		if (_instance == null) {
			_instance = new BossRoom_J();
		}
		return _instance;
	}

	private BossRoom_J() {
		super(ConfigBoss_room_J.BossPlayermin, ConfigBoss_room_J.BossPlayermax, ConfigBoss_room_J.BossLevel,
				ConfigBoss_room_J.bossroommapid, ConfigBoss_room_J.bossclearmap, ConfigBoss_room_J.BossIdItemId,
				ConfigBoss_room_J.BossIdItemCount, ConfigBoss_room_J.CleantimeSet, ConfigBoss_room_J.EndBossRoom,
				ConfigBoss_room_J.bosslocx, ConfigBoss_room_J.bosslocy, ConfigBoss_room_J.bossmapid,
				new int[][] { ConfigBoss_room_J.BossXYZ01, ConfigBoss_room_J.BossXYZ02,
				ConfigBoss_room_J.BossXYZ03, ConfigBoss_room_J.BossXYZ04, ConfigBoss_room_J.BossXYZ05,
				ConfigBoss_room_J.BossXYZ06, ConfigBoss_room_J.BossXYZ07, ConfigBoss_room_J.BossXYZ08,
				ConfigBoss_room_J.BossXYZ09, ConfigBoss_room_J.BossXYZ10, ConfigBoss_room_J.BossXYZ11,
				ConfigBoss_room_J.BossXYZ12, ConfigBoss_room_J.BossXYZ13, ConfigBoss_room_J.BossXYZ14,
				ConfigBoss_room_J.BossXYZ15, ConfigBoss_room_J.BossXYZ16, ConfigBoss_room_J.BossXYZ17,
				ConfigBoss_room_J.BossXYZ18, ConfigBoss_room_J.BossXYZ19, ConfigBoss_room_J.BossXYZ20 });
	}

	@Override
	final int nextSpot() {
		// Post-increment: the first call returns 0 and leaves the counter at 1; the spot table has
		// rows 0 through 19.
		return count++;
	}

	@Override
	final Runnable newRound() {
		return new BossRoomTimer(this);
	}
}
