package com.galvarix;

import com.alvito.config.ConfigBoss_room_B;

/**
 * One round of boss room B: the ready countdown, the check of the players, the twenty bosses, the clean-up.
 */
class ReadyCountdownTask extends BossRoomTimer {

	ReadyCountdownTask(final BossRoom_B room) {
		super(ConfigBoss_room_B.class, room::setStatus, room::checkMinPlayers, room::announceSpawn, room::startCleaning,
				() -> BossRoom_B.spawnCount = 0, BossRoom_B.readyTimeMillis, BossRoom_B.cleanTime);
	}
}
