/*
 * Serves the boss-room NPC tied to BossRoom_E. The first step compares the player's level against
 * ConfigBoss_room_E.BossLevel and refuses with two messages when it is lower. The second step acts
 * only on one command string, passing the player to BossRoom_E.getInstance().enterBossRoom and
 * replying with its result. Errors from either step are caught and logged.
 */
package com.alvito.data.npc.event;

import com.alvito.config.ConfigBoss_room_E;
import com.alvito.data.executor.NpcExecutor;
import com.alvito.data.executor.QuestExecutor;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_NPCTalkReturn;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.serverpackets.S_SystemMessage;
import com.alvito.server.utils.BinaryInputStream;
import com.galvarix.BossRoom_E;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Npc_BossRoom_E extends NpcExecutor {

	private static final Log log = LogFactory.getLog(Npc_BossRoom_E.class);

	private Npc_BossRoom_E() {
	}

	@Override
	public int type() {
		return 2;
	}

	public static NpcExecutor get() {
		return new Npc_BossRoom_E();
	}

	@Override
	public void action(final L1PcInstance pc, final L1NpcInstance npc, final String cmd, final long amount) {
		try {

			// Returning after the refusal keeps a low-level player from reaching enterBossRoom,
			// even when the command would match.
			if (pc.getLevel() < ConfigBoss_room_E.BossLevel) {
				pc.sendPackets(new S_ServerMessage(QuestExecutor.Andy("")));
				pc.sendPackets(new S_SystemMessage(new StringBuilder(
						BinaryInputStream.Andy("")).append(
						ConfigBoss_room_E.BossLevel).append(QuestExecutor.Andy("")).toString()));
				return;
			}

			// The same BinaryInputStream.Andy("") string that starts the level message is the
			// command that triggers entry.
			if (cmd.equalsIgnoreCase(BinaryInputStream.Andy(""))) {
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(), BossRoom_E.getInstance().enterBossRoom(pc)));
			}

		} catch (final Exception e) {
			// The player gets no reply when an exception lands here.
			log.error(e.getLocalizedMessage(), e);
		}
	}

}
