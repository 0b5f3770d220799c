/*
 * Applies HP regeneration to each player in the knight world collection on a fixed 1000 interval
 * of PcOtherThreadPool. Each tick asks the shared HprExecutor whether a player qualifies and then
 * lets it apply the regeneration. An exception anywhere in a tick cancels this instance's schedule
 * and starts a replacement instance, so regeneration keeps running.
 */
package com.alvito.server.timecontroller.pc;

import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.thread.PcOtherThreadPool;
import com.alvito.server.utils.BinaryInputStream;
import com.alvito.server.world.WorldKnight;

import java.util.Collection;
import java.util.TimerTask;
import java.util.concurrent.ScheduledFuture;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 騎士HP恢復排程總管理
 */
public class HprTimerKnight extends TimerTask {

	private static final Log log = LogFactory.getLog(HprTimerKnight.class);

	/**
	 * Set only by start(); run() passes it to the pool's cancel when a tick fails.
	 */
	private ScheduledFuture future;

	/**
	 * 騎士回血排程<br>
	 * 發生例外時取消目前排程並重新啟動新的排程
	 */
	@Override
	public void run() {
		try {
			final Collection<L1PcInstance> all = WorldKnight.get().all();
			if (all.isEmpty()) {
				return;
			}
			for (L1PcInstance pc : all) {
				final HprExecutor hpr = HprExecutor.get();
				if (hpr.check(pc)) {
					// 恢復HP処理
					hpr.checkRegenHp(pc);
					Thread.sleep(1L);
				}
			}
		} catch (final Exception e) {
			log.error(BinaryInputStream.decodeString(""), e);
			PcOtherThreadPool.get().cancel(future, false);
			final HprTimerKnight timer = new HprTimerKnight();
			timer.start();
		}
	}
	
	/**
	 * 開始排程
	 */
	public void start() {
		final int initialDelay = 1000; // 延遲
		final int delay = 1000; // 間隔
		future = PcOtherThreadPool.get().scheduleAtFixedRate(this, initialDelay, delay);
	}
}
