package com.alvito.server.timecontroller;

import java.util.concurrent.ScheduledFuture;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.thread.GeneralThreadPool;
import com.alvito.server.world.WorldNpc;

/**
 * Starts the NPC work timer: every second each NPC whose executor has the work bit is looked at, and
 * its work(npc) runs every workTime() seconds.
 */
public class StartTimer_Npc {

	private static final Log _log = LogFactory.getLog(StartTimer_Npc.class);

	private static ScheduledFuture<?> _future;

	/** Starts the NPC work timer (once). */
	public static synchronized void start() {
		if (_future != null) {
			return;
		}
		_future = GeneralThreadPool.get().scheduleAtFixedRate(StartTimer_Npc::tick, 1000L, 1000L);
		_log.info("npc work timer started");
	}

	private static void tick() {
		final long now = System.currentTimeMillis();
		for (final L1NpcInstance npc : WorldNpc.get().all()) {
			if (npc.WORK == null || npc.isDead()) {
				continue;
			}
			if (npc.getNextWorkTime() > now) {
				continue;
			}
			npc.setNextWorkTime(now + Math.max(1, npc.WORK.workTime()) * 1000L);
			try {
				npc.WORK.work(npc);
			} catch (final Exception e) {
				_log.error("npc " + npc.getNpcId() + " work: " + e.getLocalizedMessage(), e);
			}
		}
	}

	public static String Andy(final Object obj) {
		return (String) obj;
	}
	public static String decode(final Object obj) {
		return (String) obj;
	}
}
