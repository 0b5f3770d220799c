/*
 * Regenerates MP for the elf world collection on a fixed 1000 interval of PcOtherThreadPool. Each
 * tick filters players with MprExecutor.check() and then applies checkRegenMp(). On any exception
 * the tick cancels its own future and starts a replacement instance, so start() must have run
 * before that cancel refers to this schedule.
 */
package com.alvito.server.timecontroller.pc;

import com.alvito.config.ConfigSpecialPotion01;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.thread.PcOtherThreadPool;
import com.alvito.server.world.WorldElf;

import java.util.Collection;
import java.util.TimerTask;
import java.util.concurrent.ScheduledFuture;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 魔法力逐漸恢復(減少或是增加)總管理
 */
public class MprTimerElf extends TimerTask {

	private static final Log log = LogFactory.getLog(MprTimerElf.class);

	/**
	 * Assigned by start(); used only by the failure path in run().
	 */
	private ScheduledFuture future;

	@Override
	public void run() {
		try {
			final Collection<L1PcInstance> all = WorldElf.get().all();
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
			log.error(ConfigSpecialPotion01.decodeString(""), e);
			PcOtherThreadPool.get().cancel(future, false);
			final MprTimerElf timer = new MprTimerElf();
			timer.start();
		}
	}

	public void start() {
		final int initialDelay = 1000; // 延遲
		final int delay = 1000; // 間隔
		future = PcOtherThreadPool.get().scheduleAtFixedRate(this, initialDelay, delay);
	}
}
