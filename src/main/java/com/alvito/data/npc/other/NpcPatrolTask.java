/*
 * Walks an NPC over a fixed two-point route once per run. It steps toward the second waypoint,
 * turns to heading 6 and plays action 7, waits two seconds, then steps back toward the first
 * waypoint and faces heading 4. start() hands the task to the shared thread pool with a 10 ms
 * delay. Every step goes through the one NpcWorkMove bound to the NPC.
 */
package com.alvito.data.npc.other;

import com.alvito.data.cmd.NpcWorkMove;
import com.alvito.server.datatables.SprTable;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.serverpackets.S_ChangeHeading;
import com.alvito.server.serverpackets.S_DoActionGFX;
import com.alvito.server.thread.GeneralThreadPool;
import com.alvito.server.types.Point;

class NpcPatrolTask implements Runnable {
	private int moveDelay;
	final Npc_Vincent owner;
	private L1NpcInstance npc;
	private Point[] waypoints;
	private NpcWorkMove mover;

	NpcPatrolTask(final Npc_Vincent npcVincent, final L1NpcInstance l1NpcInstance) {
		this.waypoints = new Point[] { new Point(33480, 32777), new Point(33476, 32777) };
		this.owner = npcVincent;
		this.npc = l1NpcInstance;
		// Per-step pause in milliseconds, taken from the sprite table for the NPC's current
		// temporary graphic; it is read once here, so a later graphic change does not alter it.
		this.moveDelay = SprTable.get().getMoveSpeed(l1NpcInstance.getTempCharGfx(), 0);
		this.mover = new NpcWorkMove(l1NpcInstance);
	}

	@Override
	public void run() {
		try {
			Point target = null;
			if (!this.npc.getLocation().isSamePoint(this.waypoints[1])) {
				target = this.waypoints[1];
			}
			boolean b = true;
			// Each pass sleeps first and then moves. The loop ends when actionStart returns false,
			// or after one sleep if the NPC already stood on the waypoint.
			while (b) {
				Thread.sleep(this.moveDelay);
				if (target != null) {
					b = this.mover.actionStart(target);
				} else {
					b = false;
				}
			}
			this.npc.setHeading(6);
			this.npc.broadcastPacketX8(new S_ChangeHeading(this.npc));
			this.npc.broadcastPacketX8(new S_DoActionGFX(this.npc.getId(), 7));
			Thread.sleep(2000L);
			if (!this.npc.getLocation().isSamePoint(this.waypoints[0])) {
				target = this.waypoints[0];
			}
			boolean b2 = true;
			while (b2) {
				Thread.sleep(this.moveDelay);
				if (target != null) {
					b2 = this.mover.actionStart(target);
				} else {
					b2 = false;
				}
			}
			this.npc.setHeading(4);
			this.npc.broadcastPacketX8(new S_ChangeHeading(this.npc));
		} catch (Exception ex) {
			Npc_Vincent._log.error(ex.getLocalizedMessage(), ex);
		}
	}

	public void start() {
		GeneralThreadPool.get().schedule(this, 10L);
	}
}
