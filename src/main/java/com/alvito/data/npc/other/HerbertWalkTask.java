/*
 * Walks an NPC to one of two fixed points drawn at random, with no animation. start schedules run
 * on the shared pool with a delay of 10, and run sleeps the sprite's move speed, then steps via
 * move.actionStart, repeating until that returns false.
 */
package com.alvito.data.npc.other;

import com.alvito.data.cmd.NpcWorkMove;
import com.alvito.server.datatables.SprTable;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.thread.GeneralThreadPool;
import com.alvito.server.types.Point;

class HerbertWalkTask implements Runnable {

	private L1NpcInstance npc; // 請求移動 NPC
	private int delay;
	private Point[] points; // 目標座標
	final Npc_Herbert owner;
	private NpcWorkMove move;

	HerbertWalkTask(Npc_Herbert npc_herbert, L1NpcInstance npc) {
		this.owner = npc_herbert;
		points = new Point[] {new Point(33504, 32777), new Point(33501, 32777) };
		this.npc = npc;
		// 取回移動速度
		this.delay = SprTable.get().getMoveSpeed(npc.getTempCharGfx(), 0);
		move = new NpcWorkMove(npc);
	}

	public void start() {
		GeneralThreadPool.get().schedule(this, 10);
	}

	@Override
	public void run() {
		try {
			Point tgPoint = null;

			final int num = Npc_Herbert._random.nextInt(points.length);

			// When the NPC already stands on the drawn point, tgPoint stays null and the loop
			// stops after one sleep.
			if (!npc.getLocation().isSamePoint(points[num])) { //與亂數到的座標不同
				tgPoint = points[num]; //取座標為移動目標
			}

			boolean isContinue = true;

			while (isContinue) {
				Thread.sleep(delay);

				isContinue = (tgPoint != null) ? move.actionStart(tgPoint) : false; //移動

			}
		} catch (final Exception e) {
			Npc_Herbert._log.error(e.getLocalizedMessage(), e);
		}
	}
}
