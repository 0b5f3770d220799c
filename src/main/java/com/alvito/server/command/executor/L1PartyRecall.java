/*
 * Handles an admin command that teleports every member of a named player's party to a point two
 * tiles from the caller on the Y axis. An offline name gets S_PacketBoxGm type 3 back, and a
 * player without a party gets a system message that starts with the name. Each member's teleport
 * runs in its own try, so one failure is logged and the loop goes on.
 */
package com.alvito.server.command.executor;

import com.alvito.config.ConfigBossCrystal06;
import com.alvito.data.executor.QuestExecutor;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1Party;
import com.alvito.server.model.L1Teleport;
import com.alvito.server.serverpackets.S_PacketBoxGm;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.serverpackets.S_SystemMessage;
import com.alvito.server.world.World;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 召喚隊伍成員
 * 
 */
public class L1PartyRecall implements L1CommandExecutor {

	private static final Log _log = LogFactory.getLog(L1PartyRecall.class);

	private L1PartyRecall() {
	}

	public static L1CommandExecutor getInstance() {
		return new L1PartyRecall();
	}

	@Override
	public void execute(L1PcInstance pc, String cmdName, String arg) {
		try {
			final L1PcInstance target = World.get().getPlayer(arg);
			if (target != null) {
				final L1Party p = target.getParty();
				if (p != null) {
					// The destination is computed once from the caller. For example, a caller at
					// (32768, 32800) sends members to (32768, 32802) on the same map.
					final int x = pc.getX();
					final int y = pc.getY() + 2;
					final int mapId = pc.getMapId();

					// Because partyUsers is a ConcurrentHashMap, its values can be iterated while
					// teleports run without a ConcurrentModificationException.
					final ConcurrentHashMap<Integer, L1PcInstance> list = p.partyUsers();
					if (list.isEmpty()) {
						return;
					}
					final int listSize = list.size();
					if (listSize <= 0) {
						return;
					}

					L1PcInstance member;
					for (final Iterator<L1PcInstance> iter = list.values().iterator(); iter.hasNext();) {
						member = iter.next();

						try {
							// The map id is narrowed to short for L1Teleport. If the caller is in
							// the party, the caller is teleported too.
							L1Teleport.teleport(member, x, y, (short) mapId, 5, true);
							member.sendPackets(new S_SystemMessage(ConfigBossCrystal06.Andy("")));
							
						} catch (Exception e) {
							_log.error(QuestExecutor.Andy(""), e);
						}
					}

				} else {
					pc.sendPackets(new S_SystemMessage(arg + ConfigBossCrystal06.Andy("")));
				}
				
			} else {// 指定的 %0%s 目前沒有連線中。
				pc.sendPackets(new S_PacketBoxGm(pc, 3));
			}
		} catch (Exception e) {
			// Failures outside the member loop, such as a null pc, end here with message 261.
			_log.error(QuestExecutor.Andy("") + getClass().getSimpleName() + ConfigBossCrystal06.Andy("") + pc.getName());
			pc.sendPackets(new S_ServerMessage(261));
			
		}
	}

}
