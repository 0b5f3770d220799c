/*
 * Handles an admin command that spawns an NPC from a numeric template id at the caller's position,
 * map, heading and show id. The NPC is then recorded as a spawn through NpcSpawnTable. An unknown
 * id sends the caller a system message and stops early. pc must be non-null, because every path,
 * including the catch, uses it.
 */
package com.alvito.server.command.executor;

import com.alvito.config.ConfigSpecialPotion01;
import com.alvito.server.IdFactoryNpc;
import com.alvito.server.datatables.NpcSpawnTable;
import com.alvito.server.datatables.NpcTable;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.serverpackets.S_SystemMessage;
import com.alvito.server.templates.L1ShopS;
import com.alvito.server.world.World;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 放置怪物指定座標
 * 
 */
public class L1NpcSet implements L1CommandExecutor {

	private static final Log _log = LogFactory.getLog(L1NpcSet.class);

	private L1NpcSet() {
	}

	public static L1CommandExecutor getInstance() {
		return new L1NpcSet();
	}

	@Override
	public void execute(L1PcInstance pc, String cmdName, String arg) {
		try {

			// A non-numeric argument throws NumberFormatException, which the catch turns into
			// message 261.
			int id = Integer.parseInt(arg);

			L1NpcInstance npc = NpcTable.get().newNpcInstance(id);
			if (npc == null) {
				pc.sendPackets(new S_SystemMessage(L1ShopS.Andy("")));
				return;
			}
			// The new instance gets its own object id from IdFactoryNpc before it is registered
			// with the world.
			npc.setId(IdFactoryNpc.get().nextId());
			npc.setMap(pc.getMap());
			npc.setX(pc.getX());
			npc.setY(pc.getY());
			// Home coordinates are copied after X and Y are set, so the NPC's home is exactly
			// where it was placed.
			npc.setHomeX(npc.getX());
			npc.setHomeY(npc.getY());
			npc.setHeading(pc.getHeading());
			npc.set_showId(pc.get_showId());
			World.get().storeObject(npc);
			World.get().addVisibleObject(npc);
			npc.turnOnOffLight();
			// The spawn record is built from the caller and the NPC's template, not from the live
			// instance.
			NpcSpawnTable.get().storeSpawn(pc, npc.getNpcTemplate());
			
		} catch (Exception e) {
			_log.error(ConfigSpecialPotion01.Andy("") + getClass().getSimpleName() + L1ShopS.Andy("") + pc.getName());
			pc.sendPackets(new S_ServerMessage(261));
			
		}
	}
}
