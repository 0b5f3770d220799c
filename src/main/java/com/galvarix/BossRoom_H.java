/*
 * Builds the single room-H object by handing ConfigBoss_room_H's values to BossRoomBase, including
 * a twenty-row table of spots from BossXYZ01 to BossXYZ20. The subclass adds a static counter for
 * numbering the called bosses and gives each round a fresh BossRoomTimer.
 */
package com.galvarix;

import com.alvito.config.ConfigBoss_room_H;

/**
 * Boss room H: players enter through Npc_BossRoom_H; the first one starts a {@link BossRoomTimer}
 * round that calls the twenty bosses of ConfigBoss_room_H in turn.
 */
public class BossRoom_H extends BossRoomBase {

	/**
	 * Both delays are computed once, at class initialization: ReadyTime 30 gives 30000 here, and
	 * CleantimeSet 3 gives 30000 for closeDelay below.
	 */
	static final int readyDelay = ConfigBoss_room_H.ReadyTime * 1000;
	static final int closeDelay = ConfigBoss_room_H.CleantimeSet * 10000;

	/** Bosses called in the current round. */
	static int count = 0;

	private static BossRoom_H _instance;

	/**
	 * Creates the room on the first call and returns that same object afterwards.
	 */
	public static BossRoom_H getInstance() {
		if (_instance == null) {
			_instance = new BossRoom_H();
		}
		return _instance;
	}

	private BossRoom_H() {
		super(ConfigBoss_room_H.BossPlayermin, ConfigBoss_room_H.BossPlayermax, ConfigBoss_room_H.BossLevel,
				ConfigBoss_room_H.bossroommapid, ConfigBoss_room_H.bossclearmap, ConfigBoss_room_H.BossIdItemId,
				ConfigBoss_room_H.BossIdItemCount, ConfigBoss_room_H.CleantimeSet, ConfigBoss_room_H.EndBossRoom,
				ConfigBoss_room_H.bosslocx, ConfigBoss_room_H.bosslocy, ConfigBoss_room_H.bossmapid,
				new int[][] { ConfigBoss_room_H.BossXYZ01, ConfigBoss_room_H.BossXYZ02,
				ConfigBoss_room_H.BossXYZ03, ConfigBoss_room_H.BossXYZ04, ConfigBoss_room_H.BossXYZ05,
				ConfigBoss_room_H.BossXYZ06, ConfigBoss_room_H.BossXYZ07, ConfigBoss_room_H.BossXYZ08,
				ConfigBoss_room_H.BossXYZ09, ConfigBoss_room_H.BossXYZ10, ConfigBoss_room_H.BossXYZ11,
				ConfigBoss_room_H.BossXYZ12, ConfigBoss_room_H.BossXYZ13, ConfigBoss_room_H.BossXYZ14,
				ConfigBoss_room_H.BossXYZ15, ConfigBoss_room_H.BossXYZ16, ConfigBoss_room_H.BossXYZ17,
				ConfigBoss_room_H.BossXYZ18, ConfigBoss_room_H.BossXYZ19, ConfigBoss_room_H.BossXYZ20 });
	}

	@Override
	final int nextSpot() {
		// Returns the counter and then raises it, so calls give 0, 1, 2 and so on; the spot table
		// passed to the base has rows 0 through 19.
		return count++;
	}

	@Override
	final Runnable newRound() {
		return new BossRoomTimer(this);
	}
}
