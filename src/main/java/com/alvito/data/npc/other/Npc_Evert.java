/*
 * Gives a town NPC only periodic work: each call of work starts an EvertWalkTask for that NPC.
 */
package com.alvito.data.npc.other;

import com.alvito.data.executor.NpcExecutor;
import com.alvito.server.model.Instance.L1NpcInstance;

import java.util.Random;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A town NPC that walks between its spots ({@link EvertWalkTask}) every twenty seconds.
 */
public class Npc_Evert extends NpcExecutor {

	static final Log log = LogFactory.getLog(Npc_Evert.class);

	static final Random random = new Random();

	private Npc_Evert() {
	}

	public static NpcExecutor get() {
		return new Npc_Evert();
	}

	@Override
	public int type() {
		// Only the work bit is set, so talk and action keep the base class's warning.
		return L1WORK;
	}

	@Override
	public int workTime() {
		return 20;
	}

	@Override
	public void work(final L1NpcInstance npc) {
		// Starts a new task on each call, without Npc_Doett's check for a walk still running.
		new EvertWalkTask(this, npc).start();
	}
}
