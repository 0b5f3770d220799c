/*
 * Moves an NPC toward one target picked at random from a coordinate table, one step per move
 * delay. It stops when the mover reports it is done, when the NPC stands on the target, or when
 * stop() is called. From start() until run() ends, Npc_Doett.moveTask points at this task so other
 * code can reach stop(). The finally block clears that field on every exit.
 */
package com.alvito.data.npc.other;

import com.alvito.data.cmd.NpcWorkMove;
import com.alvito.server.datatables.SprTable;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.thread.GeneralThreadPool;
import com.alvito.server.types.Point;

import java.util.Random;

class NpcRandomMoveTask implements Runnable {
	final Npc_Doett owner;
	private final NpcWorkMove mover;
	private final L1NpcInstance npc;
	private final int moveDelay;
	boolean stopped;
	private final int[][] targets;
	private final Random random;

	NpcRandomMoveTask(final Npc_Doett doett, final L1NpcInstance l1NpcInstance) {
		this.owner = doett;
		this.random = new Random();
		this.targets = new int[0][];
		this.stopped = false;
		this.npc = l1NpcInstance;
		this.moveDelay = SprTable.get().getMoveSpeed(l1NpcInstance.getTempCharGfx(), 0);
		this.mover = new NpcWorkMove(l1NpcInstance);
	}

	public void start() {
		Npc_Doett.moveTask = this;
		GeneralThreadPool.get().schedule(this, 10L);
	}

	final void stop() {
		this.stopped = true;
	}

	@Override
	public void run() {
		try {
			final int[] array = this.targets[this.random.nextInt(this.targets.length)];
			final Point target = new Point(array[0], array[1]);
			boolean b = true;
			while (b) {
				Thread.sleep(this.moveDelay);
				// The flag is checked only after each sleep, so a stop takes effect up to one move
				// delay later and leaves the NPC where it last stepped.
				if (this.stopped) {
					return;
				}
				if (target != null) {
					b = this.mover.actionStart(target);
				}
				if (this.npc.getLocation().isSamePoint(target)) {
					b = false;
				}
			}
		} catch (Exception ex) {
			Npc_Doett.log.error(ex.getLocalizedMessage(), ex);
		} finally {
			Npc_Doett.moveTask = null;
		}
	}
}
