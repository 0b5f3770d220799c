/*
 * Handles dialog commands at a boss-room NPC. A player below ConfigBoss_room_B.BossLevel gets two
 * refusal messages. Otherwise, a matching command asks the BossRoom_B singleton to enter the room,
 * and its result is sent back as NPC talk.
 */
package com.alvito.data.npc.event;

import com.alvito.config.ConfigBoss_room_B;
import com.alvito.config.ConfigGameMap18;
import com.alvito.data.executor.NpcExecutor;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_NPCTalkReturn;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.serverpackets.S_SystemMessage;
import com.alvito.server.utils.collections.Maps;
import com.galvarix.BossRoom_B;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Npc_BossRoom_B extends NpcExecutor {

	private static final Log log = LogFactory.getLog(Npc_BossRoom_B.class);

	private Npc_BossRoom_B() {
	}

	@Override
	public int type() {
		return 2;
	}

	public static NpcExecutor get() {
		return new Npc_BossRoom_B();
	}

	@Override
	public void action(final L1PcInstance pc, final L1NpcInstance npc, final String cmd, final long amount) {
		try {

			// A player exactly at BossLevel passes this check, and the early return means a
			// refused player's command is never looked at.
			if (pc.getLevel() < ConfigBoss_room_B.BossLevel) {
				pc.sendPackets(new S_ServerMessage(Maps.Andy("")));
				pc.sendPackets(new S_SystemMessage(new StringBuilder(
						ConfigGameMap18.Andy("")).append(
						ConfigBoss_room_B.BossLevel).append(Maps.Andy("")).toString()));
				return;
			}

			// Other commands get no reply. A null cmd throws here and ends in the catch below.
			if (cmd.equalsIgnoreCase(ConfigGameMap18.Andy(""))) {
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(), BossRoom_B.getInstance().enterBossRoom(pc)));
			}

		} catch (final Exception e) {
			// Any failure, including one inside enterBossRoom, is only logged, so the player sees
			// nothing.
			log.error(e.getLocalizedMessage(), e);
		}
	}

}
