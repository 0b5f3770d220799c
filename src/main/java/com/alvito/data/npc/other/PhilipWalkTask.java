/*
 * Walks an NPC to one of three fixed points drawn at random, and on each pass that finds it at
 * points[2] it turns to heading 4 and plays action 7 three times. start schedules run on the
 * shared pool with a delay of 10, and run steps via move.actionStart until that returns false,
 * sleeping the sprite's move speed before each step.
 */
package com.alvito.data.npc.other;

import com.alvito.data.cmd.NpcWorkMove;
import com.alvito.server.datatables.SprTable;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.serverpackets.S_ChangeHeading;
import com.alvito.server.serverpackets.S_DoActionGFX;
import com.alvito.server.thread.GeneralThreadPool;
import com.alvito.server.types.Point;

class PhilipWalkTask implements Runnable {

	private L1NpcInstance npc; // 請求移動 NPC
	private int delay;
	private Point[] points; // 目標座標
	final Npc_Philip owner;
	private NpcWorkMove move;

	PhilipWalkTask(Npc_Philip npc_Philip, L1NpcInstance npc) {
		this.owner = npc_Philip;
		points = new Point[] {new Point(33452, 32755), new Point(33451, 32757), new Point(33448, 32758) };
		this.npc = npc;
		// 取回移動速度
		this.delay = SprTable.get().getMoveSpeed(npc.getTempCharGfx(), 0);
		move = new NpcWorkMove(npc);
	}

	@Override
	public void run() {
		try {
			Point tgPoint = null;

			final int num = Npc_Philip.random.nextInt(points.length);

			// If the draw is the current point, tgPoint stays null and the loop ends after one
			// pass, though the points[2] check still runs.
			if (!npc.getLocation().isSamePoint(points[num])) { //與亂數到的座標不同
				tgPoint = points[num]; //取座標為移動目標
			}

			boolean isContinue = true;

			while (isContinue) {
				Thread.sleep(delay);

				isContinue = (tgPoint != null) ? move.actionStart(tgPoint) : false; //移動

				if(npc.getLocation().isSamePoint(points[2])){
					npc.setHeading(4);
					npc.broadcastPacketX8(new S_ChangeHeading(npc));
					Thread.sleep(delay);
					for (int i = 0; i < 3; i++) {
						npc.broadcastPacketX8(new S_DoActionGFX(npc.getId(), 7)); // 動作
						Thread.sleep(delay);
					}
				}
			}
		} catch (final Exception e) {
			Npc_Philip.log.error(e.getLocalizedMessage(), e);
		}
	}

	public void start() {
		GeneralThreadPool.get().schedule(this, 10);

	}

}
