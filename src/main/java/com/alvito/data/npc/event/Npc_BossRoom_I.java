/*
 * Guards the BossRoom_I NPC by player level, then reacts to a single command. Below
 * ConfigBoss_room_I.BossLevel, a player is sent L1ItemUpdata and AccountReading strings around the
 * required level, and nothing else happens. At or above it, the AccountReading.Andy("") command
 * makes BossRoom_I.getInstance().enterBossRoom(pc) produce the talk reply.
 */
package com.alvito.data.npc.event;

import com.alvito.config.ConfigBoss_room_I;
import com.alvito.data.executor.NpcExecutor;
import com.alvito.server.datatables.lock.AccountReading;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1ItemUpdata;
import com.alvito.server.serverpackets.S_NPCTalkReturn;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.serverpackets.S_SystemMessage;
import com.galvarix.BossRoom_I;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Npc_BossRoom_I extends NpcExecutor {

	private static final Log log = LogFactory.getLog(Npc_BossRoom_I.class);

	private Npc_BossRoom_I() {
	}

	@Override
	public int type() {
		return 2;
	}

	public static NpcExecutor get() {
		return new Npc_BossRoom_I();
	}

	@Override
	public void action(final L1PcInstance pc, final L1NpcInstance npc, final String cmd, final long amount) {
		try {
			// The check comes before the command test, so a refused player gets the level messages
			// for any command, not only the entry one.
			if (pc.getLevel() < ConfigBoss_room_I.BossLevel) {
				pc.sendPackets(new S_ServerMessage(L1ItemUpdata.Andy("")));
				pc.sendPackets(new S_SystemMessage(new StringBuilder(
						AccountReading.Andy("")).append(
						ConfigBoss_room_I.BossLevel)
						.append(L1ItemUpdata.Andy("")).toString()));
				return;
			}

			// The command is compared without regard to case, and a mismatch sends nothing.
			if (cmd.equalsIgnoreCase(AccountReading.Andy(""))) {
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(), BossRoom_I.getInstance().enterBossRoom(pc)));
			}

		} catch (final Exception e) {
			log.error(e.getLocalizedMessage(), e);
		}
	}

}
