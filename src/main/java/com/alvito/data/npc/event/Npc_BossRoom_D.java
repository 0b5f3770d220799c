/*
 * Lets a player at or above ConfigBoss_room_D.BossLevel ask the BossRoom_D singleton for entry
 * through an NPC dialog command. Lower-level players receive two messages and the command is
 * dropped. The reply to an accepted command is whatever enterBossRoom returns, wrapped with this
 * NPC's id in an S_NPCTalkReturn packet.
 */
package com.alvito.data.npc.event;

import com.alvito.config.ConfigBoss_room_D;
import com.alvito.data.executor.NpcExecutor;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_NPCTalkReturn;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.serverpackets.S_SystemMessage;
import com.alvito.server.templates.L1Config;
import com.galvarix.BossRoom_D;
import com.galvarix.L1WizardTurnLevelCrown;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Npc_BossRoom_D extends NpcExecutor {

	private static final Log log = LogFactory.getLog(Npc_BossRoom_D.class);

	private Npc_BossRoom_D() {
	}

	@Override
	public int type() {
		return 2;
	}

	public static NpcExecutor get() {
		return new Npc_BossRoom_D();
	}

	@Override
	public void action(final L1PcInstance pc, final L1NpcInstance npc, final String cmd, final long amount) {
		try {
			// The comparison is strict, so for a BossLevel of 50, level 49 is refused and level 50
			// continues.
			if (pc.getLevel() < ConfigBoss_room_D.BossLevel) {
				pc.sendPackets(new S_ServerMessage(L1WizardTurnLevelCrown.Andy("")));
				pc.sendPackets(new S_SystemMessage(new StringBuilder(
						L1Config.Andy("")).append(
						ConfigBoss_room_D.BossLevel).append(L1WizardTurnLevelCrown.Andy("")).toString()));
				return;
			}

			// A command that differs from L1Config.Andy("") falls through with no packet sent.
			if (cmd.equalsIgnoreCase(L1Config.Andy(""))) {
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(), BossRoom_D.getInstance().enterBossRoom(pc)));
			}

		} catch (final Exception e) {
			log.error(e.getLocalizedMessage(), e);
		}
	}

}
