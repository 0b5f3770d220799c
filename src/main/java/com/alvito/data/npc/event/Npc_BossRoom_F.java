/*
 * Level-gated entry point for BossRoom_F. A player under ConfigBoss_room_F.BossLevel receives a
 * server message and a system message naming the required level. A player who qualifies and sends
 * the ConfigBossCrystal16.Andy("") command, matched without regard to case, is handed to the
 * BossRoom_F singleton, and its answer is shown as NPC talk.
 */
package com.alvito.data.npc.event;

import com.alvito.config.ConfigBossCrystal16;
import com.alvito.config.ConfigBoss_room_F;
import com.alvito.config.ConfigGameTeleport_16;
import com.alvito.data.executor.NpcExecutor;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_NPCTalkReturn;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.serverpackets.S_SystemMessage;
import com.galvarix.BossRoom_F;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Npc_BossRoom_F extends NpcExecutor {

	private static final Log log = LogFactory.getLog(Npc_BossRoom_F.class);

	private Npc_BossRoom_F() {
	}

	@Override
	public int type() {
		return 2;
	}

	public static NpcExecutor get() {
		return new Npc_BossRoom_F();
	}

	@Override
	public void action(final L1PcInstance pc, final L1NpcInstance npc, final String cmd, final long amount) {
		try {

			if (pc.getLevel() < ConfigBoss_room_F.BossLevel) {
				// ConfigGameTeleport_16.Andy("") is used twice: once as this server message and
				// once as the suffix after the level number below.
				pc.sendPackets(new S_ServerMessage(ConfigGameTeleport_16.Andy("")));
				pc.sendPackets(new S_SystemMessage(new StringBuilder(
						ConfigBossCrystal16.Andy("")).append(
						ConfigBoss_room_F.BossLevel).append(ConfigGameTeleport_16.Andy("")).toString()));
				return;
			}

			if (cmd.equalsIgnoreCase(ConfigBossCrystal16.Andy(""))) {
				// enterBossRoom's return value is passed straight into S_NPCTalkReturn with this
				// NPC's id, so the room logic decides the reply the player sees.
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(), BossRoom_F.getInstance().enterBossRoom(pc)));
			}

		} catch (final Exception e) {
			log.error(e.getLocalizedMessage(), e);
		}
	}

}
