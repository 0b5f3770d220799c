/*
 * Gates entry to the BossRoom_C room by player level. A player below ConfigBoss_room_C.BossLevel
 * is sent a server message and a system message that includes the required level. A player at or
 * above it who sends the matching command gets the result of
 * BossRoom_C.getInstance().enterBossRoom(pc) back as NPC talk.
 */
package com.alvito.data.npc.event;

import com.alvito.config.ConfigBoss_room_C;
import com.alvito.data.executor.NpcExecutor;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.Instance.L1PcOriginal;
import com.alvito.server.model.L1ExcludingList;
import com.alvito.server.serverpackets.S_NPCTalkReturn;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.serverpackets.S_SystemMessage;
import com.galvarix.BossRoom_C;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Npc_BossRoom_C extends NpcExecutor {

	private static final Log log = LogFactory.getLog(Npc_BossRoom_C.class);

	/**
	 * The constructor is private, so instances come only from get(), which builds a new one on
	 * each call.
	 */
	private Npc_BossRoom_C() {
	}

	@Override
	public int type() {
		return 2;
	}

	public static NpcExecutor get() {
		return new Npc_BossRoom_C();
	}

	@Override
	public void action(final L1PcInstance pc, final L1NpcInstance npc, final String cmd, final long amount) {
		try {

			if (pc.getLevel() < ConfigBoss_room_C.BossLevel) {
				pc.sendPackets(new S_ServerMessage(L1ExcludingList.Andy("")));
				// The text is a prefix string, then the configured level, then a suffix string.
				// L1ExcludingList.Andy("") supplies both this suffix and the server message above.
				pc.sendPackets(new S_SystemMessage(new StringBuilder(
						L1PcOriginal.Andy("")).append(
						ConfigBoss_room_C.BossLevel).append(L1ExcludingList.Andy("")).toString()));
				return;
			}

			// The L1PcOriginal.Andy("") string that prefixes the level message is also the command
			// that triggers entry, compared without regard to case.
			if (cmd.equalsIgnoreCase(L1PcOriginal.Andy(""))) {
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(), BossRoom_C.getInstance().enterBossRoom(pc)));
			}

		} catch (final Exception e) {
			log.error(e.getLocalizedMessage(), e);
		}
	}

}
