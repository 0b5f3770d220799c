package com.alvito.server.timecontroller.pc;

import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1HouseLocation;

import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * HP regeneration of players, run each second for each class by the HprTimer* tasks (the HP twin of
 * MprExecutor).
 */
public class HprExecutor {

	private static final Log log = LogFactory.getLog(HprExecutor.class);

	private static HprExecutor instance;

	private static final Random random = new Random();

	/** Seconds each player has waited since his last HP tick. */
	private final Map<Integer, Integer> waited = new ConcurrentHashMap<Integer, Integer>();

	protected static synchronized HprExecutor get() {
		if (instance == null) {
			instance = new HprExecutor();
		}
		return instance;
	}

	private HprExecutor() {
	}

	/** True when the player is online, alive, not teleporting and short of full HP. */
	protected boolean check(final L1PcInstance tgpc) {
		try {
			if (tgpc == null) {
				return false;
			}
			final boolean regen = tgpc.getOnlineStatus() != 0 && tgpc.getNetConnection() != null
					&& !tgpc.isDead() && !tgpc.isTeleport() && tgpc.getCurrentHp() < tgpc.getMaxHp();
			if (!regen) {
				waited.remove(tgpc.getId());
			}
			return regen;
		} catch (final Exception e) {
			log.error(e.getLocalizedMessage(), e);
			return false;
		}
	}

	/**
	 * Counts the second; once the player's interval has passed (shorter at higher level), adds the
	 * HP regained.
	 */
	protected void checkRegenHp(final L1PcInstance tgpc) {
		try {
			final int interval = Math.max(2, 10 - tgpc.getLevel() / 10);
			final Integer before = waited.get(tgpc.getId());
			final int seconds = (before == null ? 0 : before) + 1;
			if (seconds < interval) {
				waited.put(tgpc.getId(), seconds);
				return;
			}
			waited.put(tgpc.getId(), 0);

			int bonus = 1;
			if (tgpc.getCon() > 10) {
				bonus += random.nextInt(tgpc.getCon() - 9);
			}
			if (L1HouseLocation.isInHouse(tgpc.getMapId())) {
				bonus += 5;
			}
			bonus += tgpc.getHpr();

			final int newHp = Math.max(Math.min(tgpc.getCurrentHp() + bonus, tgpc.getMaxHp()), 1);
			tgpc.setCurrentHp(newHp);
		} catch (final Exception e) {
			log.error(e.getLocalizedMessage(), e);
		}
	}
}
