package com.alvito.server.serverpackets;

import com.alvito.server.model.Instance.L1NpcInstance;

/**
 * An NPC gets a master: the master's name and the NPC object id.
 */
public class S_NewMaster extends ServerBasePacket {

	public S_NewMaster(final String masterName, final L1NpcInstance npc) {
		writeC(OpcodesServer.S_OPCODE_NEWMASTER);
		writeS(masterName);
		writeD(npc.getId());
	}
}
