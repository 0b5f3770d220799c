/*
 * Drives HP regeneration for the wizard world collection. start() puts this task on
 * PcOtherThreadPool at a fixed 1000 interval, and each run passes every qualifying player to the
 * HprExecutor singleton. A failing tick cancels its own schedule and replaces itself with a newly
 * started instance.
 */
package com.alvito.server.timecontroller.pc;

import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.templates.L1ItemCrystal;
import com.alvito.server.thread.PcOtherThreadPool;
import com.alvito.server.world.WorldWizard;

import java.util.Collection;
import java.util.TimerTask;
import java.util.concurrent.ScheduledFuture;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 法師HP恢復排程總管理
 */
public class HprTimerWizard extends TimerTask {


	private ScheduledFuture future;

	private static final Log log = LogFactory.getLog(HprTimerWizard.class);

	@Override
	public void run() {
		try {
			final Collection<L1PcInstance> all = WorldWizard.get().all();
			if (all.isEmpty()) {
				return;
			}
			for (L1PcInstance pc : all) {
				final HprExecutor hpr = HprExecutor.get();
				if (hpr.check(pc)) {
					// 恢復HP処理
					hpr.checkRegenHp(pc);
					// Reached only for players that passed check(); an interrupt during this 1 ms
					// pause falls into the catch and restarts the timer.
					Thread.sleep(1L);
				}
			}
		} catch (final Exception e) {
			log.error(L1ItemCrystal.decodeString(""), e);
			PcOtherThreadPool.get().cancel(future, false);
			final HprTimerWizard timer = new HprTimerWizard();
			timer.start();
		}
	}

	public void start() {
		final int initialDelay = 1000; // 延遲
		final int delay = 1000; // 間隔
		future = PcOtherThreadPool.get().scheduleAtFixedRate(this, initialDelay, delay);
	}
}
