/*
 * Feeds the dragon knight world collection through MprExecutor once per scheduled tick, with
 * check() filtering players before checkRegenMp() applies regeneration. start() schedules the task
 * on PcOtherThreadPool at a fixed 1000 interval and stores the returned future. When a tick
 * throws, run() cancels that future and starts a new instance to take over.
 */
package com.alvito.server.timecontroller.pc;

import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.Instance.npcai.CheckPathpc;
import com.alvito.server.thread.PcOtherThreadPool;
import com.alvito.server.world.WorldDragonKnight;

import java.util.Collection;
import java.util.TimerTask;
import java.util.concurrent.ScheduledFuture;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 魔法力逐漸恢復(減少或是增加)排程<br>
 * 現有魔法力小於最大魔法力時/生存中/非瞬間移動途中進行回復
 */
public class MprTimerDragonKnight extends TimerTask {


	private static final Log log = LogFactory.getLog(MprTimerDragonKnight.class);

	/**
	 * Null until start() runs; the restart path in run() cancels through it.
	 */
	private ScheduledFuture future;

	/**
	 * 魔法力恢復排程
	 */
	@Override
	public void run() {
		try {
			final Collection<L1PcInstance> all = WorldDragonKnight.get().all();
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
			log.error(CheckPathpc.decodeString(""), e);
			PcOtherThreadPool.get().cancel(future, false);
			final MprTimerDragonKnight timer = new MprTimerDragonKnight();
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
