package com.alvito.server.timecontroller.server;

import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1Teleport;
import com.alvito.server.templates.L1PcOther;
import com.alvito.server.thread.GeneralThreadPool;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Time limits on maps entered by a timed teleport: each second the player's time runs down, and at
 * the end a player still on that map is sent back to town.
 */
public class ServerUseMapTimer implements Runnable {

	private static final Log _log = LogFactory.getLog(ServerUseMapTimer.class);

	/** Where a player whose time is up is sent. */
	public static final int TOWN_X = 33529;
	public static final int TOWN_Y = 32856;
	public static final short TOWN_MAP = 4;

	/** Player -> seconds left on his map (the map is his L1PcOther.get_usemap()). */
	private static final Map<L1PcInstance, Integer> MAP = new ConcurrentHashMap<L1PcInstance, Integer>();

	/** Gives the player this many seconds on the map just set in his L1PcOther. */
	public static void put(final L1PcInstance pc, final int seconds) {
		MAP.put(pc, seconds);
		pc.get_other().set_usemapTime(seconds);
	}

	/** Starts the once-a-second count. */
	public void start() {
		GeneralThreadPool.get().scheduleAtFixedRate(this, 1000L, 1000L);
	}

	@Override
	public void run() {
		for (final Map.Entry<L1PcInstance, Integer> e : MAP.entrySet()) {
			final L1PcInstance pc = e.getKey();
			try {
				if (pc.getOnlineStatus() == 0) {
					MAP.remove(pc);
					continue;
				}
				final int left = e.getValue() - 1;
				final L1PcOther other = pc.get_other();
				other.set_usemapTime(Math.max(left, 0));
				if (left > 0) {
					MAP.put(pc, left);
					continue;
				}
				MAP.remove(pc);
				if (pc.getMapId() == other.get_usemap()) {
					L1Teleport.teleport(pc, TOWN_X, TOWN_Y, TOWN_MAP, 5, true);
				}
				other.set_usemap(-1);
			} catch (final Exception ex) {
				_log.error(ex.getLocalizedMessage(), ex);
			}
		}
	}
}
