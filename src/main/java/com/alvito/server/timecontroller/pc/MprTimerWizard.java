/*
 * Applies MP regeneration to the wizard world collection. start() schedules the task on
 * PcOtherThreadPool at a fixed 1000 interval. Each tick passes every player that
 * MprExecutor.check() accepts to checkRegenMp() and pauses 1 ms afterwards. If a tick throws, the
 * task cancels its own future and starts a new instance; an empty collection just ends the tick.
 */
package com.alvito.server.timecontroller.pc;

import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.thread.PcOtherThreadPool;
import com.alvito.server.utils.IterableNodeList;
import com.alvito.server.world.WorldWizard;

import java.util.Collection;
import java.util.TimerTask;
import java.util.concurrent.ScheduledFuture;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 魔法力逐漸恢復(減少或是增加)總管理
 */
public class MprTimerWizard extends TimerTask {

	/**
	 * Set in start(); the cancel in run() needs it to stop this instance's schedule.
	 */
	private ScheduledFuture future;

	private static final Log log = LogFactory.getLog(MprTimerWizard.class);

	@Override
	public void run() {
		try {
			final Collection<L1PcInstance> all = WorldWizard.get().all();
			if (all.isEmpty()) {
				return;
			}
			for (L1PcInstance pc : all) {
				final MprExecutor mpr = MprExecutor.get();
				if (mpr.check(pc)) {
					// 恢復MP処理
					mpr.checkRegenMp(pc);
					Thread.sleep(1L);
				}
			}
		} catch (final Exception e) {
			log.error(IterableNodeList.decodeString(""), e);
			PcOtherThreadPool.get().cancel(future, false);
			final MprTimerWizard timer = new MprTimerWizard();
			timer.start();
		}
	}

	public void start() {
		final int initialDelay = 1000; // 延遲
		final int delay = 1000; // 間隔
		future = PcOtherThreadPool.get().scheduleAtFixedRate(this, initialDelay, delay);
	}

}
