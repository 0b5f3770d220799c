/*
 * Gives an NPC a dialog only: talk sends S_NPCTalkReturn with a decoded page and logs any failure,
 * action is not overridden here, and type returns 1.
 */
package com.alvito.data.npc.other;

import com.alvito.data.executor.NpcExecutor;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_NPCTalkReturn;
import com.alvito.server.timecontroller.StartTimer_Pet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Npc_Bluedum extends NpcExecutor {

	private static final Log log = LogFactory.getLog(Npc_Bluedum.class);

	public static NpcExecutor get() {
		return new Npc_Bluedum();
	}

	@Override
	public int type() {
		return 1;
	}

	@Override
	public void talk(final L1PcInstance pc, final L1NpcInstance npc) {
		try {
			pc.sendPackets(new S_NPCTalkReturn(npc.getId(), StartTimer_Pet.decode("")));

		} catch (final Exception e) {
			log.error(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Private, so instances come only from get, which builds a new one on each call.
	 */
	private Npc_Bluedum() {
	}
}
