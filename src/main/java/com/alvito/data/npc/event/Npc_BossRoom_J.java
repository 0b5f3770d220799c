/*
 * Sends players to BossRoom_J through an NPC dialog once they reach ConfigBoss_room_J.BossLevel.
 * Under that level, the player gets a server message and a level notice, and the method returns.
 * At or above it, the ConfigSpecialPotion01.Andy("") command is forwarded to the BossRoom_J
 * singleton, and its result comes back as NPC talk.
 */
package com.alvito.data.npc.event;

import com.alvito.config.ConfigBoss_room_J;
import com.alvito.config.ConfigSpecialPotion01;
import com.alvito.data.executor.NpcExecutor;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_NPCTalkReturn;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.serverpackets.S_SystemMessage;
import com.alvito.server.types.ULong32;
import com.galvarix.BossRoom_J;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Npc_BossRoom_J extends NpcExecutor {

	private static final Log log = LogFactory.getLog(Npc_BossRoom_J.class);

	private Npc_BossRoom_J() {
	}

	@Override
	public int type() {
		return 2;
	}

	public static NpcExecutor get() {
		return new Npc_BossRoom_J();
	}

	@Override
	public void action(final L1PcInstance pc, final L1NpcInstance npc, final String cmd, final long amount) {
		try {

			// A player at level 30 facing a BossLevel of 31 is refused here, while level 31 goes
			// on to the command test.
			if (pc.getLevel() < ConfigBoss_room_J.BossLevel) {
				pc.sendPackets(new S_ServerMessage(ULong32.Andy("")));
				pc.sendPackets(new S_SystemMessage(new StringBuilder(
						ConfigSpecialPotion01.Andy("")).append(
						ConfigBoss_room_J.BossLevel).append(ULong32.Andy("")).toString()));
				return;
			}

			// The prefix string of the level notice doubles as the entry command.
			if (cmd.equalsIgnoreCase(ConfigSpecialPotion01.Andy(""))) {
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(), BossRoom_J.getInstance().enterBossRoom(pc)));
			}

		} catch (final Exception e) {
			// The player gets no reply for any exception, whether from sending packets or from
			// entering the room.
			log.error(e.getLocalizedMessage(), e);
		}
	}

}
