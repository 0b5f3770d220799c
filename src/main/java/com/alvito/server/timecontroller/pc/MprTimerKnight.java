/*
 * Walks the knight world collection once per tick and hands each player that MprExecutor.check()
 * accepts to checkRegenMp(). start() places the task on PcOtherThreadPool at a fixed 1000 interval
 * and keeps the future. Any exception in a tick cancels that future and starts a fresh
 * MprTimerKnight, so scheduling continues.
 */
package com.alvito.server.timecontroller.pc;

import com.alvito.config.ConfigGameMap06;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.thread.PcOtherThreadPool;
import com.alvito.server.world.WorldKnight;

import java.util.Collection;
import java.util.TimerTask;
import java.util.concurrent.ScheduledFuture;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MprTimerKnight extends TimerTask {

	private ScheduledFuture future;

	private static final Log log = LogFactory.getLog(MprTimerKnight.class);

	@Override
	public void run() {
		try {
			final Collection<L1PcInstance> all = WorldKnight.get().all();
			if (all.isEmpty()) {
				return;
			}
			// The singleton is fetched on each iteration, but get() returns the same instance once
			// created.
			for (L1PcInstance pc : all) {
				final MprExecutor mpr = MprExecutor.get();
				if (mpr.check(pc)) {
					// 恢復MP処理
					mpr.checkRegenMp(pc);
					Thread.sleep(1L);
				}
			}
		} catch (final Exception e) {
			log.error(ConfigGameMap06.decodeString(""), e);
			PcOtherThreadPool.get().cancel(future, false);
			final MprTimerKnight timer = new MprTimerKnight();
			timer.start();
		}
	}

	public void start() {
		final int initialDelay = 1000; // 延遲
		final int delay = 1000; // 間隔
		future = PcOtherThreadPool.get().scheduleAtFixedRate(this, initialDelay, delay);
	}
}
