package com.alvito.data.npc.other;

import com.alvito.data.executor.NpcExecutor;
import com.alvito.server.model.Instance.L1NpcInstance;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A town NPC that plays its action five times ({@link ToumaActionTask}) every twenty seconds.
 */
public class Npc_Touma extends NpcExecutor {

	static final Log log = LogFactory.getLog(Npc_Touma.class);

	private Npc_Touma() {
	}

	public static NpcExecutor get() {
		return new Npc_Touma();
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
		new ToumaActionTask(this, npc).start();
	}
}
