/*
 * Applies L1AllBuff.startPc to every player currently in the world, pausing one millisecond
 * between players; any exception is logged and ends the pass early.
 */
package com.alvito.server.command.executor;

import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.world.World;

class BuffAllPlayersTask implements Runnable {

	final L1AllBuff allBuff;

	@Override
	public void run() {
		try {
			for (L1PcInstance tg : World.get().getAllPlayers()) {
				L1AllBuff.startPc(tg);
				Thread.sleep(1L);
			}
		} catch (Exception ex) {
			L1AllBuff._log.error(ex.getLocalizedMessage(), ex);
		}
	}

	BuffAllPlayersTask(L1AllBuff allBuff) {
		this.allBuff = allBuff;
	}
}
