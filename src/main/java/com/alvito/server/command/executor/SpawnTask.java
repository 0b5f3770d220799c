/*
 * Spawns around a player count times, one millisecond apart, checking the player's map on every
 * pass. On map 5300 it calls L1SpawnUtil.spawnde without using npcId, and elsewhere it spawns
 * npcId within randomRange. A count of zero or less spawns nothing, and an interruption is logged
 * and stops the loop.
 */
package com.alvito.server.command.executor;

import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.utils.L1SpawnUtil;

class SpawnTask implements Runnable {
	private L1PcInstance pc;

	private int npcId;

	private int randomRange;

	private int count;

	final L1SpawnDe spawnDe;

	SpawnTask(L1SpawnDe spawnDe, L1PcInstance pc, int npcId,
			int randomRange, int count) {
		this.spawnDe = spawnDe;
		this.pc = pc;
		this.npcId = npcId;
		this.randomRange = randomRange;
		this.count = count;
	}

	@Override
	public void run() {
		try {
			for (int i = 0; i < this.count; i++) {
				if (this.pc.getMapId() == 5300) {
					L1SpawnUtil.spawnde(this.pc, null, 0, this.randomRange);
				} else {
					L1SpawnUtil.spawn(this.pc, this.npcId, this.randomRange, 0);
				}
				Thread.sleep(1L);
			}
		} catch (InterruptedException ex) {
			L1SpawnDe._log.error(ex.getLocalizedMessage(), ex);
		}
	}
}
