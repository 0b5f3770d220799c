/*
 * Boss room E gives the values of ConfigBoss_room_E to BossRoomBase, which handles entry, boss
 * calls and clean-up; the room itself supplies only the spot counter and the round task. When the
 * first player is admitted while the room is idle, the base runs newRound on the general thread
 * pool. Each boss call then takes its spot from nextSpot.
 */
package com.galvarix;

import com.alvito.config.ConfigBoss_room_E;

/**
 * Boss room E: players enter through Npc_BossRoom_E; the first one starts a {@link BossRoomSpawner}
 * round that calls the twenty bosses of ConfigBoss_room_E in turn.
 */
public class BossRoom_E extends BossRoomBase {

	/**
	 * ReadyTime is in seconds: a value of 30 gives 30000 ms.
	 */
	static final int readyDelay = ConfigBoss_room_E.ReadyTime * 1000;
	/**
	 * CleantimeSet counts ten-second steps: a value of 6 gives 60000 ms.
	 */
	static final int closeDelay = ConfigBoss_room_E.CleantimeSet * 10000;

	/**
	 * The twenty boss npc ids of the config, in wave order.
	 */
	static final int boss1 = ConfigBoss_room_E.BossId1;
	static final int boss2 = ConfigBoss_room_E.BossId2;
	static final int boss3 = ConfigBoss_room_E.BossId3;
	static final int boss4 = ConfigBoss_room_E.BossId4;
	static final int boss5 = ConfigBoss_room_E.BossId5;
	static final int boss6 = ConfigBoss_room_E.BossId6;
	static final int boss7 = ConfigBoss_room_E.BossId7;
	static final int boss8 = ConfigBoss_room_E.BossId8;
	static final int boss9 = ConfigBoss_room_E.BossId9;
	static final int boss10 = ConfigBoss_room_E.BossId10;
	static final int boss11 = ConfigBoss_room_E.BossId11;
	static final int boss12 = ConfigBoss_room_E.BossId12;
	static final int boss13 = ConfigBoss_room_E.BossId13;
	static final int boss14 = ConfigBoss_room_E.BossId14;
	static final int boss15 = ConfigBoss_room_E.BossId15;
	static final int boss16 = ConfigBoss_room_E.BossId16;
	static final int boss17 = ConfigBoss_room_E.BossId17;
	static final int boss18 = ConfigBoss_room_E.BossId18;
	static final int boss19 = ConfigBoss_room_E.BossId19;
	static final int boss20 = ConfigBoss_room_E.BossId20;

	/** Bosses called in the current round. */
	static int count = 0;

	private static BossRoom_E _instance;

	/**
	 * Builds the room on the first call and returns that same room afterwards.
	 */
	public static BossRoom_E getInstance() {
		if (_instance == null) {
			_instance = new BossRoom_E();
		}
		return _instance;
	}

	private BossRoom_E() {
		// The arguments follow the order of the BossRoomBase constructor; the spot array keeps
		// BossXYZ01 to BossXYZ20 in order, so index n holds the spot of the (n+1)-th boss of a
		// round.
		super(ConfigBoss_room_E.BossPlayermin, ConfigBoss_room_E.BossPlayermax, ConfigBoss_room_E.BossLevel,
				ConfigBoss_room_E.bossroommapid, ConfigBoss_room_E.bossclearmap, ConfigBoss_room_E.BossIdItemId,
				ConfigBoss_room_E.BossIdItemCount, ConfigBoss_room_E.CleantimeSet, ConfigBoss_room_E.EndBossRoom,
				ConfigBoss_room_E.bosslocx, ConfigBoss_room_E.bosslocy, ConfigBoss_room_E.bossmapid,
				new int[][] { ConfigBoss_room_E.BossXYZ01, ConfigBoss_room_E.BossXYZ02,
				ConfigBoss_room_E.BossXYZ03, ConfigBoss_room_E.BossXYZ04, ConfigBoss_room_E.BossXYZ05,
				ConfigBoss_room_E.BossXYZ06, ConfigBoss_room_E.BossXYZ07, ConfigBoss_room_E.BossXYZ08,
				ConfigBoss_room_E.BossXYZ09, ConfigBoss_room_E.BossXYZ10, ConfigBoss_room_E.BossXYZ11,
				ConfigBoss_room_E.BossXYZ12, ConfigBoss_room_E.BossXYZ13, ConfigBoss_room_E.BossXYZ14,
				ConfigBoss_room_E.BossXYZ15, ConfigBoss_room_E.BossXYZ16, ConfigBoss_room_E.BossXYZ17,
				ConfigBoss_room_E.BossXYZ18, ConfigBoss_room_E.BossXYZ19, ConfigBoss_room_E.BossXYZ20 });
	}

	@Override
	final int nextSpot() {
		// Returns count, then raises it: with count at 0 the first boss gets spot 0 and the next
		// gets spot 1. spawnBoss takes the value modulo the twenty spots, so a count of 20 maps
		// back to spot 0.
		return count++;
	}

	@Override
	final Runnable newRound() {
		// Each round gets a new BossRoomSpawner bound to this room.
		return new BossRoomSpawner(this);
	}
}
