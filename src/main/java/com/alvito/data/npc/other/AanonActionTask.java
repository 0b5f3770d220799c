/*
 * Replays one animation on an NPC as a one-shot job: start schedules run on the shared pool with a
 * delay of 10, and run broadcasts action 30 five times, sleeping the sprite's move speed between
 * each.
 */
package com.alvito.data.npc.other;

import com.alvito.server.datatables.SprTable;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.serverpackets.S_DoActionGFX;
import com.alvito.server.thread.GeneralThreadPool;

class AanonActionTask implements Runnable {

	private int delay;
	private L1NpcInstance npc;
	final Npc_Anton owner;

	public void start() {
		GeneralThreadPool.get().schedule(this, 10);
	}

	@Override
	public void run() {
		try {
			for (int i = 0; i < 5; i++) {
				npc.broadcastPacketX8(new S_DoActionGFX(npc.getId(), 30)); // 動作
				Thread.sleep(delay);
			}
		} catch (final Exception e) {
			// Any failure, including an interrupted sleep, ends the remaining repeats and is
			// logged.
			Npc_Anton.log.error(e.getLocalizedMessage(), e);
		}
	}

	AanonActionTask(Npc_Anton npc_Aanon, L1NpcInstance npc) {
		this.owner = npc_Aanon;
		this.npc = npc;
		this.delay = SprTable.get().getMoveSpeed(npc.getTempCharGfx(), 0);
	}

}
