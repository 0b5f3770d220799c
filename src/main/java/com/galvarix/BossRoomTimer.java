package com.galvarix;

import com.alvito.config.ConfigBoss_room_C;
import com.alvito.config.ConfigBoss_room_D;
import com.alvito.config.ConfigBoss_room_H;
import com.alvito.config.ConfigBoss_room_J;

import java.util.function.BooleanSupplier;
import java.util.function.IntConsumer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * One round of a boss room (C, D, H, J; B through {@link ReadyCountdownTask}): the ready time, the check of
 * the players, the twenty bosses of the room's config with their waits, the clean-up and the rest time.
 */
class BossRoomTimer implements Runnable {

	private static final Log _log = LogFactory.getLog(BossRoomTimer.class);

	/** A room's call of one boss: npc id, the wave's text, the next wave's text (null after the last). */
	interface Spawn {
		void spawn(int npcId, String text, String next);
	}

	private final Class<?> _config;
	private final IntConsumer _status;
	private final BooleanSupplier _enough;
	private final Spawn _spawn;
	private final Runnable _clean;
	private final Runnable _reset;
	private final int _readyMs;
	private final int _restMs;

	BossRoomTimer(final BossRoom_C room) {
		this(ConfigBoss_room_C.class, room::setStatus, room::checkAndStart, room::announceBossSpawn, room::cleanRoom,
				() -> BossRoom_C.spawnCount = 0, BossRoom_C.readyTimeMillis, BossRoom_C.cleanTime);
	}

	BossRoomTimer(final BossRoom_D room) {
		this(ConfigBoss_room_D.class, room::setStatus, room::checkMinPlayers, room::announce, room::endRound,
				() -> BossRoom_D.spawnIndex = 0, BossRoom_D.readyTime, BossRoom_D.cleanTime);
	}

	BossRoomTimer(final BossRoom_H room) {
		this(ConfigBoss_room_H.class, room::setStatus, room::canStart, room::spawnBoss, room::clearRoom,
				() -> BossRoom_H.count = 0, BossRoom_H.readyDelay, BossRoom_H.closeDelay);
	}

	BossRoomTimer(final BossRoom_J room) {
		this(ConfigBoss_room_J.class, room::setStatus, room::canStart, room::spawnBoss, room::clearRoom,
				() -> BossRoom_J.count = 0, BossRoom_J.readyDelay, BossRoom_J.closeDelay);
	}

	BossRoomTimer(final Class<?> config, final IntConsumer status, final BooleanSupplier enough, final Spawn spawn,
			final Runnable clean, final Runnable reset, final int readyMs, final int restMs) {
		_config = config;
		_status = status;
		_enough = enough;
		_spawn = spawn;
		_clean = clean;
		_reset = reset;
		_readyMs = readyMs;
		_restMs = restMs;
	}

	/** An int field of the room's config (BossId1, SpawnBoss2, EndBossRoom ...). */
	private int config(final String name) throws ReflectiveOperationException {
		return _config.getField(name).getInt(null);
	}

	@Override
	public void run() {
		try {
			_status.accept(BossRoom_A.STATUS_READY);
			_reset.run();
			Thread.sleep(_readyMs);
			if (_enough.getAsBoolean()) {
				_status.accept(BossRoom_A.STATUS_PLAYING);
				for (int i = 1; i <= 20; i++) {
					_spawn.spawn(config("BossId" + i), "Wave " + i + ": ", i < 20 ? " (next wave in "
							+ config(i == 1 ? "SpawnBoss" : "SpawnBoss" + i) * 10 + " s)" : null);
					Thread.sleep(config(i == 20 ? "EndBossRoom" : i == 1 ? "SpawnBoss" : "SpawnBoss" + i) * 10000L);
				}
				_clean.run();
			}
			Thread.sleep(_restMs);
		} catch (final InterruptedException e) {
			Thread.currentThread().interrupt();
		} catch (final ReflectiveOperationException e) {
			_log.error(e.getLocalizedMessage(), e);
		} finally {
			_status.accept(BossRoom_A.STATUS_NONE);
		}
	}
}
