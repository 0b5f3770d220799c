/*
 * Walks an NPC to one of three fixed points drawn at random, and on each pass that finds it at
 * points[0] it turns to heading 6 and plays action 17 once. start schedules run on the shared pool
 * with a delay of 10, and run steps via move.actionStart until that returns false, sleeping the
 * sprite's move speed before each step.
 */
package com.alvito.data.npc.other;

import com.alvito.data.cmd.NpcWorkMove;
import com.alvito.server.datatables.SprTable;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.serverpackets.S_ChangeHeading;
import com.alvito.server.serverpackets.S_DoActionGFX;
import com.alvito.server.thread.GeneralThreadPool;
import com.alvito.server.types.Point;

class MoriaWalkTask implements Runnable {

	private L1NpcInstance npc; // 請求移動 NPC
	private int delay;
	private Point[] points; // 目標座標
	final Npc_Moria owner;
	private NpcWorkMove move;

	MoriaWalkTask(Npc_Moria npc_moria, L1NpcInstance npc) {
		this.owner = npc_moria;
		points = new Point[] {new Point(33405, 32836), new Point(33406, 32833), new Point(33404, 32834) };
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

			final int num = Npc_Moria.random.nextInt(points.length);

			if (!npc.getLocation().isSamePoint(points[num])) { //與亂數到的座標不同
				tgPoint = points[num]; //取座標為移動目標
			}

			boolean isContinue = true;

			while (isContinue) {
				Thread.sleep(delay);

				// With no target the step is skipped and isContinue becomes false, but the
				// points[0] check below still runs once.
				isContinue = (tgPoint != null) ? move.actionStart(tgPoint) : false; //移動


				if(npc.getLocation().isSamePoint(points[0])){
					npc.setHeading(6);
					npc.broadcastPacketX8(new S_ChangeHeading(npc));
					Thread.sleep(delay);
					npc.broadcastPacketX8(new S_DoActionGFX(npc.getId(), 17)); // 動作
				}
			}
		} catch (final Exception e) {
			Npc_Moria.log.error(e.getLocalizedMessage(), e);
		}
	}

}
