/*
 * Checks a player against ConfigBoss_room_H.BossLevel before any command handling. Refused players
 * get a server message plus a system message carrying the level. Qualified players who send the
 * ConfigWeaponArmor.Andy("") command receive the talk result from
 * BossRoom_H.getInstance().enterBossRoom(pc).
 */
package com.alvito.data.npc.event;

import com.alvito.config.ConfigBoss_room_H;
import com.alvito.config.ConfigWeaponArmor;
import com.alvito.data.executor.NpcExecutor;
import com.alvito.data.executor.QuestExecutor;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_NPCTalkReturn;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.serverpackets.S_SystemMessage;
import com.galvarix.BossRoom_H;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Npc_BossRoom_H extends NpcExecutor {

	private static final Log log = LogFactory.getLog(Npc_BossRoom_H.class);

	private Npc_BossRoom_H() {
	}

	/**
	 * Each call creates a new executor, and the class holds no fields besides the logger, so
	 * separate instances behave alike.
	 */
	public static NpcExecutor get() {
		return new Npc_BossRoom_H();
	}

	@Override
	public int type() {
		return 2;
	}

	@Override
	public void action(final L1PcInstance pc, final L1NpcInstance npc, final String cmd, final long amount) {
		try {

			// The system message reads as the ConfigWeaponArmor.Andy("") prefix, then the level,
			// then the QuestExecutor.Andy("") suffix.
			if (pc.getLevel() < ConfigBoss_room_H.BossLevel) {
				pc.sendPackets(new S_ServerMessage(QuestExecutor.Andy("")));
				pc.sendPackets(new S_SystemMessage(new StringBuilder(
						ConfigWeaponArmor.Andy("")).append(
						ConfigBoss_room_H.BossLevel).append(QuestExecutor.Andy("")).toString()));
				return;
			}

			if (cmd.equalsIgnoreCase(ConfigWeaponArmor.Andy(""))) {
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(), BossRoom_H.getInstance().enterBossRoom(pc)));
			}

		} catch (final Exception e) {
			// Logging here also covers a null cmd, which makes equalsIgnoreCase throw.
			log.error(e.getLocalizedMessage(), e);
		}
	}

}
