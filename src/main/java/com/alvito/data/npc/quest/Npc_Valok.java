/*
 * Gives an NPC only periodic work: every sixty seconds a NpcChatTask for that NPC is queued.
 */
package com.alvito.data.npc.quest;

import com.alvito.data.executor.NpcExecutor;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.thread.GeneralThreadPool;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * An NPC that speaks its line to everyone ({@link NpcChatTask}) once a minute.
 */
public class Npc_Valok extends NpcExecutor {

	static final Log log = LogFactory.getLog(Npc_Valok.class);

	private Npc_Valok() {
	}

	public static NpcExecutor get() {
		return new Npc_Valok();
	}

	@Override
	public int type() {
		// Only the work bit is set, so talk and action keep the base class's warning.
		return L1WORK;
	}

	@Override
	public int workTime() {
		return 60;
	}

	@Override
	public void work(final L1NpcInstance npc) {
		// Hands the task to the shared thread pool, so work returns without waiting for it.
		GeneralThreadPool.get().execute(new NpcChatTask(this, npc));
	}
}
