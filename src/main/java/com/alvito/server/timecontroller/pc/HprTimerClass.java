package com.alvito.server.timecontroller.pc;

import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.thread.PcOtherThreadPool;

import java.util.Collection;
import java.util.TimerTask;
import java.util.concurrent.ScheduledFuture;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * HP regeneration of the players of one class, each second (like HprTimerKnight); the subclass names the class.
 */
abstract class HprTimerClass extends TimerTask {

	private final Log log = LogFactory.getLog(getClass());

	private ScheduledFuture future;

	/** The players of the class now in the world. */
	abstract Collection<L1PcInstance> players();

	/** A new timer of the same class, started when this one fails. */
	abstract HprTimerClass newTimer();

	/** Regenerates each one; on an error cancels this schedule and starts a new one. */
	@Override
	public void run() {
		try {
			final Collection<L1PcInstance> all = players();
			if (all.isEmpty()) {
				return;
			}
			for (final L1PcInstance pc : all) {
				final HprExecutor hpr = HprExecutor.get();
				if (hpr.check(pc)) {
					hpr.checkRegenHp(pc);
					Thread.sleep(1L);
				}
			}
		} catch (final Exception e) {
			log.error(e.getLocalizedMessage(), e);
			PcOtherThreadPool.get().cancel(future, false);
			final HprTimerClass timer = newTimer();
			timer.start();
		}
	}

	/** Starts the schedule: after one second, then every second. */
	public void start() {
		final int initialDelay = 1000;
		final int delay = 1000;
		future = PcOtherThreadPool.get().scheduleAtFixedRate(this, initialDelay, delay);
	}
}
