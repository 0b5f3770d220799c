/*
 * Delays a dragon spawn for one quest group. schedule() queues this task on the shared thread pool
 * for 60 seconds. run() then sends four server messages to the quest's players, with 3, 4 and 4
 * second pauses between them, and spawns NPC 97138 near a fixed point on the quest map. Its
 * finally block removes the quest's id from Npc_DragonB3._timer.
 */
package com.alvito.data.npc.quest2;

import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1Location;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.templates.L1QuestUser;
import com.alvito.server.thread.GeneralThreadPool;
import com.alvito.server.utils.L1SpawnUtil;

import java.util.Random;
import java.util.TimerTask;

class DragonSummonTask
		extends TimerTask
{
	private final int mapId;
	private final L1QuestUser questUser;
	final Npc_DragonB3 npc;

	public DragonSummonTask(final Npc_DragonB3 npc, final int mapId, final L1QuestUser questUser) {
		this.npc = npc;
		this.mapId = mapId;
		this.questUser = questUser;
	}

	@Override
	public void run() {
		cancel();
		try {
			sendMessage(1755);
			Thread.sleep(3000L);
			sendMessage(1756);
			Thread.sleep(4000L);
			sendMessage(1757);
			Thread.sleep(4000L);
			sendMessage(1758);
			// The spawn point is a random location taken with range 5 around (32846, 32877) on
			// this quest's map.
			final L1Location loc = new L1Location(32846, 32877, this.mapId).randomLocation(5,
					true);
			L1SpawnUtil.spawn(97138, loc, new Random().nextInt(8),
					this.questUser.get_id());
		} catch (final Exception e) {
		} finally {
			// This runs even when messaging or spawning threw, because the catch above swallows
			// the exception, so the timer map never keeps this quest's id after the task has run.
			Npc_DragonB3._timer.remove(Integer.valueOf(this.questUser.get_id()));
		}
	}

	public final void schedule() {
		GeneralThreadPool.get().schedule(this, 60000L);
	}

	private final void sendMessage(final int msgid) {
		if (!this.questUser.pcList().isEmpty()) {
			for (final L1PcInstance pc : this.questUser.pcList()) {
				pc.sendPackets(new S_ServerMessage(msgid));
			}
		}
	}
}
