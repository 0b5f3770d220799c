package com.alvito.data.npc.other;

import com.alvito.data.executor.NpcExecutor;
import com.alvito.server.model.Instance.L1NpcInstance;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A town NPC that walks to a random spot ({@link NpcRandomMoveTask}) every twenty seconds, one walk at a time.
 */
public class Npc_Doett extends NpcExecutor {

	static final Log log = LogFactory.getLog(Npc_Doett.class);

	/** The walk going on, null between two walks. */
	static volatile NpcRandomMoveTask moveTask;

	private Npc_Doett() {
	}

	public static NpcExecutor get() {
		return new Npc_Doett();
	}

	@Override
	public int type() {
		return L1WORK;
	}

	@Override
	public int workTime() {
		return 20;
	}

	@Override
	public void work(final L1NpcInstance npc) {
		if (moveTask == null) {
			new NpcRandomMoveTask(this, npc).start();
		}
	}
}
